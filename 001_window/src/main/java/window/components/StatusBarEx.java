/*
 * Marker type joining ComponentEx and WindowResizedListener, with no members of its own.
 */
package window.components;

import window.components.common.WindowResizedListener;

public interface StatusBarEx extends ComponentEx, WindowResizedListener {
}
