package com.alvaria.hitech.compactlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import app.data.AppDatabase;
import app.util.AppPrefs;
import app.util.LauncherState;

/**
 * A phone for the tests: 24 launchable apps (the themes lay out several icons), storage, memory
 * and battery figures, and the program's singletons bound to this test's application, as a fresh
 * start would have them.
 */
public final class TestHome {
    private TestHome() {
    }

    /** Starts Launcher as a person opens the app. */
    public static Launcher start() {
        prepare();
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    public static void prepare() {
        resetStatics(LauncherState.class);
        resetStatics(Launcher.class);
        AppDatabase.instance = null;
        setStatic(AppPrefs.class, "instance", new AppPrefs(RuntimeEnvironment.getApplication()));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 500, 500);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        for (int i = 1; i <= 24; i++) {
            install(new ComponentName("com.example.app" + i, "com.example.app" + i + ".Main"));
        }
    }

    public static void install(ComponentName app) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(app);
        IntentFilter launchable = new IntentFilter(Intent.ACTION_MAIN);
        launchable.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(app, launchable);
    }

    /** The first text view under view showing text, as a person finds a label on screen. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under view of the given type. */
    public static <T extends View> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The outlines view draws with drawPath, in its own coordinates. */
    public static List<Path> drawnPaths(View view) {
        List<Path> paths = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                paths.add(new Path(path));
            }
        });
        return paths;
    }

    /** The program's shared state as a fresh process has it (the test JVM keeps it from test to test). */
    static void resetStatics(Class<?> owner) {
        try {
            for (Field field : owner.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                Class<?> type = field.getType();
                field.set(null, type == boolean.class ? false : type == int.class ? 0 : type == float.class ? 0f
                        : type == Boolean.class ? Boolean.FALSE : null);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AppPrefs.instance is final and built once per class loader, but each test has a new application. */
    static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
