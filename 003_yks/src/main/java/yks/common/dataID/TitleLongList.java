package yks.common.dataID;

import java.util.ArrayList;
import java.util.List;

/**
 * TitleLong のリスト (コンボボックス等の項目)
 *
 */
public class TitleLongList {

	/** 項目リスト */
	private List<TitleLong> list = new ArrayList<TitleLong>();

	/**
	 * コンストラクタ
	 */
	public TitleLongList() {
	}

	/**
	 * コンストラクタ
	 *
	 * @param data "タイトル,ID,タイトル,ID,…" 形式の文字列
	 */
	public TitleLongList(String data) {
		String[] wk = data.split(",");
		for (int idx = 0; idx < wk.length; idx += 2) {
			addTitleLongList(wk[idx].trim(), Long.parseLong(wk[idx + 1].trim()));
		}
	}

	public List<TitleLong> getList() {
		return list;
	}

	/**
	 * @param index 項目インデックス
	 * @return 項目のID
	 */
	public long getLong(int index) {
		return list.get(index).getId();
	}

	/**
	 * @param index 項目インデックス
	 * @return 項目のパラメータ
	 */
	public String[] getParameters(int index) {
		return list.get(index).getParams();
	}

	/**
	 * @param id ID
	 * @return IDに対応する項目インデックス (無い場合は-1)
	 */
	public int getListIndex(long id) {
		for (int idx = 0; idx < list.size(); idx++) {
			if (list.get(idx).getId() == id) {
				return idx;
			}
		}
		return -1;
	}

	public void addTitleLongList(String title, long id, String[] params) {
		list.add(new TitleLong(title, id, params));
	}

	public void addTitleLongList(String title, long id) {
		list.add(new TitleLong(title, id));
	}

	public void addTitleLongList(TitleLong item) {
		list.add(item);
	}

	public void clearList() {
		list.clear();
	}
}
