/*
 * Draws a horizontal battery gauge: a dashed and a solid ring in the right-hand part of the view
 * around a white-tinted icon, a translucent band running from the rings to the left edge with the
 * level as "NN%" on it, and a label above. One Paint is shared by every step of onDraw, so each
 * step sets the stroke, style, colour and path effect it relies on. Sizes derive from unit, a
 * sixtieth of the width. Outside preview mode a BatteryIconUpdater is posted 350 ms after
 * construction and again on each scheduleRefresh call.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import app.wallpaper.WaveMath;

public final class BatteryGaugeView4 extends RelativeLayout implements Refreshable {
    // ===== Instance fields =====
    public final Context context;
    public float width, height;
    /**
     * Hex colour digits without '#', used for the rings and, with an "80" alpha prefix, for the
     * band fill.
     */
    public String title;
    public Typeface typeface;

    /**
     * Drawn truncated to an int, so 69.9 shows as "69%".
     */
    public float level = 0f;
    public Paint paint;
    public DashPathEffect dashEffect;
    public Path path;
    public RectF bounds;
    public float touchY, touchX;
    public String label = "";
    public Drawable icon;
    public float unit, doubleUnit, quadUnit, quarterHeight, halfHeight;
    public Drawable chargeIcon, dischargeIcon;
    public boolean moved;
    public boolean longPressed;
    // battery pie

    public BatteryGaugeView4(Context context, int width, int height, String title, Typeface typeface, boolean previewMode) {
        super(context);
        this.context = context;

        this.title = title;
        this.typeface = typeface;

        // Either size being zero ends construction here, leaving paint, paths, icons and sizes
        // unset.
        if(width==0 || height==0)
            return;

        this.width = width;
        this.height = height;
        // Float division: width 600 and height 200 give unit 10, quadUnit 40, quarterHeight 50 and
        // halfHeight 100.
        unit = this.width/60;
        doubleUnit = unit*2;
        quadUnit = unit*4;
        quarterHeight = this.height /4;
        halfHeight = this.height /2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Eight pixels drawn, then eight skipped, along the outer ring.
        dashEffect = new DashPathEffect(new float[]{ 8, 8 }, 0);
        path = new Path();
        bounds = new RectF();

        label = context.getResources().getString(R.string.battery);
        chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        if(previewMode){
            this.level = 70;
            this.icon = LauncherState.widgetCache.get("BATTERY").icon;
        }
        else {
            android.os.Handler handler = new android.os.Handler();
            Runnable updateValues = new BatteryIconUpdater(this);
            handler.postDelayed(updateValues,350);
            this.setOnTouchListener(new GaugeTouchListener(this, context, width, height));

        }


    }

    // ===== Public API =====
    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh(){
        // Re-reads the string so text for a changed configuration shows on the next draw.
        this.label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh(){
        android.os.Handler handler = new android.os.Handler();
        Runnable updateValues = new BatteryIconUpdater(this);
        handler.postDelayed(updateValues,350);
    }

    // battery pie

    // ===== Canvas rendering =====
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        float sweep360 = 360f;
        // background circle for widget
        paint.setStrokeWidth(quadUnit);
        paint.setStyle(Paint.Style.STROKE);
        // Dashing is on only for the first ring and is cleared before the second.
        paint.setPathEffect(dashEffect);
        paint.setColor(Color.parseColor("#"+title));
        // In the 600×200 example the outer ring's bounds run from 460,50 to 570,150.
        bounds.set(width-height + unit*6, unit*5, width-unit*3, height-unit*5);
        canvas.drawArc(bounds, 0, sweep360, false, paint);

        paint.setPathEffect(null);
        // Inset 17/2 units top and bottom, 85 px with unit 10, so this ring lies inside the dashed
        // one.
        bounds.set(width-height + unit*10, unit*17f/2,width-unit*6, height - unit*17f/2);
        canvas.drawArc(bounds, 0, sweep360, false, paint);

        //background for text
        paint.setStrokeWidth(unit/2);
        path.reset();
        // The band spans from the rings' left side to x = 0, quadUnit above and below the middle.
        path.moveTo(width-height+ unit*8, halfHeight-quadUnit);
        path.lineTo(0,halfHeight-quadUnit);
        path.lineTo(0,halfHeight+quadUnit);
        path.lineTo(width-height+ unit*8, halfHeight+quadUnit);
        // This first pass strokes the band outline in the full colour, with dashing already
        // cleared.
        canvas.drawPath(path,paint);

        paint.setStyle(Paint.Style.FILL);
        // "#80" prepends a half alpha byte, so title must be exactly six hex digits here; eight
        // digits would make ten and parseColor throws.
        paint.setColor(Color.parseColor("#80"+title));
        canvas.drawPath(path,paint);

        //icon
        if (icon != null) {
            icon.setBounds((int)(width-height + unit*14),
                (int)(height*3.0f/10),
                (int)(width - unit*9),
                (int)(height*7.0f/10)
            );
            // SRC_ATOP keeps the icon's shape and paints it opaque white.
            icon.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
            icon.draw(canvas);
        }

        // usage percent text
        paint.setTextSize(unit*5);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        path.reset();
        path.moveTo(0,halfHeight);
        // The line ends at 40% of the width plus one unit, so the centred percent sits over the
        // left part of the band.
        String percentage = ViewUtils.appendIntAndString(WaveMath.lineToNewBuilder(path, width*40.0f/100+unit, halfHeight), (int) level, "%");
        // A vertical offset of 1.5 units pushes the baseline below the path line; the label below
        // uses the same offset.
        canvas.drawTextOnPath(
                percentage,
                path, 0, unit*3/2, paint);

        // battery description
        path.reset();
        path.moveTo(0,quarterHeight);
        // The label is centred on a line from the left edge to two units short of the middle, a
        // quarter of the height down.
        path.lineTo(width/2-doubleUnit, quarterHeight);
        canvas.drawTextOnPath(
                label,
                path, 0, unit*3/2, paint);
    }
}
