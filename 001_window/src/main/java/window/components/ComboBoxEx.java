/*
 * Combo box contract that joins item and action listening with the shared component setup and a
 * list-item setter.
 */
package window.components;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import yks.common.dataID.TitleLongList;

/**
 * <code>ComboBoxEx</code><br>
 * JComboBox用インタフェース
 * 
 * 
 * 
 */
public interface ComboBoxEx extends ItemListener, ComponentEx, ActionListener {

  void setListItems(TitleLongList vals);
}
