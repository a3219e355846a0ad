/*
 * Draws a fixed greeting as five lines of centred text on horizontal paths placed at 15, 30, 65,
 * 80 and 95 percent of the view height. The first two lines use one colour and the last three
 * another. Labels come from string resources and can be re-read later. The typeface can be
 * swapped, and both changes take effect on the next draw.
 */
package app.greeting;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.WaveMath;
import paint.AngleMath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

public final class GreetingView extends RelativeLayout implements TypefaceListener {
	
	public final Context context;   
	public TextPaint textPaint;
	public Path path;
	
	public float width;
	public float height;
	public String textHappy;
	public String textHi;
	public String textHello;
	public String textExpress;
	public String textOnes;
	public String textPleasure;
	
	public Typeface typeface;
	
	public GreetingView(Context context, int width, int height, Typeface typeface) {
		super(context);
		this.context = context;
		// When both sizes are zero the constructor stops here, leaving the paint, path and labels
		// unset.
		if (width == 0 && height == 0) {
			return;
		}
		this.width = width;
		this.height = height;
		this.typeface = typeface;
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(typeface);
		// Text height is a tenth of the view height; height 400 gives 40-pixel text.
		textPaint.setTextSize(height * 10/100.0F);
		
		path = new Path();
		
		textHappy = context.getResources().getString(R.string.happy);
		textHi = context.getResources().getString(R.string.hi);
		textHello = context.getResources().getString(R.string.hello);
		textExpress = context.getResources().getString(R.string.express);
		textOnes = context.getResources().getString(R.string.ones);
		textPleasure = context.getResources().getString(R.string.pleasure);
	}
	
	@Override
	public void applyTypeface(Typeface face) {
        // onDraw reapplies this typeface to the paint each time, so storing it and invalidating is
        // enough.
        typeface = face;
        invalidate();
    }
	
	@Override
	public void reloadLabels() {
		textHappy = context.getResources().getString(R.string.happy);
		textHi = context.getResources().getString(R.string.hi);
		textHello = context.getResources().getString(R.string.hello);
		textExpress = context.getResources().getString(R.string.express);
		textOnes = context.getResources().getString(R.string.ones);
		textPleasure = context.getResources().getString(R.string.pleasure);
		invalidate();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
		textPaint.setTypeface(typeface);
		textPaint.setColor(Color.parseColor("#6f7ef4"));
		// The single path is reset before each line, so each line gets a fresh path at its own
		// height.
		path.reset();
		ViewHelper.moveToScaledY(height, 15, 100, path, 0);
		// The first line's text comes from appendTwo with the builder from lineToScaled, textHappy
		// and "!". The second line appends textHi and "," before doing the same with textHello.
		canvas.drawTextOnPath(WaveMath.appendTwo(GeometryHelper.lineToScaled(height, 15, 100, path, width), textHappy, "!"), path, 0, 0, textPaint);
		
		path.reset();
		ViewHelper.moveToScaledY(height, 30, 100, path, 0);
		canvas.drawTextOnPath(WaveMath.appendTwo(GeometryHelper.lineToScaled(height, 30, 100, path, width).append(textHi).append(","), textHello, "!"), path, 0, 0, textPaint);
		
		textPaint.setColor(Color.parseColor("#61b33b"));
		path.reset();
		ViewHelper.moveToScaledY(height, 65, 100, path, 0);
		// The last three lines draw plain labels, so the builder from lineToScaled is not used.
		GeometryHelper.lineToScaled(height, 65, 100, path, width);
		canvas.drawTextOnPath(textExpress, path, 0, 0, textPaint);
		
		path.reset();
		ViewHelper.moveToScaledY(height, 80, 100, path, 0);
		GeometryHelper.lineToScaled(height, 80, 100, path, width);
		canvas.drawTextOnPath(textOnes, path, 0, 0, textPaint);
		
		path.reset();
		ViewHelper.moveToScaledY(height, 95, 100, path, 0);
		GeometryHelper.lineToScaled(height, 95, 100, path, width);
		canvas.drawTextOnPath(textPleasure, path, 0, 0, textPaint);
	}
}
