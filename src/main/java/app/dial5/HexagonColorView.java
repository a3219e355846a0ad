/*
 * Draws six two-tone shapes spaced every 60 degrees around the view center, each split into a
 * secondary-colored piece and a primary-colored piece. The constructor fixes the sizes from the
 * width. onDraw computes each shape's center into the shared pointX and pointY fields, then reuses
 * one Path to outline both pieces around that point. Both color arrays are indexed 0 to 5, so each
 * needs at least six entries. Every entry must be a string Color.parseColor accepts, or drawing
 * throws.
 */
package app.dial5;

import layout.LayoutHelper;
import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.WaveMath;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import paint.AngleMath;

public final class HexagonColorView extends RelativeLayout  implements TypefaceListener  {
    public final int unit;
    public final int centerX;
    public final int centerY;

    public final float centerRadius;
    public final float startAngle;
    public final boolean filled;
    public final String[] primaryColors;
    public final String[] secondaryColors;
    public final Paint paint;
    public final Path path;

    public float pointX,pointY,centerOffset;
    public HexagonColorView(Context context, int width, int height, String[] primaryColors, String[] secondaryColors) {
        super(context);
        this.primaryColors = primaryColors;
        this.secondaryColors = secondaryColors;
        this.filled = true;

        unit = width/60;
        centerX = width/2;
        centerY = height/2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = AngleMath.setStyleAndCreatePath(paint, Paint.Style.STROKE);
        startAngle = 30;
        // This is the distance from the view center to each shape's center; for width 600, unit is
        // 10 and this is 200 - 5 = 195.
        centerRadius = width/3f - unit/2f;
    }

    @Override
    public final void reloadLabels() {

    }

    @Override
    public final void applyTypeface(Typeface typeface) {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is the distance from a shape's center to its vertices: half the center radius plus
        // one unit, so 97.5 + 10 = 107.5 for width 600.
        centerOffset = centerRadius/2 + unit;
        for(int i=0;i<6;i++){
            // The shape centers sit at 30, 90, 150, 210, 270 and 330 degrees, one per color pair.
            double angle = startAngle + i * 60;
            String primaryColor = primaryColors[i];
            String secondaryColor = secondaryColors[i];
            float radius = centerRadius;
            if(filled){
                paint.setStyle(Paint.Style.FILL);
            }else{
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unit/3f);
            }
            double offsetAngle = LayoutHelper.toRadians(angle,angle,Math.PI,180);
            pointX = (float) GeometryHelper.sinOffset(offsetAngle,radius,radius,radius,centerX,centerX,centerX);
            pointY = (float) WaveMath.cosScaleOffset(offsetAngle,radius,radius,radius,centerY,centerY,centerY);
            path.reset();
            // Both pieces start at the angle-0 vertex. This one adds the 60 and 120 degree
            // vertices, giving the three-vertex piece cut off by the edge from 0 to 120.
            path.moveTo((float) GeometryHelper.sinOffset(0,centerOffset,centerOffset,centerOffset,pointX,pointX,pointX),(float) WaveMath.cosScaleOffset(0,centerOffset,centerOffset,centerOffset,pointY,pointY,pointY));
            for(int j=1;j<3;j++){
                offsetAngle = AngleMath.toRadians(j*60,j*60,j*60,Math.PI,180);
                path.lineTo((float) GeometryHelper.sinOffset(offsetAngle,centerOffset,centerOffset,centerOffset,pointX,pointX,pointX),(float) WaveMath.cosScaleOffset(offsetAngle,centerOffset,centerOffset,centerOffset,pointY,pointY,pointY));
            }
            path.close();
            paint.setColor(Color.parseColor(secondaryColor));
            canvas.drawPath(path,paint);

            path.reset();
            path.moveTo((float) GeometryHelper.sinOffset(0,centerOffset,centerOffset,centerOffset,pointX,pointX,pointX),(float) WaveMath.cosScaleOffset(0,centerOffset,centerOffset,centerOffset,pointY,pointY,pointY));
            // This piece goes on from the angle-0 vertex through 120, 180, 240 and 300 degrees. It
            // shares the 0-to-120 edge with the first piece, so together the two use all six
            // vertex angles.
            for(int j=2;j<6;j++){
                offsetAngle = AngleMath.toRadians(j*60,j*60,j*60,Math.PI,180);
                path.lineTo((float) GeometryHelper.sinOffset(offsetAngle,centerOffset,centerOffset,centerOffset,pointX,pointX,pointX),(float) WaveMath.cosScaleOffset(offsetAngle,centerOffset,centerOffset,centerOffset,pointY,pointY,pointY));
            }
            path.close();
            // It is drawn after the secondary piece, so wherever the two meet along the shared
            // edge the primary color ends up on top.
            paint.setColor(Color.parseColor(primaryColor));
            canvas.drawPath(path,paint);
        }
    }
}
