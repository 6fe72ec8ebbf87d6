/*
 * Mutable hour-minute-second time of day, built from numbers, a Calendar or an "H:m:s" string, and
 * compared field by field. compareTo works on a packed hhmmss integer, and addSecond goes through
 * a Calendar on today's date. Values are stored as given, with no range check.
 */
package yks.common.date_time;

import java.util.Calendar;

public class TimeData implements Cloneable {
	
	/* Field */
	private int hour;   //時
	private int minute; //分
	private int second; //秒
	
	/* Constructor */
	public TimeData(int h, int m, int s) {
		updateTime(h, m, s);
	}
	
	public TimeData(Calendar time) {
		updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
	}
	
	public TimeData(String time) {
		// Splits on ':' and parses three parts. Fewer than three parts throws
		// ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
		String[] hhmmss = time.split(":");
		updateTime(
			Integer.parseInt(hhmmss[0]),
			Integer.parseInt(hhmmss[1]),
			Integer.parseInt(hhmmss[2]));
	}
	
	/* Method */
	public void updateTime(int h, int m, int s) {
		this.hour = h;
		this.minute = m;
		this.second = s;
	}
	
	public void updateTime(Calendar time) {
		updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
	}

	public void updateTime(String time) {
		// Same parsing, and the same exceptions, as the String constructor.
		String[] hhmmss = time.split(":");
		updateTime(
			Integer.parseInt(hhmmss[0]),
			Integer.parseInt(hhmmss[1]),
			Integer.parseInt(hhmmss[2]));
	}

	/*
	 * 時分秒の完全一致
	 * return true or false
	 */
	public boolean equalTime(TimeData time) {
		return equalTime(time.hour, time.minute, time.second);
	}
	
	/*
	 * 時分秒の完全一致
	 * return true or false
	 */
	public boolean equalTime(Calendar time) {
		return equalTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
	}
	
	/*
	 * 時分秒の完全一致
	 * return true or false
	 */
	public boolean equalTime(int h, int m, int s) {
		if (hour == h && minute == m && second == s) {
			return true;
		}
		return false;
	}
	
	/*
	 * 時間比較
	 * 
	 * return 1(this < time), -1(this > time) or 0(this == time)
	 */
	public int compareTo(Calendar time) {
		return compareTo(new TimeData(time));
	}
	
	/*
	 * 時間比較
	 * 
	 * return 1(this < time), -1(this > time) or 0(this == time)
	 */
	public int compareTo(TimeData time) {
		if (equalTime(time)) {
			return 0;
		}
		// Packs the time as hhmmss, so integer order matches time order while minute and second
		// stay below 100; for example, 12:34:56 becomes 123456.
		int thisTime = hour*10000+minute*100+second;
		int parmTime = time.hour*10000+time.minute*100+time.second;
		return thisTime - parmTime > 0 ? -1 : 1;
	}
	
	@Override
	public Object clone() {
		// Returns a new object with the same fields, so the copy can be updated without touching
		// this one.
		return new TimeData(hour, minute, second);
	}

	public int getHourOfDay() {
		return hour;
	}
	
	public int getMinute() {
		return minute;
	}
	
	public int getSecond() {
		return second;
	}
	
	public Calendar getCalendarTime() {
		// The date part is today, and the millisecond field stays as Calendar.getInstance set it.
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, second);
		return time;
	}
	
	/*
	 * 時間に秒を加算する
	 * プラスの他マイナスの場合はマイナスになる。
	 */
	public void addSecond(int val) {
		// Goes through Calendar so that overflow carries into minutes and hours and wraps past
		// midnight. For example, 23:59:30 plus 45 gives 00:00:15, and 00:00:10 minus 20 gives
		// 23:59:50.
		Calendar tm = getCalendarTime();
		tm.add(Calendar.SECOND, val);
		updateTime(tm);
	}
}
