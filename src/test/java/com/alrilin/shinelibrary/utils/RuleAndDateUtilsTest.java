/*
 * Checks the input rules and fixed date patterns that the forms and dialogs rely on. Phone and
 * empty-field checks, date formatting and parsing, age from a birth date, and the MD5 text form
 * each get their own test.
 */
package com.alrilin.shinelibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;

import org.junit.Test;

public class RuleAndDateUtilsTest {

    @Test
    public void mobileNumberRule() {
        // Valid numbers are 11 digits starting with 1. The cases below reject a 12 prefix, 10 and
        // 12 digits, a letter, and null, which gives false rather than an exception.
        assertTrue(RuleCheckUtils.isMobilePhoneNumber("13812345678"));
        assertTrue(RuleCheckUtils.isMobilePhoneNumber("19912345678"));
        assertFalse(RuleCheckUtils.isMobilePhoneNumber("12812345678"));  // no 12x prefix
        assertFalse(RuleCheckUtils.isMobilePhoneNumber("1381234567"));   // 10 digits
        assertFalse(RuleCheckUtils.isMobilePhoneNumber("138123456789")); // 12 digits
        assertFalse(RuleCheckUtils.isMobilePhoneNumber("1381234567a"));
        assertFalse(RuleCheckUtils.isMobilePhoneNumber(null));
    }

    @Test
    public void checkEmptyThrowsWithTheFormMessage() {
        RuleCheckUtils.checkEmpty(" ", "请输入内容");  // blank text passes, as the memo form expects
        try {
            // An empty string throws, and the message is exactly the text passed in.
            RuleCheckUtils.checkEmpty("", "请输入内容");
            fail();
        } catch (Exception e) {
            assertEquals("请输入内容", e.getMessage());
        }
    }

    @Test
    public void formatsAndParsesWithTheFixedPatterns() {
        // 2016 is a leap year, so 29 February parses, and t is that minute in local time.
        long t = DateUtils.getTimeInMillis("2016-02-29 08:05", DateUtils.FORMAT_YMDHM);
        assertEquals("2016-02-29 08:05", DateUtils.getFormatYMDHM(t));
        assertEquals("2016-02-29", DateUtils.getFormatIntoDay(t));
        assertEquals("2016-02-29 08:05:00", DateUtils.getFormatIntoSecond(t));
        // Single fields come unpadded: the dialogs add the "0" themselves.
        assertEquals("2", DateUtils.getFormatMonth(t));
        assertEquals("8", DateUtils.getFormatHour(t));
        assertEquals("5", DateUtils.getFormatMinute(t));
        // A day string read with the month pattern gives the month's start (ChangeYMDialog).
        assertEquals(DateUtils.getTimeInMillis("2016-02", DateUtils.FORMAT_YM),
                DateUtils.getTimeInMillis("2016-02-29", DateUtils.FORMAT_YM));
        // The seconds pattern reads 42 s past t, so the expected time is t + 42 × 1000 = t + 42000
        // ms.
        assertEquals(t + 42000, DateUtils.parse("2016-02-29 08:05:42").getTime());
        // Slashes do not match the pattern, so parse returns null instead of throwing.
        assertNull(DateUtils.parse("2016/02/29 08:05:42"));
        // An empty string gives 0 rather than an exception.
        assertEquals(0L, DateUtils.getTimeInMillis("", DateUtils.FORMAT_YMD));
    }

    @Test
    public void ageIsYearDifferenceOfBirthDate() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A birth date on 31 December 30 years back still gives 30, so age is the plain year
        // difference.
        assertEquals(30, DateUtils.convertAge((year - 30) + "-12-31"));
        // Text that is not a date gives an age of 0.
        assertEquals(0, DateUtils.convertAge("30"));
    }

    @Test
    public void md5IsLowerCaseHex() {
        // The digest is compared as 32 lower-case hex digits.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.encode("123456"));
    }
}
