/*
 * Tests point and rectangle helpers, the mapping from a numeric index to a printer media size, and
 * the string setters of a Y-axis definition. The setters must parse and trim their text and keep
 * the old value when the text cannot be read.
 */
package yks.common.position;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

import javax.print.attribute.standard.MediaSizeName;

import org.junit.Test;

import yks.common.printer.MediaSizeNameEx;
import yks.graph.axis.yaxis.YAxisInfo;

/**
 * 2点からの角、矩形内の判定、用紙サイズ、Y軸の定義
 */
public class GeometryTest {

	@Test
	public void cornersInEitherOrderAndInsideTest() {
		Point p1 = new Point(10, 2);
		Point p2 = new Point(3, 8);
		// With the arguments in either order, left-top takes the smaller x and y and right-bottom
		// takes the larger.
		for (Point[] pair : new Point[][] {{p1, p2}, {p2, p1}}) {
			assertEquals(new Point(3, 2), Position.getLeftTopPosition(pair[0], pair[1]));
			assertEquals(new Point(10, 8), Position.getRightBottomPosition(pair[0], pair[1].x, pair[1].y));
		}

		// A rectangle at (3,2) of size 7×6 covers x 3..9 and y 2..7. The right edge x=10 and
		// bottom edge y=8 fall outside, and a null point gives false.
		Rectangle rect = new Rectangle(3, 2, 7, 6);
		assertTrue(Position.isInRect(rect, new Point(3, 2)));
		assertTrue(Position.isInRect(rect, 9, 7));
		assertFalse(Position.isInRect(rect, 10, 7));
		assertFalse(Position.isInRect(rect, 9, 8));
		assertFalse(Position.isInRect(rect, 2, 5));
		assertFalse(Position.isInRect(rect, 5, 1));
		assertFalse(Position.isInRect(rect, null));
	}

	@Test
	public void mediaSizeNameByIndex() {
		// Indices 4, 27 and 72 map to ISO A4, JIS B5 and NA 8x10. Indices 73 and -1 are out of
		// range and give null.
		assertEquals(MediaSizeName.ISO_A4, MediaSizeNameEx.getMediaSizeName(4));
		assertEquals(MediaSizeName.JIS_B5, MediaSizeNameEx.getMediaSizeName(27));
		assertEquals(MediaSizeName.NA_8X10, MediaSizeNameEx.getMediaSizeName(72));
		assertNull(MediaSizeNameEx.getMediaSizeName(73));
		assertNull(MediaSizeNameEx.getMediaSizeName(-1));
	}

	/** 文字列からの設定: 読めない文字列は前の値を残す */
	@Test
	public void yAxisSettersReadTheirStrings() {
		YAxisInfo info = new YAxisInfo();
		// The name and position keep their trimmed text, so " LEFT " selects the left position.
		info.setName(" 電圧 ");
		info.setYAxisPos(" LEFT ");
		info.setMantissaColumns("2");
		// A thousands separator is accepted, so "1,000.5" reads as 1000.5.
		info.setMaxValue("1,000.5");
		info.setMinValue("-10");
		info.setScaleDivs("5");
		info.setSubGrid("true");
		info.setDrawPenColor("#FF0000");
		for (String bad : new String[] {"UP", "x", " ", null}) {
			info.setYAxisPos(bad);
			info.setMantissaColumns(bad);
			info.setMaxValue(bad);
			info.setMinValue(bad);
			info.setScaleDivs(bad);
			info.setDrawPenColor(bad);
		}
		// A blank or null name does not replace "電圧".
		info.setName(" ");
		info.setName(null);
		assertEquals("電圧", info.getName());
		assertEquals(YAxisInfo.YAxisPos_Left, info.getYAxisPos());
		assertEquals(Integer.valueOf(2), info.getMantissaColumns());
		assertEquals(Double.valueOf(1000.5), info.getMaxValue());
		assertEquals(Double.valueOf(-10), info.getMinValue());
		assertEquals(Integer.valueOf(5), info.getScaleDivs());
		assertEquals(Boolean.TRUE, info.getSubGrid());
		assertEquals(Color.RED, info.getDrawPenColor());
	}
}
