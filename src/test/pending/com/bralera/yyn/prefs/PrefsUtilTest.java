package com.bralera.yyn.prefs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    @Test
    public void storedValuesAreReadBackWithTheirTypes() {
        PrefsUtil.put("sp_common_system", "key_complaint_opened_app_code", 290);
        PrefsUtil.putString("sp_home", "key_home_last_pop_id", "1621");

        assertEquals(Integer.valueOf(290), PrefsUtil.get("sp_common_system", "key_complaint_opened_app_code", 0));
        assertEquals("1621", PrefsUtil.getString("sp_home", "key_home_last_pop_id", ""));
    }
}
