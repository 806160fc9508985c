package com.zalvavex.itruproq.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvavex.itruproq.network.AesCrypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void phoneNumberIsOneThenThreeToNineThenNineDigits() {
        assertFalse(MiscUtils.isPhoneNumber(null));
        assertFalse(MiscUtils.isPhoneNumber(""));
        assertTrue(MiscUtils.isPhoneNumber("13000000000"));
        assertTrue(MiscUtils.isPhoneNumber("19999999999"));
        assertFalse(MiscUtils.isPhoneNumber("12812345678"));
        assertFalse(MiscUtils.isPhoneNumber("23812345678"));
        assertFalse(MiscUtils.isPhoneNumber("1381234567"));
        assertFalse(MiscUtils.isPhoneNumber("138123456789"));
        assertFalse(MiscUtils.isPhoneNumber("1381234567a"));
        assertFalse(MiscUtils.isPhoneNumber(" 13812345678"));
    }

    @Test
    public void aesRoundTripNeedsTheSameSixteenCharKey() {
        String text = "{\"api\":[\"http://127.0.0.1:1\"],\"advance\":[]}";
        String sealed = AesCrypto.encrypt(text, AesCrypto.DEFAULT_KEY);
        assertNotEquals(text, sealed);
        assertEquals(text, AesCrypto.decrypt(sealed, AesCrypto.DEFAULT_KEY));
        assertNotEquals(text, AesCrypto.decrypt(sealed, "0123456789abcdef"));
        assertNull(AesCrypto.decrypt(sealed, "short"));
        assertNull(AesCrypto.decrypt(sealed, null));
    }
}
