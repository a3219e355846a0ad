/*
 * Draws a framed strip that shows the day of month, weekday and month in one line of white text
 * across the view at half height. onDraw first fills the full view rectangle with a color that
 * ViewHelper sets from the "#4D" builder and caption. It then strokes the same rectangle with a
 * color from the "#" builder and caption, and adds diagonal hatch marks near the corners. Demo
 * mode fills the text fields with sample values. Otherwise a DateFieldsRunnable is posted 350 ms
 * after construction and on each scheduleRefresh call. Every size scales with unit, which is one
 * fortieth of the width.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class ClockFaceView extends RelativeLayout implements Refreshable {
    public float width;
    public float height;
    public float unit;
    public TextPaint textPaint;
    public Paint paint;
    public Path path;
    public boolean pressed;
    public float dragX;
    public float dragY;
    public boolean dragging;
    public final Context context;
    public final String caption;
    public final Activity activity;
    public String weekdayText = "";
    public String dayOfMonthText = "";
    public String monthText = "";
    public float textOffsetX;
    public float textY;
    public Typeface typeface;

    public ClockFaceView(Context context, Activity activity, int width, int height, String caption, Typeface typeface, boolean demo) {
        super(context);
        this.context = context;
        this.caption = caption;
        this.activity = activity;
        // Setup runs when at least one dimension is nonzero. With both zero, no paints, path,
        // updater or touch handler are created.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // For example, a width of 400 gives a unit of 10: corner marks with legs of 10, 20 and
            // 30 px, and 30 px text.
            this.unit = width / 40.0f;
            this.typeface = typeface;
            // This value is passed as the vertical offset of drawTextOnPath, so it lowers the text
            // 1.5 units below the line at textY (15 px when the unit is 10).
            this.textOffsetX = (this.unit * 3.0f) / 2.0f;
            this.textY = height / 2.0f;
            this.path = new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // Preview mode shows fixed sample text
            if (demo) {
                this.monthText = "Jun";
                this.weekdayText = "Thu";
                this.dayOfMonthText = "27";
                // Returning skips the posted updater and the touch handler, so the sample text
                // stays fixed.
                return;
            }
            new Handler().postDelayed(new DateFieldsRunnable(this), 350L);
            // The touch handler gets the same integer dimensions that the view was built with.
            setOnTouchListener(new WeatherTouchHandler(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * refresh() leaves the fields unchanged; here they are updated by the DateFieldsRunnable that
     * scheduleRefresh posts.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DateFieldsRunnable(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle path built next is drawn twice: first filled with this color, then stroked
        // with the color set from the "#" builder.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.caption, this.paint);
        // The half-unit stroke width applies to the outline stroke drawn below.
        this.paint.setStrokeWidth(this.unit / 2.0f);
        this.paint.setStyle(Paint.Style.FILL);
        // Traces the view bounds (0,0), (0,height), (width,height), (width,0) as one closed
        // rectangle.
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo(0.0f, this.height);
        this.path.lineTo(this.width, this.height);
        this.path.lineTo(this.width, 0.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.caption, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(this.path, this.paint);
        // Diagonal hatch marks in each corner
        this.paint.setStrokeWidth(this.unit / 4.0f);
        this.path.reset();
        // Each top-left mark joins (0, k·unit) to (k·unit, 0) for k = 1, 2, 3, so a unit of 10
        // gives legs of 10, 20 and 30 px.
        this.path.moveTo(0.0f, this.unit);
        this.path.lineTo(this.unit, 0.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(0.0f, this.unit * 2.0f);
        this.path.lineTo(this.unit * 2.0f, 0.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(0.0f, this.unit * 3.0f);
        this.path.lineTo(this.unit * 3.0f, 0.0f);
        canvas.drawPath(this.path, this.paint);
        // The top-right mark mirrors the top-left one, running from (width, unit) to (width −
        // unit, 0).
        this.path.moveTo(this.width, this.unit);
        this.path.lineTo(this.width - this.unit, 0.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width, this.unit * 2.0f);
        ViewHelper.lineToScaledX(this.unit, 2.0f, this.width, this.path, 0.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width, this.unit * 3.0f);
        ViewHelper.lineToScaledX(this.unit, 3.0f, this.width, this.path, 0.0f);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // The bottom-left marks join (0, height − k·unit) to (k·unit, height); the bottom-right
        // marks mirror them from x = width.
        this.path.moveTo(0.0f, this.height - this.unit);
        this.path.lineTo(this.unit, this.height);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unit, 2.0f, this.height, this.path, 0.0f);
        this.path.lineTo(this.unit * 2.0f, this.height);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unit, 3.0f, this.height, this.path, 0.0f);
        this.path.lineTo(this.unit * 3.0f, this.height);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width, this.height - this.unit);
        this.path.lineTo(this.width - this.unit, this.height);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unit, 2.0f, this.height, this.path, this.width);
        this.path.lineTo(this.width - (this.unit * 2.0f), this.height);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        AngleMath.moveToInsetY(this.unit, 3.0f, this.height, this.path, this.width);
        this.path.lineTo(this.width - (this.unit * 3.0f), this.height);
        canvas.drawPath(this.path, this.paint);
        // The text size is 3 units, e.g. 30 px for a width of 400.
        this.textPaint.setTextSize(this.unit * 3.0f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(this.typeface);
        this.path.reset();
        // The text path starts at (0, textY), and WaveMath.lineToNewBuilder receives the same
        // path, width and textY.
        this.path.moveTo(0.0f, this.textY);
        // The returned builder gets the day, two spaces, the weekday, three spaces and the month,
        // e.g. "27  Thu   Jun", centered along the path.
        canvas.drawTextOnPath(WaveMath.lineToNewBuilder(this.path, this.width, this.textY).append(this.dayOfMonthText).append("  ").append(this.weekdayText).append("   ").append(this.monthText).toString(), this.path, 0.0f, this.textOffsetX, this.textPaint);
    }
}
