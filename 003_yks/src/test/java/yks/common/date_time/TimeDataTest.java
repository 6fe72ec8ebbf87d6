/*
 * Checks TimeData parsing, comparing and adding seconds, including wrapping past midnight in both
 * directions. It also checks that StartEndTime derives its end time and the width of a time window
 * in milliseconds.
 */
package yks.common.date_time;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * 時刻 (TimeData) と開始・終了時刻 (StartEndTime)
 */
public class TimeDataTest {

	@Test
	public void parsesComparesAndAddsSeconds() {
		TimeData time = new TimeData("09:59:30");
		assertTrue(time.equalTime(9, 59, 30));
		assertFalse(time.equalTime(new TimeData("09:59:31")));

		// 1 (this が前), -1 (this が後), 0 (同じ)
		assertEquals(1, time.compareTo(new TimeData("10:00:00")));
		assertEquals(-1, time.compareTo(new TimeData("09:58:59")));
		assertEquals(0, time.compareTo(new TimeData(9, 59, 30)));

		// 09:59:30 plus 45 seconds gives 10:00:15, which carries over both the minute and the
		// hour.
		time.addSecond(45);
		assertTrue(time.equalTime(10, 0, 15));
		time.updateTime("23:59:50");
		// 23:59:50 plus 20 seconds passes midnight and becomes 00:00:10. Subtracting 20 seconds
		// wraps back to the previous day.
		time.addSecond(20);
		assertTrue(time.equalTime(0, 0, 10));
		time.addSecond(-20);
		assertTrue(time.equalTime(23, 59, 50));

		StartEndTime span = new StartEndTime(new TimeData("23:59:50"), 20);
		assertTrue(span.getEndTime().equalTime(0, 0, 10));
	}

	/** 終了が開始より前なら翌日まで、同じなら 24 時間 */
	@Test
	public void timeWindowWidthWrapsPastMidnight() {
		// 08:00 to 09:30 is 90 minutes, which is 5,400,000 ms. "12:0:0" shows that fields without
		// zero padding parse to the same time as "12:00:00".
		assertEquals(90 * 60 * 1000L, StartEndTime.getTimeWindth("08:00:00", "09:30:00"));
		assertEquals(2 * 3600 * 1000L, StartEndTime.getTimeWindth("23:00:00", "01:00:00"));
		assertEquals(24 * 3600 * 1000L, StartEndTime.getTimeWindth("12:00:00", "12:0:0"));
	}
}
