/*
 * Custom view that draws a stroked bent line and a centred text string, with sizes derived from
 * the view's width and height using integer arithmetic. The stroke colour comes from the label
 * string through ViewHelper. Live instances post a ClockTickRunnable after 350 ms and attach an
 * ActionTapListener. Locked instances show a fixed sample string and take no touches. startUpdates
 * posts another one-shot tick, refreshTime does nothing, and setTypeface3 stores the typeface and
 * redraws.
 */
package app.clock2;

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
import app.wallpaper.ViewHelper;

import java.util.Calendar;

public final class PathClockView extends RelativeLayout implements TimeWidget {
    public final Context context;
    public String label;
    public int width;
    public int height;
    public int strokeWidth;
    public int unit;
    public int bottomY;
    public int lineGap;
    public Calendar calendar;
    public Typeface typeface;
    public Path path;
    public TextPaint textPaint;
    public Paint paint;
    public String placeholderText = "";
    public float downY;
    public float downX;
    public boolean isPressed;
    public boolean isLocked;
    public String dateText;

    public PathClockView(Context context, int width, int height, String label, Typeface typeface, boolean isLocked) {
        super(context);
        this.context = context;
        this.label = label;
        // With zero width and height, no sizes, paints, path or calendar are created.
        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // Every metric uses integer division. For example, width 600 and height 300 give unit 10,
        // strokeWidth 200/20 = 10, bottomY 300 − 20 = 280 and lineGap 200 − 20 = 180.
        this.unit = this.width / 60;
        this.strokeWidth = 2 * this.height / 3 / 20;
        this.bottomY = this.height - this.strokeWidth * 2;
        this.lineGap = 2 * this.height / 3 - this.strokeWidth * 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.calendar = Calendar.getInstance();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        if (isLocked) {
            // Preview mode shows a fixed sample time and takes no touches.
            this.placeholderText = "09:26 am";
        } else {
            Handler handler = new Handler();
            ClockTickRunnable tickRunnable = new ClockTickRunnable(this);
            handler.postDelayed(tickRunnable, 350L);
            this.setOnTouchListener(new ActionTapListener(this, this.context, width, height));
        }
    }


    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refreshTime() {
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        ClockTickRunnable tickRunnable = new ClockTickRunnable(this);
        handler.postDelayed(tickRunnable, 350L);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        Paint paint = this.paint;
        // The label is appended to a "#" builder and applied as the paint colour, so label must
        // form a colour string the helper accepts.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, paint);
        this.path.reset();
        // The first stroke runs from the right edge leftward along bottomY to six units in.
        this.path.moveTo((float) this.width, (float) this.bottomY);
        this.path.lineTo((float) (this.unit * 6), (float) this.bottomY);
        Path path = this.path;
        int lineStartX = this.unit * 6;
        // The segment then climbs 32 stroke widths to the right and two line gaps up. With the
        // numbers above, it ends at x 60 + 320 = 380 and y 280 − 360 = −80, which is above the top
        // edge, so it is clipped there.
        path.lineTo((float) (lineStartX + this.strokeWidth * 32), (float) (this.bottomY - this.lineGap * 2));
        canvas.drawPath(this.path, this.paint);
        // The path is reset and reused for the text baseline, from one eighth of the width to one
        // unit short of the right edge, at mid-height.
        this.path.reset();
        this.path.moveTo((float) this.width / 8.0F, (float) this.height / 2.0F);
        this.path.lineTo((float) (this.width - this.unit), (float) this.height / 2.0F);
        this.textPaint.setStyle(Paint.Style.FILL);
        // The text size is a tenth of the width, for example 60 for a width of 600. It is drawn
        // white and centred on that path.
        this.textPaint.setTextSize((float) this.width / 10.0F);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawTextOnPath(this.placeholderText, this.path, 0.0F, (float) this.unit, this.textPaint);
    }


}
