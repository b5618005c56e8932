/*
 * Shows a scenic spot's map picture and three counts, and opens GuideMapActivity for that spot
 * when tapped. setData stores the Scenic, then updateView fills or hides the view and
 * setupClickListener installs the tap handler. The handler reads the stored scenic at click time,
 * not at setup.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.guide.activity.GuideMapActivity;
import com.bralera.yyn.model.Scenic;

public class ScenicDetailMapView extends ConstraintLayout {
  AsyncImageView mMapImage;

  TextView mTicketText;

  TextView mWcText;

  TextView mParkText;

  private Context context;
  private Scenic scenic;

  public ScenicDetailMapView(Context context) {
    this(context, null);
  }

  public ScenicDetailMapView(
      Context context,
      AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScenicDetailMapView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  private void initView() {
    View view = LayoutInflater.from(context).inflate(R.layout.view_scenic_detail_map, this, true);
    ButterKnife.bind(this, view);
  }

  public void setData(Scenic scenic) {
    this.scenic = scenic;
    updateView();
    setupClickListener();
  }

  private void updateView() {
    // A null scenic or map hides the whole view and leaves the earlier image and text in place.
    if (scenic == null || scenic.getMap() == null) {
      setVisibility(GONE);
      return;
    } else {
      setVisibility(VISIBLE);
    }
    Scenic.Map map = scenic.getMap();
    mMapImage.setUrl(map.getMap_pic_url());

    // A count that is null or empty falls back to "0". All three counts are formatted with the
    // same scenic_detail_map_num_unit resource.
    String sellerNum = !TextUtils.isEmpty(map.getSeller_num()) ? map.getSeller_num() : "0";
    mTicketText.setText(context.getString(R.string.scenic_detail_map_num_unit, sellerNum));

    String wcNum = !TextUtils.isEmpty(map.getWc_num()) ? map.getWc_num() : "0";
    mWcText.setText(context.getString(R.string.scenic_detail_map_num_unit, wcNum));

    String parkNum = !TextUtils.isEmpty(map.getPark_num()) ? map.getPark_num() : "0";
    mParkText.setText(context.getString(R.string.scenic_detail_map_num_unit, parkNum));
  }

  private void setupClickListener() {
    // Each setData call replaces the listener. It is installed even when updateView hid the view,
    // though a GONE view receives no taps.
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        GuideMapActivity.Companion.startScenicIntent(context, scenic.getMap().getScenic_id(),
            scenic.getName());
      }
    });
  }
}
