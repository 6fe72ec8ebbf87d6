/*
 * A button that disposes its parent frame when clicked, using itself as its own action listener.
 */
package window.components;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Windowを閉じるボタン
 */
public class WindowCloseButton extends ButtonBase {
	private static final long serialVersionUID = 1000L;

	private final Logger logger = Logger.getLogger("window.components.WindowCloseButton");

	public WindowCloseButton() {
		// デフォルトハンドラーを登録する
		// ActionListener()を無効にするとdispose()も無効になる
		addActionListener(this);
	}

	/**
	 * アクション動作
	 *
	 * @param e イベント
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// 親Windowを閉じる
		if (logger.isDebugEnabled()) {
			logger.debug("\t\t dispose");
		}

		// parentFrame comes from ButtonBase and must be set before the first click, or this call
		// fails.
		parentFrame.dispose();
	}
}
