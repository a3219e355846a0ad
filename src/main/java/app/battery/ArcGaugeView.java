/*
 * Draws a battery gauge as a 120-degree arc band with a percentage label across its middle. In
 * normal mode the constructor posts a GaugeUpdater2 after 350 ms, which writes percent and label
 * and invalidates; scheduleRefresh posts another one, so each refresh is a single delayed read
 * rather than a repeating loop. Preview mode fixes percent at 100 and installs neither an updater
 * nor a touch listener. onDraw derives every size from the width and height passed to the
 * constructor, not from the measured layout size.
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

import app.layout.LayoutHelper;
import app.util.LauncherState;
import app.wallpaper.ViewUtils;

import app.wallpaper.WaveMath;

public final class ArcGaugeView extends RelativeLayout implements Refreshable {
    public final Context context;
    private final Paint paint;
    private final float width;
    private final float height;
    private final float strokeWidth;
    private float centerX;
    public int percent;
    private Path path;
    private RectF arcRectf;
    public String label = "";

    public float touchX,touchY;
    public boolean pressed,moved;

    public ArcGaugeView(Context context, float width, float height,boolean isPreview) {
        super(context);

        this.context = context;
        this.width = width;
        this.height = height;

        // strokeWidth is one fortieth of the width; e.g. width 400 gives 10, so the arc band is
        // drawn 40 wide and the label sits 15 below the mid line.
        strokeWidth = width / 40;
        centerX = width / 2 ;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        arcRectf = new RectF();

        if(isPreview){
            percent = 100;
            label = ViewUtils.appendIntAndString(new StringBuilder(),percent,"");
        }
        else {
            Handler handler = new Handler();
            GaugeUpdater2 updater = new GaugeUpdater2(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new ChargeTouchListener(this,context,width,height,context));
        }
    }

    @Override
    public void setTypeface(Typeface tf) {

    }

    @Override
    public void refresh() {
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        GaugeUpdater2 updater = new GaugeUpdater2(this);
        handler.postDelayed(updater, 350L);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth/4);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height/4);
        path.reset();
        path.moveTo(0,height/2);
        path.lineTo(width,height/2);

        // The text runs along a horizontal path through the vertical middle of the view, centered
        // by the CENTER alignment; the vOffset pushes it 1.5 stroke widths below that line.
        canvas.drawTextOnPath(label, path, 0, strokeWidth * 3 / 2,  paint);

        float circleRadius = WaveMath.subMulDiv(strokeWidth, 5, 2, centerX);
        int y=0;
        // The arc's bounding box is centered at (centerX, 0), the view's top edge, so only the
        // lower half of the circle can land inside the view.
        arcRectf.set(centerX - circleRadius, y - circleRadius, centerX + circleRadius, y + circleRadius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 4);
        paint.setColor(Color.DKGRAY);
        // Canvas angles grow clockwise from the right, so starting at 180 and sweeping -120 runs
        // from the left point down through the bottom to 60, the part below the top edge.
        canvas.drawArc(arcRectf, 180, -120, false, paint);
        // Integer math maps 0..100 percent onto the 0..120-degree track; e.g. 57% gives 57*120/100
        // = 68, truncated from 68.4.
        int angle = percent * 120 / 100;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 4);
        paint.setColor(Color.WHITE);
        canvas.drawArc(arcRectf, 180, -angle, false, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 4);
        paint.setColor(Color.BLACK);

        // Twelve 1-degree black ticks at 180, 170, ..., 70 notch both the track and the fill; they
        // are drawn last so they stay on top.
        for (int i = 0; i < 120; i+=10) {
            canvas.drawArc(arcRectf, 180 - i, -1, false, paint);
        }

    }
}
