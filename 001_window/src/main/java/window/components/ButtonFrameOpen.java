package window.components;

import java.awt.event.ActionEvent;

/**
 * <code>ButtonFrameOpen</code><br>
 * ボタンクリック発生とフレームオープンを関連付けるためのボタン。
 * 
 * 
 * 
 */
public class ButtonFrameOpen extends ButtonBase {

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 1000L;

  /**
   * コンストラクタ
   */
  public ButtonFrameOpen() {
    /*
     * イベント指定
     */
    addActionListener(this);
  }

  /*
   * (非 Javadoc)
   * @see window.components.ButtonBase#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent evt) {
    /*
     * サブフレームを開く params[0] : フレーム名 パラメータ[1]: true or false (モーダルで開くか
     * true)
     */
    parentFrame.showSubFrame(params[0], Boolean.parseBoolean(params[1]));
  }
}
