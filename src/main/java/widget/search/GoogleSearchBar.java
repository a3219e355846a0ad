/*
 * Paints a rounded white search box with a soft shadow, a label and a logo, and outside preview
 * mode hands its touches to SearchBarTouchListener. The drawing objects, icon size and label text
 * are built once in the constructor from the given size. onDraw rebuilds the box path on every
 * pass, and reloadLabels re-reads the label text and schedules a redraw. The touch fields touchX,
 * touchY, longPressed and moved are written by the listener, not by this class.
 */
package widget.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.callback.TypefaceListener;

public final class GoogleSearchBar extends RelativeLayout implements TypefaceListener {
    public final Context context;

    public int width, height, iconSize;

    public Paint paint;
    public Path path;
    public BlurMaskFilter shadow;
    public Drawable logo;
    public Typeface font;
    public String text = "";

    public float touchY, touchX;
    public boolean longPressed, moved;

    public GoogleSearchBar(Context context, int width, int height, Activity activity, boolean isPreview) {
        super(context);
        this.context = context;

        // If both sizes are zero, no drawing objects are created and the label stays empty. The
        // touch listener is still attached unless in preview.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // At 600 by 100 the unit is 10, so corners round with a 50 px radius and the icon
            // half-size is 20.
            int unit = width / 60;
            iconSize = height / 5;
            CornerPathEffect cornerPathEffect = new CornerPathEffect(5 * unit);
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Alata-Regular.ttf");
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setPathEffect(cornerPathEffect);
            shadow = new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL);

            logo = context.getResources().getDrawable(R.drawable.google_assistant);
            text = context.getResources().getString(R.string.google);
        }

        if (!isPreview)
            setOnTouchListener(new SearchBarTouchListener(this, context, width, height, context, activity));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // The box spans 10 to 90 percent of the width and 18 to 82 percent of the height; at 600
        // by 100 that is x 60 to 540 and y 18 to 82.
        path.moveTo(width * 10 / 100.0F, height * 18 / 100.0F);
        path.lineTo(width * 90 / 100.0F, height * 18 / 100.0F);
        path.lineTo(width * 90 / 100.0F, height * 82 / 100.0F);
        path.lineTo(width * 10 / 100.0F, height * 82 / 100.0F);
        path.close();

        // Show shadow
        paint.setColor(Color.BLACK);
        paint.setMaskFilter(shadow);
        canvas.drawPath(path, paint);
        paint.setMaskFilter(null);

        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        paint.setTextSize(height * 22 / 100.0F);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(font);
        // Text is centred on 28 percent of the width, with its baseline at 58 percent of the
        // height.
        canvas.drawText(text, width * 28 / 100.0F, height * 58 / 100.0F, paint);

        if (logo != null) {
            // The logo is a square twice the icon size on each side, centred at 75 percent of the
            // width; at 600 by 100 that is x 430 to 470 and y 30 to 70.
            logo.setBounds(width * 75 / 100 - iconSize, (height / 2) - iconSize, width * 75 / 100 + iconSize, (height / 2) + iconSize);
            logo.draw(canvas);
        }
    }

    @Override
    public void applyTypeface(Typeface tf) {
        // Not needed for this view class
    }

    @Override
    public void reloadLabels() {
        text = context.getResources().getString(R.string.google);
        invalidate();
    }

}
