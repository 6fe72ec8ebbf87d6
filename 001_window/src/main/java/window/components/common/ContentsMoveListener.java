package window.components.common;

/**
 *	スコロールペインやタブペインでコンテンツが移動した際に呼び出されるインターフェース
 */
public interface ContentsMoveListener {
	/**
	 * スコロールペインやタブペインでコンテンツが移動した際に呼び出されるメソッド
	 * @param pe	コンテンツのオフセットを通知するイベント
	 */
	public void moveContents(PositionEvent pe);
}
