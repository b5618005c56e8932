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
import com.bralera.yyn.ui.MyInvoiceDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: invoices and mailing addresses: an invoice listed and sent by e-mail; an address listed and edited. */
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
    public void invoiceIsListedAndSentByEmail() {
        MyInvoiceActivity invoices = StandIn.open(MyInvoiceActivity::startIntent);
        View screen = invoices.getWindow().getDecorView();
        until(() -> texts(screen).contains("2021-04-26 09:12"));

        StandIn.click(screen, "2021-04-26 09:12");
        MyInvoiceDetailActivity detail = StandIn.next();
        ((EditText) detail.findViewById(R.id.act_invoice_detail_send_email_et)).setText("zhangsan@example.com");
        detail.findViewById(R.id.act_invoice_detail_send_email_btn_tv).performClick();
        String sent = detail.getString(R.string.mine_invoice_detail_send_success);
        until(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addressIsListedAndEdited() {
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
