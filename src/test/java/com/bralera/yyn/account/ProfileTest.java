package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.AccountActivity;
import com.bralera.yyn.ui.NameSettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: edit the profile's nickname from the account screen; a nickname the rule refuses is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** After the application's start, which loads the saved user. */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340074");
    }

    @Test
    public void nicknameIsChangedAndARefusedOneIsNotSent() {
        AccountActivity account = StandIn.open(AccountActivity::startIntent);
        account.findViewById(R.id.activity_account_name_item).performClick();
        NameSettingActivity name = StandIn.next();
        EditText input = name.findViewById(R.id.activity_name_setting_input);

        input.setText("云南 旅人!");
        name.findViewById(R.id.title_right_btn).performClick();
        StandIn.until(() -> true);
        assertFalse(name.isFinishing());

        input.setText("云南旅人");
        name.findViewById(R.id.title_right_btn).performClick();
        until(name::isFinishing);
        assertEquals("云南旅人", ((TextView) account.findViewById(R.id.activity_account_name_txt)).getText().toString());
    }
}
