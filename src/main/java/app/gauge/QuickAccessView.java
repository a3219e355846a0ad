/*
 * Renders one string resource centred horizontally along a line at 70% of the view's height. The
 * constructor loads the string and stores the size, text size and typeface. applyTypeface and
 * reloadLabels swap the typeface or re-read the string, then invalidate. onDraw reapplies every
 * paint setting on each pass, so those changes show on the next draw.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import com.alvaria.hitech.compactlauncher.R;

public final class QuickAccessView extends RelativeLayout implements TypefaceListener {
    public TextPaint textPaint;
    public String text = "";
    public Path path;
    public int width, height, textSize;
    public Typeface typeface;
    public Context context;

    public QuickAccessView(Context context, int width, int height, int textSize, Typeface typeface) {
        super(context);

        this.context = context;

        // Fields are filled when either dimension is nonzero; with both zero, path and textPaint
        // stay null.
        if((width != 0) || (height != 0 )) {
            this.width = width;
            this.height = height;
            this.textSize = textSize;
            this.typeface = typeface;
            text = context.getResources().getString(R.string.Quick_access);
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        }


    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();

    }

    @Override
    public final void reloadLabels() {
        text = context.getResources().getString(R.string.Quick_access);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        path.reset();
        // With CENTER alignment the text is centred on the path's length. On a 400x100 view the
        // baseline runs at y=70 and the text centres on x=200.
        path.moveTo(0, (7 * height) / 10f);
        path.lineTo(width, (7 * height) / 10f);
        canvas.drawTextOnPath(text, path, 0,0,textPaint);

    }
}
