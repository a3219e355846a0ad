/*
 * Draws a horizontal battery bar: a dark rounded track, a colored fill proportional to level, an
 * optional icon at the left end and the percent text after it. level, percent and icon are public
 * and only read in onDraw; in normal mode a LevelUpdater7 receives this view 350 ms after
 * construction and again after each scheduleRefresh. The anonymous touch listener shares
 * touchX/touchY and the two flags with the view, so a tap starting inside the view opens the power
 * usage screen while a long press shows the launcher overlay. Preview mode takes its icon from the
 * widget cache and shows a fixed 70%.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.drawable.DrawableUtils;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.GeometryHelper;

public final class BatteryBarView7 extends RelativeLayout implements Refreshable {
    public final Context context;
    private final Paint paint;
    private final TextPaint textPaint;
    private Path path;
    private final float width;
    private final float height;
    private final int unit;
    private float fillWidth;
    public int level;
    public String percent = "";
    private Typeface tf;

    public float touchX,touchY;
    public boolean longPressed,moved;
    public final Drawable chargeIcon;
    public final Drawable dischargeIcon;
    public Drawable icon;
    private final CornerPathEffect cornerEffect;

    public BatteryBarView7(Context context, float width, float height, Typeface tf,boolean isPreview) {
        super(context);

        this.context = context;
        this.width = width;
        this.height = height;
        this.tf = tf;

        // unit is width/60 truncated to an int, and every inset, corner radius and text size is a
        // multiple of it; e.g. width 600 gives 10, while a width under 60 gives 0.
        unit = (int) (width / 60);
        // The corner radius of 1.5 units is applied through the paint in onDraw, rounding the
        // corners of the rectangles drawn with it.
        cornerEffect=new CornerPathEffect(unit*3/2f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // Both icons are loaded once here; onDraw draws whichever Drawable icon currently refers
        // to and skips the icon while it is null.
        chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        if(isPreview){
            // Preview requires widgetCache to already hold a "BATTERY" entry.
            icon = LauncherState.widgetCache.get("BATTERY").icon;
            percent = "70%";
        }
        else {
            Handler handler = new Handler();
            LevelUpdater7 updater = new LevelUpdater7(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;

                        case MotionEvent.ACTION_UP:

                            float x1 = event.getX();
                            float y1 = event.getY();

                            // The tap test runs first; then the down point must lie strictly
                            // inside the width and height given at construction.
                            if (LauncherUtils.isTapGesture(touchX, x1, touchY, y1, longPressed, moved)) {
                                if (touchX > 0
                                        && touchX < width && touchY > 0 && touchY < height) {
                                    LauncherUtils.openPowerUsage(context);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The typeface is only stored here; onDraw applies it to textPaint on the redraw that
        // invalidate requests.
        this.tf = tf;
        invalidate();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        LevelUpdater7 updater = new LevelUpdater7(this);
        handler.postDelayed(updater, 350L);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(unit / 2f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#0b0c0e"));
        canvas.drawRect(unit,unit,width - unit,height - unit,paint);

        // The fill range is the width minus five units; e.g. width 600, unit 10, level 70 gives
        // (600-50)*70/100 = 385, so the fill's right edge is 385+40 = 425. At 0% the fill still
        // spans 1 to 4 units, and at 100% it ends at width - unit, flush with the track.
        fillWidth = (width - unit * 5) * level / 100;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#d62677"));
        canvas.drawRect(unit,unit ,fillWidth + unit * 4,height - unit,paint);

        if(icon!=null) {
            // The icon spans 4 to 10 units horizontally and the track's height, and is tinted
            // white before drawing.
            icon.setBounds(unit * 4, unit, unit * 10, (int) (height - unit));
            DrawableUtils.setTint(DrawableCompat.wrap(icon), Color.WHITE);
            icon.draw(canvas);
        }

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(tf);
        textPaint.setTextSize(unit*3);
        textPaint.setColor(Color.WHITE);
        path.reset();
        // The text path starts 12 units in, just right of the icon, and ends 3 units before the
        // right edge; its vertical position comes from the helpers given the height and 65/100.
        ViewHelper.moveToScaledY(height,65,100,path,unit*12);
        GeometryHelper.lineToScaled(height,65,100,path, width - unit * 3);
        canvas.drawTextOnPath(percent, path, 0, 0,  textPaint);
    }
}
