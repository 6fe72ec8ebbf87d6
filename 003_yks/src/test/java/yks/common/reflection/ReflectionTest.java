/*
 * Builds a jar of a few known classes in a temporary folder and points Reflection at that folder.
 * It checks that a class in the jar loads by name and that a class left out gives null. It also
 * checks that scanning for subtypes returns each matching class mapped to an instance of it.
 */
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

	/** 基底の型と、名前がその名前を含む実装 */
	public interface Part {
	}

	public static class PartImpl implements Part {
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findsClassesAndSubclassesInJarsOfAFolder() throws Exception {
		// Loader is not put in the jar, so loading it by name later returns null.
		TestSupport.jar(tmp.newFile("lib.jar"), FileUtilities.class, FilenameFilterImages.class, Header_2008_01.class,
				Part.class, PartImpl.class);
		Reflection reflection = new Reflection(new String[] {tmp.getRoot().getPath()});

		assertEquals(FileUtilities.class.getName(), reflection.loadClass("yks.common.file.FileUtilities").getName());
		assertNull(reflection.loadClass("yks.common.file.Loader"));

		@SuppressWarnings("rawtypes")
		HashMap<Class, Object> found = reflection.loadExtendsClass(FileFilter.class);
		assertEquals(Collections.singleton(FilenameFilterImages.class), found.keySet());
		assertTrue(found.get(FilenameFilterImages.class) instanceof FilenameFilterImages);
		// Implementations of an interface are found the same way, so only PartImpl is returned.
		assertEquals(Collections.singleton(PartImpl.class), reflection.loadExtendsClass(Part.class).keySet());
	}
}
