/*
 * Writes text lines to a file through a chain of a file stream, an encoding writer, a buffer and a
 * PrintWriter, all built in the constructor. Callers write with println and must finish with
 * doClose, since output sits in the buffer until it is flushed on close.
 */
package yks.common.file;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

/**
 * テキストファイルに出力するクラス
 *
 */
public class TextFileSave {

  private static final long serialVersionUID = 1000L;

  /**
   * 出力文字コード
   */
  public static final String default_Encoding = "MS932";

  /**
   * ファイル名
   */
  private String fname;
  /**
   * 出力ストリーム(基底)
   */
  private FileOutputStream fos = null;
  /**
   * Writerへの変換ストリーム
   */
  private OutputStreamWriter outStream = null;

  /**
   * バッファークラス
   */
  private BufferedWriter outBuffer = null;

  /**
   * PrintWriterクラス
   */
  private PrintWriter pw = null;

  /**
   * Log4j
   */
  private static Logger logger = Logger.getLogger(TextFileSave.class.getName());


  /**
   * コンストラクタ
   *
   * @param fileName ファイル名
   */
  public TextFileSave(String fileName) throws Exception {
    this(fileName, default_Encoding);
  }


  /**
   * コンストラクタ
   *
   * @param fileName ファイル名
   * @param encoding エンコーディング指定
   */
  public TextFileSave(String fileName, String encoding) throws Exception {
    fname = new String(fileName);
    // Opening the stream creates the file, or truncates an existing one, before the encoding is
    // checked.
    fos = new FileOutputStream(new File(fname));
    try {
      outStream = new OutputStreamWriter(fos, encoding);
    } catch (UnsupportedEncodingException ex) {
      // Closes the already opened file so that a bad encoding name does not leave a handle open.
      fos.close();
      throw ex;
    }
    outBuffer = new BufferedWriter(outStream);
    pw = new PrintWriter(outBuffer);
  }


  /**
   * 行を出力するメソッド(BufferedWriter)
   *
   * @param buf 文字列データ
   */
  public void println(String buf) {
    // PrintWriter does not throw IOException, so write failures are not reported here.
    pw.println(buf);
  }


  /**
   * ファイルをクローズする
   *
   * 各ストリームを順にクローズし、その後 null を代入する。
   */
  public void doClose() {
    if (pw != null) {
      // Closing the PrintWriter flushes the buffer and closes the wrapped writers and stream; the
      // later steps repeat on already closed objects, each in its own try so that one failure is
      // logged without skipping the rest.
      pw.close();

      if (logger.isTraceEnabled() == true) logger.trace("file [" + fname + "] closed(1)");
    }
    // Nulling each field lets doClose run again harmlessly; println can no longer be used
    // afterwards.
    pw = null;

    if (outBuffer != null) {
      try {
        outBuffer.close();

        if (logger.isTraceEnabled() == true) logger.trace("file [" + fname + "] closed(2)");

      } catch (IOException ex) {
        logger.error(fname + " close error(2): " + ex.toString());
      }
    }
    outBuffer = null;

    if (outStream != null) {
      try {
        outStream.close();

        if (logger.isTraceEnabled() == true) logger.trace("file [" + fname + "] closed(3)");

      } catch (IOException ex) {
        logger.error(fname + " close error(3): " + ex.toString());
      }
    }
    outStream = null;

    if (fos != null) {
      try {
        fos.close();

        if (logger.isTraceEnabled() == true) logger.trace("file [" + fname + "] closed(4)");

      } catch (IOException ex) {
        logger.error(fname + " close error(4): " + ex.toString());
      }
    }
    fos = null;
  }
}
