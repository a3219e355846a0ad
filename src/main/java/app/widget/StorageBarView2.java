/*
 * Draws a rectangular memory tile: a dark outer rectangle, an inset coloured card, a black-tinted
 * icon on the right, and the label with the usage percentage below it on the left. All sizes
 * derive from unit, a sixtieth of the width. Live mode posts a UsageUpdateTask after 350 ms, as
 * refresh does again, and installs a TapActionListener. Preview mode shows 70%.
 */
package app.widget;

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
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * StorageBarView2: memory tile showing an icon, a label and the usage percentage.
 */
public final class StorageBarView2 extends RelativeLayout implements Refreshable {

    public Context context;
    public int viewWidth;
    public int viewHeight;

    public float   touchY;
    public float   touchX;
    public long    totalBytes;
    public long    freeBytes;
    public float   freeSize;
    public float   totalSize;

    public String  label = "";
    public int     percent;
    public boolean longPressed;
    public boolean moved;
    public boolean pressed;

    public CornerPathEffect pathEffect;
    public TextPaint        textPaint;
    public int              unit;
    public Typeface         typeface;

    public Drawable         icon;
    public Path             textPath;


    public StorageBarView2(Context context, int width, int height,
                          Typeface typeface, boolean previewMode) {
        super(context);

        this.context     = context;
        // longPressed holds the preview flag, not gesture state, and the constructor branches on
        // it.
        this.longPressed = previewMode;

        // With both sizes zero, only context and longPressed are set. Paints, path, icon and unit
        // keep their defaults, and no loader or listener is installed.
        if (width == 0 && height == 0) return;

        this.viewWidth   = width;
        this.viewHeight  = height;
        // Integer division: width 300 gives unit 5, and any width under 60 gives 0.
        this.unit        = width / 60;
        this.typeface    = typeface;

        textPaint  = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Corner radius of 5 units, used only for the outer rectangle.
        pathEffect = new CornerPathEffect(unit * 5);
        textPath   = new Path();

        icon  = this.context.getResources().getDrawable(R.drawable.sd_storage);
        label = this.context.getResources().getString(R.string.memory);

        if (longPressed) {
            // Preview mode – show placeholder values without async loading
            percent = 70;
            icon    = this.context.getResources().getDrawable(R.drawable.sd_storage);
            label   = this.context.getResources().getString(R.string.memory);
        } else {
            // Live mode – async storage load
            new Handler().postDelayed(new UsageUpdateTask(this), 350);

            setOnTouchListener(new TapActionListener(this, this.context, width, height));
        }
    }


    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadText() {
        label = context.getResources().getString(R.string.memory);
        // Cut to 26 units (130 px at unit 5), measured with textPaint's current text size.
        label = (String) TextUtils.ellipsize(label, textPaint, unit * 26, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void refresh() {
        new Handler().postDelayed(new UsageUpdateTask(this), 350);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Outer bar border
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(viewWidth / 10f);
            textPaint.setPathEffect(pathEffect);

            textPaint.setColor(Color.parseColor("#0b0c0e"));
            canvas.drawRect(0, 0, viewWidth, viewHeight, textPaint);

            // Clearing the path effect gives the inset card square corners.
            textPaint.setPathEffect(null);
            textPaint.setColor(Color.parseColor("#2562df"));

        // Background fill (card colour)
            canvas.drawRect(2 * unit, 2 * unit, viewWidth - 2 * unit, viewHeight - 2 * unit, textPaint);

        // Icon
        if (icon != null) {
            // For 300×100: unit is 5, so the icon spans x 190–275 and y 20–80.
            icon.setBounds(unit * 38, viewHeight * 20 / 100, unit * 55, viewHeight * 80 / 100);
            DrawableCompat.setTint(DrawableCompat.wrap(icon), Color.BLACK);
            icon.draw(canvas);
        }

        // ── Label text drawn along horizontal midline ─────────────────────────
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(unit * 7);
            textPaint.setColor(Color.BLACK);
            textPaint.setTypeface(typeface);
            textPath.reset();
            // The path runs from 10 to 37 units at half height, so Align.CENTER centres the label
            // near 23.5 units (117.5 px).
            textPath.moveTo(unit * 10,      viewHeight * 50 / 100f);
            textPath.lineTo(unit * 37, viewHeight * 50 / 100f);
            canvas.drawTextOnPath(label, textPath, 0, 0, textPaint);

        // Ellipsize label and draw percent text below it
            label = (String) TextUtils.ellipsize(label, textPaint, unit * 26, TextUtils.TruncateAt.END);
            // The percentage reuses the label path, with a vOffset of a fifth of the height (20 px
            // for a 100 px tall tile) below the label.
            canvas.drawTextOnPath(ViewUtils.appendIntAndString(new StringBuilder(), percent, "%"),
                    textPath, 0, viewHeight * 20 / 100f, textPaint);
    }
}
