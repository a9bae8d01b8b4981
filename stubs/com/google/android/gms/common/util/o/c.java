// Stand-in for Google Play services (priority runnable): sets the thread priority, then runs the task.
package com.google.android.gms.common.util.o;

import android.os.Process;

public class c implements Runnable {
    private final Runnable a;
    private final int b;

    public c(Runnable task, int priority) {
        a = task;
        b = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(b);
        a.run();
    }
}
