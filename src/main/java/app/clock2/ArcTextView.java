/*
 * Time widget that draws one line of text, timeText, in white along a horizontal Path. The
 * constructor sizes a Paint from the given width and height. Unless previewing, it posts a
 * TimeTextUpdateRunnable 350 ms later and attaches a ToggleTouchListener, and startUpdates posts
 * another such runnable. onDraw rebuilds the path from size and radius on every frame and draws
 * timeText centred on it.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;

public final class ArcTextView extends RelativeLayout implements TimeWidget {

    
    public final Context context;
    public Calendar calendar;
    public float downY;
    public float downX;
    public boolean active;
    public boolean visible;
    public Paint paint;

    public Path path;
    /**
     * size holds the constructor width and radius its height; onDraw scales the text size and the
     * path from them.
     */
    public float size, radius;
    public String timeText = "";
    public Typeface typeface;
    
    @Override
    public final void refreshTime() {}

    public ArcTextView(Context context, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        ArcTextView cktst = this;
        this.context = context;
        // When both sizes are zero the constructor returns here, leaving paint, path and typeface
        // null and timeText empty.
        if(width == 0) {
            if(height == 0) {
                return;
            }
        }

        cktst.size = ((float)width);
        cktst.radius = ((float)height);
        cktst.typeface = typeface;
        cktst.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cktst.paint.setStyle(Paint.Style.FILL);
        // Stroke width is width / 120, so width 600 gives 5.
        cktst.paint.setStrokeWidth(cktst.size / 30f / 4f);
        // Here the text size is 40% of height, so height 100 gives 40. onDraw sets the size again
        // through ViewHelper before each draw and replaces the black colour with white.
        cktst.paint.setTextSize((((float)height)) * 40f / 100f);
        cktst.paint.setTextAlign(Paint.Align.CENTER);
        cktst.paint.setColor(Color.BLACK);
        cktst.path = new Path();
        if(preview) {
            cktst.timeText = "10:15 AM";
        }
        else {
            // A Handler made with no Looper binds to the constructing thread's looper, so the
            // update runs on that thread after 350 ms.
            Handler handler = new Handler();
            TimeTextUpdateRunnable updateRunnable = new TimeTextUpdateRunnable(cktst);
            handler.postDelayed(updateRunnable, 350);
            cktst.setOnTouchListener(new ToggleTouchListener(cktst, context, width, height));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void startUpdates() {
        // Each call posts a new one-shot runnable, so repeated calls queue several updates.
        Handler handler = new Handler();
        TimeTextUpdateRunnable updateRunnable = new TimeTextUpdateRunnable(this);
        handler.postDelayed(updateRunnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ArcTextView cktst = this;
        super.onDraw(canvas);
        cktst.paint.setTypeface(cktst.typeface);
        // The path is reset first so segments from earlier frames are not kept.
        cktst.path.reset();
        cktst.paint.setColor(Color.parseColor("#FFFFFF"));
        ViewHelper.setScaledTextSize(cktst.radius, 3f, 6f, cktst.paint);
        ViewHelper.moveToScaledY(cktst.radius, 75f, 100f, cktst.path, 0f);
        GeometryHelper.lineToScaled(cktst.radius, 75f, 100f, cktst.path, cktst.size);
        // The CENTER alignment set in the constructor centres the text along the path's length.
        canvas.drawTextOnPath(cktst.timeText, cktst.path, 0f, 0f, cktst.paint);
    }

}
