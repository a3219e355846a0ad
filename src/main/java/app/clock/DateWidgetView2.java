/*
 * Draws a date panel with three parts: a long stepped outline across the view, a black disc at the
 * left edged by a thick partial ring and a thin full ring with the day number inside, and the
 * year, month and weekday as centred text to its right. Sizes are final integers computed once in
 * the constructor, mostly multiples of unit = width/60. onDraw reuses one Path for every line and
 * text baseline, one Paint for the shapes and a separate TextPaint for the text. Outside preview
 * mode the constructor posts a delayed DateInfoRefresher and attaches a touch listener whose
 * callbacks share the touch fields, and scheduleRefresh posts another refresher.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;


/**
 * Geometry is fixed from the constructor's width and height; a later size change does not move
 * anything drawn.
 */
public final class DateWidgetView2 extends RelativeLayout implements Refreshable {

    public final int width;
    public final int height;

    /**
     * Y of the outline's first, leftmost step: 30 for a height of 300.
     */
    public final int tenthHeight;
    /**
     * X where the outline leaves its top step and starts slanting down: 40 for a width of 600.
     */
    public final int dayX;
    public final int halfHeight;
    public final int thirdWidth;
    /**
     * Y of the day-number baseline path before its upward vOffset.
     */
    public final int baseY;
    /**
     * Three quarters of the height, used as the weekday baseline path: 225 for a height of 300.
     */
    public final int quarterHeightPlusHalf;
    public final int sixthWidth;
    public final int lowerY;
    public final int unitTimes4;

    public final int unitEight;
    public final int halfHeightMinusUnit;
    /**
     * Upper and lower steps at the right end of the outline, 5 units and half a unit above the
     * middle: 100 and 145 for 600 x 300.
     */
    public final int upperY;
    public final int midY;
    public final int unitTwice;

    public final int fifthWidth;
    /**
     * Integer width/60, so widths under 60 give 0 and strokes, radii and text sizes collapse. A
     * width of 600 gives 10.
     */
    public final int unit;

    public final int thirdHeight;
    public final int halfWidth;
    public Typeface typeface;
    public float touchDownY;
    public boolean pressed;
    public boolean moved;
    public float touchDownX;
    public String weekdayText;
    public String monthText;
    public String yearText;
    public String dayNumberText;

    public final RectF arcBounds;

    public final Path path;
    /**
     * Used only for text, so text settings never disturb the stroke and fill state of paint.
     */
    public final TextPaint textPaint;
    public final Paint paint;

    /**
     * Colour key passed to ViewHelper for the outline, arc and ring.
     */
    public String label;

    /**
     * previewMode fills sample text and skips both the refresher and the touch listener.
     */
    public DateWidgetView2(Context context, Activity launcherActivity,
            int width, int height, String labelColor, Typeface typeface,
            boolean previewMode) {
        super(context);
        this.weekdayText = "";
        this.monthText = "";
        this.yearText = "";
        this.dayNumberText = "";
        this.label = labelColor;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.unit = width / 60;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.tenthHeight = height / 10;
        this.dayX = width / 15;
        this.halfHeight = height / 2;
        this.halfHeightMinusUnit = this.halfHeight - this.unit;
        this.thirdWidth = width / 3;
        this.unitTimes4 = this.unit * 4;
        this.midY = this.unitTimes4 + this.halfHeight;
        this.halfWidth = width / 2;
        this.unitTwice = this.unit * 2;
        this.unitEight = this.unit * 8;
        this.fifthWidth = width / 5;
        this.lowerY = this.halfHeight - (this.unit / 2);
        this.upperY = this.halfHeight - (this.unit * 5);
        this.thirdHeight = height / 3;
        this.sixthWidth = width / 6;
        this.quarterHeightPlusHalf = (height / 4) + this.halfHeight;
        this.baseY = this.halfHeight;
        this.arcBounds = new RectF();
        this.path = new Path();

        if (previewMode) {
            this.weekdayText = "Monday";
            this.monthText = "October";
            this.dayNumberText = "26";
            this.yearText = "2010";
        } else {
            // The no-argument Handler ties the refresh to the constructing thread's Looper, so
            // this has to run on a Looper thread.
            Handler handler = new Handler();
            DateInfoRefresher refresher = new DateInfoRefresher(this);
            // reads the shared entry list before scheduling the refresh
            // The text fields stay empty until this first refresh runs 350 ms later on this
            // thread's Looper.
            handler.postDelayed(refresher, 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    DateWidgetView2.this.pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // The listener calls this when the finger moves; moved keeps it for the up
                    // event.
                    DateWidgetView2.this.moved = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                    // ACTION_DOWN: stores the point that all three region tests use, and clears
                    // flags left from the previous gesture.
                    case 0:
                        DateWidgetView2.this.touchDownX = event.getX();
                        DateWidgetView2.this.touchDownY = event.getY();
                        DateWidgetView2.this.pressed = false;
                        DateWidgetView2.this.moved = false;
                        break;
                    case 1:
                        float upX = event.getX();
                        float upY = event.getY();
                        // The three regions can overlap. A tap between sixthWidth and halfWidth,
                        // and between halfHeight and halfHeight + 3 units, meets both the year and
                        // month tests, so the month test is skipped when the year test passes.
                        // For 600 x 300 the y ranges are year 100..180, month 150..210
                        // and weekday 225..250.
                        if (LauncherUtils.isTapGesture(DateWidgetView2.this.touchDownX, upX,
                                DateWidgetView2.this.touchDownY, upY,
                                DateWidgetView2.this.pressed,
                                DateWidgetView2.this.moved)) {
                            // year area
                            if (DateWidgetView2.this.touchDownX > width / 8.0f
                                    && DateWidgetView2.this.touchDownX < DateWidgetView2.this.halfWidth
                                    && DateWidgetView2.this.touchDownY > DateWidgetView2.this.thirdHeight
                                    && DateWidgetView2.this.touchDownY < DateWidgetView2.this.unit * 3
                                            + DateWidgetView2.this.halfHeight) {
                                // For a width of 600 the x ranges are year 75..300, month 100..300
                                // and weekday 100..400. The weekday test is a separate if, so it
                                // is still checked after a year or month hit; with 600 x 300 its y
                                // range does not meet the others.
                                LauncherUtils.openCalendar(context,
                                        launcherActivity);
                            }
                            // month area
                            else if (DateWidgetView2.this.touchDownX > DateWidgetView2.this.sixthWidth
                                    && DateWidgetView2.this.touchDownX < DateWidgetView2.this.halfWidth
                                    && DateWidgetView2.this.touchDownY > DateWidgetView2.this.halfHeight
                                    && DateWidgetView2.this.touchDownY < DateWidgetView2.this.unit * 6
                                            + DateWidgetView2.this.halfHeight) {
                                LauncherUtils.openCalendar(context,
                                        launcherActivity);
                            }
                            // weekday area
                            if (DateWidgetView2.this.touchDownX > DateWidgetView2.this.sixthWidth
                                    && DateWidgetView2.this.touchDownX < DateWidgetView2.this.halfWidth
                                            + DateWidgetView2.this.sixthWidth
                                    && DateWidgetView2.this.touchDownY > height / 4.0f
                                            + DateWidgetView2.this.halfHeight
                                    && DateWidgetView2.this.touchDownY < DateWidgetView2.this.halfHeight
                                            + DateWidgetView2.this.thirdHeight) {
                                LauncherUtils.openCalendar(context,
                                        launcherActivity);
                            }
                        }
                        // The switch has no default, so every other action passes through with no
                        // effect.
                        break;
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        // onDraw copies the typeface into textPaint, so invalidate() is enough to apply it.
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Does nothing; refreshes come only from the posted DateInfoRefresher.
     */
    @Override
    public final void refresh() {
    }

    /**
     * Each call posts its own runnable after 350 ms, so repeated calls queue repeated refreshes.
     */
    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        DateInfoRefresher refresher = new DateInfoRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Outline stroke at a quarter unit, coloured from the label.
        this.paint.setStrokeWidth(((float) this.unit) / 4.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        Paint outlinePaint = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, outlinePaint);
        // Open stepped polyline. For 600 x 300 it runs (0,30) (40,30) (70,140) (240,140) (270,190)
        // (320,190) (340,230) (400,230) (420,190) (470,190) (495,145) (≈545,145) (570,100)
        // (600,100).
        this.path.reset();
        this.path.moveTo(0.0f, (float) this.tenthHeight);
        this.path.lineTo((float) this.dayX, (float) this.tenthHeight);
        this.path.lineTo((float) (this.dayX + (this.unit * 3)),
                (float) this.halfHeightMinusUnit);
        this.path.lineTo((float) (this.thirdWidth + this.unitTimes4),
                (float) this.halfHeightMinusUnit);
        this.path.lineTo((float) (this.thirdWidth + (this.unit * 7)),
                (float) this.midY);
        this.path.lineTo((float) (this.halfWidth + this.unitTwice),
                (float) this.midY);
        this.path.lineTo((float) (this.halfWidth + this.unitTimes4),
                (float) (this.halfHeight + this.unitEight));
        this.path.lineTo((float) (this.width - this.thirdWidth),
                (float) (this.halfHeight + this.unitEight));
        this.path.lineTo((float) ((this.width - this.thirdWidth)
                + this.unitTwice), (float) this.midY);
        this.path.lineTo((float) ((this.width - this.fifthWidth) - this.unit),
                (float) this.midY);
        this.path.lineTo(
                (((float) (this.width - this.fifthWidth)) + (((float) (this.unit * 3)) / 2.0f)),
                (float) this.lowerY);
        this.path.lineTo(this.width - this.width / 11.0f,
                (float) this.lowerY);
        this.path.lineTo(this.width - this.width / 20.0f,
                (float) this.upperY);
        this.path.lineTo((float) this.width, (float) this.upperY);
        canvas.drawPath(this.path, this.paint);
        // This stroke width of one unit also applies to the arc below, because nothing changes it
        // before the arc is drawn.
        this.paint.setStrokeWidth((float) this.unit);
        this.paint.setStyle(Paint.Style.FILL);
        // Black disc centred at (width/8 - unit/4, halfHeight - height/7) with radius 5 units:
        // about (72.5, 107.1) and radius 50 for 600 x 300. It is drawn first so the arc and ring
        // paint over it.
        this.paint.setColor(Color.BLACK);
        canvas.drawCircle((((float) this.width) / 8.0f) - (((float) this.unit) / 4.0f),
                ((float) this.halfHeight) - (((float) this.height) / 7.0f),
                (float) (this.unit * 5), this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        Paint arcPaint = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, arcPaint);
        // The bounds are the disc's bounding square, so the arc follows the disc's edge.
        this.arcBounds.set((((float) this.width) / 8.0f)
                - (((float) this.unit) / 4.0f)
                - ((float) (this.unit * 5)),
                ((float) this.halfHeight) - (((float) this.height) / 7.0f)
                        - ((float) (this.unit * 5)),
                (((float) (this.unit * 5)) + ((((float) this.width) / 8.0f) - (((float) this.unit) / 4.0f))),
                (((float) this.halfHeight) - (((float) this.height) / 7.0f))
                        + ((float) (this.unit * 5)));
        // Runs clockwise from 25° to 265°, through the bottom and left, leaving a 120° gap across
        // the top right.
        canvas.drawArc(this.arcBounds, 25.0f, 240.0f, false, this.paint);
        // Thin full ring at the same centre and radius, drawn over the arc.
        this.paint.setStrokeWidth(((float) this.unit) / 6.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        Paint ringPaint = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, ringPaint);
        canvas.drawCircle((((float) this.width) / 8.0f) - (((float) this.unit) / 4.0f),
                ((float) this.halfHeight) - (((float) this.height) / 7.0f),
                (float) (this.unit * 5), this.paint);
        this.paint.setStrokeWidth(((float) this.unit) / 4.0f);
        this.paint.setStyle(Paint.Style.STROKE);

        // CENTER alignment centres each string on the midpoint of its path.
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize((float) (this.unit * 3));
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        // Year baseline path 100..300 at y 100 for 600 x 300; the one-unit vOffset puts the
        // baseline at y 110, centred on x 200.
        this.path.moveTo((float) this.sixthWidth, (float) this.thirdHeight);
        this.path.lineTo((float) this.halfWidth, (float) this.thirdHeight);
        canvas.drawTextOnPath(this.yearText, this.path, 0.0f, (float) this.unit,
                this.textPaint);
        this.path.reset();
        this.path.moveTo((float) this.sixthWidth, (float) this.halfHeight);
        this.path.lineTo((float) this.halfWidth, (float) this.halfHeight);
        // The -2-unit hOffset moves the month's centre left to 180, and the 3-unit vOffset puts
        // its baseline at 180.
        canvas.drawTextOnPath(this.monthText, this.path,
                (float) (-this.unitTwice), (float) (this.unit * 3),
                this.textPaint);
        this.path.reset();
        // Weekday path 100..400 at y 225, so the text is centred on x 250 with its baseline at
        // 245.
        this.path.moveTo((float) this.sixthWidth,
                (float) this.quarterHeightPlusHalf);
        this.path.lineTo((float) (this.sixthWidth + this.halfWidth),
                (float) this.quarterHeightPlusHalf);
        canvas.drawTextOnPath(this.weekdayText, this.path, 0.0f,
                (float) (this.unit * 2), this.textPaint);
        this.path.reset();
        // Day number at 4 units. Its path runs 0..width/4, so the text centres at x 75, near the
        // disc centre. The vOffset of -height/12 lifts the baseline from 150 to 125.
        this.textPaint.setTextSize((float) (this.unit * 4));
        this.path.moveTo(0.0f, (float) this.baseY);
        this.path.lineTo(((float) this.width) / 4.0f, (float) this.baseY);
        canvas.drawTextOnPath(this.dayNumberText, this.path, 0.0f,
                (-(((float) this.height) / 60.0f)) * 5.0f, this.textPaint);
    }
}
