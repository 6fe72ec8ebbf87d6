package yks.common.file;

import java.io.File;

/**
 * ファイルに関する不定ユーティリティー
 *
 */
public class FileUtilities {

  /**
   * 拡張子を取得
   *
   * 拡張子が無いときは null を返す。
   *
   * @param file ファイル
   * @return 拡張子(null : 無し)
   */
  public static String getFileExtension(File file) {
    String name = file.getName();

    int idx = name.lastIndexOf(".");
    // 見つからない
    if (idx == -1) return null;
    // ドットだけで始まる隠しファイル時
    if (idx == 0) return null;

    return name.substring(idx + 1);
  }

  /**
   * ファイルの拡張子チェック
   *
   * 拡張子が指定のものではないとき、末尾に追加する。
   *
   * @param file チェック対象のファイル
   * @param exts 拡張子
   * @return 戻りファイル
   */
  public static File checkFileExtension(File file, String[] exts) {
    // 拡張子なし
    String ext = getFileExtension(file);
    if (ext == null) return new File(file.getAbsoluteFile() + "." + exts[0]);
    ext = ext.toLowerCase();

    for (String item : exts) {
      if (ext.equals(item.toLowerCase())) {
        return file;
      }
    }

    // 無ければ追加
    return new File(file.getAbsoluteFile() + "." + exts[0]);
  }
}
