package seldalin.kanban;

public class KanbanConfig {
	// away from novule location, as to simulate randomized movement
	public int MOVEMENTVARIATION = 7;
	// the range of novule sizes
	public int NOVULEMAXSIZE = 6;
	public int NOVULEMINSIZE = 4;
	// pause time between repaints
	public int SLEEPDURATION = 50;
	// a ratio of starting number of novules to location available
	public double STARTINGDENSITY = 0.10;
	// incase of gravity well, a percentage of time actually turn towards
	public double GRAVITYPULLPERCENT = 0.6;
	// radius range of explosion once a novule collides with destructo
	public int EXPLOSIONMIN = 8;
	public int EXPLOSIONMAX = 75;
	// velocity range of individual particles / bits flying off a destroyed novule
	public int EXPLOVELOCITYMIN = 3;
	public int EXPLOVELOCITYMAX = 12;
	// multiplier to destroyed novule area, to payout a particle count
	public double EXPLOSIVERESILIENCE = 1.0;
	// chance per iteration that each nova spawns a new novule
	public double NOVACREATIONRATE = 0.30;
	// max number of novules novas will create
	public int NUMNOVULESMAX = 2000;
}
