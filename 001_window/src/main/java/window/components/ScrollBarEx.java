/*
 * Marker type for scroll bar components, adding nothing to ComponentEx.
 */
package window.components;

public interface ScrollBarEx extends ComponentEx {
}
