/*
 * A JPanel base that configures itself from a parsed attribute object: ComponentCommon applies
 * position and size, then an optional border is chosen from the first comma-separated field of the
 * border attribute, and listeners are registered. setParent must run before setComponentCommonAttr
 * when windowResize is "catch", because that path calls into parentFrame. The panel registers
 * itself as its own component listener. The four component callbacks and windowResized only write
 * debug logs, naming the panel by the name cached at attribute time, then the component name, then
 * the class simple name.
 */
package window.components;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;
import window.components.common.WindowResizedEvent;

import yks.common.csv.CSVData;

public class PanelBase extends JPanel implements PanelEx {
	protected FrameEx parentFrame;
	protected String[] params = null;
	protected String myName;

	private static final long serialVersionUID = 1000L;

	private Logger logger = Logger.getLogger(PanelBase.class.getName());

	/**
	 * コンポーネント共通属性設定.<br/>
	 *
	 * @param attr      コンポーネントFRM属性値
	 * @param container 親コンテンツ
	 */
	@Override
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		// X,Y座標
		// width,height
		ComponentCommon.setCommonAttr(this, attr, container);

		// Cached after ComponentCommon runs so the log callbacks can reuse it; it stays null if no
		// name was set.
		myName = getName();

		if (attr.border != null) {
			// The first comma field picks the border type, so "line,#FF0000" yields "line"; an
			// unrecognised type leaves the current border unchanged.
			String[] wk = attr.border.split(",");
			String type = wk[0].trim();
			if (type != null) {
				if ("line".equals(type)) {
					setBorder(makeLineBorder(attr.border));
				} else if ("loweredBebel".equals(type)) {
					setBorder(BorderFactory.createLoweredBevelBorder());
				} else if ("loweredEtched".equals(type)) {
					setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				} else if ("raisedBebel".equals(type)) {
					setBorder(BorderFactory.createRaisedBevelBorder());
				} else if ("raisedEtched".equals(type)) {
					setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
				}
			}
		}

		// ウィンドウ サイズ変更ハンドラ登録
		String winResizeAttr = attr.windowResize;
		// Only the exact value "catch" subscribes this panel to frame resize notifications.
		if ((winResizeAttr != null) && "catch".equals(winResizeAttr)) {
			parentFrame.addWindowResizedListener(this);
		}

		// コンポーネント サイズ変更ハンドラ登録
		addComponentListener(this);
	}

	// BorderFactory.createLineBorderの色情報(Integer.decode形式のRGB)を設定する
	private Border makeLineBorder(String attr) {
		Color color = Color.BLACK;
		String[] wk = attr.split(",");
		// A colour is read only when there are exactly two fields; "line" alone or extra fields
		// keep black.
		if (wk.length == 2) {
			try {
				// Integer.decode takes the "#" form, so "#FF0000" gives 0xFF0000 (red); the field
				// is not trimmed, so "line, #FF0000" fails to parse and falls back to black.
				int code = Integer.decode(wk[1]); // "#000000"
				color = new Color(code);
			} catch (Exception e) {
				// A bad colour is logged and not rethrown, so the panel still gets a black line
				// border.
				if (logger.isInfoEnabled()) {
					logger.info("line border color error : " + attr);
				}
			}
		}

		return BorderFactory.createLineBorder(color);
	}

	/**
	 * 親フレーム設定.<br/>
	 *
	 * @param parent 親フレーム
	 */
	@Override
	public void setParent(FrameEx parent) {
		this.parentFrame = parent;
	}

	/**
	 * パラメータ設定.<br/>
	 *
	 * @param vals カンマデミリタ区切り文字列
	 */
	@Override
	public void setParams(String vals) {
		// Replaces any earlier values on each call; params stays null until this is first called.
		params = CSVData.getCommaData(vals);
	}

	/**
	 * 独自ノードの情報.<br/>
	 *
	 * @param node 独自ノード
	 */
	@Override
	public void setXMLTagData(Node node) {
		// 準備中
	}

	/**
	 * コンポーネント非表示.<br/>
	 *
	 * @param evt コンポーネントイベント
	 */
	@Override
	public void componentHidden(ComponentEvent evt) {
		if (logger.isDebugEnabled()) {
			// Uses the cached name first, then the event source's name, then the class name in
			// parentheses, e.g. "(PanelBase)".
			String name = (myName == null) ? evt.getComponent().getName() : myName;
			name = (name == null) ? "(" + evt.getComponent().getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : " + evt.toString());
		}
	}

	/**
	 * コンポーネント移動.<br/>
	 *
	 * @param evt コンポーネントイベント
	 */
	@Override
	public void componentMoved(ComponentEvent evt) {
		if (logger.isDebugEnabled()) {
			String name = (myName == null) ? evt.getComponent().getName() : myName;
			name = (name == null) ? "(" + evt.getComponent().getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : " + evt.toString());
		}
	}

	/**
	 * コンポーネント サイズ変更.<br/>
	 *
	 * @param evt コンポーネントイベント
	 */
	@Override
	public void componentResized(ComponentEvent evt) {
		if (logger.isDebugEnabled()) {
			String name = (myName == null) ? evt.getComponent().getName() : myName;
			name = (name == null) ? "(" + evt.getComponent().getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : " + evt.toString());
		}
	}


	/**
	 * コンポーネント表示.<br/>
	 *
	 * @param evt コンポーネントイベント
	 */
	@Override
	public void componentShown(ComponentEvent evt) {
		if (logger.isDebugEnabled()) {
			String name = (myName == null) ? evt.getComponent().getName() : myName;
			name = (name == null) ? "(" + evt.getComponent().getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : " + evt.toString());
		}
	}

	/**
	 * ウィンドウ サイズ変更.<br/>
	 *
	 * @param evt サイズ変更イベント
	 */
	@Override
	public void windowResized(WindowResizedEvent evt) {
		if (logger.isDebugEnabled()) {
			// Resize events from the frame carry no component, so this panel's own name and class
			// are used.
			String name = (myName == null) ? getName() : myName;
			name = (name == null) ? "(" + getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : " + "resized");
		}
	}
}
