package yks.common.swing;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Swing ユーティリティ
 *
 */
public class SwingUtilities {

	/**
	 * @return 縦に並べる (Y軸 BoxLayout) パネル
	 */
	public static JPanel getYBoxLayoutContainer() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		return panel;
	}

	/**
	 * @return 透明な (背景を描かない) パネル
	 */
	public static JPanel getTransparentContainer() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		return panel;
	}
}
