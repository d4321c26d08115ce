/*
 * Runnable that empties the owner's queue at default thread priority, running each task in order,
 * and then always calls b.afterDrain(owner). An exception from a task silently stops the drain.
 */
package com.alipay.apmobilesecuritysdk.g;

import android.os.Process;

final class QueueDrainer implements Runnable {

	final b owner;

	QueueDrainer(final b owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
			while (!owner.queue.isEmpty()) {
				Runnable task = owner.queue.pollFirst();
				if (task != null)
					task.run();
			}
		} catch (Exception ignored) {
		} finally {
			b.afterDrain(owner);
		}
	}

}
