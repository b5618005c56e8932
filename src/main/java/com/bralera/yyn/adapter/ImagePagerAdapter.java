/*
 * Pages through a list of Image objects as full-screen zoomable pages. setImages replaces the
 * list, empties the page cache and sizes pages to the screen width by the screen height minus the
 * status bar. It must run before pages are built, because pageLayoutParams stays unset until then.
 * instantiateItem reuses up to three inflated page views keyed by position % 3 and loads each
 * page's URL into its view. destroyItem does nothing, so views are not removed from the container
 * here.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.ui.view.photodraweeview.PhotoDraweeView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<Image> images = new ArrayList<>();

    private Context context;

    private FrameLayout.LayoutParams pageLayoutParams;

    /**
     * Holds at most three inflated pages, under keys 0, 1 and 2.
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    public void setImages(ArrayList<Image> list) {
        viewCache.clear();
        images.clear();
        // Null or empty input leaves the adapter with zero pages.
        if (list != null && list.size() > 0) {
            images.addAll(list);
        }
        pageLayoutParams = new FrameLayout.LayoutParams(
                PhoneInfoManager.INSTANCE.getScreenWidthPx(),
                PhoneInfoManager.INSTANCE.getScreenHeightPx() - PhoneInfoManager.INSTANCE.getStatusBarHeight());
    }

    @Override
    public int getCount() {
        return ListUtils.size(images);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check works because instantiateItem returns the page view itself as the page
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View imageView = null;
        PhotoDraweeView draweeView = null;

        // 页面视图按 position % 3 复用
        int cacheIndex = position % 3;

        if (viewCache.get(cacheIndex) != null) {
            imageView = viewCache.get(cacheIndex);
            draweeView = imageView.findViewById(R.id.list_image_pdv);
        } else {
            imageView = LayoutInflater.from(context).inflate(R.layout.list_image_item, null, false);
            draweeView = imageView.findViewById(R.id.list_image_pdv);
            draweeView.setLayoutParams(pageLayoutParams);
            viewCache.put(cacheIndex, imageView);
        }

        // Any exception from loading or adding the view is printed, and the view is still returned
        // as the page key.
        try {
            Image data = ListUtils.get(images, position);
            if (draweeView != null && data != null) {
                draweeView.loadImage(data.getUrl(), R.color.black);
            }
            container.addView(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageView;
    }

}
