/*
 * Draws today's full weekday name near the top and a "day | month year" line near the bottom, both
 * centered across the width. refreshText fills the two strings from the system clock in the
 * default locale. The constructor and scheduleRefresh post a ClockRefreshTask2 after 350 ms.
 * Outside preview, touches go to LabelTouchHandler.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateLabelView extends RelativeLayout implements Refreshable {
    public float dateY;
    public String colorHex;
    public float dayTextSize;
    public float dayY;
    public boolean longPressed;
    public boolean scrolled;
    public Paint textPaint;
    public Path textPath;
    public Typeface typeface;
    public float height;
    public float width;
    public String dateText = "";
    public String dayName = "";
    public float touchX;
    public float touchY;

    public DateLabelView(Context context, Activity activity, int width, int height, Typeface typeface, boolean preview) {
        super(context);
        this.typeface = typeface;
        float widthValue = (float) width;
        this.width = widthValue;
        float heightValue = (float) height;
        this.height = heightValue;
        // Kept without a leading '#'. onDraw joins it to a "#80" prefix for the text color.
        this.colorHex = "FFFFFF";
        // Example: width 600 and height 120 give dayTextSize 20 (date text drawn at 60), dateY 20
        // and dayY 90.
        this.dayTextSize = widthValue / 30.0f;
        this.dateY = heightValue / 6.0f;
        this.dayY = (heightValue * 3.0f) / 4.0f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = paint;
        paint.setColor(Color.parseColor("#80FFFFFF"));
        this.textPaint.setStyle(Style.FILL);
        this.textPaint.setTextAlign(Align.CENTER);
        this.textPaint.setStrokeWidth(1.0f);
        this.textPaint.setTypeface(typeface);
        this.textPath = new Path();
        // Preview returns before posting any refresh or setting a touch listener.
        if (preview) {
            this.dayName = "Sunday";
            this.dateText = "12 | Jul 2020";
            return;
        }
        new Handler().postDelayed(new ClockRefreshTask2(this), 350);
        setOnTouchListener(new LabelTouchHandler(this, context, width, height, context, activity));
    }

    private String getDate() {
        // A new SimpleDateFormat per call uses the default locale at call time. The result matches
        // the preview's "12 | Jul 2020" shape.
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("dd | MMM yyyy", Locale.getDefault()));
    }

    private String getDay() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("EEEE", Locale.getDefault()));
    }

    @Override
    public final void setTypeface2(Typeface typeface2) {
        this.typeface = typeface2;
        invalidate();
    }

    /**
     * Text is updated through refreshText instead. This override changes nothing.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new ClockRefreshTask2(this), 350);
    }

    /**
     * Sets both strings without invalidating, so a redraw has to be requested separately.
     */
    public final void refreshText() {
        this.dayName = getDay();
        this.dateText = getDate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.textPaint;
        // This replaces the "#80FFFFFF" color set in the constructor on every draw.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.colorHex, paint);
        this.textPaint.setTextSize(this.height / 5.0f);
        this.textPaint.setTypeface(this.typeface);
        this.textPath.reset();
        this.textPath.moveTo(0.0f, this.dateY);
        this.textPath.lineTo(this.width, this.dateY);
        // The weekday name goes on the upper line at dateY, drawn at height/5 (24 for height 120).
        canvas.drawTextOnPath(this.dayName, this.textPath, 0.0f, 0.0f, this.textPaint);
        this.textPaint.setTextSize(this.dayTextSize * 3.0f);
        this.textPaint.setStrokeWidth(1.0f);
        this.textPath.reset();
        this.textPath.moveTo(0.0f, this.dayY);
        this.textPath.lineTo(this.width, this.dayY);
        // The date goes on the lower line at dayY, sized three times dayTextSize.
        canvas.drawTextOnPath(this.dateText, this.textPath, 0.0f, 0.0f, this.textPaint);
    }
}
