/*
 * Draws a horizontal memory bar: a rounded outline, a fill proportional to percent, a marker at
 * the fill's end with the number drawn beside it, and a text label to the left. All geometry
 * scales from unit, one fortieth of the width. In preview mode the bar shows a fixed 85; otherwise
 * DelayedStarter fills in percent 350 ms later and a touch listener opens internal storage
 * settings on a tap in the top half. Drawing reuses one Path and one Paint, resetting each before
 * every shape.
 */
package app.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import layout.LayoutHelper;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class PercentMeter extends RelativeLayout implements MeterWidget {

    public final Context context;
    public final float width;
    public final float height;
    /**
     * Colour strings for Color.parseColor: index 0 strokes the outline and marker, index 1 fills
     * the bar; fewer than two entries or an unparseable string makes onDraw throw.
     */
    public final String[] colors;
    /**
     * Layout unit, width / 40; a width of 400 gives 10 px.
     */
    public final float unit;
    public final Path path;
    public final Paint fillPaint;
    /**
     * Percentage shown, expected in 0..100; exactly 100 switches the fill to a rounded right end.
     */
    public long percent;
    public String label;
    /**
     * Set by DelayedStarter from getTotalMemory, and animDuration from getAvailableMemory; here
     * both only feed percentOf.
     */
    public long animStart;
    public float tickWidth;
    public float fillWidth;
    public float barY;
    public float knobX;
    public final TextPaint textPaint;
    public float knobSize;
    public boolean longPressed;
    public float touchX, touchY;
    public long animDuration;
    public boolean moved;

    public PercentMeter(Context context, float width, float height, String[] colors, boolean isPreview){
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.colors = colors;

        unit = width / 40;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Ellipsizes the label to 12 units, measured with textPaint before onDraw has given it a
        // text size.
        label = (String) TextUtils.ellipsize(label = context.getResources().getString(R.string.ram), textPaint,unit * 12, TextUtils.TruncateAt.END);
        if(isPreview){
            percent = 85;
        }else {
            // Until this runs percent keeps its default of 0, so the bar first draws empty.
            new Handler().postDelayed(new DelayedStarter(this), 350L);
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public void onLongPressed() {
                    moved = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    longPressed = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            moved = false;
                            longPressed = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float thisX = event.getX();
                            float thisY = event.getY();
                            // Only taps that start inside the view's width and its top half open
                            // settings; with height 200, a press starting at y 120 is ignored.
                            if (LauncherUtils.isTapGesture(touchX, thisX, touchY, thisY, moved, longPressed) && touchX > 0 && touchX < width && touchY > 0 && touchY < height / 2) {
                                LauncherUtils.openInternalStorageSettings(context);
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void refreshLabel(){
        // Uses 5 units instead of the 12 from construction, so a label can become shorter after a
        // refresh.
        label = (String) TextUtils.ellipsize(label = context.getResources().getString(R.string.ram), textPaint,unit * 5, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void scheduleUpdate() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit / 3);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setColor(Color.parseColor(colors[0]));
        // Fill spans (width - 10 units) scaled by percent: width 400 and percent 50 give (400 -
        // 100) * 50 / 100 = 150 px, starting at x = 150.
        fillWidth = (width - unit * 10) * percent / 100;
        tickWidth = unit / 4;

        // Outline: straight top and bottom edges from x = 15 units to width - 3 units, between y =
        // 2 units and height / 2, joined by quadratic curves at both ends.
        path.reset();
        path.moveTo(unit * 15,unit * 2);
        path.lineTo(width - unit * 3,unit * 2);
        path.quadTo(width -  unit * 2 + tickWidth, height / 3, width - unit * 3, height / 2);
        path.lineTo(unit * 15,height / 2);
        path.quadTo(unit * 13 + tickWidth, height / 3 + tickWidth, unit * 15,unit * 2);
        path.close();
        canvas.drawPath(path,fillPaint);

        // The fill starts inside the outline's left curve, inset by tickWidth so it sits within
        // the stroke.
        path.reset();
        path.moveTo(unit * 15,height / 2 - tickWidth);
        path.quadTo(unit * 14 - tickWidth, height / 3, unit * 15,unit * 2 + tickWidth);
        // At 100 the right end curves like the outline; below that it is cut square at the fill's
        // end.
        if(percent == 100){
            path.lineTo(unit * 15 + fillWidth,unit * 2 + tickWidth);
            path.quadTo(unit * 15 + fillWidth + unit + tickWidth, height / 3,unit * 15 + fillWidth, height / 2 - tickWidth);
        }else{
            path.lineTo(unit * 15 + fillWidth,unit * 2 + tickWidth);
            path.lineTo(unit * 15 + fillWidth,height / 2 - tickWidth);
        }
        path.close();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor(colors[1]));
        canvas.drawPath(path,fillPaint);

        // The marker anchors at the fill's right end, one unit above the bar's lower edge; with
        // the example above knobX is 300.
        knobX = unit * 15 + fillWidth;
        barY = height / 2 - unit;
        fillPaint.setColor(Color.parseColor(colors[0]));
        knobSize = 3 * unit / 2;
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit / 5);
        path.reset();
        path.moveTo(knobX,barY + knobSize);
        AngleMath.lineToOffset(knobSize, 2,barY, path, knobX - knobSize);
        path.lineTo(knobX - 2 * knobSize,barY + 2 * knobSize);
        WaveMath.addPointDown(knobSize, 7, 2,barY, path, knobX - 2 * knobSize);
        WaveMath.addPointDown(knobSize, 7, 2,barY, path, knobX + 2 * knobSize);
        path.lineTo(knobX + 2 * knobSize,barY + 2 * knobSize);
        AngleMath.lineToOffset(knobSize, 2,barY, path, knobX + knobSize);
        path.close();
        canvas.drawPath(path,fillPaint);

        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(unit * 2);
        path.reset();
        ViewUtils2.moveToProductSum(knobSize, 3, barY, path, knobX - 2 * knobSize);
        path.lineTo(knobX + 2 * knobSize,barY + 3 * knobSize);
        // percent is a long, so the marker always shows a whole number, centred along a path
        // spanning two knobSize either side of knobX.
        canvas.drawTextOnPath("" + percent, path,0, unit / 4,textPaint);

        path.reset();
        // Label baseline runs from 5 to 12 units along the bar's lower edge, lifted half a unit by
        // the vertical offset.
        path.moveTo(unit *5, height / 2);
        path.lineTo(unit * 12, height / 2);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(unit * 2);
        canvas.drawTextOnPath(label, path, 0, -unit / 2, textPaint);
    }
}
