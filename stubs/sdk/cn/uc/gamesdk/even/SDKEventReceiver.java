// Stand-in for the game SDK (not the real library): base class of the event receivers.
package cn.uc.gamesdk.even;

/**
 * Subclassed by the game; its methods annotated with {@link Subscribe} receive the SDK's events.
 */
public abstract class SDKEventReceiver {
}
