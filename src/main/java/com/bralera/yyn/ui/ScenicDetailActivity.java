/*
 * Shows one scenic spot's detail page: it reads a scenic id and an optional ref from the launching
 * Intent, fetches the detail over the API, and fills the header view and content layout through
 * ScenicDetailLayoutBuilder. The network callbacks and the initial loading state are posted as
 * numbered messages to a Handler, and its MessageHandler switches the loading, header and title
 * bar views. The loaded Scenic is shared state: showData, the share sheet, the collect callback
 * and onResume all read it, and it stays null until a response with a body arrives. Reading time
 * is measured from onResume to onPause and reported as a read event.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.Scenic;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ScenicDetail;
import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.presenter.ScenicDetailLayoutBuilder;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.ScenicDetailHeaderView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class ScenicDetailActivity extends BaseActivity implements StatusBarUtils.StatusBarMode {

    /**
     * Request code for the login screen opened from the share sheet; onActivityResult matches it
     * to reopen the sheet in collect-only mode.
     */
    private static final int REQUEST_LOGIN_FOR_COLLECTION = 20002;

    HeadZoomNestedScrollView mScrollView;
    ScenicDetailHeaderView mHeadView;
    LinearLayout mContentLayout;
    LoadingView mLoadingView;
    ImmersionTitleBar mTitleBar;

    ScenicDetailLayoutBuilder presenter;
    Handler handler;
    private Scenic scenic;
    private String scenicId;
    private String ref;
    private String abbr;
    private boolean inYunnan = false;
    private long startTime;
    private ShareData shareData;

    public ScenicDetailActivity() {
        DisplayUtil.dpToPixelsFloat(50.0F);
        handler = new Handler(new MessageHandler());
    }

    @Override
    public void setTransparentMode(View rootView) {
        if (mTitleBar != null) {
            // Transparent mode uses white icons and clears the title.
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_white);
            mTitleBar.setRightImageResource(R.drawable.ic_more_white);
            mTitleBar.getTitleTv().setText("");
        }
    }

    @Override
    public void setLightMode(View rootView) {
        if (mTitleBar != null) {
            mTitleBar.getBackButton().setImageResource(R.drawable.ic_back_gray);
            mTitleBar.setRightImageResource(R.drawable.ic_more_gray);
            // abbr is only set in showData, so before the detail loads, light mode switches the
            // icons to gray but sets no title.
            if (!TextUtils.isEmpty(abbr)) {
                mTitleBar.setTitleText(abbr);
                mTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
            }
        }
    }

    @Override
    public void setTransitionMode(View rootView, float progress) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_detail);

        AudioPlayerManager.getInstance().createControlView(this);

        // Binding must come before the builder is created and before initView and bindListeners,
        // because all of them use the bound view fields.
        ButterKnife.bind(this);

        presenter = new ScenicDetailLayoutBuilder(this, mContentLayout, mHeadView);
        initView();
        bindListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mHeadView != null) {
            mHeadView.resumeVideo();
        }
        // Audio is stopped on each resume; the floating control is shown again only once scenic
        // has loaded, and otherwise showData shows it after the response.
        presenter.stopAudio();
        if (scenic != null) {
            AudioPlayerManager.getInstance().showControlFor(this);
        }
        // startTime marks the start of the visible period that trackReadEvent measures on the next
        // onPause.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mHeadView != null) {
            mHeadView.releaseVideo();
        }

        // Each pause reports one read event, so leaving and returning yields one event per visible
        // period.
        trackReadEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHeadView != null) {
            mHeadView.pauseVideo();
        }
        AudioPlayerManager.getInstance().removeControlView(this);
    }

    @Override
    public void onBackPressed() {
        // While the header video is playing, the back press is swallowed and the activity stays
        // open.
        if (mHeadView != null && mHeadView.isVideoPlaying()) {
            return;
        }
        super.onBackPressed();
    }

    private void initData() {
        // Message 5 puts the screen into its loading state. It is queued, not run at once, so if
        // scenicId is empty and finish() follows, handleMessage sees isFinishing() and drops it.
        handler.obtainMessage(5).sendToTarget();

        inYunnan = LocationManager.INSTANCE.isInYunnanProvince();

        if (getIntent() != null && getIntent().hasExtra("scenic_id")) {
            scenicId = getIntent().getStringExtra("scenic_id");
        }
        // Without an id there is nothing to request, so the activity closes; an extra that is
        // present but empty ends the same way.
        if (TextUtils.isEmpty(scenicId)) {
            finish();
            return;
        }

        ref = BundleExtraUtils.getStringOrEmpty(getIntent().getExtras(), "ref");

        requestData();
    }

    private void initView() {
        mTitleBar.attach(this, this);
        mScrollView.setTarget(mHeadView.findViewById(R.id.scenic_detail_header_bg_iv), true);
    }

    private void requestData() {
        // The callbacks do not touch views; each posts a message code: 1 for a body, 2 for an
        // empty body or a failure, 4 for no network.
        ApiServices.getApiService().getScenicDetail(scenicId).enqueue(new NetCallback<ScenicDetail>() {
            @Override
            protected void onSuccessCallback(
                @NonNull Call<ScenicDetail> call, @NonNull Response<ScenicDetail> response) {
                if (response.body() != null) {
                    scenic = response.body().getScenic();
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    // An empty body sends code 2 with no obj, so the handler passes a null
                    // response to showResponseError.
                    handler.obtainMessage(2).sendToTarget();
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<ScenicDetail> call,
                @Nullable Response<ScenicDetail> response) {
                super.onFailureCallback(call, response);
                // Here the failed Response travels as msg.obj for the error view.
                handler.obtainMessage(2, response).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<ScenicDetail> call,
                @NonNull Throwable e) {
                handler.obtainMessage(4).sendToTarget();
            }
        });
    }

    private void showData() {
        // Runs only from message 1; abbr is cached for setLightMode and shareData for the share
        // sheet.
        if (scenic != null) {
            abbr = scenic.getAbbr();
            mHeadView.bindScenic(scenic, ref);
            presenter.build(inYunnan, scenic);
            shareData = scenic.getShare();
            AudioPlayerManager.getInstance().showControlFor(this);
        }
    }

    /**
     * 更新 TitleBar
     *
     * @param status     0为透明模式，其他值为亮色模式；同时作为右侧按钮的可见性
     */
    private void updateTitleBarMode(int status) {
        if (status == 0) {
            mTitleBar.setTransparentImmersion();
        } else {
            mTitleBar.setWhiteImmersion();
        }
        mTitleBar.getBackButton().setImageResource(status == 0 ? R.drawable.ic_back_white
            : R.drawable.ic_back_gray);
        // Callers pass View.VISIBLE (0) or View.GONE (8), so the status doubles as the visibility:
        // VISIBLE gives transparent immersion, a white back icon and a shown right button, while
        // GONE gives white immersion, a gray icon and hides the button.
        mTitleBar.getRightImage().setVisibility(status);
    }

    private void bindListeners() {
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Retry only reissues the request; the loading state from message 5 is not posted
                // again.
                requestData();
            }
        });

        mTitleBar.setBackClickListener(this);

        mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ALL);
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                int oldScrollY) {
                // A growing scrollY calls showControl, and any other change, including an equal
                // value, calls showControlView; the title bar then gets the same offsets.
                if (scrollY > oldScrollY) {
                    AudioPlayerManager.getInstance().showControl(getActivity());
                } else {
                    AudioPlayerManager.getInstance().showControlView(getActivity());
                }
                mTitleBar.onContentScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }

    private void share(ShareManager.SHARE_TYPE type) {
        // With no scenic loaded, the share button does nothing.
        if (scenic != null) {
            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setId(scenic.getId());
            collectInfo.setCurrentFavor(scenic.isCollect());
            collectInfo.setType("scenic");
            // Collecting is allowed only for a logged-in user; the item listener opens login
            // otherwise, and a successful login comes back through onActivityResult.
            collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
            collectInfo.set__ref(ref);
            collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions 5 and 6 both log the collect click; status is 0 when the scenic is
                    // already collected and 1 when it is not.
                    if (position == 5 || position == 6) {
                        Properties prop = new Properties();
                        prop.put("status", scenic.isCollect() ? 0 : 1);
                        AnalyticsManager.trackEvent("yyn_scenic_card_collect_btn_click", prop);
                    }
                    // Any item tapped while logged out opens login, whatever its position.
                    if (!LoginManager.getInstance().isLogin()) {
                        LoginHomeActivity.startIntent(getActivity(), REQUEST_LOGIN_FOR_COLLECTION);
                    }
                }
            });
            collectInfo.setCallback(new CollectManager.CollectCallback() {
                @Override
                public void success() {
                    // The local flag is flipped on success so the next sheet shows the new state;
                    // failure leaves it unchanged.
                    if (!scenic.isCollect()) {
                        scenic.setCollect(true);
                    } else {
                        scenic.setCollect(false);
                    }
                }

                @Override
                public void failure() {
                }
            });

            ShareReporteModel reporteModel = new ShareReporteModel();
            reporteModel.setId(scenic.getId());
            reporteModel.setResourceType(EventTrackManager.ReportItemType.SCENIC.toString());
            reporteModel.set__ref(ref);

            // shareInfo is null when the detail carried no share data, and it is still passed to
            // ShareManager in that case.
            ShareInfo shareInfo = shareData == null ? null : shareData.toShareInfoH5();
            if (shareInfo != null) {
                shareInfo.setItemClickListenner(new ShareManager.ShareItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Positions above 4 are not logged as shares; positions of 4 and below are
                        // sent as the platform value.
                        if (position > 4) {
                            return;
                        }
                        Properties prop = new Properties();
                        prop.put("platform", position);
                        AnalyticsManager.trackEvent("yyn_scenic_card_share_btn_click", prop);
                    }
                });
            }

            ShareManager.getInstance()
                .share(getActivity(), shareInfo, type, collectInfo, reporteModel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login from the collect path reopens the sheet, limited to collecting.
        if (requestCode == REQUEST_LOGIN_FOR_COLLECTION && resultCode == Activity.RESULT_OK) {
            share(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT);
        }
    }

    private void trackReadEvent() {
        EventTrackManager.ReportEvent event = new EventTrackManager.ReportEvent();
        event.setAction(EventTrackManager.ReportAction.READ.getValue());
        event.setItemId(scenicId);
        event.setItemType(EventTrackManager.ReportItemType.SCENIC.toString());

        Map<String, String> map = new HashMap<>();
        // Whole seconds, truncated by integer division: a 2,500 ms visit reports "2", and under a
        // second reports "0".
        map.put("duration", "" + (System.currentTimeMillis() - startTime) / 1000);
        // ref is left out rather than sent empty.
        if (!TextUtils.isEmpty(ref)) {
            map.put("ref", ref);
        }
        event.setAttrMap(map);
        EventTrackManager.INSTANCE.trackEvent(event);
    }

    public static void startIntent(Context context, String id) {
        // Passes an empty ref, which trackReadEvent then leaves out of the event.
        startIntent(context, id, "");
    }

    public static void startIntent(Context context, String id, String ref) {
        Intent intent = new Intent(context, ScenicDetailActivity.class);
        intent.putExtra("scenic_id", id);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    class MessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages arriving after finish() are ignored; every path returns false, so the
            // Handler still falls through to its own handleMessage.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 1:
                    mLoadingView.setVisibility(View.GONE);
                    mHeadView.setVisibility(View.VISIBLE);
                    // Success path: the header is shown and the title bar goes to transparent mode
                    // with the more button visible.
                    updateTitleBarMode(View.VISIBLE);
                    showData();
                    break;
                case 2:
                    mHeadView.setVisibility(View.GONE);
                    updateTitleBarMode(View.GONE);
                    // Unchecked cast; obj is the failed Response from onFailureCallback, or null
                    // from the empty-body path.
                    Response<ScenicDetail> response = (Response<ScenicDetail>) msg.obj;
                    mLoadingView.showResponseError(response);
                    break;
                case 4:
                    mLoadingView.showNetworkError();
                    // The no-network case makes the bar visible and uses a fixed string resource
                    // as the title instead of abbr.
                    mTitleBar.setVisibility(View.VISIBLE);
                    mTitleBar.setTitleText(getString(R.string.dest_title));
                    mTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
                    break;
                case 5:
                    mHeadView.setVisibility(View.GONE);
                    mLoadingView.showLoading();
                    updateTitleBarMode(View.GONE);
                    break;
            }
            return false;
        }
    }
}
