/*
 * Footer bar for a list that shows either a Lottie loading animation or a line of text, depending
 * on the state passed to setState. The layout is inflated into this view and its parts are looked
 * up once. setState then toggles the bar, the animation and the text container, and remembers the
 * last state it accepted. Once NEVER_SHOW is set, the bar stays hidden and later states are
 * dropped. setLoadingFooterVisibility hides the loading container separately from the state.
 */
package com.bralera.yyn.ui.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

/**
 * 加载更多view
 */

public class LoadAndRetryBar extends RelativeLayout {
    private LottieAnimationView loadingView;
    private LinearLayout loadingContainer;
    private TextView loadingText;
    private ViewGroup textContainer;
    /**
     * Latched by NEVER_SHOW; no method here clears it, so the bar stays gone for its lifetime.
     */
    private boolean neverShow = false;
    private Context context;
    /**
     * Last state accepted by setState and returned by getmState; it reads LOADING before setState
     * has ever run.
     */
    private LoadBarState state = LoadBarState.LOADING;

    public LoadAndRetryBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LoadAndRetryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void initViews(){
        // Inflates with this view as parent and attachToRoot true, so the footer layout's views
        // become children of this bar and are found by findViewById below.
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_recyclerview_view_loading_footer, this, true);
        loadingView =  (LottieAnimationView) findViewById(R.id.loading_progress);
        textContainer = (ViewGroup) findViewById(R.id.loading_txt_container);
        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingContainer = (LinearLayout) findViewById(R.id.loading_container_llt);
    }

    public void setState(LoadBarState state) {
        if (!neverShow) {  //已设置为永不显示时，不再处理后续的状态设置
            this.state = state;
            switch (state) {
                case LOADING:
                    setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.VISIBLE);
                    // Every other state pauses the animation, so it only plays while LOADING is
                    // shown.
                    loadingView.playAnimation();
                    textContainer.setVisibility(View.GONE);
                    break;
                case MANUAL_LOADING://需要手动点击加载更多
                    setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    loadingView.pauseAnimation();
                    textContainer.setVisibility(View.VISIBLE);
                    loadingText.setText(R.string.pull_to_refresh_recyclerView_loading_reset);
                    break;
                case COMPLETE: //完成数据加载，也无新错误，无需再次加载更多
                    setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    loadingView.pauseAnimation();
                    textContainer.setVisibility(View.VISIBLE);
                    loadingText.setText(R.string.pull_to_refresh_recyclerView_all_has_show);
                    break;
                case LOAD_ERROR:
                    setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    loadingView.pauseAnimation();
                    textContainer.setVisibility(View.VISIBLE);
                    // Uses the same text as MANUAL_LOADING, so the two states look alike on
                    // screen.
                    loadingText.setText(R.string.pull_to_refresh_recyclerView_loading_reset);
                    break;
                case NEVER_SHOW: //永远不显示
                    neverShow = true;
                    setVisibility(View.GONE);
                    loadingView.pauseAnimation();
                    break;
                case LOAD_GONE:
                    // INVISIBLE rather than GONE hides the bar but keeps its space in the layout;
                    // the text container is removed and the loading view's own visibility is left
                    // as it was.
                    setVisibility(View.INVISIBLE);
                    loadingView.pauseAnimation();
                    textContainer.setVisibility(View.GONE);
                default:
                    break;
            }
        }
    }

    /**
     * foot状态
     */
    public enum LoadBarState{
        LOADING(1),
        LOAD_ERROR(2),
        COMPLETE(3),  //完成数据加载，也无新错误，无需再次加载更多
        MANUAL_LOADING(4),    //需要手动点击加载更多
        NEVER_SHOW(5),
        LOAD_GONE(6);

        final int nativeInt;

        LoadBarState(int ni) {
            nativeInt = ni;
        }
    }

    /**
     * 单独设置某种场景下loading是否展示
     */
    public void setLoadingFooterVisibility(boolean visible){
        // Affects only the loading container, not the bar or the stored state, and setState never
        // changes it back.
        loadingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public LoadBarState getmState() {
        return state;
    }
}
