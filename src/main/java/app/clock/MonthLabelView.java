/*
 * Draws an upper-cased month name with the day number below it in black, both centred along a
 * horizontal line of the given length. Outside preview it posts a MonthDayRefresher after 350 ms
 * and attaches a ButtonTouchListener. refresh fills both strings at once with an offset of 0, and
 * scheduleRefresh posts the refresher again.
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

import app.util.LauncherUtils;

public final class MonthLabelView extends RelativeLayout implements Refreshable {
    public Typeface typeface;
    public final Paint paint;
    public final Path linePath;
    public final int size;
    public float touchX;
    public float touchY;
    public String dayText = "";
    public boolean touchDown;
    public String monthText = "";
    public boolean touchMoved;

    public MonthLabelView(Context context, Activity activity, int lineLength, int size, Typeface typeface, boolean isPreview) {
        super(context);
        this.size = size;
        this.typeface = typeface;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        // Text size is size/20 + size/3; for size 60 that is 3 + 20 = 23.
        this.paint.setTextSize(((float) size / 20) + (size / 3F));
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStrokeWidth((float) size / 10);
        this.linePath = new Path();
        this.linePath.reset();
        this.linePath.moveTo(0, 0);
        // The line runs along the top edge, so CENTER alignment puts the middle of each string at
        // lineLength/2, and the vertical offsets in onDraw set each baseline.
        this.linePath.lineTo(lineLength, 0);
        if (!isPreview) {
            new Handler().postDelayed(new MonthDayRefresher(this), 350);
            this.setOnTouchListener(new ButtonTouchListener(this, context, lineLength, size, context, activity));
        } else {
            this.dayText = "22";
            this.monthText = "JANUARY";
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        this.monthText = LauncherUtils.formatDateOffset("MMMM", 0);
        this.dayText = LauncherUtils.formatDateOffset("dd", 0);
        this.invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new MonthDayRefresher(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.paint;
        Typeface typeface = this.typeface;
        paint.setTypeface(typeface);
        // Upper-casing at draw time leaves the stored monthText in whatever case the formatter
        // returned.
        String text = this.monthText.toUpperCase();
        Path path = this.linePath;
        int size = this.size;
        // The month baseline sits one text size below the line, which is 23 for size 60.
        canvas.drawTextOnPath(text, path, 0f, (float) size / 20 + ((float) size / 3), this.paint);
        String text1 = this.dayText;
        Path path1 = this.linePath;
        int size1 = this.size;
        // The day baseline sits at size/3 + size/40 + size/2, which is 20 + 1.5 + 30 = 51.5 for
        // size 60.
        canvas.drawTextOnPath(text1, path1, 0f, (float) size1 / 3 + ((float) size1 / 40 + (float) size1 / 2), this.paint);
    }
}
