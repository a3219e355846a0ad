/*
 * Draws a weather panel: six day columns in two rows of three, the current temperature with city
 * and condition in the middle, two ringed badges for C and F, and twelve angled accent lines
 * ending in dots. The constructor derives every position and size from the width and height once,
 * and onDraw only reads those fields and the text fields. In preview mode the text fields get
 * sample values. Otherwise a TemperatureRefresher3 is posted after 350 ms and a SlideTouchListener
 * is attached, and refresh posts another refresher the same way.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;


public final class ForecastWidget3 extends RelativeLayout implements Refreshable {
    public final AppPrefs listener;
    public final Context context;
    public Typeface typeface;
    /**
     * Float copies of the constructor sizes; every layout field below is derived from them.
     */
    public float width;
    public float height;
    /**
     * One sixtieth of the width; text sizes, dot radius, stroke widths and several offsets are
     * multiples of it. With a width of 720 it is 12, giving text sizes 24, 36 and 48 and a dot
     * radius of 6.
     */
    public float baseUnit;
    public float smallTextSize;
    public float bigTextSize;
    public float largeTextSize;
    public float dotRadius;
    public float centerX;
    public float columnOffset;
    public float circleX;
    public float dotSpacing;
    public float arrowWidth;
    public float ringRadius;
    public float centerY;
    public float dotRowY;
    public float lineOffset;
    public float arrowY;
    public float textOffset;
    public float columnStep;
    public float dayWidth;
    public float startX;
    public float row1Y;
    public float row2Y;
    public float touchY;
    public float touchX;
    public boolean scrolled;
    public boolean longPressFired;
    public Paint paint;
    /**
     * Accent color text; each draw hands it to ViewHelper together with a builder that starts with
     * "#".
     */
    public String colorHex = "";
    public Path path;
    public Paint textPaint;
    /**
     * Empty strings draw nothing, so the day columns and center lines stay blank until these are
     * assigned.
     */
    public String monLabel = "";
    public String tueLabel = "";
    public String wedLabel = "";
    public String thuLabel = "";
    public String friLabel = "";
    public String satLabel = "";
    public String monTemp = "";
    public String tueTemp = "";
    public String wedTemp = "";
    public String thuTemp = "";
    public String friTemp = "";
    public String satTemp = "";
    public String unit = "";
    public String currentTemp = "";
    public String city = "";
    public String condition = "";

    public ForecastWidget3(Context context, int width, int height, String colorHex, Typeface typeface, boolean demo, AppPrefs listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.typeface = typeface;
        // The int sizes are promoted for this comparison. When both are zero nothing below runs,
        // so the metrics stay 0, paint, path and textPaint are not created, and no refresher or
        // touch listener is set.
        if (width != 0.0F || height != 0.0F) {
            this.width = (float) width;
            this.height = (float) height;
            // Worked example at 720 by 360: baseUnit 12, centerX 360, columnOffset 144, circleX
            // 120, dotSpacing 80, arrowWidth 60, ringRadius 45, centerY 180, dotRowY 72,
            // lineOffset 40, arrowY 22.5, textOffset 20.
            this.baseUnit = this.width / 60.0F;
            this.colorHex = colorHex;
            this.typeface = typeface;
            this.smallTextSize = this.baseUnit * 2.0F;
            this.bigTextSize = this.baseUnit * 3.0F;
            this.largeTextSize = this.baseUnit * 4.0F;
            this.dotRadius = this.baseUnit / 2.0F;
            this.centerX = this.width / 2.0F;
            this.columnOffset = this.width / 5.0F;
            this.circleX = this.width / 6.0F;
            this.dotSpacing = this.width / 9.0F;
            this.arrowWidth = this.width / 12.0F;
            this.ringRadius = this.width / 16.0F;
            this.centerY = this.height / 2.0F;
            this.dotRowY = this.height / 5.0F;
            this.lineOffset = this.height / 9.0F;
            this.arrowY = this.height / 16.0F;
            this.textOffset = this.height / 18.0F;
            // Horizontal distance between day columns: a third of the width minus the small text
            // size, 240 - 24 = 216 at width 720.
            this.columnStep = this.width / 3.0F - this.smallTextSize;
            this.dayWidth = this.width / 7.0F;
            this.startX = this.width / 8.0F;
            // Baseline of the top row of days, 360 / 7 - 6 ≈ 45.4 at 720 by 360; the bottom row
            // below comes to 270 + 40 - 12 = 298.
            this.row1Y = this.height / 7.0F - this.dotRadius;
            this.row2Y = 3.0F * this.height / 4.0F + this.lineOffset - this.baseUnit;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStyle(Paint.Style.FILL);
            // With center alignment, drawTextOnPath centers each string on the midpoint of its
            // path, which is how the columns and center lines are placed.
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setTextSize(this.bigTextSize);
            if (demo) {
                // Preview mode shows sample values
                this.monLabel = "Mon";
                this.tueLabel = "Tue";
                this.wedLabel = "Wed";
                this.thuLabel = "Thu";
                this.friLabel = "Fri";
                this.satLabel = "Sat";
                this.unit = "C";
                this.city = "New York";
                this.condition = "Clear";
                // The unit is assigned first because every sample temperature string appends it.
                this.currentTemp = ViewHelper.newBuilder("7°").append(this.unit).toString();
                this.monTemp = ViewHelper.newBuilder("2-8°").append(this.unit).toString();
                this.tueTemp = ViewHelper.newBuilder("5-10°").append(this.unit).toString();
                this.wedTemp = ViewHelper.newBuilder("11-16°").append(this.unit).toString();
                this.thuTemp = ViewHelper.newBuilder("4-9°").append(this.unit).toString();
                this.friTemp = ViewHelper.newBuilder("7-15°").append(this.unit).toString();
                this.satTemp = ViewHelper.newBuilder("3-12°").append(this.unit).toString();
            } else {
                Handler handler = new Handler();
                TemperatureRefresher3 updater = new TemperatureRefresher3(this);
                // The first data load runs 350 ms after construction; refresh uses the same delay.
                handler.postDelayed(updater, 350L);
                // Touch handling is attached only outside preview mode.
                OnTouchListener SlideTouch = new SlideTouchListener(this, context, this.width, this.height);
                this.setOnTouchListener(SlideTouch);
            }
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // invalidate only schedules a redraw; onDraw applies the stored typeface to textPaint.
        invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        // A new Handler and refresher are created on each call, so repeated calls each post their
        // own update.
        Handler handler = new Handler();
        TemperatureRefresher3 updater = new TemperatureRefresher3(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The style and stroke set here carry into all twelve accent polylines below, because
        // paint is shared and is not changed again until the disks.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.baseUnit / 3.0F);
        // The accent color is set here for the lines and set again before the rings and dots,
        // because the disk fill replaces it.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.path.reset();
        // Each polyline starts at an anchor x at height arrowY, runs arrowWidth sideways, then
        // slants out to dotSpacing from the anchor at dotRowY. The anchors are columnOffset,
        // centerX and width - columnOffset, each with a left and a right branch. At width 720 the
        // first runs from x 144 to 204 at y 22.5, then to 224 at y 72.
        this.path.moveTo(this.columnOffset, this.arrowY);
        this.path.lineTo(this.columnOffset + this.arrowWidth, this.arrowY);
        this.path.lineTo(this.columnOffset + this.dotSpacing, this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.columnOffset, this.arrowY);
        this.path.lineTo(this.columnOffset - this.arrowWidth, this.arrowY);
        this.path.lineTo(this.columnOffset - this.dotSpacing, this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.centerX, this.arrowY);
        this.path.lineTo(this.centerX - this.arrowWidth, this.arrowY);
        this.path.lineTo(this.centerX - this.dotSpacing, this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.centerX, this.arrowY);
        this.path.lineTo(this.centerX + this.arrowWidth, this.arrowY);
        this.path.lineTo(this.centerX + this.dotSpacing, this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - this.columnOffset, this.arrowY);
        this.path.lineTo(this.width - this.columnOffset - this.arrowWidth, this.arrowY);
        this.path.lineTo(this.width - this.columnOffset - this.dotSpacing, this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - this.columnOffset, this.arrowY);
        this.path.lineTo(this.width - this.columnOffset + this.arrowWidth, this.arrowY);
        this.path.lineTo(this.width - this.columnOffset + this.dotSpacing, this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // The same six shapes mirrored vertically: y values are measured up from the bottom edge.
        this.path.moveTo(this.columnOffset, this.height - this.arrowY);
        this.path.lineTo(this.columnOffset + this.arrowWidth, this.height - this.arrowY);
        this.path.lineTo(this.columnOffset + this.dotSpacing, this.height - this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.columnOffset, this.height - this.arrowY);
        this.path.lineTo(this.columnOffset - this.arrowWidth, this.height - this.arrowY);
        this.path.lineTo(this.columnOffset - this.dotSpacing, this.height - this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.centerX, this.height - this.arrowY);
        this.path.lineTo(this.centerX - this.arrowWidth, this.height - this.arrowY);
        this.path.lineTo(this.centerX - this.dotSpacing, this.height - this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.centerX, this.height - this.arrowY);
        this.path.lineTo(this.centerX + this.arrowWidth, this.height - this.arrowY);
        this.path.lineTo(this.centerX + this.dotSpacing, this.height - this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - this.columnOffset, this.height - this.arrowY);
        this.path.lineTo(this.width - this.columnOffset - this.arrowWidth, this.height - this.arrowY);
        this.path.lineTo(this.width - this.columnOffset - this.dotSpacing, this.height - this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo(this.width - this.columnOffset, this.height - this.arrowY);
        this.path.lineTo(this.width - this.columnOffset + this.arrowWidth, this.height - this.arrowY);
        this.path.lineTo(this.width - this.columnOffset + this.dotSpacing, this.height - this.dotRowY);
        canvas.drawPath(this.path, this.paint);
        // The text color is reset on each draw because the C/F block at the end leaves textPaint
        // in the accent color.
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(this.smallTextSize);
        // The typeface is applied on every draw, so a call to setTypeface takes effect at the next
        // redraw.
        this.textPaint.setTypeface(this.typeface);
        this.path.reset();
        // A day path spans startX to startX + dayWidth, and center alignment puts the text at its
        // midpoint, 90 + 102.9 / 2 ≈ 141 at width 720. The next columns shift by columnStep to
        // about 357 and 573.
        this.path.moveTo(this.startX, this.row1Y);
        this.path.lineTo(this.startX + this.dayWidth, this.row1Y);
        canvas.drawTextOnPath(this.monLabel, this.path, 0.0F, 0.0F, this.textPaint);
        // The temperature is drawn bigTextSize below the label on the same path, while still using
        // smallTextSize.
        canvas.drawTextOnPath(this.monTemp, this.path, 0.0F, this.bigTextSize, this.textPaint);
        this.path.reset();
        this.path.moveTo(this.startX + this.columnStep, this.row1Y);
        this.path.lineTo(this.startX + this.columnStep + this.dayWidth, this.row1Y);
        canvas.drawTextOnPath(this.tueLabel, this.path, 0.0F, 0.0F, this.textPaint);
        canvas.drawTextOnPath(this.tueTemp, this.path, 0.0F, this.bigTextSize, this.textPaint);
        this.path.reset();
        this.path.moveTo(this.startX + this.columnStep * 2.0F, this.row1Y);
        this.path.lineTo(this.startX + this.columnStep * 2.0F + this.dayWidth, this.row1Y);
        canvas.drawTextOnPath(this.wedLabel, this.path, 0.0F, 0.0F, this.textPaint);
        canvas.drawTextOnPath(this.wedTemp, this.path, 0.0F, this.bigTextSize, this.textPaint);
        this.path.reset();
        this.path.moveTo(this.startX, this.row2Y);
        this.path.lineTo(this.startX + this.dayWidth, this.row2Y);
        canvas.drawTextOnPath(this.thuLabel, this.path, 0.0F, 0.0F, this.textPaint);
        canvas.drawTextOnPath(this.thuTemp, this.path, 0.0F, this.bigTextSize, this.textPaint);
        this.path.reset();
        this.path.moveTo(this.startX + this.columnStep, this.row2Y);
        this.path.lineTo(this.startX + this.columnStep + this.dayWidth, this.row2Y);
        canvas.drawTextOnPath(this.friLabel, this.path, 0.0F, 0.0F, this.textPaint);
        canvas.drawTextOnPath(this.friTemp, this.path, 0.0F, this.bigTextSize, this.textPaint);
        this.path.reset();
        this.path.moveTo(this.startX + this.columnStep * 2.0F, this.row2Y);
        this.path.lineTo(this.startX + this.columnStep * 2.0F + this.dayWidth, this.row2Y);
        canvas.drawTextOnPath(this.satLabel, this.path, 0.0F, 0.0F, this.textPaint);
        canvas.drawTextOnPath(this.satTemp, this.path, 0.0F, this.bigTextSize, this.textPaint);
        this.textPaint.setColor(Color.WHITE);
        // The largest size applies only to the current temperature; it is set back to bigTextSize
        // before the city and condition.
        this.textPaint.setTextSize(this.largeTextSize);
        this.path.reset();
        // The center path spans centerX ± columnOffset, so the center texts are centered on
        // centerX. The current temperature baseline is centerY + baseUnit, 192 at 720 by 360.
        this.path.moveTo(this.centerX - this.columnOffset, this.centerY);
        this.path.lineTo(this.centerX + this.columnOffset, this.centerY);
        canvas.drawTextOnPath(this.currentTemp, this.path, 0.0F, this.baseUnit, this.textPaint);
        this.textPaint.setTextSize(this.bigTextSize);
        this.path.reset();
        this.path.moveTo(this.centerX - this.columnOffset, this.centerY - this.lineOffset);
        this.path.lineTo(this.centerX + this.columnOffset, this.centerY - this.lineOffset);
        // The city is offset by baseUnit - textOffset from centerY - lineOffset, 180 - 40 + 12 -
        // 20 = 132 at 720 by 360. The condition below lands at 180 + 40 + 12 + 20 = 252.
        canvas.drawTextOnPath(this.city, this.path, 0.0F, this.baseUnit - this.textOffset, this.textPaint);
        this.path.reset();
        this.path.moveTo(this.centerX - this.columnOffset, this.centerY + this.lineOffset);
        this.path.lineTo(this.centerX + this.columnOffset, this.centerY + this.lineOffset);
        canvas.drawTextOnPath(this.condition, this.path, 0.0F, this.baseUnit + this.textOffset, this.textPaint);
        this.paint.setStyle(Paint.Style.FILL);
        // The semi-transparent black disks are filled before the rings are stroked, so the rings
        // sit on top of them.
        this.paint.setColor(Color.parseColor("#BF000000"));
        // The disk radius is baseUnit + ringRadius, 12 + 45 = 57 at width 720, centered at x 120
        // and 600.
        canvas.drawCircle(this.circleX, this.centerY, this.baseUnit + this.ringRadius, this.paint);
        canvas.drawCircle(this.width - this.circleX, this.centerY, this.baseUnit + this.ringRadius, this.paint);
        this.paint.setStrokeWidth(this.baseUnit / 4.0F);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        canvas.drawCircle(this.circleX, this.centerY, this.baseUnit + this.ringRadius, this.paint);
        // Each badge has two rings: the outer one on the disk edge and an inner one at ringRadius.
        canvas.drawCircle(this.circleX, this.centerY, this.ringRadius, this.paint);
        canvas.drawCircle(this.width - this.circleX, this.centerY, this.baseUnit + this.ringRadius, this.paint);
        canvas.drawCircle(this.width - this.circleX, this.centerY, this.ringRadius, this.paint);
        // Highlight the active temperature unit
        if ("C".equalsIgnoreCase(this.unit)) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.textPaint);
            canvas.drawText("C", this.circleX, this.centerY + this.baseUnit, this.textPaint);
            this.textPaint.setColor(Color.WHITE);
            canvas.drawText("F", this.width - this.circleX, this.centerY + this.baseUnit, this.textPaint);
        } else {
            this.textPaint.setColor(Color.WHITE);
            canvas.drawText("C", this.circleX, this.centerY + this.baseUnit, this.textPaint);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.textPaint);
            canvas.drawText("F", this.width - this.circleX, this.centerY + this.baseUnit, this.textPaint);
        }

        // The dots are filled in the accent color at the outer end of each slanted line,
        // ±dotSpacing around each anchor, at dotRowY and height - dotRowY. They are drawn last so
        // they cover the line ends.
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        canvas.drawCircle(this.width - this.columnOffset + this.dotSpacing, this.height - this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.width - this.columnOffset - this.dotSpacing, this.height - this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.centerX + this.dotSpacing, this.height - this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.centerX - this.dotSpacing, this.height - this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.columnOffset - this.dotSpacing, this.height - this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.columnOffset + this.dotSpacing, this.height - this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.width - this.columnOffset + this.dotSpacing, this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.width - this.columnOffset - this.dotSpacing, this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.centerX + this.dotSpacing, this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.centerX - this.dotSpacing, this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.columnOffset - this.dotSpacing, this.dotRowY, this.dotRadius, this.paint);
        canvas.drawCircle(this.columnOffset + this.dotSpacing, this.dotRowY, this.dotRadius, this.paint);
    }
}
