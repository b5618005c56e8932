/*
 * Pages through a list of images in a ViewPager, loading each image's thumbnail URL into an
 * AsyncImageView. Page views are cached in a SparseArray keyed by position modulo 3 and reused.
 * setImages clears both the cache and the image list before refilling it.
 */
package com.bralera.yyn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class ImagePagerAdapter2 extends PagerAdapter {

    private ArrayList<Image> images = new ArrayList<Image>();

    private Context context;

    /**
     * Holds at most three page views, keyed 0 to 2.
     */
    private SparseArray<View> viewCache = new SparseArray<View>();

    public ImagePagerAdapter2(Context context) {
        this.context = context;
    }

    public void setImages(ArrayList<Image> images) {
        viewCache.clear();
        this.images.clear();
        // A null or empty argument leaves the pager with no pages.
        if (images != null && images.size() > 0) {
            this.images.addAll(images);
        }
    }

    @Override
    public int getCount() {
        return ListUtils.size(images);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are identified by their root view, which instantiateItem returns as the page
        // object.
        return view == object;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        AsyncImageView mImgImage;

        View rootView;

        // 三个页面视图循环复用
        int index = position % 3;
        // Positions 0 and 3 both map to key 0, so they share one inflated view whose image is
        // replaced on each call.
        if (viewCache.get(index) != null) {
            rootView = viewCache.get(index);
            mImgImage = rootView
                    .findViewById(R.id.list_image_landscape_aiv);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.list_image_landscape_item, null, false);
            mImgImage = rootView
                    .findViewById(R.id.list_image_landscape_aiv);
            viewCache.put(index, rootView);
        }

        // An exception from the lookup or from addView is printed, and the view is still returned.
        try {
            final Image image = ListUtils.get(images, position);
            if (mImgImage != null && image != null) {
                mImgImage.setUrl(image.getThumb_url());
            }

            container.addView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
