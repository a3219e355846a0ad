/*
 * Draws a stack of five horizontal level bars, coloured by the battery percent, with a numeric
 * label along the top. All spacing comes from barStep, which is one fortieth of the width. In
 * preview the view shows 100 and has no listeners. Otherwise it posts a PercentUpdateTask3 after
 * 350 ms and installs an inline gesture listener. That listener records the touch-down point and
 * the long-press and drag flags in this view's fields. A tap opens the power-usage screen.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

public final class LevelBarView extends RelativeLayout implements Refreshable {
    public final float barStep;
    public float touchX;
    public float touchY;
    public boolean dragged;
    public boolean longPressed;

    public String label = "";
    public Typeface typeface;
    public final float width;
    public String hexColor;
    public final Paint paint;
    public final Path path;
    public int percent;
    public final float height;
    public final Context context;

    public LevelBarView(Context context, float width, float height, String hexColor, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.hexColor = hexColor;
        this.typeface = typeface;
        // With width 400, barStep is 10. That gives a bar stroke of 15, a gap of 50 between bars,
        // and a horizontal tap margin of 30.
        barStep = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        if(preview) {
            percent=100;
            // The preview label is the number with an empty suffix, so no "%" sign is shown.
            label = ViewUtils.appendIntAndString(new StringBuilder(), percent, "");
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new PercentUpdateTask3(this), 350);

            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if(action==MotionEvent.ACTION_DOWN){
                        touchX=event.getX();
                        touchY=event.getY();
                        longPressed =false;
                        dragged =false;
                    }else if(action==MotionEvent.ACTION_UP){
                        float currentX = event.getX();
                        float currentY = event.getY();
                        // The tap must start more than three barSteps in from each side. With
                        // width 400 that means 30 < x < 370, at any height inside the view.
                        if (LauncherUtils.isTapGesture(touchX, currentX, touchY, currentY, longPressed, dragged)
                                && (touchX > barStep * 3 && touchX < width - barStep * 3
                                && touchY > 0 && touchY < height)) {

                            LauncherUtils.openPowerUsage(context);
                        }
                    }
                }

                @Override
                public void onLongPressed() {
                    longPressed=true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // Fired for non-tap movement. It sets dragged so the coming release is not
                    // passed to isTapGesture as a tap.
                    dragged=true;
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface=typeface;
        invalidate();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new PercentUpdateTask3(this), 350);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint was left in FILL style by the text drawing of the last frame, so STROKE must
        // be set again before the bars.
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(barStep*3/2);
        path.reset();
        // The bars span from width/5 to 4*width/5 and climb in steps of 5*barStep from a tenth
        // above the bottom. With 400x300 they sit at y = 270, 220, 170, 120 and 70.
        path.moveTo(width /5, height - height /10);
        path.lineTo(width - width /5, height - height /10);
        if(percent>=20){
            // hexColor is used after a "#" prefix, so it must be hex digits without the "#".
            // Color.parseColor throws IllegalArgumentException on anything it cannot parse.
            paint.setColor(Color.parseColor("#"+hexColor));
        }else{
            // Only the bottom bar has a red low state, below 20. The upper bars go dark grey
            // instead.
            paint.setColor(Color.parseColor("#FF0000"));
        }
        canvas.drawPath(path,paint);
        path.reset();
        path.moveTo(width /5, height - height /10-barStep*5);
        path.lineTo(width - width /5, height - height /10-barStep*5);
        if(percent>=40) {
            paint.setColor(Color.parseColor("#"+hexColor));
        }else{
            paint.setColor(Color.DKGRAY);
        }
        canvas.drawPath(path,paint);
        path.reset();
        path.moveTo(width /5, height - height /10-barStep*10);
        path.lineTo(width - width /5, height - height /10-barStep*10);
        if(percent>=60) {
            paint.setColor(Color.parseColor("#"+hexColor));
        }else{
            paint.setColor(Color.DKGRAY);
        }
        canvas.drawPath(path,paint);
        path.reset();
        path.moveTo(width /5, height - height /10-barStep*15);
        path.lineTo(width - width /5, height - height /10-barStep*15);
        if(percent>=80) {
            paint.setColor(Color.parseColor("#"+hexColor));
        }else{
            paint.setColor(Color.DKGRAY);
        }
        canvas.drawPath(path,paint);
        path.reset();
        path.moveTo(width /5, height - height /10-barStep*20);
        path.lineTo(width - width /5, height - height /10-barStep*20);
        // The top bar needs 99 rather than 100, so 99% already lights all five. At 65%, only the
        // bottom three use hexColor.
        if(percent>=99) {
            paint.setColor(Color.parseColor("#"+hexColor));
        }else{
            paint.setColor(Color.DKGRAY);
        }
        canvas.drawPath(path,paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height /4);
        paint.setTypeface(this.typeface);

        path.reset();
        path.moveTo(0,0);
        path.lineTo(width,0);
        // The path lies along the top edge and is offset down by height/4. The label is centred at
        // width/2 with its baseline at y = height/4, the same as the text size.
        canvas.drawTextOnPath(""+label, path, 0, height /4, paint);


    }

}
