/*
 * Lets a Swing file chooser show directories plus files whose last dot-suffix matches, ignoring
 * case, a suffix ImageIO can write.
 */
package yks.common.file;

import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

/**
 * イメージファイルのみ認識する(選択対象にする)
 *
 *
 */
public class FilenameFilterImages extends FileFilter {

  private Logger logger = Logger.getLogger("yks.common.file.FilenameFilterImages");

  @Override
  public boolean accept(File file) {
    // ディレクトリの場合は、無条件に true (イメージファイル以外も選択肢に並べる)
    if (file.isDirectory() == true) return true;

    try {
      String[] wk = file.getName().split("\\.");
      // "photo.PNG" gives "png"; a name made only of dots splits to an empty array, so the index
      // throws and accept returns false.
      String extension = wk[wk.length - 1].toLowerCase();
      for (String name: ImageIO.getWriterFileSuffixes()) {
        if (name.toLowerCase().equals(extension)) return true;
      }
    } catch (Exception e) {
      // error があってもfalse
      logger.error(file.getName() + " no Extension [" + e.toString() + "]");
    }

    return false;
  }

  @Override
  public String getDescription() {
    return "Just Images";
  }
}
