/*
 * Checks the formatting helpers against fixed examples. TimeFormatUtil turns a count of seconds
 * into minute:second text or into a primed form, and DateUtil parses and formats ISO and
 * Chinese-style dates and works out ages in whole years. The tests share no state and can run in
 * any order.
 */
package com.melnoTix;

import com.melnoTix.util.DateUtil;
import com.melnoTix.util.TimeFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * Date and voice-length formatting the exam forms and answer screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void voiceLengths() {
        assertEquals("00:08", TimeFormatUtil.formatTime(8));
        assertEquals("01:05", TimeFormatUtil.formatTime(65));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, and the expected text is "02:05": the
        // minute field keeps only the minutes within the hour and no hour is shown.
        assertEquals("02:05", TimeFormatUtil.formatTime(3725));
        assertEquals("8''", TimeFormatUtil.formatTimeCn(8));
        // 75 seconds becomes 1 minute and 15 seconds, written with single and double primes; under
        // a minute the minute part is left out, so 8 gives 8''.
        assertEquals("1'15''", TimeFormatUtil.formatTimeCn(75));
    }

    @Test
    public void datesParseStrictlyAndFormat() throws Exception {
        // Empty input gives null rather than an exception, unlike the invalid date below.
        assertNull(DateUtil.parseDate(""));
        assertEquals("2020年03月05日", DateUtil.formatChineseDate(DateUtil.parseDate("2020-03-05")));
        assertEquals("2020-03-05", DateUtil.formatDate(DateUtil.parseChineseDate("2020年03月05日")));
        assertEquals("", DateUtil.formatDate(null));
        try {
            // February 30th does not exist. The test expects a ParseException, so the parser must
            // reject the date and not roll it over into March.
            DateUtil.parseDate("2020-02-30");
            fail();
        } catch (ParseException expected) {
        }
    }

    @Test
    public void ageCountsWholeYearsAndNeverGoesBelowZero() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -10);
        // Only the month changes and the day stays today's day. The birthday therefore falls on or
        // before today's date in the year, so exactly ten whole years have passed.
        birth.set(Calendar.MONTH, Calendar.JANUARY);
        assertEquals(10, DateUtil.getAge(birth.getTime()));
        Calendar tomorrowTenYearsAgo = Calendar.getInstance();
        tomorrowTenYearsAgo.add(Calendar.YEAR, -10);
        // One day short of the tenth birthday, so only nine whole years count.
        tomorrowTenYearsAgo.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(9, DateUtil.getAge(tomorrowTenYearsAgo.getTime()));
        Calendar future = Calendar.getInstance();
        // A birth date in the future gives 0, not a negative age.
        future.add(Calendar.YEAR, 2);
        assertEquals(0, DateUtil.getAge(future.getTime()));
    }
}
