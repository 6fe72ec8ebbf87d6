package window.components;

import yks.common.dataID.TitleLong;
import yks.common.dataID.TitleLongList;

public interface TableModelEx {
	/**
	 * セルマッピングを取得する
	 * @return セルマッピング
	 */
	public TableCellMapping getTableCellMapping();

	/**
	 * セルマッピングを設定する
	 * @param mapping セルマッピング
	 */
	public void setTableCellMapping(TableCellMapping mapping);

	/**
	 * 選択無しアイテムの項目名を取得
	 * @return 選択無しアイテムの項目名
	 */
	public TitleLong getNoSelectedItem();

	/**
	 * item情報を取得する
	 * @param row 行
	 * @param column 列
	 * @return item情報 リスト
	 */
	public TitleLongList getItems(int row, int column);
}
