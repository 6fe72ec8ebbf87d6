package yks.common.reflection;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.HashMap;

import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import yks.TestSupport;
import yks.common.file.FileUtilities;
import yks.common.file.FilenameFilterImages;
import yks.common.file.header.readers.Header_2008_01;

/**
 * フォルダ内の jar からのクラスの読み込み
 */
public class ReflectionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findsClassesAndSubclassesInJarsOfAFolder() throws Exception {
		TestSupport.jar(tmp.newFile("lib.jar"), FileUtilities.class, FilenameFilterImages.class, Header_2008_01.class);
		Reflection reflection = new Reflection(new String[] {tmp.getRoot().getPath()});

		assertEquals(FileUtilities.class.getName(), reflection.loadClass("yks.common.file.FileUtilities").getName());
		assertNull(reflection.loadClass("yks.common.file.Loader"));

		@SuppressWarnings("rawtypes")
		HashMap<Class, Object> found = reflection.loadExtendsClass(FileFilter.class);
		assertEquals(Collections.singleton(FilenameFilterImages.class), found.keySet());
		assertTrue(found.get(FilenameFilterImages.class) instanceof FilenameFilterImages);
	}
}
