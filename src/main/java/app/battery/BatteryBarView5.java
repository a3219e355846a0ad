/*
 * Draws a horizontal battery bar: a translucent round-capped track, a green progress line over it,
 * and a green tag at the end of the progress that carries the percentage label. Outside preview
 * mode, a BatteryPercentRefresher is posted after 350 ms to load live values and scheduleRefresh
 * posts it again. An anonymous gesture listener handles touches through this view's touchX,
 * touchY, longPressed and moved fields.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import paint.AngleMath;

/**
 * A custom RelativeLayout displaying a battery level bar with percentage.
 */
public final class BatteryBarView5 extends RelativeLayout implements Refreshable {
    public final Context context;
    public float touchX;
    public float touchY;
    public int percent;
    public boolean longPressed;
    public boolean moved;
    public String label = "";
    public Typeface typeface;

    public final TextPaint textPaint;
    public final Paint barPaint;
    public final Path path;

    public final float barHeight;
    public final float barWidth;
    public float barLength;
    public final float unitWidth;
    public final float padding;

    public BatteryBarView5(Context context, float measuredWidth, float measuredHeight, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;

        barWidth = measuredWidth;
        this.typeface = typeface;
        barHeight = measuredHeight;
        // Every horizontal position is a multiple of unitWidth, one fortieth of the width. padding
        // is a tenth of the height. For a 400 by 40 view these are 10 and 4.
        unitWidth = measuredWidth / 40f;
        padding = measuredHeight / 10f;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = AngleMath.setStyleAndCreatePath(barPaint, Paint.Style.FILL);

        if (isPreview) {
            // Preview sets both fields by hand: label is the text that is drawn, and percent only
            // sets the bar length.
            percent = 65;
            label = "65";
        } else {
            // Schedule a battery level update
            new Handler().postDelayed(new BatteryPercentRefresher(this), 350);

            // The listener captures the measuredWidth and measuredHeight passed to the constructor
            // for its bounds check, not the current view size.
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // Marks the gesture as moved, so isTapGesture receives true at ACTION_UP.
                    moved = true;

                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            float x = event.getX();
                            float y = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, moved)) {
                                // Uses the ACTION_DOWN position with exclusive bounds.
                                if (touchX > 0 && touchX < measuredWidth && touchY > 0 && touchY < measuredHeight) {
                                    LauncherUtils.openPowerUsage(context);
                                }
                            }
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new BatteryPercentRefresher(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the static container line
        textPaint.setStyle(Paint.Style.STROKE);
        // The track stroke is 10 percent of the height. Its round caps reach past the 3-unit
        // insets by half the stroke.
        textPaint.setStrokeWidth(barHeight * 10 / 100);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setColor(Color.parseColor("#80FFFFFF"));
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(unitWidth * 3, barHeight / 2f);
        path.lineTo(barWidth - unitWidth * 3, barHeight / 2f);
        canvas.drawPath(path, textPaint);

        // Draw dynamic progress line
        textPaint.setColor(Color.parseColor("#b7f71d"));
        // Progress is the percent share of the track between the two 3-unit insets. With width 400
        // at 65 percent, 340 × 0.65 = 221, so the line runs from 30 to 251.
        float totalLength = barWidth - unitWidth * 6f;
        barLength = percent / 100f * totalLength;
        path.reset();
        path.moveTo(unitWidth * 3, barHeight / 2f);
        path.lineTo(unitWidth * 3 + barLength, barHeight / 2f);
        canvas.drawPath(path, textPaint);

        // Draw the bar end indicator
        barPaint.setColor(Color.parseColor("#b7f71d"));
        // The tag is 4 units wide and centered on the progress end. Left is 10 + 221 = 231 and
        // right is 50 + 221 = 271, around 251. It is inset by padding at top and bottom.
        float left = unitWidth + barLength;
        float top = padding;
        float right = unitWidth * 5 + barLength;
        float bottom = barHeight - padding;
        canvas.drawRect(left, top, right, bottom, barPaint);

        // Draw the percentage text inside the indicator
        textPaint.setStyle(Paint.Style.FILL);
        // The lines and the text share textPaint. Style and alignment are switched here, and the
        // next draw sets STROKE again at its start.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(unitWidth);
        textPaint.setColor(Color.BLACK);
        path.reset();
        // Centered text on a path spanning the tag puts the label in the tag's middle. The
        // half-unit vertical offset, half the text size, moves it down toward the vertical center.
        path.moveTo(unitWidth + barLength, barHeight / 2f);
        path.lineTo(unitWidth * 5 + barLength, barHeight / 2f);
        canvas.drawTextOnPath(label, path, 0, unitWidth / 2f, textPaint);
    }
}
