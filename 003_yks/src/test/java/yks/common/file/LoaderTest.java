/*
 * Tests Loader and TextFileSave. Loader reads an XML properties file, a DOM document from the
 * classpath, and a log4j XML configuration. TextFileSave writes lines in a default or a named
 * encoding.
 */
package yks.common.file;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 設定ファイルの読み込み (Loader) とテキストファイルの書き出し (TextFileSave)
 */
public class LoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void propertiesXmlGivesItsValuesElseNull() throws Exception {
		File file = tmp.newFile("prop.xml");
		Properties prop = new Properties();
		prop.setProperty("title_bar", "札");
		try (OutputStream out = new FileOutputStream(file)) {
			prop.storeToXML(out, null);
		}
		assertEquals("札", Loader.loadXMLProperty(file.getPath()).getProperty("title_bar"));
		// A missing file gives null, and so does a file that is not in the XML properties format.
		assertNull(Loader.loadXMLProperty(new File(tmp.getRoot(), "none.xml").getPath()));
		// The same file is overwritten with plain "key=value" text, which the XML loader does not
		// accept.
		Files.writeString(file.toPath(), "title_bar=札");
		assertNull(Loader.loadXMLProperty(file.getPath()));
	}

	@Test
	public void documentFileGivesRootFromClasspath() {
		// The path is a classpath resource name, and the returned value is the document's root
		// element.
		assertEquals("fonts", Loader.loadDocumentFile("yks/fonts.xml").getTagName());
		assertNull(Loader.loadDocumentFile("yks/none.xml"));
	}

	@Test
	public void log4jXmlIsApplied() throws Exception {
		// loadLog4jXML takes a file path, so the test resource URL is turned into one. That
		// configuration is expected to set logger yks.test to ERROR.
		Loader.loadLog4jXML(new File(getClass().getResource("/yks/log4j.xml").toURI()).getPath());
		assertEquals(Level.ERROR, Logger.getLogger("yks.test").getLevel());
	}

	@Test
	public void textFileSaveWritesLinesInTheEncoding() throws Exception {
		File file = tmp.newFile("out.txt");
		TextFileSave save = new TextFileSave(file.getPath());
		save.println("札1");
		save.doClose();
		// With no encoding given, the text is written in MS932, and println ends each line with
		// the platform line separator.
		assertArrayEquals(("札1" + System.lineSeparator()).getBytes("MS932"), Files.readAllBytes(file.toPath()));

		// A new TextFileSave on the same path replaces the earlier content, so only the two UTF-8
		// lines remain.
		save = new TextFileSave(file.getPath(), "UTF-8");
		save.println("札1");
		save.println("札2");
		save.doClose();
		assertEquals("札1\n札2\n".replace("\n", System.lineSeparator()), Files.readString(file.toPath()));
	}
}
