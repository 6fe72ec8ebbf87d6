/*
 * Plain EventObject subclass that carries only its source; no size data is attached.
 */
package window.components.common;

import java.util.EventObject;

/**
 * フレームのサイズが変わったことを通知するイベントの定義
 */
public class WindowResizedEvent extends EventObject {
	private static final long serialVersionUID = 1000L;

	public WindowResizedEvent(Object source) {
		super(source);
	}
}
