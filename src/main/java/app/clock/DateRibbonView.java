/*
 * Draws one line of white text, made of the day, weekday and month, centred along a horizontal
 * path through the middle of the view. The constructor sizes the text from the width. For previews
 * it uses sample values; otherwise it posts a DateInfoUpdater after 350 ms and installs a slide
 * touch listener. refresh sets the three strings immediately, while scheduleRefresh posts the same
 * delayed updater.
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

import app.util.LauncherUtils;
import app.wallpaper.ViewStyler;
import app.wallpaper.WaveMath;

public final class DateRibbonView extends RelativeLayout implements Refreshable {
    public float touchX;
    public float touchY;
    public boolean touchDown;
    public boolean touchMoved;
    public Context hostContext;
    public float viewWidth;
    public float textSize;
    public Typeface typeface;
    public TextPaint textPaint;
    public Path textPath;
    public float baselineY;
    public boolean previewMode;
    public Activity hostActivity;
    public String weekdayText = "";
    public String dayText = "";
    public String monthText = "";

    public DateRibbonView(Context context, Activity activity, int width, int height, Typeface typeface, boolean previewMode) {
        super(context);
        this.hostContext = context;
        this.previewMode = previewMode;
        this.hostActivity = activity;
        // Setup is skipped only when both dimensions are zero; textPaint and textPath then stay
        // null.
        if (width == 0 && height == 0)
            return;
        this.viewWidth = width;
        // Worked example for a 400-wide view: textSize is 10, so the drawn text is 50 (textSize *
        // 5), the stroke width is 5 and the text sits 20 below the path.
        this.textSize = width / 40f;
        this.typeface = typeface;
        this.baselineY = height / 2f;
        this.textPath = new Path();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStrokeWidth(this.textSize / 2);
        if (!this.previewMode) {
            // Refresh after 350ms; preview mode uses sample values instead.
            new Handler().postDelayed(new DateInfoUpdater(this), 350);
            this.setOnTouchListener(new SlideTouchListener(this, this.hostContext, (float) width, (float) height));
        } else {
            this.monthText = "Jun";
            this.weekdayText = "Thu";
            this.dayText = "27";
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        this.dayText = LauncherUtils.getCurrentDayOfMonth();
        this.weekdayText = LauncherUtils.getShortDayName();
        this.monthText = LauncherUtils.getCurrentMonthShort();
        this.invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DateInfoUpdater(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTextSize(this.textSize * 5);
        TextPaint textPaint = this.textPaint;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(this.typeface);
        this.textPath.reset();
        // The path starts at the left edge on the vertical middle. The helper receives the path,
        // width and baseline and returns the builder that assembles, for example, 27  Thu   Jun,
        // with two and then three spaces.
        this.textPath.moveTo(0, this.baselineY);

        String dateString = WaveMath.lineToNewBuilder(this.textPath, this.viewWidth, this.baselineY).append(dayText).append("  ").append(weekdayText).append("   ").append(monthText).toString();
        // CENTER alignment places the middle of the string at the middle of the path length.
        canvas.drawTextOnPath(dateString, this.textPath, 0f, this.textSize * 2, this.textPaint);
    }
}
