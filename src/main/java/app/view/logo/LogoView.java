/*
 * Draws a three-shape logo as filled straight-edged paths, scaled to the size the view has when it
 * is drawn. The shapes share one Path and one Paint: the path is reset before each shape and the
 * colour is switched between them. The first shape is therefore black on every frame, because a
 * new Paint starts black and each frame ends by setting black again; the order is black, white,
 * black.
 */
package app.view.logo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

public final class LogoView extends RelativeLayout {

    public int width;
    public int height;
    public Paint mPaint;
    public Path basePath;

    public LogoView(Context context, int width, int height) {
        super(context);
        // When both sizes are zero, the paint and path are never created and stay null.
        if (width == 0 && height == 0) return;
        this.width = width;
        this.height = height;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The laid-out size replaces the constructor values, so the shapes follow the view's real
        // bounds.
        width = getWidth();
        height = getHeight();

        // A quarter of the width, rounded down: a 200-pixel-wide view gives 50.
        int uwith = width * 25 / 100;

        basePath.reset();

        basePath.moveTo(width / 2f, height * 35 / 100f);
        basePath.lineTo(width / 2f, height);
        basePath.lineTo(width / 2f + uwith, height);
        basePath.lineTo(width / 2f + uwith, height * 30 / 100f);

        canvas.drawPath(basePath, mPaint);

        basePath.reset();

        mPaint.setColor(Color.WHITE);

        basePath.moveTo(width * 25 / 100f, 0);
        basePath.lineTo(width * 25 / 100f, height * 70 / 100f);
        // These two points lie past the bottom-right corner, so this white band runs off the view
        // and is clipped there.
        basePath.lineTo(width - uwith / 2f, height + uwith / 2f);
        basePath.lineTo(width + uwith / 4f, height - uwith / 4f);
        basePath.lineTo(width * 50 / 100f, height * 65 / 100f);
        basePath.lineTo(width * 50 / 100f, 0);

        canvas.drawPath(basePath, mPaint);

        mPaint.setColor(Color.BLACK);

        basePath.reset();

        basePath.moveTo(width / 2f, height * 36 / 100f);
        basePath.lineTo(0, uwith * 50 / 100f);
        basePath.lineTo(0, 0);
        basePath.lineTo(uwith, 0);
        basePath.lineTo(width / 2f + uwith, height * 30 / 100f);

        canvas.drawPath(basePath, mPaint);

    }
}
