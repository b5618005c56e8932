/*
 * Drives a pull-to-refresh header for a home screen that shows a rotating text entry (author,
 * title split over two lines, optional image) and a Lottie loading animation, all in response to
 * CustomPtrFrameLayout callbacks. Construction inflates the layout, pauses the animation and reads
 * loading content once from the static RemoteConfigManager.pageStartData. Each pull start shows
 * the next entry, refresh start plays and shows the animation, and refresh end or completion hides
 * it. While the header moves, onUIPositionChanged stretches the container with the pull distance
 * and fades the text in.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.ui.view.home.CustomPtrFrameLayout;
import com.bralera.yyn.ui.view.home.PullIndicator;
import com.bralera.yyn.ui.view.home.PullRefreshHandler;

import java.util.List;

public class HomePullToRefreshHeader extends FrameLayout implements PullRefreshHandler {
    List<PageStart.LoadingSubContent> loadingContents;
    List<String>loadingImages;
    /**
     * Shared index into both content and image lists, taken modulo each list's size and
     * incremented once per shown entry, so successive pulls step through entries in order.
     */
    int contentIndex = 0;

    TextView titleTv;
    TextView subTitleTv;
    TextView nameTv;
    AsyncImageView headerImage;

    private LinearLayout loadingContainer;
    private LottieAnimationView loadingAnim;
    /**
     * 100dp converted to pixels, for example 300px at density 3; used as the minimum container
     * height, the offset kept while loading and the pull distance giving full text opacity.
     */
    private int headerHeight = (int) (100 * getResources().getDisplayMetrics().density);

    public HomePullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    public HomePullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public HomePullToRefreshHeader(Context context) {
        super(context);
        initViews(null);
    }

    protected void initViews(AttributeSet attrs) {
        // Inflating with this as root attaches the layout to this FrameLayout, so the findViewById
        // lookups below must come after it.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.home_pull_to_refresh_header,this);
        loadingContainer = (LinearLayout) header.findViewById(R.id.home_head_ll);
        loadingAnim = (LottieAnimationView) header.findViewById(R.id.pull_to_refresh_header);

        titleTv = (TextView) header.findViewById(R.id.home_head_text1);
        subTitleTv =  (TextView) header.findViewById(R.id.home_head_text2);
        nameTv =  (TextView) header.findViewById(R.id.home_head_text_name);
        headerImage = (AsyncImageView) header.findViewById(R.id.home_news_item_head_iv);

        // Despite its name, startAnim pauses the animation, so it stays still until onRefreshStart
        // plays it.
        startAnim();
        // Content is read only here; if pageStartData is still null now, both lists stay null and
        // later pulls show nothing new.
        loadContent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void startAnim() {
        loadingAnim.pauseAnimation();
    }

    @Override public void onRefreshComplete(CustomPtrFrameLayout customPtrFrameLayout) {
        startAnim();
        loadingAnim.setVisibility(View.GONE);
    }

    private void loadContent() {
        PageStart.LoadingContent data = null;
        if (RemoteConfigManager.pageStartData == null) {
            data = null;
        } else {
            data = RemoteConfigManager.pageStartData.getLoadingContent();
        }
        if (data != null) {
            loadingContents = data.getContent();
            loadingImages = data.getImage();
        }
    }

    private void showNextContent() {
        // A null or empty content list leaves the views and contentIndex unchanged.
        if (loadingContents != null && loadingContents.size() > 0) {
            // Images cycle on their own list size. Without images the header image is left as is.
            PageStart.LoadingSubContent data = loadingContents.get(contentIndex % loadingContents.size());
            boolean hasImage = loadingImages != null && loadingImages.size() > 0;
            String imagePath = hasImage ? loadingImages.get(contentIndex % loadingImages.size()) : null;

            String title = data.getText();
            nameTv.setText(data.getAuthor());
            if (hasImage) {
                headerImage.loadImageWithColor(imagePath, R.color.white);
            }
            // Titles over 16 characters are split: a 20-character title puts its first 16
            // characters in titleTv and the remaining 4 in subTitleTv.
            if (title.length() > 16) {
                titleTv.setVisibility(View.VISIBLE);
                subTitleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title.substring(0, 16));
                subTitleTv.setText(title.substring(16, title.length()));
            } else {
                titleTv.setVisibility(View.VISIBLE);
                subTitleTv.setVisibility(View.GONE);
                titleTv.setText(title);
            }
            contentIndex++;
        }
    }

    @Override public void onPullStart(CustomPtrFrameLayout customPtrFrameLayout) {
        showNextContent();
        loadingAnim.setVisibility(View.GONE);
    }

    @Override public void onRefreshStart(CustomPtrFrameLayout customPtrFrameLayout) {
        loadingAnim.playAnimation();
        loadingAnim.setVisibility(View.VISIBLE);
    }

    @Override public void onRefreshEnd(CustomPtrFrameLayout customPtrFrameLayout) {
        loadingAnim.setVisibility(View.GONE);
    }

    @Override public void onUIPositionChanged(CustomPtrFrameLayout customPtrFrameLayout, boolean underTouch,
            byte status, PullIndicator pullIndicator) {
        // Repeated on every position change so the layout holds the header open at headerHeight
        // while loading.
        customPtrFrameLayout.setOffsetToKeepHeaderWhileLoading(headerHeight);

        // Past headerHeight the container follows the finger; below it, it keeps headerHeight.
        if (pullIndicator.getCurrentPosY() > headerHeight) {
            this.loadingContainer.setLayoutParams(
                    new LayoutParams(LayoutParams.MATCH_PARENT, pullIndicator.getCurrentPosY()));
        } else {
            this.loadingContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,headerHeight));
        }

        // Alpha grows linearly with pull distance: with headerHeight 300px, position 150 gives
        // 255/300*150 = 127.5, truncated to 127; at 300 or beyond it is capped at 255.
        int alpha = (int) (255 / (float) headerHeight * pullIndicator.getCurrentPosY());
        if (alpha>255){
            alpha = 255;
        }
        titleTv.setTextColor(Color.argb(alpha, 0x4A, 0x4A, 0x4A));
        subTitleTv.setTextColor(Color.argb(alpha, 0x4A, 0x4A, 0x4A));
        nameTv.setTextColor(Color.argb(alpha, 0x4A, 0x4A, 0x4A));
    }
}
