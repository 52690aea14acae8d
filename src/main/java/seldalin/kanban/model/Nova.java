/*
 * Holds a circle's integer centre and diameter in public fields and paints it as a filled red disc
 * on a Graphics2D.
 */
package seldalin.kanban.model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class Nova {

	public Nova (int x, int y, int size) {
		this.x = x;
		this.y = y;
		this.size = size;
	}
	
	public int x;
	public int y;
	public int size;
	
	private Shape shape;
	
	// Circle of diameter size, centred on (x, y)
	public Shape getShape() {
		// Integer division truncates odd sizes, so size 5 puts the box at x-2 and the disc spans
		// x-2 to x+3.
		return new Ellipse2D.Float(x-size/2, y-size/2, size, size);
	}

	public void draw(Graphics2D g) {
		Shape circle = getShape();
        g.setPaint(Color.red);
        g.draw(circle);
        g.fill(circle);
	}
	
}
