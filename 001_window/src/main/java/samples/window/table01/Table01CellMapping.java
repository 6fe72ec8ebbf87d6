/*
 * Supplies display and editing settings for a five-row, two-column table. In each row, the first
 * column gets default settings and the second gets an alignment and an editor kind: text, combo
 * box or check box. getMapping returns the entry for a cell. Rows past the fifth reuse the last
 * row's entries, and columns past the second are logged at info level and give null.
 */
package samples.window.table01;

import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

import window.components.TableCellEditorBase;
import window.components.TableCellMapping;
import window.components.TableCellRendererBase;
import window.components.TableMappingInfo;

public class Table01CellMapping implements TableCellMapping
{
	/**
	 * Indexed as [row][column]; the constructor fills all ten slots, so a lookup within bounds
	 * never returns null.
	 */
	private               TableMappingInfo[][]  mappingInfo = new TableMappingInfo[5][2];

	private Logger   logger = Logger.getLogger("samples.window.table01.Table01CellMapping");


	public Table01CellMapping() {

		mappingInfo[0][0] = new TableMappingInfo();
		mappingInfo[0][1] = new TableMappingInfo();
		mappingInfo[0][1].horizontalAlignment = SwingConstants.RIGHT ;
		mappingInfo[0][1].cellEditor = TableCellEditorBase.CellEditors.Text;

		mappingInfo[1][0] = new TableMappingInfo();
		mappingInfo[1][1] = new TableMappingInfo();
		mappingInfo[1][1].horizontalAlignment = SwingConstants.RIGHT ;
		mappingInfo[1][1].cellEditor = TableCellEditorBase.CellEditors.Text;

		mappingInfo[2][0] = new TableMappingInfo();
		mappingInfo[2][1] = new TableMappingInfo();
		mappingInfo[2][1].horizontalAlignment = SwingConstants.LEFT ;
		mappingInfo[2][1].cellEditor = TableCellEditorBase.CellEditors.ComboBox;

		mappingInfo[3][0] = new TableMappingInfo();
		mappingInfo[3][1] = new TableMappingInfo();
		mappingInfo[3][1].horizontalAlignment = SwingConstants.RIGHT ;
		mappingInfo[3][1].cellEditor = TableCellEditorBase.CellEditors.Text;

		mappingInfo[4][0] = new TableMappingInfo();
		mappingInfo[4][1] = new TableMappingInfo();
		// Row 4 swaps the renderer for a check box and leaves alignment at its TableMappingInfo
		// default.
		mappingInfo[4][1].rendererType = TableCellRendererBase.CellRenderers.CheckBox;
		mappingInfo[4][1].cellEditor = TableCellEditorBase.CellEditors.CheckBox;

	}


	/**
	 * Example: (7,1) is past the five rows and returns mappingInfo[4][1], the check-box entry;
	 * (2,3) logs and returns null. Indexes must be non-negative, since a negative one reaches the
	 * array directly and throws.
	 */
	@Override
	public Object getMapping(int rowIndex, int columnIndex) {

		if ( rowIndex < mappingInfo.length ) {
			if ( columnIndex < mappingInfo[rowIndex].length ) {
				return mappingInfo[rowIndex][columnIndex];
			}
			else {
				if ( logger.isInfoEnabled() ) {
					logger.info("non mapping("+rowIndex+","+columnIndex+")");
				}
				return null;
			}
		}
		else {
			// rows beyond the table reuse the last row's mapping
			int   tailIdx = mappingInfo.length-1;
			if ( columnIndex < mappingInfo[tailIdx].length ) {
				return mappingInfo[tailIdx][columnIndex];
			}
			else {
				if ( logger.isInfoEnabled() ) {
					logger.info("non mapping("+rowIndex+","+columnIndex+")");
				}
				return null;
			}
		}

	}
}
