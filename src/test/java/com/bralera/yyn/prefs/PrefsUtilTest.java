/*
 * Checks that PrefsUtil returns an int stored through the generic put and a string stored through
 * putString, each read back under its own store name and key.
 */
package com.bralera.yyn.prefs;

import static org.junit.Assert.assertEquals;

import com.bralera.yyn.StandIn;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    /** TravelApplication's start sends requests: they go to the stand-in, not to the host the code names. */
    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void storedValuesAreReadBackWithTheirTypes() {
        PrefsUtil.put("sp_common_system", "key_complaint_opened_app_code", 290);
        PrefsUtil.putString("sp_home", "key_home_last_pop_id", "1621");

        // The default 0 would come back if the key were missing. Comparing with
        // Integer.valueOf(290) also checks that the value comes back as an Integer, because a Long
        // or another boxed number would not be equal to it.
        assertEquals(Integer.valueOf(290), PrefsUtil.get("sp_common_system", "key_complaint_opened_app_code", 0));
        assertEquals("1621", PrefsUtil.getString("sp_home", "key_home_last_pop_id", ""));
    }
}
