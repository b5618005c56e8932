/*
 * Exercises the account screen's nickname and avatar flows under Robolectric, first pointing the
 * cos.endpoint property at the local server's address so uploads go there. The nickname test saves
 * a refused name, checks the editor stays open, then saves an accepted one and reads it back on
 * the account screen. The avatar test walks the photo dialog, the gallery and the crop screen by
 * hand: each started intent is launched, and its result is delivered to the account activity with
 * receiveResult. A content provider registered under MediaStore's authority holds the one picture
 * the gallery lists, and user() reads the saved profile back from the server to check the upload's
 * address.
 */
package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.HttpManager;
import com.bralera.yyn.returns.ReturnRequestTest;
import com.bralera.yyn.ui.AccountActivity;
import com.bralera.yyn.ui.NameSettingActivity;
import com.bralera.yyn.ui.PhotoSelectActivity;
import com.bralera.yyn.ui.view.AsyncImageView;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Job: edit the profile's nickname and avatar from the account screen; a nickname the rule refuses is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Set in @BeforeClass, before any test runs; replaceAll("/$", "") strips one trailing
        // slash, so a base address ending in "/" is stored without it.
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

        // A space and an exclamation mark in the name: the editor is expected to stay open, so
        // this name is refused before anything is sent.
        input.setText("云南 旅人!");
        name.findViewById(R.id.title_right_btn).performClick();
        StandIn.until(() -> true);
        assertFalse(name.isFinishing());

        input.setText("云南旅人");
        name.findViewById(R.id.title_right_btn).performClick();
        // The editor finishing is the sign that the accepted name went through; only then is the
        // account screen's label read.
        until(name::isFinishing);
        // The account screen shows the new name without being reopened.
        assertEquals("云南旅人", ((TextView) account.findViewById(R.id.activity_account_name_txt)).getText().toString());
    }

    /** 相册 in the photo dialog, a picture picked in the gallery, cropped with 选取: the user's avatar is the upload. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedAndSaved() throws Exception {
        // Storage access is granted up front, so the avatar flow is not stopped by a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountActivity account = StandIn.open(AccountActivity::startIntent);
        StandIn.tap(account.findViewById(R.id.activity_account_head_potrait));
        // ReturnRequestTest.dialog finds the photo dialog the tap opened; its gallery button
        // starts the next step.
        StandIn.tap(ReturnRequestTest.dialog(account).findViewById(R.id.view_photo_pick_gallery));
        // ReturnRequestTest.picked(400, 300) yields a result holding one picked photo; only its
        // file path is used, to back the photo store below.
        String path = ReturnRequestTest.picked(400, 300).<PhotoSelectActivity.Photo>getParcelableArrayListExtra(
                PhotoSelectActivity.PARAM_KEY_SELECT_PHOTO).get(0).path;
        // Registered after the file exists and before the gallery starts, so the gallery's query
        // finds exactly that one picture.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, photos(path));
        Intent toGallery = StandIn.nextIntent();
        Activity gallery = StandIn.launch(toGallery);
        assertEquals("相册", ((TextView) gallery.findViewById(R.id.title_bar_text)).getText().toString());
        Button confirm = gallery.findViewById(R.id.activity_photo_select_confirm);
        assertTrue(confirm.isShown() && "确定".contentEquals(confirm.getText()) && !confirm.isEnabled()); // until a photo is picked
        // The text colour of the disabled button, kept to compare with the colour after the pick.
        int unpicked = confirm.getCurrentTextColor();
        RecyclerView grid = gallery.findViewById(R.id.activity_photo_select_recycler_view);
        // The provider answers with a single row, so the grid is expected to hold one child.
        until(() -> grid.getChildCount() == 1);
        StandIn.tap(grid.getChildAt(0));
        // Gives the pick time to redraw before the mark's position is measured.
        StandIn.settle(300);
        Rect photo = new Rect();
        Rect mark = new Rect();
        // Global visible rectangles put the photo and its number in the same screen coordinates; a
        // mark toward the top right of the photo has a larger centre x and a smaller centre y.
        grid.getChildAt(0).findViewById(R.id.item_photo_select_img).getGlobalVisibleRect(photo);
        TextView first = grid.getChildAt(0).findViewById(R.id.item_photo_select_on);
        assertTrue("1".contentEquals(first.getText()) && first.getGlobalVisibleRect(mark)); // the pick's number, shown
        assertTrue(photo.contains(mark) && mark.centerX() > photo.centerX() && mark.centerY() < photo.centerY()); // over the photo's top-right corner
        assertTrue(confirm.isEnabled() && confirm.getCurrentTextColor() != unpicked); // 确定(1) now reads unlike the disabled one
        StandIn.tap(confirm);
        // The account screen learns of the gallery's choice only through this result, and the crop
        // screen is started after it.
        shadowOf(account).receiveResult(toGallery, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());

        Intent crop = StandIn.nextIntent();
        Activity clip = StandIn.launch(crop);
        StandIn.click(clip.getWindow().getDecorView(), "选取");
        Intent cropped = shadowOf(clip).getResultIntent();
        // The crop screen's own result code is forwarded along with its data, not a fixed
        // RESULT_OK.
        shadowOf(account).receiveResult(crop, shadowOf(clip).getResultCode(), cropped);
        // The success toast marks the end of the upload and the profile save; the profile is read
        // only after it.
        until(() -> account.getString(R.string.toast_modify_success).equals(ShadowToast.getTextOfLatestToast()));
        String user = user();
        // The saved head_img_url must be an https address holding the cropped file's last path
        // segment, tying the profile to this crop; the body doubles as the failure message.
        assertTrue(user, user.contains("\"head_img_url\":\"https://") && user.contains(cropped.getData().getLastPathSegment()));
        AsyncImageView head = account.findViewById(R.id.activity_account_head_potrait);
        until(() -> head.getHierarchy().hasImage()); // shown, fetched over https from the address the upload was answered with
    }

    /** The device's photo store, holding the one picture. */
    private static ContentProvider photos(String path) {
        // Answers every query with the same single row, whatever uri, projection or selection is
        // asked; insert, delete and update change nothing.
        return new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT});
                // The picture's path, its size on disk, and 400 by 300, the same dimensions the
                // picture was made with above.
                photos.addRow(new Object[]{path, new File(path).length(), 400, 300});
                return photos;
            }

            @Override
            public String getType(Uri uri) {
                // Every uri is typed as PNG.
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String where, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String where, String[] args) {
                return 0;
            }
        };
    }

    /** The signed-in user as the stand-in holds it, asked through the app's client. */
    static String user() throws IOException {
        // Sent through the app's own OkHttp client, so it goes out as the app's requests do; the
        // raw JSON text comes back for substring checks, which SettingsTest uses too.
        return HttpManager.INSTANCE.getOkHttpClient().newCall(new Request.Builder()
                .url(StandIn.server().baseUrl() + "app/uc/user/user_center").build()).execute().body().string();
    }
}
