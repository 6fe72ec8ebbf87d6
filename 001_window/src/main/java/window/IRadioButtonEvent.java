/*
 * Callback a frame implements to receive radio button click events.
 */
package window;

import window.components.RadioButtonEvent;

/**
 * <code>IRadioButtonEvent</code><br>
 * RadioButtonのクリックイベントを受け取るインタフェース。
 */
public interface IRadioButtonEvent {
  void RadioButtonClickEvent(RadioButtonEvent evt);
}
