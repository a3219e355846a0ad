/*
 * Draws a circular battery gauge: two thin rings in the key colour, a thick arc that grows
 * clockwise from twelve o'clock by sweepAngle degrees, an optional icon near the top and the level
 * as a centred "NN%" label. Every size comes from unit, one thirtieth of the width, fixed in the
 * constructor. In preview mode the view shows fixed sample values; otherwise it posts a
 * SpeedRefreshTask 350 ms after construction, and scheduleRefresh posts another on each call.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;


public final class ArcBatteryView extends RelativeLayout implements Refreshable {
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean moved;
    public Context context;
    public String key;
    public Typeface typeface;

    /**
     * Battery percent shown as text; preview sets it to 70.
     */
    public int level;

    public Paint strokePaint, textPaint;
    public Drawable icon;
    public Drawable chargeIcon, dischargeIcon;
    public int centerX, centerY;
    public int unit, doubleUnit, quadUnit, nineUnit;
    public int radius;
    public RectF bounds;
    /**
     * Arc length in degrees; the preview pairs level 70 with 252, which is 70 × 3.6.
     */
    public double sweepAngle;
    public boolean previewMode;

    public ArcBatteryView(Context context, int width, int height, String key, Typeface typeface, boolean previewMode) {
        super(context);
        this.context = context;
        this.key = key;
        this.previewMode = previewMode;
        // With both sizes zero the constructor stops here, so paints, bounds, icons and all sizes
        // stay unset.
        if(width==0 && height==0)
            return;
        this.typeface = typeface;
        // Integer division: a 300 px wide view gives unit 10, doubleUnit 20, quadUnit 40 and
        // nineUnit 90.
        unit = width / 30;
        doubleUnit = unit*2;
        quadUnit = unit*4;
        nineUnit = unit*9;

        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        centerX = width / 2;
        centerY = height / 2;
        // The radius is pulled in by half a unit so the unit-wide arc stroke stays inside the
        // view; width 300 gives radius 145.
        radius = centerX - unit / 2;

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(unit * 4);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setLinearText(true);
        textPaint.setStrokeWidth(unit);

        chargeIcon = this.context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = this.context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);


        if(previewMode){
            this.level = 70;
            this.sweepAngle = 252;
            this.icon = LauncherState.widgetCache.get("BATTERY").icon;
        }
        else {
            // A Handler built without arguments binds to the calling thread's Looper, so the
            // constructor must run on a thread that has one, such as the UI thread.
            android.os.Handler handler = new android.os.Handler();
            Runnable updateValues = new SpeedRefreshTask(this);
            handler.postDelayed(updateValues,350);
            this.setOnTouchListener(new IconTouchListener(this, this.context, width, height));

        }

    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh(){

    }

    @Override
    public void scheduleRefresh(){
        // Each call queues its own task; calls made within 350 ms of each other are not merged.
        android.os.Handler handler = new android.os.Handler();
        Runnable updateValues = new SpeedRefreshTask(this);
        handler.postDelayed(updateValues,350);
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(Color.WHITE);
        // The typeface is applied on every draw, so setTypeface only needs to store it and
        // invalidate.
        textPaint.setTypeface(typeface);

        // background circle
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit /6.0f);
        // key must be six or eight hex digits, or parseColor throws IllegalArgumentException.
        strokePaint.setColor(Color.parseColor("#"+key));
        // The outer ring's radius is radius − unit, 135 px in the width-300 example; the level arc
        // reuses the same bounds so it lies over this ring.
        bounds.set(centerX - (radius - unit), centerY - (radius - unit), centerX + (radius - unit), centerY + (radius - unit));
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        strokePaint.setStrokeWidth(unit /3.0f);
        // The inner ring has half the radius, 72 px at radius 145 because of integer division.
        bounds.set(centerX - radius /2, centerY - radius /2, centerX + radius /2, centerY + radius /2);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        // battery circle
        strokePaint.setStrokeWidth(unit);
        strokePaint.setColor(Color.parseColor("#" + key));

        bounds.set(centerX - (radius - unit), centerY - (radius - unit), centerX + (radius - unit), centerY + (radius - unit));

        // Android measures angles clockwise from three o'clock, so 270 starts the arc at the top.
        canvas.drawArc(bounds, 270, (float) sweepAngle, false, strokePaint);

        // battery icon
        if(icon!=null) {
            // The icon is 8 units wide and spans from 2 to 9 units down from the top, whatever the
            // height.
            icon.setBounds(centerX- quadUnit, doubleUnit, centerX + quadUnit, nineUnit);
            icon.draw(canvas);
        }

        // The baseline sits one unit below centre, and CENTER alignment puts the text's horizontal
        // middle at centerX.
        canvas.drawText(ViewUtils.appendIntAndString(new StringBuilder(), level, "%"), centerX, centerY + unit, textPaint);

    }

}
