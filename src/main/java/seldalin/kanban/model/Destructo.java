/*
 * Paints a board piece as a filled dark gray rounded box built by getShape.
 */
package seldalin.kanban.model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

public class Destructo {
	
	public int x;
	public int y;
	public int size;

	public Destructo(int x, int y, int size) {
		super();
		this.x = x;
		this.y = y;
		this.size = size;
	}
    public Shape getShape(){
    	// Taller than wide: for size 10 the box starts at (x-5, y-5) and is 10 wide and 15 tall.
    	return new RoundRectangle2D.Float(x-(size/2),y-(size/2),size,size+(size/2),3,3);
    }
	public void draw(Graphics2D g){
		Shape rect = getShape();
        g.setPaint(Color.DARK_GRAY);
        g.draw(rect);
        g.fill(rect);
		
	}

}
