/*
 * Combo box that relays its events to the owning frame: item changes go to
 * IComboBoxEvent.ItemChangedEvent, and actions go to the frame's actionPerformed. Listeners are
 * attached only when setComponentCommonAttr runs, not at construction.
 */
package window.components;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import org.apache.log4j.Logger;

import window.IComboBoxEvent;
import window.components.common.CommonAttribute;

/**
 * <code>ComboBoxEvent</code><br>
 * 
 * 
 * 
 */
public class ComboBoxEvent extends ComboBoxBase {

  private final Logger logger = Logger.getLogger(ComboBoxEvent.class.getName());

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 2000L;

  /*
   * (非 Javadoc)
   * @see
   * window.components.ComponentEx#setComponentCommonAttr(window.components.common
   * .CommonAttribute, java.awt.Container)
   */
  @Override
  public void setComponentCommonAttr(CommonAttribute attr, Container container) {
    // Each call adds both listeners again, so calling this twice would deliver every event twice.
    super.setComponentCommonAttr(attr, container);
    addItemListener(this);
    addActionListener(this);
  }

  /*
   * (非 Javadoc)
   * @see
   * java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  @Override
  public void itemStateChanged(ItemEvent evt) {
    if (logger.isTraceEnabled()) {
      logger.trace("itemStateChanged : " + evt.toString());
    }

    // Swing fires a DESELECTED event for the old item and a SELECTED event for the new one. The
    // frame can therefore receive two calls for one selection change and may need to check
    // getStateChange.
    if (parentFrame instanceof IComboBoxEvent) {
      ((IComboBoxEvent) parentFrame).ItemChangedEvent(evt);
    }
    else if (logger.isInfoEnabled()) {
      logger.info("parent frame has not implement the IComboBox interface");
    }
  }

  /*
   * (非 Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent evt) {
    if (logger.isTraceEnabled()) {
      logger.trace("actionPerformed : " + evt.toString());
    }

    // If the frame is not an ActionListener, the event is only logged at info level.
    if (parentFrame instanceof ActionListener) {
      ((ActionListener) parentFrame).actionPerformed(evt);
    }
    else if (logger.isInfoEnabled()) {
      logger.info("parent frame has not implement the ActionListener interface");
    }
  }

}
