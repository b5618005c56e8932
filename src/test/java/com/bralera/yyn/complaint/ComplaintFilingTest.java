/*
 * Drives the filing of complaints end to end under Robolectric, against a server started once for
 * the class, with every test beginning signed out. The online-form tests reach the form as a guest
 * through the 政务 tab and the complaint home's prompt. One fills in the place, the complaint
 * object, a phone verified with the code the server recorded, and a reason; it then checks the
 * success screen and, after signing in, the complaint the server stored. The AI secretary tests
 * sign in first, answer the secretary's two questions and submit; one checks the user's list and
 * timeline, and the other shows that a user with an empty stored mobile is asked for a code. The
 * shared helpers find the shown dialog, skip queued intents up to the success screen and fetch a
 * filed complaint.
 */
package com.bralera.yyn.complaint;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.maps.QrCodes;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.ComplaintDetail;
import com.bralera.yyn.network.model.ComplaintList;
import com.bralera.yyn.network.model.ComplaintProcessTimeLineItem;
import com.bralera.yyn.stubserver.StubServer;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.complaint.ComplaintSearchActivity;
import com.bralera.yyn.ui.complaint.ComplaintSuccessActivity;
import com.bralera.yyn.ui.view.SlidingTabLayout;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 55 and 56: filing a complaint through the online form and through the AI secretary; the success screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintFilingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so all the tests here share this one server.
        StandIn.server();
    }

    @Before
    public void signOut() {
        // Each test starts as a guest; tests that need a user sign in themselves, after this has
        // run.
        LoginManager.getInstance().onLogoutCallbacks();
    }

    /**
     * Returns the root view of the first DialogFragment that has both a live dialog and a content
     * view, and fails the test if there is none.
     */
    private static View dialog(FragmentActivity activity) {
        // Settling first lets a dialog shown by the click just before reach the fragment manager
        // before it is searched.
        StandIn.settle(300);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The getView check skips dialog fragments that have no content view, whose root could
            // not be searched by id.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /**
     * Sets the text directly, with no key events; the id must name a TextView or a subclass of it,
     * or the cast throws.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The screen an entry of the 政务 tab (旅游投诉, 消费退货) opens, tapped from the start. */
    public static <T extends Activity> T govEntry(String entry) {
        // Built through a controller so that the main screen can be taken down explicitly once the
        // entry has opened.
        ActivityController<MainActivity> main = StandIn.controller(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        StandIn.tap(main.get().findViewById(R.id.navigation_btn_gov));
        // The entry's text only appears once the 政务 tab's content has loaded after the tap.
        until(() -> StandIn.shown(main.get()).contains(entry));
        T screen = StandIn.opened(main.get(), entry);
        // This runs only after the entry's screen has been obtained, so the main screen is torn
        // down without losing the result.
        main.pause().stop().destroy(); // the main screen does not stay resumed into later tests
        return screen;
    }

    /** The online form, reached as a guest from the complaint home (the 政务 tab's 旅游投诉). */
    private static FragmentActivity form() {
        FragmentActivity home = govEntry("旅游投诉");
        assertEquals("旅游投诉", ((TextView) home.findViewById(R.id.title_bar_text)).getText().toString());
        // The 我要投诉 button first asks through a dialog; the form opens only after the prompt is
        // answered.
        home.findViewById(R.id.btn_want_complain).performClick();
        View ask = dialog(home);
        assertTrue(texts(ask).contains("提示")); // on the dialog's own panel, not straight on the screen behind
        assertNotNull(((View) ask.findViewById(R.id.common_dialog_title).getParent()).getBackground());
        // The left button is the one that carries a guest on to the form here; the screen it
        // starts is returned.
        StandIn.tap(ask.findViewById(R.id.common_dialog_left_button));
        return StandIn.next();
    }

    /** The success screen the app opened. */
    private static Intent success() {
        Intent next = StandIn.nextIntent();
        // Takes queued intents in order and drops every one before the first that targets
        // ComplaintSuccessActivity, so other screens the app started on the way are ignored.
        while (!next.getComponent().getClassName().equals(ComplaintSuccessActivity.class.getName())) {
            next = StandIn.nextIntent();
        }
        return next;
    }

    /** The complaint the server now holds under the id (a guest's complaint is in no one's list). */
    private static ComplaintDetail.DataBean filed(String id) throws Exception {
        // Signing in is needed to read the detail; from here on the test runs as this user.
        StandIn.signIn("13912340057");
        // execute runs the Retrofit call synchronously on the test thread; body is read directly,
        // so a failed response surfaces as an exception here.
        return ApiServices.getApiService().getComplaintDetail(id).execute().body().getData();
    }

    @Test
    public void onlineComplaintWithVerifiedPhoneIsFiled() throws Exception {
        FragmentActivity form = form();
        View screen = form.getWindow().getDecorView();
        screen.findViewById(R.id.activity_complaint_address_container).performClick();
        // The wheel is confirmed with whatever it preselects, which is enough for the form to
        // accept a place.
        dialog(form).findViewById(R.id.layout_date_picker_wheel_confirm).performClick();

        screen.findViewById(R.id.activity_complaint_object_first_input).performClick();
        // The intent is kept so the search's result can be delivered back to the form under that
        // same intent.
        Intent ask = StandIn.nextIntent();
        Activity search = StandIn.launch(ask);
        until(() -> texts(search.getWindow().getDecorView()).contains("斗南花市商户"));
        assertEquals("选择投诉对象", ((TextView) search.findViewById(R.id.title_bar_text)).getText().toString());
        assertEquals("搜索", ((TextView) search.findViewById(R.id.activity_complait_search_edit)).getHint().toString());
        StandIn.row(search.getWindow().getDecorView(), "斗南花市商户").performClick();
        // Robolectric does not hand results back by itself, so the search's result intent is given
        // to the form as RESULT_OK.
        shadowOf(form).receiveResult(ask, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        StandIn.tap(screen.findViewById(R.id.activity_complaint_require_tel_input_container));
        View code = dialog(form);
        type(code, R.id.et_input_phone, "13800000055");
        // The code is not delivered to a phone in the test; the server is asked which code it sent
        // to the typed number.
        StandIn.click(code, "获取验证码");
        StubServer server = StandIn.server();
        // Typing the code before the server has recorded it would put a null into the field, so
        // the test waits for it first.
        until(() -> server.codeSentTo("13800000055") != null);
        type(code, R.id.et_input_code, server.codeSentTo("13800000055"));
        StandIn.click(code, "确定");
        // The form shows the number only once the code dialog has accepted it.
        until(() -> texts(screen).contains("13800000055"));

        type(screen, R.id.activity_complaint_reason_input, "买到的鲜花以次充好，商家拒绝退换");
        screen.findViewById(R.id.activity_complaint_next_btn).performClick();
        // The form finishing is the sign that submission succeeded; the success screen is then
        // found among the started intents.
        until(form::isFinishing);
        Intent success = success();
        Activity done = StandIn.launch(success);
        String shown = StandIn.shown(done);
        assertTrue(shown.contains("投诉单号：\t\t\t" + success.getStringExtra("id")) && shown.contains("保存二维码"));
        // The QR image is decoded and must hold exactly the url extra the success screen was
        // started with.
        assertEquals(success.getStringExtra("url"), QrCodes.read(done.findViewById(R.id.complaint_qrcode_iv))); // its 查询地址
        ComplaintDetail.DataBean filed = filed(success.getStringExtra("id"));
        assertEquals(Collections.singletonList("斗南花市商户"), filed.getName());
        assertEquals("买到的鲜花以次充好，商家拒绝退换", filed.getReason());
    }

    @Test
    public void searchRowColoursItsSubtitleUpToTheCity() {
        // Launched on its own, without the form, since only its rows are checked here.
        Activity search = StandIn.launch(new Intent(RuntimeEnvironment.getApplication(), ComplaintSearchActivity.class));
        until(() -> texts(search.getWindow().getDecorView()).contains("斗南花市商户"));
        TextView place = StandIn.row(search.getWindow().getDecorView(), "斗南花市商户").findViewById(R.id.item_complaint_search_second_line);
        Spanned text = (Spanned) place.getText(); // 昆明市呈贡区, city 昆明市 at its start
        ForegroundColorSpan[] green = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one coloured span is allowed, and it must cover just the city at the subtitle's
        // start.
        assertEquals(1, green.length);
        assertEquals("昆明市", text.subSequence(text.getSpanStart(green[0]), text.getSpanEnd(green[0])).toString());
    }

    /** The form's tabs show their words whole: each word's line lies within its tab's padding and the strip. */
    public static void tabWordsWhole(Activity form, String... words) {
        SlidingTabLayout strip = form.findViewById(R.id.complaint_v3_type_slidingTabLayout);
        ViewGroup tabs = strip.getTabStrip();
        // One tab per given word, in order; an extra or missing tab fails here before any word is
        // checked.
        assertEquals(words.length, tabs.getChildCount());
        for (int i = 0; i < words.length; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(words[i], tab.getText().toString());
            // Ascent is negative in font metrics, so baseline plus ascent is the text's top and
            // baseline plus descent its bottom; with a baseline of 40 and an ascent of -30 the
            // text starts at 10, so the top padding must be at most 10.
            Paint.FontMetricsInt line = tab.getPaint().getFontMetricsInt();
            // The tab's bottom is offset by the tab strip's own top, as tab positions are relative
            // to that strip and not to the SlidingTabLayout.
            assertTrue(words[i] + " cut", tab.getBaseline() + line.ascent >= tab.getExtendedPaddingTop()
                    && tab.getBaseline() + line.descent <= tab.getHeight() - tab.getExtendedPaddingBottom()
                    && tabs.getTop() + tab.getBottom() <= strip.getHeight() && tab.getRight() <= strip.getWidth());
        }
    }

    /** Native graphics: the tabs' words measured in a real font. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void formWithoutPlaceIsRefused() {
        FragmentActivity form = form();
        // Run under native graphics so the font metrics used by tabWordsWhole come from a real
        // font.
        tabWordsWhole(form, "在线投诉", "语音投诉");
        form.findViewById(R.id.activity_complaint_next_btn).performClick();
        StandIn.settle(300);
        // The refusal is reported only as a toast, and the form stays open for the user to fix it.
        assertEquals(form.getString(R.string.complaint_check_address), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void complaintToTheAiSecretaryIsFiledInTheUsersList() throws Exception {
        // Signed in before the secretary opens, so the complaint is filed under this user and
        // appears in the list fetched afterwards.
        StandIn.signIn("13912340055");
        FragmentActivity ai = (FragmentActivity) StandIn.route("yyn://complaint_ai");
        View screen = ai.getWindow().getDecorView();
        until(() -> texts(screen).contains("您要投诉的是哪家商户或景区？"));
        // 提交 at the title row's right end, beside the back arrow; the conversation below; the input row at the bottom
        View submit = screen.findViewById(R.id.secretary_complain_title_right_btn), back = screen.findViewById(R.id.secretary_complain_title_left_btn);
        View talk = screen.findViewById(R.id.secretary_complain_recyclerview), input = screen.findViewById(R.id.secretary_complain_bottom);
        View content = ai.findViewById(android.R.id.content);
        assertEquals(top(back), top(submit));
        // The submit button must reach the content's right edge exactly, and the input row must
        // end at the content's bottom.
        assertEquals(content.getWidth(), submit.getRight());
        assertTrue(top(talk) >= top(back) + back.getHeight() && top(talk) + talk.getHeight() <= top(input));
        assertEquals(top(content) + content.getHeight(), top(input) + input.getHeight());
        assertFalse(screen.findViewById(R.id.layout_secretary_complain_topic_yuyin).isShown()); // the voice panel until asked for
        type(screen, R.id.secretary_complain_input_text, "斗南花市商户");
        StandIn.tap(screen.findViewById(R.id.secretary_complain_topic_send));
        until(() -> texts(screen).contains("请说说发生了什么事情"));
        type(screen, R.id.secretary_complain_input_text, "鲜花以次充好");
        StandIn.tap(screen.findViewById(R.id.secretary_complain_topic_send));
        // Submit becomes enabled only after both questions have been answered.
        until(() -> submit.isEnabled());
        StandIn.tap(submit);
        // Tapping submit asks for confirmation in a dialog; the complaint is filed only after its
        // own 提交.
        StandIn.click(dialog(ai), "提交");
        until(ai::isFinishing);
        // The list is fetched synchronously for the signed-in user; with a single entry, get(0) is
        // the complaint just filed.
        List<ComplaintList.ComplaintData> mine = ApiServices.getApiService().getComplaintList(50, "").execute().body().getData().getList();
        assertEquals(1, mine.size()); // none of the other users' complaints
        Intent success = success();
        assertEquals(success.getStringExtra("id"), mine.get(0).getId());
        assertEquals("斗南花市商户", mine.get(0).getName());
        assertEquals("鲜花以次充好", mine.get(0).getReason());
        List<ComplaintProcessTimeLineItem> steps = ApiServices.getApiService().getComplaintSchedule(mine.get(0).getId()).execute().body().getData();
        assertEquals("投诉已提交", steps.get(0).getProcedure_text());
        // The timeline's time must begin with today's date in ISO form, such as yyyy-MM-dd, as
        // LocalDate.toString gives it.
        assertTrue(steps.get(0).getCtime().startsWith(LocalDate.now().toString()));

        Activity done = StandIn.launch(success); // signed in: the complaint's progress and the way home
        assertTrue(texts(done.getWindow().getDecorView()).containsAll(Arrays.asList("查看进度", "返回首页")));
        // The back-home button must fall within the window, so that it can be reached below the
        // progress bar.
        assertTrue(StandIn.inWindow(done.findViewById(R.id.btn_complaint_back_home_login))); // below the progress bar, not off the screen
        StandIn.click(done.getWindow().getDecorView(), "查看进度");
        View detail = StandIn.next().getWindow().getDecorView();
        until(() -> texts(detail).contains("鲜花以次充好"));
        assertTrue(texts(detail).contains("智能投诉"));
        // Opening the progress view also closes the success screen.
        assertTrue(done.isFinishing());
    }

    @Test
    public void signedInUserWithoutAStoredMobileIsAskedForTheTypedPhonesCode() throws Exception {
        TravelUser user = StandIn.signIn("13912340059");
        // The stored mobile is emptied and saved again, so the app has no number to fall back on
        // and must use the one typed.
        user.setMobile("");
        LoginManager.getInstance().saveUser(user);
        FragmentActivity ai = (FragmentActivity) StandIn.route("yyn://complaint_ai");
        View screen = ai.getWindow().getDecorView();
        until(() -> texts(screen).contains("您要投诉的是哪家商户或景区？"));
        type(screen, R.id.secretary_complain_input_text, "斗南花市商户");
        StandIn.tap(screen.findViewById(R.id.secretary_complain_topic_send));
        until(() -> texts(screen).contains("请说说发生了什么事情"));
        type(screen, R.id.secretary_complain_input_text, "鲜花以次充好");
        StandIn.tap(screen.findViewById(R.id.secretary_complain_topic_send));
        until(() -> screen.findViewById(R.id.secretary_complain_title_right_btn).isEnabled());
        StandIn.tap(screen.findViewById(R.id.secretary_complain_title_right_btn));
        View ask = dialog(ai);
        type(ask, R.id.dilaog_secretary_complain_phone, "13912340059");
        // No code has been entered, so going on from the phone step must not file anything.
        StandIn.tap(ask.findViewById(R.id.dilaog_secretary_complain_next_tv));
        StandIn.settle(500);
        assertFalse(ai.isFinishing()); // nothing filed without the code
        // The dialog moves on to its code step instead of closing.
        assertTrue(ask.findViewById(R.id.dilaog_secretary_complain_end_cl).isShown());
    }

    /** The view's top in its window. */
    private static int top(View view) {
        int[] at = new int[2];
        // getLocationInWindow fills x into index 0 and y into index 1, so only the vertical
        // position is returned.
        view.getLocationInWindow(at);
        return at[1];
    }
}
