package seldalin.kanban;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

public class KanbanUI extends JPanel implements ComponentListener {

	PlayingBoard board;
	ToolBelt toolSet;
	public static int TOOLSETHEIGHT = 25;

	public KanbanUI(int width, int height) {

		setLayout(new FlowLayout());

		toolSet = new ToolBelt(width);
		toolSet.setPreferredSize(new Dimension(width, TOOLSETHEIGHT));
		toolSet.setBounds(0, 0, width, TOOLSETHEIGHT);
		add(toolSet);

		board = new PlayingBoard(new KanbanConfig(), width, height - TOOLSETHEIGHT);
		board.setPreferredSize(new Dimension(width, height - TOOLSETHEIGHT));
		board.setBounds(0, TOOLSETHEIGHT, width, height - TOOLSETHEIGHT);
		add(board);

		addComponentListener(this);
		toolSet.addToolSelectedListener(board);
		board.addNovuleCountListener(toolSet);
	}

	public void componentHidden(ComponentEvent componentEvent) {
	}

	public void componentMoved(ComponentEvent componentEvent) {
	}

	public void componentResized(ComponentEvent componentEvent) {
		Dimension d = componentEvent.getComponent().getSize();
		toolSet.setBounds(0, 0, d.width, TOOLSETHEIGHT);
		toolSet.setPreferredSize(new Dimension(d.width, TOOLSETHEIGHT));
		board.setBounds(0, TOOLSETHEIGHT, d.width, d.height - TOOLSETHEIGHT);
		board.setPreferredSize(new Dimension(d.width, d.height - TOOLSETHEIGHT));
		// lay the toolbar's buttons out again for the new width
		validate();

	}

	public void componentShown(ComponentEvent componentEvent) {
	}
}
