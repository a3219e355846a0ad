/*
 * Draws a day badge: a white disc near the top with the day number in black at its centre, and
 * below it a white line that joins the weekday and the upper-cased month. drawCenteredText places
 * all text by computing its own left edge and baseline, so onDraw sets the TextPaint to left
 * alignment before drawing. Outside preview mode the constructor posts a DayUpdateRunnable after
 * 350 ms and attaches a ClockFaceTouchHandler. setTypeface2 and refresh do nothing, so the font
 * loaded from assets stays in use.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import layout.LayoutHelper;

public final class DayBadgeWidget extends RelativeLayout implements DateWidgetView {
    public final Context context;
    public final Typeface typeface;
    public int width;
    public int height;
    public Paint paint;
    public TextPaint textPaint;
    public final Activity activity;
    public String weekdayName = "", dayNumber = "", monthName = "";
    public boolean longPressed, scrolled;
    public float touchX, touchY;

    public DayBadgeWidget(Context context, Activity activity, int width, int height, boolean previewMode) {
        super(context);
        this.context = context;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Metropolis-Light.otf");
        this.activity = activity;
        // When both sizes are zero the constructor stops here. The asset font is already loaded,
        // but no paints are created and no update is posted.
        if (width == 0 && height == 0) return;
        this.width = width;
        this.height = height;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(width / 5f);
        textPaint.setColor(Color.WHITE);
        // The alignment and size set here are replaced in onDraw, which sets LEFT alignment and a
        // size of width/6 before drawing.
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (previewMode) {
            weekdayName = "THU";
            dayNumber = "27";
            monthName = "AUG";
        } else {
            Handler handler = new Handler();
            DayUpdateRunnable updateRunnable = new DayUpdateRunnable(this);
            handler.postDelayed(updateRunnable, 350L);
            DayBadgeWidget view = this;
            setOnTouchListener(new ClockFaceTouchHandler(view, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        DayUpdateRunnable updateRunnable = new DayUpdateRunnable(this);
        handler.postDelayed(updateRunnable, 350L);
    }

    // Draws the text centred horizontally and vertically on the given point
    public final void drawCenteredText(String text, float centerX, float centerY, Paint paint, Canvas canvas) {
        // Subtracts half the measured width from the centre, so it relies on LEFT alignment. Under
        // CENTER alignment the text would land half its width further left.
        float x = centerX - paint.measureText(text) / 2f;
        // Ascent is negative and descent positive. For example, ascent -30 and descent 8 give y =
        // centerY + 11, which puts the middle of the glyph box on centerY.
        float y = centerY - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(width / 6f);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(typeface);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The disc is centred at one fifth of the height with a radius of one fifth of the height,
        // so it touches the top edge.
        canvas.drawCircle(width / 2f, height / 5f, height / 5f, paint);
        drawCenteredText(dayNumber, width / 2f, height / 5f, textPaint, canvas);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        StringBuilder builder = new StringBuilder();
        // LayoutHelper puts the weekday into the builder with the " & " separator, then the
        // upper-cased month is appended. The whole line is centred at mid-height.
        LayoutHelper.appendWithSeparator(weekdayName, builder, " & ");
        drawCenteredText(builder.append(monthName.toUpperCase()).toString(), width / 2f, height / 2f, textPaint, canvas);
    }
}
