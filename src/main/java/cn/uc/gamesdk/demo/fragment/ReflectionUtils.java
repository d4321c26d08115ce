package cn.uc.gamesdk.demo.fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a public method by name, so that the callers can try method names that the SDK class
 * may not have.
 */
public class ReflectionUtils {

	/**
	 * Returns the method's result, or null when cls has no such method. An exception thrown by
	 * the called method reaches the caller as itself.
	 */
	public static Object invoke(Object target, Class<?> cls, String method, Class<?>[] types, Object... args) {
		Method m;
		try {
			// getMethod finds public methods only, inherited ones included.
			m = cls.getMethod(method, types);
		} catch (NoSuchMethodException e) {
			return null;
		}
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			// The cause is thrown unwrapped. The return only lets the call be written as an
			// expression and is never reached.
			return ReflectionUtils.<RuntimeException>rethrow(e.getCause());
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> Object rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
