/*
 * Draws one white text line, right-aligned so it ends at the widget's right edge, with a text size
 * of half the height. Outside preview, it posts a MonthLabelRefresher 350 ms after construction
 * and sends touches to StripTouchHandler. refresh and scheduleRefresh do nothing, so this class
 * posts no further updates.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;


public final class TextWidget extends RelativeLayout implements Refreshable {
    public int width;
    public int baseline;
    public Paint textPaint;
    public String text = "";
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;
    public Context context;
    public Activity activity;
    public Typeface typeface;

    public TextWidget(Context context, Activity activity, int width, int height, boolean isPreview) {
        super(context);
        this.activity = activity;
        this.width = width;
        this.context = context;
        // Zero width and height leave textPaint unset, though width is already stored.
        if (width == 0 && height == 0) {
            return;
        }
        this.baseline = height / 2;
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(width / 40f);
        textPaint.setTextSize(height * 3 / 6f);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        if (isPreview) {
            text = "Monday, October 19";
        } else {
            new Handler().postDelayed(new MonthLabelRefresher(this), 350);

            setOnTouchListener(new StripTouchHandler(this, this.context, width, height));

        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }


    @Override
    public final void refresh() {

    }

    @Override
    public final void scheduleRefresh() {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // With RIGHT alignment, x = width places the text's end at the right edge. The y comes
        // from ViewUtils.baselineY using the descent and the half-height baseline, truncated to
        // int. Example: height 100 gives baseline 50 and text size 50.
        canvas.drawText(text, width, (int) ViewUtils.baselineY(textPaint, textPaint.descent(), 2f, baseline), textPaint);
    }
}
