/*
 * Swing combo box whose entries come from a TitleLongList: it shows each entry's title and maps
 * the selected index back to that entry's id, parameters or the entry itself. Items arrive either
 * from the list data in the common attributes or from "item" XML nodes, and both paths end in
 * setListItems, which replaces the contents and selects the first entry. setParent and setParams
 * only store the owning frame and the comma-split arguments for subclasses to use.
 * itemStateChanged does nothing but log the event at debug level.
 */
package window.components;

import java.awt.Container;
import java.awt.event.ItemEvent;

import javax.swing.JComboBox;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;
import yks.common.dataID.TitleLong;
import yks.common.dataID.TitleLongList;

/**
 * <code>ComboBoxBase</code><br>
 * 
 * 
 * 
 */
public class ComboBoxBase extends JComboBox implements ComboBoxEx {

  /**
   * 親フレーム
   */
  protected FrameEx parentFrame;

  /**
   * 引数
   */
  protected String[] params = null;

  /**
   * TitleLongリスト
   */
  protected TitleLongList valList = null;

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 1000L;

  /**
   * Logger
   */
  private Logger logger = Logger.getLogger(ComboBoxBase.class.getName());

  /**
   * コンストラクタ
   */
  public ComboBoxBase() {
    // nothing to do.
  }

  /*
   * (非 Javadoc)
   * @see
   * window.components.ComponentEx#setComponentCommonAttr(window.components.common
   * .CommonAttribute, java.awt.Container)
   */
  @Override
  public void setComponentCommonAttr(CommonAttribute attr, Container container) {
    // The shared attributes are applied first; if building the list from listData throws, only an
    // error is logged and the current items stay as they were.
    ComponentCommon.setCommonAttr(this, attr, container);
    if (attr.listData != null) {
      try {
        TitleLongList vals = new TitleLongList(attr.listData);
        setListItems(vals);
      }
      catch (Exception e) {
        logger.error("list data error !! (" + attr.listData + ")");
      }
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
    params = CSVData.getCommaData(vals);
  }

  /*
   * (非 Javadoc)
   * @see
   * java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  @Override
  public void itemStateChanged(ItemEvent e) {
    if (logger.isDebugEnabled()) {
      logger.debug(e.toString());
    }
  }

  /*
   * (非 Javadoc)
   * @see window.components.ComboBoxEx#setListItems(yks.common.dataID.TitleLongList)
   */
  @Override
  public void setListItems(TitleLongList vals) {
    // The list is cleared before the old items are removed, so getSelectedID and getSelectedParams
    // called in between find no list and return -1 or null.
    valList = null;
    removeAllItems();
    valList = vals;
    // Titles are added in list order, so combo index i always matches entry i of valList; every
    // getSelected method relies on this.
    for (TitleLong item : valList.getList()) {
      this.addItem(item.getTitle());
    }
    // An empty list leaves nothing selected, so getSelectedIndex stays at -1.
    if (getItemCount() > 0) {
      setSelectedIndex(0);
    }
  }

  /**
   * 選択中のIdを返します。<br>
   * TitleLongListによって登録されている必要があります。
   * 
   * @return コンボボックスIndexに対応する登録されたID。<br>
   *         無い場合は-1
   */
  public long getSelectedID() {
    if (valList == null) {
      return -1;
    }

    // With no selection the index is -1; any exception from the lookup, such as an out-of-range
    // index, is turned into -1.
    try {
      return valList.getLong(this.getSelectedIndex());
    }
    catch (Exception e) {
      return -1;
    }
  }

  /**
   * 選択中のパラメータを返します。<br>
   * TitleLongListによって登録されている必要があります。
   * 
   * @return パラメータ
   */
  public String[] getSelectedParams() {
    if (valList == null) {
      return null;
    }

    // As in getSelectedID, a failed lookup gives null rather than an exception.
    try {
      return valList.getParameters(this.getSelectedIndex());
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * 選択中のTitleLongを返します。
   * 
   * @return TitleLong
   */
  public TitleLong getSelectedTitleLong() {
    // This method checks only the index, not whether a list has been set.
    int idx = this.getSelectedIndex();
    if (idx < 0) {
      return null;
    }
    return valList.getList().get(idx);
  }

  /**
   * ID値に対応する、選択インデックスを設定します。
   * 
   * @param id
   *          IDに対応する選択インデックス
   */
  public void setSelectedIndexID(long id) {
    // A negative index means the id is not in the list; the current selection is then left
    // unchanged.
    int idx = valList.getListIndex(id);
    if (idx >= 0) {
      this.setSelectedIndex(idx);
    }
    else if (logger.isInfoEnabled()) {
      logger.info("[" + id + "] not found ...");
    }
  }

  /*
   * (非 Javadoc)
   * @see window.components.ComponentEx#setXMLTagData(org.w3c.dom.Node)
   */
  @Override
  public void setXMLTagData(Node node) {
    TitleLongList itemList = new TitleLongList();
    // The walk starts at the given node itself and moves across its following siblings; nodes not
    // named "item" are skipped.
    for (Node nd = node; nd != null; nd = nd.getNextSibling()) {
      String nn = nd.getNodeName();
      if ("item".equals(nn)) {
        NamedNodeMap attr = nd.getAttributes();
        Node attrNode = attr.getNamedItem("title");
        String title = attrNode.getNodeValue();
        attrNode = attr.getNamedItem("code");
        String codeStr = attrNode != null ? attrNode.getNodeValue() : null;
        // The code defaults to -1 when it is absent or unparsable: " 12 " becomes 12 after
        // trimming, while "abc" is logged and stays -1.
        long lcd = -1;
        if (codeStr != null) {
          try {
            lcd = Long.parseLong(codeStr.trim());
          }
          catch (Exception ex) {
            logger.error("[" + codeStr + "] error ... (" + ex.toString() + ")");
          }
        }
        else {
          logger.info("code not defined ...");
        }

        attrNode = attr.getNamedItem("params");
        if (attrNode != null) {
          String itemParams = attrNode.getNodeValue();
          // Parameters are split on bare commas without trimming, so "a, b" gives "a" and " b".
          itemList.addTitleLongList(title, lcd, itemParams.split(","));
        }
        else {
          itemList.addTitleLongList(title, lcd, null);
        }
      }
    }
    // The whole list is replaced, so a node run with no "item" elements empties the combo box.
    this.setListItems(itemList);
  }
}
