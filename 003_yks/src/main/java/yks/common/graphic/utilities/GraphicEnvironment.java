/*
 * Returns the current screen size from the default AWT toolkit, as a new Dimension on every call.
 */
package yks.common.graphic.utilities;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * 表示環境の情報
 *
 */
public class GraphicEnvironment {

	/**
	 * @return 画面サイズ (呼び出し毎に新しい Dimension)
	 */
	public static Dimension getScreenSize() {
		return new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
	}
}
