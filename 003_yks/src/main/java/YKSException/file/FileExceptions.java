package YKSException.file;

/**
 * ファイル/フォルダの例外
 *
 */
public class FileExceptions extends Exception {

	private static final long serialVersionUID = 1000L;

	/**
	 * @param msg メッセージ
	 */
	public FileExceptions(String msg) {
		super(msg);
	}

	/**
	 * @param msg メッセージ
	 * @param path 対象のパス
	 */
	public FileExceptions(String msg, String path) {
		super(msg + " (" + path + ")");
	}
}
