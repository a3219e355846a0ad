/*
 * Abstract base implementing SheetCallback with no members of its own.
 */
package app.sidesheet;

public abstract class SheetCallbackBase implements SheetCallback {

}
