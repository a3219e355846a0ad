/*
 * Draws a clock face made of a light grey background, a darker inset panel, and four small black
 * bars down the left. Beside each of the first three bars is a text row: the spaced time digits,
 * the date, and the month and year. Every shape and text row shares one Path, which each step of
 * onDraw resets and rebuilds. In this file the digit and date fields are read only by onDraw. In
 * the edit preview they get fixed sample values; otherwise a DigitClockUpdater is posted once and
 * a MultiZoneTouchListener handles touches.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class DateTimeFaceView extends RelativeLayout implements TimeWidget {
    public Context context;
    public String hourText = "";
    public String minuteText = "";
    /**
     * Single digits drawn apart with spaces; as ints they hold an hour of 09 as 0 and 9.
     */
    public int hourTens;
    public int hourOnes;
    public int minuteTens;
    public int minuteOnes;
    public String dateLine = "";
    public String monthLine = "";
    /**
     * Layout step of one thirty-fifth of the width, and every x offset and bar thickness in onDraw
     * is a multiple of it. For example, a width of 700 gives 20, so the panel starts 40 px in.
     */
    public float unit;
    public Typeface typeface;
    public Path path;
    public Paint fillPaint;
    public Paint textPaint;
    public boolean longPressed;
    public boolean moved;
    public Calendar calendar;
    public float width;
    public float height;
    public float downX;
    public float downY;

    public DateTimeFaceView(Context context, int width, int height, Typeface typeface, Activity activity, boolean isEditPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.unit = this.width / 35f;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ViewHelper.setScaledTextSize(unit, 3, 2, textPaint);
        path = WaveMath.newAlignedPath(textPaint, Paint.Align.LEFT);

        // The preview uses fixed sample text and starts no updater and no touch listener.
        if (isEditPreview) {
            hourText = "09";
            minuteText = "26";
            hourTens = 0;
            hourOnes = 9;
            minuteTens = 2;
            minuteOnes = 6;
            dateLine = "Mon 12";
            monthLine = "JUL 2020";
        } else {
            // new Handler() binds to the calling thread's Looper, so construction must happen on a
            // thread that has one; the updater is posted once, 350 ms later.
            android.os.Handler handler = new android.os.Handler();
            DigitClockUpdater updater = new DigitClockUpdater(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new MultiZoneTouchListener(this, context, width, height, context, activity));
        }
    }

    /**
     * Static accessors for the two private formatters. Each call formats the current moment from a
     * fresh Calendar, not the view's calendar field.
     */
    public static String dateText(DateTimeFaceView view) {
        return view.getDate();
    }

    public static String monthYearText(DateTimeFaceView view) {
        return view.getDate2();
    }

    private String getDate() {
        // A new formatter is built on each call in the default locale; a Monday the 12th gives a
        // short day name and two-digit day, such as Mon 12 in English.
        SimpleDateFormat dateDisplay = new SimpleDateFormat("EEE dd", Locale.getDefault());
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), dateDisplay);
    }

    private String getDate2() {
        SimpleDateFormat dateDisplay = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), dateDisplay);
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {
    }

    /**
     * Each call posts one more one-shot updater on a new Handler, so repeated calls queue one
     * updater per call.
     */
    @Override
    public void startUpdates() {
        android.os.Handler handler = new android.os.Handler();
        DigitClockUpdater updater = new DigitClockUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill style set here stays on fillPaint for every later shape in this draw.
        fillPaint.setColor(Color.parseColor("#babbba"));
        fillPaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, fillPaint);

        // Inset panel, two units in from the top and sides; its lower corners come from
        // ViewHelper.lineToScaledY with the same unit, factor 2 and height.
        fillPaint.setColor(Color.parseColor("#82786E"));
        path.reset();
        path.moveTo(2*unit, 2*unit);
        path.lineTo(width - 2*unit, 2*unit);
        ViewHelper.lineToScaledY(unit, 2, height, path, width - 2*unit);
        ViewHelper.lineToScaledY(unit, 2, height, path, 2*unit);
        path.lineTo(2*unit, 2*unit);
        path.close();
        canvas.drawPath(path, fillPaint);

        // First bar, with x from 3 to 4 units and its top at a quarter of the height. The path is
        // left open, and a fill closes it implicitly.
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(3*unit, height/4f);
        path.lineTo(4*unit, height/4f);
        ViewUtils2.lineToQuotientSum(height, 4f, unit, path, 4*unit);
        ViewUtils2.lineToQuotientSum(height, 4f, unit, path, 3*unit);
        path.lineTo(3*unit, height/4f);
        canvas.drawPath(path, fillPaint);

        // The next three bars share the same x. Each starts at the point WaveMath.moveToRatio
        // derives from a divisor and a base: 7 with a quarter height, 20 with a half, and 5 with a
        // half. Each bottom is one unit below height/divisor + base, so height 400 and unit 20 put
        // this bar's bottom at about 177.1.
        path.reset();
        WaveMath.moveToRatio(height, 7f, height/4f, path, 3*unit);
        ViewUtils2.lineToQuotientSum(height, 7f, height/4f, path, 4*unit);
        path.lineTo(4*unit, height/7f + height/4f + unit);
        path.lineTo(3*unit, height/7f + height/4f + unit);
        ViewUtils2.lineToQuotientSum(height, 7f, height/4f, path, 3*unit);
        canvas.drawPath(path, fillPaint);

        path.reset();
        WaveMath.moveToRatio(height, 20f, height/2f, path, 3*unit);
        ViewUtils2.lineToQuotientSum(height, 20f, height/2f, path, 4*unit);
        path.lineTo(4*unit, height/20f + height/2f + unit);
        path.lineTo(3*unit, height/20f + height/2f + unit);
        ViewUtils2.lineToQuotientSum(height, 20f, height/2f, path, 3*unit);
        canvas.drawPath(path, fillPaint);

        path.reset();
        WaveMath.moveToRatio(height, 5f, height/2f, path, 3*unit);
        ViewUtils2.lineToQuotientSum(height, 5f, height/2f, path, 4*unit);
        path.lineTo(4*unit, height/5f + height/2f + unit);
        path.lineTo(3*unit, height/5f + height/2f + unit);
        ViewUtils2.lineToQuotientSum(height, 5f, height/2f, path, 3*unit);
        canvas.drawPath(path, fillPaint);

        // Text rows start at 5 units, to the right of the bars, and end at three-fifths of the
        // width; each row begins where the matching bar begins.
        textPaint.setTypeface(this.typeface);

        path.reset();
        path.moveTo(5*unit, height/4f);
        // AngleMath.lineToAndBuilder returns a StringBuilder, and the digits are appended to it
        // with spaces, so digits 0, 9, 2, 6 add 0 9 : 2 6.
        String displayText = AngleMath.lineToAndBuilder(height, 4f, path, width*3f/5f)
                    .append(hourTens).append(" ").append(hourOnes).append(" : ").append(minuteTens).append(" ").append(minuteOnes)
                    .toString();
        // A vertical offset of one unit places the text one unit below its path line.
        canvas.drawTextOnPath(displayText, path, 0, unit, textPaint);

        path.reset();
        WaveMath.moveToRatio(height, 7f, height/4f, path, 5*unit);
        ViewUtils2.lineToQuotientSum(height, 7f, height/4f, path, width*3f/5f);
        canvas.drawTextOnPath(dateLine, path, 0, unit, textPaint);

        path.reset();
        WaveMath.moveToRatio(height, 20f, height/2f, path, 5*unit);
        ViewUtils2.lineToQuotientSum(height, 20f, height/2f, path, width*3f/5f);
        canvas.drawTextOnPath(monthLine, path, 0, unit, textPaint);

        path.reset();
        WaveMath.moveToRatio(height, 5f, height/2f, path, 5*unit);
        ViewUtils2.lineToQuotientSum(height, 5f, height/2f, path, width*3f/5f);
    }
}
