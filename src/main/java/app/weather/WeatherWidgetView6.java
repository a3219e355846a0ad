/*
 * A RelativeLayout that draws a white rounded rectangle filling its size, two icons tinted with
 * colorHex, and two text lines in that colour: temperature with condition, then the city. In
 * preview mode, sample text and the cached "CLOUD" and "LOCATION" icons are used. Otherwise an
 * IconUpdateTask is posted after 350 ms, refresh posts it again, and a WidgetTouchListener is
 * attached.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;


import app.drawable.DrawableUtils;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import paint.AngleMath;
import androidx.core.graphics.drawable.DrawableCompat;
import app.wallpaper.GeometryHelper;

public final class WeatherWidgetView6 extends RelativeLayout implements Refreshable{
    public final Context context;
    public final float width,height;
	public String colorHex;
    public final float strokeWidth;
    public final Paint paint;
	public final Path path;
    public final CornerPathEffect cornerEffect;
    public Drawable topIcon,bottomIcon;
    public String temperature = "",conditionText = "",cityName = "",unit = "";

    public boolean animating;

    public float tempHeight,tempWidth;

	public final AppPrefs weatherData;
	
	public boolean touched;

    public WeatherWidgetView6(Context context, float width, float height, boolean preview, AppPrefs weatherData) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        colorHex = "#5ab1df";
        this.weatherData = weatherData;
        // strokeWidth is a thirtieth of the width, e.g. 10 for width 300. It sets the corner
        // radius (three times that, 30), the paint stroke width and the top icon's left inset.
        this.strokeWidth = width / 30.0F;
        Typeface.createFromAsset(context.getAssets(), "fonts/FjallaOne-Regular.ttf");
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.cornerEffect = new CornerPathEffect(this.strokeWidth * 3.0F);
        if (preview) {
            this.temperature = "7°C";
            this.cityName = "New York";
            this.conditionText = "Cloudy";
            this.topIcon = (LauncherState.widgetCache.get("CLOUD")).icon;
            this.bottomIcon = (LauncherState.widgetCache.get("LOCATION")).icon;
        } else {
            Handler handler = new Handler();
            IconUpdateTask task = new IconUpdateTask(this);
            // A no-argument Handler is bound to the constructing thread's looper, so the task runs
            // there after 350 ms.
            handler.postDelayed(task, 350L);
            this.setOnTouchListener(new WidgetTouchListener(this,context,width,height, context));
        }

    }

	@Override
	public void refresh() {
		Handler handler = new Handler();
		IconUpdateTask task = new IconUpdateTask(this);
		handler.postDelayed(task, 350L);
	}
	
	@Override
	public void setTypeface(Typeface tf){
	}

	@Override
	public void reloadLabels(){
		
	}

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.parseColor(this.colorHex));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setTextSize(this.width / 2.0F);
        this.path.reset();
        this.paint.setColor(Color.WHITE);
        // The corner effect rounds the rectangle's four corners. It is removed right after the
        // rectangle is drawn, so the icons and text are drawn without it.
        this.paint.setPathEffect(this.cornerEffect);
        this.path.moveTo(0.0F, 0.0F);
        this.path.lineTo(this.width, 0.0F);
        this.path.lineTo(this.width, this.height);
        this.path.lineTo(0.0F, this.height);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(Color.parseColor(this.colorHex));
        this.paint.setPathEffect(null);
        if(this.topIcon!=null){
            // The cast binds to width before the division, so the right edge is the integer
            // width/5 plus strokeWidth. For width 300 and height 150, the top icon spans (10, 0)
            // to (70, 56), where the bottom is width/6 = 50 plus height/25 = 6.
            this.topIcon.setBounds((int) this.strokeWidth, 0, (int) this.width / 5 + (int) this.strokeWidth, (int) this.width / 6 + (int) (this.height / 25.0F));
            // Each icon is wrapped and tinted with the parsed colorHex on every draw, before it is
            // drawn.
            DrawableUtils.setTint(DrawableCompat.wrap(this.topIcon), Color.parseColor(this.colorHex));
            this.topIcon.draw(canvas);
        }

        if(this.bottomIcon!=null){
            // The bottom icon sits flush left from half the height down. For width 300 and height
            // 150 it spans (0, 75) to (70, 135).
            this.bottomIcon.setBounds(0, (int) (this.height / 2.0F), (int) this.width / 5 + (int) this.strokeWidth, (int) this.width / 5 + (int) (this.height / 2.0F));
            DrawableUtils.setTint(DrawableCompat.wrap(this.bottomIcon), Color.parseColor(this.colorHex));
            this.bottomIcon.draw(canvas);
        }

        // Both text lines use text size width/9 (about 33 for width 300) and keep the paint colour
        // set from colorHex.
        this.paint.setTextSize(this.width / 9.0F);
        this.path.reset();
        this.path.moveTo(this.width / 3.0F, this.height / 3.0F);
		Path textPath = this.path;
		float lineEnd = this.width;
		// AngleMath.lineToAndBuilder is given the height, the factor 3, the path and the full
		// width. The builder it returns is followed by the temperature, ", " and the condition to
		// form the drawn text.
		String text = AngleMath.lineToAndBuilder(this.height, 3.0F, textPath, lineEnd).append(temperature).append(", ").append(conditionText).toString();
        canvas.drawTextOnPath(text, this.path, 0.0F, 0.0F, this.paint);
        this.path.reset();
        // The city line is placed with factors 6 and 7, starting at one third of the width and
        // ending at the full width.
        ViewHelper.moveToScaledY(this.height, 6.0F, 7.0F, this.path, this.width / 3.0F);
		textPath = this.path;
		lineEnd = this.width;
		GeometryHelper.lineToScaled(this.height, 6.0F, 7.0F, textPath, lineEnd);
        canvas.drawTextOnPath(cityName, this.path, 0.0F, 0.0F, this.paint);
    }


}
