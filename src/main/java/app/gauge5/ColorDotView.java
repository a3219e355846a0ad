/*
 * Paints a circle whose radius and horizontal centre come from the width passed in. It draws in
 * two passes that share one Paint: first a fill in the fixed fillColor, then an outline in the
 * mutable color at strokeWidth. Both colours are hex strings handed to ViewHelper along with a '#'
 * builder. The typeface and label callbacks do nothing.
 */
package app.gauge5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class ColorDotView extends RelativeLayout implements TypefaceListener
{
    public final int width,height,strokeWidth;
    public final Paint paint;
    // color format => AARRGGBB
    public final String fillColor;
    public String color;
    public ColorDotView(Context context, int width, int height, String strokeColor, int strokeWidth)
	{ 
        super(context);
        this.color=strokeColor;
        this.fillColor="00000000";
        this.width=width;
        this.height=height;
        this.strokeWidth=strokeWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); 
    }

// Override the onDraw() Method 

    @Override 
    public final void onDraw(Canvas canvas) { 

        super.onDraw(canvas); 
        // Set the FILL style
        paint.setStyle(Paint.Style.FILL);

        // Set the paint color to the fill color
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),fillColor,paint);

        // The centre is (width/2, height/2) but the radius is width/2, so width 60 and height 40
        // give centre (30, 20) and radius 30.
        canvas.drawCircle(width/2f, height/2f, width/2f, paint);

        // Set the paint color to the stroke color
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"),color,paint);

        // The style is set again on every draw because the shared paint is left in STROKE after
        // the previous outline pass.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(width/2f,height/2f,width/2f, paint);
    } 

	@Override
	public final void applyTypeface(Typeface tf) {
	}

	@Override
	public final void reloadLabels() {
	}


}
