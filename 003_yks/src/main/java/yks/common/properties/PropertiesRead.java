package yks.common.properties;

import java.nio.charset.Charset;
import java.util.Properties;

import org.apache.log4j.Logger;

import yks.common.csv.CSVData;

/**
 * プロパティーの値取得を簡素化するクラス
 *
 */
public class PropertiesRead {

	private static Logger logger =
			Logger.getLogger(PropertiesRead.class.getName());

	/**
	 * Properties に long 型でキー設定された情報を読み込む
	 *
	 * @param prop Properties の情報
	 * @param key  キー
	 * @param emsg キーに情報がなかった際に投げる例外に設定するメッセージ
	 * @return 読み込んだ数値を long 値で返戻
	 */
	public static long getLongProperty(Properties prop, String key, String emsg) throws NumberFormatException {
		try {
			return Long.parseLong(prop.getProperty(key));
		} catch (NumberFormatException e) {
			throw new NumberFormatException(emsg + "(" + e.toString() + ")");
		}
	}

	/**
	 * Properties に int 型でキー設定された情報を読み込む
	 *
	 * @param prop Properties の情報
	 * @param key  キー
	 * @param emsg キーに情報がなかった際に投げる例外に設定するメッセージ
	 * @return 読み込んだ数値をint値で返戻
	 */
	public static int getIntProperty(Properties prop, String key, String emsg) throws NumberFormatException {
		try {
			return Integer.parseInt(prop.getProperty(key));
		} catch (NumberFormatException e) {
			throw new NumberFormatException(emsg + "(" + e.toString() + ")");
		}
	}

	/**
	 * Properties に int 型でキー設定された情報を読み込む
	 *
	 * @param prop Properties の情報
	 * @param key  キー
	 * @param emsg キーに情報がなかった際に投げる例外に設定するメッセージ
	 * @param default_int 読み込めなかった時の既定値
	 * @return 読み込んだ数値をint値で返戻
	 */
	public static int getIntProperty(Properties prop, String key, String emsg, int default_int) {

		try {
			return PropertiesRead.getIntProperty(prop, key, emsg);
		}
		catch (Exception ex) {
			logger.error(ex.toString());
			return default_int;
		}
	}

	/**
	 * Properties に boolean 型でキー設定された情報を読み込む
	 *
	 * @param prop Properties の情報
	 * @param key  キー
	 * @return 読み込んだ論理値を boolean 値で返戻
	 */
	public static boolean getBooleanProperty(Properties prop, String key) {
		return Boolean.parseBoolean(prop.getProperty(key));
	}

	/**
	 * 文字セットのプロパティー
	 *
	 * @param prop Properties オブジェクト
	 * @param key  キー
	 * @param emsg キーに情報がなかった際に投げる例外に設定するメッセージ
	 * @return Charset を返戻
	 * @throws Exception 情報無し
	 */
	public static Charset getCharsetProperty(Properties prop, String key, String emsg) throws Exception {
		try {
			return Charset.forName(prop.getProperty(key));
		} catch (Exception e) {
			throw new Exception(emsg + "(" + e.toString() + ")");
		}
	}

	/**
	 * 文字情報のプロパティー
	 *
	 * @param prop Properties オブジェクト
	 * @param key  キー
	 * @param emsg キーに情報がなかった際に投げる例外に設定するメッセージ
	 * @return 見つかった文字情報のオブジェクト
	 * @throws Exception 情報無し
	 */
	public static String getString1Property(Properties prop, String key, String emsg) throws Exception {
		try {
			String string = prop.getProperty(key);
			if (string == null) {
				throw new Exception(emsg);
			}

			if (string.length() == 0) {
				throw new Exception(emsg);
			}

			return string;
		} catch (Exception e) {
			throw new Exception(emsg + "(" + e.toString() + ")");
		}
	}

	/**
	 * バイトの配列を保持した情報のプロパティー
	 *
	 * @param prop Properties オブジェクト
	 * @param key  キー
	 * @param emsg キーに情報がなかった際に投げる例外に設定するメッセージ
	 * @return 読み込んだ情報の byte の配列を返戻
	 * @throws Exception 情報無し
	 */
	public static byte[] getByteDimensionProperty(Properties prop, String key, String emsg) throws Exception {
		try {
			String[] wk = CSVData.getCommaData(prop.getProperty(key));
			byte[] data = new byte[wk.length];
			for (int idx = 0; idx < wk.length; idx++) {
				data[idx] = Byte.decode(wk[idx]).byteValue();
			}
			return data;
		} catch (Exception e) {
			throw new Exception(emsg + "(" + e.toString() + ")");
		}
	}
}
