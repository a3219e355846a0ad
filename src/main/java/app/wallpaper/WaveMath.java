/*
 * Groups stateless static helpers. They map between small state codes, View visibility constants
 * and their names, and apply a state code to a View. Others cover int and float arithmetic for
 * percentage-based coordinates, Path and Drawable one-liners, and a null-parameter check that
 * throws naming a stack frame. There are no fields, so calls need no order.
 */
package app.wallpaper;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.AngleMath;
import app.quicksettings.WidgetBuilder;
import app.separator.PageIndicator;

public final class WaveMath {

	/**
	 * Uses the same numbering as applyVisibility. Any other code yields the text "null", not a
	 * null reference.
	 */
	public static String visibilityName(int i) {
		switch (i) {
			case 1:
				return "REMOVED";
			case 2:
				return "VISIBLE";
			case 3:
				return "GONE";
			case 4:
				return "INVISIBLE";
			default:
				return "null";
		}
	}

	/**
	 * Any value outside 1 to 8 yields the text "null".
	 */
	public static String constraintName(int i) {
		switch (i) {
			case 1:
				return "UNKNOWN";
			case 2:
				return "HORIZONTAL_DIMENSION";
			case 3:
				return "VERTICAL_DIMENSION";
			case 4:
				return "LEFT";
			case 5:
				return "RIGHT";
			case 6:
				return "TOP";
			case 7:
				return "BOTTOM";
			case 8:
				return "BASELINE";
			default:
				return "null";
		}
	}

	// 1: remove from parent, 2: visible, 3: gone, 4: invisible
	public static final void applyVisibility(int i, View view) {
		// Code 0 raises NullPointerException through throw null. Negative codes and codes above 4
		// pass every branch and change nothing.
		if (i == 0) {
			throw null;
		}
		int stateIndex = i - 1;
		ViewGroup viewGroup = null;
		if (stateIndex == 0) {
			// Code 1 detaches the view rather than hiding it; a view with no parent is left
			// untouched.
			viewGroup = (ViewGroup) view.getParent();
			if (viewGroup != null) {
				// Logs only when FragmentManager logging is enabled at level 2, which is
				// Log.VERBOSE.
				if (FragmentManager.isLoggingEnabled(2)) {
					Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
				}
				viewGroup.removeView(view);
				return;
			}
			return;
		}
		if (stateIndex != 1) {
			if (stateIndex != 2) {
				if (stateIndex != 3) {
					return;
				}
				if (FragmentManager.isLoggingEnabled(2)) {
					Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
				}
				view.setVisibility(4);
				return;
			}
			if (FragmentManager.isLoggingEnabled(2)) {
				Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
			}
			view.setVisibility(8);
			return;
		}
		if (FragmentManager.isLoggingEnabled(2)) {
			Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
		}
		view.setVisibility(0);
	}

	/**
	 * Maps View visibility back to applyVisibility codes: 0 (VISIBLE) gives 2, 4 (INVISIBLE) gives
	 * 4, and 8 (GONE) gives 3. Any other value throws, and code 1 is never returned.
	 */
	public static int visibilityToState(int i) {
		if (i == 0) {
			return 2;
		}
		if (i == 4) {
			return 4;
		}
		if (i == 8) {
			return 3;
		}
		throw new IllegalArgumentException(GeometryHelper.concatInt("Unknown visibility ", i));
	}

	/**
	 * A view that is VISIBLE but fully transparent counts as state 4, the same as INVISIBLE.
	 */
	public static int viewState(View view) {
		if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
			return 4;
		}
		return visibilityToState(view.getVisibility());
	}

	public static double sinScaleOffset(double x, double mulA, double sinMulA, double divX, double add) {
		// x is in degrees: x 30, sinMulA 10 and add 5 give about 10.
		double sin = Math.sin(Math.toRadians(x));
		Double.isNaN(mulA);
		Double.isNaN(divX);
		return sin * sinMulA + add;
	}

	public static double sinScaleOffsetRad(double x, double mulA, double sinMulA, double divX, double add) {
		// x is in radians: x π/2, sinMulA 2 and add 1 give 3.
		double sin = Math.sin(x);
		Double.isNaN(mulA);
		Double.isNaN(divX);
		return sin * sinMulA + add;
	}

	public static double cosScaleOffset(double x, double mulA, double sinMulA, double divX, double mulB, double divY, double add) {
		// Result is cos(x radians) * divX + add: x 0, divX 3 and add 1 give 4.
		double cos = Math.cos(x);
		Double.isNaN(mulA);
		Double.isNaN(sinMulA);
		Double.isNaN(mulB);
		Double.isNaN(divY);
		return cos * divX + add;
	}

	public static double scaleOffsetNoTrig(double x, double mulA, double sinMulA, double divX, double add) {
		Double.isNaN(x);
		Double.isNaN(divX);
		// mulA 2, sinMulA 3 and add 1 give 7.
		return (mulA * sinMulA) + add;
	}

	public static double scaledQuotient(double x, double mulA, double sinMulA, double divX, double mulB, double divY) {
		Double.isNaN(x);
		Double.isNaN(mulA);
		Double.isNaN(sinMulA);
		// Double arithmetic, so divY 0 gives Infinity or NaN instead of throwing.
		return (divX * mulB) / divY;
	}

	public static int subMulDiv(int a, int b, int c, int d) {
		// Multiplies before dividing, so (2000, 5, 100, 1000) gives 1000 - 100 = 900. a * b can
		// overflow int, and c = 0 throws ArithmeticException.
		return d - a * b / c;
	}

	public static int mulDivAdd(int a, int b, int c, int d) {
		// Truncates toward zero: (7, 3, 2, 1) gives 21 / 2 + 1 = 11.
		return (a * b) / c + d;
	}

	public static int divSubAdd(int a, int b, int c, int d) {
		// (9, 2, 10, 1) gives 10 - 4 + 1 = 7.
		return c - a / b + d;
	}

	public static int mulSubAdd(int a, int b, int c, int d) {
		return c - a * b + d;
	}

	public static int sumFour(int a, int b, int c, int d) {
		return a + b + c + d;
	}

	public static StringBuilder lineToNewBuilder(Path path, float x, float y) {
		path.lineTo(x, y);
		// The returned builder is new and empty, unrelated to the path.
		return new StringBuilder();
	}

	public static void lineToScaledY(float x, float mulA, float sinMulA, float subY, Path path, float x2) {
		// (10, 5, 2, 100, path, 0) lines to (0, 75).
		path.lineTo(x2, subY - ((x * mulA) / sinMulA));
	}

	public static void moveToRatio(float x, float a, float sinMulA, Path path, float x2) {
		// (30, 3, 5, path, 1) moves to (1, 15).
		path.moveTo(x2, (x / a) + sinMulA);
	}

	public static void lineToDivided(float x, float a, float subY, Path path, float x2) {
		path.lineTo(x2, subY - (x / a));
	}

	public static void drawBoundsAndDraw(int x, int a, Drawable drawable, int sinMulA, int divX, int add, Canvas canvas) {
		// Bounds are left sinMulA, top divX, right add and bottom x + a, and are set before draw,
		// which renders within them.
		drawable.setBounds(sinMulA, divX, add, x + a);
		drawable.draw(canvas);
	}

	public static boolean textEqualsIgnoreCase(TextView view, String text) {
		return view.getText().toString().equalsIgnoreCase(text);
	}

	public static void setViewLayoutAndColor(View indicator, RelativeLayout.LayoutParams params, String color) {
		indicator.setLayoutParams(params);
		// parseColor throws IllegalArgumentException on unparsable text, after the layout params
		// have already been applied.
		indicator.setBackgroundColor(Color.parseColor(color));
	}

	// throws when a non-null parameter was given null, naming the calling method
	public static void requireNonNullParam(int i, String str) {
		if (i == 0) {
			// Index 4 is a fixed depth, so adding or removing a wrapper around this call changes
			// which frame's class and method appear in the message.
			StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
			NullPointerException newNullPointerException = new NullPointerException(AngleMath.joinToBuilder("Parameter specified as non-null is null: method ", stackTraceElement.getClassName(), ".", stackTraceElement.getMethodName(), ", parameter ").append(str).toString());
			WidgetBuilder.trimStackTrace(newNullPointerException, WidgetBuilder.class.getName());
			throw newNullPointerException;
		}
	}

	public static void addLayoutView(RelativeLayout relativeLayout, RelativeLayout relativeLayout2) {
		relativeLayout.addView(relativeLayout2);
	}

	public static StringBuilder newBuilderWith(int i, String str) {
		// (3, "px") gives "3px".
		return new StringBuilder().append(i).append(str);
	}

	public static void setKeyboardBackground(Activity activity, int i, KeyboardView keyboardView) {
		keyboardView.setBackgroundDrawable(activity.getResources().getDrawable(i));
	}

	public static Path newAlignedPath(Paint paint, Paint.Align align) {
		paint.setTextAlign(align);
		// Only the paint changes; the returned Path is new and empty.
		return new Path();
	}

	public static String appendViewString(RecyclerView view, StringBuilder builder) {
		// Returns the builder's whole text, including anything appended before this call.
		builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
		return builder.toString();
	}

	public static String appendTwo(StringBuilder builder, String a, String b) {
		builder.append(a);
		builder.append(b);
		return builder.toString();
	}

	/**
	 * Float version of subMulDiv: (2000, 5.5, 100, 1000) gives 1000 - 110 = 890.
	 */
	public static float subMulDiv(float a, float b, float c, float d) {
		// A float argument such as 15.5f selects this overload; all-int arguments select the
		// truncating int version.
		return d - a * b / c;
	}

	/**
	 * Line to (x, d + a * b / c): a percentage b of a below the level d. (2000, 5.5, 100, 1000, path, 7)
	 * adds a line to (7, 1110).
	 */
	public static void addPointDown(float a, float b, float c, float d, Path path, float x) {
		path.lineTo(x, d + a * b / c);
	}

	/**
	 * Move to (x, d + a * b / c). (510, 5, 4, 960, path, 40) starts at (40, 1597.5).
	 */
	public static void moveToScaled(float a, float b, float c, float d, Path path, float x) {
		path.moveTo(x, d + a * b / c);
	}

	/**
	 * Move to (x, d - a * b / c). (2000, 8, 100, 2000, path, 0) starts at (0, 1840).
	 */
	public static void moveToInsetY(float a, float b, float c, float d, Path path, float x) {
		path.moveTo(x, d - a * b / c);
	}
}
