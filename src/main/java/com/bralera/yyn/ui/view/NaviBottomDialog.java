/*
 * A bottom dialog that offers to open a route in one of three map apps, listing only those
 * installed. Callers set the start and end coordinates, destination and mode through the setters
 * before a map entry is tapped, as the click handler reads those fields. onCreateView inflates the
 * layout, binds the view fields through ButterKnife and hides each app's entry and divider by a
 * package check; onResume stretches the window across the bottom. onViewClicked passes the stored
 * route to the matching MapUtils launcher and dismisses, and onDestroyView releases the bindings.
 */
package com.bralera.yyn.ui.view;

import app.map.MapUtils;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.utils.PackageUtils;

public class NaviBottomDialog extends SafeDialogFragment {

    /**
     * Assigned by the binding made in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView.
     */
    TextView mViewFindWcBottonDialogTencentMap;
    View mViewFindWcBottonDialogTencentMapDivider;
    TextView mViewFindWcBottonDialogGaodeMap;
    View mViewFindWcBottonDialogGaodeMapDivider;
    TextView mViewFindWcBottonDialogBaiduMap;
    View mViewFindWcBottonDialogBaiduMapDivider;
    private Unbinder unbinder;

    private double startLatitude;
    private double startLongitude;

    private double endLatitude;
    private double endLongitude;
    private String destName;
    private String destAddress;
    /**
     * Passed unchanged to every MapUtils launcher; setNavigationMode replaces this default.
     */
    private int navigationMode = 1;

    /**
     * Coordinates stay 0.0 if this is never called before a map entry is tapped.
     */
    public void setLocation(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
    }

    public void setNavigationMode(int mode) {
        this.navigationMode = mode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested here because the title feature must be set before the dialog's content is
        // attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (null != getDialog().getWindow()) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.layout_find_wc_go_bottom_dialog, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // 只显示已安装的地图应用
        int showIfInstalled;
        // One visibility value drives both the entry and its divider, so a missing app leaves no
        // stray separator.
        showIfInstalled = PackageUtils.isPackageInstalled("com.tencent.map") ? View.VISIBLE : View.GONE;
        mViewFindWcBottonDialogTencentMap.setVisibility(showIfInstalled);
        mViewFindWcBottonDialogTencentMapDivider.setVisibility(showIfInstalled);

        showIfInstalled = PackageUtils.isPackageInstalled("com.autonavi.minimap") ? View.VISIBLE : View.GONE;
        mViewFindWcBottonDialogGaodeMap.setVisibility(showIfInstalled);
        mViewFindWcBottonDialogGaodeMapDivider.setVisibility(showIfInstalled);

        showIfInstalled = PackageUtils.isPackageInstalled("com.baidu.BaiduMap") ? View.VISIBLE : View.GONE;
        mViewFindWcBottonDialogBaiduMap.setVisibility(showIfInstalled);
        mViewFindWcBottonDialogBaiduMapDivider.setVisibility(showIfInstalled);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and clears the click listeners, so nothing may touch those
        // fields after this.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (null != window) {
            // Applied on each resume so the dialog fills the screen width and sits at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.view_find_wc_botton_dialog_tencent_map: {
                // Only this launcher also receives destName and destAddress; the other two get
                // coordinates and mode alone.
                MapUtils.launchTencentRoute(getActivity(), startLatitude, startLongitude, destName, endLatitude, endLongitude, destAddress, navigationMode);
                dismiss();
            }
            break;
            case R.id.view_find_wc_botton_dialog_gaode_map: {
                MapUtils.launchAmapRoute(getActivity(), startLatitude, startLongitude, endLatitude, endLongitude, navigationMode);
                dismiss();
            }
            break;
            case R.id.view_find_wc_botton_dialog_baidu_map:
                MapUtils.launchBaiduRoute(getActivity(), startLatitude, startLongitude, endLatitude, endLongitude, navigationMode);
                dismiss();
                break;
            // The cancel entry only closes the dialog.
            case R.id.view_find_wc_botton_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before showing for the first map option's route to carry a name and address.
     */
    public void setDestination(String destName, String destAddress) {
        this.destName = destName;
        this.destAddress = destAddress;
    }
}
