/*
 * Draws a left-right symmetric crest ornament sized from the width and height given at
 * construction. The constructor derives a grid unit and centre from the width and creates one Path
 * and one Paint. onDraw reuses both for every shape, changing style, stroke width and colour
 * before each draw call. The order is: top band filled then outlined, bottom band the same, then
 * side rails and crossbars in outline, then a circle and three rings of dashed arcs around the
 * centre. The typeface callbacks do nothing.
 */
package app.pattern;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils2;
import app.callback.TypefaceListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import app.wallpaper.WaveMath;

/**
 * The public fields are set once in the constructor and read by onDraw on every draw.
 */
public final class CrestView extends RelativeLayout implements TypefaceListener {
  public Paint paint;
  public String colorHex;
  public int centerX;
  public int centerY;
  public int width;
  public int height;
  public int unit;
  public Path path;
  public int radius;
  public RectF arcBounds;

  public CrestView(Context context, int width, int height, String colorHex) {
    super(context);
    this.colorHex=colorHex;

    // nothing is prepared for a view without size
    if( width==0 && height==0 ) {
      // The early return needs both sizes to be zero; a zero width with a nonzero height still
      // continues, and then unit, centerX and radius all come out as 0.
      return;
    }

    this.width=width;
    this.height=height;
    // Integer division: a width of 800 gives unit 20, centerX 400 and radius 380, and any width
    // under 40 gives unit 0.
    unit=width/40;
    centerX=width/2;
    centerY=height/2;
    radius=centerX-unit;
    arcBounds=new RectF();
    path=new Path();
    paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    ViewHelper.setColorFromBuilder( ViewHelper.newBuilder("#"), this.colorHex, paint );
    // onDraw sets its own style and stroke width before drawing anything, so these two values are
    // replaced.
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(unit/4f);
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Each band is painted twice on the same path: first a fill in the "#4D"-prefixed colour, then
    // an outline in the "#"-prefixed colour, so the outline lies on top of the fill.
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(unit/6f);
    ViewHelper.setColorFromBuilder( ViewHelper.newBuilder("#4D"), colorHex, paint );
    // The single Path is shared by every shape, so it must be reset before each new shape or
    // earlier segments would be drawn again.
    path.reset();
    // Each x here has a partner at width minus x, which makes the band symmetric about centerX.
    // For width 800 it starts at (40, 80) and spans y values from 20 to 90.
    path.moveTo( unit*2, unit*4  );
    path.lineTo( width/6f, unit*4  );
    path.lineTo( width/6f+unit*2, unit  );
    path.lineTo( width/3f+unit*2, unit  );
    path.lineTo( width/3f+unit*3, unit*2  );
    path.lineTo( width-(width/3f+unit*3), unit*2 );
    path.lineTo( width-(width/3f+unit*2), unit  );
    path.lineTo( width-(width/6f+unit*2), unit  );
    path.lineTo( width-width/6f, unit*4  );
    path.lineTo( width-unit*2, unit*4  );
    path.lineTo( width-unit*5/2f, unit*9/2f  );
    path.lineTo( width-(width/3f-unit*2), unit*9/2f  );
    path.lineTo( width-(width/3f-unit), unit*5/2f  );
    path.lineTo( width/3f-unit, unit*5/2f  );
    path.lineTo( width/3f-unit*2, unit*9/2f );
    path.lineTo( unit*5/2f, unit*9/2f );
    path.close();
    canvas.drawPath(path, paint);

    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder( ViewHelper.newBuilder("#"), colorHex, paint );
    canvas.drawPath(path, paint);

    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(unit/6f);
    ViewHelper.setColorFromBuilder( ViewHelper.newBuilder("#4D"), colorHex, paint );
    path.reset();
    // The first ten vertices are the top band's with each y replaced by height minus y. The last
    // six go through WaveMath.lineToDivided with the top band's x values, using 9*unit and 5*unit
    // as the first argument.
    path.moveTo( unit*2, height-unit*4 );
    path.lineTo( width/6f, height-unit*4 );
    path.lineTo( width/6f+unit*2, height-unit );
    path.lineTo( width/3f+unit*2, height-unit );
    path.lineTo( width/3f+unit*3, height-unit*2 );
    path.lineTo( width-(width/3f+unit*3), height-unit*2 );
    path.lineTo( width-(width/3f+unit*2), height-unit );
    path.lineTo( width-(width/6f+unit*2), height-unit );
    path.lineTo( width-width/6f, height-unit*4 );
    path.lineTo( width-unit*2, height-unit*4 );
    WaveMath.lineToDivided(unit*9, 2f, height, path, width-(unit*5/2f));
    WaveMath.lineToDivided(unit*9, 2f, height, path, width-(width/3f-unit*2));
    WaveMath.lineToDivided(unit*5, 2f, height, path, width-(width/3f-unit));
    WaveMath.lineToDivided(unit*5, 2f, height, path, width/3f-unit);
    WaveMath.lineToDivided(unit*9, 2f, height, path, width/3f-unit*2);
    WaveMath.lineToDivided(unit*9, 2f, height, path, unit*5/2f);
    path.close();
    canvas.drawPath(path, paint);

    paint.setStyle(Paint.Style.STROKE);
    ViewHelper.setColorFromBuilder( ViewHelper.newBuilder("#"), colorHex, paint );
    canvas.drawPath(path, paint);

    // Four open subpaths, two on each side, none of them closed. They are drawn with the STROKE
    // style, full colour and unit/6 width that are still set from the bottom band's outline.
    path.reset();
    path.moveTo( unit*2, unit*6 );
    path.lineTo( unit*2, height/3f );
    ViewUtils2.lineToQuotientSum(height, 20f, height/3f, path, width/12f);
    path.lineTo( width/12f, height-(height/20f+height/3f) );
    WaveMath.lineToDivided(height, 3f, height, path, unit*2);
    path.lineTo( unit*2, height-unit*6 );

    path.moveTo( unit*3, height/3f-unit );
    path.lineTo( unit*4, height/3f );
    ViewUtils2.lineToQuotientSum(height, 20f, height/3f, path, width/10f);
    path.lineTo( width/10f, height-(height/20f+height/3f) );
    WaveMath.lineToDivided(height, 3f, height, path, unit*4);
    path.lineTo( unit*3, height-(height/3f-unit) );

    path.moveTo( width-unit*2, unit*6 );
    path.lineTo( width-unit*2, height/3f );
    ViewUtils2.lineToQuotientSum(height, 20f, height/3f, path, width-(width/12f));
    path.lineTo( width-(width/12f), height-(height/20f+height/3f) );
    WaveMath.lineToDivided(height, 3f, height, path, width-unit*2);
    path.lineTo( width-unit*2, height-unit*6 );

    path.moveTo( width-unit*3, height/3f-unit );
    path.lineTo( width-unit*4, height/3f );
    ViewUtils2.lineToQuotientSum(height, 20f, height/3f, path, width-(width/10f));
    path.lineTo( width-(width/10f), height-(height/20f+height/3f) );
    WaveMath.lineToDivided(height, 3f, height, path, width-unit*4 );
    path.lineTo( width-unit*3, height-(height/3f-unit) );

    canvas.drawPath(path, paint);

    // The crossbars are thinner; the top one runs at height/5 and rises to height/6 between
    // width/4+2*unit and its mirror.
    paint.setStrokeWidth(unit/10f);
    path.reset();
    path.moveTo( width/6f, height/5f );
    path.lineTo( width/4f, height/5f );
    path.lineTo( width/4f+unit*2, height/6f );
    path.lineTo( width-(width/4f+unit*2), height/6f );
    path.lineTo( width-width/4f, height/5f );
    path.lineTo( width-width/6f, height/5f );
    GeometryHelper.moveToOffset(height, 5f, height, path, width/6f);
    WaveMath.lineToDivided(height, 5f, height, path, width/4f);
    WaveMath.lineToDivided(height, 6f, height, path, width/4f+unit*2);
    WaveMath.lineToDivided(height, 6f, height, path, width-(width/4f+unit*2) );
    WaveMath.lineToDivided(height, 5f, height, path, width-width/4f);
    WaveMath.lineToDivided(height, 5f, height, path, width-width/6f);
    canvas.drawPath(path, paint);
    paint.setStrokeWidth(unit/6f);
    // This local shadows the field and holds a quarter of it: 95 for width 800.
    int radius=this.radius/4;
    arcBounds.set(centerX-radius, centerY-radius, centerX+radius, centerY+radius);
    canvas.drawArc(arcBounds, 0, 360, false, paint);

    paint.setStrokeWidth(unit);
    radius=this.radius/4+unit/2;
    arcBounds.set(centerX-radius, centerY-radius, centerX+radius, centerY+radius);
    // The loop runs for start = 0, 40, …, 360, ten arcs, with the last one on top of the first.
    // The result is 20° dashes separated by 20° gaps on a radius of 105 for width 800.
    int start=0;
    while( start<=360 ) {
      canvas.drawArc(arcBounds, start, 20, false, paint);
      start+=40;
    }

    radius=this.radius/4-unit/2;
    arcBounds.set(centerX-radius, centerY-radius, centerX+radius, centerY+radius);
    start=0;
    while( start<=360 ) {
      // The extra 20° shifts these dashes into the gaps of the previous ring, here on a radius of
      // 85 for width 800.
      canvas.drawArc(arcBounds, start+20, 20, false, paint);
      start+=40;
    }

    // The outermost ring has radius 135 for width 800, with 30° dashes and 10° gaps.
    radius=this.radius/4+unit*2;
    arcBounds.set(centerX-radius, centerY-radius, centerX+radius, centerY+radius);
    start=0;
    while( start<=360 ) {
      canvas.drawArc(arcBounds, start, 30, false, paint);
      start+=40;
    }

  }

  /**
   * Left empty: onDraw draws only paths and arcs, so there is no text for a typeface or labels to
   * affect.
   */
  @Override public final void applyTypeface(Typeface typeface) {

  }

  @Override public final void reloadLabels() {

  }
}
