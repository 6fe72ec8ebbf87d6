package yks.common.render;

import java.awt.Color;

import yks.common.number.NumberConvert;

/**
 * 文字列 ("#RRGGBB") との相互変換ができる Color
 *
 */
public class ColorEx extends Color implements Cloneable {

	private static final long serialVersionUID = 1000L;

	/**
	 * コンストラクタ
	 *
	 * @param color 色
	 */
	public ColorEx(Color color) {
		super(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
	}

	@Override
	public Object clone() {
		return new ColorEx(this);
	}

	/**
	 * @return "#RRGGBB" 形式の文字列 ({@link #getColorExInstance(String)} で読み戻せる)
	 */
	@Override
	public String toString() {
		return String.format("#%06X", getRGB() & 0xFFFFFF);
	}

	/**
	 * @param color 色
	 * @return 色に対応する ColorEx
	 */
	public static ColorEx getDefaultColor(Color color) {
		return new ColorEx(color);
	}

	/**
	 * @param code 色Code文字列 ("#RRGGBB" 等)
	 * @return 対応する ColorEx (変換できない場合は null)
	 */
	public static ColorEx getColorExInstance(String code) {
		Color color = NumberConvert.convert2Color(code);
		return (color == null) ? null : new ColorEx(color);
	}
}
