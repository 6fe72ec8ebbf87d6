/*
 * Marker type combining ComponentEx with AWT ActionListener, adding no members.
 */
package window.components;

import java.awt.event.ActionListener;

public interface ButtonEx extends ComponentEx, ActionListener {
}
