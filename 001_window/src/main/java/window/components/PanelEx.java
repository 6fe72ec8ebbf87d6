/*
 * Marker type joining ComponentEx, AWT ComponentListener and WindowResizedListener; adds nothing.
 */
package window.components;

import java.awt.event.ComponentListener;

import window.components.common.WindowResizedListener;

public interface PanelEx extends ComponentEx, ComponentListener, WindowResizedListener {
}
