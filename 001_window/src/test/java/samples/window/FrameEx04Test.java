/*
 * Tests FrameEx04's containers and its ImageView part, and how resize notices reach listeners. The
 * layout checks run on the event dispatch thread through Edt, and ImageView is painted into
 * off-screen images so its pixels can be read. The two resize tests really show their frames and
 * then poll from the test thread, because the events arrive later on the EDT; one of them captures
 * PanelBase log messages through a log4j appender attached only for that test.
 */
package samples.window;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLayeredPane;
import javax.swing.JSplitPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Test;

import window.FrameEx;
import window.FrameProperties;
import window.components.ImageView;
import window.components.LayeredPaneBase;
import window.components.PanelBase;
import window.components.ScrollPaneBase;
import window.components.SplitPaneBase;
import window.components.TabbedPaneBase;
import window.components.ViewportBase;

public class FrameEx04Test {

	private FrameEx frame;

	/** 知らない型のコンテナを含む設定から作るフレーム */
	public static class UnknownContainer extends FrameEx {
		private static final long serialVersionUID = 1L;

		@Override
		protected String getPropertyFileName() {
			// Points the frame at a settings file that contains a container type the builder does
			// not know.
			return "samples/window/UnknownContainer";
		}
	}

	private final Logger panelLog = Logger.getLogger(PanelBase.class.getName());

	/**
	 * A Vector is used because log4j appends on the thread that logs, while waitFor reads on the
	 * test thread.
	 */
	private final List<String> panelMessages = new Vector<String>();

	/**
	 * Records each rendered message; requiresLayout returns false, so log4j delivers events
	 * without a layout attached.
	 */
	private final AppenderSkeleton capture = new AppenderSkeleton() {
		@Override
		protected void append(LoggingEvent evt) {
			panelMessages.add(evt.getRenderedMessage());
		}

		@Override
		public boolean requiresLayout() {
			return false;
		}

		@Override
		public void close() {
		}
	};

	@After
	public void tearDown() throws Exception {
		panelLog.removeAppender(capture);
		// Setting the level back to null lets the logger inherit its parent's level again in later
		// tests.
		panelLog.setLevel(null);
		if (frame != null) {
			Edt.call(() -> { frame.dispose(); return null; });
		}
	}

	@Test
	public void containersHoldTheirParts() throws Exception {
		Edt.call(() -> {
			frame = new FrameEx04();
			frame.pack();
			assertEquals("FrameEx04 コンテナ", frame.getTitle());

			assertEquals(3, ((TabbedPaneBase) frame.getComponent("borders")).getTabCount());
			// Several parts share the name tab; indexes 0 to 2 are the panels with the line,
			// etched and bevel borders.
			Object[] tabs = frame.getComponentList("tab");
			assertEquals(3, tabs.length);
			PanelBase line = (PanelBase) tabs[0];
			assertEquals(Color.RED, ((LineBorder) line.getBorder()).getLineColor());
			assertTrue(line.getLayout() instanceof GridLayout);
			assertTrue(((PanelBase) tabs[1]).getBorder() instanceof EtchedBorder);
			assertTrue(((PanelBase) tabs[1]).getLayout() instanceof FlowLayout);
			assertTrue(((PanelBase) tabs[2]).getBorder() instanceof BevelBorder);
			assertTrue(((PanelBase) tabs[2]).getLayout() instanceof BoxLayout);

			SplitPaneBase split = (SplitPaneBase) frame.getComponent("split");
			ScrollPaneBase scroll = (ScrollPaneBase) frame.getComponent("imageScroll");
			LayeredPaneBase overlap = (LayeredPaneBase) frame.getComponent("overlap");
			assertEquals(JSplitPane.HORIZONTAL_SPLIT, split.getOrientation());
			assertSame(scroll, split.getLeftComponent());
			assertSame(overlap, split.getRightComponent());
			assertSame(frame.getComponent("imageView"), scroll.getViewport().getView());

			Object[] layers = frame.getComponentList("layer");
			// The first layer part sits on DEFAULT_LAYER and the second on PALETTE_LAYER, which is
			// drawn above it.
			assertEquals(JLayeredPane.DEFAULT_LAYER.intValue(), overlap.getLayer((Component) layers[0]));
			assertEquals(JLayeredPane.PALETTE_LAYER.intValue(), overlap.getLayer((Component) layers[1]));

			assertTrue(frame.getComponent("viewport") instanceof ViewportBase);
			return null;
		});
	}

	/** 作れないコンテナは配下ごと飛ばし、続く部品は作る */
	@Test
	public void unknownContainerIsSkipped() throws Exception {
		Edt.call(() -> {
			frame = new UnknownContainer();
			assertNull(frame.getComponent("inside"));
			assertNotNull(frame.getComponent("after"));
			return null;
		});
	}

	@Test
	public void imageViewPaintsAndDragsItsImage() throws Exception {
		Edt.call(() -> {
			frame = new FrameEx04();
			frame.pack();
			ImageView view = (ImageView) frame.getComponent("imageView");
			// 白地の (40,20) に 10x10 の黒い四角
			BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
			Graphics2D g2 = img.createGraphics();
			g2.setColor(Color.WHITE);
			g2.fillRect(0, 0, 400, 300);
			g2.setColor(Color.BLACK);
			g2.fillRect(40, 20, 10, 10);

			// ズーム表示 : ビューポートの大きさに縮めて描く
			view.setViewImage(img);
			// The sizes come from the parent viewport, because in zoom mode the image is drawn
			// scaled to fit it.
			int vw = view.getParent().getWidth();
			int vh = view.getParent().getHeight();
			BufferedImage shot = paint(view);
			assertEquals(Color.WHITE.getRGB(), shot.getRGB(1, 1));
			// The square's centre (45,25) in the 400x300 image is scaled to the viewport; for a
			// 200x150 viewport it lands at (22,12).
			assertEquals(Color.BLACK.getRGB(), shot.getRGB(45 * vw / 400, 25 * vh / 300));

			// 移動表示 : ドラッグした分だけ画像がずれ、リスナーに移動量が届く
			List<Point> moves = new Vector<Point>();
			view.addContentsMoveListener(evt -> moves.add(evt.getOffsetPosition()));
			view.setMoveMode(100);
			// Before any drag the image is drawn with no offset, so (5,5) is still white
			// background.
			assertEquals(Color.WHITE.getRGB(), paint(view).getRGB(5, 5));
			view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
					100, 100, 1, false, MouseEvent.BUTTON1));
			view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK,
					60, 80, 1, false, MouseEvent.NOBUTTON));
			assertEquals(1, moves.size());
			// Pressing at (100,100) and dragging to (60,80) gives an offset of (-40,-20); the
			// square at x 40..49, y 20..29 moves to 0..9, 0..9 and covers (5,5).
			assertEquals(new Point(-40, -20), moves.get(0));
			assertEquals(Color.BLACK.getRGB(), paint(view).getRGB(5, 5));

			// 移動モードでの右クリックは移動用の画像を消さない
			view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, 0, 0,
					60, 80, 1, false, MouseEvent.BUTTON3));
			assertEquals(Color.BLACK.getRGB(), paint(view).getRGB(5, 5));

			// 画像が無ければ、移動モードにはならずに描ける
			view.removeImage();
			paint(view);
			view.setMoveMode(100);
			paint(view);
			return null;
		});
	}

	/**
	 * Calls paintComponent directly on a 200x150 off-screen image, so pixels can be checked
	 * without the frame on screen; anything drawn beyond that size is clipped.
	 */
	private static BufferedImage paint(ImageView view) {
		BufferedImage shot = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = shot.createGraphics();
		view.paintComponent(g);
		g.dispose();
		return shot;
	}

	/** FrameProperties から作ったフレームにも、リサイズのリスナーを登録できる */
	@Test
	public void frameFromPropertiesTellsItsResizeListeners() throws Exception {
		// A Vector is used because the listener adds on the event dispatch thread while this
		// thread polls.
		List<Object> resized = new Vector<Object>();
		Edt.call(() -> {
			frame = new FrameEx(new FrameProperties());
			frame.addWindowResizedListener(evt -> resized.add(evt.getSource()));
			frame.setSize(200, 100);
			frame.setVisible(true);
			return null;
		});
		// The resize event arrives after setVisible returns, so the test thread polls for up to
		// ten seconds instead of waiting on the EDT.
		long end = System.currentTimeMillis() + 10000;
		while (resized.isEmpty()) {
			assertTrue("no resize event", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		assertSame(frame, resized.get(0));
	}

	@Test
	public void resizingTheFrameReachesTheCatchingPanel() throws Exception {
		panelLog.setLevel(Level.DEBUG);
		// The level and the appender are set before the frame is built, so messages from the first
		// showing are recorded too.
		panelLog.addAppender(capture);
		Edt.call(() -> {
			frame = new FrameEx04();
			frame.pack();
			frame.setVisible(true);
			return null;
		});
		waitFor("resizePanel : resized");
		// The first message comes from showing the frame; clearing the list means the second wait
		// proves that the setSize call produced a message of its own.
		panelMessages.clear();
		Edt.call(() -> {
			frame.setSize(frame.getWidth() + 40, frame.getHeight() + 30);
			return null;
		});
		waitFor("resizePanel : resized");
	}

	/**
	 * Polls every 20 ms for one exact message and fails after ten seconds.
	 */
	private void waitFor(String message) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!panelMessages.contains(message)) {
			assertTrue("no log : " + message, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
