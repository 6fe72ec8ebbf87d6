/*
 * Marker type for slider components, adding nothing to ComponentEx.
 */
package window.components;

public interface SliderEx extends ComponentEx {
}
