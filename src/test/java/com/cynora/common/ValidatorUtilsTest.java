package com.cynora.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ValidatorUtilsTest {

    @Test
    public void checksMobilesMoneyAndDates() {
        assertTrue(ValidatorUtils.isMobile("13812345678"));
        assertFalse(ValidatorUtils.isMobile("1381234567"));
        assertFalse(ValidatorUtils.isMobile("23812345678"));
        assertFalse(ValidatorUtils.isMobile(""));

        assertTrue(ValidatorUtils.isMoney("100"));
        assertTrue(ValidatorUtils.isMoney("0.5"));
        assertFalse(ValidatorUtils.isMoney("1.234"));
        assertFalse(ValidatorUtils.isMoney("-5"));
        assertFalse(ValidatorUtils.isMoney("01"));

        assertTrue(ValidatorUtils.isDate("2016-02-29"));
        assertFalse(ValidatorUtils.isDate("2015-02-29"));
        assertFalse(ValidatorUtils.isDate("2016-2-3"));
    }
}
