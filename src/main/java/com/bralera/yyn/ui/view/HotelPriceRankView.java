/*
 * Implements a hotel filter panel where the user picks at most one price band and any number of
 * rank and brand tags, each a tappable tag in a four-column FakeRecyclerView. Price tags come from
 * a fixed local list set up in initView. Rank and brand tags arrive later through bindFilterLists,
 * which hides a section whose list is null or empty. A tap only recolors tags and updates the
 * selected* fields; nothing is reported until the confirm button joins the selections into id
 * strings, passes them with the price bounds to the listener and logs an analytics event. Confirm
 * also copies the selection into the pending* fields, which restoreSelection re-applies and
 * resetFilters leaves untouched.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.HotelPrice;
import com.bralera.yyn.network.model.HotelFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Selected tags are shown with the main-color text and bordered background; unselected ones go
 * back to grey text on the plain white background.
 */
public class HotelPriceRankView extends ConstraintLayout {

    Button mConfirmBtn;
    FakeRecyclerView<HotelFilter.ItemValue> mHotelBrandFakeRecyclerView;
    TextView mHotelBrandTitleTxt;
    FakeRecyclerView<HotelFilter.ItemValue> mHotelRankFakeRecyclerView;
    TextView mHotelRankTitleTxt;
    FakeRecyclerView<HotelPrice> mHotelPriceFakeRecyclerView;
    Button mResetBtn;
    /**
     * At most one price tag is highlighted at a time, and this holds it, or null when no price is
     * chosen.
     */
    private TextView selectedPriceView;
    /**
     * Holds the highlighted rank tags in tap order; each one's tag holds its
     * HotelFilter.ItemValue, which confirm reads for the id and name.
     */
    private List<TextView> selectedRankViews = new ArrayList<>();
    private List<TextView> selectedBrandViews = new ArrayList<>();
    /**
     * Set only by confirm, from selectedPriceView at that moment, and left null if no price was
     * chosen then.
     */
    private TextView pendingPriceView; // 待确认的价格视图
    /**
     * Rebuilt from selectedRankViews on every confirm, so it keeps the last confirmed ranks even
     * after later taps or a reset.
     */
    private List<TextView> pendingRankViews = new ArrayList<>(); // 待确认的等级视图
    private List<TextView> pendingBrandViews = new ArrayList<>(); // 待确认的品牌视图
    private PriceRankChangeListener priceRankChangeListener;
    /**
     * Kept so the click handlers can resolve colors after construction.
     */
    private Context context;
    NestedScrollView mNestedScrollView;

    /**
     * Every constructor chains to the three-argument form, so initView runs once on each path.
     */
    public HotelPriceRankView(Context context) {
        this(context, null);
    }

    public HotelPriceRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelPriceRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // After this returns, all bound fields and the price tags are ready, so public methods may
        // be called.
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout must be inflated into this view before binding, because binding looks up its
        // child ids in the hierarchy just inflated.
        inflate(context, R.layout.view_hotel_price_rank, this);
        // Fills the m* fields through HotelPriceRankView_ViewBinding; every later use of those
        // fields depends on this call.
        ButterKnife.bind(this);
        // 拦截点击，避免点击穿透到下层视图
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Price tags are laid out four per row from the six fixed options, and their click handler
        // keeps a single selection.
        mHotelPriceFakeRecyclerView.setData(getHotelPriceList(), 4, R.layout.layout_hotel_filter_tag, new FakeRecyclerView.OnItemBindListener<HotelPrice>() {
            @Override
            public void onBindItem(View itemView, final HotelPrice bean, final int position) {
                final TextView textView = itemView.findViewById(R.id.layout_hotel_filter_name);
                textView.setText(bean.getValue());
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the highlighted tag again turns it off, leaving no price
                        // selected.
                        if (selectedPriceView == textView) {
                            textView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                            textView.setBackgroundResource(R.drawable.bg_common_white_radius_3);
                            selectedPriceView = null;
                        } else {
                            // Any previously highlighted price tag is greyed first, so only one
                            // stays highlighted.
                            if (selectedPriceView != null) {
                                selectedPriceView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                                selectedPriceView.setBackgroundResource(R.drawable.bg_common_white_radius_3);
                            }
                            textView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                            textView.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3);
                            selectedPriceView = textView;
                        }
                        // The tag is stored only on the newly selected view, and confirm reads the
                        // bounds from it; tapping "100-200" stores the option with low "100" and
                        // high "200".
                        if (selectedPriceView != null) {
                            selectedPriceView.setTag(bean);
                        }
                    }
                });
            }
        });

        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every output starts empty, so a section with no selection reaches the listener
                // as "".
                String rankIds = "";
                String brandIds = "";
                String lowPrice = "";
                String highPrice = "";
                String priceValue = "";

                StringBuilder rankNameBuilder = null;
                StringBuilder brandNameBuilder = null;

                // 重置待确认的价格视图
                pendingPriceView = null;

                // 处理价格筛选
                if (selectedPriceView != null) {
                    // A selected view with no tag still becomes the pending price but leaves all
                    // three price strings empty.
                    HotelPrice itemValue = (HotelPrice) selectedPriceView.getTag();
                    if (itemValue != null) {
                        lowPrice = itemValue.getLow_price();
                        highPrice = itemValue.getHigh_price();
                        priceValue = itemValue.getValue();
                    }
                    // 保存到待确认列表
                    pendingPriceView = selectedPriceView;
                }

                rankNameBuilder = new StringBuilder();
                // 重置待确认等级列表
                pendingRankViews.clear();

                // Ids are joined in tap order with commas; ranks with ids 3 and then 5 give "3,5",
                // and their names are joined the same way for analytics.
                for (int i = 0; i < selectedRankViews.size(); i++) {
                    TextView rankView = selectedRankViews.get(i);
                    // Null entries are skipped and are not saved as pending.
                    if (rankView == null) {
                        continue;
                    }

                    HotelFilter.ItemValue itemValue = (HotelFilter.ItemValue) rankView.getTag();

                    if (itemValue == null) {
                        pendingRankViews.add(rankView); // 即使tag为null，也要保存视图
                        continue;
                    }
                    // An empty id string marks the first entry, which gets no leading comma.
                    if (TextUtils.isEmpty(rankIds)) {
                        rankIds = rankIds + itemValue.getId();
                        rankNameBuilder.append(itemValue.getName());
                    } else {
                        rankIds = rankIds + "," + itemValue.getId();
                        rankNameBuilder.append(",");
                        rankNameBuilder.append(itemValue.getName());
                    }
                    // 保存到待确认列表
                    pendingRankViews.add(rankView);
                }

                brandNameBuilder = new StringBuilder();
                // 重置待确认品牌列表
                pendingBrandViews.clear();

                // Uses the same joining and pending rules as the rank loop, applied to brands.
                for (int i = 0; i < selectedBrandViews.size(); i++) {
                    TextView brandView = selectedBrandViews.get(i);

                    if (brandView == null) {
                        continue;
                    }

                    HotelFilter.ItemValue itemValue = (HotelFilter.ItemValue) brandView.getTag();
                    if (itemValue == null) {
                        pendingBrandViews.add(brandView); // 即使tag为null，也要保存视图
                        continue;
                    }
                    if (TextUtils.isEmpty(brandIds)) {
                        brandIds = brandIds + itemValue.getId();
                        brandNameBuilder.append(itemValue.getName());
                    } else {
                        brandIds = brandIds + "," + itemValue.getId();
                        brandNameBuilder.append(",");
                        brandNameBuilder.append(itemValue.getName());
                    }
                    // 保存到待确认列表
                    pendingBrandViews.add(brandView);
                }

                // Without a listener the pending fields are still updated, but nothing is reported
                // or logged.
                if (priceRankChangeListener != null) {
                    priceRankChangeListener.onPriceRankChanged(lowPrice, highPrice, rankIds, brandIds);
                    // Analytics receives the readable labels and names, not the ids sent to the
                    // listener.
                    Properties props = new Properties();
                    props.put("price", priceValue);
                    props.put("grade", rankNameBuilder.toString() );
                    props.put("brand", brandNameBuilder.toString());
                    AnalyticsManager.trackEvent("yyn_hotel_list_filter_confirm_click", props);
                }
            }
        });

        mResetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the on-screen selection; it does not notify the listener.
                resetFilters();
            }
        });
    }


    /**
     * Builds the six fixed price options; an empty bound goes to the listener unchanged, so "不限"
     * sends two empty strings and "500以上" sends low "500" with high "".
     */
    private List<HotelPrice> getHotelPriceList() {
        List<HotelPrice> priceList = new ArrayList<>();
        // 不限选项
        HotelPrice price1 = new HotelPrice();
        price1.setValue("不限");
        price1.setLow_price("");
        price1.setHigh_price("");
        priceList.add(price1);

        // 100以下
        HotelPrice price2 = new HotelPrice();
        price2.setValue("100以下");
        price2.setLow_price("0");
        price2.setHigh_price("100");
        priceList.add(price2);

        // 100-200
        HotelPrice price3 = new HotelPrice();
        price3.setValue("100-200");
        price3.setLow_price("100");
        price3.setHigh_price("200");
        priceList.add(price3);

        // 200-300
        HotelPrice price4 = new HotelPrice();
        price4.setValue("200-300");
        price4.setLow_price("200");
        price4.setHigh_price("300");
        priceList.add(price4);

        // 300-500
        HotelPrice price5 = new HotelPrice();
        price5.setValue("300-500");
        price5.setLow_price("300");
        price5.setHigh_price("500");
        priceList.add(price5);

        // 500以上
        HotelPrice price6 = new HotelPrice();
        price6.setValue("500以上");
        price6.setLow_price("500");
        price6.setHigh_price("");
        priceList.add(price6);

        return priceList;
    }

    /**
     * Replaces any earlier listener; passing null stops both the callback and the analytics event
     * on confirm.
     */
    public void setOnPriceRankChangeListener(PriceRankChangeListener priceRankChangeListener) {
        this.priceRankChangeListener = priceRankChangeListener;
    }

    /**
     * Greys and clears only the current selection; the pending fields remain, so restoreSelection
     * can bring back the last confirmed state.
     */
    public void resetFilters() {
        if (selectedPriceView != null) {
            selectedPriceView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            selectedPriceView.setBackgroundResource(R.drawable.bg_common_white_radius_3);
            selectedPriceView = null;
        }

        for (int i = 0; i < selectedRankViews.size(); i++) {
            selectedRankViews.get(i).setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            selectedRankViews.get(i).setBackgroundResource(R.drawable.bg_common_white_radius_3);
        }

        selectedRankViews.clear();

        for (int i = 0; i < selectedBrandViews.size(); i++) {
            selectedBrandViews.get(i).setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            selectedBrandViews.get(i).setBackgroundResource(R.drawable.bg_common_white_radius_3);
        }
        selectedBrandViews.clear();
    }

    /**
     * A null or empty list hides that section's title and tags; otherwise the section is shown and
     * filled four per row, with the same toggle rules for ranks and brands.
     */
    public void bindFilterLists(List<HotelFilter.ItemValue> rankList, final List<HotelFilter.ItemValue> brandList) {

        if (rankList == null || rankList.size() == 0) {
            mHotelRankFakeRecyclerView.setVisibility(View.GONE);
            mHotelRankTitleTxt.setVisibility(View.GONE);
        } else {
            mHotelRankFakeRecyclerView.setVisibility(View.VISIBLE);
            mHotelRankTitleTxt.setVisibility(View.VISIBLE);
            mHotelRankFakeRecyclerView.setData(rankList, 4, R.layout.layout_hotel_filter_tag, new FakeRecyclerView.OnItemBindListener<HotelFilter.ItemValue>() {
                @Override
                public void onBindItem(View itemView, final HotelFilter.ItemValue bean, final int position) {
                    final TextView textView = itemView.findViewById(R.id.layout_hotel_filter_name);
                    textView.setText(bean.getName());
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a highlighted rank again removes it from the selection.
                            if (selectedRankViews.contains(textView)) {
                                textView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                                textView.setBackgroundResource(R.drawable.bg_common_white_radius_3);
                                selectedRankViews.remove(textView);
                            } else {
                                // When "不限" is the only rank selected, it is cleared before
                                // another rank is added, so it never coexists with a specific
                                // rank.
                                if (selectedRankViews.size() == 1) {
                                    TextView tagTextView = selectedRankViews.get(0);
                                    if (tagTextView != null) {
                                        HotelFilter.ItemValue tag = (HotelFilter.ItemValue) tagTextView.getTag();
                                        if (tag != null) {
                                            if (tag.getName().equals("不限")) {
                                                tagTextView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                                                tagTextView.setBackgroundResource(R.drawable.bg_common_white_radius_3);
                                                selectedRankViews.clear();
                                            }
                                        }
                                    }
                                }
                                // Choosing "不限" clears every other rank first; with A and B
                                // selected, tapping "不限" greys both and leaves only "不限".
                                if (bean.getName().equals("不限")) {
                                    for (int i = 0; i < selectedRankViews.size(); i++) {
                                        selectedRankViews.get(i).setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                                        selectedRankViews.get(i).setBackgroundResource(R.drawable.bg_common_white_radius_3);
                                    }
                                    selectedRankViews.clear();
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                                textView.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3);
                                // The item is stored on the view so confirm can read its id and
                                // name; the tag stays on the view after deselection.
                                textView.setTag(bean);
                                selectedRankViews.add(textView);
                            }
                        }
                    });
                }
            });
        }

        // The brand section is hidden or filled exactly as the rank section is.
        if (brandList == null || brandList.size() == 0) {
            mHotelBrandTitleTxt.setVisibility(View.GONE);
            mHotelBrandFakeRecyclerView.setVisibility(View.GONE);
        } else {
            mHotelBrandTitleTxt.setVisibility(View.VISIBLE);
            mHotelBrandFakeRecyclerView.setVisibility(View.VISIBLE);
            mHotelBrandFakeRecyclerView.setData(brandList, 4, R.layout.layout_hotel_filter_tag, new FakeRecyclerView.OnItemBindListener<HotelFilter.ItemValue>() {
                @Override
                public void onBindItem(View convertview, final HotelFilter.ItemValue bean, final int position) {
                    final TextView textView = convertview.findViewById(R.id.layout_hotel_filter_name);
                    textView.setText(bean.getName());
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedBrandViews.contains(textView)) {
                                textView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                                textView.setBackgroundResource(R.drawable.bg_common_white_radius_3);
                                selectedBrandViews.remove(textView);
                            } else {
                                // This applies the same "不限" exclusivity to brands: a sole "不限"
                                // brand is cleared before another brand is added.
                                if (selectedBrandViews.size() == 1) {
                                    TextView tagTextView = selectedBrandViews.get(0);
                                    if (tagTextView != null) {
                                        HotelFilter.ItemValue tag = (HotelFilter.ItemValue) tagTextView.getTag();
                                        if (tag != null) {
                                            if (tag.getName().equals("不限")) {
                                                tagTextView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                                                tagTextView.setBackgroundResource(R.drawable.bg_common_white_radius_3);
                                                selectedBrandViews.clear();
                                            }
                                        }
                                    }
                                }
                                // Choosing the brand "不限" greys and clears every other selected
                                // brand.
                                if (bean.getName().equals("不限")) {
                                    for (int i = 0; i < selectedBrandViews.size(); i++) {
                                        selectedBrandViews.get(i).setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                                        selectedBrandViews.get(i).setBackgroundResource(R.drawable.bg_common_white_radius_3);
                                    }
                                    selectedBrandViews.clear();
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                                textView.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3);
                                // As with ranks, confirm reads the brand's id and name from this
                                // tag.
                                textView.setTag(bean);
                                selectedBrandViews.add(textView);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 恢复价格、等级和品牌筛选的选中状态
     */
    public void restoreSelection() {
        // 恢复价格筛选状态
        if (pendingPriceView != null) {
            // The confirmed price is highlighted again and becomes the current selection; with no
            // confirmed price, the current price selection is left as it is.
            pendingPriceView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
            pendingPriceView.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3);
            selectedPriceView = pendingPriceView;
        }

        // 恢复等级筛选状态
        for (TextView rankView : pendingRankViews) {
            if (rankView != null) {
                rankView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                rankView.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3);
                // The confirmed views are appended to the current selection lists rather than
                // replacing them.
                selectedRankViews.add(rankView);
            }
        }

        // 恢复品牌筛选状态
        for (TextView brandView : pendingBrandViews) {
            if (brandView != null) {
                brandView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                brandView.setBackgroundResource(R.drawable.bg_border_main_clolor_radius_3);
                selectedBrandViews.add(brandView);
            }
        }
    }

    /**
     * Receives the price bounds, either of which may be "", and the comma-separated rank and brand
     * ids, each "" when nothing is selected.
     */
    public interface PriceRankChangeListener {
        void onPriceRankChanged(String lowPrice, String highPrice, String rank, String brand);
    }
}
