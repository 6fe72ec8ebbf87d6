/*
 * Configures a Swing label from form attributes: position and size through ComponentCommon, then
 * horizontal and vertical alignment, caption and a status-bar message. Alignment names are looked
 * up in two tables built once from ComponentConstant and shared by all instances, and unknown
 * names are logged and skipped. The label listens to its own mouse events and shows its status
 * message in the parent frame while the pointer is over it, which needs setParent to have run
 * before the pointer enters.
 */
package window.components;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;
import window.components.common.ComponentConstant;

import yks.common.csv.CSVData;
import yks.common.dataID.StringInteger;

public class LabelBase extends JLabel implements LabelEx {
	protected FrameEx parentFrame;
	/**
	 * Shared by every instance and filled on the first construction by myInit.
	 */
	protected static ArrayList<StringInteger> lblHorzAttr = null;
	protected static ArrayList<StringInteger> lblVertAttr = null;
	protected String[] params = null;

	protected String statusBarStr = null;

	private static final long serialVersionUID = 1000L;

	private Logger logger = Logger.getLogger(LabelBase.class.getName());

	/**
	 * コンストラクタ ： メンバ イニシャライズ.<br/>
	 */
	public LabelBase() {
		// 名称を設定
		this.setText(this.getName());
		myInit();

		this.addMouseListener(this); // リスナーの登録
	}

	/**
	 * Builds each table only while it is still null, so later constructions reuse the first one.
	 */
	private void myInit() {
		if (lblHorzAttr == null) {
			lblHorzAttr = new ArrayList<StringInteger>();
			for (String entry : ComponentConstant.LabelHorizontalAlignment) {
				lblHorzAttr.add(new StringInteger(entry));
			}
		}

		if (lblVertAttr == null) {
			lblVertAttr = new ArrayList<StringInteger>();
			for (String entry : ComponentConstant.LabelVerticalAlignment) {
				lblVertAttr.add(new StringInteger(entry));
			}
		}
	}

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

		// 水平アライメント
		int align = 0;
		// Each alignment is applied only when its lookup found a match; a -1 result leaves the
		// current alignment untouched.
		if (attr.horz != null) {
			align = getHorizontalAlignID(attr.horz);
			if (align >= 0) {
				setHorizontalAlignment(align);
			}
		}
		// 垂直アライメント
		if (attr.vert != null) {
			// 垂直アライメント
			align = getVerticalAlignID(attr.vert);
			if (align >= 0) {
				setVerticalAlignment(align);
			}
		}
		// caption
		if (attr.caption != null) {
			setText(attr.caption);
		}
		// ステータスバー文字列
		if (attr.statusBar != null) {
			statusBarStr = attr.statusBar;
		}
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

	// 文字列から水平アライメントID取得
	private int getHorizontalAlignID(String horz) {
		// Linear scan with exact key comparison; the first match wins, and a miss is logged and
		// returns -1.
		for (StringInteger lah : lblHorzAttr) {
			if (lah.key.equals(horz)) {
				return lah.id;
			}
		}

		logger.error("horz 属性の指定が間違っている。(" + horz + ")");
		return -1;
	}

	// 文字列から垂直アライメントID取得
	private int getVerticalAlignID(String vert) {
		for (StringInteger lav : lblVertAttr) {
			if (lav.key.equals(vert)) {
				return lav.id;
			}
		}

		logger.error("vert 属性の指定が間違っている。(" + vert + ")");
		return -1;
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
	 * マウスクリックハンドラ.<br/>
	 *
	 * @param evt マウスイベント
	 */
	@Override
	public void mouseClicked(MouseEvent evt) {
		// 未使用
	}

	/**
	 * マウスエントリーハンドラ.<br/>
	 *
	 * @param evt マウスイベント
	 */
	@Override
	public void mouseEntered(MouseEvent evt) {
		// Only labels with a status string touch the frame, so parentFrame must be set for those
		// labels; mouseExited clears the bar under the same condition.
		if (statusBarStr != null) {
			parentFrame.setStatusBarString(statusBarStr);
		}
	}

	/**
	 * マウスアウトハンドラ.<br/>
	 *
	 * @param evt マウスイベント
	 */
	@Override
	public void mouseExited(MouseEvent evt) {
		if (statusBarStr != null) {
			parentFrame.clearStatusBarString();
		}
	}

	/**
	 * マウス押下ハンドラ.<br/>
	 *
	 * @param evt マウスイベント
	 */
	@Override
	public void mousePressed(MouseEvent evt) {
		// 未使用
	}

	/**
	 * マウス解放ハンドラ.<br/>
	 *
	 * @param evt マウスイベント
	 */
	@Override
	public void mouseReleased(MouseEvent evt) {
		// 未使用
	}

}
