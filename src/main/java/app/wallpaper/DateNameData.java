/*
 * Draws a gable-like scene: a gray lower area under a roof line that rises from both side edges to
 * a peak at the center, a circle and a rectangle just under the peak, and a sky area above the
 * roof. On top come a band across the top, a thin vertical line from the top edge to the peak, and
 * short thick strokes at the peak. The constructor chooses a six-color palette and precomputes all
 * sizes from the given width through unit = width / 120, and onDraw reuses one Paint and Path for
 * every shape. Each frame records its start time and hands it to a logging helper after drawing.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class DateNameData extends ThemedLayout {

    public int width, height;
    public String[] colors;

    /**
     * With a 1080 width unit is 9, giving sunOffsetY 90, stripeUnit 27, sunRadius 36, halfStroke
     * 13, hillHeight 72 and rayWidth 180.
     */
    public int unit, sunOffsetY, stripeUnit, sunRadius;
    public int hillHeight, rayWidth;
    public int centerX;
    public int peakY, midY;
    public int halfStroke;
    public int bandHeight;

    public Paint paint;
    public Path path;

    /**
     * Overwritten at the start of each onDraw and used as the start time for that frame's
     * measurement.
     */
    public long lastDrawTime = java.lang.System.currentTimeMillis();

    public DateNameData(Context context, int width, int height, int index) {
        super(context);

        List<String[]> palette = getPossibleColorList();
        // An index outside the list falls back to the first palette.
        if (palette != null && index >= 0 && index < palette.size()) {
            colors = palette.get(index);
        } else {
            colors = palette.get(0);
        }

        // Without a size nothing is measured or allocated
        if (width == 0 && height == 0) return;

        this.width = width;
        this.height = height;

        unit = width / 120;
        sunOffsetY = 10 * unit;
        stripeUnit = 3 * unit;
        sunRadius = 4 * unit;
        halfStroke = stripeUnit / 2;
        hillHeight = 8 * unit;
        rayWidth = 20 * unit;

        centerX = width / 2;

        peakY = height / 3;
        midY = height / 2;
        bandHeight = height / 30;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorsList = new LinkedList<>();
        colorsList.add(new String[]{"#2F3230", "#D55118", "#F6DD60", "#F6B260", "#3D4A45", "#80EC6649"});
        colorsList.add(new String[]{"#2F3230", "#D55118", "#F6DD60", "#F6B260", "#041432", "#80EC6649"});
        colorsList.add(new String[]{"#2F3230", "#D55118", "#F6DD60", "#F6B260", "#104C50", "#80EC6649"});
        colorsList.add(new String[]{"#2F3230", "#D55118", "#F6DD60", "#F6B260", "#125437", "#80EC6649"});
        colorsList.add(new String[]{"#2F3230", "#D55118", "#F6DD60", "#F6B260", "#0B320D", "#80EC6649"});
        colorsList.add(new String[]{"#2F3230", "#D55118", "#F6DD60", "#F6B260", "#2E320B", "#80EC6649"});
        colorsList.add(new String[]{"#2F3230", "#D55118", "#F6DD60", "#F6B260", "#3E1D0E", "#80EC6649"});
        colorsList.add(new String[]{"#2F3230", "#D55118", "#F6DD60", "#F6B260", "#300A1A", "#80EC6649"});
        colorsList.add(new String[]{"#2F3230", "#D55118", "#F6DD60", "#F6B260", "#2A0A30", "#80EC6649"});
        colorsList.add(new String[]{"#2F3230", "#D55118", "#F6DD60", "#F6B260", "#46462E", "#80EC6649"});

        return colorsList;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        lastDrawTime = java.lang.System.currentTimeMillis();

        paint.setStrokeWidth(unit);
        // The cap is reset to BUTT each frame because the final strokes of the previous frame
        // leave it ROUND.
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.GRAY);
        path.reset();
        // The gray area is bounded by the roof line from (0, midY) up to (centerX, peakY) and down
        // to (width, midY), then by the bottom of the view.
        path.moveTo(centerX, peakY);
        path.lineTo(width, midY);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, midY);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[2]));
        // The circle is centered sunOffsetY below the peak, so it sits wholly below the roof's
        // apex.
        canvas.drawCircle(centerX, peakY + sunOffsetY, sunRadius, paint);

        paint.setColor(Color.parseColor(colors[3]));
        path.reset();
        path.moveTo(centerX - rayWidth, peakY);
        path.lineTo(centerX + rayWidth, peakY);
        path.lineTo(centerX + rayWidth, peakY + hillHeight);
        path.lineTo(centerX - rayWidth, peakY + hillHeight);
        path.close();
        canvas.drawPath(path, paint);

        // The sky is the region above the roof line, and because it is drawn after the rectangle
        // it hides the rectangle's parts above that line. With width 1080 and height 1920 the roof
        // drops about 0.59 pixels per pixel away from the center, so beyond about 121 pixels
        // either side the rectangle's full 72-pixel height is covered.
        paint.setColor(Color.parseColor(colors[4]));
        path.reset();
        path.moveTo(centerX, peakY);
        path.lineTo(width, midY);
        path.lineTo(width, 0);
        path.lineTo(0, 0);
        path.lineTo(0, midY);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[0]));
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, bandHeight);
        path.lineTo(0, bandHeight);
        path.close();
        canvas.drawPath(path, paint);

        // A stroke half as wide as stripeUnit, running from the top edge down to the peak.
        paint.setStrokeWidth(halfStroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[5]));
        path.reset();
        path.moveTo(centerX, 0);
        path.lineTo(centerX, peakY);
        canvas.drawPath(path, paint);

        // A sunRadius-wide, butt-capped stroke that covers one unit just below the peak.
        paint.setStrokeWidth(sunRadius);
        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        path.moveTo(centerX, peakY);
        path.lineTo(centerX, peakY + unit);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(sunRadius);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        // This stroke uses the same color but round caps and runs from one unit to three units
        // above the peak; the caps extend each end by half the stroke width.
        path.moveTo(centerX, peakY - unit);
        path.lineTo(centerX, peakY - stripeUnit);
        canvas.drawPath(path, paint);

        // Reports the draw time under "wallpaperTime"
        StringBuilder builder = new StringBuilder();
        // The builder filled by appendClassNameAndTime is passed again to the logging call,
        // together with the start time taken at entry.
        ViewUtils.logElapsed(ViewHelper.appendClassNameAndTime(DateNameData.class, builder, "-"), lastDrawTime, builder, "wallpaperTime");
    }
}
