/*
 * Marker type that only extends ComponentEx and adds no members.
 */
package window.components;

public interface ListEx extends ComponentEx {
}
