/*
 * Marker type that only extends ComponentEx, declaring nothing else here.
 */
package window.components;

public interface TableEx extends ComponentEx {
}
