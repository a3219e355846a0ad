/*
 * Draws a horizontal bar with rounded caps: a translucent track from a fifth to nine tenths of the
 * width, a solid segment from the same start whose length follows level, and label text centered
 * in the left fifth. Widget mode uses a fixed 65. Otherwise a BatteryPercentUpdater is posted
 * after 350 ms, and an anonymous GestureTouchListener opens power usage on a tap. scheduleRefresh
 * posts another updater, while refresh does nothing.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

/**
 * Class to display a progress bar representing the phone's current battery level
 */
public final class ChargeBarView extends RelativeLayout
    implements Refreshable {
    public final Context context;
    public final float width;
    public final float height;
    public String colorHex;
    public Typeface typeface;
    public final Paint paint;
    public final Path path;
    public final float padding;
    public String label = "";
    public int level;
    public float fillLength;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;

    public ChargeBarView(Context context, float w, float h, String colorHex, Typeface typeface, boolean isWidget) {
        super(context);
        this.context = context;
        width = w;
        height = h;
        this.colorHex = colorHex;
        this.typeface = typeface;
        // padding is w/40 and is used only for the label's size and offset.
        padding = w / 40f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        if (isWidget) {
            level = 65;
            label = "65";
        } else {
            new Handler().postDelayed(new BatteryPercentUpdater(this), 350);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    dragged = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            dragged = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float x = event.getX();
                            float y = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, x, touchY, y, longPressed, dragged) &&
                                    touchX > (w / 10f) && touchX < (9f * w / 10f) && touchY > 0 && touchY < h) {
                                LauncherUtils.openPowerUsage(context);
                            }
                            break;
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
        new Handler().postDelayed(new BatteryPercentUpdater(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        ViewUtils2.setStrokeWidthProductQuotient(height, 50, 100, paint);
        // Round caps extend each line half a stroke width beyond its end points.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), colorHex, paint);
        path.reset();
        // The track ends at nine tenths of the width, so its length width - width/5 - width/10 is
        // the full-scale fill length used below.
        path.moveTo(width / 5, height / 2);
        path.lineTo(9 * width / 10f, height / 2);
        canvas.drawPath(path, paint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        // On width 400, level 65 gives 0.65 * 280 = 182, so the fill ends at 80 + 182 = 262.
        fillLength = (level / 100f) * (width - width / 5f - width / 10f);
        path.reset();
        path.moveTo(width / 5, height / 2);
        path.lineTo(width / 5 + fillLength, height / 2);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSize(padding, 3f, 2, paint);
        paint.setTypeface(typeface);

        path.reset();
        // The label path covers the left fifth; CENTER alignment centers the text there, and a
        // vOffset of padding/2 drops it below the bar's center line.
        path.moveTo(0, height / 2);
        path.lineTo(width / 5, height / 2);
        canvas.drawTextOnPath(label, path, 0, padding / 2, paint);
    }
}
