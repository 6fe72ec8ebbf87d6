/*
 * Static helpers that read configuration data: one applies a log4j XML configuration from a file
 * path, one loads an XML-format Properties file, and one parses an XML classpath resource into its
 * root element. All three share the class logger. None of them throws on failure; instead they
 * print or log a message and either return early or return null, so callers must check the result.
 */
package yks.common.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 種々のファイル読込ユーティリティ(まだ途中...)
 *
 */
public class Loader {

  /**
   * ログ出力用のロガー
   */
  private static Logger logger = Logger.getLogger(Loader.class.getName());


  /**
   * logファイルを読み込む(読み込みと適用)
   *
   * @param path logファイルのパス
   */
  public static void loadLog4jXML(String path) {
    // 存在チェックだけ先にやる
    File file = new File(path);
    // Returning here means DOMConfigurator is never called, so the current log4j configuration
    // stays as it was.
    if (file.exists() == false) {
      // ファイルが無い場合は、loggerは使わず標準エラーに出力
      System.err.println(path + " can not find...");
      return;
    }

    DOMConfigurator.configure(path);

    if (logger.isTraceEnabled() == true) logger.trace(path + " loaded normally.");
  }


  /**
   * propertiesXMLファイルを読み込むメソッド
   *
   * @param path propertiesXMLファイルのパス
   * @return propertiesのデータ(読み込めなかった場合はnull)
   */
  public static Properties loadXMLProperty(String path) {
    Properties prop = new Properties();

    FileInputStream fis = null;
    try {
      fis = new FileInputStream(path);
      prop.loadFromXML(fis);
      if (logger.isTraceEnabled() == true) logger.trace(path + " read normally.");

    } catch (FileNotFoundException e) {
      logger.error(path + " not found...");
      // Each catch sets prop to null so a partly loaded Properties object is never handed back,
      // while the finally block still closes the stream.
      prop = null;

    } catch (InvalidPropertiesFormatException e) {
      logger.error(path + " (" + e.toString() + ")");
      prop = null;

    } catch (IOException e) {
      logger.error(path + " (" + e.toString() + ")");
      prop = null;

    } finally {
      // fis stays null when the FileInputStream constructor throws, so in that case there is
      // nothing to close.
      if (fis != null) {
        try {
          fis.close();
          if (logger.isTraceEnabled() == true) logger.trace(path + " closed normally.");

        } catch (IOException e) {
          logger.error(path + " close error. (" + e.toString() + ")");
        }
      }
    }

    return prop;
  }


  /**
   * XMLファイルを読み込む
   *
   * @param path XMLファイル
   * @return 読み込みデータ(Element) (Root要素)
   */
  public static Element loadDocumentFile(String path) {

    Document document = null;
    try {
      // path: クラスパスからの相対パス
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // 外部エンティティは読み込まない
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dbf.setXIncludeAware(false);
      dbf.setExpandEntityReferences(false);
      DocumentBuilder db = dbf.newDocumentBuilder();
      // The context class loader resolves the path as a classpath resource, unlike the other two
      // methods, which open a filesystem path.
      document = db.parse(new InputSource(cl.getResourceAsStream(path)));
    } catch (ParserConfigurationException e) {
      logger.error(path + " read error [" + e.toString() + "]");
      return null;
    } catch (SAXException e) {
      logger.error(path + " read error [" + e.toString() + "]");
      return null;
    } catch (IOException e) {
      logger.error(path + " read error [" + e.toString() + "]");
      return null;
    } catch (Exception e) {
      // This broader catch also turns any other failure during setup or parsing into a logged null
      // result.
      logger.error(path + " read error [" + e.toString() + "]");
      return null;
    }

    // Reached only after a successful parse, so document is non-null here, and callers receive the
    // root element rather than the Document.
    return document.getDocumentElement();
  }
}
