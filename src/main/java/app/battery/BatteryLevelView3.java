/*
 * Shows the battery percentage as centered text inside a colored ring, with a label below it. The
 * stroke, a truncated ring padding, the ring radius and both text sizes all come from viewHalf.
 * Outside preview, a PercentUpdater4 is posted 350 ms after construction and again on each
 * scheduleRefresh. A touch listener also opens power usage on a tap and shows the overlay on a
 * long press. Preview shows a fixed "70%" and the cached label.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import app.wallpaper.WaveMath;

public final class BatteryLevelView3 extends RelativeLayout implements Refreshable {

    public final String colorHex;
    public final float strokeWidth;
    public final int ringPadding;
    public final float innerRadius;
    public final Paint paint;
    public Typeface typeface;
    public final Context context;
    public final float viewSize;
    public final float halfSize;
    public String percentText = "";
    public String labelText;
    public int percent;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;

    public BatteryLevelView3(Context context, final float viewSize, final float viewHalf, String colorHex, Typeface typeface, boolean isPreview) {
        super(context);
        this.typeface = typeface;
        this.context = context;
        this.viewSize = viewSize;
        // For viewHalf 240, halfSize is 120, which gives onDraw text sizes of 40 and 20.
        halfSize = viewHalf / 2.0f;
        this.colorHex = colorHex;

        strokeWidth = viewHalf / 120f;
        ringPadding = (int) (strokeWidth * 5);
        // For viewHalf 240: strokeWidth is 2, ringPadding is 10 (5 × 2, truncated to int) and
        // innerRadius is 10 × 3 / 2 + 60 = 75.
        innerRadius = ringPadding * 3 / 2.0f + viewHalf / 4.0f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelText = context.getResources().getString(R.string.battery);

        if (isPreview) {
            labelText = LauncherState.widgetCache.get("BATTERY").label;

            percentText = "70%";
        } else {
            Handler handler = new Handler();
            PercentUpdater4 updater = new PercentUpdater4(this);
            handler.postDelayed(updater, 350L);

            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    // Setting longPressed here means the next ACTION_UP passes true to
                    // isTapGesture.
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // This callback only marks the gesture as moved. The flag reaches isTapGesture
                    // on ACTION_UP.
                    moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The bounds check below: x within (0, viewSize), y within (0,
                            // viewHalf).
                            touchX = event.getX();
                            touchY = event.getY();
                            // Both flags are cleared on every press, so a long press or move from
                            // the previous gesture does not carry over.
                            longPressed = false;
                            moved = false;

                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();

                            // The test checks the press position, not the release point. Its
                            // limits are exclusive, so with viewHalf 240 a press at y = 240 opens
                            // nothing.
                            if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, moved) && touchX > 0 && touchX < viewSize && touchY > 0 && touchY < viewHalf) {
                                LauncherUtils.openPowerUsage(context);
                            }

                            break;
                    }
                }
            });
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;

        invalidate();
    }

    @Override
    public final void refresh() {
        labelText = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        Handler handler = new Handler();
        PercentUpdater4 updater = new PercentUpdater4(this);
        handler.postDelayed(updater, 350L);
    }

    public final void drawCenteredText(String text, int xCenter, int yCenter, Paint paint, Canvas canvas) {
        // Half the measured width is truncated to int. A 90 px wide text centered at 150 starts at
        // 105.
        int x = (int) (paint.measureText(text) / 2);
        int y = (int) ViewUtils.baselineY(paint, paint.descent(), 2f, yCenter);
        canvas.drawText(text, xCenter - x, y, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setTypeface(typeface);
        // The color is set only once here, so the ring and both texts share it. Switching to FILL
        // changes only the style.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawCircle(viewSize / 2f, viewSize / 2f, innerRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(halfSize / 3);
        drawCenteredText(percentText, (int) viewSize / 2, (int) viewSize / 2, paint, canvas);
        paint.setTextSize(halfSize / 6);
        // The label's vertical position comes from WaveMath.mulDivAdd with ringPadding, 5, 2 and
        // halfSize truncated and doubled.
        drawCenteredText(labelText, (int) viewSize / 2, WaveMath.mulDivAdd(ringPadding, 5, 2, (int) halfSize * 2), paint, canvas);
    }
}
