package seldalin.kanban;

public interface ToolBeltListener {
	public void toolSelected(ToolBelt.KANBAN_TOOL tool);

	public void cloakSelected(boolean on);

	public void pauseSelected(boolean on);
}
