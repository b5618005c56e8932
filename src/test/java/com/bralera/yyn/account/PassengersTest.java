/*
 * Drives the passenger list and the passenger form under Robolectric, with StandIn.server() called
 * once for the class and a seeded number signed in before each test. The first test opens the
 * list, starts the form from the intent the list asked a result for, and saves once without a name
 * and once with one, counting the server's passengers after each save. The list only shows the new
 * entry once the form's result is handed back to it. The second test saves a passenger straight
 * through the API and checks how the list shows its identity number.
 */
package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.PassengerActivity;
import com.bralera.yyn.ui.PassengerListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job: add a frequent passenger from the Mine tab's list; a passenger without a name is refused; a new user's list
 * holds only their own passengers.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** After the application's start, which loads the saved user. */
    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each starts signed in as this number; the second test then
        // switches to a number of its own before saving.
        StandIn.signIn("13912340080");
    }

    @Test
    public void namelessPassengerIsRefusedAndANamedOneIsListed() throws Exception {
        PassengerListActivity list = StandIn.open(PassengerListActivity::startIntent);
        until(() -> list.findViewById(R.id.activity_passenger_list_empty).isShown()); // none of other users' passengers
        // The server-side count before any save: the nameless save must leave it unchanged and the
        // named one must raise it by exactly one.
        int before = count();

        list.findViewById(R.id.activity_passenger_list_add).performClick();
        // The list starts the form for a result; keeping this record lets the same intent go back
        // to receiveResult below, so the list matches the reply to its own request.
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        PassengerActivity form = StandIn.launch(add.intent);
        StandIn.click(form.getWindow().getDecorView(), "添加证件"); // a certificate row says that its type is picked there
        // The certificate row is added after the click, so its view is waited for before its hint
        // is read.
        until(() -> form.findViewById(R.id.item_passenger_certificate_name) != null);
        assertEquals("请选择证件类型", ((TextView) form.findViewById(R.id.item_passenger_certificate_name)).getHint().toString());
        // Removes the row just added, leaving a form that has only a phone number for the save
        // below.
        StandIn.click(form.getWindow().getDecorView(), "删除");
        ((EditText) form.findViewById(R.id.activity_passenger_tel_input)).setText("13900000002");
        form.findViewById(R.id.activity_passenger_save).performClick();
        StandIn.until(() -> true);
        assertFalse(form.isFinishing());
        assertEquals(before, count());

        ((EditText) form.findViewById(R.id.activity_passenger_name_input)).setText("李四");
        form.findViewById(R.id.activity_passenger_save).performClick();
        // Waiting on the form's finishing lets the named save complete before the server's count
        // is read again.
        until(form::isFinishing);
        assertEquals(before + 1, count());
        // Hands the form's result back to the list under the original request intent; the list
        // learns of the new passenger only through this result.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        View screen = list.getWindow().getDecorView();
        until(() -> texts(screen).contains("李四"));
    }

    @Test
    public void passengerWithFifteenDigitIdIsListedMasked() throws Exception {
        StandIn.signIn("13912340087");
        // Saves through the API with one 15-digit ID-type certificate, without the form; execute()
        // runs the call synchronously, so the passenger exists before the list opens.
        ApiServices.getApiService().savePassenger(null, "王五", null, null, "1", "13900000005", "1990-01-01",
                "[{\"id_type\":\"ID\",\"id_num\":\"530102900101001\"}]", 0, "").execute();
        PassengerListActivity list = StandIn.open(PassengerListActivity::startIntent);
        View screen = list.getWindow().getDecorView();
        until(() -> texts(screen).contains("王五"));
        // Seven digits stay and ten asterisks follow, 17 characters in all, so the masked text is
        // not as long as the fifteen-digit number.
        assertTrue(texts(screen).contains("5301029**********"));
    }

    private static int count() throws Exception {
        // Synchronously reads page 1 with up to 50 entries and counts only what that page returns.
        return ApiClient.getService().getPassengerList(1, 50).execute().body().getData().getList().size();
    }
}
