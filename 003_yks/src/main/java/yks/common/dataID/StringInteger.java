package yks.common.dataID;

/**
 * 文字列とIDの組
 *
 */
public class StringInteger {

	/** 文字列 */
	public String key;

	/** ID */
	public int id;

	/**
	 * コンストラクタ
	 *
	 * @param data "文字列,ID" 形式の文字列 (例 "LEFT,2")
	 */
	public StringInteger(String data) {
		String[] wk = data.split(",");
		key = wk[0].trim();
		id = Integer.parseInt(wk[1].trim());
	}
}
