package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;

import paint.AngleMath;

import app.wallpaper.WaveMath;

// View to display the weekday name
public class DayNameView2 extends RelativeLayout implements Refreshable {
    // Context
    public final Context context;
    public final Activity activity;

    // Path
    public Path path;

    // Paints
    public Paint paint;

    // Text to be displayed
    public String weekdayText = "";

    // Status
    public float lastX;
    public float lastY;
    public boolean pressed;
    public boolean moved;

    // Constructor
    public DayNameView2(Context context, Activity activity, int width, int height, boolean isPreview) {
        super(context);
        this.context = context;
        this.activity = activity;

        // TYpeface
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/BrushScriptStd.otf");

        // Only a non-zero size builds paint and path and installs refresh and touch handling.
        // Otherwise paint and path stay null.
        if (width != 0 || height != 0) {
            // Initialize paint for painting text
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.LEFT);
            // The text size is a fifth of the width; width 500 gives 100 px.
            paint.setTextSize(width / 5f);
            paint.setColor(Color.parseColor("#cb7173"));
            paint.setTypeface(typeface);

            path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);

            // Set path to a horizontal line for painting text
            path.moveTo(0, 3 * height / 4f);
            path.lineTo(width, 3 * height / 4f);

            // Rendering the calendar
            if (isPreview) {
                weekdayText = "Thursday";
            } else {
                // Schedule refresh
                new Handler().postDelayed(new WeekdayUpdater2(this), 350L);
                //Set listeners for calendar
                setOnTouchListener(new ClockTouchListener2(this, context, width, height));
            }
        }

    }

    // Set typeface
    @Override
    public void setTypeface2(Typeface typeface) {
    }

    // Update to refresh calendar data
    @Override
    public void refresh() {
        weekdayText = LauncherUtils.formatDateOffset("EEEE", 0);
        invalidate();
    }

    // Call refresh runnable
    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new WeekdayUpdater2(this), 350L);
    }

    // Draw weekday text
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero offsets put the text directly on the path's baseline.
        canvas.drawTextOnPath(weekdayText, path, 0, 0, paint);
    }
}
