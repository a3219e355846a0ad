/*
 * Draws a RAM ring gauge: a full white ring, a coloured arc of sweepAngle degrees from the top,
 * and black tick gaps every 10°. A white-tinted icon sits in the middle, with the label and
 * subtitle text below. In live mode it posts a CircleGaugeRefresher after 350 ms and installs a
 * GaugeTouchListener. Preview uses the cached label, a fixed sweep and "58%". scheduleUpdate does
 * nothing, so no further refresh is queued from here.
 */
package app.gauge2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.drawable.DrawableUtils;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;

public final class RamRingView extends RelativeLayout implements MeterWidget {
    public float touchX, touchY;
    public boolean longPressed;
    public boolean dragging;
    public long lastUpdate, totalRam, usedRam;
    /**
     * Drawn as-is until something updates it; the preview value 208.8 is 58% of 360°.
     */
    public float sweepAngle = 340;
    public Context context;
    public float viewWidth, viewHeight;
    public String subtitle = "";
    public String label;
    public int strokeInset;
    public Paint ringPaint;
    public float centerX, centerY;
    public RectF ringBounds;
    public Drawable icon;
    public String ringColor;
    public TextPaint textPaint;

    public RamRingView(Context context, float vWidth, float vHeight, boolean preview) {
        super(context);
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        this.context = context;
        this.viewWidth = vWidth;
        this.viewHeight = vHeight;
        this.ringColor = "ffcc66";
        // Ring inset of 7/60 of the width, so 120 px gives 14.
        this.strokeInset = (int) (vWidth / 60 * 7);
        // The radius comes from the width alone, and the height value only sets centerY, which
        // places the ring above centre: at 120 by 180 the radius is 46 and the centre is (60, 76).
        float width = viewWidth / 2 - strokeInset;
        float height = viewHeight / 2 - strokeInset;
        this.centerX = viewWidth / 2;
        this.centerY = height;
        this.ringBounds = new RectF();
        ringBounds.set(centerX - width, centerY - width, centerX + width, centerY + width);
        this.icon = this.getResources().getDrawable(R.drawable.ram_storage);
        this.label = context.getResources().getString(R.string.ram);
        if (preview) {
            // Preview expects a "RAM" entry in LauncherState.widgetCache.
            app.theme.ThemeIcon entry = LauncherState.widgetCache.get("RAM");
            label = entry.label;
            sweepAngle = 208.79999f;
            subtitle = "58%";
        } else {
            Handler handler = new Handler();
            CircleGaugeRefresher refresher = new CircleGaugeRefresher(this);
            handler.postDelayed(refresher, 350);
            this.setOnTouchListener(new GaugeTouchListener(this, context, vWidth, vHeight, context));
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void refreshLabel() {
        label = context.getResources().getString(R.string.ram);
        // Truncated to centerX, half the view width.
        label = (String) TextUtils.ellipsize(label, textPaint, centerX, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void scheduleUpdate() {

    }

    /**
     * Centres horizontally by moving left half the measured text width; the baseline comes from
     * ViewUtils.baselineY.
     */
    public void drawCenteredText(String text, int centerX, int centerY, Paint paint, Canvas canvas) {
        float textWidth = paint.measureText(text);
        int yPos = (int) ViewUtils.baselineY(paint, paint.descent(), 2, centerY);
        canvas.drawText(text, (centerX - ((int) (textWidth / 2))), yPos, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(viewWidth / 10);
        ringPaint.setColor(Color.WHITE);
        // Canvas angles start at 3 o'clock and run clockwise, so -90° is the top; the white ring
        // is the backdrop and the coloured arc from -90.5° overdraws sweepAngle of it.
        canvas.drawArc(ringBounds, -89.5f, 360, false, ringPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), ringColor, ringPaint);
        canvas.drawArc(ringBounds, -90.5f, sweepAngle, false, ringPaint);
        ringPaint.setColor(Color.BLACK);
        // Thirty-six black 1° arcs at -0.5°, 9.5° and so on, drawn at the same stroke width, cut
        // both rings into segments.
        for (float startAngle = -0.5f; startAngle < 360; startAngle = startAngle + 10) {
            canvas.drawArc(ringBounds, startAngle, 1, false, ringPaint);
        }
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(viewHeight / 30);
        textPaint.setTextSize(viewHeight / 10);
        // The label baseline sits at 4/5 of the height (144 at 180 px) and the subtitle at
        // viewHeight - strokeInset (166).
        drawCenteredText(label, (int) centerX, (int) (viewHeight - viewHeight / 5), textPaint, canvas);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(viewWidth / 10);
        textPaint.setTextSize(viewHeight / 10);
        drawCenteredText(subtitle, (int) centerX, (int) viewHeight - strokeInset, textPaint, canvas);

        if (icon != null) {
            float width = viewWidth / 4;
            // The icon square is half the view width across, centred on the ring, and is tinted
            // white on every draw.
            icon.setBounds((int) (centerX - width), (int) (centerY - width), (int) (centerX + width), (int) (centerY + width));
            DrawableUtils.setTint(DrawableCompat.unwrap(icon), Color.parseColor("#FFFFFF"));
            icon.draw(canvas);
        }
    }
}
