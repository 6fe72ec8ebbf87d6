/*
 * Event that carries the scroll offset of a component's content as a Point, with the source
 * recording which object sent it.
 */
package window.components.common;

import java.awt.Point;
import java.util.EventObject;

/**
 *
 * 
 * スクロールペイン等でコンポーネントに含まれるコンテンツがスクロールされた際に
 * そのコンテンツのオフセットを通知するイベントの定義
 */
public class PositionEvent extends EventObject {
	private static final long serialVersionUID = 1000L;

	private Point offsetPos;
	
	public PositionEvent(Object source, Point pos) {
		super(source);
		offsetPos = pos;
	}
	
	public Point getOffsetPosition() {
		return offsetPos;
	}
	
	@Override
	public String toString() {
		// Reads offsetPos.x and offsetPos.y, so the point given to the constructor must not be
		// null.
		return super.toString() + ", (x:" + offsetPos.x + ", y:" + offsetPos.y + ")";
	}
}
