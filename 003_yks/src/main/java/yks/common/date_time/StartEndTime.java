/*
 * Holds a start and an end time of day as two TimeData objects, and computes the length of a time
 * window between two "H:m:s" strings. The getters return copies and the TimeData setters store
 * copies, while the Calendar and String setters update the held objects in place.
 */
package yks.common.date_time;

import java.util.Calendar;

public class StartEndTime {
	private TimeData startTime;
	private  TimeData endTime;
	
	/* Constructor */
	public StartEndTime() {
		// Both times are read from the same Calendar, so start and end begin equal.
		Calendar now = Calendar.getInstance();
		startTime = new TimeData(now);
		endTime = new TimeData(now);
	}
	
	public StartEndTime(TimeData time1, TimeData time2) {
		startTime = (TimeData)time1.clone();
		endTime = (TimeData)time2.clone();
	}
	
	public StartEndTime(Calendar time1, Calendar time2) {
		startTime = new TimeData(time1);
		endTime = new TimeData(time2);

	}
	
	public StartEndTime(String time1, String time2) {
		startTime = new TimeData(time1);
		endTime = new TimeData(time2);
	}

	/**
	 * End is start plus addSec, wrapping past midnight through TimeData.addSecond; for example,
	 * 23:59:30 with 60 gives 00:00:30.
	 */
	public StartEndTime(TimeData time, int addSec) {
		startTime = (TimeData)time.clone();
		endTime = (TimeData)startTime.clone();
		endTime.addSecond(addSec);
	}
	
	/* Method */
	public TimeData getStartTime() {
		return (TimeData)startTime.clone();
	}
	public void setStartTime(TimeData time) {
		startTime = (TimeData) time.clone();
	}
	public void setStartTime(Calendar time) {
		startTime.updateTime(time);
	}
	public void setStartTime(String time) {
		startTime.updateTime(time);
	}

	public TimeData getEndTime() {
		return (TimeData)endTime.clone();
	}
	public void setEndTime(TimeData time) {
		endTime = (TimeData) time.clone();
	}
	public void setEndTime(Calendar time) {
		endTime.updateTime(time);
	}
	public void setEndTime(String time) {
		endTime.updateTime(time);
	}
	
	/*
	 * 開始時間を元に終了時間を基準として範囲を戻す
	 * return  time window width
	 * 
	 * @param time1 start time
	 * @param time2 end time
	 */
	public static long getTimeWindth(String time1, String time2) {
		// Identical strings count as a full day of 86,400,000 ms. "1:00:00" and "01:00:00" differ
		// as strings, but the compareTo check below still treats them as equal.
		if (time1.equals(time2)) {
			return 60*60*24 * 1000L;
		}
		TimeData td1 = new TimeData(time1);
		TimeData td2 = new TimeData(time2);
		Calendar tm1 = Calendar.getInstance();
		// tm2 is cloned from tm1, so both share today's date and millisecond field and only the
		// set fields differ. For example, 23:00:00 to 01:00:00 gives 7,200,000 ms once the extra
		// day is added.
		Calendar tm2 = (Calendar) tm1.clone();
		tm1.set(Calendar.HOUR_OF_DAY, td1.getHourOfDay());
		tm1.set(Calendar.MINUTE, td1.getMinute());
		tm1.set(Calendar.SECOND, td1.getSecond());
		tm2.set(Calendar.HOUR_OF_DAY, td2.getHourOfDay());
		tm2.set(Calendar.MINUTE, td2.getMinute());
		tm2.set(Calendar.SECOND, td2.getSecond());
		int ret = td1.compareTo(td2);
		if (ret == 0) {
			return 60*60*24 * 1000L;
		}
		// compareTo returns a negative value when the start time is after the end time
		if(ret < 0) {
			tm2.add(Calendar.DAY_OF_MONTH, 1);
		}
		return tm2.getTimeInMillis() -tm1.getTimeInMillis();
	}
}
