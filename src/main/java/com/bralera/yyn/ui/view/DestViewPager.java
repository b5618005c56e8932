/*
 * A looping destination pager: a ViewPager whose page shows a Dest, with a famous-spots line and a
 * live-name link updated whenever a page is selected. setData clears old data, loads the list and
 * jumps to a position far into the loop so the user can scroll both ways. The start page is either
 * the caller's index or one chosen from the local city, a Kunming entry or index 1. Clicking the
 * live link opens the broadcast detail for the Dest on currentPosition.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.DestDefaultAdapter;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.BroadcastNavigator;

import debug.log.ErrorLogger;

import java.util.ArrayList;

public class DestViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    TextView mFamousSpotTv;

    TextView mLiveTv;

    ViewPager mViewPager;

    private DestDefaultAdapter adapter;

    /**
     * Updated only by onPageSelected, and read when the live link is clicked.
     */
    private int currentPosition;



    public DestViewPager(Context context) {
        this(context, null);
    }

    public DestViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DestViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_dest_view_pager, this, true);
        ButterKnife.bind(this);

        adapter = new DestDefaultAdapter(context);
        mViewPager.setAdapter(adapter);
        // The scale listener is created but not stored here.
        new ViewPagerScaleListener(mViewPager, adapter);
        mViewPager.addOnPageChangeListener(this);
        // Two pages are kept on each side of the current one.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void setCurrentData(int position) {
        Dest dest = adapter.getDestAt(position);
        if (dest != null) {
            // The spots line is set whenever a Dest is found, and is empty when it has no scenic
            // names.
            mFamousSpotTv.setText(buildFamousSpotText(dest.getScenics()));
            if (!TextUtils.isEmpty(dest.getLiveName())) {
                mLiveTv.setVisibility(VISIBLE);
                mLiveTv.setText(dest.getLiveName());
            } else {
                mLiveTv.setVisibility(INVISIBLE);
            }
        } else {
            // Without a Dest the live link is hidden, but the spots line keeps its previous text.
            mLiveTv.setVisibility(INVISIBLE);
        }

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setData(ArrayList<Dest> dests, int defaultPosition) {
        // Old data is cleared even when the new list is empty, which leaves the pager with no
        // data.
        clearData();
        int listSize = ListUtils.size(dests);
        if (listSize > 0) {
            adapter.setDests(dests);
            adapter.notifyDataSetChanged();
            // start far into the looping pager so it can be scrolled both ways
            int position = listSize * 2000 + (-1 == defaultPosition?findDefaultPosition(dests): defaultPosition);
            mViewPager.setCurrentItem(position, false);
            // The labels are filled directly here as well, in addition to the onPageSelected
            // callback.
            setCurrentData(position);

        }
    }

    /**
     * 默认定位到当地位置
     */
    private int findDefaultPosition(ArrayList<Dest> dests) {
        // 寻找当地位置的index
        CommonCity currentCity = CityManager2.getLocalCityInYunnan();
        int pos = -1;
        int size = ListUtils.size(dests);
        int kmIndex = -1;
        // Only indices 1 to size - 2 are scanned, so the first and last entries are never chosen;
        // with 5 dests, indices 1, 2 and 3 are checked.
        for (int i = 1; i < size - 1; i++) {
            Dest dest = dests.get(i);
            if (dest != null) {
                // A match on the local city's id ends the search at once.
                if (currentCity != null && dest.getCityId().equals(currentCity.getId())) {
                    pos = i;
                    break;
                }

                // kmIndex is overwritten on each match, so the last name containing "昆明" that was
                // scanned is used.
                if (dest.getCityName().contains("昆明")) {
                    kmIndex = i;
                }
            }
        }
        if (-1 != pos) {
            return pos; // 找到了本地
        } else if (-1 != kmIndex) {
            return kmIndex; // 有昆明
        } else {
            // Also reached when the list has two entries or fewer, since the loop then never runs.
            return 1; // 没有, 定位到第一个地方
        }
    }

    private void clearData() {
        // Passing null lets the adapter drop its previous list before the new one is set.
        adapter.setDests(null);
        adapter.notifyDataSetChanged();
    }


    private CharSequence buildFamousSpotText(String scenicNames) {
        if (!TextUtils.isEmpty(scenicNames)) {
            String prefix = CodeUtil.getStringResource(R.string.dest_famous_spot);
            // The resource prefix and the names are joined with one space.
            return new SpannableString(prefix + " " + scenicNames);
        }

        return "";
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept so a click on the live link opens the page the user is looking at.
        currentPosition = position;
        setCurrentData(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected void startVideoDetailActivity() {
        // Lookup and opening errors are caught and handed to ErrorLogger.error, so the click never throws.
        try {
            Dest dest = adapter.getDestAt(getCurrentPosition());
            if(dest != null) {
                // The Dest's live id is passed along with the fixed type "live".
                BroadcastNavigator.startBroadcastDetail(getContext(), dest.getLiveId(), "live");
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

}
