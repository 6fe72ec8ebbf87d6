/*
 * Table model for a two-column settings form with five rows. Column 0 shows fixed item titles, and
 * column 1 holds one value per row in vals. Only column 1 is editable and only it accepts writes.
 * The model also holds a cell mapping set from outside. For combo-box choices it supplies a
 * country list and a not-selected item with id -1.
 */
package samples.window.table01;

import javax.swing.table.AbstractTableModel;

import window.components.TableCellMapping;
import window.components.TableModelEx;

import yks.common.dataID.TitleLong;
import yks.common.dataID.TitleLongList;

public class Table01Model extends AbstractTableModel implements TableModelEx {

	private    TableCellMapping           mapping   = null;
	private    TitleLong              noSelectedItem = new TitleLong("(未選択)",-1L);
	private    TitleLongList   country;
	private    String[]                itemTitles = {"氏名", "〒", "国", "住所", "既婚"};
	/**
	 * Sized from itemTitles, as is the row count, so adding a title adds both a row and a value
	 * slot.
	 */
	private    Object[]                vals = new Object[itemTitles.length];

	private static final long serialVersionUID = -422622302092822423L;

	public Table01Model() {

		for ( int idx = 0; idx < vals.length; idx++ ) {
			vals[idx] = null;
		}

		country = new TitleLongList();

		// Carries the same title and id -1 as noSelectedItem, but as a separate object.
		country.addTitleLongList("(未選択)", -1L);
		country.addTitleLongList("日本",       10L);
		country.addTitleLongList("アメリカ",    11L);
		country.addTitleLongList("イギリス",    12L);
	}


	@Override
	public int getColumnCount() {

		return 2;
	}


	@Override
	public int getRowCount() {

		return itemTitles.length;
	}


	/**
	 * A row index of five or more throws from the arrays; columns other than 0 and 1 give null.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		if ( columnIndex == 0 ) {
			return itemTitles[rowIndex];
		}
		else if ( columnIndex == 1) {
			return vals[rowIndex];
		}
		else {
			return null;
		}
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		if ( columnIndex == 1 ) {
			vals[rowIndex] = aValue;
		}
	}


	@Override
	public String getColumnName(int columnIndex) {

		switch ( columnIndex ) {
			case 0 : return "設定項目";
			case 1 : return "設定値";
		}

		// Any other column is named by its index, e.g. 2 becomes "2".
		return String.format("%d", columnIndex);
	}


	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{

		if ( columnIndex == 1 )  return true;
		else                     return false;
	}


	@Override
   public TableCellMapping getTableCellMapping() {
		// Stays null until setTableCellMapping is called.
		return mapping;
	}

	@Override
   public void setTableCellMapping(TableCellMapping mapping) {
		this.mapping = mapping;
	}



	@Override
   public TitleLong getNoSelectedItem() {
		return noSelectedItem;
	}



	@Override
   public TitleLongList getItems(int row, int column) {

		return country;
	}
}
