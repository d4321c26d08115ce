/*
 * Submits five tasks through owner.a and expects each to run once, in the order given, on a thread
 * other than the test thread. Task 2 throws, and the tasks after it must still run.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QueueDrainerTest {

	@Test
	public void runsEachTaskOnceInOrderOnABackgroundThreadPastAThrowingOne() throws Exception {
		final List<Integer> ran = new ArrayList<Integer>();
		final List<Thread> threads = new ArrayList<Thread>();
		// The latch counts all five runs. Task 2 counts down before it throws, so its failure does
		// not stall the wait.
		final CountDownLatch done = new CountDownLatch(5);
		b owner = new b();
		for (int i = 1; i <= 5; i++) {
			final int n = i;
			owner.a(new Runnable() {
				@Override
				public void run() {
					synchronized (ran) {
						ran.add(n);
						threads.add(Thread.currentThread());
					}
					done.countDown();
					if (n == 2) {
						throw new IllegalStateException("task 2 fails");
					}
				}
			});
		}
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// After the latch opens, the short pause lets any extra run show up as an extra list
		// entry.
		Thread.sleep(100);
		synchronized (ran) {
			assertEquals(Arrays.asList(1, 2, 3, 4, 5), ran);
			// No task may run on the test thread.
			assertFalse(threads.contains(Thread.currentThread()));
		}
	}
}
