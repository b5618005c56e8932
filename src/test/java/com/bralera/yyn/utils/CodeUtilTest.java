package com.bralera.yyn.utils;

import static org.junit.Assert.assertEquals;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.network.model.Passenger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The passengers offered by the booking screens come from a deep copy of the cache, which has no
 * current identity: both forms of the rule pick one from the passenger's identities.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeUtilTest {

    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void cachedPassengersWithAnIdCardAreValid() {
        Passenger passenger = new Gson().fromJson("{\"id\":\"p1\",\"name\":\"李明\",\"mobile\":\"13800000000\","
                + "\"age_type\":\"ADU\",\"identity\":[{\"id_type\":\"ID\",\"id_num\":\"530102199001011234\"}]}", Passenger.class);
        PassengerManager.INSTANCE.refreshCache(passenger);

        ArrayList<Passenger> byIdType = CodeUtil.getValidPassengersByIdType(null);
        ArrayList<Passenger> valid = CodeUtil.getValidPassengers(null);

        assertEquals("ID", byIdType.get(0).getCurrentIdentity().getId_type());
        assertEquals("ID", valid.get(0).getCurrentIdentity().getId_type());
    }
}
