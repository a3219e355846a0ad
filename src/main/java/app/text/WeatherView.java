package app.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

/**
 * The themes' "Weather" label: the localized word drawn across the middle of the view in the
 * theme colour. Outside preview a tap opens the weather screen and a long press the launcher menu.
 */
public final class WeatherView extends RelativeLayout implements TypefaceListener {
    public final Context context;
    public final Activity activity;
    public final String colorHex;
    public int width, height, unit;
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public String label = "";
    public boolean pressed, scrolled;
    public float touchX, touchY;

    public WeatherView(Context context, int width, int height, String colorHex, Activity activity, boolean preview) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.colorHex = colorHex;
        // With both sizes zero nothing is set up, as in the other views of this package.
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // Width 400 gives unit 10 and text 60 px, capped at 3/5 of the height.
        unit = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(unit * 6, height * 3 / 5f));
        path = new Path();
        label = context.getResources().getString(R.string.weather);
        if (!preview) {
            setOnTouchListener(new WeatherTouchListener(this, context));
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
        label = context.getResources().getString(R.string.weather);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, paint);
        paint.setTypeface(typeface);
        path.reset();
        // The baseline runs through the middle, lowered by a third of the text size.
        path.moveTo(unit, height / 2f + paint.getTextSize() / 3);
        path.lineTo(width - unit, height / 2f + paint.getTextSize() / 3);
        canvas.drawTextOnPath(label, path, 0, 0, paint);
    }
}
