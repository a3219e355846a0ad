/*
 * Draws a calendar dial on the lower part of a circle whose centre sits above the view. Two rim
 * arcs are split by tick marks into seven 16-degree slots, with the month name along the inner
 * rim, a short day label in each slot, a thick band behind the current weekday's slot, and the
 * date text below. All geometry is fixed once in the constructor from the view size. onDraw reuses
 * one Paint, one RectF and two Paths, so it resets style, size and colour before each element, and
 * the order of its steps matters. The text comes from preview constants or from an
 * InfoTextRefresher posted 350 ms after construction or after scheduleRefresh.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;


public final class CalendarWidget5 extends RelativeLayout implements Refreshable {
    /**
     * Scratch path. It is rebuilt for each tick line and then for each slot's label arc, so its
     * contents hold only until the next reset.
     */
    public Path arcPath;
    public float pointX;
    public int width;
    public int height;
    /**
     * Radius of the inner rim. The outer rim is at radius + innerGap, labels run along radius +
     * outerGap, and highlight bands are centred on radius + ringGap.
     */
    public int radius;
    public int strokeWidth;
    /**
     * Scratch radius, set just before each bounds.set call. Every oval is centred on (centerX,
     * centerY).
     */
    public int currentRadius;
    public int centerX;
    /**
     * Negative, so the circle centre lies above the view's top edge and only the lower arc between
     * 34 and 146 degrees lands inside the view.
     */
    public int centerY;
    public int textSize;
    public int innerGap;
    public int outerGap;
    public int ringGap;
    public int angle;
    /**
     * Offset base for the day labels, derived from weekday in onDraw. Slot k (Sunday slot k = 0
     * through Saturday slot k = 6) asks LauncherUtils for offset dayIndex + k, so values from 0 to
     * 12 are passed.
     */
    public int dayIndex;
    /**
     * Given to ViewHelper together with a "#" or "#80" prefix builder to colour the rims, ticks,
     * bands and unhighlighted labels.
     */
    public String colorKey = "";
    /**
     * Compared case-insensitively with three-letter English day names. Any other value, including
     * the empty start value, matches no slot.
     */
    public String weekday = "";
    public String dateText = "";
    public float lineEndX;
    public String monthText = "";
    /**
     * Scratch oval shared by every arc and arc path. Each use sets it first.
     */
    public RectF bounds;
    /**
     * Holds the full rim arc that the month name is drawn along.
     */
    public Path textPath;
    public final Context context;
    public final Activity activity;
    public boolean moved, longPressed;
    public Typeface typeface;
    public Paint paint;
    public float touchX;
    public float touchY;
    /**
     * Derives all geometry with integer arithmetic. For example, width 700 and height 400 give
     * strokeWidth 20, centerX 350, centerY -200 + 40 = -160, and textSize 35.
     */
    public CalendarWidget5(final Context context, final Activity activity, final String colorKey, final int viewWidth, final int viewHeight, final Typeface fontTypeface, final boolean isPreview) {
        super(context);
        this.context = context;
        this.activity = activity;
        // With both sizes zero, only context and activity are stored. Every other field keeps its
        // default.
        if (viewWidth == 0 && viewHeight == 0) {
            return;
        }
        this.width = viewWidth;
        this.height = viewHeight;
        this.strokeWidth = this.width / 35;
        this.colorKey = colorKey;
        this.typeface = fontTypeface;
        this.centerX = this.width / 2;
        this.centerY = -(this.height / 2) + (this.strokeWidth * 2);
        this.textSize = this.width / 20;
        // The radius follows the wider side: half the width less one stroke when width > height,
        // otherwise half the height less one stroke. Equal sides take the height branch. The 700
        // by 400 example gives 330.
        if (this.width > this.height) {
            this.radius = this.centerX - this.strokeWidth;
        }
        else {
            this.radius = this.height / 2 - this.strokeWidth;
        }
        // These are integer fractions of the radius. A radius of 330 gives innerGap 82, outerGap
        // 55 and ringGap 41.
        this.innerGap = this.radius / 4;
        this.outerGap = this.radius / 6;
        this.ringGap = this.radius / 8;
        this.bounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPath = new Path();
        this.textPath = new Path();
        // Preview shows fixed sample text and installs neither a refresher nor a touch listener.
        if (isPreview) {
            this.weekday = "Sun";
            this.dateText = "27";
            this.monthText = "Jun";
        } else {
            // A no-argument Handler binds to the constructing thread's looper. The refresher runs
            // 350 ms later, and the text fields stay empty until then.
            final Handler handler = new Handler();
            final InfoTextRefresher refresher = new InfoTextRefresher(this);
            handler.postDelayed(refresher, 350L);
            this.setOnTouchListener(new DaySlotTouchListener(this, context, viewWidth, viewHeight));
        }
    }

    /**
     * Stores the face and invalidates. onDraw applies it to the paint just before the month label,
     * so the change shows on the next frame.
     */
    @Override
    public final void setTypeface2(final Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    /**
     * Empty, so calling it changes nothing here. scheduleRefresh is the call that posts a
     * refresher.
     */
    @Override
    public final void refresh() {
    }

    /**
     * Posts a new InfoTextRefresher for this view 350 ms later on a Handler for the calling
     * thread, as the constructor does outside preview.
     */
    @Override
    public final void scheduleRefresh() {
        final Handler handler = new Handler();
        final InfoTextRefresher refresher = new InfoTextRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    /**
     * Draws in a fixed order: rims, ticks, month, the seven slots from left to right, then the
     * date. The paint's state carries over from step to step.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Mon 6 down to Sat 1 and Sun 0 is the number of days until the next Sunday.
        if (this.weekday.equalsIgnoreCase("Mon")) {
            this.dayIndex = 6;
        }
        else if (this.weekday.equalsIgnoreCase("Tue")) {
            this.dayIndex = 5;
        }
        else if (this.weekday.equalsIgnoreCase("Wed")) {
            this.dayIndex = 4;
        }
        else if (this.weekday.equalsIgnoreCase("Thu")) {
            this.dayIndex = 3;
        }
        else if (this.weekday.equalsIgnoreCase("Fri")) {
            this.dayIndex = 2;
        }
        else if (this.weekday.equalsIgnoreCase("Sat")) {
            this.dayIndex = 1;
        }
        else {
            // An unmatched weekday leaves dayIndex at its last value, which is 0 before any match.
            if (this.weekday.equalsIgnoreCase("Sun")) {
                this.dayIndex = 0;
            }
        }
        // Rims and ticks use an eighth of strokeWidth, so 20 gives 2 px. STROKE must be set again
        // because the previous frame leaves the paint in FILL.
        this.paint.setStrokeWidth((float)(this.strokeWidth >> 3));
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorKey, this.paint);
        this.currentRadius = this.radius;
        this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
        // Android angles run clockwise from 3 o'clock. Starting at 146 and sweeping -112 passes 90
        // (straight down) and ends at 34, tracing the bottom of the circle from left to right.
        canvas.drawArc(this.bounds, 146.0f, -112.0f, false, this.paint);
        this.currentRadius = this.radius + this.innerGap;
        this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
        canvas.drawArc(this.bounds, 146.0f, -112.0f, false, this.paint);
        // 112 / 7 is the integer 16, giving eight ticks at 34, 50, 66, 82, 98, 114, 130 and 146
        // that bound seven 16-degree slots. The next step, 162, ends the loop.
        for (int step = 34; step <= 146; step += 112 / 7) {
            this.angle = step;
            this.currentRadius = this.radius;
            this.arcPath.reset();
            // Start point on the inner rim at (centerX + r cos a, centerY + r sin a). At 90
            // degrees with the sample numbers this is (350, 170).
            this.pointX = this.centerX + this.currentRadius * (float)Math.cos(Math.toRadians(this.angle));
            final Path arcPath2 = this.arcPath;
            final float pointX = this.pointX;
            final float n2 = this.centerY + this.currentRadius * (float)Math.sin(Math.toRadians(this.angle));
            arcPath2.moveTo(pointX, n2);
            // The end point lies on the outer rim, so each tick is a radial segment innerGap long.
            this.currentRadius = this.radius + this.innerGap;
            this.lineEndX = this.centerX + this.currentRadius * (float)Math.cos(Math.toRadians(this.angle));
            final float lineEndX = this.lineEndX;
            final float n3 = this.centerY + this.currentRadius * (float)Math.sin(Math.toRadians(this.angle));
            final Path path2 = arcPath2;
            final float n4 = n3;
            final float n5 = lineEndX;
            path2.lineTo(n5, n4);
            final Path path3 = arcPath2;
            final Paint paint3 = this.paint;
            final Canvas canvas2 = canvas;
            final Path path4 = path3;
            canvas2.drawPath(path4, paint3);
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.currentRadius = this.radius + this.outerGap;
        this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize((float)this.textSize);
        this.paint.setTypeface(this.typeface);
        this.paint.setFakeBoldText(true);
        // Builds the Sunday slot's label arc (146 to 130 degrees on radius + outerGap) now, before
        // bounds is reused for the month path. The Sunday label drawn later reads this arcPath.
        this.arcPath.reset();
        final Path textPath = this.arcPath;
        final RectF rectF = this.bounds;
        final float n6 = 146.0f;
        textPath.addArc(rectF, n6, -(112.0f / 7));
        this.paint.setColor(Color.WHITE);
        // Half a stroke inside the inner rim: 330 - 10 = 320 in the example.
        final int textRadius = this.radius - this.strokeWidth / 2;
        this.bounds.set((float)(this.centerX - textRadius), (float)(this.centerY - textRadius), (float)(this.centerX + textRadius), (float)(this.centerY + textRadius));
        this.textPath.reset();
        final Path textPath2 = this.textPath;
        final RectF rectF2 = this.bounds;
        final float n7 = 146.0f;
        textPath2.addArc(rectF2, n7, -112.0f);
        final Path path5 = this.textPath;
        final String monthText = this.monthText;
        final float n8 = 0;
        // Unary minus binds before >>, so this is (-strokeWidth) >> 1. That gives -10 for 20, and
        // -11 for 21 because the arithmetic shift rounds down. A negative vOffset moves the text
        // off the path toward the circle centre.
        final float n9 = -this.strokeWidth >> 1;
        final Path path6 = path5;
        final String str = monthText;
        final float n10 = n9;
        final float n11 = n8;
        final Paint paint4 = this.paint;
        final Canvas canvas3 = canvas;
        final Path path7 = path6;
        // With centre alignment and hOffset 0, the month is centred along the rim arc.
        canvas3.drawTextOnPath(str, path7, n11, n10, paint4);
        // Slot 0 is the Sunday slot. When today matches, a band as wide as innerGap is stroked
        // over the slot at radius + ringGap in the "#80" colour, and the label is then drawn white
        // at textSize. Otherwise the label takes the "#" key colour.
        if (this.weekday.equalsIgnoreCase("Sun")) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorKey, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float)this.innerGap);
            this.currentRadius = this.radius + this.ringGap;
            this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
            canvas.drawArc(this.bounds, 146.0f, -(112.0f / 7), false, this.paint);
            this.paint.setTextSize((float)this.textSize);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
        }
        else {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorKey, this.paint);
        }
        final Path arcPath3 = this.arcPath;
        // The Sunday slot asks for offset dayIndex. The highlighted slot's offset is 0 on a Sunday
        // and 7 on every other matched day, for example Monday gives 6 + 1.
        final String shortDayNameOffset = LauncherUtils.getShortDayNameOffset(this.dayIndex);
        final Path path8 = arcPath3;
        final String str2 = shortDayNameOffset;
        final float n12 = 0;
        final float n13 = 0;
        final Paint paint9 = this.paint;
        final Canvas canvas4 = canvas;
        final Path path9 = path8;
        final String str3 = str2;
        canvas4.drawTextOnPath(str3, path9, n13, n12, paint9);
        this.paint.setStyle(Paint.Style.FILL);
        this.currentRadius = this.radius + this.outerGap;
        this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
        // From here on, labels use width/25 unless their slot is the current day, which switches
        // to textSize. Each slot sets width/25 again before its label.
        this.paint.setTextSize(this.width / 25.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // Monday slot: 130 to 114 degrees. Highlighting follows the same pattern as the Sunday
        // slot.
        this.arcPath.reset();
        final Path textPath3 = this.arcPath;
        final RectF rectF3 =this.bounds;
        final float n14 = 130.0f;
        final float n15 = -(112.0f / 7);
        textPath3.addArc(rectF3, n14, n15);
        if (this.weekday.equalsIgnoreCase("Mon")) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorKey, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float)this.innerGap);
            this.currentRadius = this.radius + this.ringGap;
            this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
            canvas.drawArc(this.bounds, 130.0f, -(112.0f / 7), false, this.paint);
            this.paint.setTextSize((float)this.textSize);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
        }
        else {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorKey, this.paint);
        }
        final Path arcPath4 = this.arcPath;
        // On a Monday this is 6 + 1 = 7, and Sunday's slot to its left gets 6.
        final String shortDayNameOffset2 = LauncherUtils.getShortDayNameOffset(this.dayIndex + 1);
        final Path path10 = arcPath4;
        final String str4 = shortDayNameOffset2;
        final float n16 = 0;
        final float n17 = 0;
        final Paint paint14 = this.paint;
        final Canvas canvas5 = canvas;
        final Path path11= path10;
        final String str5 = str4;
        canvas5.drawTextOnPath(str5, path11, n17, n16, paint14);
        this.paint.setStyle(Paint.Style.FILL);
        this.currentRadius = this.radius + this.outerGap;
        this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
        this.paint.setTextSize(this.width / 25.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.arcPath.reset();
        final Path textPath4 = this.arcPath;
        final RectF rectF4 = this.bounds;
        final float n18 = 114.0f;
        final float n19 = -(112.0f / 7);
        // Tuesday slot: 114 to 98 degrees.
        textPath4.addArc(rectF4, n18, n19);
        if (this.weekday.equalsIgnoreCase("Tue")) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorKey, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float)this.innerGap);
            this.currentRadius = this.radius + this.ringGap;
            this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
            canvas.drawArc(this.bounds, 114.0f, -(112.0f / 7), false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setTextSize((float)this.textSize);
            this.paint.setColor(Color.WHITE);
        }
        else {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorKey, this.paint);
        }
        final Path arcPath5 = this.arcPath;
        final String shortDayNameOffset3 = LauncherUtils.getShortDayNameOffset(this.dayIndex + 2);
        final Path path12 = arcPath5;
        final String str6 = shortDayNameOffset3;
        final float n21 = 0;
        final float n22 = 0;
        final Paint paint19 = this.paint;
        final Canvas canvas6 = canvas;
        final Path path13 = path12;
        final String str7 = str6;
        canvas6.drawTextOnPath(str7, path13, n22, n21, paint19);
        this.paint.setStyle(Paint.Style.FILL);
        this.currentRadius = this.radius + this.outerGap;
        this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
        this.paint.setTextSize(this.width / 25.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.arcPath.reset();
        final Path textPath5 = this.arcPath;
        final RectF rectF5 = this.bounds;
        final float n23 = 98.0f;
        final float n24 = -(112.0f / 7);
        // Wednesday slot: 98 to 82 degrees. It is the middle slot and contains the 90-degree
        // bottom point.
        textPath5.addArc(rectF5, n23, n24);
        if (this.weekday.equalsIgnoreCase("Wed")) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorKey, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float)this.innerGap);
            this.currentRadius = this.radius + this.ringGap;
            this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
            canvas.drawArc(this.bounds, 98.0f, -(112.0f / 7), false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setTextSize((float)this.textSize);
            this.paint.setColor(Color.WHITE);
        }
        else {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorKey, this.paint);
        }
        final Path arcPath6 = this.arcPath;
        final String shortDayNameOffset4 = LauncherUtils.getShortDayNameOffset(this.dayIndex + 3);
        final Path path14 = arcPath6;
        final String str8 = shortDayNameOffset4;
        final float n26 = 0;
        final float n27 = 0;
        final Paint paint24 = this.paint;
        final Canvas canvas7 = canvas;
        final Path path15 = path14;
        final String str9 = str8;
        canvas7.drawTextOnPath(str9, path15, n27, n26, paint24);
        this.paint.setStyle(Paint.Style.FILL);
        this.currentRadius = this.radius + this.outerGap;
        this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
        this.paint.setTextSize(this.width / 25.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.arcPath.reset();
        final Path textPath6 = this.arcPath;
        final RectF rectF6 = this.bounds;
        final float n28 = 82.0f;
        final float n29 = -(112.0f / 7);
        // Thursday slot: 82 to 66 degrees.
        textPath6.addArc(rectF6, n28, n29);
        if (this.weekday.equalsIgnoreCase("Thu")) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorKey, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float)this.innerGap);
            this.currentRadius = this.radius + this.ringGap;
            this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
            canvas.drawArc(this.bounds, 82.0f, -(112.0f / 7), false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
            this.paint.setTextSize((float)this.textSize);
        }
        else {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorKey, this.paint);
        }
        final Path arcPath7 = this.arcPath;
        final String shortDayNameOffset5 = LauncherUtils.getShortDayNameOffset(this.dayIndex + 4);
        final Path path16 = arcPath7;
        final String str10 = shortDayNameOffset5;
        final float n31 = 0;
        final float n32 = 0;
        final Paint paint29 = this.paint;
        final Canvas canvas8 = canvas;
        final Path path17 = path16;
        final String str11 = str10;
        canvas8.drawTextOnPath(str11, path17, n32, n31, paint29);
        // Both branches below set the colour again, so this white does not reach the Friday label.
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.currentRadius = this.radius + this.outerGap;
        this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
        this.paint.setTextSize(this.width / 25.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.arcPath.reset();
        final Path textPath7 = this.arcPath;
        final RectF rectF7 = this.bounds;
        final float n33 = 66.0f;
        final float n34 = -(112.0f / 7);
        // Friday slot: 66 to 50 degrees.
        textPath7.addArc(rectF7, n33, n34);
        if (this.weekday.equalsIgnoreCase("Fri")) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorKey, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float)this.innerGap);
            this.currentRadius = this.radius + this.ringGap;
            this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
            canvas.drawArc(this.bounds, 66.0f, -(112.0f / 7), false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setTextSize((float)this.textSize);
            this.paint.setColor(Color.WHITE);
        }
        else {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorKey, this.paint);
        }
        final Path arcPath8 = this.arcPath;
        final String shortDayNameOffset6 = LauncherUtils.getShortDayNameOffset(this.dayIndex + 5);
        final Path path18 = arcPath8;
        final String str12 = shortDayNameOffset6;
        final float n36 = 0;
        final float n37 = 0;
        final Paint paint34 = this.paint;
        final Canvas canvas9 = canvas;
        final Path path19 = path18;
        final String str13 = str12;
        canvas9.drawTextOnPath(str13, path19, n37, n36, paint34);
        this.paint.setStyle(Paint.Style.FILL);
        this.currentRadius = this.radius + this.outerGap;
        this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
        this.paint.setTextSize(this.width / 25.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.arcPath.reset();
        final Path textPath8 = this.arcPath;
        final RectF rectF8 = this.bounds;
        final float n38 = 50.0f;
        final float n39 = -(112.0f / 7);
        // Saturday slot: 50 to 34 degrees, ending at the last tick.
        textPath8.addArc(rectF8, n38, n39);
        if (this.weekday.equalsIgnoreCase("Sat")) {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorKey, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float)this.innerGap);
            this.currentRadius = this.radius + this.ringGap;
            this.bounds.set((float)(this.centerX - this.currentRadius), (float)(this.centerY - this.currentRadius), (float)(this.centerX + this.currentRadius), (float)(this.centerY + this.currentRadius));
            canvas.drawArc(this.bounds, 50.0f, -(112.0f / 7), false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setTextSize((float)this.textSize);
            this.paint.setColor(Color.WHITE);
        }
        else {
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorKey, this.paint);
        }
        final Path arcPath9 = this.arcPath;
        // The largest offset passed: 1 + 6 = 7 on a Saturday, and up to 12 on a Monday.
        final String shortDayNameOffset7 = LauncherUtils.getShortDayNameOffset(this.dayIndex + 6);
        final Path path20 = arcPath9;
        final String str14 = shortDayNameOffset7;
        final float n41 = 0;
        final float n42 = 0;
        final Paint paint39 = this.paint;
        final Canvas canvas10 = canvas;
        final Path path21 = path20;
        final String str15 = str14;
        canvas10.drawTextOnPath(str15, path21, n42, n41, paint39);
        // Date text is width / 22, which is about 31.8 px for width 700.
        this.paint.setTextSize(this.width / 22.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextAlign(Paint.Align.CENTER);
        final String dateText = this.dateText;
        final float centerX = this.centerX;
        // * binds before >>, so this is (height * 3) >> 2. With height 400 and stroke 20 the
        // baseline is 300 + 60 = 360, centred on centerX.
        final int y = this.height * 3 >> 2;
        canvas.drawText(dateText, centerX, this.strokeWidth * 3 + y, this.paint);
    }
}
