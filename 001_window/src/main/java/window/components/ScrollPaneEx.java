/*
 * Marker type that inherits ComponentEx alone and declares no members.
 */
package window.components;

public interface ScrollPaneEx extends ComponentEx {
}
