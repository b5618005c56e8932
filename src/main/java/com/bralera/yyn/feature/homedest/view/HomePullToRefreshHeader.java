/*
 * Serves as the home feed's pull-to-refresh header, showing a quote (text, author, optional image)
 * and a Lottie loading animation. The quote and image lists are read from
 * RemoteConfigManager.pageStartData once, during initViews. Each onPullStart binds the next quote
 * through the shared counter mPos. onUIPositionChanged stretches the header and fades the text in
 * as the pull deepens. onRefreshStart shows and plays the animation, and onRefreshComplete,
 * onPullStart and onRefreshEnd hide it, with onRefreshEnd also cancelling it.
 */
package com.bralera.yyn.feature.homedest.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.home.CustomPtrFrameLayout;
import com.bralera.yyn.ui.view.home.PullIndicator;
import com.bralera.yyn.ui.view.home.PullRefreshHandler;

import java.util.List;

public class HomePullToRefreshHeader extends FrameLayout implements PullRefreshHandler{

    private LinearLayout mHeader;
    private LottieAnimationView mLoadingView;

    /**
     * 头部的最小高度（100dp）；下拉高度超过它时，头部高度随手指拉动而变化
     */
    private int HEAD_VIEW_HEIGHT = (int) (getResources().getDisplayMetrics().density * 100.0F);

    /**
     * Image URLs, picked with mPos modulo their own size, so they cycle separately from the quote
     * list.
     */
    List<String> mImgList;

    /**
     * Rotation counter advanced once per bindData. With 3 quotes and 2 images, mPos 3 selects
     * quote 0 and image 1.
     */
    int mPos = 0;
    TextView mHeadText1;
    TextView mHeadText2;
    TextView mHeadTextName;
    AsyncImageView mHeadIv;

    List<PageStart.LoadingSubContent> mLoadingSubContentList;

    public HomePullToRefreshHeader(Context context) {
        super(context);
        this.initViews(null);
    }

    public HomePullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(attrs);
    }

    public HomePullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(attrs);
    }

    /**
     * Returns early, leaving the views unchanged, when no quotes were loaded; otherwise fills the
     * views from entry mPos and advances mPos.
     */
    private void bindData(){
        if(mLoadingSubContentList == null || mLoadingSubContentList.size() <= 0){
            return;
        }
        PageStart.LoadingSubContent currentItem = mLoadingSubContentList.get(mPos % mLoadingSubContentList.size());
        // A missing or empty image list gives null, so the image view keeps whatever it last
        // showed.
        String drawableUrl = (mImgList == null || mImgList.isEmpty()) ? null : mImgList.get(mPos % mImgList.size());
        String text = currentItem.getText();
        mHeadTextName.setText(currentItem.getAuthor());
        if (drawableUrl != null) {
            mHeadIv.loadImageResource(drawableUrl,R.color.white);
        }
        // Text longer than 16 characters is split across two lines; a 20-character text shows 16
        // on the first line and the last 4 on the second.
        if(text.length() > 16) {
            mHeadText1.setVisibility(VISIBLE);
            mHeadText2.setVisibility(VISIBLE);
            mHeadText1.setText(text.substring(0, 16));
            mHeadText2.setText(text.substring(16));
        }else{
            mHeadText1.setVisibility(VISIBLE);
            mHeadText2.setVisibility(GONE);
            mHeadText1.setText(text);
        }

        mPos++;
    }

    private void initData(){
        // If the config or its loading content is null, both lists stay null and bindData does
        // nothing.
        PageStart.LoadingContent mLoadingContent = RemoteConfigManager.pageStartData == null ? null : RemoteConfigManager.pageStartData.getLoadingContent();
        if(mLoadingContent != null) {
            mLoadingSubContentList = mLoadingContent.getContent();
            mImgList = mLoadingContent.getImage();
        }
    }

    private void resetView() {
        mLoadingView.cancelAnimation();
    }

    protected void initViews(AttributeSet attrs) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.home_pull_to_refresh_header, this);
        mHeader = (LinearLayout)root.findViewById(R.id.home_head_ll);

        mLoadingView = (LottieAnimationView)root.findViewById(R.id.pull_to_refresh_header);
        mHeadText1 = ( TextView)root.findViewById(R.id.home_head_text1);
        mHeadText2 = ( TextView)root.findViewById(R.id.home_head_text2);
        mHeadTextName = ( TextView)root.findViewById(R.id.home_head_text_name);

        mHeadIv = (AsyncImageView)root.findViewById(R.id.home_news_item_head_iv);

        // Cancels any animation before data is loaded; runs from every constructor.
        resetView();
        initData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onUIPositionChanged(CustomPtrFrameLayout frame, boolean isUnderTouch, byte status, PullIndicator indicator) {
        // Asks the frame to hold the header open at the 100dp minimum while loading.
        frame.setOffsetToKeepHeaderWhileLoading(HEAD_VIEW_HEIGHT);

        // Header height follows the pull distance past 100dp and never drops below 100dp.
        if(indicator.getCurrentPosY() > HEAD_VIEW_HEIGHT){
            mHeader.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, indicator.getCurrentPosY()));
        }else{
            mHeader.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HEAD_VIEW_HEIGHT));
        }


        // Alpha grows linearly with pull distance and reaches 255 at 100dp. At density 2 (200px),
        // a 100px pull gives 255/200*100 = 127.
        int alpha = (int) ((255 / (float) HEAD_VIEW_HEIGHT) * indicator.getCurrentPosY());
        if(alpha > 255){
            alpha = 255;
        }
        // Same grey (74,74,74) on all three text views, only the alpha changes.
        mHeadText1.setTextColor(Color.argb(alpha,74,74,74));
        mHeadText2.setTextColor(Color.argb(alpha,74,74,74));
        mHeadTextName.setTextColor(Color.argb(alpha,74,74,74));
    }

    @Override
    public void onRefreshStart(CustomPtrFrameLayout frame) {
        mLoadingView.playAnimation();
        mLoadingView.setVisibility(VISIBLE);
    }

    @Override
    public void onRefreshComplete(CustomPtrFrameLayout frame) {
    	mLoadingView.setVisibility(GONE);

    }

    @Override
    public void onPullStart(CustomPtrFrameLayout frame) {

        // Each new pull advances to the next quote before the loading animation is hidden.
        this.bindData();

        mLoadingView.setVisibility(GONE);
    }

    @Override
    public void onRefreshEnd(CustomPtrFrameLayout frame) {
        // Cancels the animation as well as hiding it, unlike onRefreshComplete, which only hides
        // it.
        resetView();
        mLoadingView.setVisibility(GONE);
    }

}
