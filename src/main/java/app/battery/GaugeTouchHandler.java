package app.battery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

/**
 * This class adds no overrides, and its only field is always null.
 */
public final class GaugeTouchHandler extends GestureTouchListener {

    public final GaugeTouchTarget gaugeUnused = null;
}
