/*
 * Draws the assistant card: a blurred black outline that acts as a shadow, a translucent white
 * rectangle over it, the spaced upper-case label, and the icon. Every shape is placed as a
 * fraction of the width and height given to the constructor. Typeface and label updates arrive
 * through TypefaceListener and call invalidate. AssistantTouchListener reads and writes the touch
 * fields and flags.
 */
package app.assistant;

import app.wallpaper.ViewStyler;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.callback.TypefaceListener;
import app.wallpaper.WaveMath;

public final class AssistantView extends RelativeLayout implements TypefaceListener {
    public int width, height, strokeWidth, iconSize;
    public float touchX, touchY;
    public Path outline;
    public Paint paint;

    public BlurMaskFilter shadow;
    public Drawable icon;
    public String label;
    public Typeface typeface;
    public boolean moved, tapped;
    public final Context context;


    public AssistantView(Context context, int w, int h, Activity activity, Typeface typeface, boolean disabled) {
        super(context);
        this.context = context;
        // If both sizes are zero, the paint, path, label and icon are never created, but the touch
        // listener is still attached unless disabled.
        if (w != 0 || h != 0) {
            this.width = w;
            this.height = h;
            this.typeface = typeface;
            // These use integer division: w 600 gives a strokeWidth of 10, which is drawn at half
            // width (5px), and h 300 gives an iconSize of 60.
            this.strokeWidth = w / 60;
            this.iconSize = h / 5;
            outline = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadow = new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL);
            icon = context.getResources().getDrawable(R.drawable.google_assistant);
            label = context.getResources().getString(R.string.google);
        }
        if (!disabled) {
            setOnTouchListener(new AssistantTouchListener(this, context,
                    w, h, context, activity));
        }
    }

    @Override
    public final void reloadLabels() {
        label = context.getResources().getString(R.string.google);
        invalidate();
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth / 2f);

        outline.reset();
        // The rectangle spans 10–90% of the width and 18–82% of the height. For a 600×300 view
        // that is x 60–540 and y 54–246.
        outline.moveTo(width * 10 / 100f, height * 18 / 100f);
        outline.lineTo(width * 90 / 100f, height * 18 / 100f);
        outline.lineTo(width * 90 / 100f, height * 82 / 100f);
        outline.lineTo(width * 10 / 100f, height * 82 / 100f);
        outline.close();

        paint.setColor(Color.BLACK);
        paint.setMaskFilter(shadow);
        canvas.drawPath(outline, paint);
        paint.setStyle(Paint.Style.FILL);
        // The blur is cleared before the fill, so only the black stroke underneath reads as a
        // shadow.
        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor("#BFffffff"));
        canvas.drawPath(outline, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        paint.setTextSize(height * 22 / 100f);
        paint.setStyle(Paint.Style.FILL);

        paint.setTypeface(typeface);

        // Letters are spaced apart and upper-cased only for drawing
        canvas.drawText(label.replace("", "  ").toUpperCase(), width * 28 / 100f, height * 58 / 100f, paint);

        if (icon != null) {
            // The icon box is 2×iconSize tall and centered on half the height. With h 300 it runs
            // from y 90 to 210, and with w 600 its left edge is 420. The right edge comes from
            // WaveMath.mulDivAdd with width, 80, 100 and iconSize.
            icon.setBounds(width * 80 / 100 - iconSize, height / 2 - iconSize,
                    WaveMath.mulDivAdd(width, 80, 100, iconSize), height / 2 + iconSize);
            icon.draw(canvas);
        }
    }
}
