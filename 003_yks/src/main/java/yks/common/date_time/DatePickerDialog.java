/*
 * Modal dialog holding a date picker; setDate stores the chosen date and hides it, after which
 * getDate returns a copy.
 */
package yks.common.date_time;

import java.awt.BorderLayout;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class DatePickerDialog extends JDialog implements DatePicker{
	
	private Calendar selectedDate = null;
	
	public DatePickerDialog(JFrame frame, Calendar initDate) {
		super(frame, "日付設定", true);
		super.add(new DatePickerComponent(this, initDate), BorderLayout.CENTER);
		super.pack();
	}
	
	public Calendar getDate() {
		// Null if setDate has not run or got null.
		return selectedDate == null? null : (Calendar) selectedDate.clone();
	}
	
	@Override
	public void setDate(Calendar date) {
		selectedDate = date;
		super.setVisible(false);
	}

}
