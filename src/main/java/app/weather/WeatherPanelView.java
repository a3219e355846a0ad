/*
 * Shows one white temperature string centred across the view at text size width/7. In preview the
 * string is fixed; otherwise the constructor and refresh post a UnitUpdateTask holding this view
 * after 350 ms, and touches go to TemperatureTouchListener.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;

import app.wallpaper.GeometryHelper;

public final class WeatherPanelView extends RelativeLayout implements Refreshable {

    public final float width;
    public final float height;
    public final float strokeWidth;
    public final Paint paint;
    public final Path path;
    public final AppPrefs listener;
    /**
     * onDraw reads this on each pass, so a change shows only after the view is invalidated.
     */
    public String weatherTemp = "";
    public String unit = "";
    public boolean dragging;
    public boolean pressed;


    public float touchY = 0;
    public float touchX = 0;

    public WeatherPanelView(Context context,float width,float height,boolean isPreview,AppPrefs listener) {
        super(context);
        this.width = width;
        this.height = height;
        strokeWidth = width/30;
        this.listener = listener;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Preview attaches no task or touch listener. new Handler() in the other branch binds to
        // the calling thread's Looper.
        if(isPreview){
            weatherTemp = "7\u00b0C";
        }else{
            Handler handler = new Handler();
            UnitUpdateTask task = new UnitUpdateTask(this);
            handler.postDelayed(task, 350L);
            this.setOnTouchListener(new TemperatureTouchListener(this,context,width,height,context));
        }

    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);

        paint.setTextSize(width/2);
        paint.setTextAlign(Paint.Align.CENTER);

        // This size replaces the width/2 set two lines up; for width 280 the text is 40 px high
        // and centres on a segment from x 0 to width.
        paint.setTextSize(width/7);
        path.reset();
        ViewHelper.moveToScaledY(height, 3.0F, 4.0F, path, 0.0F);
        GeometryHelper.lineToScaled(height, 3.0F, 4.0F, path, width);
        canvas.drawTextOnPath(weatherTemp,path,0, 0, paint);
    }

    /**
     * Each call posts a separate task, so repeated calls schedule repeated runs.
     */
    @Override
    public final void refresh() {
        Handler handler = new Handler();
        UnitUpdateTask task = new UnitUpdateTask(this);
        handler.postDelayed(task, 350L);
    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void reloadLabels() {

    }
}
