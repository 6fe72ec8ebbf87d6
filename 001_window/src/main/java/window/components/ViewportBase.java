/*
 * A viewport whose view is an ImagePanel. setComponentCommonAttr applies the shared attributes
 * through ComponentCommon and then installs a new ImagePanel as the view. setParams splits its
 * comma-separated text into the params array, and setParent stores the owning frame.
 */
package window.components;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JViewport;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

/**
 * 画像パネルを表示するビューポート
 */
public class ViewportBase extends JViewport implements ViewportEx {
    protected FrameEx parentFrame;
	private ImagePanel	viewComp;
	protected String[] params = null;

	private static final long serialVersionUID = 1000L;
	private Logger logger = Logger.getLogger(ViewportBase.class.getName());

	public ViewportBase() {
		if (logger.isInfoEnabled()) {
			logger.info("★★このコンポーネントは、現状開発途中★★");
		}
	}

	/**
	 * 各コンポーネントの属性を設定する
	 */
	@Override
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		// 共用項目を設定
		ComponentCommon.setCommonAttr(this, attr, container);

		// The preferred size is read here only for the debug log.
		Dimension size = getPreferredSize();
		if (logger.isDebugEnabled()) {
			logger.debug("\tview size w:" + size.width + ", h : " + size.height);
		}

		// パネルを表示対象に設定
		viewComp = new ImagePanel();

		// Each call replaces the view with a newly created panel.
		setView(viewComp);
	}

	/**
	 * 設定パラメータを保持する
	 * パラメータを配列として保持する
	 * @param vals パラメータカンマ区切り
	 */
	@Override
	public void setParams(String vals) {
		// カンマ区切りで分割する
		params = CSVData.getCommaData(vals);
	}

	/**
	 * 親ウィンドウを設定する
	 * @param parent 親ウィンドウオブジェクト
	 */
	@Override
	public void setParent(FrameEx parent) {
		parentFrame = parent;
	}

	@Override
	public void setXMLTagData(Node node) {
	}
}
