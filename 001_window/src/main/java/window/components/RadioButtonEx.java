/*
 * Marker type joining ActionListener with ComponentEx for radio button components.
 */
package window.components;

import java.awt.event.ActionListener;

public interface RadioButtonEx extends ActionListener,ComponentEx {
}
