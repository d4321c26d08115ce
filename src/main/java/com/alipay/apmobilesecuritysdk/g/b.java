package com.alipay.apmobilesecuritysdk.g;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Runs queued tasks in order on a background thread. One QueueDrainer thread drains the queue at
 * a time; when it ends, another is started if tasks came in meanwhile.
 */
public final class b {

	final LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>();

	/**
	 * Changed only while holding this object's lock, so at most one QueueDrainer thread runs at a
	 * time.
	 */
	private boolean draining = false;

	public final synchronized void a(Runnable task) {
		queue.addLast(task);
		if (!draining) {
			draining = true;
			new Thread(new QueueDrainer(this)).start();
		}
	}

	/**
	 * Clearing the flag and checking the queue under one lock means a task added in between is
	 * never left without a thread.
	 */
	static void afterDrain(b owner) {
		synchronized (owner) {
			owner.draining = false;
			if (!owner.queue.isEmpty()) {
				owner.draining = true;
				new Thread(new QueueDrainer(owner)).start();
			}
		}
	}
}
