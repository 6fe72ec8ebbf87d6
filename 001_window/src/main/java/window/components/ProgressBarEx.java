/*
 * Marker type extending ComponentEx; no members are declared here at all.
 */
package window.components;

public interface ProgressBarEx extends ComponentEx {
}
