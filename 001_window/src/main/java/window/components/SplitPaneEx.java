/*
 * Marker type for split pane components, adding nothing to ComponentEx.
 */
package window.components;

public interface SplitPaneEx extends ComponentEx {
}
