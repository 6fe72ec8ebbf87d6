/*
 * Button that forwards each click to its owning frame when that frame implements IButtonEvent. It
 * registers itself as its own action listener at construction.
 */
package window.components;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

import window.IButtonEvent;

/**
 * <code>ButtonEvent</code><br>
 * プログラミング者はクリックされた時の処理を、自身でリスナに対して登録する必要があるButton。
 * 
 * 
 * 
 */
public class ButtonEvent extends ButtonBase {

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 1000L;

  /**
   * Logger
   */
  private final Logger logger = Logger.getLogger("window.components.ButtonEvent");

  /**
   * コンストラクタ
   */
  public ButtonEvent() {
    /*
     * イベント指定
     */
    addActionListener(this);
  }

  /*
   * (非 Javadoc)
   * @see window.components.ButtonBase#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent evt) {
    if (logger.isDebugEnabled()) {
      logger.debug(getName());
    }

    // If the frame lacks IButtonEvent, or no frame is set yet, the click is dropped after an info
    // log.
    if (parentFrame instanceof IButtonEvent) {
      ((IButtonEvent) parentFrame).ButtonClickEvent(this);
    }
    else if (logger.isInfoEnabled()) {
      logger.info("parent frame has not implement the IButton interface");
    }
  }
}
