/*
 * Parses "key:value" pairs separated by "/" into a map. Each constructor stores the parsed map.
 * The array form first joins its elements with spaces. getParameters hands out a copy, so callers
 * cannot change the stored map.
 */
package yks.common.parameter;

import java.util.HashMap;
import java.util.Iterator;

/**
 * パラメータアナリシス
 * 
 */
public class ParameterAnalysis
{
	/** 引数 */
	private HashMap<String, String> params;
	
	/**
	 * コンストラクタ
	 * 
	 * @param data 引数文字列集合
	 */
	public ParameterAnalysis(String[] data)
	{
		this.params = analysis(data);
	}
	public static HashMap<String, String> analysis(String[] data)
	{
		// An empty array throws ArrayIndexOutOfBoundsException here.
		String wk = new String(data[0]);
		for(int idx = 1; idx < data.length; idx++) {
			wk += " " + data[idx];
		}
		return (ParameterAnalysis.analysis(wk));
	}

	/**
	 * パラメータで指定された文字列情報の解釈を行う
	 * 
	 * @param data パラメータで指定された文字列情報
	 */
	public ParameterAnalysis(String data)
	{
		this.params = analysis(data);
	}
	public static HashMap<String, String> analysis(String data)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		String[] rec = data.split("/");
		for(int idx = 0; idx < rec.length; idx++) {
			// A segment without ':' is skipped. So is "key:", because split drops the trailing
			// empty piece.
			String[] item = rec[idx].split(":");
			if(item.length >= 2) {
				String val;
				if(item.length == 2) {
					val = item[1].trim();
				} else {
					// For "t: 10:30", the value is " 10:30". Here item[1] keeps its leading space,
					// unlike the two-part case, which is trimmed.
					val = item[1];
					for(int idx2 = 2; idx2 < item.length; idx2++) {
						val += ":" + item[idx2].trim();
					}
				}
				// A repeated key overwrites the earlier value.
				params.put(item[0].trim(), val);
			}
		}
		return params;
	}
	
	/**
	 * 解析済みパラメータを取得する
	 * 
	 * @return 解析済みパラメータ
	 */
	public HashMap<String, String> getParameters()
	{
		HashMap<String, String> clone = new HashMap<String, String>();
		Iterator ite = this.params.keySet().iterator();
		while(ite.hasNext()) {
			String key = (String)ite.next();
			String val = this.params.get(key);
			clone.put(key, val);
		}
		return clone;
	}
}
