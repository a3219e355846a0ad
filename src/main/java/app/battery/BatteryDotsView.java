/*
 * Draws a battery badge: a large filled circle resting on the bottom edge, two smaller node
 * circles above it, the level as a percentage across the big circle's center and a label beneath
 * it. The constructor builds the paints and the text path once, and onDraw reads level,
 * batteryText and typeface on every frame. refresh reloads and shortens the label. scheduleRefresh
 * posts another LevelUpdater, as the constructor does for non-preview instances.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;


public final class BatteryDotsView extends RelativeLayout implements Refreshable
{
    public final Context context;
    public int width;
    public int height;
    public Path textPath;
    public Paint paint;
    public TextPaint textPaint;
    public String colorHex;
    public int level = 0;
    public boolean pressed = false;
    public float touchX = 0;
    public float touchY;
    public String batteryText="";
    public Typeface typeface;
    public boolean dragging = false;
    public BatteryDotsView(Context context,int width,int height,String colorHex, Typeface typeface, boolean isChargingInfoView)
    {
        super(context);
        this.context=context;
        // Paints, the text path and the label are created only when both dimensions are nonzero;
        // otherwise they stay null.
        if(width!=0 && height!=0) {
            this.width = width;
            this.height = height;
            this.colorHex = colorHex;
            this.typeface = typeface;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int textSize = this.width / 20;

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);
            textPaint.setStrokeWidth(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize((float) this.height * 15 / 100);
            textPath = new Path();
            // The text path crosses the full width at the big circle's center, y = height -
            // 0.38*width, so center-aligned text lands at width/2; width 200 and height 300 give y
            // 224.
            textPath.moveTo(0, height - (float) width * 38 / 100);
            textPath.lineTo(width, height - (float) width * 38 / 100);
            batteryText = this.context.getResources().getString(R.string.battery);
            if (isChargingInfoView) {
                // Preview with sample values
                level = 70;
                batteryText = "Battery";
            } else {
                android.os.Handler handler = new android.os.Handler();
                LevelUpdater valueUpdater = new LevelUpdater(BatteryDotsView.this);
                handler.postDelayed(valueUpdater, 350);
                setOnTouchListener(new SwipeTouchListener(BatteryDotsView.this, context, width, height));
            }
        }
    }
    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }
    @Override
    public final void refresh() {
        // The label is reloaded and cut with a trailing ellipsis to three quarters of the width,
        // so with width 200 anything wider than 150 px is shortened.
        batteryText = (String) TextUtils.ellipsize(batteryText = context.getResources().getString(R.string.battery),textPaint, width * 3 / 4.0F, TextUtils.TruncateAt.END);
        invalidate();
    }
    @Override
    public final void scheduleRefresh() {
        android.os.Handler handler = new android.os.Handler();
        LevelUpdater valueUpdater = new LevelUpdater(BatteryDotsView.this);
        handler.postDelayed(valueUpdater, 350);
    }
    @Override
    public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            textPaint.setTypeface(typeface);
            //Draw Circle
        paint.setColor(Color.parseColor("#"+colorHex));
            // Radius and center offset are both 0.38*width, so the circle's bottom touches the
            // view's bottom edge.
            canvas.drawCircle((float) width/2, height - (float) width * 38 / 100, (float) width * 38 / 100, paint);
            //Draw battery nodes
            for(float i = (float) width * 20 / 100;i<=(float) width * 80 / 100;i+=(float) width * 60 / 100) {
                canvas.drawCircle(i, height - (float)width * 80 / 100, (float)width * 16 / 100, paint);
            }
            // Draw text
            canvas.drawTextOnPath(new StringBuilder().append(level).append("%").toString(), textPath, 0, 0, textPaint);
            // The label is drawn one text size, 15% of the height, below the percentage.
            canvas.drawTextOnPath(batteryText, textPath, 0, (float) height * 15 / 100, textPaint);
    }

}
