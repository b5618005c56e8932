/*
 * Overlay for list screens that shows one of four states (loading, network error, login failure or
 * no data) by toggling child sections inflated from one layout. showLoading and showNetworkError
 * each hide the other sections and then make the whole overlay visible; the no-data section and
 * its text are exposed through getters. The reload button in the network error section runs the
 * Runnable from setReloadAction. The reload button in the login failure section uses
 * reloadListener, or otherwise opens the login screen when the context is an Activity. Hiding the
 * overlay stops the loading animation through the setVisibility override.
 */
package com.bralera.yyn.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.LoginHomeActivity;

public final class ListLoadingView extends FrameLayout {

    public interface ResultEditListener {

    }

    private LottieAnimationView loadingAnimation;
    private ConstraintLayout loadingLayout;
    private ConstraintLayout networkErrorLayout;
    private ConstraintLayout loginFailureLayout;
    private ConstraintLayout noDataLayout;
    private TextView emptyTextView;
    private TextView networkErrorTextView;
    private TextView reloadTextView;

    private OnClickListener reloadListener;
    private Runnable reloadAction;

    public ListLoadingView(Context context) {
        this(context, null);
    }

    public ListLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
        bindListeners();
    }

    private void initViews(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Reads the standard background attribute so a background set in XML is kept; when the
            // attribute is absent, getResourceId falls back to white.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.background });
            int resourceId = typedArray.getResourceId(0, R.color.white);
            // A TypedArray must be recycled once its value has been read.
            typedArray.recycle();
            setBackgroundResource(resourceId);
        } else {
            setBackgroundResource(R.color.white);
        }

        // The layout is inflated straight into this frame, so the lookups below find the sections
        // as children.
        inflate(context, R.layout.layout_list_loading_view, this);

        loadingLayout = findViewById(R.id.layout_loading_view_loading);
        loadingAnimation = findViewById(R.id.layout_loading_view_loading_img);

        networkErrorLayout = findViewById(R.id.layout_loading_view_network_error);
        loginFailureLayout = findViewById(R.id.layout_loading_view_login_state_failture);
        noDataLayout = findViewById(R.id.layout_loading_view_no_data);

        // These are looked up inside their own sections, so each id resolves within the right
        // layout.
        emptyTextView = noDataLayout.findViewById(R.id.layout_loading_view_no_data_txt);
        networkErrorTextView = networkErrorLayout.findViewById(R.id.layout_loading_view_network_error_txt);
        reloadTextView = networkErrorLayout.findViewById(R.id.layout_loading_view_network_error_reload);
    }

    private void bindListeners() {
        reloadTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking does nothing until setReloadAction has been called.
                if (reloadAction != null) {
                    reloadAction.run();
                }
            }
        });

        findViewById(R.id.layout_loading_view_login_state_failture_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // reloadListener takes precedence over the default launch of the login screen.
                if(reloadListener != null) {
                    reloadListener.onClick(v);
                } else {
                    if(getContext() instanceof Activity) {
                        // 登录请求码
                        LoginHomeActivity.startIntent((Activity) getContext(), 20002);
                    }
                }
            }
        });
    }

    public void setOnResultEditListener(ResultEditListener listener) {

    }

    public void showNetworkError() {
        networkErrorLayout.setVisibility(VISIBLE);
        networkErrorTextView.setText(R.string.list_loading_view_error);
        noDataLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        loginFailureLayout.setVisibility(GONE);
        // The overlay is made visible last, after every section is set, so it appears already in
        // its final state.
        setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        networkErrorLayout.setVisibility(GONE);
        noDataLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        loginFailureLayout.setVisibility(GONE);
        // Starts the animation that the setVisibility override cancels when the overlay is hidden.
        loadingAnimation.playAnimation();
        setVisibility(View.VISIBLE);
    }

    public TextView getEmptyTextView() {
        return emptyTextView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Runs on every visibility change, including those made by the show methods; only GONE and
        // INVISIBLE stop the animation.
        if(visibility == GONE || visibility == INVISIBLE) {
            loadingAnimation.cancelAnimation();
        }
    }

    public View getEmptyView() {
        return noDataLayout;
    }

    public void setReloadAction(Runnable action) {
        this.reloadAction = action;
    }
}
