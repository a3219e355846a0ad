/*
 * Draws a storage legend panel: a chamfered outline with heavier accent strokes, a shaded corner
 * tab, and three rows of labels with size values beside them. Every coordinate is precomputed in
 * the constructor as a fraction of width or height. Colors come from title, fed to
 * ViewHelper.setColorFromBuilder with a '#' or '#80' prefix. With isReal set, the rows hold fixed
 * sample text. Otherwise labels come from resources, a StorageLabelUpdater fills the values after
 * 350 ms, and GaugeTouchListener2 handles touches.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;


public final class StorageLegendView2
		extends RelativeLayout
		implements Refreshable {
	/**
	 * Every label and value stays ': ' until the constructor or StorageLabelUpdater replaces it.
	 */
	public String totalLabel = ": ";
	public String usedLabel = ": ";
	public String freeLabel = ": ";
	public String totalValue = ": ";
	public String usedValue = ": ";
	public String freeValue = ": ";
	public int height;
	public String title;
	public Typeface typeface;
	public int width;
	public Paint paint;
	public Path path;
	public final Context context;
	public int halfHeight;
	public int eighthHeight;
	public int labelColumnX;
	public int unit;
	public int smallUnit;
	public int step4;
	public int step6;
	public int step7;
	public int textSize;
	public int doubleUnit;
	public int fifthHeight;
	public int eightUnit;
	public int sixteenUnit;
	public int rowOffset;
	public int thirdHeight;
	public boolean isLoading;
	public int step3;
	public float barX;
	public float barY;
	public boolean isAnimating;

	public StorageLegendView2(Context context, String title, Typeface type, int width, int height, boolean isReal) {
		super(context);
		this.context = context;
		// Setup runs only when both sizes are non-zero; otherwise paint and path stay unset, and
		// onDraw depends on them.
		if (width != 0 && height != 0) {
			this.width = width;
			// Example for 400 by 400: labelColumnX 240, step3 133, step4 100, step6 66, step7 57,
			// rowOffset 100, halfHeight 200, eighthHeight 50, thirdHeight 133 and fifthHeight 80.
			this.labelColumnX = width * 60 / 100;
			this.step3 = width / 3;
			this.step4 = width / 4;
			this.step6 = width / 6;
			this.step7 = width / 7;
			this.height = height;
			this.rowOffset = height / 4;
			this.halfHeight = height / 2;
			this.eighthHeight = height / 8;
			this.thirdHeight = height / 3;
			this.fifthHeight = height / 5;
			this.title = title;
			this.typeface = type;
			// In the same example unit is 10, smallUnit 3, doubleUnit 20, textSize 40, eightUnit
			// 80 and sixteenUnit 160. Below width 120, smallUnit is 0, which Android strokes as a
			// one-pixel hairline.
			unit = width / 40;
			smallUnit = unit / 3;
			doubleUnit = unit * 2;
			textSize = unit * 4;
			eightUnit = unit * 8;
			sixteenUnit = unit * 16;
			this.path = new Path();
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit);
			paint.setTextSize(textSize);
			if (isReal) {
				// fixed sample values, no live refresh or touch handling
				totalLabel = "Total";
				usedLabel = "Used";
				freeLabel = "Free";
				totalValue = ": 50.5GB";
				usedValue = ": 3.5GB";
				freeValue = ": 46.5GB";
			} else {
				totalLabel = context.getResources().getString(R.string.total);
				usedLabel = context.getResources().getString(R.string.used);
				freeLabel = context.getResources().getString(R.string.free);
				// The Handler binds to the constructing thread's Looper, so the view must be built
				// on a thread that has one.
				Handler handler = new Handler();
				StorageLabelUpdater updater = new StorageLabelUpdater(this);
				handler.postDelayed(updater, 350L);
				setOnTouchListener(new GaugeTouchListener2(this, context, width, height));
			}
		}
	}

	@Override
	public final void setTypeface(Typeface type) {
		this.typeface = type;
		this.invalidate();
	}

	@Override
	public void reloadText() {
		totalLabel = context.getResources().getString(R.string.total);
		usedLabel = context.getResources().getString(R.string.used);
		freeLabel = context.getResources().getString(R.string.free);
		this.invalidate();
	}

	@Override
	public void refresh() {
		// Each call queues another one-shot update; only the values change, and the labels are not
		// re-read here.
		Handler handler = new Handler();
		StorageLabelUpdater updater = new StorageLabelUpdater(this);
		handler.postDelayed(updater, 350L);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.paint.setTypeface(this.typeface);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title, this.paint);
		this.paint.setStyle(Paint.Style.STROKE);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.title, this.paint);
		this.paint.setStrokeWidth(smallUnit);
		this.path.reset();
		// Thin translucent outline, open on the right. It runs along the bottom edge to step7,
		// chamfers up to height - eighthHeight, follows the left edge to thirdHeight, then takes a
		// diagonal to width - step3 at the top. The smallUnit inset keeps it just inside the view.
		this.path.moveTo(width, height - smallUnit);
		this.path.lineTo(step7, height - smallUnit);
		this.path.lineTo(smallUnit, height - eighthHeight);
		this.path.lineTo(smallUnit, thirdHeight);
		this.path.lineTo(width - step3, smallUnit);
		this.path.lineTo(width, smallUnit);
		canvas.drawPath(path, paint);
		this.paint.setStyle(Paint.Style.STROKE);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title, this.paint);
		// Accent strokes one unit wide retrace parts of that outline. They cover the bottom-right
		// third, and the left edge from mid-height up to thirdHeight with a diagonal to (step6,
		// rowOffset). The last covers the top-right third, ending in a short tick down and to the
		// left.
		this.paint.setStrokeWidth(unit);
		this.path.reset();
		this.path.moveTo(width, height - smallUnit);
		this.path.lineTo(width - step3, height - smallUnit);
		this.path.moveTo(smallUnit, height - halfHeight);
		this.path.lineTo(smallUnit, thirdHeight);
		this.path.lineTo(step6, rowOffset);
		this.path.moveTo(width, smallUnit);
		this.path.lineTo(width - step3, smallUnit);
		this.path.lineTo(width - step3 - doubleUnit, smallUnit + unit);
		canvas.drawPath(path, paint);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title, this.paint);
		this.paint.setStrokeWidth(smallUnit);
		this.path.reset();
		// Closed corner tab between the bottom and left edges; in the example its corners are
		// (100, 397), (3, 310), (3, 350) and (57, 397). It is stroked, then filled with the '#80'
		// color.
		this.path.moveTo(step4, height - smallUnit);
		this.path.lineTo(smallUnit, height - fifthHeight - unit);
		this.path.lineTo(smallUnit, height - eighthHeight);
		this.path.lineTo(step7, height - smallUnit);
		this.path.close();
		canvas.drawPath(path, paint);
		this.paint.setStyle(Paint.Style.FILL);
		ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.title, this.paint);
		canvas.drawPath(path, paint);
		this.paint.setColor(Color.WHITE);
		this.paint.setTextSize(textSize);
		this.path.reset();
		// Label rows start at x = textSize and stack upward by eightUnit from height - rowOffset:
		// baselines 300, 220 and 140 in the example.
		this.path.moveTo(textSize, height - rowOffset);
		this.path.lineTo(labelColumnX, height - rowOffset);
		canvas.drawTextOnPath(usedLabel, path, 0.0F, 0.0F, paint);
		this.path.reset();
		this.path.moveTo(textSize, height - rowOffset - eightUnit);
		this.path.lineTo(labelColumnX, height - rowOffset - eightUnit);
		canvas.drawTextOnPath(freeLabel, path, 0.0F, 0.0F, paint);
		this.path.reset();
		this.path.moveTo(textSize, height - rowOffset - sixteenUnit);
		this.path.lineTo(width, height - rowOffset - sixteenUnit);
		canvas.drawTextOnPath(totalLabel, path, 0.0F, 0.0F, paint);
		// Values are drawn at 3 * unit, 30 px in the example, starting at labelColumnX on the same
		// three baselines.
		this.paint.setTextSize((float) unit * 3);
		this.path.reset();
		this.path.moveTo(labelColumnX, height - rowOffset);
		this.path.lineTo(width, height - rowOffset);
		canvas.drawTextOnPath(freeValue, path, 0.0F, 0.0F, paint);
		this.path.reset();
		this.path.moveTo(labelColumnX, height - rowOffset - eightUnit);
		this.path.lineTo(width, height - rowOffset - eightUnit);
		canvas.drawTextOnPath(usedValue, path, 0.0F, 0.0F, paint);
		this.path.reset();
		this.path.moveTo(labelColumnX, height - rowOffset - sixteenUnit);
		this.path.lineTo(width, height - rowOffset - sixteenUnit);
		canvas.drawTextOnPath(totalValue, path, 0.0F, 0.0F, paint);
	}
}
