/*
 * Per-cell display settings; unless a mapping changes these fields, a cell is a centred label with
 * no editor.
 */
package window.components;

import javax.swing.SwingConstants;

public class TableMappingInfo {
	public int	horizontalAlignment = SwingConstants.CENTER;
	public TableCellRendererBase.CellRenderers rendererType = TableCellRendererBase.CellRenderers.Label;
	public TableCellEditorBase.CellEditors cellEditor = TableCellEditorBase.CellEditors.None;
}
