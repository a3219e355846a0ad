/*
 * Draws an eight-sided badge with a translucent fill and a solid border, and centers a localized
 * text label across its lower part. Sizes come from the constructor. reloadLabels and
 * applyTypeface replace the label and the typeface and then force a redraw. onDraw uses one path
 * first for the outline and then for the text baseline.
 */
package ui.hex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;

public final class HexLabelView extends RelativeLayout implements TypefaceListener {
    public final Context context;
    public int width;
    public int height;
    public int strokeWidth;
    public String colorHex;
    public Typeface typeface;

    public Path path;
    public Paint paint;
    public int cornerSize;
    public String label;

    public HexLabelView(Context context, int width, int height, String colorHex, Typeface typeface) {
        super(context);
        // The context is kept so that reloadLabels can read the string resource again later.
        this.context = context;

        // This is stored before the size check, so the typeface is kept even when setup is
        // skipped.
        this.typeface = typeface;

        if (width == 0 && height == 0) {
            return;
        }

        this.width = width;
        this.height = height;

        // Example for width 160 and height 80: strokeWidth is 2 by integer division and cornerSize
        // is 20.
        strokeWidth = width / 80;

        this.colorHex = colorHex;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cornerSize = height / 4;

        label = context.getResources().getString(R.string.apps);
    }

    @Override
    public void reloadLabels() {
        label = context.getResources().getString(R.string.apps);
        invalidate();
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Octagon outline with cut corners
        path.reset();
        // In the example the top edge runs from x 20 to 140, and each corner is cut by a 20-by-20
        // diagonal.
        path.moveTo(cornerSize, 0);
        path.lineTo(width - cornerSize, 0);
        path.lineTo(width, cornerSize);
        path.lineTo(width, height - cornerSize);
        path.lineTo(width - cornerSize, height);
        path.lineTo(cornerSize, height);
        path.lineTo(0, height - cornerSize);
        path.lineTo(0, cornerSize);
        path.close();

        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#1D"), colorHex, paint);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Doubling gives 4 in the example. The stroke is centered on the path, so half of it falls
        // beyond the view edges where the outline runs along them.
        paint.setStrokeWidth(strokeWidth * 2);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is a seventh of the width, about 22.9 for width 160.
        paint.setTextSize((float) width/7);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTypeface(typeface);

        // Horizontal baseline for the centered label
        path.reset();
        // The baseline sits at 72 percent of the height, which is 57.6 for height 80, and is inset
        // by strokeWidth at both ends. With CENTER alignment the label is centered along this
        // line.
        path.moveTo(strokeWidth, (float) height * 72/100);
        path.lineTo(width - strokeWidth, (float) height * 72/100);
        canvas.drawTextOnPath(label, path, 0, 0, paint);
    }
}
