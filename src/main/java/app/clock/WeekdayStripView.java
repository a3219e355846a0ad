/*
 * Draws the seven weekday initials in a row, each centred on its own path segment 2 * vspace wide.
 * The letter whose three-letter English abbreviation matches selectedDay is drawn in opaque red,
 * the rest in translucent red (alpha 0x40). Layout comes from the parent size in the constructor,
 * which also posts a DateRefreshTask3 after 350 ms. The DateWidgetView methods have empty bodies,
 * so setTypeface2, refresh and scheduleRefresh leave the view as it is.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import app.wallpaper.WaveMath;

public final class WeekdayStripView extends RelativeLayout implements DateWidgetView {

    /**
     * Compared case-insensitively with "sun" through "sat"; a value that matches none leaves every
     * letter dim, and null would throw in onDraw.
     */
    public String selectedDay = "";
    public float viewWidth;
    public float xOffset;
    public float bottomPos;
    public float vspace;
    public Paint xTextPaint;
    public Paint xTextPaint2;
    public Path xStartPath;

    public WeekdayStripView(final Context c, final int parentWidth, final int parentHeight, Typeface typeface) {
        super(c);

        // With both dimensions zero, the paints and the path stay null while onDraw still uses
        // them.
        if (parentWidth != 0 || parentHeight != 0) {
            // viewWidth takes the parent height; onDraw uses a sixth of it as each letter's offset
            // below the path.
            viewWidth = parentHeight;
            // The row is centred at 3/8 of the parent width. At 1080 px: xOffset 405, vspace 36,
            // and the seven segments span 405 - 252 = 153 to 405 + 252 = 657.
            xOffset = (float) parentWidth * 3 / 4;
            xOffset /= 2;
            bottomPos = parentHeight / 2.0F;
            vspace = (float) parentWidth / 30;
            xTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            xTextPaint.setColor(Color.parseColor("#FF0000"));
            xTextPaint.setStrokeWidth(4);
            // Text size is half the parent height, the same value as the baseline position.
            xTextPaint.setTextSize(bottomPos);
            xTextPaint.setTypeface(typeface);
            xTextPaint.setTextAlign(Paint.Align.CENTER);

            xTextPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Same red at alpha 0x40 (about 25% opacity) for the letters that are not selected.
            xTextPaint2.setColor(Color.parseColor("#40FF0000"));
            xTextPaint2.setStrokeWidth(4);
            xTextPaint2.setTextSize(bottomPos);
            xTextPaint2.setTypeface(typeface);

            xStartPath = WaveMath.newAlignedPath(xTextPaint2, Paint.Align.CENTER);
            new Handler().postDelayed(new DateRefreshTask3(this), 350);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each letter reuses one path, so it is reset before the next segment is laid out.
        xStartPath.reset();
        xStartPath.moveTo(xOffset - vspace*7, bottomPos);
        xStartPath.lineTo(xOffset - vspace*5, bottomPos);
        // Each test compares against a fixed English abbreviation, so the highlight works only if
        // selectedDay is set in that form.
        if(selectedDay.equalsIgnoreCase("sun"))
            canvas.drawTextOnPath("S", xStartPath, 0, viewWidth / 6, xTextPaint);
        else
            canvas.drawTextOnPath("S", xStartPath, 0, viewWidth / 6, xTextPaint2);

        xStartPath.reset();
        xStartPath.moveTo(xOffset-vspace*5, bottomPos);
        xStartPath.lineTo(xOffset-vspace*3, bottomPos);
        if(selectedDay.equalsIgnoreCase("mon"))
            canvas.drawTextOnPath("M", xStartPath, 0, viewWidth / 6, xTextPaint);
        else
            canvas.drawTextOnPath("M", xStartPath, 0, viewWidth / 6, xTextPaint2);

        xStartPath.reset();
        xStartPath.moveTo(xOffset-vspace*3, bottomPos);
        xStartPath.lineTo(xOffset-vspace, bottomPos);
        if(selectedDay.equalsIgnoreCase("tue"))
            canvas.drawTextOnPath("T", xStartPath, 0, viewWidth / 6, xTextPaint);
        else
            canvas.drawTextOnPath("T", xStartPath, 0, viewWidth / 6, xTextPaint2);

        xStartPath.reset();
        xStartPath.moveTo(xOffset-vspace, bottomPos);
        xStartPath.lineTo(xOffset+vspace, bottomPos);
        if(selectedDay.equalsIgnoreCase("wed"))
            canvas.drawTextOnPath("W", xStartPath, 0, viewWidth / 6, xTextPaint);
        else
            canvas.drawTextOnPath("W", xStartPath, 0, viewWidth / 6, xTextPaint2);

        xStartPath.reset();
        xStartPath.moveTo(xOffset+vspace, bottomPos);
        xStartPath.lineTo(xOffset+vspace*3, bottomPos);
        if(selectedDay.equalsIgnoreCase("thu"))
            canvas.drawTextOnPath("T", xStartPath, 0, viewWidth / 6, xTextPaint);
        else
            canvas.drawTextOnPath("T", xStartPath, 0, viewWidth / 6, xTextPaint2);

        xStartPath.reset();
        xStartPath.moveTo(xOffset+vspace*3, bottomPos);
        xStartPath.lineTo(xOffset+vspace*5, bottomPos);
        if(selectedDay.equalsIgnoreCase("fri"))
            canvas.drawTextOnPath("F", xStartPath, 0, viewWidth / 6, xTextPaint);
        else
            canvas.drawTextOnPath("F", xStartPath, 0, viewWidth / 6, xTextPaint2);

        xStartPath.reset();
        xStartPath.moveTo(xOffset+vspace*5, bottomPos);
        xStartPath.lineTo(xOffset+vspace*7, bottomPos);
        if(selectedDay.equalsIgnoreCase("sat"))
            canvas.drawTextOnPath("S", xStartPath, 0, viewWidth / 6, xTextPaint);
        else
            canvas.drawTextOnPath("S", xStartPath, 0, viewWidth / 6, xTextPaint2);

    }

    /**
     * Empty: the typeface given to the constructor stays in place.
     */
    @Override
    public final void setTypeface2(Typeface typeface) {

    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void scheduleRefresh() {

    }
}
