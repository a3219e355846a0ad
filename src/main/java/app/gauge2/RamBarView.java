/*
 * Draws a rounded bar that shows memory use: a pill-shaped background, a bar filled in proportion
 * to percent, the label on the left and the percentage in a circle at the right end. Outside
 * preview the constructor posts one RamBarRefreshTask after 350 ms and installs a
 * RamBarTouchListener. scheduleUpdate does nothing, so that single task is the only refresh.
 * Lengths are multiples of pad, a fortieth of the width.
 */
package app.gauge2;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class RamBarView
        extends RelativeLayout
        implements MeterWidget {

    public final float width;

    public final float height;

    /**
     * Half the height; it also serves as the radius of the background's rounded ends.
     */
    public final float centerY;

    public final float pad;

    public final Paint paint;

    public final Path path;

    public final RectF rect;

    public long startTime;

    public long endTime;

    /**
     * Stays 0 in preview, where no refresh task is posted, so the preview shows 0%.
     */
    public long percent;

    public float fillWidth;

    public boolean pressed;

    public boolean dragged;

    public String label;

    public final Context context;

    public final String colorHex;

    public Typeface typeface;

    public final TextPaint textPaint;

    public float touchX;

    public float touchY;

    public RamBarView(final Context context, final float width, final float height, final Typeface typeface, final boolean isPreview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.colorHex = "a9a1b8";
        this.typeface = typeface;
        this.pad = width / 40.0f;
        this.centerY = height / 2.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.rect = new RectF();
        this.label = context.getResources().getString(R.string.ram);
        // The constructor shortens the label to width minus 18 pad, the space left of the
        // percentage; refreshLabel uses half the width instead.
        final CharSequence ellipsized = TextUtils.ellipsize(this.label, this.textPaint, width - this.pad * 18.0f, TextUtils.TruncateAt.END);
        this.label = (String)ellipsized;

        if (isPreview) {
            this.label = LauncherState.widgetCache.get("RAM").label;
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new RamBarRefreshTask(this), 350L);
            this.setOnTouchListener(new RamBarTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refreshLabel() {
        this.label = this.context.getResources().getString(R.string.ram);
        final CharSequence ellipsized = TextUtils.ellipsize(this.label, this.textPaint, this.width / 2.0f, TextUtils.TruncateAt.END);
        this.label = (String)ellipsized;
        this.invalidate();
    }

    /**
     * Left empty, so memory is read only by the task posted at construction.
     */
    @Override
    public final void scheduleUpdate() {
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Rounded translucent background
        this.paint.setColor(Color.parseColor("#80FFFFFF"));
        this.paint.setStyle(Paint.Style.FILL);
        // Two half discs with diameter equal to the height, plus a rectangle between their centers
        // (centerY in from each side), form the pill background.
        this.rect.set(0.0f, 0.0f, this.height, this.height);
        canvas.drawArc(this.rect, 90.0f, 180.0f, false, this.paint);
        this.rect.set(this.width - this.height, 0.0f, this.width, this.height);
        canvas.drawArc(this.rect, 270.0f, 180.0f, false, this.paint);
        canvas.drawRect(this.centerY, 0.0f, this.width - this.centerY, this.height, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        // Circle of radius 6 pad centered at width minus 8 pad, behind the percentage text.
        canvas.drawCircle(this.width - (this.pad * 8.0f), this.centerY, this.pad * 6.0f, this.paint);
        // Fill bar proportional to the percentage
        this.rect.set(this.pad * 2.0f, this.centerY - (this.pad * 6.0f), this.height, this.centerY + (this.pad * 6.0f));
        canvas.drawArc(this.rect, 90.0f, 180.0f, false, this.paint);
        // Width 400, pad 10 and percent 50 give (400 − 290) × 50 / 100 = 55, so the right cap
        // below spans x 75 to 195.
        this.fillWidth = ((this.width - (this.pad * 29.0f)) * this.percent) / 100.0f;
        this.rect.set((this.pad * 2.0f) + this.fillWidth, this.centerY - (this.pad * 6.0f), (this.pad * 14.0f) + this.fillWidth, this.centerY + (this.pad * 6.0f));
        canvas.drawArc(this.rect, 270.0f, 180.0f, false, this.paint);
        // The middle rectangle joins the caps, from half the height to an end computed by
        // ViewUtils2.productQuotientPlus from pad and fillWidth.
        canvas.drawRect(this.height / 2.0f, this.centerY - (this.pad * 6.0f), ViewUtils2.productQuotientPlus(this.pad, 17.0f, 2.0f, this.fillWidth), this.centerY + (this.pad * 6.0f), this.paint);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(this.pad * 4.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(this.typeface);
        this.path.reset();
        // The label path runs from 4 pad to width minus 18 pad; the text is centered on it and
        // drawn one pad below it.
        this.path.moveTo(this.pad * 4.0f, this.centerY);
        this.path.lineTo(this.width - (this.pad * 18.0f), this.centerY);
        canvas.drawTextOnPath(this.label, this.path, 0.0f, this.pad, this.textPaint);
        this.path.reset();
        // This path runs from width minus 14 pad to width minus 2 pad, so its middle is width
        // minus 8 pad, the circle's center, and the centered text lands inside the circle.
        this.path.moveTo(this.width - (this.pad * 14.0f), this.centerY);
        StringBuilder sb = WaveMath.lineToNewBuilder(this.path, this.width - (this.pad * 2.0f), this.centerY);
        sb.append(this.percent);
        sb.append("%");
        String txt = sb.toString();
        canvas.drawTextOnPath(txt, this.path, 0.0f, this.pad, this.textPaint);
    }

}
