package window.components;

/**
 * テーブルのセル毎の表示・編集方法を返すインターフェース
 */
public interface TableCellMapping {
	/**
	 * @param row    行
	 * @param column 列
	 * @return セルの TableMappingInfo (無い場合は null)
	 */
	public Object getMapping(int row, int column);
}
