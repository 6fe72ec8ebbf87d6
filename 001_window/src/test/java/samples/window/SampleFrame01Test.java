/*
 * Builds SampleFrame01 from its settings file and checks the title, the close operation, the
 * Nimbus look-and-feel, the size, the centred position and the single message label. tearDown
 * restores the look-and-feel that was in force when the test object was created, because the frame
 * changes it for the whole application.
 */
package samples.window;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import window.components.LabelBase;

public class SampleFrame01Test {

	/**
	 * 求められた位置を記録する SampleFrame01<br>
	 * (X サーバにウィンドウマネージャが無いと、JVM 最初のウィンドウの位置が
	 * ツールキットに 0,0 へ戻されることがあるため、フレームが求めた位置を見る)
	 */
	public static class Located extends SampleFrame01 {
		private static final long serialVersionUID = 1L;
		/**
		 * The last position passed to setLocation; it stays null until the first call.
		 */
		Point requested;

		@Override
		protected String getPropertyFileName() {
			return "samples/window/SampleFrame01";
		}

		@Override
		public void setLocation(int x, int y) {
			// The point is recorded before super is called, so the requested position is kept even
			// if the toolkit later moves the window.
			requested = new Point(x, y);
			super.setLocation(x, y);
		}
	}

	private Located frame;

	private LookAndFeel before = UIManager.getLookAndFeel();

	@After
	public void tearDown() throws Exception {
		Edt.call(() -> {
			if (frame != null) {
				frame.dispose();
			}
			UIManager.setLookAndFeel(before);
			return null;
		});
	}

	@Test
	public void frameSettingsComeFromItsFile() throws Exception {
		Edt.call(() -> {
			frame = new Located();
			frame.pack();
			assertEquals("SampleFrame01 フレームの設定", frame.getTitle());
			assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
			assertEquals("javax.swing.plaf.nimbus.NimbusLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
			assertEquals(new Dimension(400, 200), frame.getSize());
			Point center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
			// A 400x200 frame centred on the point (cx, cy) has its corner at (cx - 200, cy -
			// 100).
			assertEquals(new Point(center.x - 200, center.y - 100), frame.requested);
			assertEquals(1, frame.getContentPane().getComponentCount());
			assertTrue(frame.getComponent("message") instanceof LabelBase);
			return null;
		});
	}
}
