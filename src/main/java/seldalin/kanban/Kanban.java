package seldalin.kanban;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JFrame;

public class Kanban extends JFrame implements ComponentListener {

	KanbanUI ui;

	public Kanban() {

		setLayout(null);
		setPreferredSize(new Dimension(320, 480));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		ui = new KanbanUI(getPreferredSize().width, getPreferredSize().height);
		ui.setBounds(0, 0, getPreferredSize().width, getPreferredSize().height);
		add(ui);

		addComponentListener(this);
	}

	public static void main(String[] args) {
		Kanban k = new Kanban();
		k.pack();
		k.show();
	}

	public void componentHidden(ComponentEvent componentEvent) {
	}

	public void componentMoved(ComponentEvent componentEvent) {
	}

	public void componentResized(ComponentEvent componentEvent) {
		Dimension d = componentEvent.getComponent().getSize();
		ui.setBounds(0, 0, d.width, d.height);
	}

	public void componentShown(ComponentEvent componentEvent) {
	}
}
