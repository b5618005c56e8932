/*
 * Shows a row of up to four sort-option labels filled from Constants.buildHotelOrders, highlights
 * the one tapped, and tells a registered listener which option was chosen. ButterKnife binds the
 * labels during construction; each label then gets its HotelOrder as a tag plus a click handler.
 * selectedTextView is the one piece of shared state: taps change it, and so do clearSelection and
 * setDefaultSelectOrderTextView. The nested OrderType enum maps numeric sort values to display
 * strings.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.config.Constants;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.HotelOrder;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class HotelOrderView extends ConstraintLayout {

    private OnOrderWayChangeListener orderWayChangeListener;
    private Context context;
    private TextView selectedTextView;
    /**
     * Left package-private because ButterKnife's generated binding assigns these four fields
     * directly from the inflated layout.
     */
    TextView mZeroTextView;
    TextView mFirstTextView;
    TextView mSecondTextView;
    TextView mThirdTextView;
    private List<TextView> textViews = new ArrayList<>();
    public HotelOrderView(Context context) {
        this(context, null);
    }

    public HotelOrderView(Context context,
                    AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelOrderView(Context context,
                    AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hotel_order, this, true);

        // Must follow the inflate call, since the binding looks up the label ids among the
        // children just attached to this view.
        ButterKnife.bind(this);

        // An empty listener still marks the layout clickable, so taps on its blank areas are
        // handled here instead of passing to views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        textViews.add(mZeroTextView);
        textViews.add(mFirstTextView);
        textViews.add(mSecondTextView);
        textViews.add(mThirdTextView);
        final List<HotelOrder> hotelOrders = Constants.buildHotelOrders();
        // Bounded by both lists: with, say, three orders, only the first three labels get text,
        // tag and handler, while mThirdTextView keeps its layout text and stays inert.
        for (int i = 0; i < hotelOrders.size() && i < textViews.size(); i++) {
            final TextView textView = textViews.get(i);
            textView.setText(hotelOrders.get(i).getValue());
            textView.setTag(hotelOrders.get(i));
            // Copied to a final local so the anonymous listener can capture this label's position.
            final int index = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedTextView != textView) {
                        if (selectedTextView != null) {
                            selectedTextView.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
                        }
                        textView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                        selectedTextView = textView;
                        if (orderWayChangeListener != null) {
                            orderWayChangeListener.onOrderWayChanged(hotelOrders.get(index).getId(), hotelOrders.get(index).getValue());
                        }
                    } else {
                        // Tapping the already selected label leaves the colours alone but still
                        // notifies the listener, so it hears about every tap, repeated or not.
                        if (orderWayChangeListener != null) {
                            orderWayChangeListener.onOrderWayChanged(hotelOrders.get(index).getId(), hotelOrders.get(index).getValue());
                        }
                    }
                    // Reported on every tap, whether or not the selection changed.
                    Properties properties = new Properties();
                    properties.put("sort", hotelOrders.get(index).getValue());
                    AnalyticsManager.reportEvent("yyn_hotel_list_sort_click", properties);
                }
            });
        }
    }

    /**
     * Restores the unselected colour without notifying the listener; after this, the next tap on
     * any label counts as a change.
     */
    public void clearSelection() {
        if (selectedTextView != null) {
            selectedTextView.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
            selectedTextView = null;
        }
    }

    public void setThirdTextViewVisible(boolean isVisible) {
        if (isVisible) {
            mThirdTextView.setVisibility(View.VISIBLE);
        } else {
            mThirdTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Matches defaultIndex against each tag's HotelOrder id, not the label's position. If no tag
     * matches, selectedTextView stays as it was, and the listener is never called here.
     */
    public void setDefaultSelectOrderTextView(int defaultIndex) {
        if (textViews == null) {
            return;
        }
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (textView == null) {
                continue;
            }
            HotelOrder hotelOrder = (HotelOrder) textView.getTag();
            if (hotelOrder != null && hotelOrder.getId() == defaultIndex) {
                textView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                selectedTextView = textView;
            }
        }
    }

    public void setOnOrderWayChangeListener(OnOrderWayChangeListener listener) {
        orderWayChangeListener = listener;
    }

    public interface OnOrderWayChangeListener {
        void onOrderWayChanged(int id, String orderWay);
    }

    /**
     * The numeric sort values are not contiguous (0, 1, 4, 5), so getName switches on the stored
     * value rather than on ordinal().
     */
    public enum OrderType {

        // 未定义
        UNDEFINED(-1),
        // 智能排序
        SMART_ORDER(0),
        PRICE_ORDER(1),
        DISTANCE_ORDER(4),
        INTERGRITY_ORDER(5);

        private int value;

        OrderType(int value) {
            this.value = value;
        }

        public static final OrderType DEFAULT = SMART_ORDER;

        public int getValue() {
            return value;
        }

        public String getName() {
            int resId;
            switch (value) {
                default:
                    resId = -1;
                    break;
                case 0:
                    resId = R.string.hotel_smart_order;
                    break;
                case 1:
                    resId = R.string.hotel_price_order;
                    break;
                case 4:
                    resId = R.string.hotel_distance_order;
                    break;
                case 5:
                    resId = R.string.hotel_intergrity_order;
                    break;
            }
            // UNDEFINED, with value -1, falls to the default branch and yields the literal
            // "undefined" instead of a resource lookup.
            return resId != -1 ? CodeUtil.getStringResource(resId) : "undefined";
        }
    }
}
