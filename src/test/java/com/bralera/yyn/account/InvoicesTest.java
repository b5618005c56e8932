/*
 * Walks the invoice and mailing-address screens, checking results on screen and, for addresses,
 * through the API's address list. The @Before sign-in gives most tests a fresh user whose lists
 * start empty, while two tests sign in the seeded user whose invoice and address already exist.
 * add fills the address form, opens the area wheel, turns its city column to the given position,
 * confirms and saves, returning only when the form is finishing and the street is listed. wheel
 * finds the wheel fragment once its view exists, returning null until then.
 */
package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.MailAddressListResponse;
import com.bralera.yyn.returns.ReturnTrackTest;
import com.bralera.yyn.ui.InvoiceTitleActivity;
import com.bralera.yyn.ui.InvoiceTitleListActivity;
import com.bralera.yyn.ui.MailAddressActivity;
import com.bralera.yyn.ui.MailAddressListActivity;
import com.bralera.yyn.ui.MyInvoiceActivity;
import com.bralera.yyn.ui.MyInvoiceDetailActivity;
import com.bralera.yyn.ui.view.AddressSelectWheel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: invoices and mailing addresses: an invoice listed and sent by e-mail; two invoice titles saved and listed with
 * their names; two addresses saved with the areas picked on the wheel; an address added beside another of the same
 * area, and one edited in place. Each user's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InvoicesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** After the application's start, which loads the saved user. */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340081");
    }

    @Test
    public void invoiceIsListedAndSentByEmail() throws Exception {
        // Signing in again after @Before switches this test to the seeded user.
        StandIn.signIn("13800000000"); // the seeded user whose order the invoice is of
        MyInvoiceActivity invoices = StandIn.open(MyInvoiceActivity::startIntent);
        View screen = invoices.getWindow().getDecorView();
        until(() -> texts(screen).contains("2021-04-26 09:12"));

        // Tapping the invoice's date opens its detail, which StandIn.next hands back right after
        // the click.
        StandIn.click(screen, "2021-04-26 09:12");
        MyInvoiceDetailActivity detail = StandIn.next();
        ((EditText) detail.findViewById(R.id.act_invoice_detail_send_email_et)).setText("zhangsan@example.com");
        detail.findViewById(R.id.act_invoice_detail_send_email_btn_tv).performClick();
        String sent = detail.getString(R.string.mine_invoice_detail_send_success);
        // Success is judged by the latest toast equalling the app's send-success string.
        until(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void twoTitlesAreSavedAndListedWithTheirNames() {
        InvoiceTitleListActivity titles = StandIn.open(before -> InvoiceTitleListActivity.startIntent(before, 0));
        View list = titles.getWindow().getDecorView();
        String[][] saved = {{"云南山水旅行社有限公司", "915301000000000001"}, {"大理苍洱文化有限公司", "915329000000000002"}};
        for (String[] title : saved) {
            // Each turn of the loop opens a new form from the list, so both titles go through the
            // same add path.
            titles.findViewById(R.id.activity_invoice_title_list_add).performClick();
            InvoiceTitleActivity form = StandIn.next();
            ((EditText) form.findViewById(R.id.activity_invoice_title_name_input)).setText(title[0]);
            ((EditText) form.findViewById(R.id.activity_invoice_title_person_number_input)).setText(title[1]);
            form.findViewById(R.id.activity_invoice_title_save).performClick();
            // Waits on both the form finishing and the name listed, so the next turn's add tap
            // reaches the list and not the closing form.
            until(() -> form.isFinishing() && texts(list).contains(title[0]));
        }
        // Checked after the second save: the first title's row still carries its tax number.
        assertTrue(texts(StandIn.row(list, saved[0][0])).contains(saved[0][1]));
    }

    @Test
    public void twoAddressesAreSavedWithTheirAreas() throws Exception {
        MailAddressListActivity addresses = StandIn.open(MailAddressListActivity::startIntent);
        View list = addresses.getWindow().getDecorView();
        // Waiting on the empty-state text makes sure the list has loaded before the first add.
        until(() -> texts(list).contains(addresses.getString(R.string.mail_address_no_data))); // a new user has none
        // Each entry: name, phone, city wheel position, street, and the province-city-region text
        // the form shows; positions 0 and 1 pick two different cities.
        String[][] saved = {{"李四", "13900000002", "0", "五华区青年路5号", "云南省-昆明市-五华区"},
                {"王五", "13900000003", "1", "大理市人民路9号", "云南省-大理白族自治州-大理市"}};
        for (String[] address : saved) {
            add(addresses, address);
        }

        List<String> areas = new ArrayList<>();
        // A synchronous API call after both adds; the server's stored province, city and region
        // names must match what the wheel showed.
        for (MailAddressListResponse.MailAddress a : ApiServices.getApiService().getAddressList().execute().body().getData()) {
            areas.add(a.getAddress() + " " + a.getProvince_name() + "-" + a.getCity_name() + "-" + a.getRegion_name());
        }
        // Order matters: the first saved address must come first in the server's list.
        assertEquals(Arrays.asList(saved[0][3] + " " + saved[0][4], saved[1][3] + " " + saved[1][4]), areas);
    }

    /** Adds the address {name, phone, city wheel position, street, areas shown} through the list's add form. */
    private static void add(MailAddressListActivity addresses, String[] address) {
        View list = addresses.getWindow().getDecorView();
        addresses.findViewById(R.id.activity_mail_address_list_add).performClick();
        MailAddressActivity form = StandIn.next();
        assertEquals("邮寄地址", StandIn.title(form)); // adding, as editing
        ((EditText) form.findViewById(R.id.activity_mail_addres_name_input)).setText(address[0]);
        ((EditText) form.findViewById(R.id.activity_mail_addres_phone_input)).setText(address[1]);
        StandIn.settle(200); // the form loads the area list off the main thread
        StandIn.tap(form.findViewById(R.id.activity_mail_addres_address_txt_container));
        // The wheel is a fragment that shows after the tap; wheel returns null until its view
        // exists.
        until(() -> wheel(form) != null);
        AddressSelectWheel wheel = wheel(form);
        // Lets the wheel fill its columns before the city column is turned.
        StandIn.settle(300);
        // address[2] is parsed into the position the city column is turned to.
        ReturnTrackTest.turn(wheel.requireView().findViewById(R.id.view_address_select_wheel_city_wv), Integer.parseInt(address[2]));
        StandIn.click(wheel.requireView(), "确定");
        // Confirming puts the picked area on the form; it is awaited before the street is typed.
        until(() -> texts(form.getWindow().getDecorView()).contains(address[4]));
        ((EditText) form.findViewById(R.id.activity_mail_addres_address_detail_input)).setText(address[3]);
        form.findViewById(R.id.activity_mail_addres_save).performClick();
        // Returns only once the new street is listed, so callers can assert on the list straight
        // away.
        until(() -> form.isFinishing() && texts(list).contains(address[3]));
    }

    private static AddressSelectWheel wheel(MailAddressActivity form) {
        // Scans every fragment of the form; null when no wheel is attached or its view is not
        // created yet.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressSelectWheel && f.getView() != null) {
                return (AddressSelectWheel) f;
            }
        }
        return null;
    }

    /** The seeded user's address, and a new one of the same area (its province, city and region ids) beside it. */
    @Test
    public void addressIsListedAndEdited() throws Exception {
        StandIn.signIn("13800000000");
        MailAddressListActivity addresses = StandIn.open(MailAddressListActivity::startIntent);
        View list = addresses.getWindow().getDecorView();
        until(() -> texts(list).contains("翠湖南路1号"));
        // Added after the seeded address has loaded; the seeded one is then checked to still be
        // present beside it.
        add(addresses, new String[]{"李四", "13900000002", "0", "五华区青年路5号", "云南省-昆明市-五华区"});
        assertTrue(texts(list).contains("翠湖南路1号"));

        // The seeded row's edit button opens the same form, filled with that address.
        StandIn.row(list, "翠湖南路1号").findViewById(R.id.item_mail_address_edit).performClick();
        MailAddressActivity form = StandIn.next();
        assertEquals("邮寄地址", StandIn.title(form));
        ((EditText) form.findViewById(R.id.activity_mail_addres_address_detail_input)).setText("北京路88号");
        form.findViewById(R.id.activity_mail_addres_save).performClick();
        until(() -> form.isFinishing() && texts(list).contains("北京路88号"));
        assertTrue(texts(list).contains("五华区青年路5号"));
        // The old street is gone while the added address stays, so the edit replaced the seeded
        // address rather than adding one.
        assertFalse(texts(list).contains("翠湖南路1号"));
    }
}
