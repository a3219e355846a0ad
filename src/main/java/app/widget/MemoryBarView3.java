/*
 * Draws a memory reading as a container: a coloured block whose height grows with percent, framed
 * by white curved side panels and black bands, with the label along the bottom edge. A preview
 * instance takes its label from the widget cache and shows a fixed 40 percent. A live instance
 * posts a SwapRefresher 350 ms after construction and again on each refresh call, and it installs
 * a gesture listener. That listener shares the touch fields and flags with the view: a tap that
 * started in the lower area opens internal storage settings, and a long press shows the launcher
 * overlay.
 */
package app.widget;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


/**
 * Widget showing memory usage as a filled container.
 */
public final class MemoryBarView3 extends RelativeLayout implements Refreshable {

    public final Context context;
    public final float width, height;

    public String label;
    /**
     * onDraw scales the coloured block's height by percent / 100.
     */
    public long percent;
    public float ticks;
    public float liquidWidth;
    /**
     * One fortieth of the width. Every inset, stroke width and band thickness in onDraw is a
     * multiple of it, for example 10 for a 400-pixel-wide view.
     */
    public final float unit;
    /**
     * Only colors[0] is read, as the fill block's colour string, so it must be a format
     * Color.parseColor accepts.
     */
    public final String[] colors;
    public float touchX, touchY;
    /**
     * These flags are set by the listener's long-press and refresh callbacks and cleared on each
     * ACTION_DOWN. They are passed to the tap check on release.
     */
    public boolean longPressed, scrolled;

    public final Paint fillPaint;
    public final TextPaint textPaint;
    public final Path path;
    public float xOffset;
    public float animOffset;
    public float targetOffset;
    public long animStartTime;
    public long animLastTime;

    public MemoryBarView3(Context context, float width, float height, String[] colors, boolean isPreview) {
        super(context);

        this.context = context;
        this.width = width;
        this.height = height;
        this.colors = colors;

        unit = width / 40;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        label = "";

        label = context.getResources().getString(R.string.memory);
        label = (String) TextUtils.ellipsize(label, textPaint, 3 * width / 4, TextUtils.TruncateAt.END);
        if (isPreview) {
            // Preview replaces the ellipsized resource string with the label cached under MEMORY.
            // It schedules no updates and handles no touches.
            label = LauncherState.widgetCache.get("MEMORY").label;
            percent = 40;
        }
        else {
            // A Handler built without a looper binds to the calling thread's looper, so the view
            // must be constructed on a thread that has one.
            final Handler handler = new Handler();
            final Runnable runnable = new SwapRefresher(this);
            handler.postDelayed(runnable, 350);

            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            scrolled = false;
                            break;

                        case MotionEvent.ACTION_UP:
                            final float rawX = event.getX();
                            final float rawY = event.getY();
                            // If the tap check passes, the down point must also lie inside the
                            // width and below the top 3 units. For example, with unit 10 a press
                            // that went down at y = 20 does nothing.
                            if (LauncherUtils.isTapGesture(touchX, rawX, touchY, rawY, longPressed, scrolled)) {
                                if (touchX > 0 && touchX < width)
                                    if (touchY > unit * 3 && touchY < height)
                                        LauncherUtils.openInternalStorageSettings(context);
                            }
                            break;
                    }
                }

                @Override
                public void refresh() {
                    scrolled = true;
                }
            });
        }
    }

    @Override
    public void reloadText() {
        label = context.getResources().getString(R.string.memory);
        label = (String) TextUtils.ellipsize(label, textPaint, 3 * width / 4, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) { }

    @Override
    public void refresh() {
        // Each call posts its own SwapRefresher, so rapid calls each schedule one.
        final Handler handler = new Handler();
        final Runnable runnable = new SwapRefresher(this);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(0xFF000000);
        fillPaint.setStyle(Paint.Style.FILL);

        // xOffset is a sixth of the height and pulls the container's top and bottom in from the
        // view edges.
        xOffset = height / 6;
        // The block height is the space left between the bands, scaled by percent. For example,
        // width 400 and height 240 give unit 10 and xOffset 40, so at 40 percent the block is (240
        // - 110 - 80) * 40 / 100 = 20 pixels tall.
        liquidWidth = (height - 11 * unit - xOffset * 2) * percent / 100;
        ticks = unit / 4 + 3 * unit;
        path.reset();
        fillPaint.setColor(Color.parseColor(colors[0]));
        // The block's bottom sits 4 units plus xOffset above the view bottom and grows upward. In
        // the example it spans y = 160 to 140 and x = 32.5 to 367.5. It is drawn first so the
        // panels and bands painted afterwards cover its edges.
        path.moveTo(width - ticks, height - 4 * unit - xOffset);
        path.lineTo(ticks, height - 4 * unit - xOffset);
        path.lineTo(ticks, height - 4 * unit - xOffset - liquidWidth);
        path.lineTo(width - ticks, height - 4 * unit - xOffset - liquidWidth);
        path.close();

        canvas.drawPath(path, fillPaint);

        // The shared path is reset before each shape; without the reset, earlier contours would be
        // painted again in the new colour.
        path.reset();
        fillPaint.setColor(0xFFFFFFFF);
        // Left panel: it curves from the lower corner to 5 units left of centre, pinches at 3
        // units, and curves back out to the top. It is filled white and then stroked black at half
        // a unit.
        path.moveTo(4 * unit, height - 3 * unit - xOffset);
        path.quadTo(4 * unit, height / 2f + height / 5f, width / 2f - 5 * unit, height / 2f + height / 20f);
        path.quadTo(width / 2f - 3 * unit, height / 2f, width / 2f - 5 * unit, height / 2f - height / 20f);
        path.quadTo(4 * unit, height / 2f - height / 5f, 3 * unit, 3 * unit + xOffset);
        path.lineTo(3 * unit, height - 3 * unit - xOffset);

        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(0xFF000000);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit / 2f);

        canvas.drawPath(path, fillPaint);
        path.reset();

        fillPaint.setColor(0xFFFFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);

        path.moveTo(width - 4 * unit, height - 3 * unit - xOffset);
        path.quadTo(width - 4 * unit, height / 2f + height / 5f, width / 2f + 5 * unit, height / 2f + height / 20f);
        path.quadTo(width / 2f + 3 * unit, height / 2f, width / 2f + 5 * unit, height / 2f - height / 20f);
        path.quadTo(width - 4 * unit, height / 2f - height / 5f, width - 3 * unit, 3 * unit + xOffset);
        path.lineTo(width - 3 * unit, height - 3 * unit - xOffset);

        canvas.drawPath(path, fillPaint);

        fillPaint.setColor(0xFF000000);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit / 2f);

        canvas.drawPath(path, fillPaint);
        path.reset();

        // Bottom band: a black shape between two curves that sag downward, 5 units thick at the
        // sides.
        path.moveTo(3 * unit, height - 3 * unit - xOffset);
        path.quadTo(width / 2f, height + 2 * unit - xOffset, width - 3 * unit, height - 3 * unit - xOffset);
        path.lineTo(width - 3 * unit, height - 8 * unit - xOffset);
        path.quadTo(width / 2f, height - unit - xOffset, 3 * unit, height - 8 * unit - xOffset);

        path.close();

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF000000);

        canvas.drawPath(path, fillPaint);

        path.reset();

        path.moveTo(3 * unit, 2 * unit + xOffset);
        path.quadTo(width / 2f, -unit + xOffset, width - 3 * unit, 2 * unit + xOffset);
        path.lineTo(width - 3 * unit, 7 * unit + xOffset);

        path.quadTo(width / 2f, 10 * unit + xOffset, 3 * unit, 7 * unit + xOffset);
        path.lineTo(3 * unit, 3 * unit + xOffset);

        canvas.drawPath(path, fillPaint);

        path.reset();

        // The label baseline runs along the bottom edge. Centre alignment with a -4 unit offset
        // places the text centred 4 units above it.
        path.moveTo(0, height);
        path.lineTo(width, height);

        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(width / 4f);
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(label, path, 0, -4 * unit, textPaint);
    }
}
