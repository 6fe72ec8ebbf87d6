package yks.common.string;

/**
 * 文字列ユーティリティ
 *
 */
public class StringUtilities {

	/**
	 * 半角文字か否か
	 *
	 * @param chr 文字
	 * @return true:半角 (ASCII または 半角カナ U+FF61～U+FF9F)
	 */
	public static boolean isHankaku(char chr) {
		return (chr <= '\u007e') || ('\uff61' <= chr && chr <= '\uff9f');
	}
}
