/*
 * Opens StartFrame on the event dispatch thread and uses its buttons to open, hide and close
 * sub-frames, checking which frames are visible after each step. tearDown disposes every frame the
 * JVM still lists, including the sub-frames the buttons created.
 */
package samples.window.subFrame;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import samples.window.Edt;
import window.FrameEx;
import window.components.ButtonFrameOpen;
import window.components.WindowCloseButton;
import window.components.WindowHideButton;

public class StartFrameTest {

	@After
	public void tearDown() throws Exception {
		Edt.call(() -> {
			for (Frame frame : Frame.getFrames()) {
				frame.dispose();
			}
			return null;
		});
	}

	/** 表示中の指定クラスのフレーム */
	private static List<Frame> shown(Class<?> cls) {
		List<Frame> list = new ArrayList<Frame>();
		for (Frame frame : Frame.getFrames()) {
			// The exact class match leaves out subclasses, and isVisible drops hidden or disposed
			// frames that getFrames still returns.
			if (frame.getClass() == cls && frame.isVisible()) {
				list.add(frame);
			}
		}
		return list;
	}

	@Test
	public void buttonsOpenHideAndCloseSubFrames() throws Exception {
		Edt.call(() -> {
			StartFrame start = new StartFrame();
			start.pack();
			assertEquals("StartFrame サブフレーム", start.getTitle());
			ButtonFrameOpen open11 = (ButtonFrameOpen) start.getComponent("openSub11");
			ButtonFrameOpen open21 = (ButtonFrameOpen) start.getComponent("openSub21");

			// モーダレス : 隠すボタンで非表示になる
			open21.doClick();
			assertEquals(1, shown(SubFrame21.class).size());
			FrameEx sub21 = (FrameEx) shown(SubFrame21.class).get(0);
			assertEquals("SubFrame21 モーダレス", sub21.getTitle());
			((WindowHideButton) sub21.getComponent("hide")).doClick();
			assertFalse(sub21.isVisible());

			// モーダル : 開いている間は二つ目を開かない
			open11.doClick();
			open11.doClick();
			// A second click while the modal frame is open does not open another one.
			assertEquals(1, shown(SubFrame11.class).size());
			Frame sub11 = shown(SubFrame11.class).get(0);
			assertEquals("SubFrame11 モーダル", sub11.getTitle());

			// ウィンドウを閉じた後はまた開ける
			sub11.dispatchEvent(new WindowEvent(sub11, WindowEvent.WINDOW_CLOSING));
			// Dispatching WINDOW_CLOSING leaves the modal frame no longer displayable, so it was
			// disposed and not just hidden.
			assertFalse(sub11.isDisplayable());
			open11.doClick();
			assertEquals(1, shown(SubFrame11.class).size());
			// Afterwards a new instance opens, rather than the old one reappearing.
			assertNotSame(sub11, shown(SubFrame11.class).get(0));

			((WindowCloseButton) start.getComponent("close")).doClick();
			// The close button disposes the start frame itself.
			assertFalse(start.isDisplayable());
			return null;
		});
	}
}
