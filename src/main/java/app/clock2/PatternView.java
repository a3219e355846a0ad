/*
 * Draws a large centered time label framed by three short white lines on each side. A live view
 * posts a TimeUpdater2 after 350 ms and attaches a SliderTouchListener; a preview shows a fixed
 * "20:31". refreshTime does nothing, and this class itself only sets label for a preview.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import java.util.Calendar;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

// Short horizontal lines on both sides + large centered time

public final class PatternView extends RelativeLayout implements TimeWidget {

    public Calendar calendar;
    public Context context;
    public float width;
    public float height;
    public float strokeUnit;
    public boolean longPressed;
    public boolean cancelled;
    public float touchDownY;
    public float touchDownX;
    public Path path;
    public Paint textPaint;
    public Paint linePaint;

    public String label = "";

    public Typeface typeface;

    @Override
    public void startUpdates() {
        Handler handler = new Handler();
        TimeUpdater2 updater = new TimeUpdater2(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public void refreshTime() {
    }

    public PatternView(Context ctx, int w, int h, Typeface tf, boolean preview) {
        super(ctx);
        context = ctx;
        calendar = Calendar.getInstance();
        // With both sizes zero the constructor stops here, leaving the paints and path null.
        if (w == 0 && h == 0) return;
        typeface = tf;
        width = w;
        height = h;
        // strokeUnit is a sixtieth of the width and the lines a seventh of that: width 420 gives
        // 1.
        strokeUnit = w / 60f;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        if (preview) {
            label = "20:31";
        } else {
            Handler handler = new Handler();
            TimeUpdater2 updater = new TimeUpdater2(this);
            handler.postDelayed(updater, 350);
            setOnTouchListener(new SliderTouchListener(this, context, w, h));
        }
    }

    @Override
    public void setTypeface3(Typeface tf) {
        typeface = tf;
        invalidate();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        // Three short lines on each side
        float w = width, h = height;
        float sw = strokeUnit / 7f;

        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(sw);


        // Left lines end at 30 percent of the width and right ones start at 70 percent, at 20, 50
        // and 80 percent of the height; the middle pair reaches to 10 and 90 percent, the others
        // to 15 and 85.
        c.drawLine(w * 30 / 100  , h * 20 / 100 , w * 15 / 100, h * 20 / 100, linePaint);
        c.drawLine(w * 30 / 100  , h * 50 / 100 , w * 10 / 100, h * 50 / 100, linePaint);

        c.drawLine(w * 30 / 100 , h * 80 / 100 , w * 15 / 100, h * 80 / 100, linePaint);

        c.drawLine(w * 70 / 100  , h * 20 / 100 , w * 85 / 100, h * 20 / 100, linePaint);
        c.drawLine(w * 70 / 100  , h * 50 / 100 , w * 90 / 100, h * 50 / 100, linePaint);

        c.drawLine(w * 70 / 100 , h * 80 / 100 , w * 85 / 100, h * 80 / 100, linePaint);


        // Draw centered time text
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(strokeUnit / 4f);
        textPaint.setTypeface(typeface);
        ViewHelper.setScaledTextSize(h, 75.0F, 100.0F, textPaint);
        textPaint.setColor(Color.WHITE);
        path.reset();
        ViewHelper.moveToScaledY(h, 50.0F, 100.0F, path, 0f);
        GeometryHelper.lineToScaled(h, 50.0F, 100.0F, path, w);
        // Upper-cased before measuring, so the measured width matches the drawn text.
        String text = label.toUpperCase();
        float textX = w / 2 - textPaint.measureText(text) / 2;
        // ascent is negative, so this lowers the baseline by half the glyph box to center it:
        // ascent -60 and descent 15 give h / 2 + 22.5.
        float textY = h / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        c.drawText(text, textX, textY, textPaint);
    }
}
