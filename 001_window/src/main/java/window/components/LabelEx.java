/*
 * Marker type joining ComponentEx and AWT MouseListener; declares nothing further.
 */
package window.components;

import java.awt.event.MouseListener;

public interface LabelEx extends ComponentEx, MouseListener {
}
