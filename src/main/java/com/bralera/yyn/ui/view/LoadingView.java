/*
 * A FrameLayout that inflates one layout holding six state panels: loading, network error, login
 * failure, no data, itinerary planning and itinerary no data. Each show method makes one panel
 * visible, hides the other five and then makes the whole view visible; hide and setVisibility stop
 * the animations. Construction reads the background and a style flag from XML, looks up every
 * child, then attaches the click handlers. Callers react through a retry Runnable and an
 * OnResultEditListener, and the error methods turn a Retrofit Response of a NetResponse into a
 * "code:message" line or the generic server-exception text.
 */
package com.bralera.yyn.ui.view;

import app.resource.Styleable;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.ResponseUtils;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.utils.CodeUtil;

import java.util.Locale;

import retrofit2.Response;

public final class LoadingView extends FrameLayout{

    private ConstraintLayout loadingLayout;
    private LottieAnimationView loadingAnimView;
    private TextView networkErrorText;
    private TextView emptyTextView;
    private TextView networkErrorReloadText;
    private View.OnClickListener loginFailureClickListener;
    private ConstraintLayout loginFailureLayout;
    private ConstraintLayout networkErrorLayout;
    private ConstraintLayout noDataLayout;

    private ConstraintLayout itineraryPlanningLayout;//计划中loading
    private ConstraintLayout itineraryNoDataLayout;//计划失败重新计划
    private ImageView itineraryLoadingImg;//计划中loading逐帧动画


    /**
     * Run by the network-error reload text; while null, that click does nothing.
     */
    private Runnable retryRunnable;

    private OnResultEditListener resultEditListener;//修改结果

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must come first, because bindListeners attaches handlers to views that only exist
     * after the layout is inflated.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
        bindListeners();
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        int backgroundId;
        // Takes android:background from the XML attributes; with no attributes, or no background
        // set, the view falls back to white.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.background});
            backgroundId = typedArray.getResourceId(0, R.color.white);
            typedArray.recycle();
        } else {
            backgroundId = R.color.white;
        }
        setBackgroundResource(backgroundId);

        // Index 0 of Styleable.LoadingViewStyle is read as an int that defaults to 0; attrs may be
        // null here, leaving the theme and defStyleAttr as the only sources.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.LoadingViewStyle, defStyleAttr, 0);
        int style = typedArray.getInt(0, 0);
        typedArray.recycle();

        // Inflates the state panels into this view; every findViewById below depends on this
        // having run.
        View.inflate(context, R.layout.layout_loading_view, this);

        loadingLayout = (ConstraintLayout) findViewById(R.id.layout_loading_view_loading);
        loadingAnimView = (LottieAnimationView) findViewById(R.id.layout_loading_view_loading_img);
        networkErrorLayout = (ConstraintLayout) findViewById(R.id.layout_loading_view_network_error);
        loginFailureLayout = (ConstraintLayout) findViewById(R.id.layout_loading_view_login_state_failture);
        noDataLayout = (ConstraintLayout) findViewById(R.id.layout_loading_view_no_data);
        // These three text views are looked up inside their own panels rather than in the whole
        // view.
        emptyTextView = noDataLayout.findViewById(R.id.layout_loading_view_no_data_txt);
        networkErrorText = networkErrorLayout.findViewById(R.id.layout_loading_view_network_error_txt);
        networkErrorReloadText = networkErrorLayout.findViewById(R.id.layout_loading_view_network_error_reload);

        itineraryLoadingImg= (ImageView) findViewById(R.id. layout_image_view_itinerary_planning_loading_img);
        itineraryPlanningLayout = findViewById(R.id.layout_loading_view_itinerary_planning);
        itineraryNoDataLayout = findViewById(R.id.layout_loading_view_itinerary_planning_no_data);

        // Style 1 switches the Lottie asset to the dark loading animation; any other value keeps
        // the one set in the layout.
        if (style == 1) {
            loadingAnimView.setAnimation("anim/loading_view_dark.json");
        }
    }

    private void bindListeners() {
        networkErrorReloadText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryRunnable != null) {
                    retryRunnable.run();
                }
            }
        });

        findViewById(R.id.layout_loading_view_login_state_failture_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginFailureClickListener == null) {
                    // Opening the login screen needs an Activity, so with any other context the
                    // click does nothing.
                    if (getContext() instanceof Activity) {
                        LoginHomeActivity.startIntent((Activity) getContext(), 20002);
                    }
                } else {
                    loginFailureClickListener.onClick(v);
                }
            }
        });

        findViewById(R.id.layout_loading_viewitinerary_planning_no_data_return_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultEditListener == null) return;
                resultEditListener.onClick();
            }
        });
    }

    /**
     * Returns the whole no-data panel so callers can change it beyond its text.
     */
    public View getEmptyView() {
        return noDataLayout;
    }

    public TextView getEmptyTextView() {
        return emptyTextView;
    }

    public void setOnRetryListener(Runnable runnable) {
        retryRunnable = runnable;
    }

    public void setOnResultEditListener(OnResultEditListener listener) {
        this.resultEditListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The visibility change is applied first; the animations are stopped only for GONE or
        // INVISIBLE, so hide() also stops them.
        super.setVisibility(visibility);
        // View is not visible
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            loadingAnimView.cancelAnimation();
            itineraryLoadingImg.setVisibility(GONE);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Example: showNoData("No results") shows only the no-data panel with that text.
     */
    public void showNoData(String tips) {
        noDataLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loginFailureLayout.setVisibility(GONE);
        itineraryPlanningLayout.setVisibility(GONE);
        itineraryNoDataLayout.setVisibility(GONE);
        emptyTextView.setText(tips);
        setVisibility(View.VISIBLE);
    }

    public <T extends NetResponse> void showError(@Nullable Response<T> response) {
        showError(response, true);
    }

    /**
     * Shared by every error path: shows the error panel with the given text, shows or hides the
     * reload link, and hides the other panels.
     */
    private void showErrorText(String errorText, boolean showRetry) {
        networkErrorLayout.setVisibility(View.VISIBLE);
        networkErrorText.setText(errorText);
        networkErrorReloadText.setVisibility(showRetry ? View.VISIBLE : View.GONE);

        noDataLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        loginFailureLayout.setVisibility(GONE);
        itineraryPlanningLayout.setVisibility(GONE);
        itineraryNoDataLayout.setVisibility(GONE);
        setVisibility(View.VISIBLE);
    }

    public <T extends NetResponse> void showError(@Nullable Response<T> response, boolean showRetry) {
        // A null response, a null response.body(), or a failed check gets the generic server text
        // with no error code.
        if (response == null || response.body() == null || !ResponseUtils.check(response.body())) {
            showServerError(showRetry);
            return;
        }

        // A non-zero local error code wins over the server's code. Example: local 0, errorcode
        // 1001, msg "timeout" gives "1001:timeout"; local 5 gives "5:timeout". Locale.US keeps the
        // digits ASCII.
        String errorText = String.format(Locale.US, "%d:%s",
                (response.body().getLocalErrorCode() != 0 ?
                        response.body().getLocalErrorCode() : response.body().getErrorcode()),
                response.body().getMsg());
        showErrorText(errorText, showRetry);
    }

    /**
     * Like showError, for responses of any body type: a body that is not a NetResponse gets the
     * generic server text.
     */
    public void showResponseError(@Nullable Response<?> response) {
        showResponseError(response, true);
    }

    /**
     * A null response falls through to showError, which treats it as a server error. A non-null
     * response whose body is null or not a NetResponse stops here, so the unchecked cast below
     * only sees null or a NetResponse body.
     */
    public void showResponseError(@Nullable Response<?> response, boolean showRetry) {
        if (response != null && !(response.body() instanceof NetResponse)) {
            showServerError(showRetry);
            return;
        }
        showError((Response<NetResponse>) response, showRetry);
    }

    /**
     * The error state with the given text (e.g. the server's message) and retry.
     */
    public void showFailureMessage(String message) {
        showErrorText(message, true);
    }

    /**
     * 服务器异常，不同于出错，不需要向用户提示错误码
     */
    public void showServerException() {
        showErrorText(CodeUtil.getStringResource(R.string.loading_view_server_exception), true);

    }

    /**
     * 服务器异常，不同于出错，不需要向用户提示错误码
     * @param showRetry true显示重试
     */
    public void showServerError(boolean showRetry) {
        showErrorText(CodeUtil.getStringResource(R.string.loading_view_server_exception), showRetry);
    }

    /**
     * The image's background must be an AnimationDrawable, or the cast throws ClassCastException.
     * setOneShot(false) makes the frames loop instead of stopping on the last one.
     */
    public void showItineraryLoading() {
        networkErrorLayout.setVisibility(GONE);
        noDataLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        loginFailureLayout.setVisibility(GONE);
        itineraryPlanningLayout.setVisibility(VISIBLE);
        itineraryNoDataLayout.setVisibility(GONE);
        itineraryLoadingImg.setVisibility(VISIBLE);
        AnimationDrawable drawable =
                (AnimationDrawable) this.itineraryLoadingImg.getBackground();
        drawable.setOneShot(false);
        drawable.start();
        setVisibility(View.VISIBLE);
    }

    /**
     * The return-edit button in this panel forwards to resultEditListener, if one is set.
     */
    public void showItineraryNoData() {
        networkErrorLayout.setVisibility(GONE);
        noDataLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        loginFailureLayout.setVisibility(GONE);
        itineraryPlanningLayout.setVisibility(GONE);
        itineraryNoDataLayout.setVisibility(VISIBLE);
        setVisibility(View.VISIBLE);
    }

    //  结果页界面修改行程
    public interface OnResultEditListener {
        void onClick();
    }

    /**
     * Unlike the error states, this starts the Lottie animation; setVisibility with GONE or
     * INVISIBLE cancels it again.
     */
    public void showLoading() {
        networkErrorLayout.setVisibility(GONE);
        noDataLayout.setVisibility(GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loginFailureLayout.setVisibility(GONE);
        itineraryPlanningLayout.setVisibility(GONE);
        itineraryNoDataLayout.setVisibility(GONE);
        loadingAnimView.playAnimation();

        setVisibility(View.VISIBLE);
    }

    /**
     * Always offers retry, with the fixed no-network text instead of a server message.
     */
    public void showNetworkError() {
        networkErrorLayout.setVisibility(View.VISIBLE);
        networkErrorText.setText(R.string.loading_view_no_network_tip);
        networkErrorReloadText.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        loginFailureLayout.setVisibility(GONE);
        itineraryPlanningLayout.setVisibility(GONE);
        itineraryNoDataLayout.setVisibility(GONE);
        setVisibility(View.VISIBLE);
    }

    /**
     * Shows the login-failure panel, whose reload button opens the login screen unless a listener
     * is set.
     */
    public void showLoginFailure(){
        loginFailureLayout.setVisibility(View.VISIBLE);
        networkErrorText.setText(R.string.loading_view_login_state_failture);
        networkErrorLayout.setVisibility(GONE);
        noDataLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        itineraryPlanningLayout.setVisibility(GONE);
        itineraryNoDataLayout.setVisibility(GONE);
        setVisibility(View.VISIBLE);
    }
}
