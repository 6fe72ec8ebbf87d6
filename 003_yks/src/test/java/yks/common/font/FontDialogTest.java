/*
 * UI test for FontDialog. It opens the dialog with a starting font, checks that the list, the size
 * combo box and the style check boxes show that font, and changes each control. It picks a colour
 * through the colour chooser and presses OK. The preview helper paints the preview panel into an
 * image, so the test can check that each change affects the drawn pixels.
 */
package yks.common.font;

import static org.junit.Assert.*;
import static yks.TestSupport.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import yks.common.render.ColorEx;

/**
 * フォント設定ダイアログ: 現在のフォントの表示、選び直し、色、OK
 */
public class FontDialogTest {

	@Test
	public void choicesMakeTheSelectedFontColourAndPreview() throws Exception {
		FontDialog dialog = onEdt(() -> {
			// The null is cast to Frame to choose that constructor. The dialog is packed before it
			// is shown, so the preview panel has a size to paint into.
			FontDialog d = new FontDialog((Frame) null, ColorEx.getDefaultColor(Color.BLUE));
			d.setCurrentFont(new Font("Serif", Font.ITALIC, 16));
			d.pack();
			return d;
		});
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		try {
			// Waiting for a non-null selected font ensures the dialog is up before its controls
			// are read.
			until(() -> dialog.getSelectedFont() != null);
			onEdt(() -> {
				JList<?> names = all(dialog, JList.class).get(0);
				JComboBox<?> sizes = all(dialog, JComboBox.class).get(0);
				// The check boxes are found in tree order. Italic 16 selects only the second box,
				// and ticking the first box adds BOLD, so box 0 is bold and box 1 is italic.
				List<JCheckBox> styles = all(dialog, JCheckBox.class);
				assertEquals("Serif", names.getSelectedValue());
				assertEquals("16", sizes.getSelectedItem());
				assertFalse(styles.get(0).isSelected());
				assertTrue(styles.get(1).isSelected());
				assertEquals(new Font("Serif", Font.ITALIC, 16), dialog.getSelectedFont());

				int[] before = preview(dialog);
				names.setSelectedValue("Monospaced", true);
				sizes.setSelectedItem("32");
				styles.get(0).setSelected(true);
				assertEquals(new Font("Monospaced", Font.BOLD | Font.ITALIC, 32), dialog.getSelectedFont());
				assertFalse(Arrays.equals(before, preview(dialog)));
				return null;
			});

			// The click is queued because the colour chooser it opens blocks until closed. find
			// then waits for that chooser to appear.
			SwingUtilities.invokeLater(button(dialog, "Color")::doClick);
			JColorChooser chooser = find(JColorChooser.class);
			onEdt(() -> {
				chooser.setColor(Color.RED);
				// The chooser's root-pane default button confirms the selection.
				chooser.getRootPane().getDefaultButton().doClick();
				return null;
			});
			until(() -> dialog.getFontColor().getRGB() == Color.RED.getRGB());
			// A TYPE_INT_RGB image reports alpha 0xFF for every pixel, so a painted red pixel
			// equals Color.RED.getRGB(), 0xFFFF0000.
			assertTrue(onEdt(() -> IntStream.of(preview(dialog)).anyMatch(rgb -> rgb == Color.RED.getRGB())));

			assertFalse(dialog.isOK());
			onEdt(() -> { button(dialog, "OK").doClick(); return null; });
			assertTrue(dialog.isOK());
			until(() -> !dialog.isShowing());
		} finally {
			onEdt(() -> { dialog.dispose(); return null; });
		}
	}

	private static AbstractButton button(FontDialog dialog, String text) {
		// The first button whose text matches exactly is returned. If there is none, get throws
		// NoSuchElementException.
		return all(dialog, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	/** プレビューを描いた画素 */
	private static int[] preview(FontDialog dialog) {
		JPanel panel = all(dialog, JPanel.class).stream()
				.filter(p -> p.getClass().getSimpleName().equals("PreviewPanel")).findFirst().get();
		// The image is sized to the panel, so the panel must already be laid out with a non-zero
		// size. The pixels are returned row by row, with the image width as the scan size.
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.createGraphics();
		panel.paint(g);
		g.dispose();
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}
}
