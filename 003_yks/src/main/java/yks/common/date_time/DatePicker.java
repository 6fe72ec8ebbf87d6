package yks.common.date_time;

import java.util.Calendar;

/**
 * 日付が選択された際に呼び出されるインターフェース
 *
 */
public interface DatePicker {

	/**
	 * @param date 選択された日付
	 */
	void setDate(Calendar date);
}
