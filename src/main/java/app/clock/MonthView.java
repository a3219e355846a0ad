/*
 * Draws a date card: a filled banner across the middle in the colour "#" + fontName, the day
 * number large above it, the month inside it and the weekday below, all in white with the chosen
 * typeface. Outside preview mode, a TextFieldsRefresher is posted 350 ms after construction and a
 * DateTouchListener receives touches. refresh() loads the day, short weekday and short month from
 * LauncherUtils directly and redraws.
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
import app.wallpaper.ViewHelper;
import paint.AngleMath;

public final class MonthView extends RelativeLayout implements Refreshable {  
    public String weekDay = "", day = "", month = "";  
    public int refHeight, refYAxis, mid;  
    public float touchX, touchY;
    public boolean pressedLong, moved;
    public String fontName;
    public int padding;
    public Typeface typeface;
    public Paint paint;
    public TextPaint paintString;
    public Path path;
    public int width;
    public int height;
    public final Activity activity;
    public final Context ctx;
    public MonthView(Context ctx, Activity activity, int widthPara, int heightPara, String fontName, Typeface typeface, boolean isPreview) {
        super(ctx);
        this.fontName = fontName;
        this.ctx = ctx;
        this.activity = activity;
        // Setup runs only when at least one size is non-zero; with both 0, the paints, path and
        // sizes stay null or 0.
        if(widthPara != 0 || heightPara != 0){
            width = widthPara;
            height = heightPara;
            this.typeface=typeface;
            padding = widthPara / 30;
            refHeight = padding * 2;
            refYAxis = widthPara / 2;
            mid = heightPara / 2;
            int di = heightPara / 10;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(5);
            path = AngleMath.setStyleAndCreatePath(paint, Paint.Style.FILL);
            // Banner outline traced for a 300 × 300 view (padding 10, refHeight 20, mid 150, di
            // 30): (20, 120) to (250, 120), a slant down to (280, 150), then (280, 180), (20, 180)
            // and back. The result is a band with a cut top-right corner.
            path.moveTo(refHeight, mid - di);
            path.lineTo(widthPara - 5 * padding, mid - di);
            path.lineTo(widthPara - refHeight, mid);
            path.lineTo(widthPara - refHeight, mid + di);
            path.lineTo(refHeight, mid + di);
            path.lineTo(refHeight, mid - di);

            paintString = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paintString.setStyle(Paint.Style.FILL);
            paintString.setTextAlign(Paint.Align.CENTER);
            if(isPreview){
                weekDay = "Thursday";
                month = "June";
                day = "27";
            } else {
                Handler handler = new Handler();
                Runnable r = new TextFieldsRefresher(this);
                handler.postDelayed(r, 350);
                setOnTouchListener(new DateTouchListener(this, ctx, widthPara, heightPara));
            }
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        day = LauncherUtils.getCurrentDayOfMonth();
        weekDay = LauncherUtils.getShortDayName();
        month = LauncherUtils.getCurrentMonthShort();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable r = new TextFieldsRefresher(this);
        handler.postDelayed(r, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(fontName).toString()));
        canvas.drawPath(path, paint);
        paintString.setColor(Color.WHITE);
        paintString.setTypeface(typeface);
        paintString.setTextSize(width / 3.0F);
        // Baselines for a 300 × 300 view: the day is at size 100 on y 95 (height / 4 + refHeight).
        // The month is at size about 42.9 on y 165, inside the banner, and the weekday shares that
        // size on y 245. All three are centred on x 150.
        canvas.drawText(day, width/2 , (height>>2) + refHeight, paintString) ;
        paintString.setTextSize(width / 7.0F);
        canvas.drawText(month, width/2, padding*3/2.0F + mid, paintString) ;
        canvas.drawText(weekDay, width / 2 , (height*3>>2) + refHeight, paintString) ;
    }



}
