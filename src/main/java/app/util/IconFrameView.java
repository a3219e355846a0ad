/*
 * Draws a framed icon tile by hand in onDraw, with every measure scaled from the size field
 * through one unit. First it draws a translucent rounded rectangle with a white outline, slightly
 * larger than the icon area. When an icon is set, it is scaled into that area and cut to a rounded
 * shape with a notch in the top centre, using a mask and SRC_IN. That shape is then outlined, and
 * three nested circles are drawn inside the notch. The bitmaps are built afresh on each draw.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public final class IconFrameView extends RelativeLayout {

    public Bitmap icon;
    /**
     * size is the drawing width; height scales only the icon area's height.
     */
    public int size, height;

    public IconFrameView(Context context, int size, int height, Bitmap icon) {
        super(context);
        this.icon = icon;
        this.size = size;
        this.height = height;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int size = this.size;
        int height = this.height;

        // size*100/size is 100 for any positive size, so baseWidth is 97% of size. For size 200:
        // baseWidth 194, baseStartX 3, and modified = 197/60 = 3.
        int baseWidth = ((size * 100/size - 3) * size / 100);
        int baseStartX = size / 2 - baseWidth / 2;

        // This unit scales all later insets, radii and the notch. Sizes under 60 make it 0, which
        // flattens the corners and the notch.
        int modified = (baseStartX + baseWidth) / 60;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //initial base
        int baseHCant = (modified * 5 - modified / 2);

        Path p = new Path();
        paint.setPathEffect(new CornerPathEffect(baseHCant));

        //maskPaint
        int maskWidth = ((size * 100/size - 9) * size / 100);
        int maskHeight = ((size * 100/size - 9) * height / 100);
        int maskStartX = size / 2 - maskWidth / 2;
        int maskStartY = maskStartX + 2 * modified;

        int miniMod = 2 * modified;
        int stdLMD = 7;
        int maskHCant = (stdLMD * modified);
        Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setPathEffect(new CornerPathEffect(maskHCant));

        p.reset();
        // The rectangle is expanded by miniMod on every side. It starts and ends mid-way down the
        // left edge so that all four corners are joints that CornerPathEffect rounds.
        p.moveTo(maskStartX - miniMod, maskStartY + maskHeight / 2);
        p.lineTo(maskStartX - miniMod, maskStartY + maskHeight + miniMod);
        p.lineTo(maskStartX + maskWidth + miniMod, maskStartY + maskHeight + miniMod);
        p.lineTo(maskStartX + maskWidth + miniMod, maskStartY - miniMod);
        p.lineTo(maskStartX - miniMod, maskStartY - miniMod);
        p.lineTo(maskStartX - miniMod, maskStartY + maskHeight / 2);

        // The same path is filled translucent and then stroked white, 3 px wide.
        framePaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.parseColor("#66FFFFFF"));

        canvas.drawPath(p, framePaint);

        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.parseColor("#FFFFFF"));

        canvas.drawPath(p, framePaint);

        //image begin
        if (icon != null) {

            int iconWidth = icon.getWidth();
            int iconHeight = icon.getHeight();

            // The icon is drawn stretched into the icon area on an offscreen bitmap the size of
            // the view.
            Bitmap roundBitmap = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_4444);

            Canvas roundCanvas = new Canvas(roundBitmap);

            Paint rpaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            Rect src = new Rect(0, 0, iconWidth, iconHeight);
            RectF dst = new RectF(maskStartX, maskStartY, maskStartX + maskWidth, maskStartY + maskHeight);

            roundCanvas.drawBitmap(icon, src, dst, rpaint);

            Bitmap maskBitmap = Bitmap.createBitmap(roundBitmap.getWidth(), roundBitmap.getHeight(), Bitmap.Config.ARGB_4444);

            Canvas maskCanvas = new Canvas(maskBitmap);

            //maskPaint
            int cmaskWidth = maskWidth;
            int cmaskStartX = maskStartX;
            int cmaskStartY = maskStartY;

            // The notch is cminiMod wide (45 when modified is 3). Its sides slant inward to a flat
            // bottom cminiMod/9 either side of centre, baseHCant below the top edge. For size 200
            // that is x 77.5 to 122.5 at the top and 95 to 105 at a depth of 14.
            int cminiMod = (modified * 15);
            p.reset();
            p.moveTo(cmaskStartX, cmaskStartY + maskHeight / 2);
            p.lineTo(cmaskStartX, cmaskStartY + maskHeight);
            p.lineTo(cmaskStartX + cmaskWidth, cmaskStartY + maskHeight);
            p.lineTo(cmaskStartX + cmaskWidth, cmaskStartY);
            p.lineTo(size / 2 + cminiMod / 2.0f, cmaskStartY);
            p.lineTo(size / 2 + cminiMod / 2.0f - cminiMod / 6.0f, cmaskStartY + baseHCant / 11.0f);
            p.lineTo(size / 2 + cminiMod / 9.0f, cmaskStartY + baseHCant);
            p.lineTo(size / 2 - cminiMod / 9.0f, cmaskStartY + baseHCant);
            p.lineTo(size / 2 - cminiMod / 2.0f + cminiMod / 6.0f, cmaskStartY + baseHCant / 11.0f);
            p.lineTo(size / 2 - cminiMod / 2.0f, cmaskStartY);
            p.lineTo(cmaskStartX, cmaskStartY);
            p.lineTo(cmaskStartX, cmaskStartY + maskHeight / 2);

            //puncture
            maskCanvas.drawPath(p, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            maskCanvas.drawBitmap(roundBitmap, 0, 0, paint);

            canvas.drawBitmap(maskBitmap, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));

            //round base
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(3);
            framePaint.setColor(Color.parseColor("#FFFFFF"));
            framePaint.setPathEffect(new CornerPathEffect(baseHCant));
            canvas.drawPath(p, framePaint);


            //light
            float iconPosY = maskStartY;
            // The circles are centred on the notch, lightRadius below the icon top. With modified
            // 3 their radii are 4 (white ring), 3 (black ring) and 1 (translucent fill).
            int lightRadius = modified * 3 / 2;
            float iconPosX = size / 2;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawCircle(iconPosX, iconPosY + lightRadius, lightRadius, paint);

            //circle line
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#000000"));
            canvas.drawCircle(iconPosX, iconPosY + lightRadius, lightRadius - modified / 2, paint);

            //circle
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#80FFFFFF"));
            canvas.drawCircle(iconPosX, iconPosY + lightRadius, lightRadius - modified, paint);
        }
    }


}
