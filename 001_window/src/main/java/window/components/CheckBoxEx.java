/*
 * Marker type extending ComponentEx without declaring any members of its own.
 */
package window.components;

public interface CheckBoxEx extends ComponentEx {
}
