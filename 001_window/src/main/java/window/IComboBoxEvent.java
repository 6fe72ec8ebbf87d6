/*
 * Single-method callback type whose implementers receive a standard AWT ItemEvent.
 */
package window;

import java.awt.event.ItemEvent;

/**
 * <code>IComboBoxEvent</code><br>
 * ComboBoxの選択変更イベントを受け取るインタフェース。
 */
public interface IComboBoxEvent {
  void ItemChangedEvent(ItemEvent evt);
}
