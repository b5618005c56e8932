/*
 * Shows one complaint's details, loaded from the server by the id passed in the launching intent.
 * onCreate binds the views, sets up the two lists and registers on the EventBus, then calls
 * loadDetail; if nobody is logged in, it first opens the login screen and reacts to its result.
 * loadDetail fills every section from one response and also fills the action buttons, whose names
 * drive onViewClicked. Revoke and second-rejection actions post a ComplaintStateChangedEvent,
 * which comes back through refreshState and reloads the page. The inner ScheduleAdapter draws the
 * progress timeline, with a highlighted first entry and optional sub-rows per step.
 */
package com.bralera.yyn.ui.complaint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.PicUploadAdapter;
import com.bralera.yyn.event.ComplaintStateChangedEvent;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.StatHelper;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.CompanyVtResponse;
import com.bralera.yyn.network.model.ComplaintDetail;
import com.bralera.yyn.network.model.ComplaintSchedule;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.CompanyVtDialog;
import com.bralera.yyn.ui.view.ConfirmDialog;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseItemAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.DensityUtils;
import com.bralera.yyn.utils.IntentExtras;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import debug.log.ErrorLogger;

/**
 * Many fields below are bound by ButterKnife in onCreate, so they stay null until
 * ButterKnife.bind(this) runs.
 */
public class ComplaintDetailActivity extends BaseActivity {
    /**
     * The button-name constants are compared with ButtonBean.getName(), both to pick the title
     * row's visibility in loadDetail and to choose the action in onViewClicked.
     */
    public static final String TYPE_BTN_REVOKE = "revoke";
    public static final String TYPE_BTN_EVIDENCE = "evidence";
    public static final String TYPE_BTN_COMMENT = "comment";
    public static final String TYPE_BTN_RESPONSE_DENY = "response_deny";
    public static final String TYPE_BTN_RESPONSE_ACCEPT = "response_accept";
    public static final String TYPE_BTN_RESPONSE_TWICE_DENY = "response_twice_deny";
    public static final String TYPE_BTN_RESPONSE_TWICE_ACCEPT = "response_twice_accept";
    @BindView(R.id.activity_complaint_detail_title_bar)
    TitleBar mActivityComplaintDetailTitleBar;
    @BindView(R.id.activity_complaint_detail_loading_view)
    LoadingView mActivityComplaintDetailLoadingView;
    @BindView(R.id.activity_complaint_detail_number)
    TextView mActivityComplaintDetailNumber;
    @BindView(R.id.activity_complaint_detail_type)
    TextView mActivityComplaintDetailType;
    @BindView(R.id.activity_complaint_detail_object_first_txt)
    TextView mActivityComplaintDetailObjectFirstTxt;
    @BindView(R.id.activity_complaint_detail_address_txt)
    TextView mActivityComplaintDetailAddressTxt;
    @BindView(R.id.activity_complaint_detail_txt)
    TextView mActivityComplaintDetailTxt;
    @BindView(R.id.activity_complaint_detail_identity_container)
    LinearLayout mActivityComplaintDetailIdentityContainer;
    @BindView(R.id.activity_complaint_detail_identity_txt)
    TextView mActivityComplaintDetailIdentityTxt;
    @BindView(R.id.activity_complaint_detail_name_txt)
    TextView mActivityComplaintDetailNameTxt;
    @BindView(R.id.activity_complaint_detail_tel_txt)
    TextView mActivityComplaintDetailTelTxt;
    @BindView(R.id.activity_complaint_detail_tel_protected_ll)
    LinearLayout mActivityComplaintDetailTelProtectedLl;
    @BindView(R.id.activity_complaint_detail_tel_ll)
    LinearLayout mActivityComplaintDetailTelLl;
    @BindView(R.id.activity_complaint_detail_extra_container)
    LinearLayout mActivityComplaintDetailExtraContainer;
    @BindView(R.id.activity_complaint_detail_btns_title)
    TextView mActivityComplaintDetailBtnsTitle;
    @BindView(R.id.activity_complaint_detail_btns_first)
    Button mActivityComplaintDetailBtnsFirst;
    @BindView(R.id.activity_complaint_detail_btns_second)
    Button mActivityComplaintDetailBtnsSecond;
    @BindView(R.id.activity_complaint_detail_recycler_view)
    RecyclerView mActivityComplaintDetailRecyclerView;
    @BindView(R.id.activity_complaint_detail_require_container)
    LinearLayout mActivityComplaintDetailRequireContainer;
    @BindView(R.id.activity_complaint_detail_require_txt)
    TextView mActivityComplaintDetailRequireTxt;
    @BindView(R.id.activity_complaint_detail_evidence_recycler_view)
    RecyclerView mActivityComplaintDetailEvidenceRecyclerView;
    @BindView(R.id.activity_complaint_detail_evidence_images)
    LinearLayout mActivityComplaintDetailEvidenceImages;
    @BindView(R.id.activity_complaint_detail_btns_container)
    RelativeLayout mActivityComplaintDetailBtnsContainer;
    @BindView(R.id.activity_complaint_detail_object_ll)
    LinearLayout activityComplaintDetailObjectLl;
    @BindView(R.id.activity_complaint_detail_address_ll)
    LinearLayout activityComplaintDetailAddressLl;
    @BindView(R.id.activity_complaint_detail_reason_cl)
    ConstraintLayout activityComplaintDetailReasonCl;
    @BindView(R.id.view_divider_view1)
    View view_divider_view1;
    @BindView(R.id.view_divider_view2)
    View view_divider_view2;
    @BindView(R.id.iv_contact_company)
    AppCompatImageView ivContactCompany;
    @BindView(R.id.tv_contact_company)
    TextView tvContactCompany;
    /**
     * Stays null until the first successful loadDetail, and each later load replaces it;
     * onViewClicked reads its images for the evidence and deny actions.
     */
    private ComplaintDetail.DataBean complaintData;
    /**
     * Read from the "id" extra in onCreate and sent with every request this screen makes: detail,
     * revoke, reject again and company phone.
     */
    private String complaintId;
    private ScheduleAdapter scheduleAdapter;
    private PicUploadAdapter evidenceAdapter;
    /**
     * Holds the company phone dialog last shown, so loadCompanyVtPhone can reuse it.
     */
    private CompanyVtDialog vtDialog;
    /**
     * Created once with the activity and shown again for each company phone request.
     */
    private LoadingDialog loadingDialog = LoadingDialog.newInstanceWithBackPress(true);

    /**
     * Sets the id under the "id" key, the same key onCreate reads back through IntentExtras.
     */
    public static void startIntent(Context context, String id) {
        Intent intent = new Intent(context, ComplaintDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The layout must be bound before the id is written into the number view and before
     * initActivityHelper touches the recycler views. When nobody is logged in, no request is made
     * here; onActivityResult starts the load after login.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_detail);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        complaintId = IntentExtras.getStringFromBundle(bundle, "id");
        mActivityComplaintDetailNumber.setText(complaintId);

        initActivityHelper();
        initListeners();

        if (UserManager.getInstance().isLoggedIn()) {
            loadDetail();
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    /**
     * Only request code 20002, the one used by onCreate for the login screen, is handled. A
     * successful login loads the details; any other result closes this screen, since it cannot
     * show anything without a session.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20002) {
            if (resultCode == RESULT_OK) {
                loadDetail();
            } else {
                finish();
            }
        }
    }

    /**
     * Pairs with the register call in initListeners, so the bus stops delivering refresh events
     * once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because loadDetail changes views. Events posted by revokeComplaint
     * and rejectAppealAgain in this same activity also arrive here, which is how those actions
     * refresh the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshState(ComplaintStateChangedEvent event) {
        loadDetail();
    }

    /**
     * The schedule list is vertical and the evidence list is a grid of 4 columns. Nested scrolling
     * is off on both, so the lists scroll with the page around them instead of on their own.
     */
    private void initActivityHelper() {
        scheduleAdapter = new ScheduleAdapter(mActivityComplaintDetailRecyclerView);
        mActivityComplaintDetailRecyclerView.setNestedScrollingEnabled(false);
        mActivityComplaintDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mActivityComplaintDetailRecyclerView.setAdapter(scheduleAdapter);

        evidenceAdapter = new PicUploadAdapter(mActivityComplaintDetailEvidenceRecyclerView);
        mActivityComplaintDetailEvidenceRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mActivityComplaintDetailEvidenceRecyclerView.setNestedScrollingEnabled(false);
        mActivityComplaintDetailEvidenceRecyclerView.setAdapter(evidenceAdapter);
    }

    /**
     * The retry listener lets the loading view's error states start loadDetail again.
     */
    private void initListeners() {
        mActivityComplaintDetailTitleBar.setBackClickListener(this);
        mActivityComplaintDetailLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadDetail();
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * The loading view is shown first and is hidden only at the end of onSuccess; each failure
     * callback swaps it for an error state, from which the retry listener can call this method
     * again.
     */
    private void loadDetail() {
        mActivityComplaintDetailLoadingView.showLoading();

        ApiClient.getService().getComplaintDetail(complaintId).enqueue(new BaseCallback<ComplaintDetail>() {
            @Override
            protected void onSuccess(@NonNull Call<ComplaintDetail> call, @NonNull Response<ComplaintDetail> response) {
                super.onSuccess(call, response);

                // Every section below is rewritten from this one object, so a reload after a state
                // change replaces all earlier content.
                complaintData = response.body().getData();
                scheduleAdapter.setItems(complaintData.getSchedule());
                scheduleAdapter.notifyDataSetChanged();
                // Type "1" shows the voice label and "3" the AI label; any other value falls back
                // to the picture label.
                final String type = complaintData.getType();
                if (type.equals("1")) {
                    mActivityComplaintDetailType.setText(R.string.voice_complaint);
                } else if (type.equals("3")) {
                    mActivityComplaintDetailType.setText(R.string.ai_complaint);
                } else {
                    mActivityComplaintDetailType.setText(R.string.pic_complaint);
                }

                // Only the entry at index 0 is written to the view; an empty list leaves the text
                // unchanged.
                List<String> objectNames = complaintData.getName();
                for (int i = 0; i < objectNames.size(); i++) {
                    if (i == 0) {
                        mActivityComplaintDetailObjectFirstTxt.setText(objectNames.get(i));
                    }
                }
                mActivityComplaintDetailAddressTxt.setText(complaintData.getPlace());
                if (!CommonUtils2.isNullOrEmpty(complaintData.getReason())) {
                    mActivityComplaintDetailTxt.setText(complaintData.getReason());
                    activityComplaintDetailReasonCl.setVisibility(View.VISIBLE);
                } else {
                    activityComplaintDetailReasonCl.setVisibility(View.GONE);
                }

                // The complainant's name is set only when a claim is present; with an empty claim
                // the name view keeps whatever it held.
                final boolean showRequire = !TextUtils.isEmpty(complaintData.getClaim());
                if (showRequire) {
                    mActivityComplaintDetailRequireTxt.setText(complaintData.getClaim());
                    mActivityComplaintDetailNameTxt.setText(complaintData.getComplainant().getName());
                }

                if (!TextUtils.isEmpty(complaintData.getComplainant().getPhone())) {
                    mActivityComplaintDetailTelLl.setVisibility(View.VISIBLE);
                    mActivityComplaintDetailTelTxt.setText(complaintData.getComplainant().getPhone());
                } else {
                    mActivityComplaintDetailTelLl.setVisibility(View.GONE);
                }

                // Both the icon and the label of the contact-company control follow the same flag.
                ivContactCompany.setEnabled(complaintData.isVtPhone());
                tvContactCompany.setEnabled(complaintData.isVtPhone());

                // Runs after the reason block, so for type "1" the reason section ends up hidden
                // even when a reason was set above. Type "1" hides object, address, reason and
                // both dividers.
                if ("1".equals(complaintData.getType())) {
                    activityComplaintDetailObjectLl.setVisibility(View.GONE);
                    activityComplaintDetailAddressLl.setVisibility(View.GONE);
                    activityComplaintDetailReasonCl.setVisibility(View.GONE);
                    view_divider_view1.setVisibility(View.GONE);
                    view_divider_view2.setVisibility(View.GONE);
                }

                // Type "3" hides only the address row and the divider beside it; object and reason
                // keep the visibility set above.
                if ("3".equals(complaintData.getType())) {
                    activityComplaintDetailAddressLl.setVisibility(View.GONE);
                    view_divider_view2.setVisibility(View.GONE);
                }

                // The evidence grid is rebuilt from scratch on each load, one PicItem per image
                // URL string.
                List<PicUploadAdapter.PicItem> picItems = new ArrayList<>();
                for (String image : complaintData.getImages()) {
                    picItems.add(new PicUploadAdapter.PicItem(image));
                }
                evidenceAdapter.setItems(picItems);
                evidenceAdapter.notifyDataSetChanged();

                mActivityComplaintDetailEvidenceImages.setVisibility(complaintData.getImages().isEmpty() ? View.GONE : View.VISIBLE);


                // 加载按钮
                List<ComplaintDetail.ButtonBean> buttons = complaintData.getButtons();
                // An empty list hides the whole button area. Otherwise the first two buttons are
                // laid out and any more are only logged.
                if (buttons.isEmpty()) {
                    mActivityComplaintDetailBtnsContainer.setVisibility(View.GONE);
                } else {
                    mActivityComplaintDetailBtnsContainer.setVisibility(View.VISIBLE);

                    if (buttons.size() > 2) {
                        ErrorLogger.warn("投诉详情页暂不支持三个button");
                    }

                    // The title row shows only when the first button is one of the four response
                    // actions. For example, a first button named "response_deny" shows it and
                    // "revoke" hides it.
                    ComplaintDetail.ButtonBean buttonBean = buttons.get(0);
                    if (buttonBean.getName().equals(TYPE_BTN_RESPONSE_DENY)
                            || buttonBean.getName().equals(TYPE_BTN_RESPONSE_ACCEPT)
                            || buttonBean.getName().equals(TYPE_BTN_RESPONSE_TWICE_DENY)
                            || buttonBean.getName().equals(TYPE_BTN_RESPONSE_TWICE_ACCEPT)) {
                        mActivityComplaintDetailBtnsTitle.setVisibility(View.VISIBLE);
                    } else {
                        mActivityComplaintDetailBtnsTitle.setVisibility(View.GONE);
                    }
                    // A single button goes into the second slot and the first slot is hidden. With
                    // two or more buttons, the first goes in the first slot and the second in the
                    // second slot.
                    if (buttons.size() == 1) {
                        mActivityComplaintDetailBtnsFirst.setVisibility(View.GONE);
                        mActivityComplaintDetailBtnsSecond.setVisibility(View.VISIBLE);
                        mActivityComplaintDetailBtnsSecond.setText(buttonBean.getTitle());
                        // The ButtonBean is stored as the view tag so onViewClicked can read the
                        // action name without looking up complaintData again.
                        mActivityComplaintDetailBtnsSecond.setTag(buttonBean);
                    } else {
                        mActivityComplaintDetailBtnsFirst.setVisibility(View.VISIBLE);
                        mActivityComplaintDetailBtnsFirst.setText(buttonBean.getTitle());
                        mActivityComplaintDetailBtnsFirst.setTag(buttonBean);
                        mActivityComplaintDetailBtnsSecond.setVisibility(View.VISIBLE);
                        buttonBean = buttons.get(1);
                        mActivityComplaintDetailBtnsSecond.setText(buttonBean.getTitle());
                        mActivityComplaintDetailBtnsSecond.setTag(buttonBean);
                    }
                }

                // Reached only once every section is filled.
                mActivityComplaintDetailLoadingView.hide();
            }

            @Override
            protected void onResponseError(@NonNull Call<ComplaintDetail> call, @Nullable Response<ComplaintDetail> response) {
                super.onResponseError(call, response);
                // The raw response, which may be null, goes to the loading view to pick its error
                // display.
                mActivityComplaintDetailLoadingView.showResponseError(response);
            }

            @Override
            protected void onNoNetwork(@NonNull Call<ComplaintDetail> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                mActivityComplaintDetailLoadingView.showNetworkError();
            }

            @Override
            protected void onUnLogin(@NonNull Call<ComplaintDetail> call, @NonNull Response<ComplaintDetail> response) {
                super.onUnLogin(call, response);
                mActivityComplaintDetailLoadingView.showLoginStateFailure();
            }
        });
    }

    /**
     * No view is changed directly. On success the posted event reaches refreshState, which reloads
     * the details so the new state and buttons appear; failures only show a toast.
     */
    private void revokeComplaint() {
        ApiClient.getService().revokeComplaint(complaintId).enqueue(new BaseCallback<NetResponse>() {
            @Override
            protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onSuccess(call, response);
                // refresh
                EventBus.getDefault().post(new ComplaintStateChangedEvent());
            }

            @Override
            protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                super.onResponseError(call, response);
                TipsToast.INSTANCE.show(R.string.toast_submit_failure);
            }

            @Override
            protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
            }

            @Override
            protected void onUnLogin(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onUnLogin(call, response);
                TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
            }
        });
    }

    /**
     * Follows the same pattern as revokeComplaint, for the second-rejection action: success posts
     * the refresh event and failures show a toast.
     */
    private void rejectAppealAgain() {
        ApiClient.getService().rejectComplaintAgain(complaintId).enqueue(new BaseCallback<NetResponse>() {
            @Override
            protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onSuccess(call, response);
                // refresh
                EventBus.getDefault().post(new ComplaintStateChangedEvent());
            }

            @Override
            protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                super.onResponseError(call, response);
                TipsToast.INSTANCE.show(R.string.toast_submit_failure);
            }

            @Override
            protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
            }

            @Override
            protected void onUnLogin(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onUnLogin(call, response);
                TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
            }
        });
    }

    /**
     * One handler serves the contact icon and label, the protected-phone row and both action
     * buttons. Action buttons dispatch on the ButtonBean name stored in their tag.
     */
    @OnClick({R.id.iv_contact_company,
            R.id.tv_contact_company,
            R.id.activity_complaint_detail_tel_protected_ll,
            R.id.activity_complaint_detail_btns_first, R.id.activity_complaint_detail_btns_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contact_company:
            case R.id.tv_contact_company:
                recordFictitiousPhoneClick();
                loadCompanyVtPhone();
                break;
            case R.id.activity_complaint_detail_tel_protected_ll:
                ComplaintPhoneProtectedActivity.Companion.startIntent(this);
                break;
            case R.id.activity_complaint_detail_btns_first:
            case R.id.activity_complaint_detail_btns_second:
                // Buttons get their tag only in loadDetail, so a click before any successful load
                // finds no ButtonBean and does nothing.
                if (!(view.getTag() instanceof ComplaintDetail.ButtonBean)) {
                    return;
                }
                switch (((ComplaintDetail.ButtonBean) view.getTag()).getName()) {
                    // Revoking asks for confirmation first; the request is sent only when the
                    // dialog's confirm listener fires.
                    case TYPE_BTN_REVOKE:
                        // 撤销
                        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(CommonUtils.getStringById(R.string.complaint_cancel_confirm));
                        confirmDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                revokeComplaint();
                            }
                        });
                        confirmDialog.show(getSupportFragmentManager(), "");
                        break;
                    case TYPE_BTN_EVIDENCE:
                        // A copy of the current images is passed, so the evidence screen starts
                        // with the complaint's existing pictures.
                        ArrayList<String> existedEvidences = new ArrayList<>(complaintData.getImages());
                        ComplaintEvidenceActivity.startIntent(this, complaintId, existedEvidences);
                        break;
                    case TYPE_BTN_COMMENT:
                    // Commenting and both accept responses open the same rating screen.
                    case TYPE_BTN_RESPONSE_ACCEPT:
                    case TYPE_BTN_RESPONSE_TWICE_ACCEPT:
                        // 评价页面
                        ComplaintEstimateActivity.startIntent(this, complaintId);
                        break;
                    case TYPE_BTN_RESPONSE_DENY:
                        // Denying the first response opens the appeal screen with a copy of the
                        // existing images. The second denial, below, sends its request directly
                        // with no screen.
                        existedEvidences = new ArrayList<>(complaintData.getImages());
                        ComplaintAppealActivity.startIntent(this, complaintId, existedEvidences);
                        break;
                    case TYPE_BTN_RESPONSE_TWICE_DENY:
                        // 二次拒绝
                        rejectAppealAgain();
                        break;
                    // Button names not listed here are ignored.
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The click is counted before the phone request starts, so failed requests are counted as
     * well.
     */
    private void recordFictitiousPhoneClick() {
        StatHelper.trackEvent("yyn_complaint_fictitious_phone_btn_click_frequency");
    }

    /**
     * The loading dialog is shown before the request starts, and the callback's onStart dismisses
     * it.
     */
    private void loadCompanyVtPhone() {
        loadingDialog.show(getSupportFragmentManager(), "");
        ApiClient.getService().getCompanyVtPhone(complaintId).enqueue(new BaseCallback<CompanyVtResponse>() {
            @Override
            protected void onSuccess(@NonNull Call<CompanyVtResponse> call, @NonNull Response<CompanyVtResponse> response) {
                super.onSuccess(call, response);
                // A body or data field that is null is shown as a server exception toast, not as a
                // dialog.
                if (null != response && null != response.body() && null != response.body().getData()) {
                    String phone = response.body().getData().getPhone();
                    // A dialog already attached under the class-name tag is reused rather than
                    // created again, so repeated taps do not stack copies.
                    vtDialog = (CompanyVtDialog) getSupportFragmentManager().findFragmentByTag(CompanyVtDialog.class.getSimpleName());
                    if (vtDialog == null) {
                        vtDialog = CompanyVtDialog.CompanyVtDialogFactory.newInstance(phone);
                    }
                    vtDialog.showDialog(getSupportFragmentManager(), CompanyVtDialog.class.getSimpleName());
                } else {
                    TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                }
            }

            @Override
            protected void onResponseError(@NonNull Call<CompanyVtResponse> call, @Nullable Response<CompanyVtResponse> response) {
                super.onResponseError(call, response);
                // The server's own message is preferred when present; otherwise a generic server
                // exception text is shown.
                if (null != response && null != response.body() && !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                }
            }

            @Override
            protected void onNoNetwork(@NonNull Call<CompanyVtResponse> call, @NonNull Throwable t) {
                super.onNoNetwork(call, t);
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
            }

            @Override
            protected void onUnLogin(@NonNull Call<CompanyVtResponse> call, @NonNull Response<CompanyVtResponse> response) {
                super.onUnLogin(call, response);
                TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
            }

            @Override
            protected void onStart() {
                super.onStart();
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * The first position is drawn as the selected, highlighted step. The last position drops its
     * divider and minimum height, so the timeline ends cleanly.
     */
    private static class ScheduleAdapter extends BaseItemAdapter<ComplaintSchedule> {

        ScheduleAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_complaint_schedule;
        }

        /**
         * Views are recycled, so every call sets the icon, state, date and sub-rows again, not
         * only when they change.
         */
        @Override
        protected void bindItem(BaseViewHolder holder, ComplaintSchedule data, int position, int totalCount) {
            holder.findView(R.id.item_complaint_schedule_img).setSelected(position == 0);

            TextView state = (TextView) holder.findView(R.id.item_complaint_schedule_state);
            state.setText(data.getStatus_text());
            setSelectedState(position, state);


            ((TextView) holder.findView(R.id.item_complaint_schedule_date)).setText(String.format("%s %s", data.getCreate_date(), data.getCreate_time()));

            LinearLayout subItemContainer = (LinearLayout) holder.findView(R.id.item_complaint_schedule_sub_items);
            // Cleared first because a recycled holder still holds the sub-rows of its previous
            // item; without this, rows would pile up on each rebind.
            subItemContainer.removeAllViews();
            if (!data.getStatus_info().isEmpty()) {
                for (ComplaintSchedule.StatusInfo subData : data.getStatus_info()) {
                    addSubItem(subItemContainer, position, subData);
                }
            }

            // For 5 items, positions 0 to 3 show a divider and keep a minimum height of 60dp;
            // position 4 shows neither.
            holder.findView(R.id.item_complaint_schedule_divider).setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            holder.findView(R.id.item_complaint_schedule_content_container).
                    setMinimumHeight(position == getItemCount() - 1 ? 0 : (int) DensityUtils.dpToPx(60));
        }

        /**
         * Puts a newline between entries but not after the last. For example ["a", "b"] gives
         * "a\nb", and an empty list gives an empty string.
         */
        private String joinLines(List<String> lines) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lines.size(); i++) {
                if (i == lines.size() - 1) {
                    sb.append(lines.get(i));
                } else {
                    sb.append(lines.get(i)).append("\n");
                }
            }
            return sb.toString();
        }

        /**
         * Varargs, so one call can mark several views; only position 0 is set as selected.
         */
        private void setSelectedState(int position, TextView... tvs) {
            for (TextView tv : tvs) {
                tv.setSelected(position == 0);
            }
        }

        /**
         * A new sub-row is inflated for each status entry and takes the parent row's selected
         * state, so a highlighted step also highlights its sub-rows.
         */
        private void addSubItem(LinearLayout parent, int position, ComplaintSchedule.StatusInfo subData) {
            View itemView = View.inflate(parent.getContext(), R.layout.item_complaint_schedule_sub_item, null);
            TextView title = (TextView) itemView.findViewById(R.id.item_complaint_schedule_sub_item_title);
            TextView value = (TextView) itemView.findViewById(R.id.item_complaint_schedule_sub_item_value);
            View flageView = itemView.findViewById(R.id.item_complaint_schedule_sub_item_flag);
            setSelectedState(position, title, value);
            final String type = subData.getType();
            // Only type "3" shows the flag. Its color comes from color_status, and "1" or any
            // unknown status keeps the starting value.
            if ("3".equals(type)) {
                flageView.setVisibility(View.VISIBLE);
                String color = "#28b1cd";
                switch (subData.getColor_status()) {
                    case "1":
                        color = "#28b1cd";
                        break;
                    case "2":
                        // yellow
                        color = "#ffbc4f";
                        break;
                    case "3":
                        // red
                        color = "#ff6357";
                        break;
                    default:
                        break;
                }
                // The tint is applied to the flag view's background drawable.
                DrawableCompat.setTint(flageView.getBackground(), Color.parseColor(color));
            } else {
                flageView.setVisibility(View.GONE);
            }
            // Type "2" gets a face icon chosen by grade. For example, grade 4 picks the happy
            // face, grade 3 the middle face, and 2 or less the unhappy face.
            if ("2".equals(type)) {
                Drawable smileDrawable;
                if (subData.getGrade() > 3) {
                    smileDrawable = parent.getContext().getResources().getDrawable(R.drawable.ic_complaint_happy_selected);
                } else if (subData.getGrade() > 2) {
                    smileDrawable = parent.getContext().getResources().getDrawable(R.drawable.ic_complaint_face_selected);
                } else {
                    smileDrawable = parent.getContext().getResources().getDrawable(R.drawable.ic_complaint_unhappy_selected);
                }

                // Converts 14dp to pixels and rounds by adding 0.5 before truncating. For example,
                // density 3.0 gives 42.5, which becomes 42. The padding below does the same for
                // 6dp: 18.5 becomes 18.
                int width = (int) (PhoneInfoManager.INSTANCE.getDensity() * 14 + 0.5);
                // setBounds is needed because setCompoundDrawables uses the drawable's bounds as
                // they are.
                smileDrawable.setBounds(0, 0, width, width);
                int pad = (int) (PhoneInfoManager.INSTANCE.getDensity() * 6 + 0.5);
                value.setCompoundDrawablePadding(pad);
                value.setCompoundDrawables(smileDrawable, null, null, null);
                value.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                // Clears any leading icon for sub-rows that are not type "2".
                value.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // The title gets a " : " suffix, for example "Result" becomes "Result : ".
            title.setText(String.format("%1$s : ", subData.getTitle()));
            value.setText(joinLines(subData.getValue()));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each sub-row fills the width and
            // wraps its height.
            parent.addView(itemView, new LinearLayout.LayoutParams(-1, -2));
        }
    }
}
