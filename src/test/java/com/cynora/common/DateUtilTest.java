package com.cynora.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(DateUtil.addDays(fromToday));
    }

    @Test
    public void convertsTheServicesDatesBothWays() {
        String json = DateUtil.ConvertDateToJSONDate("2016-03-08 09:30");
        assertTrue(json.matches("/Date\\(\\d+\\+0800\\)/"));
        assertEquals("2016-03-08 09:30", DateUtil.ConvertJSONDateToStr(json, true));
        assertEquals("2016-03-08", DateUtil.ConvertJSONDateToStr(json, false));
        assertEquals("2016-03-08", DateUtil.ConvertJSONDateToStr(DateUtil.ConvertDateToJSONDate("2016-03-08"), false));
        assertEquals(new Date(-86400000L), DateUtil.ConvertJSONDate("/Date(-86400000+0800)/"));
        assertEquals("", DateUtil.ConvertJSONDateToStr(null, false));
        assertNull(DateUtil.ConvertJSONDate("not a date"));
        assertEquals("", DateUtil.ConvertDateToJSONDate("2016/03/08"));
    }

    @Test
    public void countsYearsMonthsAndDays() {
        String start = DateUtil.ConvertDateToJSONDate("2014-01-15");
        assertEquals("2年3个月", DateUtil.ConvertJsonToMonth(start, DateUtil.ConvertDateToJSONDate("2016-04-01")));
        assertEquals("1个月", DateUtil.ConvertJsonToMonth(start, DateUtil.ConvertDateToJSONDate("2014-01-20")));
        assertEquals(3, DateUtil.getWorkYear(DateUtil.parse(day(-3 * 366), null)));
        assertEquals(2, DateUtil.getWorkYear(DateUtil.parse(day(-3 * 365 + 2), null)));
        assertEquals("剩余3天", DateUtil.daysAgo(day(3)));
        assertEquals("今天截止", DateUtil.daysAgo(day(0)));
        assertEquals("", DateUtil.daysAgo(day(-1)));
        assertEquals(-1, DateUtil.isOverNow(day(-1)));
        assertEquals(0, DateUtil.isOverNow(day(0)));
        assertEquals(1, DateUtil.isOverNow(day(1)));
        assertTrue(DateUtil.isOverTime(day(-1) + " 10:00"));
        assertFalse(DateUtil.isOverTime(day(1) + " 10:00"));
    }

    @Test
    public void aTimeThreeDaysAndSomeHoursAgoShowsTheDaysAndHours() {
        long ago = System.currentTimeMillis() - ((3 * 24 + 2) * 60 + 30) * 60 * 1000L;
        assertEquals("3天2小时前", DateUtil.getTimeAgo("/Date(" + ago + "+0800)/"));
    }
}
