// Stand-in for the game SDK (not the real library): log level passed to init.
package cn.uc.gamesdk.open;

public enum UCLogLevel {
	DEBUG
}
