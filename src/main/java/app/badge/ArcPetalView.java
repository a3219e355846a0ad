/*
 * Draws a ring badge: a black disc outlined in the given colour, four wedge-shaped petals pointing
 * right, down, left and up, and four thick 40-degree arcs near the view edges in the same four
 * directions. The constructor derives every size from the width and height. onDraw reuses one
 * Paint, one Path and two RectF objects, changing style, width and colour between steps, so the
 * order of its calls decides how each shape looks.
 */
package app.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

public final class ArcPetalView
extends RelativeLayout {
    public int width;
    public int height;
    public int stroke;
    public int centerX;
    public int centerY;
    public int radius;
    public RectF outerBounds;
    public RectF innerBounds;
    public Path path;
    public Paint paint;
    public String color;

    public ArcPetalView(Context context, int width, int height, String colorHex) {
        super(context);
        // When both sizes are zero the constructor stops here, leaving the numeric fields at zero
        // and the paint, bounds and path null.
        if (width == 0 && height == 0) return;
        this.width = width;
        this.height = height;
        // Example for a 400 by 400 view: stroke 10, centre 200, and since width is not less than
        // height the radius is 200 - 5 = 195.
        this.stroke = width / 40;
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.color = colorHex;
        if (width < height) {
            this.radius = this.centerX - this.stroke / 2;
        } else {
            this.radius = this.centerY - this.stroke / 2;
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Color.parseColor needs "#" plus six or eight hex digits, so colorHex must be bare RRGGBB
        // or AARRGGBB; otherwise this throws IllegalArgumentException.
        this.paint.setColor(Color.parseColor("#" + colorHex));
        this.outerBounds = new RectF();
        this.innerBounds = new RectF();
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStrokeWidth((float)this.stroke);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        // Insets the circle by two strokes, so the oval spans 25 to 375 in the example.
        this.outerBounds.set((float)this.centerX - (float)this.radius + (float)(this.stroke * 2), (float)this.centerY - (float)this.radius + (float)(this.stroke * 2), (float)this.centerX + (float)this.radius - (float)(this.stroke * 2), (float)this.centerY + (float)this.radius - (float)(this.stroke * 2));
        canvas.drawArc(this.outerBounds, 0.0f, 360.0f, false, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // Whatever colour this call leaves on the paint also fills the petals below, since no
        // setColor comes between them.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        canvas.drawArc(this.outerBounds, 0.0f, 360.0f, false, this.paint);
        // Inset by four strokes (45 to 355), so each petal is 30 degrees wide on the outer oval
        // and 20 on the inner one.
        this.innerBounds.set((float)this.centerX - (float)this.radius + (float)(this.stroke * 4), (float)this.centerY - (float)this.radius + (float)(this.stroke * 4), (float)this.centerX + (float)this.radius - (float)(this.stroke * 4), (float)this.centerY + (float)this.radius - (float)(this.stroke * 4));
        this.paint.setStrokeWidth((float)this.stroke);
        this.paint.setStyle(Paint.Style.FILL);
        this.path.reset();
        // On an empty path arcTo starts a contour at 345 degrees. The next arcTo adds a line from
        // 15 degrees outside to 10 degrees inside and runs back to 350, and close returns to the
        // start.
        this.path.arcTo(this.outerBounds, 345.0f, 30.0f);
        this.path.arcTo(this.innerBounds, 10.0f, -20.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // Without this reset, arcTo would join a line from the previous petal and the fill would
        // bridge the gap between petals.
        this.path.reset();
        this.path.arcTo(this.outerBounds, 75.0f, 30.0f);
        this.path.arcTo(this.innerBounds, 100.0f, -20.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.arcTo(this.outerBounds, 165.0f, 30.0f);
        this.path.arcTo(this.innerBounds, 190.0f, -20.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        this.path.arcTo(this.outerBounds, 255.0f, 30.0f);
        this.path.arcTo(this.innerBounds, 280.0f, -20.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float)(this.stroke * 2));
        // These bounds follow the view edges, inset by one stroke, so on a non-square view the
        // arcs lie on an ellipse.
        this.outerBounds.set((float)this.stroke, (float)this.stroke, (float)this.width - (float)this.stroke, (float)this.height - (float)this.stroke);
        // Each 40-degree arc is centred on 270, 0, 90 or 180 degrees, lining up with a petal.
        canvas.drawArc(this.outerBounds, 250.0f, 40.0f, false, this.paint);
        canvas.drawArc(this.outerBounds, 340.0f, 40.0f, false, this.paint);
        canvas.drawArc(this.outerBounds, 70.0f, 40.0f, false, this.paint);
        canvas.drawArc(this.outerBounds, 160.0f, 40.0f, false, this.paint);
    }
}
