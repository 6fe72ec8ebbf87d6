/*
 * Unit tests for the parsing and conversion helpers, run without a window. They cover comma
 * splitting, "key,id" pairs, title/ID lists looked up by position or by ID, the round trip of a
 * colour through its "#RRGGBB" text, and the half-width character check.
 */
package yks;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

import yks.common.csv.CSVData;
import yks.common.dataID.StringInteger;
import yks.common.dataID.TitleLongList;
import yks.common.render.ColorEx;
import yks.common.string.StringUtilities;

/**
 * window の部品と Fuda が頼る分解・変換のテスト
 */
public class SplitAndConvertTest {

	@Test
	public void commaDataKeepsEmptyFieldsAndNull() {
		assertNull(CSVData.getCommaData(null));
		// The limit of -1 keeps the empty field before the first comma, and trim turns the lone
		// space between "a" and "b" into "".
		assertArrayEquals(new String[] {"", "a", "", "b"}, CSVData.getCommaData(",a, ,b"));
	}

	@Test
	public void stringIntegerParsesKeyAndId() {
		StringInteger si = new StringInteger("LEFT,2");
		assertEquals("LEFT", si.key);
		assertEquals(2, si.id);
	}

	@Test
	public void titleLongListLooksUpByIndexAndId() {
		// The text is read in pairs: "日本"/10 and "アメリカ"/11 become indexes 0 and 1, so the item
		// with parameters added next lands at index 2.
		TitleLongList list = new TitleLongList("日本,10,アメリカ,11");
		list.addTitleLongList("イギリス", 12L, new String[] {"p1", "p2"});

		assertEquals(3, list.getList().size());
		assertEquals("アメリカ", list.getList().get(1).getTitle());
		assertEquals(11L, list.getLong(1));
		assertNull(list.getParameters(0));
		assertArrayEquals(new String[] {"p1", "p2"}, list.getParameters(2));
		// getListIndex scans the list in order. It finds 12 at index 2 and returns -1 for an ID
		// that no item holds.
		assertEquals(2, list.getListIndex(12L));
		assertEquals(-1, list.getListIndex(99L));
	}

	@Test
	public void colorExRoundTripsThroughItsString() {
		// Colour 0x12ABEF prints as "#12ABEF". Both colours have alpha 0xFF, so getRGB on each
		// side gives the same full ARGB value.
		ColorEx color = new ColorEx(new Color(0x12, 0xAB, 0xEF));
		ColorEx back = ColorEx.getColorExInstance(color.toString());
		assertEquals(color.getRGB(), back.getRGB());
		assertEquals(color.getRGB(), ((ColorEx) color.clone()).getRGB());
	}

	@Test
	public void hankakuIsAsciiAndHalfWidthKana() {
		assertTrue(StringUtilities.isHankaku('A'));
		// 'ｱ' is U+FF71, inside U+FF61 to U+FF9F. Full-width 'Ａ' is U+FF21, below that range and
		// above '~', so it counts as not half-width.
		assertTrue(StringUtilities.isHankaku('ｱ'));
		assertFalse(StringUtilities.isHankaku('あ'));
		assertFalse(StringUtilities.isHankaku('Ａ'));
	}
}
