package seldalin.kanban;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

public class KanbanUI extends JPanel implements ComponentListener {

	PlayingBoard board;
	ToolBelt toolBelt;
	public static int TOOLBELTHEIGHT = 25;

	public KanbanUI(int width, int height) {

		setLayout(new FlowLayout());

		toolBelt = new ToolBelt(width);
		toolBelt.setPreferredSize(new Dimension(width, TOOLBELTHEIGHT));
		toolBelt.setBounds(0, 0, width, TOOLBELTHEIGHT);
		add(toolBelt);

		board = new PlayingBoard(new KanbanConfig(), width, height - TOOLBELTHEIGHT);
		board.setPreferredSize(new Dimension(width, height - TOOLBELTHEIGHT));
		board.setBounds(0, TOOLBELTHEIGHT, width, height - TOOLBELTHEIGHT);
		add(board);

		addComponentListener(this);
		toolBelt.addToolSelectedListener(board);
		board.addNovuleCountListener(toolBelt);
	}

	public void componentHidden(ComponentEvent componentEvent) {
	}

	public void componentMoved(ComponentEvent componentEvent) {
	}

	public void componentResized(ComponentEvent componentEvent) {
		Dimension d = componentEvent.getComponent().getSize();
		toolBelt.setBounds(0, 0, d.width, TOOLBELTHEIGHT);
		toolBelt.setPreferredSize(new Dimension(d.width, TOOLBELTHEIGHT));
		board.setBounds(0, TOOLBELTHEIGHT, d.width, d.height - TOOLBELTHEIGHT);
		board.setPreferredSize(new Dimension(d.width, d.height - TOOLBELTHEIGHT));
		// lay the toolbar's buttons out again for the new width
		validate();

	}

	public void componentShown(ComponentEvent componentEvent) {
	}
}
