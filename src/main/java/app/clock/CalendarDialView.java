/*
 * Draws a calendar face made of three parts: a trapezoid tag at the top holding the weekday with
 * the month below it, a day number and an open ring in the lower middle, and three slanted tiles
 * on each side, each with a one-letter weekday. Every size is an integer fixed once in the
 * constructor from width and height. onDraw reuses one Path and one Paint, setting style, stroke
 * width and colour again before each group of shapes. Outside preview mode the constructor posts a
 * delayed ForecastRefresher and attaches a touch listener, and scheduleRefresh posts another
 * refresher. The down, long-press, move and up callbacks share the touch fields, and the up
 * handler reads what the earlier callbacks stored.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Geometry is fixed at construction: a later size change moves nothing, because every coordinate
 * used in onDraw is a final field computed from the constructor's width and height.
 */
public final class CalendarDialView extends RelativeLayout implements Refreshable {
    /**
     * Kept so the right-hand shapes can be mirrored as width - thirdX plus an offset.
     */
    public final int width;
    public final int centerX;
    /**
     * Left tiles hang off thirdX and right tiles off width - thirdX. The two bases always add up
     * to width, so both groups sit symmetrically about centerX, for example 133 and 267 when the
     * width is 400.
     */
    public final int thirdX;
    /**
     * Radius of the dial ring and half-length of the day-number baseline. A width of 400 gives 26.
     */
    public final int pad;
    /**
     * Moves the day-number baseline path below centerY. A width of 400 gives 13.
     */
    public final int smallPad;
    public final int centerY;
    /**
     * Top of both tile rows and the upper edge of the dial tap region.
     */
    public final int thirdY;
    /**
     * Passed to ViewHelper on every draw to set the fill and outline colours.
     */
    public final String label;

    /**
     * Scratch path shared by every shape and text baseline in onDraw, so each new figure must
     * start with reset().
     */
    public final Path path;
    public final RectF arcBounds;
    /**
     * Shared paint whose settings carry over from one draw call to the next. For example, the
     * CENTER alignment set for the badge also applies to every later text call.
     */
    public final Paint paint;

    /**
     * Empty strings make drawTextOnPath draw nothing, so the shapes can show before any text is
     * set.
     */
    public String weekdayText;
    public String monthText;
    public String dayNumberText;

    /**
     * The preview shows the letters for one, two and three days before the date (Fri gives T, w,
     * T) and dayAfter1..3 for the days after it (S, S, M).
     */
    public String dayBefore1;
    public String dayBefore2;
    public String dayBefore3;
    public String dayAfter1;
    public String dayAfter2;
    public String dayAfter3;

    public Typeface typeface;

    public final int unitFive;
    public final int quarterUnit;
    public final int unitQuad;
    /**
     * Base measure for almost every size. Integer division means a width under 40 gives 0, and all
     * unit-based strokes, offsets and text sizes collapse to zero. A width of 400 gives 10.
     */
    public final int unit;
    public final int unitSix;
    public final int unitTwice;
    public final int unitTwelve;
    public final int unitTen;
    public final int halfUnit;
    public final int unitNine;
    /**
     * Y centre of the dial ring, height minus a third of height. A height of 300 gives 200.
     */
    public final int dialBottom;
    public final int unitEleven;
    public final int unitSeven;
    /**
     * One and a half units: 15 for a width of 400.
     */
    public final int textSize;
    public final int unitThrice;
    public final int dialCenterX;
    public final int unitEight;
    public final int thirdUnit;

    /**
     * The touchDown fields hold the ACTION_DOWN position. The up handler hit-tests this down
     * point, not the release point.
     */
    public float touchDownY;
    public boolean pressed;
    public boolean moved;
    public float touchDownX;

    /**
     * In previewMode the view gets fixed sample text and no refresher or touch listener, so a
     * preview never reacts to taps.
     */
    public CalendarDialView(Context context, Activity launcherActivity, int width, int height,
            String label, Typeface typeface, boolean previewMode) {
        super(context);
        this.weekdayText = "";
        this.monthText = "";
        this.dayNumberText = "";
        this.dayBefore1 = "";
        this.dayBefore2 = "";
        this.dayBefore3 = "";
        this.dayAfter1 = "";
        this.dayAfter2 = "";
        this.dayAfter3 = "";
        this.width = width;
        this.typeface = typeface;

        this.centerX = width / 2;
        this.thirdX = width / 3;
        this.pad = width / 15;
        this.smallPad = width / 30;
        this.centerY = height / 2;
        this.thirdY = height / 3;
        this.label = label;
        this.unit = width / 40;
        // Derived from the already truncated unit, so a width of 400 gives halfUnit 5, quarterUnit
        // 2 and thirdUnit 3.
        this.halfUnit = this.unit / 2;
        this.quarterUnit = this.unit / 4;
        this.thirdUnit = this.unit / 3;
        this.textSize = (this.unit * 3) / 2;
        this.unitTwice = this.unit * 2;
        this.unitThrice = this.unit * 3;
        this.unitQuad = this.unit * 4;
        this.unitFive = this.unit * 5;
        this.unitSix = this.unit * 6;
        this.unitSeven = this.unit * 7;
        this.unitEight = this.unit * 8;
        this.unitNine = this.unit * 9;
        this.unitTen = this.unit * 10;
        this.unitEleven = this.unit * 11;
        this.unitTwelve = this.unit * 12;
        this.dialCenterX = this.centerX;
        this.dialBottom = height - this.thirdY;
        this.path = new Path();
        this.arcBounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Fixed sample text so a preview looks filled in without reading the clock.
        if (previewMode) {
            this.weekdayText = "Fri";
            this.monthText = "Oct";
            this.dayNumberText = "15";
            this.dayBefore1 = "T";
            this.dayBefore2 = "w";
            this.dayBefore3 = "T";
            this.dayAfter1 = "S";
            this.dayAfter2 = "S";
            this.dayAfter3 = "M";
        } else {
            // The no-argument Handler binds to the constructing thread's Looper. The constructor
            // therefore has to run on a thread with a Looper, usually the UI thread, or the
            // Handler constructor throws.
            Handler handler = new Handler();
            ForecastRefresher refresher = new ForecastRefresher(this);
            // reads the shared entry list before scheduling the refresh
            // The text fields stay empty until this first refresh runs 350 ms later on this
            // thread's Looper. Until then onDraw shows only the shapes.
            handler.postDelayed(refresher, 350L);

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    CalendarDialView.this.pressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    CalendarDialView.this.moved = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                    // ACTION_DOWN (0). Clearing both flags stops state from the previous gesture
                    // from deciding this one.
                    case 0:
                        CalendarDialView.this.touchDownX = event.getX();
                        CalendarDialView.this.touchDownY = event.getY();
                        CalendarDialView.this.pressed = false;
                        CalendarDialView.this.moved = false;
                        break;
                    // ACTION_UP (1). The release point is only used for the gesture check; the
                    // region tests use the down point.
                    case 1:
                        float upX = event.getX();
                        float upY = event.getY();
                        if (LauncherUtils.isTapGesture(CalendarDialView.this.touchDownX, upX,
                                CalendarDialView.this.touchDownY, upY, CalendarDialView.this.pressed,
                                CalendarDialView.this.moved)) {
                            // taps on the dial area or on the date badge at the top
                            if ((CalendarDialView.this.touchDownX > 0.0f
                                    && CalendarDialView.this.touchDownX < width
                                    && CalendarDialView.this.touchDownY > CalendarDialView.this.thirdY
                                    && CalendarDialView.this.touchDownY < height
                                            + CalendarDialView.this.unitTwice)
                                    || (CalendarDialView.this.touchDownX < CalendarDialView.this.centerX
                                            + CalendarDialView.this.unitSix
                                            && CalendarDialView.this.touchDownX > CalendarDialView.this.centerX
                                                    - CalendarDialView.this.unitSix
                                            && CalendarDialView.this.touchDownY > 0.0f
                                            && CalendarDialView.this.touchDownY < CalendarDialView.this.unitFive)) {
                                // For 400 x 300 the dial region is x 0..400, y 100..320 and the
                                // badge region is x 140..260, y 0..50. A down at (200, 30) fails
                                // the first test but passes the second, so the calendar opens.
                                LauncherUtils.openCalendar(context,
                                        launcherActivity);
                            }
                        }
                        break;
                    // Other actions, such as ACTION_MOVE, are ignored here.
                    default:
                        break;
                    }
                }
            });
        }
    }

    /**
     * The typeface only reaches the paint inside onDraw, so invalidate() is what makes the change
     * visible.
     */
    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Does nothing; only scheduleRefresh posts a refresher.
     */
    @Override
    public final void refresh() {
    }

    /**
     * Each call makes a new Handler and runnable, so calls made within 350 ms of each other queue
     * separate runs. The same Looper requirement as in the constructor applies.
     */
    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        ForecastRefresher refresher = new ForecastRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    /**
     * Returns the one-letter weekday for today plus dayOffset days. For example, on a Friday an
     * offset of -2 gives Wednesday and returns "W".
     */
    public final String weekdayLetter(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        // Field 5 is Calendar.DATE. add() rolls across month and year boundaries, and negative
        // offsets go back in time.
        calendar.add(5, dayOffset);
        // Locale.ENGLISH makes the three-letter names match the comparisons below whatever the
        // device language is.
        String day = new SimpleDateFormat("EEE", Locale.ENGLISH)
                .format(calendar.getTime());
        // Saturday and Sunday share "S". Tuesday and Thursday both return "T" further down.
        if (day.equalsIgnoreCase("Sun") || day.equalsIgnoreCase("sat")) {
            return "S";
        }
        if (day.equalsIgnoreCase("mon")) {
            return "M";
        }
        if (day.equalsIgnoreCase("tue")) {
            return "T";
        }
        if (day.equalsIgnoreCase("wed")) {
            return "W";
        }
        if (day.equalsIgnoreCase("thu")) {
            return "T";
        }
        // Any name that matches none of the checks gives an empty string.
        return day.equalsIgnoreCase("fri") ? "F" : "";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // First pass: the filled badge, using a thin stroke width of unit/12.
        this.paint.setStrokeWidth(((float) this.unit) / 12.0f);
        this.paint.setStyle(Paint.Style.FILL);
        Paint paint = this.paint;
        // The fill colour comes from the "#80" prefix plus label. The outline below uses "#" with
        // the same label, so the two differ only by that prefix.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.label, paint);
        this.path.reset();
        // Trapezoid that is 6 units wide at the top (y = thirdUnit) and 10 units wide at the
        // bottom (y = 2 units + thirdUnit). A width of 400 gives a top edge of 170..230 at y 3 and
        // a bottom edge of 150..250 at y 23.
        this.path.moveTo((float) (this.centerX - this.unitThrice),
                (float) this.thirdUnit);
        this.path.lineTo((float) (this.centerX + this.unitThrice),
                (float) this.thirdUnit);
        this.path.lineTo((float) (this.centerX + this.unitFive),
                (float) (this.unitTwice + this.thirdUnit));
        this.path.lineTo((float) (this.centerX - this.unitFive),
                (float) (this.unitTwice + this.thirdUnit));
        this.path.close();
        // Set here and never changed, so every later drawTextOnPath centres its string on the
        // midpoint of its path.
        this.paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawPath(this.path, this.paint);
        // Second pass: the same trapezoid stroked as an outline over the fill.
        this.paint.setStrokeWidth(((float) this.unit) / 8.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        Paint strokePaint = this.paint;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, strokePaint);
        this.path.reset();
        this.path.moveTo((float) (this.centerX - this.unitThrice),
                (float) this.thirdUnit);
        this.path.lineTo((float) (this.centerX + this.unitThrice),
                (float) this.thirdUnit);
        this.path.lineTo((float) (this.centerX + this.unitFive),
                (float) (this.unitTwice + this.thirdUnit));
        this.path.lineTo((float) (this.centerX - this.unitFive),
                (float) (this.unitTwice + this.thirdUnit));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // First left tile, an open parallelogram slanting left. For 400 x 300 its top runs 133..93
        // at y 100 and its bottom runs 73..113 at y 120.
        this.path.moveTo((float) this.thirdX, (float) this.thirdY);
        this.path.lineTo((float) (this.thirdX - this.unitQuad),
                (float) this.thirdY);
        this.path.lineTo((float) (this.thirdX - this.unitSix),
                (float) (this.thirdY + this.unitTwice));
        this.path.lineTo((float) (this.thirdX - this.unitTwice),
                (float) (this.thirdY + this.unitTwice));
        this.path.lineTo((float) this.thirdX, (float) this.thirdY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // Second left tile, six units further left in the same row: top 73..33, bottom 13..53 for
        // a width of 400.
        this.path.moveTo((float) (this.thirdX - this.unitSix),
                (float) this.thirdY);
        this.path.lineTo((float) (this.thirdX - this.unitTen),
                (float) this.thirdY);
        this.path.lineTo((float) (this.thirdX - this.unitTwelve),
                (float) (this.thirdY + this.unitTwice));
        this.path.lineTo((float) (this.thirdX - this.unitEight),
                (float) (this.thirdY + this.unitTwice));
        this.path.lineTo((float) (this.thirdX - this.unitSix),
                (float) this.thirdY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // Third left tile in the lower row (thirdY + 4 to 6 units), set horizontally between the
        // first two.
        this.path.moveTo((float) (this.thirdX - this.unitQuad),
                (float) (this.thirdY + this.unitQuad));
        this.path.lineTo((float) (this.thirdX - this.unitEight),
                (float) (this.thirdY + this.unitQuad));
        this.path.lineTo((float) (this.thirdX - this.unitTen),
                (float) (this.thirdY + this.unitSix));
        this.path.lineTo((float) (this.thirdX - this.unitSix),
                (float) (this.thirdY + this.unitSix));
        this.path.lineTo((float) (this.thirdX - this.unitQuad),
                (float) (this.thirdY + this.unitQuad));
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // The right-hand tiles mirror the left ones by adding the offsets to width - thirdX
        // instead of subtracting them from thirdX.
        this.path.moveTo((float) (this.width - this.thirdX),
                (float) this.thirdY);
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitQuad),
                (float) this.thirdY);
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitSix),
                (float) (this.thirdY + this.unitTwice));
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitTwice),
                (float) (this.thirdY + this.unitTwice));
        this.path.lineTo((float) (this.width - this.thirdX),
                (float) this.thirdY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo((float) ((this.width - this.thirdX) + this.unitSix),
                (float) this.thirdY);
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitTen),
                (float) this.thirdY);
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitTwelve),
                (float) (this.thirdY + this.unitTwice));
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitEight),
                (float) (this.thirdY + this.unitTwice));
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitSix),
                (float) this.thirdY);
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.moveTo((float) ((this.width - this.thirdX) + this.unitQuad),
                (float) (this.thirdY + this.unitQuad));
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitEight),
                (float) (this.thirdY + this.unitQuad));
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitTen),
                (float) (this.thirdY + this.unitSix));
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitSix),
                (float) (this.thirdY + this.unitSix));
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitQuad),
                (float) (this.thirdY + this.unitQuad));
        canvas.drawPath(this.path, this.paint);
        this.path.moveTo((float) (this.centerX - this.unitSix),
                (float) this.centerY);
        this.path.lineTo((float) (this.centerX + this.unitSix),
                (float) this.centerY);
        canvas.drawPath(this.path, this.paint);
        // Square of side 2·pad centred on (dialCenterX, dialBottom). For 400 x 300 it spans
        // 174..226 on both axes.
        this.arcBounds.set((float) (this.dialCenterX - this.pad),
                (float) (this.dialBottom - this.pad),
                (float) (this.dialCenterX + this.pad),
                (float) (this.dialBottom + this.pad));
        // Android measures angles clockwise from three o'clock. Starting at 220° with a sweep of
        // -260° runs counterclockwise through left, bottom and right to 320°, which leaves a 100°
        // gap at the top.
        canvas.drawArc(this.arcBounds, 220.0f, -260.0f, false, this.paint);
        this.paint.setStrokeWidth(((float) this.unit) / 12.0f);
        this.paint.setStyle(Paint.Style.FILL);
        // Text is drawn solid white. The typeface is applied on every draw so a change from
        // setTypeface2 takes effect.
        this.paint.setColor(Color.WHITE);
        this.paint.setTypeface(this.typeface);
        this.paint.setTextSize((float) this.textSize);
        this.path.reset();
        // Weekday baseline, 10 units long at y = 2 units. The -1 vOffset keeps the text inside the
        // badge, whose bottom edge is at 2 units + thirdUnit.
        this.path.moveTo((float) (this.centerX - this.unitFive),
                (float) this.unitTwice);
        this.path.lineTo((float) (this.centerX + this.unitFive),
                (float) this.unitTwice);
        canvas.drawTextOnPath(this.weekdayText, this.path, 0.0f, -1.0f,
                this.paint);
        this.path.reset();
        // Month baseline at 4.5 units, below the badge: y 45 for a width of 400.
        this.path.moveTo((float) (this.centerX - this.unitFive),
                (float) (this.unitFive - this.halfUnit));
        this.path.lineTo((float) (this.centerX + this.unitFive),
                (float) (this.unitFive - this.halfUnit));
        canvas.drawTextOnPath(this.monthText, this.path, 0.0f, 0.0f,
                this.paint);
        // The day number is the largest text, at two units.
        this.paint.setTextSize((float) this.unitTwice);
        this.path.reset();
        // The baseline path spans ±pad around centerX, and the textSize vOffset pushes it lower.
        // For 400 x 300 the baseline lands at 150 + 13 + 15 = 178, just above the ring's top gap
        // at 174.
        this.path.moveTo((float) (this.centerX - this.pad),
                (float) (this.centerY + this.smallPad));
        this.path.lineTo((float) (this.centerX + this.pad),
                (float) (this.centerY + this.smallPad));
        canvas.drawTextOnPath(this.dayNumberText, this.path, 0.0f,
                (float) this.textSize, this.paint);
        // Tile letters are 1.25 units (unit + quarterUnit), which is 12 for a width of 400.
        this.paint.setTextSize((float) (this.unit + this.quarterUnit));
        this.path.reset();
        // Each letter path is centred over one tile. dayBefore1's midpoint is thirdX - 3 units,
        // the middle of the first tile, and the halfUnit vOffset drops the baseline into the tile
        // row.
        this.path.moveTo((float) (this.thirdX - this.unitFive),
                (float) (this.thirdY + this.unit));
        this.path.lineTo((float) (this.thirdX - this.unit),
                (float) (this.thirdY + this.unit));
        canvas.drawTextOnPath(this.dayBefore1, this.path, 0.0f, (float) this.halfUnit,
                this.paint);
        this.path.reset();
        // Midpoint thirdX - 9 units, the centre of the second left tile.
        this.path.moveTo((float) (this.thirdX - this.unitEleven),
                (float) (this.thirdY + this.unit));
        this.path.lineTo((float) (this.thirdX - this.unitSeven),
                (float) (this.thirdY + this.unit));
        canvas.drawTextOnPath(this.dayBefore2, this.path, 0.0f, (float) this.halfUnit,
                this.paint);
        this.path.reset();
        // Midpoint thirdX - 7 units in the lower row, the centre of the third left tile.
        this.path.moveTo((float) (this.thirdX - this.unitNine),
                (float) (this.thirdY + this.unitFive));
        this.path.lineTo((float) (this.thirdX - this.unitFive),
                (float) (this.thirdY + this.unitFive));
        canvas.drawTextOnPath(this.dayBefore3, this.path, 0.0f, (float) this.halfUnit,
                this.paint);
        this.path.reset();
        // The right-hand letters use the mirrored midpoints: width - thirdX plus 3, 9 and 7 units.
        this.path.moveTo((float) ((this.width - this.thirdX) + this.unit),
                (float) (this.thirdY + this.unit));
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitFive),
                (float) (this.thirdY + this.unit));
        canvas.drawTextOnPath(this.dayAfter1, this.path, 0.0f, (float) this.halfUnit,
                this.paint);
        this.path.reset();
        this.path.moveTo((float) ((this.width - this.thirdX) + this.unitSeven),
                (float) (this.thirdY + this.unit));
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitEleven),
                (float) (this.thirdY + this.unit));
        canvas.drawTextOnPath(this.dayAfter2, this.path, 0.0f, (float) this.halfUnit,
                this.paint);
        this.path.reset();
        this.path.moveTo((float) ((this.width - this.thirdX) + this.unitFive),
                (float) (this.thirdY + this.unitFive));
        this.path.lineTo((float) ((this.width - this.thirdX) + this.unitNine),
                (float) (this.thirdY + this.unitFive));
        canvas.drawTextOnPath(this.dayAfter3, this.path, 0.0f, (float) this.halfUnit,
                this.paint);
    }
}
