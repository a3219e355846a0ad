/*
 * Draws a two-line header: a large orange headline that is both filled and stroked, and a smaller
 * white subtitle. Each line sits on its own full-width horizontal path. A live view posts a
 * HeaderDateTask after 350 ms and installs a ButtonTouchListener2. refresh does nothing, so new
 * text arrives only from whatever writes the public text fields. todayDayOf exposes the private
 * getTodayDay, which formats the current time with the "EEE" pattern in the default locale.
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
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import paint.AngleMath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import app.wallpaper.WaveMath;

public final class DayNameView extends RelativeLayout implements Refreshable {

    public String headlineText = "";
    public String subtitleText = "";

    public final float width, height, strokeSize;
    public float touchX, touchY;
    public final Paint paint;
    public Path textPath;
    public boolean pressed, moved;

    public DayNameView(Context context, Activity activity, float width, float height, Typeface typeface, boolean isPreview) {
        super(context);
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        // The stroke widths come from this value: a width of 400 gives 10, so the headline stroke
        // is 2.5 px and the subtitle stroke about 1.67 px.
        strokeSize = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();
        textPath = new Path();
        // These points are not used for drawing, because onDraw resets textPath before it draws
        // each line.
        textPath.moveTo(0, height / 6);
        textPath.lineTo(width, height / 6);

        if (isPreview) {
            headlineText = "Thu !";
            subtitleText = "--- 27 March 2021 ---";
        } else {
            new Handler().postDelayed(new HeaderDateTask(this), 350L);
            setOnTouchListener(new ButtonTouchListener2(this, context, width, height, context, activity));
        }
    }

    public Typeface typeface;
    @Override
    public final void setTypeface2(Typeface typeface2) {
        typeface = typeface2;
        invalidate();
    }

    @Override
    public final void refresh() { }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new HeaderDateTask(this), 350L);
    }

    public static String todayDayOf(DayNameView view) {
        return view.getTodayDay();
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter is shared between calls.
     */
    private String getTodayDay() {
        Date currDate = Calendar.getInstance().getTime();
        return GeometryHelper.formatDate(currDate, new SimpleDateFormat("EEE", Locale.getDefault()));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#c4693b"));
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The helpers get height with the pair 50 and 100 here, and with 92 and 100 for the
        // subtitle. The same pair sets both the text size and the y of the line.
        ViewHelper.setScaledTextSize(height, 50, 100, paint);
        paint.setStrokeWidth(strokeSize / 4);
        textPath.reset();
        ViewHelper.moveToScaledY(height, 50, 100, textPath, 0);
        // lineToScaled runs while the argument list is built, so the line segment is on textPath
        // before drawTextOnPath reads it. The value it returns is joined by WaveMath.appendTwo
        // with headlineText and " !" to form the drawn string.
        canvas.drawTextOnPath(WaveMath.appendTwo(GeometryHelper.lineToScaled(height, 50, 100, textPath, width), headlineText, " !"), textPath, 0, 0, paint);

        // The paint is shared between both lines, so the subtitle sets its own style, color, size
        // and stroke again.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        ViewHelper.setScaledTextSize(height, 20, 100, paint);
        paint.setStrokeWidth(strokeSize / 6);
        textPath.reset();
        ViewHelper.moveToScaledY(height, 92, 100, textPath, 0);
        GeometryHelper.lineToScaled(height, 92, 100, textPath, width);
        canvas.drawTextOnPath(subtitleText, textPath, 0, 0, paint);
    }
}
