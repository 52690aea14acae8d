/*
 * Keeps the board's novules, gravity wells, destructos and novas in separate vectors.
 */
package seldalin.kanban.model;

import java.util.Vector;

public class PlayingBoardModel {
	
	private Vector<Novule> novules;
	private Vector<GravityWell> gravityWells;
	private Vector<Destructo> destructos;
	private Vector<Nova> novas;

	
	
}
