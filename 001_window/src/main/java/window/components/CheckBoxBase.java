/*
 * Base for check boxes built from the XML layout file. It applies the shared attributes and
 * caption, and keeps the owning frame and parsed parameters for subclasses.
 */
package window.components;

import java.awt.Container;

import javax.swing.JCheckBox;

import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

/**
 * <code>CheckBoxBase</code><br>
 * XML構成ファイルでCheckBox属性が指定された場合の、共通処理クラス。
 * 
 * 
 * 
 */
public class CheckBoxBase extends JCheckBox implements CheckBoxEx {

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

  /*
   * (非 Javadoc)
   * @see
   * window.components.ComponentEx#setComponentCommonAttr(window.components.common
   * .CommonAttribute, java.awt.Container)
   */
  @Override
  public void setComponentCommonAttr(CommonAttribute attr, Container container) {
    // Unlike buttons, no icon setting is read here; only the caption is applied after the common
    // attributes.
    ComponentCommon.setCommonAttr(this, attr, container);
    if (attr.caption != null) {
      this.setText(attr.caption);
    }
  }

  /*
   * (非 Javadoc)
   * @see window.components.ComponentEx#setParent(window.FrameEx)
   */
  @Override
  public void setParent(FrameEx parent) {
    parentFrame = parent;
  }

  /*
   * (非 Javadoc)
   * @see window.components.ComponentEx#setParams(java.lang.String)
   */
  @Override
  public void setParams(String vals) {
    // Each call replaces any earlier parameters.
    params = CSVData.getCommaData(vals);
  }

  /**
   * @return 引数
   */
  public String[] getParams() {
    // Null until setParams has run.
    if (params == null) {
      return null;
    }
    // Returns a new array of new String objects, so changes made by the caller never reach the
    // stored parameters.
    String[] buf = new String[params.length];
    for (int idx = 0; idx < params.length; idx++) {
      buf[idx] = new String(params[idx]);
    }
    return buf;
  }

  @Override
  public void setXMLTagData(Node node) {
    // do at implement class.
  }
}
