package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.HttpManager;
import com.bralera.yyn.returns.ReturnRequestTest;
import com.bralera.yyn.ui.AccountActivity;
import com.bralera.yyn.ui.NameSettingActivity;
import com.bralera.yyn.ui.view.AsyncImageView;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job: edit the profile's nickname and avatar from the account screen; a nickname the rule refuses is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("cos.endpoint", StandIn.server().baseUrl().replaceAll("/$", ""));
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

    /** 相册 in the photo dialog, a picture picked in the gallery, cropped with 选取: the user's avatar is the upload. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountActivity account = StandIn.open(AccountActivity::startIntent);
        StandIn.tap(account.findViewById(R.id.activity_account_head_potrait));
        StandIn.tap(ReturnRequestTest.dialog(account).findViewById(R.id.view_photo_pick_gallery));
        Intent toGallery = StandIn.nextIntent();
        Activity gallery = StandIn.launch(toGallery);
        assertEquals("相册", ((TextView) gallery.findViewById(R.id.title_bar_text)).getText().toString());
        Button confirm = gallery.findViewById(R.id.activity_photo_select_confirm);
        assertTrue(confirm.isShown() && "确定".contentEquals(confirm.getText()) && !confirm.isEnabled()); // until a photo is picked
        shadowOf(account).receiveResult(toGallery, Activity.RESULT_OK, ReturnRequestTest.picked(400, 300));

        Intent crop = StandIn.nextIntent();
        Activity clip = StandIn.launch(crop);
        StandIn.click(clip.getWindow().getDecorView(), "选取");
        Intent cropped = shadowOf(clip).getResultIntent();
        shadowOf(account).receiveResult(crop, shadowOf(clip).getResultCode(), cropped);
        until(() -> account.getString(R.string.toast_modify_success).equals(ShadowToast.getTextOfLatestToast()));
        String user = user();
        assertTrue(user, user.contains("\"head_img_url\":\"https://") && user.contains(cropped.getData().getLastPathSegment()));
        AsyncImageView head = account.findViewById(R.id.activity_account_head_potrait);
        until(() -> head.getHierarchy().hasImage()); // shown, fetched over https from the address the upload was answered with
    }

    /** The signed-in user as the stand-in holds it, asked through the app's client. */
    static String user() throws IOException {
        return HttpManager.INSTANCE.getOkHttpClient().newCall(new Request.Builder()
                .url(StandIn.server().baseUrl() + "app/uc/user/user_center").build()).execute().body().string();
    }
}
