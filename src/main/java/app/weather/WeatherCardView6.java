/*
 * Draws a dark weather card on a Canvas: layered panels with a blurred edge, two white dividers,
 * the temperature and condition text in a font loaded from assets, and a tinted weather icon
 * below. Every inset and text size is a multiple of unitSize, a thirtieth of the width. A preview
 * shows fixed sample text; otherwise a TemperatureTextUpdater built with this view is posted after
 * 350 ms, and a touch listener calls LauncherUtils.showWeather on a tap inside the card and
 * Launcher.showOverlay on a long press. onDraw reads tempText and condition on each pass.
 */
package app.weather;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import layout.LayoutHelper;
import app.util.AppPrefs;
import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;

import app.wallpaper.WaveMath;

public final class WeatherCardView6 extends RelativeLayout implements Refreshable {

    public  final float width;
    public  final float height;
    public  final float unitSize;


    public String tempText = "";
    public String condition = "";
    public String unit = "";

    public final Paint paint;
    public  final Path path;
    public  final Drawable icon;
    public  final CornerPathEffect cornerEffect;
    public  final BlurMaskFilter blurFilter;
    public  final Typeface typeface;

    public final AppPrefs listener;

    public  boolean held;
    public  boolean moved;

    public  float touchX, touchY;

    public WeatherCardView6(Context context, float width,float height, boolean isPreview, AppPrefs listener) {
        super(context);
        this.width=width;
        this.height=height;
        // With width 300, unitSize is 10, so the text is 50 pixels high, the shadow and panel
        // insets are 20 and 25, and the corner effect radius is 120.
        this.unitSize = width / 30.0f;
        this.listener=listener;

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(unitSize*12);
        path = new Path();
        // The blur radius is a fixed 5 pixels rather than a multiple of unitSize.
        blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unitSize);
        paint.setTextSize(unitSize*5);
        paint.setTextAlign(Paint.Align.CENTER);
        icon = context.getResources().getDrawable(R.drawable.weather_white);

        // A preview gets sample text and no updater or touch listener, so it never changes and
        // ignores taps.
        if (isPreview)
        {
            tempText="7\u00B0C";
            condition="Cloudy";
        }
        else {

            Handler handler = new Handler();
            TemperatureTextUpdater updater = new TemperatureTextUpdater(this);
            handler.postDelayed(updater, 350L);


            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    held = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchX = event.getX();
                        touchY = event.getY();
                        held = moved = false;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        float endX = event.getX();
                        float endY = event.getY();

                        if (LauncherUtils.isTapGesture(
                                touchX, endX,
                                touchY, endY,
                                held, moved)) {

                            // The whole card area counts, checked against the touch-down point
                            // rather than the release point.
                            if (touchX > 0 && touchX < width &&
                                    touchY > 0 && touchY < height) {

                                LauncherUtils.showWeather(context);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void refresh() {
        Handler handler = new Handler();
        TemperatureTextUpdater updater = new TemperatureTextUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Nothing later clears this path effect, so it stays on the reused paint for the rest of
        // this draw and for every later one.
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#232429"));
        canvas.drawPath(path, paint);

        canvas.drawRect(
                0,
                0,
                width,
                height,
                paint
        );


        // The blur covers both translucent rectangles below and is removed before the opaque
        // panel, so the panel, dividers and text keep sharp edges.
        paint.setMaskFilter(blurFilter);

        // These blurred layers are drawn before the opaque inner panel, so only what the panel
        // leaves uncovered stays visible.
        paint.setColor(Color.parseColor("#33000000"));
        canvas.drawRect(
                unitSize * 2,
                unitSize * 2,
                width  - unitSize * 2,
                height - unitSize * 2,
                paint
        );

        // The lighter layer starts 5 units above the vertical middle, so it tints only the lower
        // part of the card.
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawRect(
                unitSize * 2 + unitSize / 4f,
                height/2- unitSize * 5,
                width  - unitSize * 2 - unitSize / 4f,
                height - unitSize * 2,
                paint
        );

        paint.setMaskFilter(null);


        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#232429"));
        // The panel's left and top edges are inset 2.5 units, half a unit past the shadow
        // rectangle's 2-unit inset.
        canvas.drawRect(
                (unitSize * 5) / 2,
                (unitSize * 5) / 2,
                WaveMath.subMulDiv(unitSize,5,2,width),
                WaveMath.subMulDiv(unitSize,5,2,height),
                paint
        );


        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(height / 100f);

        // Dividers at 37% and 60% of the height, inset 4 units from each side; for height 200 they
        // sit at y 74 and 120 with a stroke of 2.
        canvas.drawLine(
                unitSize * 4,
                37 * height / 100f,
                width - unitSize * 4,
                37 * height / 100f,
                paint
        );


        canvas.drawLine(
                unitSize * 4,
                60 * height / 100f,
                width - unitSize * 4,
                60 * height / 100f,
                paint
        );
        // The paint is set up again for text because the same paint was just used for shapes and
        // lines.
        paint.setColor(Color.parseColor("#5e86b2"));
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(unitSize * 5);

        // The shared path is reset before each string; with center alignment each string is
        // centered along its own path.
        path.reset();
        ViewHelper.moveToScaledY(height,30,100,path,unitSize * 3);
        app.wallpaper.GeometryHelper.lineToScaled(height,30,100,path,width - unitSize * 3);
        canvas.drawTextOnPath(tempText, path, 0, 0, paint);

        path.reset();
        ViewHelper.moveToScaledY(height,52,100,path,unitSize * 3);
        app.wallpaper.GeometryHelper.lineToScaled(height,52,100,path,width - unitSize * 3);
        canvas.drawTextOnPath(condition, path, 0, 0, paint);

        if (icon != null) {

            // The icon spans 6 units in from each side and 60% to 90% of the height; width 300 and
            // height 200 give bounds 60, 120, 240, 180.
            icon.setBounds(
                    (int)(unitSize * 6),
                    (int)(60 * height / 100f),
                    (int) (width - unitSize * 6),
                    (int) (90 * height / 100f)
            );

            // SRC_ATOP keeps the icon's own alpha but paints its visible pixels in the text color,
            // so the icon matches the text.
            icon.setColorFilter(
                    Color.parseColor("#5e86b2"),
                    PorterDuff.Mode.SRC_ATOP
            );

            icon.draw(canvas);
        }
    }
}
