/*
 * Draws a battery card: a dark rounded rectangle, a gold circle on its left quarter carrying a
 * white-tinted charge or discharge icon, and to its right a bold percentage with a smaller status
 * line beneath. Sizes, paints, the path and both icons are set once in the constructor, and onDraw
 * only reads them along with the texts, currentIcon and typeface. A preview gets sample text and
 * the discharge icon. A live instance posts a BatteryUpdater after 350 ms and installs a
 * ClickTouchListener, and scheduleRefresh posts another updater.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewStyler;

import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.WaveMath;

public final class BatteryPercentView extends RelativeLayout implements Refreshable
{
    public final Context context;
    public String percentText="";
    public String statusText="";
    public final int width;
    public final int height;
    public final int padding;
    public final Paint paint;
    public final Path path;
    public int level;
    public boolean pressed = false;
    public float touchX;
    public float touchY;
    public final Drawable chargeIcon;
    public final Drawable dischargeIcon;
    public Drawable currentIcon;
    public String chargingText;
    public String disChargingText;
    public Typeface typeface;
    public final TextPaint textPaint;
    public boolean dragging = false;
    public final int iconSize;
    public final int centerY;
    /**
     * No zero-size check here: every final field is set whatever width and height are.
     */
    public BatteryPercentView(Context context,int width,int height, Typeface typeface, boolean isChargingInfoView)
    {
        super(context);
        this.context=context;
        this.width=width;
        this.height=height;
        this.typeface = typeface;
        padding=width/30;
        centerY = height/2;
        // iconSize is a half-extent: the icon bounds reach iconSize on each side of the circle
        // center, so height 200 gives a 100 px square.
        iconSize = (height*25)/100;
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        // The corner effect rounds the corners of the background rectangle path, with a radius of
        // 60% of the height, 120 px for height 200.
        paint.setPathEffect(new android.graphics.CornerPathEffect((float) height *60/100));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        path = WaveMath.newAlignedPath(textPaint, Paint.Align.CENTER);
        dischargeIcon = getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        chargingText = context.getResources().getString(R.string.charging);
        disChargingText = context.getResources().getString(R.string.disCharging);
        if (isChargingInfoView) {
            // Preview with sample values
            percentText = "70%";
            statusText = disChargingText;
            // currentIcon is set only here within this class; on a live instance it stays null
            // unless other code assigns it, and onDraw then skips the icon.
            currentIcon = dischargeIcon;
            Drawable wrappedDrawable = DrawableCompat.wrap(dischargeIcon);
            DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
        }
        else {
            android.os.Handler handler = new android.os.Handler();
            BatteryUpdater valueUpdater = new BatteryUpdater(BatteryPercentView.this);
            handler.postDelayed(valueUpdater, 350);
            setOnTouchListener(new ClickTouchListener(BatteryPercentView.this, context, width, height, context));
        }
    }
    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }
    @Override
    public final void refresh() {
        // Only the two cached strings are reloaded; the drawn status changes only when statusText
        // itself is reassigned.
        chargingText = context.getResources().getString(R.string.charging);
        disChargingText = context.getResources().getString(R.string.disCharging);
        invalidate();
    }
    @Override
    public final void scheduleRefresh() {
        android.os.Handler handler = new android.os.Handler();
        BatteryUpdater valueUpdater = new BatteryUpdater(BatteryPercentView.this);
        handler.postDelayed(valueUpdater, 350);
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding);
        paint.setColor(Color.parseColor("#1b3157"));
            path.reset();
            // The background fills the full height and is inset by padding, width/30, on the left
            // and right.
            path.moveTo(padding, 0);
            path.lineTo(width - padding, 0);
            path.lineTo(width - padding, height);
            path.lineTo(padding, height);
            path.close();
            canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#cfa119"));
        // Centered at a quarter of the width and mid-height with radius 40% of the height, so with
        // height 200 the 160 px circle holds the 100 px icon.
        canvas.drawCircle((float) width * 25 / 100, (float) height / 2, (float) height * 40 / 100, paint);
        if(currentIcon!=null) {
            int iconLeft = (width * 25 / 100) - iconSize;
            int iconTop = centerY - iconSize;
            int iconRight = (width * 25 / 100) + iconSize;
            int iconBottom = centerY + iconSize;

            currentIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            Drawable wrappedDrawable = DrawableCompat.wrap(currentIcon);
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#ffffff"));
            currentIcon.draw(canvas);
        }
        textPaint.setTypeface(typeface);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize((float) height * 35 / 100);
        path.reset();
        // Percentage and status share one path from 52% to 90% of the width at 54% of the height;
        // with height 200 the 70 px percentage sits on y 108 and the 30 px status 60 px lower at y
        // 168.
        path.moveTo((float) width * 52 / 100, (float) height * 54 / 100);
        path.lineTo((float) width * 90 / 100, (float) height * 54 / 100);
        canvas.drawTextOnPath(percentText, path, 0, 0, textPaint);
        // Fake bold is switched off so only the percentage is bold.
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize((float) height * 15 / 100);
        canvas.drawTextOnPath(statusText, path, 0, (float) height * 30 / 100, textPaint);
    }

}
