/*
 * Deprecated final subclass of WidgetBase that adds no members of its own.
 */
package ui.compat;

import widget.WidgetBase;

@Deprecated
public final class LegacyWidgetA extends WidgetBase {}
