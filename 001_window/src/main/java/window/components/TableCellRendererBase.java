/*
 * Supplies the component that draws each table cell, picking a shared label, combo box, check box
 * or button from the TableMappingInfo that the table model's cell mapping gives for that row and
 * column. The four renderer components are built once and reused for every cell, so each call
 * first resets their text, selection or list, then returns one of them. Cells are rendered only
 * when the table is a TableBase whose model is a TableModelEx with a mapping; otherwise the method
 * logs and returns null.
 */
package window.components;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

import yks.common.dataID.TitleLong;
import yks.common.dataID.TitleLongList;

public class TableCellRendererBase implements TableCellRenderer {
	// セルレンダラ
	public enum CellRenderers {
		Label,
		ComboBox,
		CheckBox,
		Button
	}

	/**
	 * One instance of each renderer is shared by all cells, so state set for one cell stays until
	 * the next call overwrites it.
	 */
	protected JLabel	labelRenderer = new JLabel();
	protected ComboBoxBase	comboRenderer = new ComboBoxBase();
	protected CheckBoxBase	cbxRenderer = new CheckBoxBase();
	protected ButtonBase	btnRenderer = new ButtonBase();
	/**
	 * Reused as the combo renderer's list, which holds only the item to show.
	 */
	protected TitleLongList titleLongList = new TitleLongList();

	private static final long serialVersionUID = 1000L;

	private Logger logger = Logger.getLogger("window.components.TableCellRendererBase");

	// Constructor
	public TableCellRendererBase() {
		initUI();
	}

	/**
	 * The label and check box paint no background of their own, so whatever lies behind them shows
	 * through.
	 */
	private void initUI() {
		labelRenderer.setOpaque(false);
		cbxRenderer.setOpaque(false);
	}

	///////////////////////////////////////////////////////////
	// Implementing the CellRenderer Interface
	// このメソッドはセルの構成要素を返す
	@Override
	public Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		if (logger.isTraceEnabled()) {
			logger.trace("CellRenderer : " + row + ", " + column + "(" + (value == null ? "null" : value.toString()) + ")");
		}

		Component comp = null;

		if (table instanceof TableBase) {
			Object	obj = table.getModel();
			if (obj instanceof TableModelEx) {
				TableModelEx	tableModel = (TableModelEx)obj;

				// テーブルのセルマッピングを取得
				TableCellMapping	mapping = tableModel.getTableCellMapping();

				if (mapping != null) {
					// The mapping is looked up with the row and column exactly as the table passes
					// them.
					TableMappingInfo	info = (TableMappingInfo)mapping.getMapping(row, column);

					// ラベルで表示するか
					boolean	useLabel = false;

					switch (info.rendererType) {
						case Label:
							useLabel = true;
							break;

						case ComboBox:
							// Any value that is not a TitleLong, null included, shows the model's
							// no-selected item instead.
							TitleLong item = tableModel.getNoSelectedItem();
							if (value instanceof TitleLong) {
								item = (TitleLong)value;
							}

							// Clearing first leaves exactly one entry, so the closed combo box
							// shows just this cell's item.
							titleLongList.clearList();
							titleLongList.addTitleLongList(item);
							comboRenderer.setListItems(titleLongList);

							comp = comboRenderer;
							break;

						case CheckBox:
							boolean	selected = false;
							// Null counts as unchecked; any other value is cast to Boolean.
							if (value != null) {
								selected = (Boolean)value;
							}
							cbxRenderer.setSelected(selected);

							// 表示位置
							cbxRenderer.setHorizontalAlignment(info.horizontalAlignment);
							comp = cbxRenderer;

							break;

						case Button:
							// Only a String value gets the button; for any other value comp stays
							// null.
							if (value instanceof String) {
								btnRenderer.setText((String)value);
								comp = btnRenderer;
							}
							break;

						// Any renderer type without its own case falls back to the label.
						default:
							if (logger.isInfoEnabled()) {
								logger.info(info.rendererType + " is not implemented");
							}
							useLabel = true;
							break;
					}

					if (useLabel) {
						labelRenderer.setHorizontalAlignment(info.horizontalAlignment);

						// Text rule: null gives an empty string, or the no-selected title if the
						// cell's editor is a combo box; a TitleLong gives its title; anything else
						// gives toString(), so Integer 5 shows "5".
						String	text = "";
						if (value == null) {
							if (info.cellEditor == TableCellEditorBase.CellEditors.ComboBox) {
								text = tableModel.getNoSelectedItem().getTitle();
							}
						} else if (value instanceof TitleLong) {
							text = ((TitleLong)value).getTitle();
						} else {
							text = value.toString();
						}

						labelRenderer.setText(text);

						comp = labelRenderer;
					}

				} else {
					if (logger.isInfoEnabled()) {
						logger.info("no mapping ??");
					}
				}
			} else {
				if (logger.isInfoEnabled()) {
					logger.info(obj.getClass().getName() + " is not implements " + TableModelEx.class.getName());
				}
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(table.getClass().getName() + " is not extends " + TableBase.class.getName());
			}
		}

		// Every returned renderer takes the table's font, whatever its type.
		if (comp != null) {
			// フォントを設定
			comp.setFont(table.getFont());
		}

		return comp;
	} // getTableCellRendererComponent
} // end of class
