/*
 * Title bar that inflates a fixed set of icons and a title text, then shows a preset group of
 * icons chosen by an integer layout mode read from XML attributes. After construction, callers can
 * change icon visibility with the show and hide methods, attach a click listener to each icon, and
 * set the title text and colour. The getters hand out the bound views for any further changes.
 */
package com.bralera.yyn.ui.view;

import app.resource.Styleable;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

public class PictureTitleBar extends RelativeLayout {

	AppCompatImageView mBackIv;
	AppCompatImageView mScanIv;
	AppCompatImageView mMoreIv;
	AppCompatImageView mListIv;
	TextView mTitleTxt;
	AppCompatImageView mShareIv;
	AppCompatImageView mCloseIv;


	/**
	 * Layout mode: 0 hides back; 1 shows back, more and scan; 3 shows back and list; 4 shows back
	 * and more. Any other value leaves the icons as the layout file defines them, and the default
	 * is 1.
	 */
	private int layoutMode = 1;

	public PictureTitleBar(Context context) {
		this(context, null);
	}

	public PictureTitleBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PictureTitleBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The attributes are read and recycled before initView so that the mode is known when the
		// icon preset is applied. Index 0 is the first attribute of the PictureTitleBar styleable,
		// and 1 is used when that attribute is absent.
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.PictureTitleBar);
		layoutMode = a.getInteger(0, 1);
		a.recycle();

		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_picture_title_bar, this, true);
		ButterKnife.bind(this);

		// Modes 1, 3 and 4 only make icons visible and mode 0 only hides back, so no preset hides
		// any other icon that the layout shows.
		if (layoutMode == 0) {
			hideBack();
		} else if (layoutMode == 1) {
			showBackMoreScan();
		} else if (layoutMode == 3) {
			showBackAndList();
		} else if (layoutMode == 4) {
			showBackAndMore();
		}
	}

	/**
	 * 显示返回按钮
	 */
	public void showBackOnly() {
		mBackIv.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示返回、更多和扫码按钮
	 */
	public void showBackMoreScan() {
		mBackIv.setVisibility(View.VISIBLE);
		mMoreIv.setVisibility(View.VISIBLE);
		mScanIv.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示返回按钮，隐藏列表按钮
	 */
	public void showBackWithoutList() {
		mBackIv.setVisibility(View.VISIBLE);
		mListIv.setVisibility(View.GONE);
	}

	/**
	 * 隐藏返回按钮
	 */
	public void hideBack() {
		mBackIv.setVisibility(View.GONE);
	}

	/**
	 * 显示返回和更多按钮
	 */
	public void showBackAndMore() {
		mBackIv.setVisibility(View.VISIBLE);
		mMoreIv.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示返回和列表按钮
	 */
	public void showBackAndList() {
		mBackIv.setVisibility(View.VISIBLE);
		mListIv.setVisibility(View.VISIBLE);
	}

	public AppCompatImageView getBackIv() {
		return mBackIv;
	}

	public AppCompatImageView getCloseIv() {
		return mCloseIv;
	}

	public AppCompatImageView getMoreIv() {
		return mMoreIv;
	}

	public AppCompatImageView getScanIv() {
		return mScanIv;
	}

	public TextView getTitleTxt() {
		return mTitleTxt;
	}

	public void setBackClickListener(Activity activity) {
		// The listener finishes the activity on a back tap unless the activity is null or already
		// finishing.
		setOnBackClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
		});
	}

	public void setOnBackClickListener(OnClickListener listener) {
		// A null listener is ignored, so any earlier listener on the icon stays attached; the
		// other listener setters behave the same way.
		if (listener != null) {
			mBackIv.setOnClickListener(listener);
		}
	}

	public void setOnListClickListener(OnClickListener listener) {
		if (listener != null) {
			mListIv.setOnClickListener(listener);
		}
	}

	public void setOnMoreClickListener(OnClickListener listener) {
		if (listener != null) {
			mMoreIv.setOnClickListener(listener);
		}
	}

	public void setOnScanClickListener(OnClickListener listener) {
		if (listener != null) {
			mScanIv.setOnClickListener(listener);
		}
	}

	public void setOnShareClickListener(OnClickListener listener) {
		if (listener != null) {
			mShareIv.setOnClickListener(listener);
		}
	}

	/**
	 * 单独设置扫码按钮的显隐。
	 */
	public void setScanVisibility(int visibility) {
		mScanIv.setVisibility(visibility);
	}

	public void setTitle(String title) {
		// Setting a title also makes the title text visible.
		mTitleTxt.setVisibility(View.VISIBLE);
		mTitleTxt.setText(title);
	}

	public void setTitleTextColor(int colorVal) {
		mTitleTxt.setTextColor(colorVal);
	}
}
