/*
 * Draws a circular battery badge: a ring in colors[0], a slightly narrower ring segment in
 * colors[1] whose length is sweepAngle, a filled hexagon at the center carrying the percent text,
 * and a label along the bottom. Geometry is fixed in the constructor from width/60 units, with
 * centerY lifted by the padding to leave room for the label. In normal mode a PercentTask is
 * posted 350 ms after construction and on each scheduleRefresh; preview shows 70% with a
 * 252-degree sweep, which is 70% of a full turn, and the cached label. colors must hold at least
 * two parsable color strings because onDraw reads indexes 0 and 1.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;
import app.wallpaper.ViewUtils2;

public final class BatteryIconView5 extends RelativeLayout implements Refreshable{
    public final Context context;
    public final Paint paint;
    public final float height;
    public final float unit;
    public final int padding;
    public final Path path;

    private float centerX;
    private float centerY;
    /**
     * Length in degrees of the colored ring segment, measured clockwise from the top; 340 is used
     * until something writes a new value.
     */
    public float sweepAngle = 340;
    private float radius;
    private float arcRadius;
    private float innerRadius;
    private float outerRadius;
    private float textRadius;

    public int level;
    private String label = "";
    public String percent = "";

    public float touchX, touchY;
    public boolean longPressed, moved;

    private float x, x2;
    private double angle;
    private RectF arcOuterRectf;
    private RectF arcInnerRectf;
    private String[] colors;
    public BatteryIconView5(Context context, float width, float height, String[] colors,boolean isPreview) {
        super(context);

        this.context = context;
        this.height = height;
        this.colors = colors;

        // E.g. width 600 gives unit 10, padding 50, radius 250 and textRadius 170; textRadius is
        // recomputed in onDraw before use.
        unit = width/60f;
        centerX = width/2;
        padding = (int) (unit * 5);
        radius = centerX - padding;
        centerY = height/2 - padding;
        textRadius = radius - unit * 8;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        arcOuterRectf = new RectF();
        arcInnerRectf = new RectF();

        label = context.getResources().getString(R.string.battery);

        if(isPreview){
            label = LauncherState.widgetCache.get("BATTERY").label;
            percent = "70%";
            sweepAngle = 252;
        }
        else {
            Handler handler = new Handler();
            PercentTask task = new PercentTask(this);
            handler.postDelayed(task, 350L);
            setOnTouchListener(new PanelTouchListener(this,context,width,height,context));
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
    }

    @Override
    public void refresh() {
        // The label is reloaded from resources here, which also replaces the cached preview label.
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        PercentTask task = new PercentTask(this);
        handler.postDelayed(task, 350L);
    }


    /**
     * Centers horizontally by subtracting half the measured text width; the vertical baseline
     * comes from ViewUtils.baselineY using the paint's descent, and both coordinates are truncated
     * to int.
     */
    public void drawCenteredText(String text, int x, int y, Paint textPaint,Canvas canvas){
        canvas.drawText(text, x - (int) (textPaint.measureText(text) / 2.0f), (int) ViewUtils.baselineY(textPaint, textPaint.descent(), 2.0f, y), textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //Outer border
        outerRadius = radius;
        // The ring is 7 units thick; with unit 10, outer 250 and inner 180.
        innerRadius = radius - unit * 7;
        arcRadius = ViewUtils2.scaledDifferencePlus(outerRadius, innerRadius, 2.0f, innerRadius);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[0]));

        arcOuterRectf.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        arcInnerRectf.set(centerX - innerRadius,  centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        // The full ring is built as two closed halves, right then left, each running down the
        // outer arc and back up the inner arc, so the fill covers only the band between the two
        // circles.
        path.reset();
        path.moveTo(centerX,centerY - outerRadius);
        path.arcTo(arcOuterRectf,-90,180);
        path.lineTo(centerX,centerY + innerRadius);
        path.arcTo(arcInnerRectf,90,-180);
        path.lineTo(centerX,centerY - outerRadius);

        path.moveTo(centerX,centerY - outerRadius);
        path.arcTo(arcOuterRectf,-90,-180);
        path.lineTo(centerX,centerY + innerRadius);
        path.arcTo(arcInnerRectf,90,180);
        path.lineTo(centerX,centerY - outerRadius);

        canvas.drawPath(path, paint);

        //outer inner layer
        outerRadius -= unit/2;
        innerRadius += unit/2;

        // Insetting both edges by half a unit leaves a thin colors[0] border around the colored
        // segment.
        arcOuterRectf.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        arcInnerRectf.set(centerX - innerRadius,  centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);


        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[1]));

        path.reset();
        path.moveTo(centerX,centerY - outerRadius);
        // The segment runs clockwise from the top for sweepAngle - 4 degrees along the outer arc,
        // then back the same way along the inner arc, with straight joins through points at
        // arcRadius; e.g. sweep 252 gives 248 degrees.
        path.arcTo(arcOuterRectf,-90,sweepAngle - 4);
        // For the default sweep of 340 this is 180 - 344 = -164.
        double startDegrees = 180 - (sweepAngle + 4);
        angle = AngleMath.toRadians(startDegrees, startDegrees, startDegrees, Math.PI, 180.0);
        x = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        float y = (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        path.lineTo(x,y);
        path.arcTo(arcInnerRectf,-90 + (sweepAngle - 4),-(sweepAngle - 4));
        // 172 degrees in radians
        angle = 3.0019663134302466;
        x2 = (float) GeometryHelper.sinOffset(angle, arcRadius, arcRadius, arcRadius, centerX, centerX, centerX);
        y = (float) WaveMath.cosScaleOffset(angle, arcRadius, arcRadius, arcRadius, centerY, centerY, centerY);
        path.lineTo(x2,y);
        path.lineTo(centerX,centerY - outerRadius);
        canvas.drawPath(path,paint);


        paint.setColor(Color.parseColor(colors[0]));

        // The hexagon's radius is three units inside the inset inner radius; with unit 10, 185 -
        // 30 = 155.
        textRadius = innerRadius - 3 * unit;

        paint.setStyle(Paint.Style.FILL);
        path.reset();
        int x1 = (int)centerX;
        int y1 = (int)centerY;
        //to draw hexagon
        int nodes = 6;
        float startX = (float) GeometryHelper.cosOffset(0.0, textRadius, textRadius, textRadius, textRadius, x1, x1, x1, x1);
        path.moveTo(startX, (float) AngleMath.sinScaled(0.0, textRadius, textRadius, textRadius, textRadius, y1, y1, y1, y1));
        for (int i = 1; i < nodes; i++) {
            double angle = (360f/nodes) * i;
            angle = ViewStyler.degreesToRadians(angle, angle, angle, angle, Math.PI, 180.0);
            path.lineTo((float) GeometryHelper.cosOffset(angle, textRadius, textRadius, textRadius, textRadius, x1, x1, x1, x1),
                    (float) AngleMath.sinScaled(angle, textRadius, textRadius, textRadius, textRadius, y1, y1, y1, y1));
        }
        path.close();
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path,paint);
        paint.setColor(Color.parseColor(colors[1]));
        // The percent text size is set through AngleMath.applyTextSize from unit and textRadius,
        // and the text is centered on the ring's center.
        AngleMath.applyTextSize(unit, 5.0f, textRadius, paint);
        drawCenteredText(percent, (int)(centerX),(int)(centerY),paint,canvas);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textRadius/2 + unit);
        // The label's baseline is set padding above the bottom edge, in the space freed by lifting
        // centerY.
        drawCenteredText(label, (int)(centerX),(int)(height) - padding,paint,canvas);
    }
}
