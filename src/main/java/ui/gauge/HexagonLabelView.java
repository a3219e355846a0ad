/*
 * Draws a labelled badge: two mirrored outline shapes at the left and right edges, a black hexagon
 * across the middle, and a resource string laid along a horizontal line through the centre. Every
 * coordinate is a multiple of unit, which the constructor fixes from the smaller dimension, so the
 * figure scales with the view. One Paint and one Path are reused, reset and restyled between
 * shapes. The string comes from R.string.settings both at construction and in reloadLabels, which
 * also redraws.
 */
package ui.gauge;

import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.callback.TypefaceListener;
import app.wallpaper.ViewUtils2;

public final class HexagonLabelView extends RelativeLayout implements TypefaceListener {

    public Typeface typeface;
    public String colorHex;
    /**
     * unit is the smaller dimension divided by 40 with integer division; for an 800x400 view it is
     * 10.
     */
    public int width, height, unit;
    public Paint paint;
    public Path path;
    public Context context;
    /**
     * Stays empty when the view is built with both dimensions 0.
     */
    public String label = "";

    public HexagonLabelView(Context context, int width, int height, String colorHex, Typeface typeface) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;

        if(width!=0 || height!=0) {
            this.width = width;
            this.height = height;
            if(width<height) unit = width/40;
            else unit = height/40;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            label = this.context.getResources().getString(R.string.settings);
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        // Re-reads the same resource and redraws with whatever text it now returns.
        label = context.getResources().getString(R.string.settings);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The outline width unit/2 stays set through every later step, including the text, where
        // FILL_AND_STROKE thickens the glyphs by that stroke.
        paint.setStrokeWidth(unit/2.0f);
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setTypeface(typeface);

        /* draw left outer shape */
        path.reset();
        // With unit 10 in an 800x400 view, the left shape starts at (80, 200) and runs to (115,
        // 140), (240, 140), (290, 60), (90, 60) and the point (10, 200), then mirrors those
        // vertically below the centre line.
        path.moveTo(unit*8, height/2.0f);
        path.lineTo(unit*11+unit/2.0f, unit*14);
        path.lineTo(unit*24, unit*14);
        path.lineTo(unit*29, unit*6);
        path.lineTo(unit*9, unit*6);
        path.lineTo(unit, height/2.0f);
        path.lineTo(unit*9, height-unit*6);
        path.lineTo(unit*29, height-unit*6);
        path.lineTo(unit*24, height-unit*14);
        path.lineTo(unit*11+unit/2.0f, height-unit*14);
        path.close();
        canvas.drawPath(path, paint);
        // Filling after stroking covers the inner half of the outline with the "#4D" colour build.
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);

        /* draw right outer shape, mirrored */
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        path.reset();
        // The right shape is the left one reflected across the vertical centre line, built from
        // width minus the same offsets.
        path.moveTo(width-unit*8, height/2.0f);
        path.lineTo(ViewUtils2.subtractQuotientSum(unit, 2.0f, unit*11, width), unit*14);
        path.lineTo(width-unit*24, unit*14);
        path.lineTo(width-unit*29, unit*6);
        path.lineTo(width-unit*9, unit*6);
        path.lineTo(width-unit, height/2.0f);
        path.lineTo(width-unit*9, height-unit*6);
        path.lineTo(width-unit*29, height-unit*6);
        path.lineTo(width-unit*24, height-unit*14);
        path.lineTo(ViewUtils2.subtractQuotientSum(unit, 2.0f, unit*11, width), height-unit*14);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, paint);
        canvas.drawPath(path, paint);

        /* draw center hexagon */
        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        path.reset();
        // The hexagon spans x from 140 to 660 in the example and overlaps both side shapes;
        // because it is drawn after them, its black fill hides their inner parts.
        path.moveTo(unit*14, height/2.0f);
        path.lineTo(unit*19+unit/2.0f, unit*10);
        path.lineTo(ViewUtils2.subtractQuotientSum(unit, 2.0f, unit*19, width), unit*10);
        path.lineTo(width-unit*14, height/2.0f);
        path.lineTo(ViewUtils2.subtractQuotientSum(unit, 2.0f, unit*19, width), height-unit*10);
        path.lineTo(unit*19+unit/2.0f, height-unit*10);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        /* draw text on path */
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width/10.0f);
        path.reset();
        // The text path runs from width/4 to 3*width/4 at mid height (200 to 600 at y 200); CENTER
        // alignment places the label at the path's midpoint, and the vOffset of unit*2 shifts it
        // 20 px down.
        path.moveTo(width/4.0f, height/2.0f);
        path.lineTo(width-width/4.0f, height/2.0f);
        canvas.drawTextOnPath(label, path, 0, unit*2, paint);
    }
}
