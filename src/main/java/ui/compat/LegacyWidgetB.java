/*
 * Deprecated final subclass of LegacyViewBase that adds no members of its own.
 */
package ui.compat;

import app.compat.LegacyViewBase;

@Deprecated
public final class LegacyWidgetB extends LegacyViewBase {}
