/*
 * Paints a board element as a dark red disc, a brighter red inner disc and a one-pixel highlight,
 * rebuilding both shapes from x, y and size on each call.
 */
package seldalin.kanban.model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class Novule {
	public int x;
	public int y;
	public int size;
	private Shape shape;
	
	public Novule(int x, int y){
		this.x = x;
		this.y = y;
	}

    public Shape getShape(){
    	return new Ellipse2D.Float(x-(size/2),y-(size/2),size,size);
    }
    public Shape getInnerShape(){
    	// Shifted by 2 but shrunk by only 2, so the inner disc leans to the lower right: size 10
    	// at x 20 spans 17 to 25, while the outer disc spans 15 to 25.
    	return new Ellipse2D.Float(x-(size/2)+2,y-(size/2)+2,size-2,size-2);
    }
    public void draw(Graphics2D g){
		Shape circle = getShape();
        g.setPaint(new Color(181, 0, 0));
        g.draw(circle);
        g.fill(circle);
        Shape innerCircle = getInnerShape();
        g.setPaint(Color.red);
        g.draw(innerCircle);
        g.fill(innerCircle);
        // small highlight dot near the lower right of the inner circle
        g.setPaint(new Color(213,210,210));
        g.drawLine(innerCircle.getBounds().x+innerCircle.getBounds().width-2,
        		innerCircle.getBounds().y+innerCircle.getBounds().height-2,
        		innerCircle.getBounds().x+innerCircle.getBounds().width-2,
        		innerCircle.getBounds().y+innerCircle.getBounds().height-2);
		
	}
}
