/*
 * Draws a fixed picture placed by percentages of the view size: a red filled rectangle on the
 * right, a black bar and two red crosses near the top left, and the time as "hour:minute am/pm" in
 * a font loaded from the app assets. The strings start empty; a preview fixes them at 09, 26 and
 * am, and a live view posts a CloseIconRefresher 350 ms after construction or after startUpdates.
 * paint and path are shared by onDraw and drawCross, so each step resets the path and sets colour,
 * style and stroke before drawing.
 */
package app.clock2;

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

import paint.AngleMath;
import app.util.LauncherState;

import java.util.Calendar;

public final class CloseIconView
        extends RelativeLayout
        implements TimeWidget {

    public final Calendar calendar;
    public TextPaint textPaint;
    public Paint paint;
    public String hourText;
    public String minuteText;
    public String amPmText;
    public Path path;
    public String hourPattern;
    public int width;
    public int height;
    public final Context context;
    public int size;

    public float downX;
    public float downY;
    public boolean touchMoved;
    public boolean longPressed;

    public CloseIconView(Context context, int width, int height, Activity activity, boolean isPreview) {
        super(context);
        this.hourText = "";
        this.minuteText = "";
        this.amPmText = "";
        this.context = context;
        calendar = Calendar.getInstance();
        // size is width / 40; with width 800 it is 20, giving a text size of 100 and a text stroke
        // of 10.
        if (width != 0 || height != 0) {
            int leftOffset = width / 40;
            size = leftOffset;
            this.width = width;
            this.height = height;
            int textOffset = leftOffset / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStrokeWidth(textOffset);
            textPaint.setTextSize(size * 5);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/PathwayGothicOne-Regular.ttf"));
            if (isPreview) {
                hourText = "09";
                minuteText = "26";
                amPmText = "am";
            } else {
                Handler handler = new Handler();
                CloseIconRefresher refresher = new CloseIconRefresher(this);
                handler.postDelayed(refresher, 350L);
                setOnTouchListener(new CalendarTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface3(Typeface tf) {
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        CloseIconRefresher refresher = new CloseIconRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    /**
     * Draws an X whose arms reach radius pixels from the centre along both diagonals; onDraw
     * passes size * 2, 40 for size 20, with a stroke of 100 / 4 = 25. The reset drops the
     * rectangle outline left in the path by onDraw, which would otherwise be stroked again.
     */
    public final void drawCross(Canvas canvas, int centerX, int centerY, int radius) {
        paint.setStrokeWidth(((float) (size * 5)) / 4.0F);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo((float) (centerX - radius), (float) (centerY - radius));
        path.lineTo((float) (centerX + radius), (float) (centerY + radius));
        path.moveTo((float) (centerX + radius), (float) (centerY - radius));
        path.lineTo((float) (centerX - radius), (float) (centerY + radius));
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colour and style are set at the start of each draw because drawCross leaves the paint
        // red in STROKE style; for 800 by 400 the rectangle spans x 440 to 760 and y 40 to 360.
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(((float) (width * 95)) / 100, ((float) (height *  10)) / 100);
        path.lineTo(((float) (width * 55)) / 100, ((float) (height * 10)) / 100);
        path.lineTo(((float) (width * 55)) / 100, ((float) (height * 90)) / 100);
        path.lineTo(((float) (width * 95)) / 100, ((float) (height * 90)) / 100);
        path.close();
        canvas.drawPath(path, this.paint);

        paint.setStrokeWidth(((float) (size * 2)) / ((float) 3));
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(((float) (width * 40)) / 100, ((float) (height * 30)) / 100, ((float) (width * 70)) / 100, ((float) (height * 30)) / 100, paint);
        // Both crosses sit at 30% of the height, at 30% and 10% of the width.
        drawCross(canvas, (width * 30) / 100, (height * 30) / 100, size * 2);
        drawCross(canvas, (width * 10) / 100, (height * 30) / 100, size * 2);
        // The text path starts at 67% of the width and 80% of the height;
        // AngleMath.lineToAndBuilder gets it with the same x, height * 40 and 100, and the
        // StringBuilder it returns receives the time text, centred along that path.
        path.reset();
        path.moveTo(((float) (width * 67)) / 100, ((float) (height * 80)) / 100);
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(height * 40, 100.0F, path, ((float) (width * 67)) / 100).append(hourText).append(":").append(minuteText).append(" ").append(amPmText).toString(), path, 0f, 0f, textPaint);

    }
}
