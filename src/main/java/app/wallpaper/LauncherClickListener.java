/*
 * Draws a fixed scene from a single four-colour palette: a background of colour 0, a curved shape
 * along the bottom and a smaller one in the top-left corner, both in colour 3, two two-tone
 * circles made by drawRing, and two small dots. Every position is a percentage of the width and
 * height passed to the constructor. All shapes share one paint, and its colour and style are set
 * again before each use.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class LauncherClickListener extends ThemedLayout {

    public final String[] colors;

    public Path path = new Path();

    public Paint paint;

    public int width;

    public int height;

    public LauncherClickListener(Context context, int width, int height, int colorIndex) {
        super(context);
        List<String[]> list = getPossibleColorList();
        // The list holds one palette, so every colorIndex other than 0 falls back to the same
        // entry.
        if (list == null || colorIndex < 0 || colorIndex >= list.size()) {
            this.colors = list.get(0);
        } else {
            this.colors = list.get(colorIndex);
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.BLACK);
        this.width = width;
        this.height = height;
        new CornerPathEffect(20.0f);
        new CornerPathEffect((height * 5) / 100);
        new RectF();
    }

    // Draws a filled circle with an inner circle in the accent color
    public final void drawRing(Canvas canvas, int x, int y, int radius) {
        // The outer disc uses colour 2, and the inner disc uses colour 1 with its radius reduced
        // by radius/8 (integer division). For radius 384 this leaves a rim 48 wide. The paint is
        // left in colour 1 and FILL.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.colors[2]));
        canvas.drawCircle((float) x, (float) y, (float) radius, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        canvas.drawCircle((float) x, (float) y, (float) (radius - radius / 8), this.paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList linkedList = new LinkedList();
        linkedList.add(new String[]{"#122232", "#fb675d", "#f3f3f3", "#6da9ff"});
        return linkedList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawColor(Color.parseColor(this.colors[0]));
        ViewUtils2.setStrokeWidthProductQuotient(this.width, 0.5f, 100.0f, this.paint);
        this.paint.setColor(Color.parseColor(this.colors[3]));
        this.path.reset();
        // The bottom shape starts 5% left of the view so its left edge is off-screen, which is
        // (-54, 1152) for 1080x1920. It curves down to 85% of the height at a quarter of the width
        // and closes along the bottom edge.
        this.path.moveTo((float) ((-this.width) * 5 / 100), (float) ((this.height * 60) / 100));
        this.path.quadTo((float) ((this.width * 25) / 100), (float) ((this.height * 60) / 100), (float) ((this.width * 25) / 100), (float) ((this.height * 85) / 100));
        this.path.lineTo((float) ((this.width * 35) / 100), (float) ((this.height * 90) / 100));
        this.path.quadTo((float) ((this.width * 90) / 100), (float) ((this.height * 85) / 100), (float) ((this.width * 95) / 100), (float) ((this.height * 100) / 100));
        this.path.lineTo((float) ((-this.width) * 5 / 100), (float) ((this.height * 100) / 100));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.path.reset();
        // The corner piece starts 10% down the left edge, curves up to meet the top edge at 30% of
        // the width, and closes back through the origin.
        this.path.moveTo(0.0f, (float) ((this.height * 10) / 100));
        this.path.quadTo((float) ((this.width * 20) / 100), (float) ((this.height * 15) / 100), (float) ((this.width * 25) / 100), (float) ((this.height * 5) / 100));
        this.path.quadTo((float) ((this.width * 28) / 100), (float) ((this.height * 1) / 100), (float) ((this.width * 30) / 100), 0.0f);
        this.path.lineTo(0.0f, 0.0f);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // The large ring is centred at 15% of the width and 92% of the height, with radius
        // height/5, 384 for height 1920. It is drawn after the bottom shape so it covers that
        // shape.
        drawRing(canvas, (this.width * 15) / 100, (this.height * 92) / 100, this.height / 5);
        // The small ring's centre lies above the top edge, at -3% of the height (-5760/100
        // truncates to -57 for 1920), so only its lower part is visible.
        drawRing(canvas, (this.width * 10) / 100, (this.height * -3) / 100, (this.height * 8) / 100);
        this.paint.setColor(Color.parseColor(this.colors[1]));
        this.paint.setStyle(Paint.Style.FILL);
        // Both dots have a radius of 2% of the width, 21 for width 1080, and are painted last so
        // they sit on top.
        canvas.drawCircle((float) ((this.width * 95) / 100), (float) ((this.height * 70) / 100), (float) ((this.width * 2) / 100), this.paint);
        this.paint.setColor(Color.parseColor(this.colors[3]));
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) ((this.width * 75) / 100), (float) ((this.height * 15) / 100), (float) ((this.width * 2) / 100), this.paint);
    }
}
