/*
 * UI tests for the date picker dialog. pick15 opens the dialog on a start date, lets a test change
 * the month or year, clicks the cell for day 15 and returns the date the dialog reports.
 * assertMonth and cellOf read the table to check the weekday column of day 1 and the last day
 * shown.
 */
package yks.common.date_time;

import static org.junit.Assert.*;
import static yks.TestSupport.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * 日付選択ダイアログ: 月の表示、日のクリックでの決定、年月の切り替え
 */
public class DatePickerDialogTest {

	@Test
	public void showsInitialMonthAndClickReturnsTheDay() throws Exception {
		// 1 February 2024 is a Thursday, so day 1 sits in column 4 counting Sunday as 0, and the
		// month ends on the 29th.
		Calendar date = pick15(new GregorianCalendar(2024, Calendar.FEBRUARY, 10), table -> assertMonth(table, 4, 29));
		assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 15).getTime(), date.getTime());
	}

	/** 31日から2月へ、2月29日から翌年へ動かしても、表と選ぶ日はその月のまま */
	@Test
	public void monthComboAndYearSpinnerMoveTheTable() throws Exception {
		Calendar date = pick15(new GregorianCalendar(2024, Calendar.JANUARY, 31), table -> {
			// January 2024 starts on a Monday (column 1). After February is chosen in the combo
			// box, the table shows the 2024 February layout even though day 31 does not exist
			// there.
			assertMonth(table, 1, 31);
			all(table.getParent(), JComboBox.class).get(0).setSelectedIndex(Calendar.FEBRUARY);
			assertMonth(table, 4, 29);
		});
		assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 15).getTime(), date.getTime());

		date = pick15(new GregorianCalendar(2024, Calendar.FEBRUARY, 29), table -> {
			JSpinner year = all(table.getParent(), JSpinner.class).get(0);
			year.setValue(year.getNextValue());
			// The year goes from 2024 to 2025 while February 29 is selected. 1 February 2025 is a
			// Saturday (column 6), and that month ends on the 28th.
			assertMonth(table, 6, 28);
		});
		assertEquals(new GregorianCalendar(2025, Calendar.FEBRUARY, 15).getTime(), date.getTime());
	}

	/** ダイアログを開いて表を move で動かし、描いてから 15 日をクリックした結果 */
	private static Calendar pick15(Calendar init, Consumer<JTable> move) throws Exception {
		DatePickerDialog dialog = onEdt(() -> new DatePickerDialog(null, init));
		// setVisible is queued rather than run through onEdt, so the test thread does not wait for
		// the dialog and can go on to find its table.
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		JTable table = find(JTable.class);
		try {
			onEdt(() -> {
				move.accept(table);
				// The table is painted synchronously before any cell is looked up. A move event
				// and then a click are sent 5 pixels inside the cell's corner for day 15.
				table.paintImmediately(table.getVisibleRect());
				int[] cell = cellOf(table, 15);
				Rectangle r = table.getCellRect(cell[0], cell[1], true);
				for (int id : new int[] {MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_CLICKED}) {
					table.dispatchEvent(new MouseEvent(table, id, 0, 0, r.x + 5, r.y + 5, 1, false));
				}
				return null;
			});
			// The click is expected to close the dialog. Only after it is hidden is the chosen
			// date read, and the finally block disposes the dialog even if a step fails.
			until(() -> !dialog.isShowing());
			return dialog.getDate();
		} finally {
			onEdt(() -> { dialog.dispose(); return null; });
		}
	}

	/** 1日が firstCol 列 (日曜が 0) にあり、lastDay 日で終わる月の表 */
	private static void assertMonth(JTable table, int firstCol, int lastDay) {
		assertEquals(firstCol, cellOf(table, 1)[1]);
		assertNotNull(cellOf(table, lastDay));
		assertNull(cellOf(table, lastDay + 1));
	}

	private static int[] cellOf(JTable table, int day) {
		// Row 0 is skipped and rows 1 to 6 are scanned, seven columns each. A cell matches only if
		// it holds an Integer equal to the day, and null means the day is not in the table.
		for (int row = 1; row < 7; row++) {
			for (int col = 0; col < 7; col++) {
				if (Integer.valueOf(day).equals(table.getValueAt(row, col))) return new int[] {row, col};
			}
		}
		return null;
	}
}
