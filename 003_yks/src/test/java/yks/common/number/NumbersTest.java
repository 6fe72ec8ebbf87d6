/*
 * Covers converting strings to Dimension, Color and millimetre or point values, and parsing
 * numbers from strings and objects. It checks which bad inputs give null and which throw, and how
 * NumericCheck sorts text into integer, decimal or non-numeric.
 */
package yks.common.number;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;

import org.junit.Test;

/**
 * 文字列から数値・大きさ・色への変換と数値の判定
 */
public class NumbersTest {

	@Test
	public void convertsSizeColourAndPoints() {
		// Spaces around each part are trimmed. A single value, a non-number or null gives null
		// instead of an exception.
		assertEquals(new Dimension(3, 4), NumberConvert.convert2Dimension(" 3 , 4 "));
		assertNull(NumberConvert.convert2Dimension("3"));
		assertNull(NumberConvert.convert2Dimension("3,x"));
		assertNull(NumberConvert.convert2Dimension(null));

		// Both "#" and "0x" prefixes are read as hexadecimal RGB, but a colour name is not
		// recognised.
		assertEquals(new Color(0xFF8000), NumberConvert.convert2Color("#FF8000"));
		assertEquals(new Color(0x10), NumberConvert.convert2Color("0x10"));
		assertNull(NumberConvert.convert2Color("red"));

		// At 72 points and 25.4 mm per inch, 72 pt and 25.4 mm convert to each other exactly.
		assertEquals(25.4, NumberConvert.point2Millimeter(72), 1e-9);
		assertEquals(72, NumberConvert.Millimeter2Point(25.4), 1e-9);
	}

	@Test
	public void parseGivesValuesOrNullOnBadText() throws Exception {
		assertEquals(Integer.valueOf(-12), NumberParse.getInteger("-12"));
		assertEquals(Double.valueOf(1.5), NumberParse.getDouble("1.5"));
		// Single-value parsing returns null for null, empty text or trailing characters.
		for (String bad : new String[] {null, "", "1.5x"}) {
			assertNull(NumberParse.getInteger(bad));
			assertNull(NumberParse.getDouble(bad));
		}
		assertArrayEquals(new double[] {1, 2.5}, NumberParse.getDoubles("1, 2.5"), 0);
		assertArrayEquals(new float[] {1, 2.5f}, NumberParse.getFloats(new String[] {"1", "2.5"}), 0);
		assertNull(NumberParse.getDoubles((String) null));
		assertNull(NumberParse.getFloats((String) null));
	}

	@Test
	public void badListsAndWrongObjectsThrow() throws Exception {
		// In a list, one unreadable element, including an empty one between two commas, throws
		// instead of returning null.
		assertThrows(NumberFormatException.class, () -> NumberParse.getDoubles("1,x"));
		assertThrows(NumberFormatException.class, () -> NumberParse.getFloats("1,,2"));
		// The Object overloads cast rather than convert, so a Long passed to getInteger throws
		// ClassCastException, and null passed to getLong throws NullPointerException.
		assertEquals(7, NumberParse.getInteger((Object) 7));
		assertEquals(7L, NumberParse.getLong((Object) 7L));
		assertThrows(ClassCastException.class, () -> NumberParse.getInteger((Object) 7L));
		assertThrows(ClassCastException.class, () -> NumberParse.getLong((Object) "7"));
		assertThrows(NullPointerException.class, () -> NumberParse.getLong(null));
	}

	@Test
	public void numericCheckTellsNumbersFromText() {
		assertEquals(Double.valueOf(1.5), NumericCheck.isDouble("1.50"));
		// isDouble gives null for text with no decimal point, and isInt rejects "5.0". isNumeric
		// accepts both forms.
		assertNull(NumericCheck.isDouble("5"));
		assertEquals(Integer.valueOf(5), NumericCheck.isInt("5"));
		assertNull(NumericCheck.isInt("5.0"));
		assertEquals(Double.valueOf(5), NumericCheck.isNumeric("5"));
		assertEquals(Double.valueOf(-0.25), NumericCheck.isNumeric("-0.25"));
		// 値の文字列が指数表記になる小数と大きな数
		assertEquals(Double.valueOf(0.0001), NumericCheck.isNumeric("0.0001"));
		assertEquals(Double.valueOf(12345678901.0), NumericCheck.isNumeric("12345678901"));
		assertNull(NumericCheck.isNumeric("abc"));
		assertNull(NumericCheck.isNumeric(null));
	}
}
