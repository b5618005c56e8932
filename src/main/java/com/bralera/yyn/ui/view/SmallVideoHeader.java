/*
 * Header view for a short-video detail screen, showing title, view count, author, and optionally a
 * related live stream and tickets. init inflates the layout at full screen width and binds its
 * child views with ButterKnife. bindData fills them from a VideoDetail.DataBean. The live and
 * ticket sections are only updated when setFromRecmdToday(true) was called beforehand. onClick
 * opens the live detail screen for the live article stored during the last such bind.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.ui.live.LiveDetailActivity;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;

public class SmallVideoHeader extends FrameLayout 
{
	/**
	 * These package-private view fields are filled by ButterKnife.bind in init, so they are null
	 * until then.
	 */
	TextView mScanCountTxt;
	TextView mMoreHeadTipTv;
	View mRelatedLiveView;
	AsyncImageView mRelatedLiveAiv;
	TextView mRelatedLiveNameTv;
	TextView mRelatedLiveTagTv;
	TextView mRelatedLiveCountTv;
	TextView mVideoOwnerNameTxt;
	ScenicDetailTicketsView mTicketView;
	AsyncImageView mVideoOwnerAvatarIv;
	TextView mVideoTitleTxt;
	private Context context;
	/**
	 * Set only by bindData on the fromRecmdToday path; onClick uses it as the navigation target.
	 */
	private Article liveArticle;
	private boolean fromRecmdToday;

	public SmallVideoHeader(Context context) 
	{
		this(context, null);
	}

	public SmallVideoHeader(Context context, @Nullable AttributeSet attrs) 
	{
		this(context, attrs, 0);
	}

	public SmallVideoHeader(Context context, @Nullable AttributeSet attrs, int defStyleId) 
	{
		super(context, attrs, defStyleId);
		init(context);
	}

	private void init(Context context) 
	{
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		// The header is fixed to the device screen width, not the parent's width.
		FrameLayout.LayoutParams layoutParams = new LayoutParams(
				PhoneInfoManager.INSTANCE.getScreenWidthPx(), LayoutParams.WRAP_CONTENT);
		addView(inflater.inflate(R.layout.view_small_video_header, this, false), layoutParams);
		// Binding must come after addView, since it looks the fields up in this view's children.
		ButterKnife.bind(this);
	}

	public void bindData(VideoDetail.DataBean dataBean) 
	{
		// Missing data or detail leaves every view as it was, not cleared.
		if(dataBean == null || dataBean.getDetail() == null) 
		{
			return;
		}

		Article article = dataBean.getDetail();

		mVideoTitleTxt.setText(article.getTitle());
		String audienceCount = article.getAudience();
		if(!TextUtils.isEmpty(audienceCount)) 
		{
			mScanCountTxt.setVisibility(VISIBLE);
			mScanCountTxt.setText(context.getString(R.string.live_same_city_count, audienceCount));
		} 
		else 
		{
			mScanCountTxt.setVisibility(GONE);
		}

		String authorName = article.getAuthor();
		String avatar = article.getHeadImgUrl();
		// Name and avatar show only as a pair; if either is empty, both are hidden.
		boolean hasAuthor = !TextUtils.isEmpty(authorName) && !TextUtils.isEmpty(avatar);
		if(hasAuthor) 
		{
			mVideoOwnerNameTxt.setVisibility(VISIBLE);
			mVideoOwnerAvatarIv.setVisibility(VISIBLE);
			mVideoOwnerNameTxt.setText(authorName);
			mVideoOwnerAvatarIv.setUrl(avatar);
		} 
		else 
		{
			mVideoOwnerNameTxt.setVisibility(GONE);
			mVideoOwnerAvatarIv.setVisibility(GONE);
		}

		// When false, the live and ticket views keep whatever visibility they had before, and
		// liveArticle keeps its earlier value.
		if(fromRecmdToday) 
		{
			liveArticle = dataBean.getLive();
			// Only a slow-live article fills the related-live section.
			if(liveArticle != null && liveArticle.isSlowLive()) 
			{
				mRelatedLiveView.setVisibility(VISIBLE);
				mRelatedLiveAiv.setUrl(liveArticle.getPic());
				mRelatedLiveNameTv.setText(liveArticle.getTitle());
				mRelatedLiveTagTv.setText(liveArticle.getCategory());
				mRelatedLiveCountTv.setText(context.getString(R.string.live_same_city_count, liveArticle.getAudience()));
			} 
			else 
			{
				mRelatedLiveView.setVisibility(GONE);
			}

			ArrayList<Ticket> ticketList = dataBean.getTicket_list();
			if(ticketList != null && ticketList.size() > 0) 
			{
				mTicketView.setVisibility(VISIBLE);
				// Ticket title size is set to 15 before each bind, on this path only.
				mTicketView.setTitleTextSize(15);
				mTicketView.bindTickets(CodeUtil.getStringResource(R.string.live_ticket), ticketList, dataBean.getScenic_id());
			} 
			else 
			{
				mTicketView.setVisibility(GONE);
			}
		}
		// getList() is expected to be non-null here; the tip shows when it has at least one entry.
		boolean hasMoreHeaderTip = dataBean.getList().size() > 0;
		mMoreHeadTipTv.setVisibility(hasMoreHeaderTip ? VISIBLE : GONE);
	}

	/**
	 * Does nothing until a bind on the fromRecmdToday path stored a live article. The id and the
	 * __ref value go to LiveDetailActivity along with the fixed type "live".
	 */
	public void onClick(View view) 
	{
		if(liveArticle != null) 
		{
			LiveDetailActivity.startIntent(context, liveArticle.getId(), "live", liveArticle.get__ref());
		}
	}

	public void setFromRecmdToday(boolean fromRecmdToday) 
	{
		this.fromRecmdToday = fromRecmdToday;
	}
}
