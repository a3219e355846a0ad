/*
 * Shows a battery drawable in the upper-left area and the battery level as a large number laid
 * along a horizontal line across the lower part. A preview instance shows a fixed 62 with the
 * cached "BATTERY" icon. A live instance posts an IconUpdater2 after 350 ms and installs a
 * ProgressTouchListener2. onDraw renders whatever level and currentIcon hold at that moment.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import com.alvaria.hitech.compactlauncher.R;


/**
 * A RelativeLayout widget rendering a battery icon and the battery level as text
 * drawn along a horizontal line.
 */
public final class BatteryIconView4 extends RelativeLayout implements Refreshable {
    public float touchX, touchY;
    public boolean longPressed;
    public boolean swiped;
    public final Context context;
    public Drawable chargeIcon;
    public Drawable dischargeIcon;
    public Drawable currentIcon;
    public int level;
    public int width, height;
    public Path path;
    public Paint paint;
    public Typeface typeface;

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public BatteryIconView4(final Context context, final int width, final int height, final Typeface typeface, final boolean isPreview) {
        super(context);
        this.context = context;
        // If either dimension is zero, the constructor stops after storing context, leaving
        // typeface, paint, path and the icons unset.
        if(width==0 || height==0){
            return;
        }
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        // Text size is half the width. The path below runs from x 0 to width at three quarters of
        // the height and serves as the text baseline, so with a 200 by 200 view the text size is
        // 100 and the baseline lies at y 150.
        paint.setTextSize(width/2f);
        path = new Path();
        final float slantOffset = 3*height/4f;
        path.moveTo(0,slantOffset);
        path.lineTo(width, slantOffset);
        chargeIcon = getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargeIcon = getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        // Starts with the discharge icon until something replaces currentIcon.
        currentIcon = dischargeIcon;

        if(isPreview){
            final int simulatedLevel = 62;
            level = simulatedLevel;
            currentIcon = LauncherState.widgetCache.get("BATTERY").icon;
        }
        else {
            new Handler().postDelayed(new IconUpdater2(this), 350);
            final Context widgetContext = context;
            final int _W = width;
            final int _H = height;
            this.setOnTouchListener(new ProgressTouchListener2(this, widgetContext, _W, _H));
        }

    }

    @Override
    public final void refresh(){
    }

    @Override
    public final void scheduleRefresh(){
        new Handler().postDelayed(new IconUpdater2(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // currentIcon can be null, for instance if the cached preview entry holds no icon, and
        // drawing it is then skipped.
        if(currentIcon!=null) {
            // Bounds span x from width/8 to 3*width/8 and y from height/10 to 7*height/20; in a
            // 200 by 200 view that is 25,20 to 75,70.
            currentIcon.setBounds(width / 8, height / 10, width / 8 + width / 4, height / 4 + height / 10);
            // SRC_ATOP paints black only where the drawable is already opaque, which keeps its
            // shape.
            currentIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            currentIcon.draw(canvas);
        }
        paint.setTypeface(typeface);
        // The level is drawn as a bare number with no percent sign.
        canvas.drawTextOnPath(String.valueOf(level), path, 0, 0, paint);
    }

}
