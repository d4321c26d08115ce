// Stand-in for the game SDK (not the real library): the game's parameters passed to init.
package cn.uc.gamesdk.open;

public class GameParamInfo {

	private int gameId;
	private UCOrientation orientation;
	private boolean enablePayHistory;
	private boolean enableUserChange;
	private String debugHost;

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setEnablePayHistory(boolean enablePayHistory) {
		this.enablePayHistory = enablePayHistory;
	}

	public void setEnableUserChange(boolean enableUserChange) {
		this.enableUserChange = enableUserChange;
	}

	public void setDebugHost(String debugHost) {
		this.debugHost = debugHost;
	}

	@Override
	public String toString() {
		return "{gameId=" + gameId + ", orientation=" + orientation + ", enablePayHistory=" + enablePayHistory
				+ ", enableUserChange=" + enableUserChange + ", debugHost=" + debugHost + "}";
	}
}
