/*
 * Draws the time as one half-transparent white text line centered across the width. Widget mode
 * shows a fixed "10:21" preview. Otherwise a TextClockUpdater is posted 350 ms after construction
 * and after each startUpdates, and a PanelTapListener takes touches. onDraw draws whatever
 * timeText holds.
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

import app.wallpaper.ViewHelper;

import java.util.Calendar;

public final class PlainTimeView extends RelativeLayout implements TimeWidget {
    public Context
        context;

    public Typeface
        typeface;

    public Calendar
        calendar;

    public Paint
        paint;

    public Path
        textPath;

    public String
            colorHex,
            timeFormat,
            timeText = "";

    public float
            touchX,
            touchY;

    public boolean
            longPressed,
            moved;

    public PlainTimeView(Context context, int w, int h, Typeface typeface, boolean widget) {
        super(context);
        this.context = context;
        this.typeface = typeface;

        float
            position = w;

        // The color is fixed to white. The "#80" prefix used here and in onDraw adds an alpha of
        // 0x80, about half opacity.
        this.colorHex = "FFFFFF";

        float
            textRise = h * 3 / 4f;

        calendar = Calendar.getInstance();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#80"+colorHex));
        paint.setStrokeWidth(4f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        // For w 600 the text size is 600/30*8 = 160 px, and for h 200 the baseline on the
        // full-width path sits at y 150.
        paint.setTextSize(position / 30f * 8f);

        textPath = new Path();
        textPath.moveTo(0, textRise);
        textPath.lineTo(position, textRise);

        if(widget) timeText = "10:21";
        else {
            Handler handler = new Handler();
            handler.postDelayed(
                new TextClockUpdater(this),
                350L
            );

            setOnTouchListener(new PanelTapListener(this, context, w, h, context));
        }
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refreshTime() {

    }

    @Override
    public void startUpdates() {
        Handler handler = new Handler();
        handler.postDelayed(
            new TextClockUpdater(this),
            350L
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The typeface and color are reapplied on every draw because setTypeface3 only stores the
        // typeface and invalidates.
        paint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(
            ViewHelper.newBuilder("#80"),
            colorHex,
            paint
        );

        canvas.drawTextOnPath(
            timeText,
            textPath,
            0, 0,
            paint
        );
    }
}
