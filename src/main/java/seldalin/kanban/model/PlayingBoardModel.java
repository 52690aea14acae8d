package seldalin.kanban.model;

import java.util.Vector;

public class PlayingBoardModel {
	
	private Vector<Novule> Novules;
	private Vector<GravityWell> gravityWells;
	private Vector<Destructo> destructos;
	private Vector<Nova> novas;

	
	
}
