/*
 * Draws a battery image scaled into a box in the upper part of the view, with the percent as
 * centered text. It loads a charging and a discharging drawable and shows whichever one
 * currentDrawable points at. A preview uses the cached BATTERY icon and 70 percent. A live view
 * starts on the charging drawable, posts a StatusUpdater2 after 350 ms and installs a
 * SlideListener. refresh has nothing to reload, and setTypeface only triggers a redraw.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;
import androidx.core.content.res.ResourcesCompat;

import com.alvaria.hitech.compactlauncher.R;


public final class BatteryIconView7 extends RelativeLayout implements Refreshable {

    public final Context context;
    public Paint paint;
    public Typeface typeface;
    public boolean moved, pressed;
    public float touchY, touchX;
    public int height, width, strokeWidth, iconSize, percent;

    public Drawable chargingDrawable, dischargingDrawable, currentDrawable;
    public Path path;

    public BatteryIconView7(Context context, int width, int height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        if(width!=0&&height!=0) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            path = new Path();

            iconSize = width/14;
            // strokeWidth sets the paint's stroke and is reused as the text's vertical offset.
            strokeWidth = width/40;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(width/5f);

            // This second Path replaces the one created above. It is a full-width horizontal line
            // at a quarter of height and serves as the text baseline.
            path = new Path();
            path.moveTo(0f, height/4f);
            path.lineTo(width, height/4f);

            chargingDrawable = ResourcesCompat.getDrawable(context.getResources(),  R.drawable.battery_charge_90degree_rotated, context.getTheme());
            dischargingDrawable = ResourcesCompat.getDrawable(context.getResources(),  R.drawable.battery_discharge_90degree_rotated, context.getTheme());

            if(isPreview) {
                percent = 70;
                currentDrawable = LauncherState.widgetCache.get("BATTERY").icon;
            }
            else {
                currentDrawable = chargingDrawable;
                Handler handler = new Handler();
                Runnable runnable = new StatusUpdater2(this);
                handler.postDelayed(runnable, 350L);
                setOnTouchListener(new SlideListener(this, context, width, height));
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {}

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new StatusUpdater2(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        // With no drawable, such as a null preview icon, the image is skipped but the percent text
        // still draws.
        if(currentDrawable!=null) {
            int leftOffset = width / 5;
            int topOffset = height/6;
            int imgWidth = width - 2 * leftOffset;
            int imgHeight = height/3;
            // For width 500 and height 300, the bounds are left 100, top 50, right 400 and bottom
            // 50+100=150.
            currentDrawable.setBounds(leftOffset, topOffset, leftOffset + imgWidth, topOffset + imgHeight);
            currentDrawable.draw(canvas);
        }
        // The text is centered along the line and shifted down by 2*strokeWidth. For width 500 and
        // height 300, strokeWidth is 12 and the baseline sits at 75+24=99.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), percent, "%"), path, 0f, strokeWidth*2, paint);
    }
}
