/*
 * Checks two helper types from the Play Services library through their observable behavior: the
 * names and task execution of threads made by b_2, and the thread and order in which a_2 runs
 * tasks given to it with a looper.
 */
package com.dormerex.photos;

import android.os.HandlerThread;

import com.google.android.gms.common.util.o.a_2;
import com.google.android.gms.common.util.o.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesHelpersTest {

    @Test
    public void threadFactoryNumbersNamesAndRunsTask() throws Exception {
        b_2 factory = new b_2("pool");
        final boolean[] ran = new boolean[1];
        Thread first = factory.newThread(new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        // Names follow the "pool[n]" pattern with a counter that rises with each call, even when
        // the runnable is null.
        assertEquals("pool[0]", first.getName());
        assertEquals("pool[1]", factory.newThread(null).getName());
        first.start();
        // The join is bounded so that a thread that never runs fails the assertion instead of
        // hanging the test.
        first.join(5000);
        assertTrue(ran[0]);
    }

    @Test
    public void handlerExecutorRunsOnLooperThreadInOrder() throws Exception {
        final HandlerThread thread = new HandlerThread("worker");
        thread.start();
        a_2 executor = new a_2(thread.getLooper());
        final List<Integer> order = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            final int n = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A task adds its number only when it runs on the looper's own thread, so the
                    // list doubles as a check of the thread. The latch is counted down either way,
                    // so await never stalls.
                    if (Thread.currentThread() == thread) {
                        order.add(n);
                    }
                    done.countDown();
                }
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The three tasks must run in the order they were submitted.
        assertEquals(Arrays.asList(0, 1, 2), order);
        thread.quit();
    }
}
