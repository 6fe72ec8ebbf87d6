/*
 * A button that hides its parent frame instead of disposing it, so the frame can be shown again.
 */
package window.components;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Windowを隠すボタン
 */
public class WindowHideButton extends ButtonBase {
	private static final long serialVersionUID = 1000L;

	private final Logger	logger = Logger.getLogger("window.components.WindowHideButton");

	/**
	 * Registering itself is what routes clicks to actionPerformed; the frame is hidden before the
	 * debug log.
	 */
	public WindowHideButton(){
		// デフォルトハンドラーを登録する
		// ActionListener()を無効にするとsetVisible(false)も無効になる
		addActionListener(this);
	}

	/**
	 * アクション動作
	 *
	 * @param e イベント
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// 親Windowを不可視とする
		parentFrame.setVisible(false);
		if (logger.isDebugEnabled()) {
			logger.debug("\t\t hide");
		}
	}
}
