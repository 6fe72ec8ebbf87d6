/*
 * Builds FrameEx01 on the event dispatch thread and checks its title, the alignment and classes of
 * its named parts, and that both a button click and a mouse entering or leaving a label rewrite
 * the status bar's text. The test keeps the frame in a field so that tearDown can dispose it,
 * again through Edt, which keeps every Swing call on one thread.
 */
package samples.window;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.junit.After;
import org.junit.Test;

import samples.window.components.common.LabelSample;
import samples.window.components.common.OKButton;
import samples.window.components.common.StatusBarButton;
import window.components.ButtonBase;
import window.components.LabelBase;
import window.components.StatusBarBase;

public class FrameEx01Test {

	private FrameEx01 frame;

	@After
	public void tearDown() throws Exception {
		if (frame != null) {
			Edt.call(() -> { frame.dispose(); return null; });
		}
	}

	@Test
	public void labelsAndButtonsDriveTheStatusBar() throws Exception {
		Edt.call(() -> {
			frame = new FrameEx01();
			frame.pack();
			assertEquals("FrameEx01 ラベルとボタン", frame.getTitle());

			LabelBase title = (LabelBase) frame.getComponent("title");
			assertEquals(SwingConstants.CENTER, title.getHorizontalAlignment());
			assertEquals(SwingConstants.BOTTOM, title.getVerticalAlignment());
			assertEquals(ButtonBase.class, frame.getComponent("button").getClass());
			assertTrue(frame.getComponent("okButton") instanceof OKButton);
			StatusBarBase bar = (StatusBarBase) frame.getComponent("statusBar");
			// The status text is read from the bar's child at index 0, so these assertions assume
			// the bar keeps its label first.
			JLabel status = (JLabel) bar.getComponent(0);

			((StatusBarButton) frame.getComponent("statusButton")).doClick();
			assertEquals("ボタンが押されました", status.getText());

			LabelSample hover = (LabelSample) frame.getComponent("hoverLabel");
			hover.dispatchEvent(new MouseEvent(hover, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
			assertEquals("ラベルの上にマウスがあります", status.getText());
			// When the mouse leaves, the status resets to a single space, not to an empty string.
			hover.dispatchEvent(new MouseEvent(hover, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
			assertEquals(" ", status.getText());
			return null;
		});
	}
}
