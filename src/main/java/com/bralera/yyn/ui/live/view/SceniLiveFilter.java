/*
 * A drop-down filter panel that inflates its layout, binds its child views and wraps a
 * multiple-choice view between a reset and a confirm button. Confirming copies the choice view's
 * current selection into its "real" selection, keeps it in selectedItems and hands names, ids and
 * items to the registered listener, while reset only clears the choice view. restoreSelection
 * pushes the last confirmed items back into the choice view, so choices changed but never
 * confirmed are dropped the next time the panel is restored.
 */
package com.bralera.yyn.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.network.model.Item;
import com.bralera.yyn.ui.view.MaxHeightView;
import com.bralera.yyn.ui.view.MyMultipleChoiceView;

import java.util.List;

public class SceniLiveFilter extends ConstraintLayout {
    MaxHeightView viewMaxHeigthContainer;
    Button mResetBtn;
    Button mConfirmBtn;
    MyMultipleChoiceView multiChoice;
    NestedScrollView viewScenicLiveContent;

    private ConditionSelectedListener conditionListener;

    public interface ConditionSelectedListener {
        void onConditionSelected(String selectedNames, String selectIds, SparseArray<Item> selectedItems);
    }
    /**
     * Last confirmed selection, written only by the confirm button and null until it is first
     * pressed, so restoreSelection passes null before any confirm.
     */
    private SparseArray<Item> selectedItems;

    /**
     * 设置内容区域的最大高度
     * @param maxHeight 单位px
     */
    public void setFixedHeight(int maxHeight) {
        // The value is in pixels, so callers convert dp first.
        viewMaxHeigthContainer.setmMaxHeight(maxHeight);
    }

    public SceniLiveFilter(Context context) {
        this(context,null);
    }

    public SceniLiveFilter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SceniLiveFilter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and binding happen here, so every bound field is set before any public method
        // can be called.
        initViews(context);
    }
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_scenic_live_theme_rank, this, true);
        // Binding must follow the inflate, because the required views are looked up among the
        // children just added to this view.
        ButterKnife.bind(this);
        // Without this listener, a tap on empty space inside the panel would reach the enclosing
        // ScenicLiveDetailFilterView, whose own click listener hides the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消费点击事件，避免穿透到下层
            }
        });
        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.trackEvent("yyn_live_scenic_filter");
                // Names and ids are read from the choice view's current state before it is copied
                // into the real selection below.
                String realSelectedItemNames = multiChoice.getSelectedItemNames(); // 只有选中view的名称和id
                String realSelectedItemIds = multiChoice.getSelectedItemValues();
                // Kept so restoreSelection can later roll the choice view back to this confirmed
                // state.
                selectedItems = multiChoice.getSelectedItems();
                multiChoice.setRealSelectedItems(selectedItems);
                if(conditionListener!=null) {
                    conditionListener.onConditionSelected(realSelectedItemNames,realSelectedItemIds,selectedItems);
                }

            }
        });
        mResetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the visible checks are cleared, and the confirmed selection and listener
                // stay unchanged until confirm is pressed again.
                resetSelection();
            }
        });
    }

    /** 重置选择状态 */
    public void resetSelection() {
        multiChoice.clearSelection();
    }


    public void setItems(List<Item> themeItems,List<Integer> selectedIds) {
        // A null or empty list hides the choice view. A non-empty list shows it again.
        if(themeItems!=null && themeItems.size()>0) {
            multiChoice.setVisibility(VISIBLE);
            multiChoice.setData(themeItems,selectedIds);
        }else {
            multiChoice.setVisibility(GONE);
        }

    }


    /**
     * One listener per panel, and a later call replaces the earlier one.
     */
    public void setOnConditionSelectedListener(ConditionSelectedListener listener) {
        conditionListener = listener;
    }


    public void restoreSelection() {
        multiChoice.setSelectedItems(selectedItems);
    }
}
