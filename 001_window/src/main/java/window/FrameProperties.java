/*
 * Reads window settings from an XML properties resource and hands them out as raw strings, with
 * one getter that turns the size setting into a Dimension. doLoadProperttFile must run before the
 * getters. Until it succeeds, every getter returns null, and getFramePreferredSize returns null
 * too. The resource is looked up through the class loader, so the file name is a class-path
 * resource name and not a file-system path.
 */
package window;

import java.awt.Dimension;
import java.util.Properties;

import org.apache.log4j.Logger;

import yks.common.graphic.utilities.GraphicEnvironment;
import yks.common.number.NumberConvert;

/**
 * <code>FrameProperties</code><br>
 * UIに関するプロパティの読み込みを行います。
 */
public class FrameProperties {

  private Logger logger = Logger.getLogger(FrameProperties.class.getName());

  private String FV_DefaultLF;

  private String FV_WindPos;

  private String FV_CloseOpe;

  private String FV_WinTitle;

  private String FV_TitleBarVisible;

  private String FV_MyName;

  private String FV_Params;

  private String FV_PreferredSize;

  /**
   * コンストラクタ.
   */
  public FrameProperties() {
    // nothing to do ...
  }

  /**
   * Frameなどの画面Resource設定XMLファイルをロードし、指定されたフィールドのデフォルト値を書き込みます。
   * XMLファイル名は単にファイル名を指定してください。
   * 
   * @param file
   *          windowXMLファイル名
   */
  public void doLoadProperttFile(String file) {
    // Logs the class path, which shows where the loader searched when the resource cannot be
    // found.
    if (logger.isInfoEnabled()) {
      Properties pr = System.getProperties();
      logger.info("read window property file.\n\tclass path : " + pr.getProperty("java.class.path")
          + "\n\tloadFromXML(" + file + ")");
    }

    Properties prop = new Properties();

    ClassLoader cl = this.getClass().getClassLoader();

    try {
      // A missing resource gives a null stream, which loadFromXML rejects with an exception. That
      // failure, or any parse failure, goes to the catch below before any field is assigned, so
      // the fields keep their previous values.
      prop.loadFromXML(cl.getResourceAsStream(file));
      // A key absent from the file leaves its field null. Values are stored as given and are not
      // checked here.
      FV_DefaultLF = prop.getProperty("look_and_feel");
      FV_WindPos = prop.getProperty("position");
      FV_CloseOpe = prop.getProperty("close_operation");

      FV_WinTitle = prop.getProperty("title_bar");
      FV_TitleBarVisible = prop.getProperty("title_visible");
      FV_MyName = prop.getProperty("name");
      FV_PreferredSize = prop.getProperty("preferred_size");
      FV_Params = prop.getProperty("params");

      if (logger.isInfoEnabled()) {
        logger.info("            L&F : " + FV_DefaultLF);
        logger.info("     Window Pos : " + FV_WindPos);
        logger.info("Close Operation : " + FV_CloseOpe);
        logger.info("          Title : " + FV_WinTitle);
        logger.info("  Title visible : " + FV_TitleBarVisible);
        logger.info("           name : " + FV_MyName);
        logger.info(" Preferred Size : " + FV_PreferredSize);
        logger.info("         Params : " + FV_Params);
      }
    }
    catch (Exception e) {
      prop = null;
      logger.error(file + " Exception", e);
    }
  }

  /**
   * L&Fを取得します。
   * 
   * @return L&F名
   */
  public String getLookAndFeel() {
    return FV_DefaultLF;
  }

  /**
   * 画面の表示位置
   * 
   * @return 表示位置
   */
  public String getFramePosition() {
    return FV_WindPos;
  }

  /**
   * 閉じる時の動作
   * 
   * @return 閉じる時の動作
   */
  public String getCloseOperation() {
    return FV_CloseOpe;
  }

  /**
   * Windowタイトル
   * 
   * @return Window title.
   */
  public String getWindowTitle() {
    return FV_WinTitle;
  }

  /**
   * タイトルバーの表示有無
   * 
   * @return タイトルバーの表示有無
   */
  public String getTitleBarVisible() {
    return FV_TitleBarVisible;
  }

  /**
   * Frameに付けられた固有の名前を返します。
   * 
   * @return Frame name
   */
  public String getName() {
    return FV_MyName;
  }

  /**
   * Frameに付けられたパラメータを返します。
   * 
   * @return Frame params
   */
  public String getParams() {
    return FV_Params;
  }

  /**
   * Frameに設定されたサイズ取得
   * 
   * @return preferred_size (nullの場合は無し)
   */
  public Dimension getFramePreferredSize() {
    // Null when the key was absent or no load has succeeded.
    if (FV_PreferredSize == null) {
      return null;
    }

    // The keyword checks are exact and case-sensitive, so only these two spellings select a size
    // based on the screen.
    if ("screen_max".equals(FV_PreferredSize)) {
      return GraphicEnvironment.getScreenSize();
    }

    // Halves each side with integer division, so a 1920x1080 screen gives 960x540 and a width of
    // 1365 gives 682.
    if ("half_and_half".equals(FV_PreferredSize)) {
      Dimension size = GraphicEnvironment.getScreenSize();
      size.width /= 2;
      size.height /= 2;
      return size;
    }

    // Any other text is parsed by NumberConvert.convert2Dimension.
    return NumberConvert.convert2Dimension(FV_PreferredSize);
  }

}
