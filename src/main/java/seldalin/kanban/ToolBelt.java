package seldalin.kanban;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ToolBelt extends JPanel implements ActionListener, NovuleCountListener {

	enum KANBAN_TOOL {
		GRAVITYWELL, NOVA, DESTRUCTO, FREE, WALL
	}

	private KANBAN_TOOL selectedTool;
	private Vector<ToolBeltListener> toolbeltListeners;
	private boolean isCloakOn;
	private boolean isPaused;
	private JLabel countDisplay;

	public ToolBelt(int width) {
		setBackground(Color.LIGHT_GRAY);

		isCloakOn = false;
		isPaused = false;

		setPreferredSize(new Dimension(width, 20));

		setLayout(new FlowLayout());

		JButton f = new JButton("f");
		f.setPreferredSize(new Dimension(25, 20));
		f.setActionCommand("f");
		add(f);

		JButton g = new JButton("g");
		g.setPreferredSize(new Dimension(25, 20));
		g.setActionCommand("g");
		add(g);

		JButton d = new JButton("d");
		d.setActionCommand("d");
		d.setPreferredSize(new Dimension(25, 20));
		add(d);

		JButton n = new JButton("n");
		n.setActionCommand("n");
		n.setPreferredSize(new Dimension(25, 20));
		add(n);

		JButton w = new JButton("w");
		w.setActionCommand("w");
		w.setPreferredSize(new Dimension(25, 20));
		add(w);

		JButton c = new JButton("c");
		c.setActionCommand("c");
		c.setPreferredSize(new Dimension(25, 20));
		add(c);

		JButton p = new JButton("p");
		p.setActionCommand("p");
		p.setPreferredSize(new Dimension(25, 20));
		add(p);

		countDisplay = new JLabel("0000");
		add(countDisplay);

		f.addActionListener(this);
		g.addActionListener(this);
		d.addActionListener(this);
		n.addActionListener(this);
		c.addActionListener(this);
		w.addActionListener(this);
		p.addActionListener(this);

		selectedTool = KANBAN_TOOL.FREE;

		toolbeltListeners = new Vector<ToolBeltListener>();
	}

	public void updateNovuleCount(int count) {
		countDisplay.setText(Integer.toString(count));
	}

	public void addToolSelectedListener(ToolBeltListener listener) {
		toolbeltListeners.add(listener);
	}

	private void notifyToolSelectedListeners() {
		for (ToolBeltListener l : toolbeltListeners) {
			l.toolSelected(selectedTool);
		}
	}

	private void notifyCloakPauseSelectedListeners() {
		for (ToolBeltListener l : toolbeltListeners) {
			l.cloakSelected(isCloakOn);
			l.pauseSelected(isPaused);
		}
	}

	public void actionPerformed(ActionEvent actionEvent) {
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
			isCloakOn = !isCloakOn;
			notifyCloakPauseSelectedListeners();
		} else if (actionEvent.getActionCommand().equals("f")) {
			selectedTool = KANBAN_TOOL.FREE;
			notifyToolSelectedListeners();
		} else if (actionEvent.getActionCommand().equals("w")) {
			selectedTool = KANBAN_TOOL.WALL;
			notifyToolSelectedListeners();
		} else if (actionEvent.getActionCommand().equals("p")) {
			isPaused = !isPaused;
			notifyCloakPauseSelectedListeners();
		}
	}
}
