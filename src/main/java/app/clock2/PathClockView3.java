/*
 * Draws a clock face from three shapes built in turn on one reusable Path, with the current time
 * written across the middle. The constructor sizes everything from a unit of one fortieth of the
 * shorter side. Outside button mode it schedules a ClockMinuteTask and installs a
 * GridTouchListener, and startUpdates schedules the same task again. onDraw strokes and then fills
 * a left shape and a right shape with its x positions mirrored, in colours built from label. It
 * then fills a centre band with black and writes timeText over it in white.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import java.util.Calendar;

public final class PathClockView3 extends RelativeLayout implements TimeWidget {
    public final Context context;
    public float height;
    /**
     * Passed to every colour builder in onDraw, so it sets the colour of the two side shapes.
     */
    public String label;
    public float touchX;
    public float touchY;
    public boolean touched;
    public boolean longPressed;


    public PathClockView3(Context context, int width, int height, String label, Typeface typeface, boolean button) {
        super(context);
        this.context = context;
        this.label = label;
        // If both sizes are 0, paint, path and unit stay unset and no task or listener is started.
        if (width != 0 || height != 0) {
            this.width = (float) width;
            this.height = (float) height;
            this.typeface = typeface;
            // unit is the shorter side over 40; for example, 400 by 200 gives 5.
            if (width < height) {
                this.unit = this.width / 40.0f;
            } else {
                this.unit = this.height / 40.0f;
            }
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            // Button mode shows a fixed 10:21 and starts no updates or touch handling.
            if (button) {
                this.timeText = "10:21";
            } else {
                // new Handler() binds to the calling thread's Looper, so the task runs on that
                // thread after 350 ms.
                new Handler().postDelayed(new ClockMinuteTask(this), 350L);
                setOnTouchListener(new GridTouchListener(this, context, width, height));
            }
        }
    }

    public float width;
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public Calendar calendar;

    public float unit;
    public String timeText = "";
    public String hourText = "";


    @Override
    public void refreshTime() {

    }

    @Override
    public void startUpdates() {
        // Posts one more ClockMinuteTask 350 ms later on the calling thread's Looper.
        new Handler().postDelayed(new ClockMinuteTask(this), 350L);
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        // onDraw applies the typeface to the paint, so invalidate is enough to show it.
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        // The stroke is half a unit wide, 2.5 px when unit is 5.
        this.paint.setStrokeWidth(this.unit / 2.0f);
        this.paint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.paint);
        this.path.reset();
        // The left shape runs through explicit points (8u, h/2), (11.5u, 14u), (24u, 14u), (29u,
        // 6u), (9u, 6u) and (u, h/2), where u is the unit.
        this.path.moveTo(this.unit * 8.0f, this.height / 2.0f);
        this.path.lineTo((this.unit * 11.0f) + (this.unit / 2.0f), this.unit * 14.0f);
        this.path.lineTo(this.unit * 24.0f, this.unit * 14.0f);
        this.path.lineTo(this.unit * 29.0f, this.unit * 6.0f);
        this.path.lineTo(this.unit * 9.0f, this.unit * 6.0f);
        this.path.lineTo(this.unit, this.height / 2.0f);
        Path path = this.path;
        float measure = this.unit;
        float rowFactor = 6.0F;
        float extent = this.height;
        float columnFactor = 9.0F;
        // The four helper calls pass x values 9u, 29u, 24u and 11.5u, which are the upper points
        // in reverse order, each with its row factor and the height.
        ViewHelper.lineToScaledY(measure, rowFactor, extent, path, measure * columnFactor);
        path = this.path;
        measure = this.unit;
        columnFactor = 29.0F;
        ViewHelper.lineToScaledY(measure, 6.0F, this.height, path, measure * columnFactor);
        path = this.path;
        measure = this.unit;
        rowFactor = 14.0F;
        ViewHelper.lineToScaledY(measure, rowFactor, this.height, path, measure * 24.0F);
        path = this.path;
        measure = this.unit;
        extent = this.height;
        columnFactor = 11.0F;
        // rowFactor still holds 14 from the previous call. columnFactor is now 11, and that value
        // is reused for the right shape below.
        ViewHelper.lineToScaledY(measure, rowFactor, extent, path, (columnFactor * measure) + (measure / 2.0f));
        this.path.close();
        // Each side shape is stroked with the colour from the # builder, then filled over the same
        // path with the colour from the #4D builder, before the path is reset.
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.paint);
        this.path.reset();
        // The right shape uses the same offsets measured from the right edge: width minus 8u, 24u,
        // 29u, 9u and u.
        this.path.moveTo(this.width - (this.unit * 8.0f), this.height / 2.0f);
        measure = this.width;
        extent = this.unit;
        // columnFactor is still 11 here, carried over from the left shape, and extent holds the
        // unit.
        this.path.lineTo(ViewUtils2.subtractQuotientSum(extent, 2.0f, columnFactor * extent, measure), this.unit * 14.0f);
        this.path.lineTo(this.width - (this.unit * 24.0f), this.unit * 14.0f);
        this.path.lineTo(this.width - (this.unit * 29.0f), this.unit * 6.0f);
        this.path.lineTo(this.width - (this.unit * 9.0f), this.unit * 6.0f);
        this.path.lineTo(this.width - this.unit, this.height / 2.0f);
        path = this.path;
        float span = this.width;
        measure = this.unit;
        ViewHelper.lineToScaledY(measure, 6.0f, this.height, path, span - (9.0f * measure));
        path = this.path;
        span = this.width;
        measure = this.unit;
        ViewHelper.lineToScaledY(measure, 6.0f, this.height, path, span - (29.0f * measure));
        path = this.path;
        span = this.width;
        measure = this.unit;
        ViewHelper.lineToScaledY(measure, 14.0f, this.height, path, span - (24.0f * measure));
        path = this.path;
        span = this.width;
        measure = this.unit;
        ViewHelper.lineToScaledY(measure, 14.0f, this.height, path, ViewUtils2.subtractQuotientSum(measure, 2.0f, 11.0f * measure, span));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, this.paint);
        this.path.reset();
        // The centre band runs from (14u, h/2) to (19.5u, 10u), across to the point computed from
        // width, down to (width minus 14u, h/2), and back through two helper calls with row factor
        // 10.
        this.path.moveTo(this.unit * 14.0f, this.height / 2.0f);
        this.path.lineTo((this.unit * 19.0f) + (this.unit / 2.0f), this.unit * 10.0f);
        measure = this.width;
        span = this.unit;
        this.path.lineTo(ViewUtils2.subtractQuotientSum(span, 2.0f, 19.0f * span, measure), this.unit * 10.0f);
        this.path.lineTo(this.width - (this.unit * 14.0f), this.height / 2.0f);
        path = this.path;
        span = this.width;
        measure = this.unit;
        ViewHelper.lineToScaledY(measure, 10.0f, this.height, path, ViewUtils2.subtractQuotientSum(measure, 2.0f, 19.0f * measure, span));
        path = this.path;
        span = this.unit;
        ViewHelper.lineToScaledY(span, 10.0f, this.height, path, (span * 19.0f) + (span / 2.0f));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Style.FILL);
        // The band is filled black after its outline is stroked, which gives the white time text a
        // dark backing.
        this.paint.setColor(Color.BLACK);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Style.FILL_AND_STROKE);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextAlign(Align.CENTER);
        // The text size is a tenth of the width, 40 for width 400. The baseline runs from width/4
        // to 3width/4 at mid-height, which is 100 to 300 for width 400.
        this.paint.setTextSize(this.width / 10.0f);
        this.path.reset();
        this.path.moveTo(this.width / 4.0f, this.height / 2.0f);
        this.path.lineTo(this.width - (this.width / 4.0f), this.height / 2.0f);
        // With centre alignment the text is centred on that line and shifted down by width/22,
        // about 18 px for width 400.
        canvas.drawTextOnPath(this.timeText, this.path, 0.0f, this.width / 22.0f, this.paint);
    }




}
