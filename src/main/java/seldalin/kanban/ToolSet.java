/*
 * Shows a row of four small buttons and turns each click into an event for registered listeners.
 * The g, d and n buttons set the selected tool, while c flips a cloak flag that is kept apart from
 * the tool. Each click changes that state first and only then notifies every listener with the new
 * value.
 */
package seldalin.kanban;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import seldalin.kanban.ToolBelt.KANBAN_TOOL;

public class ToolSet extends JPanel implements ActionListener {

    private KANBAN_TOOL selectedTool;
    /**
     * Listeners are called in the order they were added, and one added twice is called twice per
     * click.
     */
    private Vector<ToolBeltListener> toolbeltListeners;
    private boolean isCloakOn = false;

    public ToolSet(int width) {
        setPreferredSize(new Dimension(width, 20));
        setLayout(new FlowLayout());
        JButton g = new JButton("g");
        g.setPreferredSize(new Dimension(25, 20));
        g.setActionCommand("g");
        this.add(g);

        JButton d = new JButton("d");
        d.setActionCommand("d");
        d.setPreferredSize(new Dimension(25, 20));
        this.add(d);

        JButton n = new JButton("n");
        n.setActionCommand("n");
        n.setPreferredSize(new Dimension(25, 20));
        this.add(n);

        JButton c = new JButton("c");
        c.setActionCommand("c");
        c.setPreferredSize(new Dimension(25, 20));
        this.add(c);

        // All buttons report to this panel, which tells them apart by the action command strings
        // set above, so those strings must match the checks in actionPerformed.
        g.addActionListener(this);
        d.addActionListener(this);
        n.addActionListener(this);
        c.addActionListener(this);

        // The default tool is set without notifying anyone, so listeners learn of a tool only
        // after a click.
        this.selectedTool = KANBAN_TOOL.GRAVITYWELL;
        this.toolbeltListeners = new Vector<>();
    }

    public void addToolSelectedListener(ToolBeltListener listener) {
        this.toolbeltListeners.add(listener);
    }

    private void notifyToolSelectedListeners() {
        for (ToolBeltListener l : this.toolbeltListeners) {
            l.toolSelected(selectedTool);
        }
    }

    private void notifyCloakSelectedListeners() {
        for (ToolBeltListener l : this.toolbeltListeners) {
            l.cloakSelected(isCloakOn);
        }
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Commands other than the four known ones are ignored.
        if (actionEvent.getActionCommand().equals("g")) {
            selectedTool = KANBAN_TOOL.GRAVITYWELL;
            notifyToolSelectedListeners();
        } else if (actionEvent.getActionCommand().equals("d")) {
            selectedTool = KANBAN_TOOL.DESTRUCTO;
            notifyToolSelectedListeners();
        } else if (actionEvent.getActionCommand().equals("n")) {
            selectedTool = KANBAN_TOOL.NOVA;
            notifyToolSelectedListeners();
        } else if (actionEvent.getActionCommand().equals("c")) {
            // the cloak is a toggle, not a tool
            isCloakOn = !isCloakOn;
            // Listeners get the flag after it flips, so a first press sends true and a second
            // sends false.
            notifyCloakSelectedListeners();
        }
    }
}
