package seldalin.kanban.model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

// a line from (x1, y1) to (x2, y2) that novules can't move across
public class Wall extends Line2D.Float {

	public int size;

	public Wall(int x1, int y1, int x2, int y2, int size) {
		super(x1, y1, x2, y2);
		this.size = size;
	}

	public void draw(Graphics2D g) {
		g.setPaint(Color.black);
		// The stroke is size pixels wide and centred on the line, so the wall is drawn thicker
		// than its geometry.
		g.setStroke(new BasicStroke(size));
		g.draw(this);
	}
}
