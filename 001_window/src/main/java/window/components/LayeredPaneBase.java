package window.components;

import java.awt.Container;

import javax.swing.JLayeredPane;

import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

public class LayeredPaneBase extends JLayeredPane implements LayeredPaneEx {
	protected FrameEx parentFrame;
	protected String[] params = null;

	private static final long serialVersionUID = 1000L;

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

}
