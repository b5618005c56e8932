package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;

import android.view.View;
import android.widget.EditText;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.MailAddressActivity;
import com.bralera.yyn.ui.MailAddressListActivity;
import com.bralera.yyn.ui.MyInvoiceActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: invoices and mailing addresses: the user's invoices and addresses are listed, and an address edited. */
@RunWith(RobolectricTestRunner.class)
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
    public void invoicesAndAddressesAreListedAndAnAddressEdited() {
        MyInvoiceActivity invoices = StandIn.open(MyInvoiceActivity::startIntent);
        View screen = invoices.getWindow().getDecorView();
        until(() -> texts(screen).contains("2021-04-26 09:12"));

        MailAddressListActivity addresses = StandIn.open(MailAddressListActivity::startIntent);
        View list = addresses.getWindow().getDecorView();
        until(() -> texts(list).contains("翠湖南路1号"));

        StandIn.row(list, "翠湖南路1号").findViewById(R.id.item_mail_address_edit).performClick();
        MailAddressActivity form = StandIn.next();
        ((EditText) form.findViewById(R.id.activity_mail_addres_address_detail_input)).setText("北京路88号");
        form.findViewById(R.id.activity_mail_addres_save).performClick();
        until(() -> form.isFinishing() && texts(list).contains("北京路88号"));
    }
}
