package window.components.common;

/**
 *	フレームのサイズが変わった際に呼び出されるインターフェース
 */
public interface WindowResizedListener {
	/**
	 * フレームのサイズが変わった際に呼び出されるメソッド
	 * @param evt	サイズが変わったフレームを通知するイベント
	 */
	public void windowResized(WindowResizedEvent evt);
}
