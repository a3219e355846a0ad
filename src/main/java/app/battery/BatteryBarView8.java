/*
 * Draws a battery meter: a rounded outline across the top half of the view, ten vertical segments
 * inside it that fill in ten-percent steps of percent, the percent as text, and a label in the
 * lower half. The constructor derives all geometry from width and height and builds the paints and
 * outline once, and onDraw then only reads percent, colorHex, typeface and label. A preview
 * instance fixes percent at 70 and uses a cached label. A live instance posts a ScoreUpdater after
 * 350 ms and installs a TapListener2, and scheduleRefresh posts another ScoreUpdater.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;


public final class BatteryBarView8 extends RelativeLayout implements Refreshable {

    public Context context;
    public String label, colorHex;
    public boolean moved, pressed;

    public Paint stripPaint, textPaint;
    public Typeface typeface;
    public boolean isPreview;
    public int height, width, padding, barX, midY, halfHeight;
    public float percent, touchY, touchX;

    public Path outlinePath;

    public BatteryBarView8(Context context, int width, int height, String colorHex, Typeface typeface, boolean isPreview) {
        super(context);
        label="";
        this.colorHex = colorHex;
        this.context = context;
        this.typeface = typeface;
        this.isPreview = isPreview;
        // Geometry, paints and the outline are built only when both dimensions are nonzero; with a
        // zero size every field set below keeps its default, and no updater or touch listener is
        // installed.
        if(width!=0&&height!=0) {
            this.width = width;
            this.height = height;
            this.colorHex = colorHex;
            this.halfHeight = height/2;

            // All sizes scale with width: for width 600 and height 400, padding is 10, left is 60,
            // right is 540, and halfHeight and midY are both 200.
            padding = width/60;
            midY = halfHeight;

            int left = width/10;
            int right = width-width/10;

            stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);

            // The helper receives textPaint and FILL, and reset then clears the returned path so
            // the outline starts empty.
            outlinePath = AngleMath.setStyleAndCreatePath(textPaint, Paint.Style.FILL);
            outlinePath.reset();
            // The outline is a capsule. For the 600 by 400 example it has a top edge from (60,10)
            // to (540,10), a curve out through control point (590,100) to (540,190), a bottom edge
            // back to (60,190), and a mirrored curve through (10,100) back to the start.
            outlinePath.moveTo(left, padding);
            outlinePath.lineTo(right, padding);
            outlinePath.quadTo(width-padding, midY/2f, right, halfHeight-padding);
            outlinePath.lineTo(left, halfHeight-padding);
            outlinePath.quadTo(padding, midY/2f, left, padding);
            outlinePath.close();

            label = this.context.getResources().getString(R.string.battery);

            // Preview fixes percent at 70, so the first seven segments draw filled, and it
            // replaces the resource label with the cached BATTERY widget label.
            if(this.isPreview) {
                percent = 70f;
                label = LauncherState.widgetCache.get("BATTERY").label;
            }
            else {
                // A no-argument Handler binds to the calling thread's Looper, so this constructor
                // has to run on a thread that has one, normally the UI thread.
                Handler handler = new Handler();
                Runnable runnable = new ScoreUpdater(this);
                handler.postDelayed(runnable, 350L);
                setOnTouchListener(new TapListener2(this, this.context, width, height));
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        // Reloads only the label from resources, which also replaces a preview label; percent is
        // left unchanged.
        label = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new ScoreUpdater(this);
        handler.postDelayed(runnable, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline is stroked in colorHex behind a plain "#" prefix, with a stroke width of
        // half the padding.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
        stripPaint.setStyle(Paint.Style.STROKE);
        stripPaint.setStrokeWidth(padding/2f);
        canvas.drawPath(outlinePath, stripPaint);

        // barX is recomputed on every draw. Segments start at width/4+padding and step by
        // 4*padding, so for width 600 they sit at x 160, 200 and so on up to 520, inside the
        // outline's right end at 540.
        barX = width/4+padding;
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, stripPaint);
        // ten segments, each one filled once the level reaches its ten-percent step
        for (int i=0;i<10;i++) {
            // Every segment first gets a thin track in the "#4D"-prefixed color, spanning y from
            // 3*padding to halfHeight-3*padding, which is 30 to 170 in the example.
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), colorHex, stripPaint);
            stripPaint.setStrokeWidth(padding/4f);
            canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            // Only the check whose index matches i can pass, so segment i is redrawn thick in the
            // full color when percent is at least (i+1)*10. At percent 45, segments 0 to 3 fill.
            if(percent>=10f&& i==0) {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
                stripPaint.setStrokeWidth(padding*2);
                canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            }
            if(percent>=20f&& i==1) {
                stripPaint.setStrokeWidth(padding*2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
                canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            }
            if(percent>=30f&& i==2) {
                stripPaint.setStrokeWidth(padding*2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
                canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            }
            if(percent>=40f&& i==3) {
                stripPaint.setStrokeWidth(padding*2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
                canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            }
            if(percent>=50f&& i==4) {
                stripPaint.setStrokeWidth(padding*2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
                canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            }
            if(percent>=60f&& i==5) {
                stripPaint.setStrokeWidth(padding*2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
                canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            }
            if(percent>=70f&& i==6) {
                stripPaint.setStrokeWidth(padding*2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
                canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            }
            if(percent>=80f&& i==7) {
                stripPaint.setStrokeWidth(padding*2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
                canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            }
            if(percent>=90f&& i==8) {
                stripPaint.setStrokeWidth(padding*2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
                canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            }
            // The last segment needs percent strictly above 99, so 99 leaves it empty and 100
            // fills it.
            if(percent>99f&& i==9) {
                stripPaint.setStrokeWidth(padding*2);
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, stripPaint);
                canvas.drawLine(barX, padding*3, barX, halfHeight-padding*3, stripPaint);
            }
            barX+=padding*4;
        }
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(width/15f);
        // The int cast truncates, so 70.9 shows as "70%". With center alignment the text is
        // centered on x = width/6, with its baseline at a quarter of height plus padding (x 100, y
        // 110 in the example).
        canvas.drawText(ViewUtils.appendIntAndString(new StringBuilder(), (int)percent, "%"), width/6f, midY/2f+padding, textPaint);
        textPaint.setTextSize(width/10f);
        // The label is centered horizontally with its baseline at three quarters of height, in
        // larger text than the percent.
        canvas.drawText(label, width/2f, height*3/4f, textPaint);
    }
}
