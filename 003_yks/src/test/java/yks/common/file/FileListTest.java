/*
 * Tests FileList, which builds a tree of a folder's files from Properties options. The options are
 * the accepted extensions and whether hidden files are listed. The tests check the console dump of
 * the tree, the count of top-level entries, and that a missing folder is refused.
 */
package yks.common.file;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import YKSException.file.FileExceptions;
import yks.common.list.ObjectNode;

/**
 * Each test works in a fresh TemporaryFolder, so the listed tree holds only the files the test
 * creates.
 */
public class FileListTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void listsAcceptedFilesBeforeSubFolders() throws Exception {
		File root = tmp.getRoot();
		File sub = tmp.newFolder("sub");
		new File(sub, "c.PDF").createNewFile();
		new File(sub, "d.txt").createNewFile();
		tmp.newFile("a.java");
		tmp.newFile("b.txt");

		Properties prop = new Properties();
		// Only PDF and java files are accepted, so b.txt and sub/d.txt are left out. The sub
		// folder stays because it still holds c.PDF.
		prop.put(FileList.keyAcceptExt, "PDF,java");
		FileList fileList = new FileList(root.getPath(), prop);
		fileList.makeList();

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// The dump goes to System.out, so output is captured in UTF-8 and the original stream is
		// restored in finally even if the dump throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			fileList.dump2Console();
		} finally {
			System.setOut(stdout);
		}
		String[] lines = out.toString("UTF-8").split("\\R");

		assertEquals(4, lines.length);
		// The root line shows the absolute path and the counts of its folders and accepted files.
		// Files come before subfolders, each level is indented by one tab, and a subfolder is
		// shown by its path relative to the root.
		assertEquals("[" + root.getAbsolutePath() + "] (dir:1, file:1)", lines[0]);
		assertEquals("\ta.java", lines[1]);
		assertEquals("\t[" + File.separator + "sub] (dir:0, file:1)", lines[2]);
		assertEquals("\t\tc.PDF", lines[3]);
	}

	/** 隠しファイルは hidden を指定したときだけ並ぶ */
	@Test
	public void hiddenFilesOnlyWhenAsked() throws Exception {
		tmp.newFile(".hidden.java");
		tmp.newFile("shown.java");
		Properties prop = new Properties();
		assertEquals(1, countFiles(prop));
		prop.put(FileList.keyHidden, "Yes");
		assertEquals(2, countFiles(prop));
	}

	private int countFiles(Properties prop) throws Exception {
		FileList fileList = new FileList(tmp.getRoot().getPath(), prop);
		fileList.makeList();
		int count = 0;
		// Only the root's direct children are counted, by walking the sibling chain from its first
		// child.
		for (ObjectNode node = fileList.getFileList().getFirstChild(); node != null; node = node.getNextSibling()) {
			count++;
		}
		return count;
	}

	@Test(expected = FileExceptions.class)
	public void missingFolderIsRefused() throws Exception {
		// The constructor itself throws FileExceptions for a path that does not exist, before
		// makeList is ever called.
		new FileList(new File(tmp.getRoot(), "nothing").getPath(), new Properties());
	}
}
