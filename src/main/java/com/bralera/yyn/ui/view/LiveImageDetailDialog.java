/*
 * Shows a full-screen dialog that pages through images passed in as arguments, with a page label
 * and left and right arrows. A caller creates it with newInstance and passes the list to
 * setImages, which stores it in the argument bundle. onCreateView sets up the window and binds the
 * views; initView then reads the list back, fills a pager adapter and registers the dialog as the
 * pager's page listener. From then on, page callbacks keep the label and the arrows in step with
 * the pager, and onResume stretches the window over the whole screen.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ImagePagerAdapter2;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class LiveImageDetailDialog extends SafeDialogFragment
    implements ViewPager.OnPageChangeListener {

  ViewPager mViewPager;
  TextView mPageNumberTv;
  AppCompatImageView mAppCompatImageViewLeft;
  AppCompatImageView mAppCompatImageViewRight;
  /**
   * The dialog's own copy of the images; its size is the total shown in the label and fixes the
   * last index, at which the right arrow is hidden.
   */
  private ArrayList<Image> images = new ArrayList<>();

  private void updatePageNumber(int currItem) {
    if (mPageNumberTv == null) {
      return;
    }
    // The pager index is zero-based and the label one-based: with 3 images, index 0 reads as page
    // 1 of 3.
    mPageNumberTv.setText(
        getString(R.string.live_image_detail_page_number, currItem + 1, ListUtils.size(images)));
  }

  private void initView() {
    // The key "images" must match the one setImages writes.
    ArrayList<Image> images = BundleExtraUtils
        .getParcelableArrayList(getArguments(), "images");
    // An absent or empty list closes the dialog at once, and the pager and arrows are never set
    // up.
    if (images == null || images.size() <= 0) {
      dismiss();
      return;
    }
    // Clearing first keeps the list from holding items twice if the view is created again.
    this.images.clear();
    this.images.addAll(images);
    ImagePagerAdapter2 imagePagerAdapter = new ImagePagerAdapter2(getActivity());
    imagePagerAdapter.setImages(this.images);

    mViewPager.setAdapter(imagePagerAdapter);
    // The right arrow shows only when there is a next page, so a single image hides it; the left
    // arrow stays as the layout sets it until a page is selected.
    mAppCompatImageViewRight.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
    mViewPager.addOnPageChangeListener(this);
  }

  public static LiveImageDetailDialog newInstance() {
    return new LiveImageDetailDialog();
  }

  /**
   * Must run before the dialog creates its view, because initView reads the images from these
   * arguments; each call replaces any arguments set earlier.
   */
  public void setImages(ArrayList<Image> images) {
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("images", images);
    setArguments(bundle);
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.live_image_detail_back_aciv:
        dismiss();
        break;
      case R.id.live_image_detail_left_aciv:
        // arrowScroll moves the pager one page back or forward, and the page listener then updates
        // the arrows and label.
        mViewPager.arrowScroll(View.FOCUS_BACKWARD);
        break;
      case R.id.live_image_detail_right_aciv:
        mViewPager.arrowScroll(View.FOCUS_FORWARD);
        break;
      case R.id.live_image_detail_root_cl:
        dismiss();
        break;
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The no-title feature has to be requested before content is added, which is why this comes
    // before inflation.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawableResource(R.color.color_53000000);
      getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
      getDialog().getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    View view = inflater.inflate(R.layout.layout_live_image_detail_dialog, container, false);
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Fires repeatedly during a drag, so the label follows the scroll instead of waiting for a
    // settled selection.
    updatePageNumber(position);
  }

  @Override
  public void onPageSelected(int position) {
    // The left arrow hides on the first page and the right arrow on the last; with 4 images,
    // position 0 hides the left arrow and position 3 the right.
    if (position == 0) {
      mAppCompatImageViewLeft.setVisibility(View.GONE);
    } else {
      mAppCompatImageViewLeft.setVisibility(View.VISIBLE);
    }

    if (position == ListUtils.size(images) - 1) {
      mAppCompatImageViewRight.setVisibility(View.GONE);
    } else {
      mAppCompatImageViewRight.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume and sets the window to fill the screen width and height, anchored to
    // the bottom.
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      window.setGravity(Gravity.BOTTOM);
    }
  }
}
