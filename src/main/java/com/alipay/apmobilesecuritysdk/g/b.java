package com.alipay.apmobilesecuritysdk.g;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Runs queued tasks in order on a background thread. One QueueDrainer thread drains the queue at
 * a time; when it ends, another is started if tasks came in meanwhile.
 */
public final class b {

	final LinkedBlockingDeque<Runnable> c = new LinkedBlockingDeque<Runnable>();

	private boolean draining = false;

	public final synchronized void a(Runnable task) {
		c.addLast(task);
		if (!draining) {
			draining = true;
			new Thread(new QueueDrainer(this)).start();
		}
	}

	static void access$1800(b owner) {
		synchronized (owner) {
			owner.draining = false;
			if (!owner.c.isEmpty()) {
				owner.draining = true;
				new Thread(new QueueDrainer(owner)).start();
			}
		}
	}
}
