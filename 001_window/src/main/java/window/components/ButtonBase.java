/*
 * Base for buttons built from the XML layout file. It applies the shared attributes, caption and
 * icons, and stores the owning frame and parameters for subclasses. It does not register itself as
 * a listener, so actionPerformed here runs only if a subclass or caller adds it, and then it only
 * writes a debug log.
 */
package window.components;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JButton;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

/**
 * <code>ButtonBase</code><br>
 * XML構成ファイルでButton属性が指定された場合の、共通処理クラス。
 * 
 * 
 * 
 */
public class ButtonBase extends JButton implements ButtonEx {

  /**
   * 親フレーム
   */
  protected FrameEx parentFrame;

  /**
   * 引数
   */
  protected String[] params = null;

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 1000L;

  /**
   * logger
   */
  private Logger logger = Logger.getLogger(ButtonBase.class.getName());

  /**
   * コンストラクタ
   */
  public ButtonBase() {
    // nothing to do..
  }

  /*
   * (非 Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    if (logger.isDebugEnabled()) {
      logger.debug("at actionPerformed:" + e.toString());
    }
  }

  /*
   * (非 Javadoc)
   * @see
   * window.components.ComponentEx#setComponentCommonAttr(window.components.common
   * .CommonAttribute, java.awt.Container)
   */
  @Override
  public void setComponentCommonAttr(CommonAttribute attr, Container container) {
    ComponentCommon.setCommonAttr(this, attr, container);
    if (attr.caption != null) {
      this.setText(attr.caption);
    }

    if (attr.iconPath != null) {
      ComponentCommon cc = new ComponentCommon();
      // The icon setting is split into parts, and the first part is the normal icon. Only exactly
      // three parts also set the rollover and pressed icons, as in "n.png,r.png,p.png"; two or
      // four parts set just the normal icon.
      String[] paths = CSVData.getCommaData(attr.iconPath);
      setIcon(cc.createImageIcon(paths[0]));
      if (paths.length == 3) {
        setRolloverIcon(cc.createImageIcon(paths[1]));
        setPressedIcon(cc.createImageIcon(paths[2]));
      }
    }
  }

  /*
   * (非 Javadoc)
   * @see window.components.ComponentEx#setParent(window.FrameEx)
   */
  @Override
  public void setParent(FrameEx parent) {
    // Subclasses send events to this frame. While it is null, they skip dispatch.
    parentFrame = parent;
  }

  /*
   * (非 Javadoc)
   * @see window.components.ComponentEx#setParams(java.lang.String)
   */
  @Override
  public void setParams(String vals) {
    // Each call replaces any earlier parameters with the parsed list from vals.
    params = CSVData.getCommaData(vals);
  }

  /*
   * (非 Javadoc)
   * @see window.components.ComponentEx#setXMLTagData(org.w3c.dom.Node)
   */
  @Override
  public void setXMLTagData(Node node) {
    // do at implement class
  }
}
