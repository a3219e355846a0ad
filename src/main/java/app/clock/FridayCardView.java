/*
 * Draws a wall-calendar page: a filled header band, a white page region below it, a rounded frame
 * around both and two hanging rings at the top, with month, day and weekday text on top. Sizes
 * come from the width at construction. One Paint and one Path are shared by every section of
 * onDraw, so each section resets the path and overrides the paint settings it depends on; settings
 * it leaves alone carry over from the section before. A live card fills its strings from a
 * CalendarStripTask posted 350 ms after construction, while a preview card keeps fixed sample
 * strings.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import app.wallpaper.WaveMath;

public final class FridayCardView extends RelativeLayout implements Refreshable {
    public float width;
    public float height;
    public float margin;
    public float unit;
    public Typeface typeface;
    public CornerPathEffect cornerEffect;
    public Paint paint;
    public Path path;

    public final Context context;
    public final Activity activity;

    public float touchX;
    public float touchY;
    public String weekdayText = "";
    public String dayText = "";
    public String monthText = "";

    public boolean isTouched;
    public boolean isDragging;

    public FridayCardView(
            Context context,
            int width,
            int height,
            Activity activity,
            boolean preview) {
        super(context);
        this.context = context;
        this.activity = activity;
        // Initializing Values
        if (width != 0 || height != 0) {
            // Entered when at least one size is nonzero. With both sizes zero, paint, path and
            // typeface stay null.
            this.width = width;
            this.height = height;
            // At a width of 300, unit is 10 and margin is 20, and cornerEffect rounds joins with a
            // radius of 20.
            this.unit = this.width / 30;
            this.margin = this.unit * 2;
            // Loaded from the activity's assets, so activity must be non-null here or getAssets
            // throws.
            this.typeface = Typeface.createFromAsset(activity.getAssets(),  "fonts/Alata-Regular.ttf");
            this.cornerEffect = new CornerPathEffect(this.unit * 2);
            // Creating New Paint
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setDither(true);
            this.paint.setStrokeWidth(4);
            this.paint.setTextSize(this.width / 2);
            // onDraw never sets a text alignment, so whatever alignment the paint holds after this
            // call applies to all three strings.
            this.path = WaveMath.newAlignedPath(paint, Paint.Align.CENTER);

            if (preview) {
                this.monthText = "November";
                this.dayText = "22";
                this.weekdayText = "Friday";
            } else {
                Handler handler = new Handler();
                CalendarStripTask task = new CalendarStripTask(this);
                handler.postDelayed(task, 350L);
                // Preview cards skip both the delayed task and the touch listener.
                this.setOnTouchListener(new PanelTouchHandler(this, context, width, height));
            }
        }
    }

    @Override
    public void setTypeface2(Typeface typeface) {}

    @Override
    public void refresh() {}

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        CalendarStripTask task = new CalendarStripTask(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Creating Month Header
        this.paint.setTypeface(this.typeface);
        this.path.reset();
        // The header band spans y from four units down to one third of the height, between the
        // margins.
        this.path.moveTo(this.margin, this.unit * 4);
        this.path.lineTo(this.width - this.margin, this.unit * 4);
        this.path.lineTo(this.width - this.margin, this.height / 3);
        this.path.lineTo(this.margin, this.height / 3);
        this.path.close();
        // Fills without the rounded corners that the frame uses further down.
        this.paint.setPathEffect(null);
        this.paint.setColor(Color.parseColor("#F37168"));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.unit * 2);
        canvas.drawPath(this.path, this.paint);
        // Day Region
        this.path.reset();
        // The page region starts where the header ends; its lower edge comes from
        // ViewHelper.lineToScaledY.
        this.path.moveTo(this.margin, this.height / 3);
        this.path.lineTo(this.width - this.margin, this.height / 3);
        ViewHelper.lineToScaledY(this.unit, 3, this.height, this.path, this.width - this.margin);
        ViewHelper.lineToScaledY(this.unit, 3, this.height, this.path, this.margin);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        // Floor Region
        this.path.reset();
        // The frame outlines the header and page together, down to one margin above the bottom.
        this.path.moveTo(this.margin, this.unit * 4);
        this.path.lineTo(this.width - this.margin, this.unit * 4);
        this.path.lineTo(this.width - this.margin, this.height - this.margin);
        this.path.lineTo(this.margin, this.height - this.margin);
        this.path.close();
        this.paint.setPathEffect(this.cornerEffect);
        this.paint.setColor(Color.parseColor("#C3170B"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.unit * 2);
        canvas.drawPath(this.path, this.paint);
        // Hanging and placement holders
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setPathEffect(null);
        // Rings sit at one quarter and three quarters of the width and run from two to six units
        // down, crossing the frame's top edge at four units.
        canvas.drawLine(this.width / 4, this.unit * 2, this.width / 4, this.unit * 6, this.paint);
        canvas.drawLine(this.width - this.width / 4, this.unit * 2, this.width - this.width / 4, this.unit * 6, this.paint);
        // Month Text
        this.paint.setPathEffect(null);
        // Back to FILL for text; the stroke width does not affect filled glyphs.
        this.paint.setStrokeWidth(4);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(this.width / 7);
        this.path.reset();
        // The month is drawn in white over the header band, with its baseline at one quarter of
        // the height.
        this.path.moveTo(this.unit, this.height / 4);
        this.path.lineTo(this.width - this.unit, this.height / 4);
        canvas.drawTextOnPath(this.monthText, this.path, 0, 0, this.paint);
        // Day Text
        this.paint.setColor(Color.BLACK);
        this.paint.setTextSize(this.width / 3);
        this.path.reset();
        this.path.moveTo(0, this.height * 3 / 5 - this.unit);
        this.path.lineTo(this.width, this.height * 3 / 5 - this.unit);
        // The vertical offset of four units moves the baseline down. At a height of 400 and a unit
        // of 10 it lands at 240 - 10 + 40 = 270.
        canvas.drawTextOnPath(this.dayText, this.path, 0, this.unit * 4, this.paint);
        // Weekday Text
        this.path.reset();
        // The weekday keeps the black fill from the day text and the alignment set in the
        // constructor.
        this.paint.setTextSize(this.width / 8);
        GeometryHelper.moveToOffset(this.height, 7, this.height, this.path, 0);
        WaveMath.lineToDivided(this.height, 7, this.height, this.path, this.width);
        canvas.drawTextOnPath(this.weekdayText, this.path, 0, 0, this.paint);
    }
}
