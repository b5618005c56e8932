/*
 * Bottom-sheet dialog that shows one room's rate plan: a title, the total price with a night
 * count, a facility grid and a photo carousel, plus book and close actions. Callers build it
 * through newInstance, which packs the room and product into the arguments that initData later
 * reads back. onCreateView sets up the window, binds the views, and then runs initView,
 * setListeners and initData in that order; onDestroyView releases the bindings. Room images are
 * split by size type: size type 1 URLs feed the carousel, and size type 7 URLs go to the
 * full-screen viewer that opens when a page is tapped. A tap on the book button is forwarded to
 * the listener given through setBookListener.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HotelDetailRoomAdapter;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.ui.ImageDetailActivity;
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager;
import com.bralera.yyn.ui.view.cycleview.OnPageItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelProductDetailDialog extends SafeDialogFragment {
    TextView mAllNightTxt;
    TextView mTotalPriceTxt;
    Button mBookBtn;
    FakeRecyclerView<HotelDetail.RoomFacility> mFakeRecyclerView;
    CycleImageViewPager mCycleViewPager;
    TextView mTitleTxt;
    AppCompatImageView mCloseIv;

    private HotelDetail.RoomBean roomBean;
    private HotelDetail.Product product;
    /**
     * Set by the caller before the dialog is shown; while it is null, the book button does
     * nothing.
     */
    private HotelDetailRoomAdapter.BookClickListener bookListener;

    private Unbinder unbinder;

    /**
     * Viewer images built from size type 7 entries in initData and passed to ImageDetailActivity
     * when a carousel page is tapped.
     */
    List<Image> images = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog's content is added, so this runs
        // before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if(window != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }
        View view = inflater.inflate(R.layout.dialog_hotel_product_detail, container, false);
        // Binding fills the view fields, and initView, setListeners and initData all use them, so
        // those three must run after this.
        unbinder = ButterKnife.bind(this, view);
        initView();
        setListeners();
        initData();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment no longer holds the destroyed view
        // hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Applied on each resume so the window spans the full width, grows with its content
            // and sits at the bottom edge.
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Use this factory: initData reads both values back under these same keys.
     */
    public static HotelProductDetailDialog newInstance(HotelDetail.RoomBean roomBean, HotelDetail.Product product) {
        HotelProductDetailDialog dialog = new HotelProductDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable("param_hotel_room_data", roomBean);
        args.putParcelable("param_hotel_product_data", product);
        dialog.setArguments(args);
        return dialog;
    }

    private void initData() {
        final Bundle args = getArguments();
        roomBean = args.getParcelable("param_hotel_room_data");
        product = args.getParcelable("param_hotel_product_data");
        // The title joins the room name and the rate plan name with a hyphen; for example, room
        // "Deluxe" with plan "Breakfast" shows "Deluxe-Breakfast".
        mTitleTxt.setText(roomBean.getRoom_name() + "-" + product.getRate_plan_name());
        mTotalPriceTxt.setText(product.getTotal_rate());
        HotelDetail.NightlyRatesBean[] nlightRates = product.getNightly_rates();
        // The night count is the number of nightly rate entries, so three entries give a label
        // that starts with "3". Without nightly rates, a plain total label is used.
        if (nlightRates != null) {
            mAllNightTxt.setText(nlightRates.length + "晚总价：");
        } else {
            mAllNightTxt.setText("总价");
        }

        List<HotelDetail.RoomFacility> facilities = new ArrayList<>();
        // The array is copied into a mutable list before it is handed to the facility grid.
        facilities.addAll(Arrays.asList(roomBean.getRoom_facilities()));

        mFakeRecyclerView.setData(facilities, 2, R.layout.layout_hotel_room_detail, new FakeRecyclerView.OnItemBindListener<HotelDetail.RoomFacility>() {
            @Override
            public void onBindItem(View view, HotelDetail.RoomFacility item, int position) {
                TextView type = view.findViewById(R.id.layout_hotel_room_detail_type);
                TextView value = view.findViewById(R.id.layout_hotel_room_detail_value);
                // Each facility row shows its type followed by a colon in one text view, and its
                // value in the other.
                type.setText(item.getType() + ":");
                value.setText(item.getValue());
            }
        });


        final List<String> imageUrls = new ArrayList<>();

        HotelDetail.ImageItem[] items = roomBean.getImages();

        // With no room images the carousel is hidden and the viewer list stays empty.
        if (items == null || items.length == 0) {
            mCycleViewPager.setVisibility(View.GONE);
        } else {
            for (int i = 0; i<items.length; i++) {
                HotelDetail.ImageBean[] imageBeans = items[i].getLocation();
                if (imageBeans != null && imageBeans.length > 0) {
                    for (int j = 0; j < imageBeans.length; j++) {
                        HotelDetail.ImageBean bean = imageBeans[j];
                        // Only entries with a non-empty URL are kept. Size type 1 goes to the
                        // carousel, size type 7 goes to the viewer list, and every other size type
                        // is skipped.
                        if (bean != null && bean.getSize_type() == 1 && !TextUtils.isEmpty(bean.getUrl())) {
                            imageUrls.add(bean.getUrl());
                        }

                        if (bean != null && bean.getSize_type() == 7 && !TextUtils.isEmpty(bean.getUrl())) {
                            images.add(new Image(bean.getUrl()));
                        }
                    }
                }

            }

            // Images can exist without any size type 1 URL; in that case the carousel is hidden as
            // well.
            if (imageUrls.size() > 0) {
                mCycleViewPager.setData(imageUrls);
                mCycleViewPager.setVisibility(View.VISIBLE);
            } else {
                mCycleViewPager.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        // Pages advance automatically every 3000 ms, are center-cropped, and show a page count
        // instead of indicator dots.
        mCycleViewPager.setAutoPlay(true);
        mCycleViewPager.setIntervalTime(3000);
        mCycleViewPager.setDefaultImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
        mCycleViewPager.setShowIndicator(false);
        mCycleViewPager.setShowCountIndex(true);
    }

    private void setListeners() {
        mCycleViewPager.setOnPageItemClickListener(new OnPageItemClickListener() {
            @Override
            public void onPageItemClicked(View v, int position) {
                // The tapped page position is passed along with the viewer list and its size. The
                // cast holds because images is declared as an ArrayList.
                ImageDetailActivity.startIntent(getActivity(), (ArrayList<Image>) images, position, images.size());
            }
        });

        mBookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookListener != null) {
                    // Passes the room id and room name from roomBean, together with the product
                    // shown in this dialog.
                    bookListener.onBookClick(roomBean.getRoom_id(),
                            roomBean.getRoom_name(), product);
                }
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setBookListener(HotelDetailRoomAdapter.BookClickListener listener) {
        this.bookListener = listener;
    }
}
