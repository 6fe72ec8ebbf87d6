/*
 * Panel that paints an image loaded from a classpath resource named in params[0], sized to match
 * the image, with an optional tooltip taken from params[1]. setImage can replace the image later,
 * and paint draws it at the top-left corner whenever one is set.
 */
package window.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * <code>ImagePanel</code><br>
 * PanelにImageを表示させるためのサンプル。<br>
 * Panelは本クラスを継承して、paintメソッドを実装すると良い。<br>
 * ToolTipを設定したい場合には、params[1]にその値を設定すれば良い。
 * 
 * 
 * 
 */
public class ImagePanel extends PanelBase {

  /**
   * Logger
   */
  private static final Logger logger = Logger.getLogger("window.components.ImagePanel");

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 1000L;

  /**
   * 表示画像
   */
  private BufferedImage bfImage = null;

  /*
   * (非 Javadoc)
   * @see window.components.PanelBase#setParams(java.lang.String)
   */
  @Override
  public void setParams(String vals) {
    // The superclass call is expected to fill params before it is inspected here.
    super.setParams(vals);
    if (params == null) {
      if (logger.isDebugEnabled()) {
        logger.debug("no params");
      }
      return;
    }

    // An empty first parameter means no image; the method returns before any tooltip is set.
    if ("".equals(params[0])) {
      if (logger.isDebugEnabled()) {
        logger.debug("no bfImage");
      }
      return;
    }

    try {
      // The resource path is resolved through the thread's context class loader, relative to the
      // classpath root.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      bfImage = ImageIO.read(cl.getResource(params[0]));
      setPreferredSize(new Dimension(bfImage.getWidth(), bfImage.getHeight()));
    }
    catch (Exception e) {
      // Any failure, such as a missing or unreadable resource, leaves no image; the tooltip below
      // is still applied.
      bfImage = null;
      logger.error(e.toString());
    }

    // The tooltip is set only when there are exactly two parameters, so a third one turns it off.
    if (params != null && params.length == 2) {
      setToolTipText(params[1]);
    }
  }

  /**
   * Imageを返します。
   * 
   * @return Image
   */
  public BufferedImage getImage() {
    return bfImage;
  }

  /**
   * Imageを設定します。
   * 
   * @param bfImage
   *          Image
   */
  public void setImage(BufferedImage bfImage) {
    this.bfImage = bfImage;
  }

  /*
   * (非 Javadoc)
   * @see javax.swing.JComponent#paint(java.awt.Graphics)
   */
  @Override
  public void paint(Graphics g) {
    if (bfImage != null) {
      // Only the image is drawn here; super.paint is not called.
      g.drawImage(bfImage, 0, 0, this);
    }
  }

}
