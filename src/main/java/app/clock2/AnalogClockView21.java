/*
 * Draws a clock card with a bold day label, a subtitle, a greeting that depends on the time of
 * day, and a filled panel holding an analog dial with hour and minute hands. Once the view is
 * attached to a window, a self-rescheduling runnable invalidates it, and each onDraw reads the
 * current time through getSecondsInDegree to place the hands. All geometry comes from the size
 * passed to the constructor. A zero-by-zero size leaves the paints and path null, so such a view
 * must not be drawn. No method of this class assigns the three formats or hourOfDay. Until
 * something else sets them, the hands keep their previous angles and the greeting falls to the
 * night branch.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import layout.LayoutHelper;

import paint.AngleMath;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import app.wallpaper.WaveMath;

public final class AnalogClockView21 extends RelativeLayout implements TimeWidget {

    /**
     * Paints and layout are built only when width or height is nonzero. Only a non-demo view posts
     * a DateFormatRunnable after 350 ms and gets a MultiZoneTapListener.
     */
    public AnalogClockView21(Context context, int width, int height, Typeface typeface, String uid,
            Activity activity, boolean demo) {
        super(context);
        this.subtitle = "";
        this.degrees = new float[3];
        this.activity = activity;
        this.context = context;
        this.name = uid;
        this.calendar = Calendar.getInstance();
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // Padding is the unit for most sizes: the corner radius is 5×, the hour hand 9× long
            // and 4× wide, the minute hand 12× long and 1× wide, and the hub radius 1×. For
            // example, width 400 gives padding 10 and a corner radius of 50.
            this.padding = width / 40;
            this.typeface = typeface;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.cornerEffect = new CornerPathEffect((float) this.padding * 5.0F);
            this.greetingMorning = context.getResources()
                    .getString(com.alvaria.hitech.compactlauncher.R.string.good_morning);
            this.greetingAfternoon = context.getResources()
                    .getString(com.alvaria.hitech.compactlauncher.R.string.good_afternoon);
            this.greetingEvening = context.getResources()
                    .getString(com.alvaria.hitech.compactlauncher.R.string.good_evening);
            this.greetingNight = context.getResources()
                    .getString(com.alvaria.hitech.compactlauncher.R.string.good_night);
            this.dayLabel = "2day's";
            // Style 1 is Typeface.BOLD, so this matches the bold default face that onDraw uses for
            // the day label.
            this.boldTypeface = Typeface.create(Typeface.DEFAULT, 1);
            // Baselines are integer percentages of the height: for height 300, centerY is 207,
            // line1Y 51, line2Y 75 and line3Y 111, with the panel top at line3Y.
            this.centerY = height * 69 / 100;
            this.line1Y = height * 17 / 100;
            this.line2Y = height * 25 / 100;
            this.line3Y = height * 37 / 100;
            this.centerX = width / 2;
            if (!demo) {
                (new Handler()).postDelayed(new DateFormatRunnable(this), 350L);
                this.setOnTouchListener(new MultiZoneTapListener(
                        this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface font) {
        this.typeface = font;
        this.invalidate();
    }

    @Override
    public final void refreshTime() {
        // Reloads the four greetings from resources and then ellipsizes each one to fit. The
        // constructor does not ellipsize, so the greetings stay at full length until this runs.
        this.greetingMorning = this.context.getResources()
                .getString(com.alvaria.hitech.compactlauncher.R.string.good_morning);
        this.greetingAfternoon = this.context.getResources()
                .getString(com.alvaria.hitech.compactlauncher.R.string.good_afternoon);
        this.greetingEvening = this.context.getResources()
                .getString(com.alvaria.hitech.compactlauncher.R.string.good_evening);
        this.greetingNight = this.context.getResources()
                .getString(com.alvaria.hitech.compactlauncher.R.string.good_night);
        this.dayLabel = "2day's";
        TextUtils.TruncateAt tailEllipsis = TextUtils.TruncateAt.END;
        TextPaint textPaint2 = this.textPaint;
        String text = this.greetingMorning;
        int width = this.width;
        // Measurement uses whatever size and typeface textPaint holds at this moment, and onDraw
        // changes both on every pass. The limit is width minus one padding: width 400 and padding
        // 10 give 390 px.
        this.greetingMorning = (String) TextUtils.ellipsize(text, textPaint2, (float) (width - this.padding),
                tailEllipsis);
        this.greetingAfternoon = (String) TextUtils.ellipsize(this.greetingAfternoon, this.textPaint, (float) (this.width - this.padding), tailEllipsis);
        this.greetingEvening = (String) TextUtils.ellipsize(this.greetingEvening, this.textPaint, (float) (this.width - this.padding), tailEllipsis);
        this.greetingNight = (String) TextUtils.ellipsize(this.greetingNight, this.textPaint, (float) (this.width - this.padding), tailEllipsis);
        this.invalidate();
    }

    /**
     * Posts another DateFormatRunnable after 350 ms, the same call the constructor makes for a
     * non-demo view.
     */
    @Override
    public final void startUpdates() {
        (new Handler()).postDelayed(new DateFormatRunnable(this), 350L);
    }

    /**
     * Returns clockwise angles from 12 in degrees: [0] seconds at 6° per second, [1] minutes at 6°
     * per minute plus 0.1° per second, [2] hours at 30° per hour plus 0.5° per minute. For 3:15:30
     * this gives 180, 93 and 97.5. If any format is null, the array keeps its old values, which
     * start at zero. The shared degrees array is returned itself, so later calls overwrite what
     * callers hold.
     */
    public float[] getSecondsInDegree() {
        this.now = Calendar.getInstance().getTime();
        if (this.secondFormat != null && this.minuteFormat != null && this.hourFormat != null) {
            DateFormat format = this.secondFormat;
            // Integer.parseInt throws NumberFormatException if a format yields anything other than
            // a plain integer.
            this.seconds = Integer.parseInt(format.format(this.now));
            format = this.minuteFormat;
            this.minutes = Integer.parseInt(format.format(this.now));
            format = this.hourFormat;
            int hours = Integer.parseInt(format.format(this.now));
            this.degrees[0] = (float) 6 * (float) this.seconds;
            this.degrees[1] = 0.1F * (float) this.seconds
                    + (float) 6 * (float) this.minutes;
            this.degrees[2] = 0.5F * (float) this.minutes
                    + (float) hours * (float) 30;
        }
        return this.degrees;
    }

    @Override
    public final void onAttachedToWindow() {
        // The flag is cleared before the ticker is built, so a view that is detached and then
        // reattached starts ticking again.
        this.detached = false;
        super.onAttachedToWindow();
        this.handler = new Handler();
        this.ticker = new Runnable() {
            @Override
            public void run() {
                if (AnalogClockView21.this.detached) {
                    return;
                }
                AnalogClockView21.this.invalidate();
                // Handler.postAtTime expects a time on the uptimeMillis clock, so the next tick is
                // computed from SystemClock.uptimeMillis rather than wall-clock time.
                long now = SystemClock.uptimeMillis();
                long nextTick = LayoutHelper.nextAlignedTime(now, 1000L, 1000L, now);
                AnalogClockView21.this.handler.postAtTime(AnalogClockView21.this.ticker, nextTick);
            }
        };
        // The first tick runs synchronously, so the view is invalidated at once and the chain of
        // posts begins here.
        this.ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This sets the flag and removes the posted tick; a run under way sees the flag and stops
        // rescheduling.
        this.detached = true;
        // This removes the same ticker instance that was posted. The handler is non-null here
        // because onAttachedToWindow creates it.
        this.handler.removeCallbacks(this.ticker);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        // With RIGHT alignment, drawTextOnPath ends the text at the path's end, so the label hugs
        // the right edge at width.
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // The day label is 13% of the height, for example 39 px at height 300.
        this.textPaint.setTextSize(13 * this.height / 100f);
        this.path.reset();
        this.path.moveTo(0, this.line1Y );
        this.path.lineTo(this.width , this.line1Y );
        canvas.drawTextOnPath(this.dayLabel, this.path, 0, 0, this.textPaint);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(6 * this.height / 100f);
        this.path.reset();
        this.path.moveTo(0, this.line2Y);
        // The subtitle path stops 2×padding short of the right edge, and the greeting path stops
        // 1×padding short, so each text is right-inset by that amount.
        this.path.lineTo(this.width-this.padding*2, this.line2Y );
        canvas.drawTextOnPath(this.subtitle, this.path, 0, 0, this.textPaint);
        this.textPaint.setTypeface(this.boldTypeface);
        this.textPaint.setTextSize(6 * this.height / 100f);
        this.path.reset();
        this.path.moveTo(0, 34 * this.height / 100f);
        this.path.lineTo(this.width-this.padding, 34 * this.height / 100f);
        // Hours 5–11 pick morning, 12–16 afternoon and 17–19 evening. Every other value, including
        // the default 0 and hours 20–4, picks night.
        if (this.hourOfDay >= 5 && this.hourOfDay < 12) {
            canvas.drawTextOnPath(this.greetingMorning, this.path, 0, 0, this.textPaint);
        } else if (this.hourOfDay >= 12 && this.hourOfDay < 17) {
            canvas.drawTextOnPath(this.greetingAfternoon, this.path, 0, 0, this.textPaint);
        } else if (this.hourOfDay >= 17 && this.hourOfDay < 20) {
            canvas.drawTextOnPath(this.greetingEvening, this.path, 0, 0, this.textPaint);
        } else {
            canvas.drawTextOnPath(this.greetingNight, this.path, 0, 0, this.textPaint);
        }
        this.paint.setStyle(Paint.Style.FILL);
        Paint fillPaint = this.paint;
        // The panel fill colour is set by ViewHelper from a builder started with "#" and this
        // view's uid string.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.name, fillPaint);
        this.paint.setPathEffect(this.cornerEffect);
        this.path.reset();
        // The outline starts and ends at the top centre rather than at a corner. CornerPathEffect
        // does not round a path's start point, so this way all four corners are rounded. Filling
        // closes the open path implicitly.
        this.path.moveTo((float) this.centerX, this.line3Y);
        this.path.lineTo(this.width, this.line3Y);
        this.path.lineTo(this.width, this.height);
        this.path.lineTo(0.0f, this.height);
        this.path.lineTo(0.0f, this.line3Y);
        this.path.lineTo((float) this.centerX, this.line3Y);
        canvas.drawPath(this.path, this.paint);
        this.textPaint.setTextSize(8 *this.height / 100f);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        this.path.moveTo(0, 45 * this.height / 100f);
        this.path.lineTo(this.width, 45 * this.height / 100f);
        // "12" is centred across the full width with its baseline at 45% of the height. "6" sits
        // 2×padding above the bottom.
        canvas.drawTextOnPath("12", this.path, 0, 0, this.textPaint);
        this.path.reset();
        this.path.moveTo(0, this.height-this.padding*2);
        this.path.lineTo(this.width, this.height-this.padding*2);
        canvas.drawTextOnPath("6", this.path, 0.0F, 0.0F, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.path.reset();
        // "9" and "3" share one path at centerY, inset 2×padding on each side. LEFT alignment puts
        // "9" at the path start, and RIGHT puts "3" at its end.
        this.path.moveTo((float) this.padding * 2, (float) this.centerY);
        this.path.lineTo((float) (this.width - this.padding * 2), (float) this.centerY);
        canvas.drawTextOnPath("9", this.path, 0.0F, 0.0F, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawTextOnPath("3", this.path, 0.0F, 0.0F, this.textPaint);
        this.angles = this.getSecondsInDegree();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth((float) (this.padding * 4));
        // The angle passed on is 180 minus the hand angle, converted to radians by AngleMath. The
        // end point comes from the helper calls given the angle, the hand length and the centre.
        double hourAngle = 180.0F - this.angles[2];
        this.angle = AngleMath.toRadians(hourAngle, hourAngle, hourAngle, 3.141592653589793, 180.0);
        this.startX = (float) this.centerX;
        this.startY = (float) this.centerY;
        // The hour hand is 9×padding long and the minute hand 12×padding, for example 90 and 120
        // px at padding 10. Both start at (centerX, centerY).
        double hourLength = this.padding * 9;
        this.endX = (float) GeometryHelper.sinOffset(this.angle, hourLength, hourLength, hourLength, (double) this.centerX, (double) this.centerX, (double) this.centerX);
        float hourEndY = (float) WaveMath.cosScaleOffset(this.angle, hourLength, hourLength, hourLength, (double) this.centerY, (double) this.centerY, (double) this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, hourEndY, this.paint);
        this.paint.setStrokeWidth((float) this.padding);
        double minuteAngle = 180.0F - this.angles[1];
        this.angle = AngleMath.toRadians(minuteAngle, minuteAngle, minuteAngle, 3.141592653589793, 180.0);
        this.startX = (float) this.centerX;
        this.startY = (float) this.centerY;
        double minuteLength = this.padding * 12;
        this.endX = (float) GeometryHelper.sinOffset(this.angle, minuteLength, minuteLength, minuteLength, (double) this.centerX, (double) this.centerX, (double) this.centerX);
        float minuteEndY = (float) WaveMath.cosScaleOffset(this.angle, minuteLength, minuteLength, minuteLength, (double) this.centerY, (double) this.centerY, (double) this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, minuteEndY, this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        // The white hub of radius padding is drawn last, on top of the inner ends of both hands.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.padding, this.paint);
    }

    public Path path;

    public float downY, downX;

    public TextPaint textPaint;

    public Paint paint;

    public int width, height, padding;

    public Date now;

    /**
     * These formats are read only by getSecondsInDegree, and each must produce an integer string.
     * All three must be non-null for the angles to update.
     */
    public SimpleDateFormat secondFormat, minuteFormat, hourFormat;

    /**
     * hourOfDay selects the greeting in onDraw. seconds and minutes hold the values last parsed by
     * getSecondsInDegree.
     */
    public int seconds, minutes, hourOfDay;

    public String subtitle, hourPattern;

    /**
     * Holds [seconds, minutes, hours] in degrees. It is returned by reference and overwritten on
     * each update.
     */
    public final float[] degrees;

    public final Calendar calendar;

    public Typeface typeface;

    public double angle;

    public float startX, startY, endX;

    public Typeface boldTypeface;

    /**
     * After the first draw, angles refers to the same array as degrees.
     */
    public float[] angles;

    public Runnable ticker;

    public Handler handler;

    public final Activity activity;

    public final Context context;

    public final String name;

    public CornerPathEffect cornerEffect;

    public String greetingMorning, greetingAfternoon, greetingEvening, greetingNight, dayLabel;

    public int centerY, line1Y, line2Y, line3Y, centerX;

    /**
     * Set on detach so that a tick already running returns without posting another.
     */
    public boolean detached = false;
    public boolean released, pressed;
}
