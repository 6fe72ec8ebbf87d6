package window.components;

import java.awt.Container;

import org.w3c.dom.Node;

import window.FrameEx;
import window.components.common.CommonAttribute;

/**
 * <code>ComponentEx</code><br>
 * インタフェース
 * 
 * 
 * 
 */
public interface ComponentEx {

  /**
   * Componentの共通属性をセットアップします。
   * 
   * @param attr
   *          CommonAttribute
   * @param container
   *          親
   */
  void setComponentCommonAttr(CommonAttribute attr, Container container);

  /**
   * 親Frameをセットします。
   * 
   * @param parent
   *          親Frame
   */
  void setParent(FrameEx parent);

  /**
   * 引数をセットします。<br>
   * カンマ区切りによって、複数の引数を設定することができます。<br>
   * 
   * @param vals
   *          引数
   */
  void setParams(String vals);

  /**
   * XMLファイルから取得したNodeを引数に渡します。<br>
   * ノードデータに特殊な表現が必要なクラスのみが本メソッドを実装すれば良いです。
   * 
   * @param node
   *          XMLノード
   */
  void setXMLTagData(Node node);
}
