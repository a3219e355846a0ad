package app.clock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

// Calendar click listener for long press handling and tap handling
public class SliderTouchListener extends GestureTouchListener {
    // Reference  to view
    public final OrdinalDateView owner;

    // Dimensions
    public final int width;
    public final int height;


    // Constructor
    public SliderTouchListener(OrdinalDateView owner, Context context, int width, int height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    // Handle long press
    @Override
    public void onLongPressed() {
        // longPressed records the long press here; it is handed to isTap on release.
        owner.longPressed = true;
        Launcher.showOverlay();
    }

    // Update on drag
    @Override
    public void refresh() {
        // Movement sets dragging, which isTap receives as its last argument.
        owner.dragging = true;
    }

    // Handle touch
    @Override
    public void onPreTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Pressed
                owner.touchX = event.getX();
                owner.touchY = event.getY();
                // touchX and touchY hold the press X and Y; both flags reset on every press.
                owner.longPressed = false;
                owner.dragging = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Released
                float endX = event.getX();
                float endY = event.getY();
                if (LauncherUtils.isTapGesture(owner.touchX, endX, owner.touchY, endY, owner.longPressed, owner.dragging)) {
                    if ((owner.touchX > 0) && (owner.touchX < width)) {
                        // Only the lower band counts as a tap, from 32% of the height to the
                        // bottom, exclusive. Height 200 gives y 64..200.
                        if ((owner.touchY > (height * 32 / 100f)) && (owner.touchY < height)) {
                            LauncherUtils.openCalendar(owner.context, owner.activity);
                        }
                    }
                }
                break;
            }
        }
    }
}
