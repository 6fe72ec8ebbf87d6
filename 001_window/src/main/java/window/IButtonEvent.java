/*
 * Single-method callback type whose implementers take a ButtonEvent argument.
 */
package window;

import window.components.ButtonEvent;

/**
 * <code>IButtonEvent</code><br>
 * Buttonのクリックイベントを受け取るインタフェース。
 */
public interface IButtonEvent {
  void ButtonClickEvent(ButtonEvent evt);
}
