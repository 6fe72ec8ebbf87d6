/*
 * Declares no members of its own and only inherits the contract of ComponentEx.
 */
package window.components;

public interface LayeredPaneEx extends ComponentEx {

}
