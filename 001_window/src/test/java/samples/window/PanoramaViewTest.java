/*
 * Drives PanoramaView by hand after its first timer tick, and after every scroll checks that the
 * 100 columns shown continue the 400-column source from the expected column, wrapping at both
 * ends.
 */
package samples.window;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import window.components.ButtonEvent;
import window.components.ImagePanel;

/**
 * PanoramaView : 100x100 の窓がパノラマ上を動き、両端で折り返す<br>
 * テスト用の images/panorama.png (400x100) は列ごとに色が違い、RGB の下位16ビットが列番号
 */
public class PanoramaViewTest {

	private static final int SRC_WID = 400;
	private static final int STEP = 30;

	private PanoramaView frame;
	private ImagePanel view;

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	// 表示中の100列が、ソースの x 列から (折り返して) 続いていること
	private void assertViewAt(int x) {
		BufferedImage img = view.getImage();
		for (int col = 0; col < 100; col++) {
			// The low 16 bits of each pixel hold its source column, so view column c must show (x
			// + c) % 400; with x = 390, column 15 shows 5.
			assertEquals("view col " + col, (x + col) % SRC_WID, img.getRGB(col, 50) & 0xFFFF);
		}
	}

	private void click(String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> ((ButtonEvent)frame.getComponent(name)).doClick());
	}

	@Test
	public void scrollsBothWaysAndWrapsAtEdges() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new PanoramaView(STEP, 3600000L);
			frame.pack();
			frame.setVisible(true);
			view = (ImagePanel)frame.getComponent("view");
		});

		// windowOpened で始まったタイマーの最初の一回を待ち、以降は手で進める
		long limit = System.currentTimeMillis() + 10000;
		while (view.getImage() == null) {
			assertTrue("timer did not tick", System.currentTimeMillis() < limit);
			Thread.sleep(10);
		}
		frame.windowClosing(null);
		// The first tick has already moved the window one STEP from column 0.
		int x = STEP;
		assertViewAt(x);

		// 左へ (初期方向) : 右端を越えて先頭に戻る
		for (int tick = 0; tick < 15; tick++) {
			frame.doScroll();
			// Fifteen steps of 30 starting from 30 pass 400 on the 13th step, where 420 wraps to
			// 20.
			x = (x + STEP) % SRC_WID;
			assertViewAt(x);
		}

		// 右へ : 左端を越えて末尾に戻る
		click("rightMoveButton");
		for (int tick = 0; tick < 15; tick++) {
			frame.doScroll();
			// Adding SRC_WID before taking % keeps x non-negative, because Java's % keeps the sign
			// of the dividend; from 20, one step gives 390.
			x = (x - STEP + SRC_WID) % SRC_WID;
			assertViewAt(x);
		}

		click("leftMoveButton");
		frame.doScroll();
		assertViewAt(x + STEP);
	}
}
