/*
 * Paints a pinwheel of pie wedges over a full disc in the palette's third colour, six wedges in
 * the first colour alternating with six in the second, then passes the draw start time to a
 * logging helper. The constructor picks a three-colour palette by index, falling back to the
 * first, and sizes a disc centred on the view; onDraw resets the wedge angles on every call.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class SpinArcView extends ThemedLayout {
    public int startAngle;
    public int nextAngle;
    public int centerX;
    public int centerY;
    public int radius;
    public int outerRadius;
    public RectF bounds;
    public String[] palette;
    public Paint paint;
    public long startTime;

    public SpinArcView(Context context, int w, int h, int colorIndex) {
        super(context);
        List<String[]> colorList = getPossibleColorList();
        if (colorList != null && colorIndex >= 0 && colorIndex < colorList.size()) {
            this.palette = colorList.get(colorIndex);
        } else {
            this.palette = colorList.get(0);
        }

        // When both sizes are zero the constructor stops here, leaving paint, bounds and the
        // geometry fields unset.
        if (w == 0 && h == 0) {
            return;
        }

        this.radius = w / 6;
        this.centerX = w / 2;
        this.centerY = h / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStrokeWidth(1);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.BLUE);
        // Adding a sixth of the width to half the height pushes the disc past every corner: for
        // 1080 x 1920, outerRadius = 960 + 180 = 1140, more than the 1101 px centre-to-corner
        // distance, so bounds run from (-600, -180) to (1680, 2100).
        this.outerRadius = this.centerY + this.radius;
        this.bounds = new RectF();
        this.bounds.set(
                this.centerX - this.outerRadius,
                this.centerY - this.outerRadius,
                this.centerX + this.outerRadius,
                this.centerY + this.outerRadius);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> result = new LinkedList<>();
        result.add(new String[]{"#0000FF", "#FF0000", "#FFFFFF"});
        result.add(new String[]{"#EC02FF", "#02FFF4", "#FFFFFF"});
        result.add(new String[]{"#80EC02FF", "#8002FFF4", "#80FF0221"});
        result.add(new String[]{"#FF9933", "#FFFFFF", "#138808"});
        result.add(new String[]{"#D16BA5", "#86A8E7", "#5FFBF1"});
        result.add(new String[]{"#77A1D3", "#E684AE", "#79CBCA"});
        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.startTime = System.currentTimeMillis();
        this.paint.setColor(Color.parseColor(this.palette[2]));
        canvas.drawArc(this.bounds, 0, 360, true, this.paint);
        // Both angle fields are restarted here because the loop below advances them by 60 six
        // times.
        this.startAngle = 0;
        this.nextAngle = 30;
        // Wedges include the centre and sweep 20 degrees: colour 0 starts at 0, 60, ..., 300 and
        // colour 1 at 30, 90, ..., 330, so each 60-degree step shows 20 degrees colour 0, 10 of
        // the disc, 20 colour 1 and 10 of the disc, measured clockwise from three o'clock.
        for (int i = 0; i < 6; i++) {
            this.paint.setColor(Color.parseColor(this.palette[0]));
            canvas.drawArc(this.bounds, this.startAngle, 20, true, this.paint);
            this.startAngle += 60;
            this.paint.setColor(Color.parseColor(this.palette[1]));
            canvas.drawArc(this.bounds, this.nextAngle, 20, true, this.paint);
            this.nextAngle += 60;
        }
        Class<SpinArcView> viewClass = SpinArcView.class;
        StringBuilder builder = new StringBuilder();
        // The start time from the top of onDraw, the class and one shared StringBuilder go to
        // ViewHelper and ViewUtils under the label "wallpaperTime".
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(viewClass, builder, "-"), this.startTime, builder, "wallpaperTime");
    }
}
