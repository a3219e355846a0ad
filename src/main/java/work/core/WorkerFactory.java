/*
 * Creates a ListenableWorker by reflection from a class name, calling its (Context,
 * WorkerParameters) constructor. A missing class, a class that is not a ListenableWorker, or a
 * failing constructor is logged under TAG and yields null rather than throwing.
 */
package work.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import work.core.h_2;
import app.wallpaper.ViewUtils2;

public abstract class WorkerFactory {
    public static final String TAG = h_2.e("WorkerFactory");

    public final ListenableWorker createWorker2(Context context, String str, WorkerParameters workerParameters) {
        ListenableWorker listenableWorker = null;
        Class<? extends ListenableWorker> cls = null;
        try {
            cls = Class.forName(str).asSubclass(ListenableWorker.class);
        } catch (Throwable th) {
            h_2.c().b(TAG, ViewUtils2.concat("Invalid class: ", str), th);
        }
        
        if (cls != null) {
            try {
                listenableWorker = (ListenableWorker) cls.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, workerParameters);
            } catch (Throwable th2) {
                h_2.c().b(TAG, ViewUtils2.concat("Could not instantiate ", str), th2);
            }
        }
        
        // A worker already marked as used is rejected, since each call must hand out a fresh
        // instance; isUsed is checked only when creation succeeded.
        if (listenableWorker != null && listenableWorker.isUsed()) {
        
            throw new IllegalStateException(String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", getClass().getName(), str));
        }
        return listenableWorker;
    }
}
