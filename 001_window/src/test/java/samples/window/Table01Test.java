/*
 * Builds Table01 on the event dispatch thread before each test and checks the row header, the
 * column names and three cell editors: a combo that stores its choice, a checkbox that toggles,
 * and a text field that keeps typed text. Each edit starts through editCellAt with a double-click
 * event, and rendered values are read back by preparing the renderer for column 1.
 */
package samples.window;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import window.components.CheckBoxBase;
import window.components.ComboBoxBase;
import window.components.TableBase;

import yks.common.dataID.TitleLong;

/**
 * Table01 : 設定ファイルから組み立てたテーブルの表示と編集
 */
public class Table01Test {

	private Table01 frame;
	/**
	 * The part named table, fetched after the frame is packed.
	 */
	private TableBase table;

	@Before
	public void setUp() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new Table01();
			frame.pack();
			table = (TableBase)frame.getComponent("table");
		});
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	// セルのダブルクリックで編集を始める (BasicTableUI と同じ入口)
	private boolean edit(int row, int col) {
		Rectangle r = table.getCellRect(row, col, false);
		// The press lands one pixel inside the cell with a click count of 2; editCellAt returns
		// false when the cell cannot be edited or the editor refuses the event.
		return table.editCellAt(row, col,
				new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 1, r.y + 1, 2, false));
	}

	private Component render(int row) {
		// Goes through the same renderer path that painting uses, always for column 1, the values
		// column.
		return table.prepareRenderer(table.getCellRenderer(row, 1), row, 1);
	}

	@Test
	public void showsModelRowsWithRowHeader() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(5, table.getRowCount());
			assertEquals(2, table.getColumnCount());
			assertEquals("設定項目", table.getColumnName(0));
			assertEquals("設定値", table.getColumnName(1));

			JScrollPane sp = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
			// The row header's view is a JList whose model holds the strings 1 to 5, one for each
			// row.
			ListModel model = ((JList)sp.getRowHeader().getView()).getModel();
			assertEquals(5, model.getSize());
			for (int idx = 0; idx < 5; idx++) {
				assertEquals(String.valueOf(idx + 1), model.getElementAt(idx));
			}
		});
	}

	@Test
	public void comboCellStoresChosenCountry() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("(未選択)", ((JLabel)render(2)).getText());

			assertTrue(edit(2, 1));
			ComboBoxBase combo = (ComboBoxBase)table.getEditorComponent();
			assertEquals(4, combo.getItemCount());
			combo.setSelectedIndex(2);		// 選ぶと編集が終わる

			assertFalse(table.isEditing());
			// The model cell holds a TitleLong object rather than plain text, and its title is the
			// chosen entry.
			assertEquals("アメリカ", ((TitleLong)table.getModel().getValueAt(2, 1)).getTitle());
			assertEquals("アメリカ", ((JLabel)render(2)).getText());
		});
	}

	@Test
	public void checkBoxCellToggles() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Two passes check that the stored value lasts between edits: the first edit turns
			// false into true, and the second turns it back to false.
			for (boolean expect : new boolean[] {true, false}) {
				assertTrue(edit(4, 1));
				CheckBoxBase cbx = (CheckBoxBase)table.getEditorComponent();
				assertEquals(!expect, cbx.isSelected());
				cbx.doClick();
				// stopCellEditing writes the checkbox state into the model, and the assertions
				// below depend on it.
				table.getCellEditor().stopCellEditing();

				assertEquals(expect, table.getModel().getValueAt(4, 1));
				assertEquals(expect, ((CheckBoxBase)render(4)).isSelected());
			}
		});
	}

	@Test
	public void textCellKeepsTypedText() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertFalse(edit(0, 0));		// 項目名の列は編集できない

			assertTrue(edit(0, 1));
			((JTextField)table.getEditorComponent()).setText("山田太郎");
			table.getCellEditor().stopCellEditing();

			assertEquals("山田太郎", table.getModel().getValueAt(0, 1));
			assertEquals("山田太郎", ((JLabel)render(0)).getText());
			// Reopening the editor shows the stored text, so the editor is loaded from the model.
			assertTrue(edit(0, 1));
			assertEquals("山田太郎", ((JTextField)table.getEditorComponent()).getText());
		});
	}
}
