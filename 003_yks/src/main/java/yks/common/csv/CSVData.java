package yks.common.csv;

/**
 * カンマ区切りのデータを扱う
 *
 */
public class CSVData {

	/**
	 * カンマ区切りの文字列を分割する<br>
	 * 空の項目もそのまま残す
	 *
	 * @param data カンマ区切りの文字列
	 * @return 分割した文字列 (前後の空白は除く)。data が null の場合は null
	 */
	public static String[] getCommaData(String data) {
		if (data == null) {
			return null;
		}

		String[] wk = data.split(",", -1);
		for (int idx = 0; idx < wk.length; idx++) {
			wk[idx] = wk[idx].trim();
		}
		return wk;
	}
}
