/*
 * Shows row numbers beside a JTable in a JList, drawn like the table's column header. Callers
 * style it with initUI, fill the model with makeRowHeaderModel, give getRowHeaderModel to the list
 * and size it with getRowHeaderWidth. A single label paints every cell.
 */
package window.components;

import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

/**
 * テーブルの行ヘッダ (1..行数) を表示するレンダラー<br>
 * テーブルヘッダと同じ見た目で描画する
 */
public class TableRowHeaderRenderer extends JLabel implements ListCellRenderer {

	private static final long serialVersionUID = 1000L;

	/** 行ヘッダのリストモデル */
	private DefaultListModel rowHeaderModel = new DefaultListModel();

	public TableRowHeaderRenderer() {
		super();
	}

	/**
	 * テーブルヘッダに見た目を合わせる
	 *
	 * @param table 行ヘッダを付けるテーブル
	 */
	public void initUI(JTable table) {
		JTableHeader header = table.getTableHeader();
		setOpaque(true);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setHorizontalAlignment(CENTER);
		setForeground(header.getForeground());
		setBackground(header.getBackground());
		setFont(header.getFont());
	}

	/**
	 * 行ヘッダのモデル (1..rowCount) を作成
	 *
	 * @param rowCount 行数
	 */
	public void makeRowHeaderModel(int rowCount) {
		// Clearing makes repeat calls replace the old numbers; a rowCount below 1 leaves the model
		// empty.
		rowHeaderModel.clear();
		for (int row = 1; row <= rowCount; row++) {
			rowHeaderModel.addElement(Integer.toString(row));
		}
	}

	public ListModel getRowHeaderModel() {
		return rowHeaderModel;
	}

	/**
	 * @return 行ヘッダの幅 (最大の行番号が収まる幅)
	 */
	public int getRowHeaderWidth() {
		int size = rowHeaderModel.getSize();
		String last = (size == 0) ? "0" : (String)rowHeaderModel.getElementAt(size - 1);
		// Measures the last number plus two digits of padding, so 250 rows measure "25000" and an
		// empty model measures "000".
		return getFontMetrics(getFont()).stringWidth(last + "00");
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// The one label is reused for every cell; only its text changes.
		setText((value == null) ? "" : value.toString());
		return this;
	}
}
