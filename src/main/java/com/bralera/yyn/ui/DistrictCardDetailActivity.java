/*
 * Shows a district detail page: it reads a district id from its launch intent, fetches the
 * district card from the API, and fills a zooming header plus video/image, scenic-spot and
 * travel-note modules. The network callbacks do not touch views; they post a numbered message to
 * the weak handler, which switches between the loading, error and content states. Scrolling fades
 * the picture title bar from transparent to white, and the share button opens a share sheet that
 * also carries the collect state. Each pause reports how long the page was read since the last
 * resume.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.EventTrackManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ArticleItem;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.DistrictCardInfo;
import com.bralera.yyn.network.model.ShareData;
import com.bralera.yyn.ui.view.DistrictDetailHeaderView;
import com.bralera.yyn.ui.view.FunctionModuleLongItemView;
import com.bralera.yyn.ui.view.FunctionModuleVideoImageView;
import com.bralera.yyn.ui.view.FunctionModuleView;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.PictureTitleBar;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Opened through startIntent with a district id and an optional ref tag; the ref is passed on to
 * the header, the collect info and the share report.
 */
@Deprecated
public class DistrictCardDetailActivity extends BaseActivity {

    /**
     * Intent extra keys that initVar reads back; a missing or empty district id makes the activity
     * call finish().
     */
    public static final String PARAM_DISTRICT_ID = "district_id";
    public static final String PARAM_REF = "ref";

    DistrictDetailHeaderView mActivityDistrictDetailHeader;
    FunctionModuleVideoImageView mActivityDistrictCardDetailVideoImg;
    FunctionModuleView mActivityDistrictCardDetailScenic;
    View mActivityDistrictCardDetailTravelNotesDivider;
    FunctionModuleLongItemView mActivityDistrictCardDetailTravelNotes;
    HeadZoomNestedScrollView mNestedScrollView;
    LoadingView mLoadingView;
    PictureTitleBar mPictureTitleBar;
    TitleBar mTitleBar;

    /**
     * Last successful payload, set by the success callback before message 1 is posted; the handler
     * binds it, and bindScenic reads its adcode.
     */
    private DistrictCardInfo.DataBean districtData;
    private String districtId;
    /**
     * Short district name used as the title once the bar turns white and passed to the video list;
     * it becomes the empty string when there is no data, and an empty value leaves the title
     * unset.
     */
    private String districtAbbr;
    private String ref;
    /**
     * Whether the user has collected this district; it starts from is_collect == 1 and flips on
     * each successful collect callback.
     */
    private boolean collected = false;
    private ShareData shareData;
    /**
     * Wall-clock time of the last onResume; reportReadEvent subtracts it to get the seconds spent
     * on screen.
     */
    private long resumeTimeMillis;
    /**
     * Scroll distance over which the title bar fades, equal to twice the pixel value returned for
     * 50dp. For example, if that call returns 150, the threshold is 300 pixels.
     */
    private float scrollThreshold = DisplayUtil.dpToPixelsFloat(50f) * 2f;
    View mActivityDistrictCardDetailVideoImgDivider;

    /**
     * Message codes: 1 shows the loaded content, 2 a response error (obj holds the Response, or is
     * null when the body had no data), 4 a network error under the default title, and 5 the
     * loading state. The plain title bar is visible in every state except content.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after finish() are dropped, so a closing activity's views are
            // never updated.
            if (!isFinishing()) {
                switch (msg.what) {
                    case 1:
                        mNestedScrollView.setVisibility(View.VISIBLE);
                        mTitleBar.setVisibility(View.GONE);
                        mLoadingView.setVisibility(View.GONE);
                        // Captured before binding so the white title style and the video list
                        // launch can read it.
                        districtAbbr = null != districtData ? districtData.getAbbr() : "";
                        bindDistrictData(districtData);
                        // Until this runs, share() passes a null share info to ShareManager.
                        shareData = districtData.getShare();
                        break;
                    case 2:
                        mTitleBar.setVisibility(View.VISIBLE);
                        mLoadingView.showResponseError((Response) msg.obj);
                        mNestedScrollView.setVisibility(View.GONE);
                        break;
                    case 4:
                        mTitleBar.setVisibility(View.VISIBLE);
                        mTitleBar.setTitleText(getString(R.string.dest_title));
                        mLoadingView.showNetworkError();
                        mNestedScrollView.setVisibility(View.GONE);
                        break;
                    case 5:
                        mTitleBar.setVisibility(View.VISIBLE);
                        mLoadingView.showLoading();
                        mNestedScrollView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
            // Returns true for every code, including unknown ones.
            return true;
        }
    });

    /**
     * Convenience overload that passes an empty ref.
     */
    public static void startIntent(Context context, String districtId) {
        startIntent(context, districtId, "");
    }

    public static void startIntent(Context context, String districtId, String ref) {
        Intent intent = new Intent(context, DistrictCardDetailActivity.class);
        intent.putExtra(PARAM_DISTRICT_ID, districtId);
        intent.putExtra(PARAM_REF, ref);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // share() uses request code 20002 when it sends a logged-out user to LoginHomeActivity;
        // after a successful login the sheet reopens in collect-only mode.
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) {
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_ONLY_COLLECT);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the header reports that it is playing, back presses are consumed and the activity
        // stays open.
        if (mActivityDistrictDetailHeader != null
                    && mActivityDistrictDetailHeader.isPlaying()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_detail);
        ButterKnife.bind(this);
        initVar();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivityDistrictDetailHeader != null) {
            mActivityDistrictDetailHeader.pause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mActivityDistrictDetailHeader != null) {
            mActivityDistrictDetailHeader.resume();
        }
        // A read event is sent on every pause, with the duration measured from the latest resume.
        reportReadEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        if (mActivityDistrictDetailHeader != null) {
            mActivityDistrictDetailHeader.release();
        }
    }

    private void initVar() {
        districtId = getIntent().getStringExtra(PARAM_DISTRICT_ID);
        ref = getIntent().getStringExtra(PARAM_REF);
        // finish() does not return from onCreate, so the remaining init steps still run after it.
        if (TextUtils.isEmpty(districtId)) {
            finish();
        }
    }

    private void initView() {
        // Starts in the transparent style, which matches scroll position zero.
        setTransparentTitleStyle();
        mPictureTitleBar.getScanIv().setVisibility(View.GONE);
    }

    private void initData() {
        // The loading state is posted before the request so it shows while the call is in flight;
        // the retry listener repeats the same two steps.
        handler.sendEmptyMessage(5);
        loadData();
    }

    private void initListener() {
        mPictureTitleBar.setBackClickListener(this);
        mPictureTitleBar.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE);
            }
        });
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At or past the threshold the bar is fully white and shows the title. Below it,
                // the immersion bar gets the fraction scrollY / threshold: 150 pixels against a
                // threshold of 300 gives 0.5. Returning to exactly zero restores the transparent
                // icons and the empty title.
                if (scrollY >= scrollThreshold) {
                    setWhiteTitleStyle();
                } else {
                    float alphaRadio = scrollY / scrollThreshold;
                    setTransitionImmersionBar(mPictureTitleBar, alphaRadio);
                    if (0f == alphaRadio) {
                        setTransparentTitleStyle();
                    }
                }
            }
        });
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(5);
                loadData();
            }
        });
    }

    private void loadData() {
        // The callbacks map outcomes to handler codes: a failed response posts 2, no network posts
        // 4, and success posts 1, or 2 when the body carries no data.
        ApiServices.getApiService().getDistrictCardInfo(districtId).enqueue(new NetCallback<DistrictCardInfo>() {
            @Override
            protected void onFailureCallback(@NonNull Call<DistrictCardInfo> call, @Nullable Response<DistrictCardInfo> response) {
                Message msg = new Message();
                msg.what = 2;
                // The response may be null here; the handler hands it on to the loading view as it
                // is.
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<DistrictCardInfo> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<DistrictCardInfo> call, @NonNull Response<DistrictCardInfo> response) {
                districtData = response.body().getData();
                if (null != districtData) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    private void bindDistrictData(DistrictCardInfo.DataBean data) {
        // Null data binds nothing. Otherwise the header background image is registered as the
        // scroll view's target, and each module is bound in turn; every sub-binder hides its
        // module when its item is null.
        if (null == data) {
            return;
        }
        collected = data.getIs_collect() == 1;
        mNestedScrollView.setTarget(mActivityDistrictDetailHeader.findViewById(R.id.district_detail_header_bg_iv), true);
        mActivityDistrictDetailHeader.bindData(data, ref);
        bindVideoImg(data.getVideo_img());
        bindScenic(data.getScenic());
        bindTravelNotes(data.getTravel_notes());
    }

    private void bindVideoImg(ArticleItem articleItem) {
        if (null == articleItem) {
            mActivityDistrictCardDetailVideoImgDivider.setVisibility(View.GONE);
            mActivityDistrictCardDetailVideoImg.setVisibility(View.GONE);
            return;
        }
        mActivityDistrictCardDetailVideoImgDivider.setVisibility(View.VISIBLE);
        // isOver() marks the list as complete, so hasMore is its negation and gates the look-all
        // action.
        final boolean hasMore = !articleItem.isOver();
        mActivityDistrictCardDetailVideoImg.bindItem(articleItem, hasMore,
                new FunctionModuleView.OnModuleViewClickListener<Article>() {
                    @Override
                    public void onItemClick(Article item) {
                    }

                    @Override
                    public void onLookAllClick() {
                        if (hasMore) {
                            VideoAndPictureListActivity.startIntent(
                                    DistrictCardDetailActivity.this, districtId, "", districtAbbr);
                        }
                    }
                });
    }

    private void bindScenic(final ArticleItem articleItem) {
        if (null == articleItem) {
            mActivityDistrictCardDetailScenic.setVisibility(View.GONE);
            return;
        }
        final boolean hasMore = !articleItem.isOver();
        // Whether the district's adcode is the current city goes both to the module and to the
        // recommend list that look-all opens.
        final boolean currentCity = CodeUtil.isCurrentCityCode(districtData.getAdcode());
        mActivityDistrictCardDetailScenic.bindModule(articleItem, hasMore, currentCity,
                new FunctionModuleView.OnModuleViewClickListener<Article>() {
                    @Override
                    public void onItemClick(Article item) {
                        ScenicDetailActivity.startIntent(DistrictCardDetailActivity.this, item.getId());
                    }

                    @Override
                    public void onLookAllClick() {
                        if (hasMore) {
                            RecommendListActivity.startIntent(DistrictCardDetailActivity.this,
                                    articleItem.getContext(), articleItem.getTitle(), currentCity);
                        }
                    }
                });
    }

    private void bindTravelNotes(final ArticleItem articleItem) {
        if (null == articleItem) {
            mActivityDistrictCardDetailTravelNotesDivider.setVisibility(View.GONE);
            mActivityDistrictCardDetailTravelNotes.setVisibility(View.GONE);
            return;
        }
        final boolean hasMore = !articleItem.isOver();
        // Travel-note clicks are handled by a shared ArticleClickHandler built from this item.
        mActivityDistrictCardDetailTravelNotes.bindItem(articleItem, hasMore,
                new FunctionModuleView.ArticleClickHandler(this, articleItem));
    }

    /**
     * Gray icons on a white bar; the title is set only when an abbreviation exists, so the bar
     * stays untitled before the data arrives.
     */
    private void setWhiteTitleStyle() {
        if (null != mPictureTitleBar) {
            mPictureTitleBar.getBackIv().setImageResource(R.drawable.ic_back_gray);
            mPictureTitleBar.getMoreIv().setImageResource(R.drawable.ic_more_gray);
            mPictureTitleBar.getMoreIv().setVisibility(View.VISIBLE);
            mPictureTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            if (!TextUtils.isEmpty(districtAbbr)) {
                mPictureTitleBar.setTitle(districtAbbr);
                mPictureTitleBar.setTitleTextColor(getResources().getColor(R.color.color_4a4a4a));
            }
            setWhiteImmersionBar(mPictureTitleBar);
        }
    }

    /**
     * The background is white but drawn at alpha 0, so it appears transparent; the title is
     * cleared.
     */
    private void setTransparentTitleStyle() {
        if (null != mPictureTitleBar) {
            mPictureTitleBar.getBackIv().setImageResource(R.drawable.ic_back_white);
            mPictureTitleBar.getMoreIv().setImageResource(R.drawable.ic_more_white);
            mPictureTitleBar.getMoreIv().setVisibility(View.VISIBLE);
            mPictureTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            if (null != mPictureTitleBar.getBackground()) {
                mPictureTitleBar.getBackground().setAlpha(0);
            }
            mPictureTitleBar.setTitle("");
            setTransparentImmersionBar(mPictureTitleBar);
        }
    }

    /**
     * Builds the collect info, the report model and the share payload for ShareManager. Collecting
     * is allowed only when the user is logged in. Tapping an item while logged out opens login
     * with request code 20002, which onActivityResult uses to reopen the sheet. The share info is
     * null until district data has loaded.
     */
    private void share(final ShareManager.SHARE_TYPE type) {

        CollectInfo collectInfo = new CollectInfo();
        collectInfo.setId(districtId);
        collectInfo.setCurrentFavor(collected);
        collectInfo.setType("district");
        collectInfo.setAllowCollect(LoginManager.getInstance().isLogin());
        collectInfo.set__ref(ref);

        collectInfo.setItemClickListener(new ShareManager.ShareItemClickListener() {
            @Override
            public void onItemClick(int shareType) {
                if (!LoginManager.getInstance().isLogin()) {
                    LoginHomeActivity.startIntent(DistrictCardDetailActivity.this,
                            20002);
                }
            }
        });
        collectInfo.setCallback(new CollectManager.CollectCallback() {
            @Override
            public void failure() {
            }

            @Override
            public void success() {
                // Toggles the local state on success, so the next sheet shows the new collect
                // state; a failure leaves it unchanged.
                if (collected) {
                    collected = false;
                } else {
                    collected = true;
                }
            }
        });
        ShareReporteModel shareReporteModel = new ShareReporteModel();
        shareReporteModel.setId(districtId);
        shareReporteModel.setResourceType(EventTrackManager.ReportItemType.DISTRICT.toString());
        shareReporteModel.set__ref(ref);
        ShareInfo shareInfo = shareData == null ? null : shareData.toShareInfoH5();

        ShareManager.getInstance().share(this, shareInfo, type, collectInfo, shareReporteModel);
    }

    private void reportReadEvent() {
        EventTrackManager.ReportEvent reportEvent = new EventTrackManager.ReportEvent();
        reportEvent.setAction(EventTrackManager.ReportAction.READ.getValue());
        reportEvent.setItemId(districtId);
        reportEvent.setItemType(EventTrackManager.ReportItemType.DISTRICT.toString());
        Map<String, String> attrMap = new HashMap<>();
        // Whole seconds since the last resume, using integer division before concatenation: 12,500
        // ms becomes "12".
        attrMap.put("duration", "" + (System.currentTimeMillis() - resumeTimeMillis) / 1000);
        reportEvent.setAttrMap(attrMap);
        EventTrackManager.INSTANCE.trackEvent(reportEvent);
    }
}
