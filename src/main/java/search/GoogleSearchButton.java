/*
 * Draws a pale green rounded panel with a centered label and, unless useText is set, attaches a
 * SearchTouchListener that writes the touch fields touchX, touchY, longPressed and moved and reads
 * context and activity. With useText the label is the fixed text "Google" and no touch listener is
 * attached. A zero width and height skip all setup, so onDraw needs an instance created with a
 * real size.
 */
package search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

import com.alvaria.hitech.compactlauncher.R;

public final class GoogleSearchButton extends RelativeLayout implements TypefaceListener {
    public Context context;
    public Path path;
    public Paint fillPaint;
    public TextPaint textPaint;
    public String label = "";
    public int width;
    public int height;
    public Typeface typeface;
    public CornerPathEffect cornerEffect;
    public int cornerRadius;
    public float touchX;
    public float touchY;
    public Activity activity;
    public boolean longPressed;
    public boolean moved;
    public boolean useFallbackLabel;

    public GoogleSearchButton(Context context, Activity activity, int width, int height, Typeface typeface, boolean useText) {
        super(context);
        this.useFallbackLabel = useText;
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // Inset of the panel from each edge; width 500 gives 10 px, and the corner effect rounds
        // by five times that, 50 px.
        cornerRadius = width / 50;
        {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            cornerEffect = new CornerPathEffect(cornerRadius * 5);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        // Read first in every case; the fallback branch then overwrites it, and reloadLabels puts
        // the resource string back even in fallback mode.
        label = this.context.getResources().getString(R.string.google);
        if (!useFallbackLabel) {
            setOnTouchListener(new SearchTouchListener(this, this.context, width, height));
        } else {
            this.label = "Google";
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        label = this.context.getResources().getString(R.string.google);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setColor(Color.parseColor("#83d7ac"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(cornerEffect);
        path.reset();
        // The outline starts and ends at the top middle, so the rectangle is closed before
        // CornerPathEffect rounds its corners.
        path.moveTo(width / 2f, cornerRadius);
        path.lineTo(width - cornerRadius, cornerRadius);
        path.lineTo(width - cornerRadius, height - cornerRadius);
        path.lineTo(width / 2f, height - cornerRadius);
        path.lineTo(cornerRadius, height - cornerRadius);
        path.lineTo(cornerRadius, cornerRadius);
        path.lineTo(width / 2f, cornerRadius);
        canvas.drawPath(path, fillPaint);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(height / 3f);
        textPaint.setColor(Color.BLACK);
        // The path is reused as a horizontal baseline at 60% of the height, inset by two corner
        // radii; center alignment places the label in the middle of that line.
        path.reset();
        path.moveTo(cornerRadius * 2, height * 60 / 100f);
        path.lineTo(width - cornerRadius * 2, height * 60 / 100f);
        canvas.drawTextOnPath(label, path, 0, 0, textPaint);
    }
}
