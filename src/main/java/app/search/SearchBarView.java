/*
 * Draws a search bar: a gradient-filled rounded rectangle with a search icon at the left, a
 * sentence built from three localized strings along a baseline path, and an arrow icon near the
 * right edge. The constructor sizes paints, icons and text from width and height. Unless
 * disableTouch is set, it attaches a SearchTouchListener that writes this view's touch fields and
 * reads them back. reloadLabels re-reads the strings and redraws, so a locale change shows without
 * rebuilding the view.
 */
package app.search;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

public final class SearchBarView extends RelativeLayout implements TypefaceListener {
   public final Activity activity;
   public Drawable arrowIcon;
   /**
    * cancelled, tapped, touchX and touchY are written by SearchTouchListener, which resets them on
    * each press and checks them on release.
    */
   public boolean cancelled;
   public final Context context;
   public Paint fillPaint;
   public final LinearGradient gradient;
   public int height;
   public String hereWord;
   public int iconInset;
   public String itsWord;
   public String searchWord;
   public Drawable searchIcon;
   public Typeface typeface;
   public Paint textPaint;
   public Path textPath;
   public boolean tapped;
   public float touchX;
   public float touchY;
   public int unit;
   public int width;

   public SearchBarView(Context context, Activity activity, int width, int height, boolean disableTouch) {
      super(context);
      this.context = context;
      this.activity = activity;
      if(width != 0 || height != 0) {
         this.width = width;
         this.height = height;
         // Example: width 700 gives unit 20, a text size of 40 + 6.67 = 46.67 and a corner radius
         // of 50 for the rounded fill.
         this.unit = width / 35;
         this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.textPath = new Path();
         this.searchWord = context.getResources().getString(R.string.search);
         this.itsWord = context.getResources().getString(R.string.its);
         this.hereWord = context.getResources().getString(R.string.here);
         CornerPathEffect cornerEffect = new CornerPathEffect((float)(this.unit * 5) / 2.0F);
         this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.fillPaint.setPathEffect(cornerEffect);
         this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         this.textPaint.setTextAlign(Paint.Align.LEFT);
         Paint paint = this.textPaint;
         int unit = this.unit;
         paint.setTextSize((float)(unit * 2) + (float)unit / 3.0F);
         this.textPaint.setColor(Color.BLACK);
         this.searchIcon = context.getResources().getDrawable(R.drawable.search);
         // Example: height 120 gives iconInset 40, so both icons span y 20 to 100, and the search
         // icon covers x 40 to 80.
         this.iconInset = height / 3;
         int iconTop = height / 2 - this.iconInset;
         int iconBottom = height / 2 + this.iconInset;
         Drawable icon = this.searchIcon;
         int inset = this.iconInset;
         icon.setBounds(inset, iconTop, inset * 2, iconBottom);
         this.searchIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
         this.arrowIcon = context.getResources().getDrawable(R.drawable.arrow);
         // The arrow is centered at 90% of the width, x 630 for width 700, and spans 590 to 670.
         int arrowX = width * 90 / 100;
         this.arrowIcon.setBounds(arrowX - this.iconInset, iconTop, arrowX + this.iconInset, iconBottom);
         this.arrowIcon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
         // Style 1 is Typeface.BOLD, so the label is drawn in the bold default face.
         this.typeface = Typeface.create(Typeface.DEFAULT, 1);
         if(!disableTouch) {
            this.setOnTouchListener(new SearchTouchListener(this, context, width, height));
         }
      }

      String[] colors = new String[]{"#fab024", "#0192b1"};
      // Both stops sit at 0.8, so the first color fills up to 80% of the width and the second
      // fills the rest, giving a hard edge instead of a blend.
      this.gradient = new LinearGradient(0.0F, 0.0F, (float)width, 0.0F, new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}, new float[]{0.8F, 0.8F}, Shader.TileMode.CLAMP);
   }

   @Override
   public final void applyTypeface(Typeface typeface) {
   }

   @Override
   public final void reloadLabels() {
      this.searchWord = this.context.getResources().getString(R.string.search);
      this.itsWord = this.context.getResources().getString(R.string.its);
      this.hereWord = this.context.getResources().getString(R.string.here);
      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.fillPaint.setShader(this.gradient);
      this.fillPaint.setStyle(Paint.Style.FILL);
      // The fill path is the full view rectangle; the fill paint's corner effect rounds its
      // corners.
      this.textPath.reset();
      this.textPath.moveTo(0.0F, 0.0F);
      this.textPath.lineTo((float)this.width, 0.0F);
      this.textPath.lineTo((float)this.width, (float)this.height);
      this.textPath.lineTo(0.0F, (float)this.height);
      this.textPath.lineTo(0.0F, 0.0F);
      this.textPath.close();
      canvas.drawPath(this.textPath, this.fillPaint);
      this.searchIcon.draw(canvas);
      this.textPaint.setTypeface(this.typeface);
      this.textPath.reset();
      Path path = this.textPath;
      int inset = this.iconInset;
      // The text baseline starts four insets in, to the right of the search icon, for example x
      // 160 for iconInset 40.
      float startX = (float)(4 * inset);
      int height = this.height;
      GeometryHelper.moveToOffset(height, 3.0F, height, path, startX);
      this.textPath.lineTo((float)this.width, (float)this.height - (float)this.height / 3.0F);
      String searchWord = this.searchWord;
      String itsWord = this.itsWord;
      int itsLength = itsWord.length();
      String hereWord = this.hereWord;
      int unit = this.unit;
      // The middle word drops its last character and is lowercased, so the its string must be
      // non-empty or substring throws; the negative offset lifts the text half a unit above the
      // path.
      canvas.drawTextOnPath(searchWord + " " + itsWord.substring(0, itsLength - 1).toLowerCase() + " " + hereWord, this.textPath, 0.0F, -((float)unit) / 2.0F, this.textPaint);
      // Drawn last so the arrow sits above the fill and the text.
      this.arrowIcon.draw(canvas);
   }
}
