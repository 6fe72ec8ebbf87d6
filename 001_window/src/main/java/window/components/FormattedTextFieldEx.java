/*
 * Marker type extending ComponentEx; it declares no methods or constants itself.
 */
package window.components;

public interface FormattedTextFieldEx extends ComponentEx {
}
