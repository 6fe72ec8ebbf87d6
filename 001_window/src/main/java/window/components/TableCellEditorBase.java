/*
 * Supplies a JTable with one editor per cell, chosen from the cell mapping of a TableModelEx
 * model: a text field, combo box, check box, button or nothing. getTableCellEditorComponent picks
 * the editor and stores it in activeComponent, and getCellEditorValue later reads that field to
 * decide what to return, so it must run first. Picking a combo item or pressing the button ends
 * the edit at once through fireEditingStopped. Moving the mouse off the button cancels the edit.
 * All listeners share one EventListenerList and one ChangeEvent whose source is this editor.
 */
package window.components;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

import yks.common.dataID.TitleLongList;

/**
 * テーブルのセルエディタ
 */
public class TableCellEditorBase implements TableCellEditor {
	/**
	 * テーブルエディタ
	 */
	public enum CellEditors {
		/**
		 * For None cells getTableCellEditorComponent returns null, so no editor component is
		 * shown.
		 */
		None,		///< 無効
		Text,		///< テキスト
		ComboBox,	///< コンボボックス
		CheckBox,	///< チェックボックス
		Button		///< ボタン
	}

	/**
	 * テキストエディタ
	 */
	protected JTextField textEditor = new JTextField();

	/**
	 * リストエディタ
	 */
	protected ComboBoxBase comboEditor = new ComboBoxBase();

	/**
	 * チェックボックス
	 */
	protected CheckBoxBase cbxEditor = new CheckBoxBase();

	/**
	 * ボタン
	 */
	protected ButtonBase btnEditor = new ButtonBase();

	/**
	 * イベントリスナー
	 */
	protected EventListenerList listenerList = new EventListenerList();

	/**
	 * 現在のエディタ
	 */
	protected Component activeComponent = null;

	/**
	 * 変更イベント
	 */
	protected ChangeEvent changeEvent = new ChangeEvent(this);

	/**
	 * ロガー
	 */
	private Logger logger = Logger.getLogger("window.components.TableCellEditorBase");

	/**
	 * コンストラクタ
	 */
	public TableCellEditorBase() {
		initUI();
	}

	/**
	 * UIの初期化
	 */
	private void initUI() {
		// テキストボックスの設定
		Border	border = BorderFactory.createEmptyBorder();
		// The same empty border is given to the text field and the combo box, so both editors fill
		// the cell without a frame.
		textEditor.setBorder(border);

		// コンボボックスの設定
		comboEditor.setBorder(border);
		// Choosing an item stops editing right away, so the table takes the value through
		// getCellEditorValue without needing another click or Enter.
		comboEditor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireEditingStopped();
			}
		});

		// チェックボックスの設定
		cbxEditor.setHorizontalAlignment(SwingConstants.CENTER);
		cbxEditor.setOpaque(false);	// チェックボックスの背景を消す

		// ボタン
		btnEditor.setFocusPainted(false);		// クリック時のフォーカス枠を消す
		btnEditor.setRolloverEnabled(false);	// マウスオーバー時の色を消す
		// A button press ends the edit at once, in the same way as a combo selection.
		btnEditor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireEditingStopped();
			}
		});
		btnEditor.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
			}

			// When the pointer leaves the button, listeners get editingCanceled instead, so the
			// edit ends without its value being taken.
			public void mouseExited(MouseEvent e) {
				// マウスがボタンから外れるとエディタの有効状態を殺す
				fireEditingCanceled();
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}
		});
	}

	/**
	 * ボタンが押された場合のアクションを追加する
	 * @param listener 追加するアクション
	 */
	public void addButtonActionListener(ActionListener listener) {
		// Listeners added here are registered next to the one from initUI that stops editing, so
		// both run for each press.
		btnEditor.addActionListener(listener);
	}

	/**
	 * ボタンが押された場合のアクションを削除する
	 * @param listener 削除するアクション
	 */
	public void removeButtonActionListener(ActionListener listener) {
		btnEditor.removeActionListener(listener);
	}

	// Implementing the CellEditor Interface
	/**
	 * このメソッドはセルの構成要素を返す
	 * @return セルの構成を表現するコンポーネント
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {

		if (logger.isDebugEnabled()) {
			logger.debug("getTableCellEditorComponent : " + row + ", " + column);
		}

		// 現在のエディタを解除する
		activeComponent = null;

		if (table instanceof TableBase) {
			Object	obj = table.getModel();
			if (obj instanceof TableModelEx) {
				TableModelEx	tableModel = (TableModelEx)obj;

				// テーブルのセルマッピングを取得
				TableCellMapping	mapping = tableModel.getTableCellMapping();

				if (mapping != null) {
					// The mapping must return a TableMappingInfo for every cell that can be
					// edited, because the switch reads info.cellEditor directly.
					TableMappingInfo	info = (TableMappingInfo)mapping.getMapping(row, column);

					switch (info.cellEditor) {
						case None:		// Editorが無い
							activeComponent = null;

							break;

						case ComboBox:	// コンボボックスの場合
							// The list is cleared before loading so the previous cell's items do
							// not stay in it; when getItems returns null the combo box is shown
							// empty.
							comboEditor.removeAllItems();

							TitleLongList items = tableModel.getItems(row, column);
							if (items == null) {
								if (logger.isInfoEnabled()) {
									logger.info("no item at [" + row + "," + column + "] ...");
								}
							} else {
								comboEditor.setListItems(items);
							}
							activeComponent = comboEditor;

							break;

						case CheckBox:
							boolean	selected = false;
							if (value != null) {
								// The value must be a Boolean. A null value shows an unchecked
								// box.
								selected = (Boolean)value;
							}
							cbxEditor.setSelected(selected);
							activeComponent = cbxEditor;

							break;

						case Button:
							// Only a String value becomes the button caption; any other value
							// leaves activeComponent null, so no editor appears.
							if (value instanceof String) {
								btnEditor.setText((String)value);
								activeComponent = btnEditor;
							}
							break;

						default:
							// Text cells and any other enum value land here. The value is cast to
							// String, so these cells must hold a String or null.
							activeComponent = textEditor;
							textEditor.setText((String)value);

							break;
					}
				} else {
					if (logger.isInfoEnabled()) {
						logger.info(table.getClass().getName() + " is no mapping information");
					}
				}
			} else {
				if (logger.isInfoEnabled()) {
					logger.info(table.getClass().getName() + " is not implement " + TableModelEx.class.getName());
				}
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(table.getClass().getName() + " is not extend " + TableBase.class.getName());
			}
		}

		return activeComponent;
	}

	/**
	 * イベントリスナーを追加する
	 * @param listener イベントリスナー
	 */
	@Override
	public void addCellEditorListener(CellEditorListener listener) {
		listenerList.add(CellEditorListener.class, listener);

		if (logger.isDebugEnabled()) {
			logger.debug("addCellEditorListener : " + listener.toString() + "\n" + listenerList.toString());
		}
	}

	/**
	 * 編集処理を解除する
	 */
	@Override
	public void cancelCellEditing() {
		if (logger.isDebugEnabled()) {
			logger.debug("cancelCellEditing");
		}

		fireEditingCanceled();
	}

	/**
	 * コンポーネントの値を取得する
	 * @return コンポーネントの値
	 */
	@Override
	public Object getCellEditorValue() {
		if (logger.isDebugEnabled()) {
			logger.debug("getCellEditorValue");
		}

		// 各コンポーネント毎に値を取得して返す
		if (activeComponent.equals(textEditor)) {
			return textEditor.getText();

		} else if (activeComponent.equals(comboEditor)) {
			return comboEditor.getSelectedTitleLong();

		} else if (activeComponent.equals(cbxEditor)) {
			// The check box state is returned as a Boolean, matching what the CheckBox case reads
			// in getTableCellEditorComponent.
			return new Boolean(cbxEditor.isSelected());

		} else if (activeComponent.equals(btnEditor)) {
			return btnEditor.getText();
		} else {
			if (logger.isInfoEnabled()) {
				logger.info("???? - " + activeComponent.toString());

			}
		}

		// Reached when activeComponent is not one of the four editors; the table then receives
		// null.
		return null;
	}

	/**
	 * セルの変更が可能であるか
	 * @param evt イベント
	 * @return 変更可能な場合はtrue
	 */
	@Override
	public boolean isCellEditable(EventObject evt) {
		if (evt instanceof MouseEvent) {
			MouseEvent	mouse = (MouseEvent)evt;

			if (logger.isDebugEnabled()) {
				logger.debug("isCellEditable : " + mouse.paramString());
			}

			Object	source = evt.getSource();
			if (source instanceof JTable) {
				JTable	table = (JTable)source;
				Point	pos = mouse.getPoint();
				int		row = table.rowAtPoint(pos);
				int		column = table.columnAtPoint(pos);

				TableModel	model = table.getModel();

				if (model instanceof TableModelEx) {
					TableCellMapping	mapping = ((TableModelEx)model).getTableCellMapping();
					TableMappingInfo	info = (TableMappingInfo)mapping.getMapping(row, column);
					// Button cells start editing on any mouse event, so a single click reaches the
					// button without a double click first.
					if (info.cellEditor == CellEditors.Button) {
						return true;
					}
				}
			}

			// Every other cell needs a double click: clickCount 1 on a text cell falls through and
			// returns false.
			if (mouse.getClickCount() == 2) {
				return true;
			}
		} else if (evt instanceof ActionEvent) {
			ActionEvent action = (ActionEvent)evt;
			if (logger.isDebugEnabled()) {
				logger.debug("isCellEditable : " + action.paramString());
			}

			// An action event with the ACTION_PERFORMED id also starts editing.
			if (action.getID() == ActionEvent.ACTION_PERFORMED) {
				return true;
			}
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("isCellEditable : " + evt.toString());
			}
		}

		return false;
	}

	/**
	 * イベントリスナーを削除する
	 * @param listener イベントリスナー
	 */
	@Override
	public void removeCellEditorListener(CellEditorListener listener) {
		listenerList.remove(CellEditorListener.class, listener);
		// リスナーが無い場合はエディタを解除
		if (listenerList.getListenerCount() == 0) {
			activeComponent = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("removeCellEditorListener : " + listener.toString() + "\n" + listenerList.toString());
		}
	}

	// Others
	/**
	 * セルが選択可能であるか
	 * @param evt イベント
	 * @return 常にtrue
	 */
	@Override
	public boolean shouldSelectCell(EventObject evt) {
		if (logger.isDebugEnabled()) {
			logger.debug("shouldSelectCell : " + evt.toString());
		}

		// Editing never blocks the cell from being selected.
		return true;
	}

	/**
	 * 編集処理を停止する
	 */
	@Override
	public boolean stopCellEditing() {
		if (logger.isDebugEnabled()) {
			logger.debug("stopCellEditing");
		}

		fireEditingStopped();

		// No validation is done: editing always stops and listeners are told before true is
		// returned.
		return true;
	}

	/**
	 * 編集処理を停止する
	 *
	 * すべてのリスナーにイベントを送信する
	 */
	protected void fireEditingStopped() {

		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores pairs of class then listener, so the loop steps by two: with
		// two listeners the array has four entries, and index 0 and index 2 hold the classes.
		for (int idx = 0; idx < listeners.length; idx += 2) {
			if (listeners[idx] == CellEditorListener.class) {
				CellEditorListener	listener = (CellEditorListener)listeners[idx + 1];

				listener.editingStopped(changeEvent);
			}
		}
	}

	/**
	 * 編集処理をキャンセルする
	 *
	 * すべてのリスナーにイベントを送信する
	 */
	protected void fireEditingCanceled() {
		Object[] listeners = listenerList.getListenerList();
		// Same pairwise walk as fireEditingStopped, but each listener receives editingCanceled
		// with the shared changeEvent.
		for (int idx = 0; idx < listeners.length; idx += 2) {
			if (listeners[idx] == CellEditorListener.class) {
				CellEditorListener	listener = (CellEditorListener)listeners[idx + 1];

				listener.editingCanceled(changeEvent);
			}
		}
	}
}
