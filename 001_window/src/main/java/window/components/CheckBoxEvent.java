/*
 * Check box that registers itself as its own action listener and passes each action event
 * unchanged to its owning frame when that frame is an ActionListener.
 */
package window.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * <code>CheckBoxEvent</code><br>
 * プログラミング者はチェックされた時の処理を、自身でリスナに対して登録する必要があるCheckBox。
 * 
 * 
 * 
 */
public class CheckBoxEvent extends CheckBoxBase implements ActionListener {

  private final Logger logger = Logger.getLogger(CheckBoxEvent.class.getName());

  /**
   * コンストラクタ
   */
  public CheckBoxEvent() {
    /*
     * イベント指定
     */
    addActionListener(this);
  }

  /*
   * (非 Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent evt) {
    // If there is no such frame, or no frame is set, the event is dropped after an info log.
    if (parentFrame instanceof ActionListener) {
      ((ActionListener) parentFrame).actionPerformed(evt);
    }
    else if (logger.isInfoEnabled()) {
      logger.info("parent frame has not implement the ActionListener interface");
    }
  }
}
