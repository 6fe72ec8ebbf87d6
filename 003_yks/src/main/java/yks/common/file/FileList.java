/*
 * Builds an in-memory tree of the files under one root folder and prints it for inspection. The
 * constructor reads two optional properties, a flag that admits hidden entries and a comma list of
 * extensions, and checks that the root is an existing directory. makeList must run before
 * dump2Console or getFileList give a tree: it walks the folders depth first, using accept as the
 * listFiles filter, and hangs each kept entry as a child node holding its File. At each level
 * files are added before subfolders, so dumps list a folder's files first.
 */
package yks.common.file;

import YKSException.file.FileExceptions;

import java.io.File;
import java.io.FileFilter;
import java.util.Properties;

import yks.common.csv.CSVData;
import yks.common.list.ObjectNode;

/**
 * フォルダ配下のファイル一覧を作成する
 *
 */
public class FileList implements FileFilter {

  /**
   * ファイル一覧作成のベースとなるパス
   */
  protected File rootDirectory = null;

  /**
   * ファイル一覧を ObjectNode で保持
   */
  protected ObjectNode fileList = null;

  /**
   * プロパティ情報
   */
  protected Properties listProp;

  /**
   * ファイルリストに隠しフォルダ/ファイル を含むか
   */
  public static final String keyHidden = "hidden";
  protected boolean isHidden;

  /**
   * 対象とする拡張子
   */
  public static final String keyAcceptExt = "acceptExt";
  protected String[] acceptExts = null;


  /**
   * コンストラクタ
   *
   * @param directory ベースフォルダ
   * @param prop プロパティ情報
   * @throws FileExceptions フォルダが指定されていない ( ==null ) or directoryが見つからない or フォルダじゃない場合
   */
  public FileList(String directory, Properties prop) throws FileExceptions {
    listProp = prop;

    // Only the key's presence counts: any value, even "No", turns hidden entries on.
    if (listProp.getProperty(keyHidden) == null) {
      isHidden = false;
    } else {
      isHidden = true;
    }

    // 拡張子は小文字で比較する
    String list = listProp.getProperty(keyAcceptExt);
    // Entries are lowercased so that accept can match "PDF" in the list against "report.pdf"; a
    // null array means every file passes.
    acceptExts = CSVData.getCommaData(list);
    if (acceptExts != null) {
      for (int idx = 0; idx < acceptExts.length; idx++) {
        acceptExts[idx] = acceptExts[idx].toLowerCase();
      }
    }

    if (directory == null) {
      throw new FileExceptions("フォルダが指定されていません ( =null ).");
    }

    rootDirectory = new File(directory);
    if (rootDirectory.isDirectory() == false) {
      throw new FileExceptions("指定のフォルダが見つかりません.", directory);
    }
  }

  /**
   * ファイル一覧を作成
   */
  public void makeList() {
    // route は dir 扱い
    fileList = new ObjectNode(rootDirectory);

    makeList(fileList);
  }

  /**
   * ノード配下のファイル一覧を再帰的に作成する
   *
   * @param nodePath 対象フォルダのノード
   */
  private void makeList(ObjectNode nodePath) {
    File path = (File) nodePath.getObject();

    // file が取得できなければそのまま returnする
    File[] files = path.listFiles(this);
    // listFiles returns null when the path can't be listed, so that branch of the tree simply
    // stays empty.
    if (files == null) return;

    // まずは、ファイルを処理
    for (File file : files) {
      if (file.isDirectory() == true) continue;
      // Hidden entries are kept only when the hidden property was set; the second test reduces to
      // isHidden.
      if (file.isHidden() == false || (file.isHidden() == true && isHidden == true)) {
        nodePath.addChild(file);
      }
    }

    // 次に、directoryを処理
    for (File file : files) {
      if (file.isDirectory() == false) continue;
      if (file.isHidden() == false || (file.isHidden() == true && isHidden == true)) {
        // Directories are added even when nothing below them passes the filter, so empty folder
        // nodes can appear in the tree.
        ObjectNode sub = nodePath.addChild(file);

        makeList(sub);
      }
    }
  }


  /**
   * コンソールにリストを出力 (デバッグ用)
   */
  public void dump2Console() {
    // root を出力 (これはベースフォルダを出力するだけ)
    int startTabs = 0;
    String tabSpace = getTabspace(startTabs);
    File root = (File) fileList.getObject();
    // Throws if makeList has not run, since fileList is still null until then.
    System.out.println("[" + tabSpace + root.getAbsolutePath() + "] " + getFileDirNum(fileList));

    // その下位
    dump2Console(fileList, startTabs + 1);
  }


  /**
   * コンソールにリストを表示する
   *
   * @param parent 親ノード
   * @param tabs 表位置
   */
  private void dump2Console(ObjectNode parent, int tabs) {
    if (parent == null) return;

    // 子がなければ即 return
    ObjectNode childNode = parent.getFirstChild();
    if (childNode == null) return;

    // 表サイズ
    String tabSpace = getTabspace(tabs);

    // 子要素分繰り返す
    while (childNode != null) {
      File file = (File) childNode.getObject();
      if (file.isDirectory() == true) {
        // Directories get a bracketed separator prefix and their direct child counts, then their
        // contents are printed one tab deeper.
        System.out.println(tabSpace + "[" + File.separator + file.getName() + "] " + getFileDirNum(childNode));
          dump2Console(childNode, tabs + 1);
      } else {
        System.out.println(tabSpace + file.getName());
      }

      childNode = childNode.getNextSibling();
    }
  }


  /**
   * ファイル数とディレクトリ数を取得する
   *
   * @param parent 親ノード
   * @return "(dir:ディレクトリ数, file:ファイル数)" の文字列
   */
  private String getFileDirNum(ObjectNode parent) {
    int files = 0;
    int dirs = 0;

    ObjectNode child = parent.getFirstChild();
    while (child != null) {
      File file = (File) child.getObject();
      if (file.isDirectory() == true)
        dirs++;
      else
        files++;

      child = child.getNextSibling();
    }
    // Counts only direct children, not the whole subtree; a folder with two files and one
    // subfolder gives "(dir:1, file:2)".
    return String.format("(dir:%d, file:%d)", dirs, files);
  }


  /**
   * 文字列のタブの数を取得する
   *
   * @param num タブ数
   * @return num 個のタブをつなげた文字列
   */
  private String getTabspace(int num) {
    String tabSpace = "";
    for (int cnt = 0; cnt < num; cnt++) {
      tabSpace += "\t";
    }
    return tabSpace;
  }


  /**
   * リストを取得する
   *
   * @return ファイル一覧
   */
  public ObjectNode getFileList() {
    return fileList;
  }


  @Override
  public boolean accept(File pathname) {
    // Directories always pass, whatever their name, so the recursion can reach the files below
    // them.
    if (pathname.isDirectory() == true) return true;

    boolean isAccept = false;

    if (acceptExts == null) return true;
    String fileName = pathname.getName().toLowerCase();
    // Takes the text after the last dot, so "archive.tar.gz" is tested as "gz"; a name with no
    // dot, such as "readme", is tested as a whole, and a name made only of dots splits to an empty
    // array and is rejected.
    String[] wk = fileName.split("\\.");
    if (wk.length > 0) {
      String ext = wk[wk.length - 1];
      for (int idx = 0; idx < acceptExts.length; idx++) {
        if (ext.equals(acceptExts[idx])) {
          isAccept = true;
          break;
        }
      }

      return isAccept;
    }

    return false;
  }


  public static void main(String[] args) throws Exception {
    Properties prop = new Properties();
    // Any value enables hidden entries; the extension list is matched without regard to case.
    prop.put(FileList.keyHidden, "Yes");
    prop.put(FileList.keyAcceptExt, "PDF,java,XLS,zip");

    FileList fileList = new FileList(args[0], prop);
    fileList.makeList();

    fileList.dump2Console();
  }
}
