/*
 * Splits "key:value" argument text into a map and reads typed values from Properties. Each typed
 * read must return the value, a given default, or an exception whose message starts with the
 * caller's text.
 */
package yks.common.properties;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

import yks.common.parameter.ParameterAnalysis;

/**
 * 「key:val」形式の引数の解析とプロパティーの型付き読み込み
 */
public class ParametersTest {

	@Test
	public void keyValuePairsSplitOnSlashAndFirstColon() {
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("size", "3");
		expected.put("time", "12:30:00");
		expected.put("name", "a b");
		// The text is split on "/", and each piece is split at its first colon only, so "time"
		// keeps "12:30:00". Keys and values are trimmed, and "junk" has no colon, so it is
		// dropped.
		assertEquals(expected, new ParameterAnalysis(" size : 3 /time:12:30:00/junk/name:a b").getParameters());
		// The array form gives the same map as one string in which "name:a" and "b" are joined by
		// a space, giving the value "a b".
		assertEquals(expected, new ParameterAnalysis(new String[] {"size:3/time:12:30:00/name:a", "b"}).getParameters());
	}

	@Test
	public void typedReadsGiveValuesDefaultsAndMessages() throws Exception {
		Properties prop = new Properties();
		prop.setProperty("long", "12345678901");
		prop.setProperty("int", "-5");
		prop.setProperty("bool", "TRUE");
		prop.setProperty("charset", "UTF-8");
		prop.setProperty("text", "札");
		// Byte lists accept decimal, 0x-prefixed hexadecimal and negative values.
		prop.setProperty("bytes", "1, 0x7f, -2");
		prop.setProperty("bad", "x");

		assertEquals(12345678901L, PropertiesRead.getLongProperty(prop, "long", "long?"));
		assertEquals(-5, PropertiesRead.getIntProperty(prop, "int", "int?"));
		// With a default, unreadable text such as "x" returns 9 instead of throwing.
		assertEquals(-5, PropertiesRead.getIntProperty(prop, "int", "int?", 9));
		assertEquals(9, PropertiesRead.getIntProperty(prop, "bad", "int?", 9));
		// "TRUE" reads as true, and a missing key reads as false.
		assertTrue(PropertiesRead.getBooleanProperty(prop, "bool"));
		assertFalse(PropertiesRead.getBooleanProperty(prop, "none"));
		assertEquals(StandardCharsets.UTF_8, PropertiesRead.getCharsetProperty(prop, "charset", "cs?"));
		assertEquals("札", PropertiesRead.getString1Property(prop, "text", "text?"));
		assertArrayEquals(new byte[] {1, 0x7f, -2}, PropertiesRead.getByteDimensionProperty(prop, "bytes", "bytes?"));

		// 読めないときは emsg で始まるメッセージの例外
		String[] keys = {"bad", "none"};
		for (String key : keys) {
			// For both unreadable text and a missing key, the message is emsg followed by "(".
			assertTrue(assertThrows(NumberFormatException.class, () -> PropertiesRead.getLongProperty(prop, key, "long?")).getMessage().startsWith("long?("));
			assertTrue(assertThrows(NumberFormatException.class, () -> PropertiesRead.getIntProperty(prop, key, "int?")).getMessage().startsWith("int?("));
			assertTrue(assertThrows(Exception.class, () -> PropertiesRead.getCharsetProperty(prop, key, "cs?")).getMessage().startsWith("cs?("));
			assertTrue(assertThrows(Exception.class, () -> PropertiesRead.getByteDimensionProperty(prop, key, "bytes?")).getMessage().startsWith("bytes?("));
		}
		prop.setProperty("empty", "");
		// An empty string throws, and its message wraps an Exception whose own message is emsg.
		assertEquals("text?(java.lang.Exception: text?)",
				assertThrows(Exception.class, () -> PropertiesRead.getString1Property(prop, "empty", "text?")).getMessage());
		assertTrue(assertThrows(Exception.class, () -> PropertiesRead.getString1Property(prop, "none", "text?")).getMessage().startsWith("text?("));
	}
}
