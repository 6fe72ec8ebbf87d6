/*
 * Marker type extending ComponentEx; it adds no methods or fields.
 */
package window.components;

public interface TabbedPaneEx extends ComponentEx {
}
