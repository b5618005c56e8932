/*
 * Shows the complaint home screen: a banner with average handling time, rankings, a scrolling list
 * and an FAQ link, plus buttons to file a complaint or view existing ones. Network callbacks never
 * touch views directly; they post numbered messages to one handler, which picks loading, error,
 * empty or banner states. Banner data is cached in preferences as JSON, so a failed or empty
 * request still shows the last good banner. A separate preview request, repeated on every resume,
 * sets whether the view-complaints button is visible, and that visibility later decides whether
 * filing a complaint first asks for confirmation.
 */
package com.bralera.yyn.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ComplaintScrollListAdapter;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ComplaintAd;
import com.bralera.yyn.network.model.ComplaintProcess;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.MyComplaintActivity;
import com.bralera.yyn.ui.complaint.ComplaintHomeActivity;
import com.bralera.yyn.ui.complaint.ComplaintV3Activity;
import com.bralera.yyn.ui.returngools.download.DownloaderRunnable;
import com.bralera.yyn.ui.view.CommonComplaintDialog;
import com.bralera.yyn.ui.view.ComplaintLeaderBoardView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.SpannableConfirmDialog;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.AppUtils2;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.SpannableTextUtils;

import com.bralera.yyn.prefs.PrefsUtil;

import debug.log.ErrorLogger;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the dialog dismiss listener so that a dismissal records the current app version code,
 * which controls whether the complaint notice is shown again.
 */
public class MainComplaintFragment extends ImmersionLazyFragment<ComplaintHomeActivity>
        implements DialogInterface.OnDismissListener {
    /**
     * Argument key read in onCreateView; only a true value makes the title bar back button visible
     * and clickable.
     */
    private static final String EXTRA_KEY_SHOW_BACK_BUTTON = "EXTRA_KEY_SHOW_BACK_BUTTON";

    ImmersionTitleBar mTitleBar;

    NestedScrollView mNestedScrollView;
    LoadingView mLoadingView;
    ComplaintLeaderBoardView mSatisfaction;
    ComplaintLeaderBoardView mClassification;
    TextView mMoreQuestions;
    TextView mAvgTime;
    PullRefreshRecyclerView mAutoScrollRv;

    Button mWantComplainBtn;
    Button mShowComplainBtn;

    private Unbinder unbinder;

    /**
     * Latest banner data, from the network or decoded from the preference cache; null means
     * nothing is loaded yet, and the complaint entry points then pass fixed empty arguments.
     */
    private ComplaintAd.DataBean bannerData;
    private String faqLink;

    /**
     * Both dialogs are built in initView and get their listeners in initListener, so initView has
     * to run first.
     */
    private CommonComplaintDialog haveComplaintDialog;
    private CommonComplaintDialog notLoginDialog;
    /**
     * Only the most recent downloader is kept; each bindBanner call replaces it, and onStop
     * removes only that one.
     */
    private DownloaderRunnable downloader;

    private ComplaintScrollListAdapter scrollAdapter;

    // 1: show banner, 2: error, 3: empty, 4: no network, 5: loading,
    // 20: complaint process loaded, 21: complaint process failed
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages can arrive after the activity is gone because network callbacks post them
            // late; such messages are dropped before any view is touched.
            if (getActivity() == null || getActivity().isFinishing()) {
                return true;
            }

            switch (msg.what) {
                case 1:
                    showBanner();
                    break;

                case 2:
                    // The response can be null, because the ad failure callback passes its
                    // nullable response through unchanged.
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;

                case 3:
                    mLoadingView.showNoData(getString(R.string.no_data));
                    break;

                case 4:
                    mLoadingView.showNetworkError();
                    break;

                case 5:
                    mLoadingView.showLoading();
                    break;

                // Case 20 hides the button first and shows it again only when the preview list has
                // at least one item, so a missing body or data also ends with the button hidden.
                case 20:
                    try {
                        if (mShowComplainBtn != null) {
                            mShowComplainBtn.setVisibility(View.GONE);
                        }

                        // Unchecked cast: case 20 is only sent by loadProcess, with a Response of
                        // ComplaintProcess as its object.
                        if (msg.obj != null) {
                            Response<ComplaintProcess> response =
                                    (Response<ComplaintProcess>) msg.obj;
                            if (response.body() != null && response.body().getData() != null
                                    && ListUtils.size(response.body().getData().getPreview()) > 0) {
                                if (mShowComplainBtn != null) {
                                    mShowComplainBtn.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.logError(e);
                    }
                    break;

                // Any failed or offline preview request hides the button, so the next complaint
                // attempt skips the confirmation dialog.
                case 21:
                    if (mShowComplainBtn != null) {
                        mShowComplainBtn.setVisibility(View.GONE);
                    }

                    break;

                default:
                    break;
            }
            return true;
        }
    });


    private boolean showBackButton = false;

    /**
     * Kept in a field so onDestroyView can cancel it and the success callback can check whether it
     * was canceled.
     */
    Call<ComplaintAd> adCall;

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Switches the status bar to white once the content scrolls past 80 pixels; for example, y
        // = 81 gives a white bar and y = 80 gives the transparent mode back.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldx,
                    int oldy) {
                if (y > 80) {
                    if (getMImmersionBar() != null) {
                        getMImmersionBar().barColor(R.color.white).init();
                    }
                } else {
                    setTransparentMode(mTitleBar);
                }
            }
        });

        mWantComplainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.reportEvent("yyn_complaints_use_click");
                // The login check comes first, so a logged-out user always sees the login dialog,
                // even if complaints already exist.
                if (!LoginManager.getInstance().isLogin()) {
                    notLoginDialog.show(getFragmentManager(), "");
                    return;
                }

                // The button's visibility serves as the "has existing complaints" flag set by the
                // preview messages 20 and 21.
                if (mShowComplainBtn != null
                        && mShowComplainBtn.getVisibility() == View.VISIBLE) {
                    haveComplaintDialog.show(getFragmentManager(), "");
                    return;
                }

                // With no banner loaded, the complaint screen gets two empty strings and a null
                // message list instead of the banner's values.
                if (bannerData != null) {
                    ComplaintV3Activity
                            .startIntent(getContext(), bannerData.getPhone_test(),
                                    bannerData.getMsg_list());
                } else {
                    ComplaintV3Activity
                            .startIntent(getContext(), Arrays.asList("", ""), null);
                }
            }
        });

        mShowComplainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyComplaintActivity.startIntent(getContext());
            }
        });


        // The left button files a new complaint anyway; the right button only closes the dialog.
        haveComplaintDialog.setDialogListener(new CommonComplaintDialog.ComplaintClickListener() {
            @Override
            public void doLeftClick() {
                if (bannerData != null) {
                    ComplaintV3Activity
                            .startIntent(getContext(), bannerData.getPhone_test(),
                                    bannerData.getMsg_list());
                } else {
                    ComplaintV3Activity
                            .startIntent(getContext(), Arrays.asList("", ""), null);
                }
            }

            @Override
            public void doRightClick() {
            }
        });

        // The left button goes on to the complaint screen without logging in; the right button
        // starts login with request code 20002, which onActivityResult matches.
        notLoginDialog.setDialogListener(new CommonComplaintDialog.ComplaintClickListener() {
            @Override
            public void doLeftClick() {
                if (bannerData != null) {
                    ComplaintV3Activity
                            .startIntent(getContext(), bannerData.getPhone_test(),
                                    bannerData.getMsg_list());
                } else {
                    ComplaintV3Activity
                            .startIntent(getContext(), Arrays.asList("", ""), null);
                }
            }

            @Override
            public void doRightClick() {
                LoginHomeActivity.startIntent(MainComplaintFragment.this, 20002);
            }
        });

        // A retry repeats only the banner request; the preview request is repeated only by
        // onResume.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }

    /**
     * Creates the list adapter and both dialogs; it must run after binding, because it reads
     * mAutoScrollRv, and before initListener, which attaches listeners to the dialogs.
     */
    private void initView() {
        scrollAdapter = new ComplaintScrollListAdapter(mAutoScrollRv);
        mAutoScrollRv.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // With nested scrolling off, the list inside the NestedScrollView does not take scroll
        // gestures, so the outer view scrolls as one page.
        mAutoScrollRv.setNestedScrollingEnabled(false);
        mAutoScrollRv.setAdapter(scrollAdapter);

        haveComplaintDialog = CommonComplaintDialog.create(
                getContext().getString(R.string.complaint_new_have_complaint_dialog_title),
                getContext().getString(R.string.complaint_new_have_complaint_dialog_content),
                false, false,
                getContext().getString(R.string.complaint_new_have_complaint_dialog_left),
                getContext().getString(R.string.complaint_new_have_complaint_dialog_right),
                true);

        notLoginDialog = CommonComplaintDialog.create(
                getContext().getString(R.string.complaint_new_not_login_dialog_title),
                getContext().getString(R.string.complaint_new_not_login_dialog_content),
                false, false,
                getContext().getString(R.string.complaint_new_not_login_dialog_left),
                getContext().getString(R.string.complaint_new_not_login_dialog_right),
                true);

    }

    /**
     * Every outcome ends in exactly one message: 1 whenever something can be shown (fresh data or
     * a cache), otherwise 2 for a failed response or 4 for no network.
     */
    private void loadAd() {
        adCall = ApiServices.getApiService().getComplaintBanner();

        adCall.enqueue(new NetCallback<ComplaintAd>() {
            @Override
            protected void onFailureCallback(@NonNull Call<ComplaintAd> call,
                    @Nullable Response<ComplaintAd> response) {
                // When a cache exists, a failure still sends message 1; showBanner then binds
                // bannerData if a previous load set it, or otherwise decodes the cached JSON.
                if (hasCachedBanner()) {
                    handler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(
                    @NonNull Call<ComplaintAd> call,
                    @NonNull Throwable t) {
                if (hasCachedBanner()) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(4);
                }
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<ComplaintAd> call,
                    @NonNull Response<ComplaintAd> response) {
                super.onSuccessCallback(call, response);
                // Parsed as (call canceled) OR body/data/list missing; any of these clears
                // bannerData, so showBanner falls back to the cache or to the empty state.
                if (adCall != null && adCall.isCanceled() || response.body() == null
                        || response.body().getData() == null
                        || response.body().getData().getList() == null) {
                    bannerData = null;
                    handler.sendEmptyMessage(1);
                    return;
                }

                bannerData = response.body().getData();
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Saves the current app version code, so the complaint notice is shown again after an app update.
     */
    private void saveOpenedAppCode() {
        int appCode = AppUtils2.getVersionCode(getActivity());

        PrefsUtil.put("sp_common_system",
                "key_complaint_opened_app_code", appCode);
    }

    /**
     * Fresh data is written to the cache before binding. Without fresh data, the cached JSON is
     * decoded into bannerData; a blank cache posts message 3 (empty) instead.
     */
    private void showBanner() {
        if (bannerData != null) {
            PrefsUtil.put("sp_complaint",
                    "key_complaint_home_banner", FormatUtils.toJsonString(bannerData));
            bindBanner();
        } else { // no fresh data, fall back to the cached banner
            String bannerJson = PrefsUtil
                    .get("sp_complaint", "key_complaint_home_banner", "");

            if (FormatUtils.isBlank(bannerJson)) {
                handler.sendEmptyMessage(3);
            } else {
                // Decoding sets bannerData, so later complaint entries use the cached phone and
                // message values too.
                bannerData = new Gson().fromJson(bannerJson, ComplaintAd.DataBean.class);
                bindBanner();
            }
        }
    }

    /**
     * Only checks that the cached JSON is not blank; it does not check that the JSON can be
     * parsed.
     */
    private boolean hasCachedBanner() {
        String bannerJson = PrefsUtil
                .get("sp_complaint", "key_complaint_home_banner", "");

        return !FormatUtils.isBlank(bannerJson);
    }

    /**
     * The stored value defaults to 0, so on first use any nonzero version code counts as changed;
     * a stored 105 against a current 106 also gives true.
     */
    private boolean isAppCodeChanged() {
        int appCode = AppUtils2.getVersionCode(getActivity());
        int openedAppCode =
                PrefsUtil
                        .get("sp_common_system",
                                "key_complaint_opened_app_code", 0);

        return openedAppCode != appCode;
    }

    /**
     * Called from onResume, so returning from the complaint or my-complaints screens refreshes the
     * view-complaints button.
     */
    private void loadProcess() {
        ApiServices.getApiService().getComplaintProcessPreview().enqueue(new NetCallback<ComplaintProcess>() {
            @Override
            protected void onFailureCallback(
                    @NonNull Call<ComplaintProcess> call,
                    @Nullable Response<ComplaintProcess> response) {
                super.onFailureCallback(call, response);
                handler.sendEmptyMessage(21);
            }

            @Override
            protected void onHandledNoNetWorkCallback(
                    @NonNull Call<ComplaintProcess> call,
                    @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                handler.sendEmptyMessage(21);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<ComplaintProcess> call,
                    @NonNull Response<ComplaintProcess> response) {
                super.onSuccessCallback(call, response);
                Message msg = new Message();
                msg.what = 20;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Builds the notice text with its third item's warning in bold, then shows it in a
     * child-fragment dialog with a single acknowledge button.
     */
    private void showComplaintNotice() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("1)\t投诉人相关信息如果不属实或无法与投诉人取得联系，投诉很可能按无效投诉不予受理。\n");
        builder.append("2)\t投诉人应当对投诉内容的真实性负责，因虚假投诉引起的法律责任，由投诉人承担。\n");
        builder.append("3)\t");
        SpannableTextUtils.appendStyled(builder, "请不要重复投诉", new StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("，重复投诉并不会加快处理速度，投诉处置人员收到投诉后会第一时间与您取得联系。");
        SpannableConfirmDialog.newInstance("投诉须知", builder, getString(R.string.known))
                .show(getChildFragmentManager(), "");
    }

    /**
     * Requires bannerData to be non-null; both showBanner paths set it before calling here.
     */
    private void bindBanner() {
        mLoadingView.hide();

        faqLink = bannerData.getFaq_link();
        // An empty FAQ link leaves no click listener set here, so the view keeps any listener from
        // an earlier bind.
        if (!TextUtils.isEmpty(faqLink)) {
            mMoreQuestions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.routeUrl(getActivity(), faqLink);
                }
            });
        }

        scrollAdapter.setData(bannerData.getScrollbar());
        mAvgTime.setText(getContext().getString(R.string.complaint_new_avg_time,
                bannerData.getAvg_time()));

        // The satisfaction board gets the ranking as its third argument and the classification
        // board gets the hot list as its second; each passes null in the other slot.
        mSatisfaction.setData(getContext().getString(R.string.complaint_ranking_satisfaction),
                null,
                bannerData.getRanking());

        mClassification.setData(getContext().getString(R.string.complaint_ranking_classification),
                bannerData.getHot(), null);

        // Starts a background download of the banner's message list through the shared task
        // manager; onStop removes it.
        downloader = new DownloaderRunnable(getContext(), bannerData.getMsg_list());
        TaskManager.INSTANCE.enqueueRunnable(downloader);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Starts in transparent mode to match the scroll listener's state at the top of the page.
        setTransparentMode(mTitleBar);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loading state is shown before the request, and it stays until message 1 hides it or
        // messages 2, 3 or 4 replace it.
        handler.sendEmptyMessage(5);
        loadAd();
        // The notice appears only when the stored version code differs from the current one;
        // onDismiss stores the current code.
        if (isAppCodeChanged()) {
            showComplaintNotice();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success is judged by a logged-in user existing, not by the result code; it then repeats
        // the confirmation check from the want-complain click.
        if (requestCode == 20002 && LoginManager.getInstance().getUser() != null) {
            if (mShowComplainBtn != null && mShowComplainBtn.getVisibility() == View.VISIBLE) {
                haveComplaintDialog.show(getFragmentManager(), "");
                return;
            }

            if (bannerData != null) {
                ComplaintV3Activity
                        .startIntent(getContext(), bannerData.getPhone_test(),
                                bannerData.getMsg_list());
            } else {
                ComplaintV3Activity
                        .startIntent(getContext(), Arrays.asList("", ""), null);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_home_complaint, container, false);
        // Binding has to come before initView and initListener, because both read the bound view
        // fields.
        unbinder = ButterKnife.bind(this, contentView);

        initView();

        initListener();

        // Without arguments, or without the key, showBackButton stays false.
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_SHOW_BACK_BUTTON)) {
            showBackButton = getArguments().getBoolean(EXTRA_KEY_SHOW_BACK_BUTTON, false);
        }

        if (showBackButton) {
            mTitleBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }

        mTitleBar.setBackBtnResource(R.drawable.ic_complaint_back);
        // The back icon is always set, but it is only visible when the argument asked for it.
        mTitleBar.getBackButton().setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Canceling keeps a late banner response from posting for a view that is gone;
        // onSuccessCallback also treats a canceled call as empty.
        if (adCall != null && !adCall.isCanceled()) {
            adCall.cancel();
        }

        if (unbinder != null) {
            // After unbinding, every view field is null, which is why the preview handling checks
            // mShowComplainBtn before using it.
            unbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stores the current version code so that isAppCodeChanged returns false until the version
        // changes.
        saveOpenedAppCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadProcess();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the pending banner download when the fragment is no longer visible; a later
        // bindBanner enqueues a new one.
        if (downloader != null) {
            downloader.removeRunnable();
        }
    }

    /**
     * These overrides ignore the view they are given and always apply the mode to mTitleBar.
     */
    @Override
    public void setLightMode(@Nullable View view) {
        super.setLightMode(mTitleBar);
    }

    @Override
    public void setTransitionMode(View view, float alpha) {
        super.setTransitionMode(mTitleBar, alpha);
    }

    @Override
    public void setTransparentMode(@Nullable View view) {
        super.setTransparentMode(mTitleBar);
    }
}
