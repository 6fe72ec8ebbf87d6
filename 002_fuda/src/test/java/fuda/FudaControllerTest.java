/*
 * Drives the card designer through its on-screen parts and checks both the settings file and the
 * card images it draws. Each test first copies the settings file and the log4j file from the
 * repository root into the working directory, then opens FudaController, fills its fields from
 * maps keyed like the settings file, presses New to get a FudaView and reads that view's image.
 * Modal dialogs are opened with invokeLater and answered from the test thread by polling the EDT
 * for a showing JDialog, while edt, waitFor and answer keep every Swing call on that thread.
 */
package fuda;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Function;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.apache.log4j.LogManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import window.FrameEx;
import window.components.ComboBoxEvent;
import yks.common.render.ColorEx;

/**
 * 札デザイナを画面の部品から操作するテスト.
 * 作業ディレクトリは target/work (pom.xml): リポジトリのルートの設定ファイルをそこへ写してから動かす.
 */
public class FudaControllerTest {
	/** 設定ファイルのキーと、それを表示する部品の名前. */
	private static final String[][] FIELDS = {
		{"fudaString", "txtString"}, {"fontName", "cmbFontName"}, {"fontSize", "cmbFontSize"},
		{"isItalic", "cbxItalic"}, {"isBold", "cbxBold"}, {"fudaWidth", "txtWidth"}, {"fudaHeight", "txtHeight"},
		{"fgColor", "pnlFGColor"}, {"bgColor", "pnlBGColor"}, {"paddingTop", "txtPaddingTop"},
		{"paddingRight", "txtPaddingRight"}, {"paddingBottom", "txtPaddingBottom"}, {"paddingLeft", "txtPaddingLeft"},
		{"textAntiAlias", "cmbTextAntialias"}, {"textHorzAlign", "cmbHAlign"}, {"textVertAlign", "cmbVAlign"},
		{"isANKRotate", "cbxANKRotate"}, {"charSpace", "cmbCharSpace"}};
	/**
	 * Opaque black in the ARGB form that getRGB returns.
	 */
	private static final int BLACK = 0xFF000000;

	/**
	 * A fresh folder for each test, removed afterwards, which receives the saved templates and
	 * images.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void copySettings() throws Exception {
		// The originals are read from the parent of the basedir directory, which is the repository
		// root.
		File root = new File(System.getProperty("basedir"), "..");
		for (String path : new String[] {"logs/FudaProperty.xml", "Config/log4j.xml"}) {
			new File(path).getParentFile().mkdirs();
			// REPLACE_EXISTING resets the settings for each test, because several tests save over
			// them.
			Files.copy(new File(root, path).toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@After
	public void closeWindows() throws Exception {
		// Disposes every window, dialogs included, so that no frame or chooser carries over into
		// the next test.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	@Test
	public void startFillsEveryFieldFromTheSettingsFile() throws Exception {
		FudaController.main(new String[0]);
		// main may return before the frame is showing, so the test polls until a showing
		// FudaController exists.
		FudaController c = waitFor("FudaController", () -> Arrays.stream(Frame.getFrames())
				.filter(f -> f instanceof FudaController && f.isShowing()).map(f -> (FudaController) f).findFirst().orElse(null));
		// Every field must equal the file's value, written in the file's own format.
		assertEquals(settings(), fields(c));
		assertTrue(LogManager.getRootLogger().getAllAppenders().hasMoreElements());
		// フォントを選ぶと文字欄のフォントが変わる
		String font = edt(() -> {
			((ComboBoxEvent) c.getComponent("cmbFontName")).setSelectedItem("Monospaced");
			return ((JComponent) c.getComponent("txtString")).getFont().getName();
		});
		assertEquals("Monospaced", font);
	}

	@Test
	public void newShowsTheCardAndSavesTheSettings() throws Exception {
		FudaController c = open();
		Map<String, String> want = fields(c);
		put(want, "fudaString", "いろは", "fontName", "Dialog", "fontSize", "36", "isItalic", "true", "isBold", "true",
				"fudaWidth", "100", "fudaHeight", "300", "paddingTop", "12", "paddingRight", "14", "paddingBottom", "16",
				"paddingLeft", "18", "textAntiAlias", "0", "textVertAlign", "1", "isANKRotate", "true", "charSpace", "-2");
		fill(c, want);
		// click returns at once because the colour dialog is modal; answer then sets the colour
		// and presses the dialog's default button.
		for (String[] b : new String[][] {{"btnFGColor", "fgColor", "#C00000"}, {"btnBGColor", "bgColor", "#FFFFE0"}}) {
			click(c, b[0]);
			answer(JColorChooser.class, cc -> {
				cc.setColor(ColorEx.getColorExInstance(b[2]));
				SwingUtilities.getRootPane(cc).getDefaultButton().doClick();
				return null;
			});
			want.put(b[1], b[2]);
		}
		BufferedImage img = image(pressNew(c));
		assertEquals(100, img.getWidth());
		assertEquals(300, img.getHeight());
		assertEquals(0xFFFFFFE0, img.getRGB(0, 0));
		assertEquals(0xFFFFFFE0, img.getRGB(99, 299));
		Rectangle text = box(img, 0xFFC00000);
		// Padding of left 18, top 12, right 14 and bottom 16 on a 100x300 card leaves an area at x
		// 18, y 12 that is 68 wide and 272 high, and every red text pixel must lie inside it.
		assertTrue(text + "", new Rectangle(18, 12, 100 - 18 - 14, 300 - 12 - 16).contains(text));
		// 設定は保存され、次に開いた画面に出る
		assertEquals(want, fields(open()));
	}

	@Test
	public void spacingAlignmentRunsAndRotationPlaceTheText() throws Exception {
		FudaController c = open();
		Map<String, String> m = settings();
		put(m, "textAntiAlias", "0", "textVertAlign", "1", "fudaString", "春秋");
		Rectangle top = box(card(c, m), BLACK);
		// Changing only textVertAlign from 1 to 3 must move the text down without changing its
		// height.
		Rectangle bottom = box(card(c, m, "textVertAlign", "3"), BLACK);
		assertTrue(top + " / " + bottom, top.y < bottom.y && top.height == bottom.height);
		Rectangle even = box(card(c, m, "charSpace", "9999"), BLACK);
		// A charSpace of 9999 spreads the characters, so the box more than doubles in height while
		// its top stays in place.
		assertTrue(top + " / " + even, even.y == top.y && even.height > 2 * top.height);
		// \'…\' の間は横に並ぶ
		Rectangle vert = box(card(c, m, "fudaString", "WWWW"), BLACK);
		// The string literal is W\'WW\'W; the middle pair is set side by side, so the box is
		// shorter and wider than four stacked Ws.
		Rectangle run = box(card(c, m, "fudaString", "W\\'WW\\'W"), BLACK);
		assertTrue(vert + " / " + run, run.height < vert.height && run.width > vert.width);
		// 回転した半角文字も描かれる
		long plain = count(card(c, m), BLACK);
		// With an A added and drawn rotated, more black pixels must appear than for the
		// two-character text.
		long rotated = count(card(c, m, "fudaString", "春A秋", "isANKRotate", "true"), BLACK);
		assertTrue(plain + " / " + rotated, rotated > plain);
		// 横並びの後ろにある回転文字も描かれる
		long runRotated = count(card(c, m, "fudaString", "春\\'AB\\'秋A", "isANKRotate", "true"), BLACK);
		assertTrue(plain + " / " + runRotated, runRotated > plain);
	}

	@Test
	public void templateIsSavedFromTheCardAndReadBackOtherFilesAreRefused() throws Exception {
		Map<String, String> first = settings();
		FudaController c = open();
		Map<String, String> tpl = new TreeMap<>(first);
		put(tpl, "fudaString", "夏は夜", "fontName", "Monospaced", "fontSize", "20", "isItalic", "true", "isBold", "true",
				"fudaWidth", "90", "fudaHeight", "250", "fgColor", "#203040", "bgColor", "#F0E0D0", "paddingTop", "1",
				"paddingRight", "2", "paddingBottom", "3", "paddingLeft", "4", "textAntiAlias", "6", "textHorzAlign", "4",
				"textVertAlign", "3", "isANKRotate", "true", "charSpace", "9999");
		fill(c, tpl);
		// The template is saved from the new card's menu, so the card's own settings are what gets
		// written.
		menu(pressNew(c), "テンプレート保存");
		choose(new File(tmp.getRoot(), "tpl"));
		File file = new File(tmp.getRoot(), "tpl.xml");
		// The chooser was given tpl with no extension and the message names tpl.xml, so .xml is
		// appended.
		assertEquals(file + " に保存しました.", message());
		// The original values are restored first, so that reading the template back visibly
		// changes every field.
		fill(c, first);
		click(c, "btnReadTemp");
		choose(file);
		assertEquals(tpl, fields(c));
		// 版の違う設定ファイルや、設定ファイルでない XML は読まない
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.loadFromXML(in);
		}
		// A file that has another FudaVersion but is otherwise valid must be refused.
		p.setProperty("FudaVersion", "Fuda-0.2");
		p.setProperty("fudaString", "秋は夕暮れ");
		File other = tmp.newFile("other.xml");
		try (OutputStream out = new FileOutputStream(other)) {
			p.storeToXML(out, null);
		}
		File plain = tmp.newFile("plain.xml");
		Files.write(plain.toPath(), "<components/>".getBytes());
		for (File f : new File[] {other, plain}) {
			click(c, "btnReadTemp");
			choose(f);
			assertTrue(message().startsWith(f.getName() + "の読込み失敗"));
			// The message starts with the file name, and the fields keep the template's values.
			assertEquals(tpl, fields(c));
		}
	}

	@Test
	public void cardIsSavedAsPngAndDrawnOverABackgroundImage() throws Exception {
		FudaView v = pressNew(open());
		BufferedImage img = image(v);
		menu(v, "画像に保存");
		choose(new File(tmp.getRoot(), "card"));
		File png = new File(tmp.getRoot(), "card.png");
		assertEquals(png + " に保存しました.", message());
		// The saved PNG must match the drawn image pixel for pixel.
		assertArrayEquals(pixels(img), pixels(ImageIO.read(png)));

		BufferedImage back = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
		int[] blue = new int[img.getWidth() * img.getHeight()];
		Arrays.fill(blue, 0x3366CC);
		// Fills a background the size of the card with one blue, so any pixel of it can be
		// recognised.
		back.setRGB(0, 0, img.getWidth(), img.getHeight(), blue, 0, img.getWidth());
		File bg = new File(tmp.getRoot(), "bg.png");
		ImageIO.write(back, "png", bg);
		menu(v, "背景画像の読込み");
		choose(bg);
		// The image is read on the EDT after choose has flushed the events queued by the load.
		BufferedImage drawn = edt(() -> image(v));
		assertEquals(0xFF3366CC, drawn.getRGB(0, 0));
		assertTrue(count(drawn, BLACK) > 0);
		// The corner shows the loaded blue, and the drawn card contains no pure white pixel at
		// all.
		assertEquals(0, count(drawn, 0xFFFFFFFF));
	}

	// ---- 画面の操作 ----

	private static FudaController open() throws Exception {
		return edt(() -> {
			FudaController c = new FudaController();
			c.pack();
			c.setVisible(true);
			return c;
		});
	}

	/** 新規を押し、開いた札を返す. */
	private static FudaView pressNew(FudaController c) throws Exception {
		return edt(() -> {
			// The windows open before the click are remembered, so the new FudaView can be told
			// apart from older ones; the result is null if none appeared.
			List<Window> old = Arrays.asList(Window.getWindows());
			((AbstractButton) c.getComponent("btnNew")).doClick();
			return (FudaView) Arrays.stream(Window.getWindows())
					.filter(w -> w instanceof FudaView && !old.contains(w)).findFirst().orElse(null);
		});
	}

	/** 設定で札を作り、その画像を返す (札は閉じる). */
	private static BufferedImage card(FudaController c, Map<String, String> base, String... kv) throws Exception {
		// Works on a copy, so the caller's base map stays unchanged from call to call.
		Map<String, String> m = new TreeMap<>(base);
		put(m, kv);
		fill(c, m);
		FudaView v = pressNew(c);
		return edt(() -> {
			// The view is disposed first, and its panel's image is still read afterwards.
			v.dispose();
			return image(v);
		});
	}

	private static BufferedImage image(FudaView v) {
		return ((ViewPanel) v.getComponent(FudaView.CompName_ViewPanel)).getFudaImage();
	}

	/** ボタンを押す (モーダルダイアログが開くので待たない). */
	private static void click(FrameEx f, String name) {
		// Uses invokeLater because a modal dialog's nested event loop would block invokeAndWait
		// until the dialog closed.
		SwingUtilities.invokeLater(() -> ((AbstractButton) f.getComponent(name)).doClick());
	}

	/** 札をクリックして出るメニューの項目を選ぶ (待たない). */
	private static void menu(FudaView v, String text) throws Exception {
		JMenuItem item = edt(() -> {
			// A right click with popupTrigger set to true opens the card's popup menu, which then
			// becomes the first element of the selected path.
			v.dispatchEvent(new MouseEvent(v, MouseEvent.MOUSE_CLICKED, 0, 0, 20, 20, 1, true, MouseEvent.BUTTON3));
			JPopupMenu pm = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			return (JMenuItem) Arrays.stream(pm.getComponents())
					.filter(k -> k instanceof JMenuItem && text.equals(((JMenuItem) k).getText())).findFirst().get();
		});
		// The path is cleared before the click so that the popup closes, and both steps run later
		// because the item may open a modal dialog.
		SwingUtilities.invokeLater(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			item.doClick();
		});
	}

	/** 開いたファイル選択ダイアログでファイルを選ぶ. */
	private static void choose(File file) throws Exception {
		answer(JFileChooser.class, fc -> {
			fc.setSelectedFile(file);
			fc.approveSelection();
			return null;
		});
		// Running an empty job through edt waits until the events queued by approveSelection have
		// been handled.
		edt(() -> null);
	}

	/** 開いたメッセージを読んで閉じる. */
	private static String message() throws Exception {
		return answer(JOptionPane.class, op -> {
			op.setValue(JOptionPane.OK_OPTION);
			return String.valueOf(op.getMessage());
		});
	}

	/** 開いているダイアログのうち type の部品を持つものに act で答える. */
	@SuppressWarnings("unchecked")
	private static <T, R> R answer(Class<T> type, Function<T, R> act) throws Exception {
		// The result is wrapped in a one-element array so that a null from act still counts as
		// found, and [0] unwraps it.
		return (R) waitFor(type.getSimpleName(), () -> {
			for (Window w : Window.getWindows()) {
				// Only showing JDialogs are searched, so the main frames and closed dialogs are
				// skipped.
				T t = w instanceof JDialog && w.isShowing() ? find(w, type) : null;
				if (t != null) {
					return new Object[] {act.apply(t)};
				}
			}
			return null;
		})[0];
	}

	private static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			// The search is depth-first: a matching child wins over its own descendants, and the
			// first match in component order is returned.
			T t = type.isInstance(k) ? type.cast(k) : k instanceof Container ? find((Container) k, type) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	// ---- 欄と設定 ----

	/** 作業ディレクトリの設定ファイルを、キーと値で返す. */
	private static Map<String, String> settings() throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream("logs/FudaProperty.xml")) {
			p.loadFromXML(in);
		}
		Map<String, String> m = new TreeMap<>();
		p.stringPropertyNames().forEach(k -> m.put(k, p.getProperty(k)));
		// FudaVersion has no matching field, so it is left out of the comparison.
		m.remove("FudaVersion");
		return m;
	}

	/** 画面の欄の値を、設定ファイルと同じキーと書式で返す. */
	private static Map<String, String> fields(FudaController c) throws Exception {
		return edt(() -> {
			Map<String, String> m = new TreeMap<>();
			for (String[] f : FIELDS) {
				Object o = c.getComponent(f[1]);
				String v;
				if (o instanceof ComboBoxEvent) {
					ComboBoxEvent cmb = (ComboBoxEvent) o;
					// The font combo is compared by its item text, and the other combos by their
					// selected ID.
					v = "cmbFontName".equals(f[1]) ? (String) cmb.getSelectedItem() : "" + cmb.getSelectedID();
				} else if (o instanceof JCheckBox) {
					v = "" + ((JCheckBox) o).isSelected();
				} else if (o instanceof JPanel) {
					v = new ColorEx(((JPanel) o).getBackground()).toString();
				} else {
					JFormattedTextField t = (JFormattedTextField) o;
					// txtString is compared by its text, and the number fields by their value
					// turned into a string.
					v = "txtString".equals(f[1]) ? t.getText() : "" + t.getValue();
				}
				m.put(f[0], v);
			}
			return m;
		});
	}

	/** 欄に値を入れる (m に無いキーはそのまま). */
	private static void fill(FudaController c, Map<String, String> m) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (String[] f : FIELDS) {
				String v = m.get(f[0]);
				Object o = c.getComponent(f[1]);
				if (o instanceof ComboBoxEvent) {
					if ("cmbFontName".equals(f[1])) {
						((ComboBoxEvent) o).setSelectedItem(v);
					} else {
						((ComboBoxEvent) o).setSelectedIndexID(Long.parseLong(v));
					}
				} else if (o instanceof JCheckBox) {
					((JCheckBox) o).setSelected(Boolean.parseBoolean(v));
				} else if (o instanceof JPanel) {
					((JPanel) o).setBackground(ColorEx.getColorExInstance(v));
				} else if ("txtString".equals(f[1])) {
					((JFormattedTextField) o).setText(v);
				} else {
					((JFormattedTextField) o).setValue(Long.valueOf(v));
				}
			}
		});
	}

	private static void put(Map<String, String> m, String... kv) {
		// kv holds key and value pairs and i steps by two, so put(m, "a", "1") stores a=1.
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
	}

	// ---- 画像 ----

	private static int[] pixels(BufferedImage img) {
		// Returns the pixels row by row, with width entries in each row.
		return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
	}

	private static long count(BufferedImage img, int argb) {
		return Arrays.stream(pixels(img)).filter(p -> p == argb).count();
	}

	/** 色 argb の画素を囲む矩形 (無ければ null). */
	private static Rectangle box(BufferedImage img, int argb) {
		Rectangle r = null;
		int[] p = pixels(img);
		for (int i = 0; i < p.length; i++) {
			if (p[i] == argb) {
				// Index i maps to x = i % width and y = i / width; with width 100, i = 205 gives
				// (5, 2).
				Rectangle px = new Rectangle(i % img.getWidth(), i / img.getWidth(), 1, 1);
				// Each match is merged into the running union, so the result is the smallest
				// rectangle that covers every match.
				r = r == null ? px : r.union(px);
			}
		}
		return r;
	}

	// ---- EDT ----

	private static <T> T edt(Callable<T> task) throws Exception {
		FutureTask<T> f = new FutureTask<>(task);
		SwingUtilities.invokeAndWait(f);
		// Unlike Edt.call, this helper lets a failure surface wrapped in ExecutionException.
		return f.get();
	}

	/** probe が null 以外を返すまで待つ. */
	private static <T> T waitFor(String what, Callable<T> probe) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// probe runs on the EDT in each round, with a 20 ms pause between rounds and a 20-second
		// limit overall.
		for (T t; ; Thread.sleep(20)) {
			if ((t = edt(probe)) != null) {
				return t;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
		}
	}
}
