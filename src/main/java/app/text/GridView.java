package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class GridView extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public int width, height;
    public String gridColor;
    public GridView(Context context, int w, int h, String colorHex) {
        super(context);
        // When both sizes are zero, setup is skipped and paint stays null. Width 600 gives
        // unitLength 10 and a stroke of 2.5.
        if(w != 0 || h != 0) {
            width = w;
            height = h;
            int unitLength = width / 60;
            gridColor = colorHex;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unitLength / 4f);
            ViewUtils.setPaintColor("#80",colorHex, paint);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is set again on every draw, on top of the setPaintColor call in the
        // constructor.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"),gridColor, paint);
        // Rows at y = 2, 10, 18 … while y ≤ height; height 100 gives 13 rows.
        for(int i = 2; i <= height; i = i + 8) {
            canvas.drawLine(0, i, width, i, paint);
        }
        // Columns start at x 3, so width 100 gives x 3, 11 … 99, which is 13 columns.
        for(int i = 3; i <= width; i = i + 8) {
            canvas.drawLine(i, 0, i, height, paint);
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) { }

    @Override
    public final void reloadLabels() { }
}
