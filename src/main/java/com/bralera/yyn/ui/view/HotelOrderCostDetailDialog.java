/*
 * Bottom dialog that lists a hotel order's nightly rates and shows the room total, an optional
 * invoice fee, an optional guarantee amount and the grand total, with a submit button whose label
 * depends on the payment type. newInstance packs the data into arguments. onCreateView binds the
 * views, then initView creates the adapter, setClickListeners wires the buttons, and initData
 * reads the arguments and fills everything; initData needs the adapter from initView. onResume
 * stretches the window to full width at the bottom of the screen.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.HotelOrderCostDetailAdapter;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HotelOrderCostDetailDialog extends SafeDialogFragment {
    RecyclerView mRecyclerView;
    TextView mPriceDetailTxt;
    TextView mTotlePriceTxt;
    Button mSubmitBtn;
    RelativeLayout mDialogHotelOrderInvoiceContainer;
    TextView mDialogHotelOrderInvoicePriceTxt;
    RelativeLayout dialogHotelOrderGuaranteeContainer;
    TextView dialogHotelOrderGuaranteePriceTxt;
    TextView mDialogHotelOrderRoomPriceTotalTxt;
    TextView dialogHotelOrderRoomPriceTotalTitle;
    TextView mDialogHotelOrderTitleTotalPrice;
    View mDivider;
    private List<HotelDetail.NightlyRatesBean> nightlyRates = new ArrayList<>();
    private HotelOrderCostDetailAdapter costAdapter;
    /**
     * Room total as text from the arguments; when an invoice fee exists it is replaced by the room
     * total plus the fee, with two decimals.
     */
    private String orderPrice;
    private float invoicePrice;
    /**
     * Called by the submit button; the button does nothing while this is null.
     */
    private OnSubmitListener submitListener;

    private Unbinder unbinder;

    private void initData() {
        nightlyRates = getArguments().getParcelableArrayList("param_hotel_order_cost_list");
        orderPrice = getArguments().getString("param_hotel_order_price");
        HotelDetail.Product product = getArguments().getParcelable("param_hotel_product");
        // Without a product the dialog dismisses before any view is filled.
        if (product == null) {
            dismiss();
            return;
        }
        // "#.00" always prints two decimals and drops a leading zero, for example 0.5 becomes
        // ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        // The room-price line shows orderPrice before the invoice fee is added.
        String roomTotalPriceStr = String.format("￥%s", orderPrice);
        mDialogHotelOrderRoomPriceTotalTxt.setText(roomTotalPriceStr);
        invoicePrice = BundleExtraUtils.getFloat(getArguments(), "param_hotel_order_invoice_price", 0);
        String invoicePriceStr = String.format("￥%s", df.format((double) invoicePrice));
        // A zero fee hides the whole invoice row.
        mDialogHotelOrderInvoiceContainer.setVisibility(invoicePrice == 0 ? View.GONE : View.VISIBLE);
        mDialogHotelOrderInvoicePriceTxt.setText(invoicePriceStr);
        try {
            if (invoicePrice != 0) {
                // Example: orderPrice "350" with invoicePrice 12 gives "362.00". A null or
                // non-numeric orderPrice throws here; the exception is logged and the original
                // string is kept.
                orderPrice = df.format(Double.valueOf(orderPrice) + invoicePrice);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        if (nightlyRates == null) {
            dismiss();
        }

        costAdapter.addDataList(nightlyRates);
        costAdapter.notifyDataSetChanged();

        // Both total labels show the price that includes any invoice fee.
        String priceStr = String.format("￥%s", orderPrice);
        mTotlePriceTxt.setText(priceStr);
        mDialogHotelOrderTitleTotalPrice.setText(priceStr);

        // Payment type 1 uses the pay label and the online room-price title with no guarantee row.
        // Any other type uses the arrive title, and shows the plain submit label when the
        // guarantee is numerically zero, or the guarantee label and row otherwise.
        if (product.getPayment_type_id() == 1) {
            mSubmitBtn.setText(R.string.hotel_order_pay);
            dialogHotelOrderGuaranteeContainer.setVisibility(View.GONE);
            dialogHotelOrderRoomPriceTotalTitle.setText(R.string.hotel_order_room_price_online);
        } else {
            if (FormatUtils.isNumericZero(product.getGuarantee_price())) {
                mSubmitBtn.setText(R.string.hotel_order_submit);
                dialogHotelOrderGuaranteeContainer.setVisibility(View.GONE);
                dialogHotelOrderRoomPriceTotalTitle.setText(R.string.hotel_order_room_price_arrive);
            } else {
                mSubmitBtn.setText(R.string.hotel_order_guarantee);
                dialogHotelOrderGuaranteeContainer.setVisibility(View.VISIBLE);
                dialogHotelOrderGuaranteePriceTxt.setText(String.format("￥%s", product.getGuarantee_price()));
                dialogHotelOrderRoomPriceTotalTitle.setText(R.string.hotel_order_room_price_arrive);
            }
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        costAdapter = new HotelOrderCostDetailAdapter();
        mRecyclerView.setAdapter(costAdapter);
    }

    /**
     * The dialog dismisses only after the listener has run; with no listener the tap is ignored.
     */
    private void setClickListeners() {
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != submitListener) {
                    submitListener.onSubmit();
                    HotelOrderCostDetailDialog.this.dismiss();
                }
            }
        });

        mPriceDetailTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotelOrderCostDetailDialog.this.dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title must be removed before the content view is created, so this runs first in
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        Window dialogWindow = getDialog().getWindow();
        if (null != dialogWindow) {
            dialogWindow.setBackgroundDrawableResource(R.color.white);
            dialogWindow.setWindowAnimations(R.style.WheelDialogAnimation);
        }
        View rootView = inflater.inflate(R.layout.dialog_hotel_order_cost_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        setClickListeners();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sized on every resume: full screen width, height wrapping the content, anchored to the
        // bottom edge.
        Window dialogWindow = getDialog().getWindow();
        if (null != dialogWindow) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * invoicePrice arrives as an int and is stored as a float under the key initData reads.
     * nightlyRates is cast to ArrayList, so any other List implementation throws
     * ClassCastException here.
     */
    public static HotelOrderCostDetailDialog newInstance(List<HotelDetail.NightlyRatesBean> nightlyRates,
                                                         String orderPrice,
                                                         int invoicePrice,
                                                         HotelDetail.Product product) {
        HotelOrderCostDetailDialog dialog = new HotelOrderCostDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("param_hotel_order_cost_list", (ArrayList<? extends Parcelable>) nightlyRates);
        bundle.putString("param_hotel_order_price", orderPrice);
        bundle.putFloat("param_hotel_order_invoice_price", invoicePrice);
        bundle.putParcelable("param_hotel_product", product);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface OnSubmitListener {
        void onSubmit();
    }
}
