/*
 * Draws a round storage gauge: a white ring, a coloured arc of sweepAngle degrees clockwise from
 * the top, black 1° gaps every 10°, a white-tinted icon inside the ring and two centred text lines
 * below it. The constructor fixes all geometry from the given width and height. Drawing reads
 * sweepAngle, primaryText and secondaryText, which preview mode fills with sample values. In live
 * mode the constructor and refresh both post a StorageGaugeUpdater after 350 ms. A gesture
 * listener opens the internal storage settings when a plain tap lands inside the view.
 */
package app.widget;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;

public final class CircularGaugeView extends RelativeLayout implements Refreshable {
    public long totalBytes;
    /**
     * Inset in pixels, (int)(width / 60 * 7). It shrinks the ring radius, lifts the ring centre
     * and sets how far the second text line sits above the bottom.
     */
    public final int textOffset;
    public final RectF arcRect;
    public final Paint arcPaint;
    public final float centerX;
    public final float centerY;
    public final Context context;
    public final String colorHex;
    public final Drawable icon;
    public int percent;
    public String primaryText;
    public boolean pressed;
    /**
     * Sweep of the coloured arc in degrees, where 360 fills the ring. The preview value 126 is 35%
     * of 360, which matches its "35%" text.
     */
    public float sweepAngle;
    public String secondaryText;
    public final TextPaint textPaint;
    /**
     * Position of ACTION_DOWN. It is compared with the ACTION_UP position and checked against the
     * view bounds.
     */
    public float touchX;
    public float touchY;
    public float totalSize;
    public boolean moved;
    public float freeSize;
    public final float viewWidth;
    public final float viewHeight;
    public long freeBytes;

    public CircularGaugeView(Context context, float width, float height, String colorHex, boolean previewMode) {
        super(context);
        sweepAngle = 340.0f;
        primaryText = "";
        secondaryText = "";
        this.context = context;
        this.viewWidth = width;
        this.viewHeight = height;
        this.colorHex = colorHex;
        // For a 240×240 view: offset = (int)(4 × 7) = 28 and ringRadius = 120 − 28 = 92. The
        // centre is (120, 92), so arcRect spans x 28–212 and y 0–184, and the ring's top edge
        // touches the view's top.
        int offset = (int) ((width / 60.0f) * 7.0f);
        this.textOffset = offset;
        float ringRadius = (width / 2.0f) - (float) offset;
        this.centerX = width / 2.0f;
        this.centerY = (height / 2.0f) - (float) offset;
        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.arcRect = new RectF();
        this.arcRect.set(this.centerX - ringRadius, this.centerY - ringRadius,
                this.centerX + ringRadius, this.centerY + ringRadius);
        this.icon = getResources().getDrawable(R.drawable.sd_storage);
        this.primaryText = context.getResources().getString(R.string.memory);
        // Preview mode sets sample text and sweep, then returns before the delayed update and the
        // touch listener are set up. A preview therefore never loads data or reacts to touches.
        if (previewMode) {
            this.primaryText = LauncherState.widgetCache.get("MEMORY").label;
            this.secondaryText = "35%";
            this.sweepAngle = 126.0f;
            return;
        }
        // new Handler() binds to the looper of the constructing thread, so the updater runs on
        // that thread 350 ms later.
        new Handler().postDelayed(new StorageGaugeUpdater(this), 350);
        setOnTouchListener(new GestureTouchListener(context) {
            @Override
            public void onLongPressed() {
                pressed = true;
                Launcher.showOverlay();
            }

            @Override
            public void refresh() {
                moved = true;
            }

            @Override // app.util.GestureTouchListener
            public void onPreTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Action 0 is ACTION_DOWN: record where the touch began and clear both flags,
                    // so an earlier gesture cannot affect this one.
                    case 0:
                        touchX = motionEvent.getX();
                        touchY = motionEvent.getY();
                        pressed = false;
                        moved = false;
                        return;
                    // Action 1 is ACTION_UP. Settings open only when isTapGesture accepts the
                    // positions and flags, and the down point lies strictly inside the
                    // constructor's width and height.
                    case 1:
                        float eventX = motionEvent.getX();
                        float eventY = motionEvent.getY();
                        if (LauncherUtils.isTapGesture(touchX, eventX, touchY, eventY, pressed, moved) && touchX > 0.0f && touchX < width && touchY > 0.0f && touchY < height) {
                            LauncherUtils.openInternalStorageSettings(context);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        });
    }

    @Override // app.widget.Refreshable
    public void setTypeface(Typeface typeface) {

    }

    @Override // app.widget.Refreshable
    public void reloadText() {
        // Ellipsized to centerX, which is half the view width, using textPaint's current settings.
        String text = context.getResources().getString(R.string.memory);
        primaryText = text;
        primaryText = (String) TextUtils.ellipsize(text, textPaint, centerX, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override // app.widget.Refreshable
    public void refresh() {
        new Handler().postDelayed(new StorageGaugeUpdater(this), 350);
    }

    public void drawCenteredText(String text, int x, int y, Paint paint, Canvas canvas) {
        // Shifting x left by half the measured width centres the text on x; a 50 px wide string at
        // x 120 starts at 95. The baseline comes from ViewUtils.baselineY, using the paint's
        // descent and y.
        canvas.drawText(text, x - ((int) (paint.measureText(text) / 2.0f)), (int) ViewUtils.baselineY(paint, paint.descent(), 2.0f, y), paint);
    }

    @Override // android.widget.RelativeLayout, android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
            this.arcPaint.setStyle(Paint.Style.STROKE);
            this.arcPaint.setStrokeWidth(viewWidth / 10.0f);
            this.arcPaint.setColor(Color.WHITE);
            // The full white ring is drawn first as the track, with a stroke a tenth of the view
            // width.
            canvas.drawArc(arcRect, -89.5f, 360.0f, false, arcPaint);

            // Usage progress arc — starts from top (-90.5°), sweeps `sweepAngle`
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, arcPaint);
            // Android angles run clockwise from three o'clock, so −90.5° starts just left of
            // twelve o'clock.
            canvas.drawArc(arcRect, -90.5f, sweepAngle, false, arcPaint);

            // Black 1° gaps every 10° split the ring into segments
            arcPaint.setColor(Color.BLACK);
            // Drawn after both arcs, so the black 1° slices cut through the white track and the
            // coloured arc alike.
            for (float i = -0.5f; i < 360.0f; i += 10.0f) {
                canvas.drawArc(arcRect, i, 1.0f, false, arcPaint);
            }

        // Primary label (e.g. "Memory") — centred near the bottom
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.setStrokeWidth(viewWidth / 30.0f);
            textPaint.setTextSize(viewHeight / 10.0f);
            // Baseline at four fifths of the height, e.g. 192 for a 240 px tall view, with text a
            // tenth of the height (24 px).
            drawCenteredText(primaryText, (int) centerX, (int) (viewHeight - viewHeight / 5.0f), textPaint, canvas);

            // Secondary label (e.g. "35%") — centred below primary
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(viewWidth / 10.0f);
            textPaint.setTextSize(viewHeight / 10.0f);
            // Baseline textOffset above the bottom, which is 212 in the 240 px example.
            drawCenteredText(secondaryText, (int) centerX, (int) viewHeight - this.textOffset, textPaint, canvas);

            // Centre icon (e.g. storage drive icon)
            if (icon != null) {
                // Square bounds, half the view width wide, centred on the ring centre so the icon
                // fills the middle of the ring.
                icon.setBounds((int) (centerX - (viewWidth / 4.0f)),
                        (int) (centerY - (viewWidth / 4.0f)),
                        (int) (centerX + (viewWidth / 4.0f)),
                        (int) (centerY + (viewWidth / 4.0f)));
                DrawableCompat.setTint(DrawableCompat.wrap(icon), Color.parseColor("#FFFFFF"));
                icon.draw(canvas);
            }

    }
}
