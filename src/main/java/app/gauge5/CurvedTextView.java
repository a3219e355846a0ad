package app.gauge5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

import com.alvaria.hitech.compactlauncher.R;

/**
 * Draws the text in white, centred along a horizontal line three quarters of the way down the
 * view. The text is reloaded on reloadLabels.
 */
public final class CurvedTextView extends RelativeLayout implements TypefaceListener
{
    public Context context;


    public int width;
    public int height;
    public int textSize;
    public Path path;
    public TextPaint paint;

    public String text="";

    public CurvedTextView(Context context, int width, int height, int textSize) {
        super(context);
        this.context = context;
        // Only when a size is given are the text, path and paint set up. With both width and
        // height 0, text keeps its empty default and path and paint are not created.
        if(width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.textSize = textSize;
            // Init text, path and paint
            this.text= context.getResources().getString(R.string.weather);
            path = new Path();
            paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        }
    }
    
    @Override
	public final void applyTypeface(Typeface tf) {
	}

	@Override
	public final void reloadLabels() {
        // Reloads the weather string and invalidates so the next onDraw shows it.
        this.text= context.getResources().getString(R.string.weather);
        this.invalidate();

	}

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text is centred along the path
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);


        // Horizontal line at 75% of the height to draw the text along
        path.reset();
        // For example, height 200 puts the baseline at y = 150. With CENTER alignment, the text
        // centres on the midpoint of the width-long line.
        path.moveTo(0,height*75/100f);
        path.lineTo(width,height*75/100f);

        canvas.drawTextOnPath(text, path, 0, 0, paint);
    }

}
