/*
 * Formatted text field that takes its horizontal alignment and its date or number format from the
 * common attributes, and passes every mouse event on to its parent frame when that frame is a
 * MouseListener. Alignment names are looked up in a static table built once from
 * ComponentConstant.TextFieldHorizontalAlignment and shared by all instances. The mouse handlers
 * expect setParent to have been called, because the fallback branch reads the parent frame's name.
 * setParams stores comma-split arguments for subclasses, and setXMLTagData is left empty for them
 * to fill.
 */
package window.components;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;
import window.components.common.ComponentConstant;

import yks.common.csv.CSVData;
import yks.common.dataID.StringInteger;

/**
 * <code>FormattedTextFieldBase</code><br>
 * 
 * 
 * 
 */
public class FormattedTextFieldBase extends JFormattedTextField implements FormattedTextFieldEx,
    MouseListener {

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 1000L;

  /**
   * 親フレーム
   */
  protected FrameEx parentFrame;

  /**
   * 引数
   */
  protected String[] params = null;

  /**
   * 左寄せ/センタリング/右寄せ選択用
   */
  protected static ArrayList<StringInteger> txtHorzAttr = null;

  /**
   * Logger
   */
  private Logger logger = Logger.getLogger(FormattedTextFieldBase.class.getName());

  /**
   * コンストラクタ
   * 
   */
  public FormattedTextFieldBase() {
    // The shared table and the margin are set up before the field registers itself as its own
    // mouse listener.
    myInit();
    addMouseListener(this);
  }

  /**
   * 初期化
   */
  private void myInit() {
    // The table is built on the first construction only and is then reused by every later
    // instance.
    if (txtHorzAttr == null) {
      txtHorzAttr = new ArrayList<StringInteger>();
      for (String entry : ComponentConstant.TextFieldHorizontalAlignment) {
        // Each constant string becomes a StringInteger whose key and id are what
        // getHorizontalAlignID matches and returns.
        txtHorzAttr.add(new StringInteger(entry));
      }
    }

    // The margin is five pixels on the left and right and zero on the top and bottom.
    setMargin(new Insets(0, 5, 0, 5));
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

    /*
     * フィールド数値の整列
     */
    if (attr.horz != null) {
      // An unknown name returns -1, and the alignment then keeps its current value.
      int horz = getHorizontalAlignID(attr.horz);
      if (horz >= 0) {
        setHorizontalAlignment(horz);
      }
    }

    /*
     * 書式指定 ("DateFormat,パターン" または "DecimalFormat,パターン")
     */
    if (attr.formatString != null) {
      // The limit of 2 keeps commas inside the pattern: "DecimalFormat,#,##0" splits into
      // "DecimalFormat" and "#,##0".
      String[] wk = attr.formatString.split(",", 2);
      if ("DateFormat".equals(wk[0])) {
        // The factory gives the field a DateFormatter, so its value is parsed and shown with the
        // given SimpleDateFormat pattern.
        setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat(wk[1]))));
      }
      else if ("DecimalFormat".equals(wk[0])) {
        // A NumberFormatter with the DecimalFormat pattern is used instead for numeric fields.
        setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat(wk[1]))));
      }
      else {
        // Any other format kind is only logged, and the field keeps its current formatter.
        logger.error(attr.formatString + " not supported...");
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
    // The arguments are kept for subclasses; this class itself never reads them.
    params = CSVData.getCommaData(vals);
  }

  /**
   * 表示位置ID
   * 
   * @param horz
   *          表示位置
   * @return ID
   */
  private int getHorizontalAlignID(String horz) {
    // This is a linear, case-sensitive search on the key, and the first match wins.
    for (StringInteger tah : txtHorzAttr) {
      if (tah.key.equals(horz)) {
        return tah.id;
      }
    }

    logger.error("horz 属性の指定が間違っている。(" + horz + ")");
    return -1;
  }

  /*
   * (非 Javadoc)
   * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseClicked(MouseEvent evt) {
    // The event goes to the parent frame only when it implements MouseListener; otherwise it is
    // logged at debug level and dropped. The other four handlers follow the same rule.
    if (parentFrame instanceof MouseListener) {
      ((MouseListener) parentFrame).mouseClicked(evt);
    }
    else if (logger.isDebugEnabled()) {
      logger.debug("parent frame(name: " + parentFrame.getName() + ") not implement MouseListener ...");
    }
  }

  /*
   * (非 Javadoc)
   * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
   */
  @Override
  public void mousePressed(MouseEvent evt) {
    if (parentFrame instanceof MouseListener) {
      ((MouseListener) parentFrame).mousePressed(evt);
    }
    else if (logger.isDebugEnabled()) {
      logger.debug("parent frame(name: " + parentFrame.getName() + ") not implement MouseListener ...");
    }
  }

  /*
   * (非 Javadoc)
   * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseReleased(MouseEvent evt) {
    if (parentFrame instanceof MouseListener) {
      ((MouseListener) parentFrame).mouseReleased(evt);
    }
    else if (logger.isDebugEnabled()) {
      logger.debug("parent frame(name: " + parentFrame.getName() + ") not implement MouseListener ...");
    }
  }

  /*
   * (非 Javadoc)
   * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseEntered(MouseEvent evt) {
    if (parentFrame instanceof MouseListener) {
      ((MouseListener) parentFrame).mouseEntered(evt);
    }
    else if (logger.isDebugEnabled()) {
      logger.debug("parent frame(name: " + parentFrame.getName() + ") not implement MouseListener ...");
    }
  }

  /*
   * (非 Javadoc)
   * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseExited(MouseEvent evt) {
    // Exit events are forwarded in the same way as the other mouse events.
    if (parentFrame instanceof MouseListener) {
      ((MouseListener) parentFrame).mouseExited(evt);
    }
    else if (logger.isDebugEnabled()) {
      logger.debug("parent frame(name: " + parentFrame.getName() + ") not implement MouseListener ...");
    }
  }

  /*
   * (非 Javadoc)
   * @see window.components.ComponentEx#setXMLTagData(org.w3c.dom.Node)
   */
  @Override
  public void setXMLTagData(Node node) {
    // do at implement class.
  }
}
