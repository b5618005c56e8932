/*
 * Filter panel with three multiple-choice groups (city, scenic rank and category) and confirm and
 * reset buttons. The constructor inflates the layout into this view, binds the child fields and
 * then wires the buttons. On confirm, the selected names of all groups are joined into one label
 * and each group's selected values are read as id strings; both go to the registered
 * OnConditionSelectedListener. Reset only clears the groups' selections. setConditions fills two
 * groups and hides the third.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.Item;

import java.util.List;

public class LiveScenicRankView extends ConstraintLayout {

    /**
     * Package-private so the binding class in this package can assign it. It is null until
     * ButterKnife.bind runs in initView.
     */
    TextView mCityTitleTxt;

    MultipleChoiceView mLiveCityMcv;

    TextView mScenicRankTilteTxt;

    MultipleChoiceView mScenicRankMcv;

    TextView mCategoryTilteTxt;

    MultipleChoiceView mCategoryMcv;

    Button mConfirmBtn;

    Button mResetBtn;

    /**
     * May stay null; confirm then still reads the selections but reports them to no one.
     */
    private OnConditionSelectedListener conditionListener;

    /**
     * Selected items of each group, replaced on every confirm.
     */
    private SparseArray<Item> cityItems;
    private SparseArray<Item> scenicRankItems;
    private SparseArray<Item> categoryItems;

    public LiveScenicRankView(Context context) {
        this(context, null);
    }

    public void setOnConditionSelectedListener(OnConditionSelectedListener l) {
        this.conditionListener = l;
    }

    public LiveScenicRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveScenicRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children become children of this view. bind must
        // come after this call, or the required views would not be found.
        inflater.inflate(R.layout.view_live_condition_filter, this, true);
        ButterKnife.bind(this);

        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String cityNames = mLiveCityMcv.getSelectedItemNames();
                String scenicNames = mScenicRankMcv.getSelectedItemNames();
                String categoryNames = mCategoryMcv.getSelectedItemNames();
                // The label is built in group order, city first. With city "A", no scenic rank and
                // category "C", the result is "A，C", with a full-width comma between parts.
                StringBuilder nameSb = new StringBuilder(cityNames);
                if(!TextUtils.isEmpty(scenicNames)) {
                    // The separator is added only when text already precedes it, so an empty city
                    // group leaves no leading comma.
                    if(nameSb.length() > 0) {
                        nameSb.append("，");
                    }
                    nameSb.append(scenicNames);
                }
                if(!TextUtils.isEmpty(categoryNames)) {
                    if(nameSb.length() > 0) {
                        nameSb.append("，");
                    }
                    nameSb.append(categoryNames);
                }

                cityItems = mLiveCityMcv.getSelectedItems();
                scenicRankItems = mScenicRankMcv.getSelectedItems();
                categoryItems = mCategoryMcv.getSelectedItems();
                // The ids are passed in the same city, scenic, category order as the listener's
                // parameters.
                String cityId = mLiveCityMcv.getSelectedItemValues();
                String scenicId = mScenicRankMcv.getSelectedItemValues();
                String categoryId = mCategoryMcv.getSelectedItemValues();
                if(conditionListener != null) {
                    conditionListener.onConditionSelected(cityId, scenicId, categoryId, nameSb.toString());
                }
            }
        });

        mResetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
    }

    /**
     * Clears the three groups' selections without calling the listener; the stored item arrays
     * keep the last confirmed values.
     */
    public void reset() {
        mScenicRankMcv.resetSelection();
        mLiveCityMcv.resetSelection();
        mCategoryMcv.resetSelection();
    }

    /**
     * Two-group use of the panel: cities in the first group and scenic ranks in the second; the
     * category group is hidden.
     */
    public void setConditions(List<Item> cities, List<Item> scenicStarts) {
        mLiveCityMcv.setData(cities);
        mScenicRankMcv.setData(scenicStarts);
        // Both the category title and its group are hidden, but confirm still reads the hidden
        // category group's selection.
        mCategoryTilteTxt.setVisibility(GONE);
        mCategoryMcv.setVisibility(GONE);
    }

    public interface OnConditionChangedListener {
        void onConditionChanged(String firstCondition, String secondCondition, String label);
    }

    /**
     * Receives each group's selected values as strings and the joined display label.
     */
    public interface OnConditionSelectedListener {
        void onConditionSelected(String city_id, String scenic_id, String category_id, String name);
    }
}
