/*
 * Process-wide singleton for running work on the main thread. getInstance creates the instance
 * lazily with double-checked locking on a volatile field. mainThreadExecutor forwards each
 * runnable to the current delegate's field b. postToMainThread posts to the main-looper handler
 * that the delegate builds on first use.
 */
package arch.executor;

import android.os.Looper;

import java.util.concurrent.Executor;

import arch.executor.b_2;

public final class ArchTaskExecutor extends androidx.activity.result.b_2 {
    public static volatile ArchTaskExecutor instance;
    public b_2 defaultDelegate;
    /**
     * delegate starts out as the very same instance as defaultDelegate.
     */
    public b_2 delegate = defaultDelegate = new b_2();
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            getInstance().delegate.b.execute(runnable);
        }
    };

    public static ArchTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ArchTaskExecutor.class) {
            // The field is checked again inside the lock so that two threads racing past the first
            // check still create only one instance.
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }
        return instance;
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        b_2 taskExecutor = this.delegate;
        // The main-thread handler is created lazily, guarded by the delegate's lock.
        if (taskExecutor.c == null) {
            synchronized (taskExecutor.a) {
                if (taskExecutor.c == null) {
                    taskExecutor.c = b_2.n(Looper.getMainLooper());
                }
            }
        }
        taskExecutor.c.post(runnable);
    }
}
