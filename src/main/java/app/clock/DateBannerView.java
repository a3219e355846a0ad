/*
 * Draws a date banner: the weekday and month in uppercase with two spaces after each letter, on a
 * horizontal line near the top, and the day of month inside a filled circle low in the view. The
 * constructor sizes its paints from the view width. In preview it fills fixed sample texts;
 * otherwise it posts a delayed update and attaches a touch listener. refresh, scheduleRefresh and
 * scheduleLetterUpdate all post the same 350 ms update, which rebuilds the strings and calls
 * invalidate so onDraw paints them.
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

import app.util.LauncherState;
import app.util.LauncherUtils;


/**
 * Clock view showing day-of-month, weekday letters and month letters.
 */
public final class DateBannerView extends RelativeLayout implements Refreshable {

    public final Activity activity;
    public final Context appContext;

    /**
     * Texts read by onDraw stay empty until the posted update or the preview branch fills them, so
     * an early frame draws no text.
     */
    public String dayText = "";
    public String monthText = "";
    public String weekdayLetters = "";
    public String monthLetters = "";
    public String weekdayText = "";
    public int viewWidth;
    public int viewHeight;
    public Path textPath;
    public Paint paint;
    public int strokeWidth;
    public float touchY;
    public TextPaint textPaint;
    public float touchX;
    public Typeface typeface;
    public boolean pressed;
    public boolean dragged;

    /**
     * When width and height are both zero, the constructor returns before the paints and the path
     * are created.
     */
    public DateBannerView(Context context, Activity activity, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.appContext = context;
        this.activity = activity;
        this.typeface = typeface;
        if (width == 0 && height == 0) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        // This width-derived unit places the weekday line. It uses integer division, so a 700 px
        // wide view gives 20.
        strokeWidth = width / 35;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth / 2.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#0e59e8"));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The main text size is a twelfth of the width, for example about 58 px for a 700 px view.
        textPaint.setTextSize(width / 12.0f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setUnderlineText(true);
        textPath = new Path();
        if (isPreview) {
            monthLetters = "J  u  n  e";
            weekdayLetters = "T  h  u  r  s  d  a  y";
            dayText = "27";
        } else {
            // Posts the first real update. The touch listener is attached only outside preview.
            scheduleLetterUpdate();
            setOnTouchListener(new SlotTouchListener(this, context, width, height));
        }
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        scheduleLetterUpdate();
    }

    @Override
    public void scheduleRefresh() {
        scheduleLetterUpdate();
    }

    public void scheduleLetterUpdate() {
        // The no-argument Handler binds to the calling thread's Looper, so the runnable runs on
        // that thread 350 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dayText = LauncherUtils.formatDateOffset("dd", 0);
                weekdayText = LauncherUtils.formatDateOffset("EEEE", 0).toUpperCase();
                // The string is cleared before the loop, which appends each uppercase letter
                // followed by two spaces, so MAY becomes "M  A  Y  " with a trailing gap.
                weekdayLetters = "";
                for (int i = 0; i < weekdayText.length(); i++) {
                    StringBuilder builder = new StringBuilder();
                    DateBannerView bannerView = DateBannerView.this;
                    bannerView.weekdayLetters = builder.append(bannerView.weekdayLetters).append(weekdayText.charAt(i)).append("  ").toString();
                }
                monthText = LauncherUtils.formatDateOffset("MMMM", 0).toUpperCase();
                monthLetters = "";
                for (int i = 0; i < monthText.length(); i++) {
                    StringBuilder builder = new StringBuilder();
                    DateBannerView bannerView = DateBannerView.this;
                    bannerView.monthLetters = builder.append(bannerView.monthLetters).append(monthText.charAt(i)).append("  ").toString();
                }
                // Requests a redraw only after all the strings have been rebuilt.
                invalidate();
            }
        }, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // The size is reset every frame because the day-of-month step further down shrinks it to
        // width/15.
        textPaint.setTextSize(viewWidth / 12.0f);
        textPath.reset();
        // The baseline sits at a seventh of the height plus two stroke units. For a 700x350 view
        // that is 50 + 40 = 90.
        textPath.moveTo(0.0f, (viewHeight / 7.0f) + (strokeWidth * 2));
        textPath.lineTo(viewWidth, (viewHeight / 7.0f) + (strokeWidth * 2));
        // Centre alignment places the spaced weekday in the middle of the full-width path.
        canvas.drawTextOnPath(weekdayLetters, textPath, 0.0f, 0.0f, textPaint);
        // The month reuses the same path, lowered by a quarter of the height (87 px for a 350 px
        // high view).
        canvas.drawTextOnPath(monthLetters, textPath, 0.0f, viewHeight >> 2, textPaint);
        // Draws a filled blue circle, centred horizontally at four fifths of the height, with
        // radius width/12. For a 700x350 view that is (350, 280) with a radius of about 58.
        canvas.drawCircle(viewWidth / 2.0f, (viewHeight * 4) / 5.0f, viewWidth / 12.0f, paint);
        textPaint.setTextSize(viewWidth / 15.0f);
        textPath.reset();
        // The path spans the circle's diameter, so the centred day number lands in its middle. The
        // height/25 offset moves the baseline down into the circle.
        textPath.moveTo((viewWidth / 2.0f) - (viewWidth / 12.0f), (viewHeight * 4) / 5.0f);
        textPath.lineTo((viewWidth / 12.0f) + (viewWidth / 2.0f), (viewHeight * 4) / 5.0f);
        canvas.drawTextOnPath(dayText, textPath, 0.0f, viewHeight / 25.0f, textPaint);
    }
}
