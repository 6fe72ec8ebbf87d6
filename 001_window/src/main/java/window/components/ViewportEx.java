/*
 * Marker type extending ComponentEx, with no members of its own.
 */
package window.components;

public interface ViewportEx extends ComponentEx {
}
