/*
 * Lets callers schedule an update, reload text and swap the typeface on any battery widget.
 */
package app.battery;

import android.graphics.Typeface;

public interface Refreshable {

	void scheduleRefresh();

	void refresh();

	void setTypeface(Typeface typeface);

}
