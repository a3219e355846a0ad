/*
 * Thread factory that names each thread with a prefix chosen by the constructor flag, WM.task-
 * when true and androidx.work- otherwise, followed by an atomic counter starting at 1; for
 * example, the second thread made with the flag false is androidx.work-2.
 */
package work.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.wallpaper.ViewHelper;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean wmPrefix;
    public final AtomicInteger threadCount = new AtomicInteger(0);

    public NamedThreadFactory(boolean z) {
        this.wmPrefix = z;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String prefix = this.wmPrefix ? "WM.task-" : "androidx.work-";
        return new Thread(runnable, ViewHelper.newBuilder(prefix).append(this.threadCount.incrementAndGet()).toString());
    }
}
