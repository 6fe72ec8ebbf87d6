/*
 * Builds FrameEx03 on the event dispatch thread and checks its value parts: the list, the painted
 * progress string, the horizontal scrollbar, the decimal and date formatting, and a label that
 * mirrors the slider.
 */
package samples.window;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

import org.junit.After;
import org.junit.Test;

import window.components.FormattedTextFieldBase;
import window.components.ListBase;
import window.components.ProgressBarBase;
import window.components.ScrollBarBase;
import window.components.SliderBase;

public class FrameEx03Test {

	private FrameEx03 frame;

	@After
	public void tearDown() throws Exception {
		if (frame != null) {
			Edt.call(() -> { frame.dispose(); return null; });
		}
	}

	@Test
	public void valuesAreFormattedAndTheSliderShowsItsValue() throws Exception {
		Edt.call(() -> {
			frame = new FrameEx03();
			frame.pack();
			assertEquals("FrameEx03 値", frame.getTitle());
			assertTrue(frame.getComponent("list") instanceof ListBase);
			assertTrue(((ProgressBarBase) frame.getComponent("progress")).isStringPainted());
			assertEquals(JScrollBar.HORIZONTAL, ((ScrollBarBase) frame.getComponent("scrollbar")).getOrientation());

			FormattedTextFieldBase decimal = (FormattedTextFieldBase) frame.getComponent("decimal");
			decimal.setValue(1234.5);
			// 1234.5 is shown with two fraction digits and no grouping separator.
			assertEquals("1234.50", decimal.getText());
			FormattedTextFieldBase date = (FormattedTextFieldBase) frame.getComponent("date");
			// GregorianCalendar counts months from 0, so month 0 is formatted as 01.
			date.setValue(new GregorianCalendar(2024, 0, 2).getTime());
			assertEquals("2024/01/02", date.getText());

			SliderBase slider = (SliderBase) frame.getComponent("slider");
			JLabel view = (JLabel) frame.getComponent("sliderValue");
			assertEquals(100, slider.getMaximum());
			assertEquals(20, slider.getMajorTickSpacing());
			// The label already shows 50 before any change, so it is filled when the frame is
			// built and not only on a change event.
			assertEquals("50", view.getText());
			// Setting the model directly, without any user input, still updates the label, which
			// shows that the label listens to the slider's model.
			slider.getModel().setValue(30);
			assertEquals("30", view.getText());
			return null;
		});
	}
}
