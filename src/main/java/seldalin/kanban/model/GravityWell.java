/*
 * Paints a board element as a black disc centered on x, y, with size as its diameter.
 */
package seldalin.kanban.model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class GravityWell {

	public int x;
	public int y;
	public int size;
	public GravityWell(int x, int y, int size){
		this.x = x;
		this.y = y;
		this.size = size;
	}
	
	public void draw(Graphics2D g) {
        Shape circle = new Ellipse2D.Float(
        		x-size/2, y-size/2, size, size);
        // Inset one pixel on each side so the fill stays inside the outline stroke.
        Shape innerCircle = new Ellipse2D.Float(
        		x-size/2+1, y-size/2+1, size-2, size-2);

        g.setPaint(Color.black);
        g.draw(circle);
        g.fill(innerCircle);
    }
}
