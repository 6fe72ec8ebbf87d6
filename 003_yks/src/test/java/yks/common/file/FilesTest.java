/*
 * Tests FileUtilities' extension helpers, the FileChooser open and save dialogs, and the image
 * file filter. The choose helper drives a real JFileChooser: it opens the dialog on a queued task,
 * selects a file in the temporary folder, and answers any confirmation with a given option.
 */
package yks.common.file;

import static org.junit.Assert.*;
import static yks.TestSupport.*;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 拡張子の扱い、ファイル選択ダイアログ、画像ファイルのフィルタ
 */
public class FilesTest {

	private static final String[] EXTS = {"txt", "csv"};

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void extensionIsReadAndAppendedWhenNotAllowed() {
		assertEquals("TXT", FileUtilities.getFileExtension(new File("a.b.TXT")));
		assertNull(FileUtilities.getFileExtension(new File("noext")));
		// A name whose only dot is its first character counts as having no extension.
		assertNull(FileUtilities.getFileExtension(new File(".hidden")));

		File file = new File("/d/a.CSV");
		assertSame(file, FileUtilities.checkFileExtension(file, EXTS));
		// A name that does not end in an allowed extension gets the first one, "txt", appended.
		// "a.doc" therefore becomes "a.doc.txt" instead of having its extension replaced. "a.CSV"
		// is returned as the same object, so the match ignores case.
		assertEquals(new File("/d/a.txt"), FileUtilities.checkFileExtension(new File("/d/a"), EXTS));
		assertEquals(new File("/d/a.doc.txt"), FileUtilities.checkFileExtension(new File("/d/a.doc"), EXTS));
	}

	@Test
	public void dialogsReturnTheChosenFileWithExtension() throws Exception {
		assertEquals(new File(tmp.getRoot(), "out.txt"), choose(false, "out", null));
		// Typing "in" without an extension still resolves to the existing in.txt.
		assertEquals(tmp.newFile("in.txt"), choose(true, "in", null));
	}

	/** 無いファイルを開く、在るファイルに上書きしない: どちらも確認の後 null */
	@Test
	public void missingOpenAndRefusedOverwriteGiveNull() throws Exception {
		assertNull(choose(true, "none", JOptionPane.OK_OPTION));
		tmp.newFile("old.txt");
		assertNull(choose(false, "old", JOptionPane.NO_OPTION));
		assertEquals(new File(tmp.getRoot(), "old.txt"), choose(false, "old", JOptionPane.YES_OPTION));
	}

	@Test
	public void imageFilterTakesFoldersAndImagesOnly() throws Exception {
		FilenameFilterImages filter = new FilenameFilterImages();
		// A folder is accepted whatever its name, even one ending in ".txt". For files, the last
		// extension decides, in any case.
		assertTrue(filter.accept(tmp.newFolder("folder.txt")));
		assertTrue(filter.accept(new File("a.PNG")));
		assertTrue(filter.accept(new File("b.x.jpg")));
		assertFalse(filter.accept(new File("c.txt")));
		assertFalse(filter.accept(new File(tmp.getRoot(), "...")));
	}

	/** ダイアログで tmp の name を選び、続く確認には answer で答える */
	private File choose(boolean open, String name, Integer answer) throws Exception {
		FileChooser chooser = onEdt(() -> new FileChooser());
		FutureTask<File> shown = new FutureTask<File>(
				() -> open ? chooser.showOpenDialog(null, EXTS) : chooser.showSaveDialog(null, EXTS));
		SwingUtilities.invokeLater(shown);
		JFileChooser dialog = find(JFileChooser.class);
		onEdt(() -> { dialog.setSelectedFile(new File(tmp.getRoot(), name)); dialog.approveSelection(); return null; });
		if (answer != null) {
			JOptionPane pane = find(JOptionPane.class);
			// The answer is given by setting the option pane's value, which closes the
			// confirmation with that choice.
			onEdt(() -> { pane.setValue(answer); return null; });
		}
		// The wait is bounded, so a dialog that never returns fails the test after 10 seconds.
		return shown.get(10, TimeUnit.SECONDS);
	}
}
