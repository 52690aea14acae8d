package seldalin.kanban;

public interface NovuleCountListener {
	public void updateNovuleCount(int count);
}
