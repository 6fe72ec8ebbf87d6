package yks.common.dataID;

/**
 * タイトルとIDの組
 *
 */
public class TitleLong {

	/** タイトル */
	private String title;

	/** ID */
	private long id;

	/** 項目毎のパラメータ */
	private String[] params = null;

	/**
	 * コンストラクタ
	 *
	 * @param title タイトル
	 * @param id ID
	 */
	public TitleLong(String title, long id) {
		this.title = title;
		this.id = id;
	}

	/**
	 * コンストラクタ
	 *
	 * @param title タイトル
	 * @param id ID
	 * @param params 項目毎のパラメータ
	 */
	TitleLong(String title, long id, String[] params) {
		this(title, id);
		this.params = params;
	}

	public String getTitle() {
		return title;
	}

	long getId() {
		return id;
	}

	String[] getParams() {
		return params;
	}
}
