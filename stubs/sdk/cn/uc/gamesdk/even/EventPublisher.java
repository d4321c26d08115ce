// Stand-in for the game SDK (not the real library): delivers the SDK's events to the receivers.
package cn.uc.gamesdk.even;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishes an event synchronously, on the calling thread, to every method of every registered
 * receiver whose {@link Subscribe} event matches, private ones included. A method gets as many of
 * the event's arguments as it takes (null for any it takes beyond them). A receiver that throws
 * is logged and does not stop the others.
 */
public class EventPublisher {

	private static final String TAG = "EventPublisher";

	private static final EventPublisher INSTANCE = new EventPublisher();

	private final CopyOnWriteArrayList<SDKEventReceiver> mReceivers = new CopyOnWriteArrayList<SDKEventReceiver>();

	public static EventPublisher instance() {
		return INSTANCE;
	}

	/** A null receiver is ignored, and one registered twice is kept once. */
	public void register(SDKEventReceiver receiver) {
		if (receiver != null) {
			mReceivers.addIfAbsent(receiver);
		}
	}

	public void unregister(SDKEventReceiver receiver) {
		mReceivers.remove(receiver);
	}

	public void unregisterAll() {
		mReceivers.clear();
	}

	public void publish(int event, Object... args) {
		Object[] given = args == null ? new Object[0] : args;
		for (SDKEventReceiver receiver : mReceivers) {
			// Walks up the class chain; a method overridden below is called only once.
			Set<String> seen = new HashSet<String>();
			for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Method method : c.getDeclaredMethods()) {
					Subscribe subscribe = method.getAnnotation(Subscribe.class);
					if (subscribe == null || subscribe.event() != event
							|| !seen.add(method.getName() + Arrays.toString(method.getParameterTypes()))) {
						continue;
					}
					Object[] callArgs = new Object[method.getParameterTypes().length];
					System.arraycopy(given, 0, callArgs, 0, Math.min(given.length, callArgs.length));
					try {
						method.setAccessible(true);
						method.invoke(receiver, callArgs);
					} catch (Exception e) {
						Log.e(TAG, "receiver " + method + " failed on event " + event, e);
					}
				}
			}
		}
	}
}
