/*
 * Tests HeaderReader, which picks a reader class for a data file from the file's first line. It
 * finds the reader classes in jars listed on the java.class.path property. Each test adds a jar
 * holding Header_2008_01 to that property and restores the property afterwards.
 */
package yks.common.file.header;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import yks.TestSupport;
import yks.common.file.header.readers.Header_2008_01;

/**
 * java.class.path 上の jar にある読み込みクラスでのヘッダ読み込み
 */
public class HeaderReaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String classPath;

	@Before
	public void putReaderJarOnClassPath() throws Exception {
		classPath = System.getProperty("java.class.path");
		File jar = TestSupport.jar(tmp.newFile("readers.jar"), Header_2008_01.class);
		// Only the system property is changed, not the running class loader. The lookup therefore
		// depends on HeaderReader reading java.class.path itself.
		System.setProperty("java.class.path", classPath + File.pathSeparator + jar.getPath());
	}

	@After
	public void restoreClassPath() {
		// The property is global to the JVM, so it is restored after every test, including failed
		// ones.
		System.setProperty("java.class.path", classPath);
	}

	@Test
	public void headerFileGivesItsReader() throws Exception {
		File data = tmp.newFile("data.txt");
		// The first line selects Header_2008_01. The next lines give "key : value" pairs, and then
		// one channel name per line, two here as "channels" says.
		Files.writeString(data.toPath(), "YKS-Header2008-01\nheader size : 512\nsampling : 1000\nchannels : 2\nsin\ncos\n");
		Header_2008_01 header = (Header_2008_01) new HeaderReader(data.getPath()).getHeaderClass();
		assertEquals(512, header.getFileHeader());
		assertEquals(1000, header.getSampling());
		assertEquals(2, header.getChannels());
		assertArrayEquals(new String[] {"sin", "cos"}, header.getChannelNames());
	}

	@Test
	public void otherFirstLineGivesNoReader() throws Exception {
		File data = tmp.newFile("data.txt");
		Files.writeString(data.toPath(), "YKS-Header2009-01\nheader size : 512\nsampling : 1000\nchannels : 2\n");
		// A first line that no reader class matches gives null, not an exception.
		assertNull(new HeaderReader(data.getPath()).getHeaderClass());
	}
}
