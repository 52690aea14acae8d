/*
 * Holds a moving point with a destination and a velocity, and paints it as a small red cross.
 */
package seldalin.kanban.model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Date;
import java.util.Random;

public class Particle {
	
	public int x;
	public int y;
	public int destX;
	public int destY;
	public int velocity;
	public int size;
	public final static Random rnd = new Random(new Date().getTime());
	
	public Particle(int x, int y, int destX, int destY, int velocity) {
		this.x = x;
		this.y = y;
		this.destX = destX;
		this.destY = destY;
		this.velocity = velocity;
		// About 70% of particles get size 1 and the rest get size 2.
		size = (rnd.nextDouble()>.3)?1:2;
	}

    public void draw(Graphics2D g){
		g.setPaint(Color.RED);
		// The two lines are diagonals across size pixels, so size 1 paints a single pixel.
		g.drawLine(x,y,x+size-1,y+size-1);
        g.drawLine(x+size-1,y,x,y+size-1);
		
	}

}
