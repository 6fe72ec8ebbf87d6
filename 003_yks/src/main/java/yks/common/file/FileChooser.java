package yks.common.file;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * JFileChooser をラップ
 *
 */
public class FileChooser {

  /**
   * JFileChooser ファイルクラス
   */
  private JFileChooser dialog = new JFileChooser();


  /**
   * コンストラクタ
   */
  public FileChooser() {
    // 特に何もしない
  }


  /**
   * コンストラクタ
   * @param dialogType ダイアログタイプ(JFileChooser.OPEN_DIALOG / JFileChooser.SAVE_DIALOG)
   */
  public FileChooser(int dialogType) {
    this();
    dialog.setDialogType(dialogType);
  }


  /**
   * コンストラクタ
   * @param title 表示タイトル
   */
  public FileChooser(String title) {
    // The field initializer has already created the dialog, so this constructor does not need to
    // call this().
    dialog.setDialogTitle(title);
  }


  /**
   * setDialogTitle() のラッパー
   * @param title 表示タイトル
   */
  public void setDialogTitle(String title) {
    dialog.setDialogTitle(title);
  }


  /**
   * setCurrentDirectory() のラッパー
   * @param currentDirectory カレントディレクトリ
   */
  public void setCurrentDirectory(File currentDirectory) {
    dialog.setCurrentDirectory(currentDirectory);
  }


  /**
   * showOpenDialog() をラップ
   *
   * @param parent 親コンポーネント
   * @return ダイアログのメッセージ(JFileChooser.APPROVE_OPTION など)
   */
  public int showOpenDialog(Component parent) {
    return dialog.showOpenDialog(parent);
  }


  /**
   * ファイルの存在確認付き showOpenDialog() のラッパー
   *
   * 拡張子が違っている時は追加する。
   *
   * @param parent 親コンポーネント
   * @param exts 拡張子(配列)
   * @return ファイル(取得できなかった場合はnull)
   */
  public File showOpenDialog(Component parent, String[] exts) {
    int ret = dialog.showOpenDialog(parent);
    if (ret == JFileChooser.APPROVE_OPTION) {
      File file = dialog.getSelectedFile();
      // The extension is adjusted before the existence check, so the path that is tested may
      // differ from the one the user picked.
      file = FileUtilities.checkFileExtension(file, exts);

      if (file.exists() == false) {
        JOptionPane.showMessageDialog(parent, file.getAbsoluteFile() + " は、存在しません.", "ファイル確認", JOptionPane.INFORMATION_MESSAGE);
        // Cancelling and picking a file that does not exist both return null, so the caller cannot
        // tell the two cases apart.
        return null;
      }

      return file;
    }

    return null;
  }


  /**
   * showSaveDialog() のラッパー
   *
   * @param parent 親コンポーネント
   * @return ダイアログのメッセージ(JFileChooser.APPROVE_OPTION など)
   */
  public int showSaveDialog(Component parent) {
    return dialog.showSaveDialog(parent);
  }


  /**
   * 上書き確認付き showSaveDialog() のラッパー
   *
   * 拡張子が違っている時は追加する。
   *
   * @param parent 親コンポーネント
   * @param exts 拡張子(配列)
   * @return ファイル(取得できなかった場合はnull)
   */
  public File showSaveDialog(Component parent, String[] exts) {
    int ret = dialog.showSaveDialog(parent);
    if (ret == JFileChooser.APPROVE_OPTION) {
      File file = dialog.getSelectedFile();
      // The extension is adjusted before the overwrite check, so the confirmation names the
      // adjusted path.
      file = FileUtilities.checkFileExtension(file, exts);

      if (file.exists() == true) {
        ret = JOptionPane.showConfirmDialog(parent, file.getAbsoluteFile() + " に上書きします.", "上書き確認", JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);
        // Answering No or closing the confirmation both return null, and nothing is written here.
        if (ret != JOptionPane.YES_OPTION) return null;
      }

      return file;
    }

    return null;
  }


  /**
   * JFileChooser.getSelectedFile() のラッパー
   *
   * @return 選択ファイル
   */
  public File getSelectedFile() {
    return dialog.getSelectedFile();
  }


  /**
   * FileFilter のセット
   *
   * null の場合は、image 用のフィルタを設定
   *
   * @param filter フィルタ
   */
  public void setGraphicFileFilter(FileFilter filter) {
    // A null filter installs the image filter rather than clearing the filter.
    if (filter == null)
      dialog.setFileFilter(new FilenameFilterImages());
    else
      dialog.setFileFilter(filter);
  }


  /**
   * FileFilter のセット
   *
   * @param filter フィルタ
   */
  public void setFileFilter(FileFilter filter) {
    dialog.setFileFilter(filter);
  }
}
