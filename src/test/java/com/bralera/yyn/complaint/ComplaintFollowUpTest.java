/*
 * Follows up seeded complaints from their detail screens, signed in as the same user before each
 * test, with a separate complaint id for each action. Every test opens a complaint's detail, waits
 * for the action button the complaint's state offers, and drives the screen that button opens.
 * Results are checked back on the detail once the child screen finishes, and for added evidence
 * also on the server itself. The cos.endpoint system property is set to the server's base URL
 * before any test runs.
 */
package com.bralera.yyn.complaint;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.title;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.ui.PhotoSelectActivity;
import com.bralera.yyn.ui.complaint.ComplaintDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 57: following up a complaint from its detail: revoke it, add evidence, appeal the result, rate the handling. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintFollowUpTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // replaceAll with "/$" removes only a single trailing slash, so a base URL ending in "/"
        // is stored without it and a URL without one is left unchanged.
        System.setProperty("cos.endpoint", StandIn.server().baseUrl().replaceAll("/$", ""));
    }

    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340057");
    }

    private static FragmentActivity detail(String id) {
        // start is called through the Kotlin companion object of ComplaintDetailActivity.
        return StandIn.open(before -> ComplaintDetailActivity.Companion.start(before, id));
    }

    /** The view of the dialog fragment the screen shows. */
    private static View dialog(FragmentActivity activity) {
        // Settling first lets a dialog just requested by a click be attached before the fragments
        // are searched.
        StandIn.settle(300);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts only if it has both a dialog and a content view; the first one
            // found is returned.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no dialog shown");
    }

    @Test
    public void revokedComplaintShowsRevoked() {
        FragmentActivity detail = detail("YN2021050101");
        View screen = detail.getWindow().getDecorView();
        until(() -> texts(screen).contains("撤回投诉"));
        StandIn.click(screen, "撤回投诉");
        View confirm = dialog(detail);
        ImageView close = confirm.findViewById(R.id.complaint_dialog_cancelable_btn);
        assertTrue(close.isShown());
        assertNotNull(close.getDrawable()); // the confirmation's close button shows its picture
        assertTrue(texts(confirm).contains("提示")); // on the dialog's own panel, not straight on the screen behind
        assertNotNull(((View) close.getParent()).getBackground());
        // The right button confirms the revoke; the left one is not used here.
        StandIn.tap(confirm.findViewById(R.id.common_dialog_right_button));
        until(() -> texts(screen).contains("投诉已撤回"));
        // Once revoked, the complaint no longer offers 补充证据.
        assertFalse(texts(screen).contains("补充证据"));

        // The timeline must hold the revoke and the original submission as well.
        screen.findViewById(R.id.tv_process_detail).performClick();
        View timeline = StandIn.next().getWindow().getDecorView();
        until(() -> texts(timeline).contains("投诉已撤回"));
        assertTrue(texts(timeline).contains("投诉已提交"));
    }

    @Test
    public void addedEvidenceIsUploadedAndShown() throws Exception {
        // Granted before the picker is reached, since this test answers no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity detail = detail("YN2021050102");
        View screen = detail.getWindow().getDecorView();
        until(() -> texts(screen).contains("补充证据"));
        StandIn.click(screen, "补充证据");
        FragmentActivity evidence = StandIn.next();
        assertEquals("补充证据", title(evidence));
        evidence.findViewById(R.id.item_pic_container).performClick();
        dialog(evidence).findViewById(R.id.view_photo_pick_gallery).performClick();

        // A small temporary file gives the picked photo a real path on disk.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Parcel parcel = Parcel.obtain();
        parcel.writeString(photo.getPath());
        parcel.writeString("3");
        parcel.writeString("1");
        parcel.writeString("1");
        // A Parcel is read back in the order it was written, so it is rewound to position 0 before
        // the CREATOR reads the four strings.
        parcel.setDataPosition(0);
        ArrayList<PhotoSelectActivity.Photo> picked = new ArrayList<>();
        picked.add(PhotoSelectActivity.Photo.CREATOR.createFromParcel(parcel));
        // The intent queued by the gallery choice is reused so that the picked photo list comes
        // back as that request's result.
        shadowOf(evidence).receiveResult(StandIn.nextIntent(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PhotoSelectActivity.PARAM_KEY_SELECT_PHOTO, picked));

        StandIn.click(evidence.getWindow().getDecorView(), "提交");
        // The evidence screen finishing marks a completed upload, after which the detail should
        // show exactly one image.
        until(evidence::isFinishing);
        until(() -> StandIn.shown(screen, R.id.activity_complaint_detail_evidence_images) == 1);
        // The server's record must hold the one uploaded image too, not only the screen.
        assertEquals(1, ApiServices.getApiService().getComplaintDetail("YN2021050102").execute().body().getData().getImages().size());
    }

    @Test
    public void appealNamesTheChosenDepartment() {
        FragmentActivity detail = detail("YN2021040103");
        View screen = detail.getWindow().getDecorView();
        until(() -> texts(screen).contains("不满意，去申诉"));
        StandIn.click(screen, "不满意，去申诉");
        Activity select = StandIn.next();
        View departments = select.getWindow().getDecorView();
        assertEquals("选择申诉单位", title(select));
        until(() -> texts(departments).contains("石林县文化和旅游局"));
        // The department is chosen through the checkbox in its own row, before 下一步 is tapped.
        StandIn.row(departments, "石林县文化和旅游局").findViewById(R.id.cb_department_select).performClick();
        StandIn.click(departments, "下一步");

        Activity appeal = StandIn.next();
        assertEquals("申诉", title(appeal));
        ((EditText) appeal.findViewById(R.id.activity_complaint_appeal_input)).setText("商家至今未退款");
        StandIn.click(appeal.getWindow().getDecorView(), "提交");
        until(appeal::isFinishing);
        // The appeal's text appears on the detail, and the appeal action is no longer offered.
        until(() -> texts(screen).contains("商家至今未退款"));
        assertFalse(texts(screen).contains("不满意，去申诉"));
    }

    @Test
    public void ratingIsShownBackFromTheDetail() {
        FragmentActivity detail = detail("YN2021040104");
        View screen = detail.getWindow().getDecorView();
        until(() -> texts(screen).contains("满意，去评价"));
        StandIn.click(screen, "满意，去评价");
        Activity estimate = StandIn.next();
        View form = estimate.getWindow().getDecorView();
        assertEquals("评价处理结果", title(estimate));
        until(() -> texts(form).contains("丽江市古城区市场监管局"));
        // The happy option is chosen in the row of the department that handled the complaint.
        StandIn.row(form, "丽江市古城区市场监管局").findViewById(R.id.radio_button_happy).performClick();
        ((EditText) estimate.findViewById(R.id.activity_complaint_estimate_estimate_input)).setText("退款很及时");
        StandIn.click(form, "提交");
        until(estimate::isFinishing);

        // After rating, the detail offers 查看评价 in place of 满意，去评价, and the screen it opens shows
        // the saved text.
        until(() -> texts(screen).contains("查看评价"));
        StandIn.click(screen, "查看评价");
        View shown = StandIn.next().getWindow().getDecorView();
        until(() -> texts(shown).contains("退款很及时"));
    }
}
