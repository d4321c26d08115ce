// Stand-in for the game SDK (not the real library): screen orientation of the game.
package cn.uc.gamesdk.open;

public enum UCOrientation {
	PORTRAIT, LANDSCAPE
}
