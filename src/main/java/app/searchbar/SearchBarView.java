/*
 * Draws two centered white text labels for a search bar: one built around searchText near the top
 * and googleText lower down, both in a font loaded from the app's assets. Sizes scale with the
 * view; the unit is one thirty-fifth of the width and text sizes are percentages of the height.
 * SearchTapListener handles touches and writes coordinates and press flags into this view's public
 * fields.
 */
package app.searchbar;

import app.wallpaper.WaveMath;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.callback.TypefaceListener;
import paint.AngleMath;

public final class SearchBarView extends RelativeLayout implements TypefaceListener {
    public float touchX, touchY;
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public int unit;
    public String googleText = "";
    public String searchText = "";
    public boolean pressed, released;
    public final Context context;
    public final Activity activity;
    public int viewWidth, viewHeight;

    public SearchBarView(Context context, final Activity activity, int width, int height, boolean isLauncherRestart) {
        super(context);
        this.context = context;
        this.activity = activity;
        // With both sizes zero only context and activity are kept; no paint, path, font, labels or
        // touch listener are set up.
        if(width==0&&height==0) return;
        viewWidth = width;
        viewHeight = height;
        unit = viewWidth / 35;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String typefaceFile = "fonts/Metropolis-Light.otf";
        typeface = Typeface.createFromAsset(context.getAssets(), typefaceFile);
        googleText = context.getResources().getString(R.string.google);
        searchText = context.getResources().getString(R.string.search);
        // During a launcher restart no touch listener is attached, so the bar ignores taps.
        if(!isLauncherRestart) {
            setOnTouchListener(new SearchTapListener(this, context, viewWidth, viewHeight));
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {
        // Re-reading both strings and invalidating makes changed string resources appear on the
        // next draw.
        googleText = context.getResources().getString(R.string.google);
        searchText = context.getResources().getString(R.string.search);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        // The first label's size is 30 percent of the height, matching its baseline. With height
        // 100 and width 700, the size is 30 and the baseline runs from x 40 at y 30.
        paint.setTextSize(30 * viewHeight / (float) 100);
        paint.setFakeBoldText(true);

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(2*unit, 30 * viewHeight / (float) 100);
        // AngleMath.lineToAndBuilder receives the same baseline height and the width along with
        // the path. Its result, searchText and ".." are joined by WaveMath.appendTwo into the
        // string drawn along the path.
        String text = WaveMath.appendTwo(AngleMath.lineToAndBuilder(30 * viewHeight, 100.0F, path, viewWidth), searchText, "..");
        canvas.drawTextOnPath(text, path, 0, 0, paint);

        path.reset();
        path.moveTo(2 * unit, 85 * viewHeight / (float) 100);
        path.lineTo(viewWidth, 85 * viewHeight / (float) 100);
        // The size change persists on the shared Paint, which is why onDraw sets the smaller size
        // again at the start of every draw. With CENTER alignment the label centers on the path
        // from 2·unit to the width.
        paint.setTextSize(50 * viewHeight / (float) 100);
        canvas.drawTextOnPath(googleText, path, 0, 0, paint);

    }

}
