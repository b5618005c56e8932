/*
 * Connects FoodCommentDetailActivity's view fields to the inflated layout and routes its clicks.
 * The constructor finds each view by id, casts it to the field's type and assigns it straight into
 * the activity. It attaches a debouncing listener to the nine photo views and the restaurant card,
 * and each listener forwards the click to the activity's onClick. The binding keeps its own
 * references to those ten clickable views so unbind can detach their listeners after nulling the
 * activity's fields. unbind works once, and a second call throws.
 */
package com.bralera.yyn.ui.food;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TitleBar;

public class FoodCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private FoodCommentDetailActivity target;

    /**
     * Kept only so unbind can remove the photo views' click listeners after the activity's own
     * fields are cleared.
     */
    private View image1View;
    private View image2View;
    private View image3View;
    private View image4View;
    private View image5View;
    private View image6View;
    private View image7View;
    private View image8View;
    private View image9View;
    /**
     * The restaurant card has no field in the activity, so this is the only reference through
     * which its listener can be removed.
     */
    private View restaurantView;

    /**
     * Each findRequired call throws when its id is absent from the layout, with the description
     * string in the message. A layout that loses one of these views therefore fails at bind time
     * rather than later inside the activity.
     */
    @UiThread
    public FoodCommentDetailActivity_ViewBinding(FoodCommentDetailActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.food_comment_detail_title_tb, "field 'mTitleBar'", TitleBar.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.list_comment_username_tv, "field 'userName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.list_comment_time_tv, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.list_comment_content_tv, "field 'content'", TextView.class);
        target.imageTotal = Utils.findRequiredViewAsType(source, R.id.food_cmt_image_total_tv, "field 'imageTotal'", TextView.class);
        // Reused for each clickable view: the view is found first and then cast separately, so the
        // same reference can be stored, assigned and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.list_comment_img1_aiv, "field 'image1' and method 'onClick'");
        target.image1 = Utils.castView(view, R.id.list_comment_img1_aiv, "field 'image1'", AsyncImageView.class);
        image1View = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_comment_img2_aiv, "field 'image2' and method 'onClick'");
        target.image2 = Utils.castView(view, R.id.list_comment_img2_aiv, "field 'image2'", AsyncImageView.class);
        image2View = view;
        // The remaining photo views are wired the same way; all nine share the single onClick,
        // which tells them apart only by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_comment_img3_aiv, "field 'image3' and method 'onClick'");
        target.image3 = Utils.castView(view, R.id.list_comment_img3_aiv, "field 'image3'", AsyncImageView.class);
        image3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_comment_img4_aiv, "field 'image4' and method 'onClick'");
        target.image4 = Utils.castView(view, R.id.list_comment_img4_aiv, "field 'image4'", AsyncImageView.class);
        image4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_comment_img5_aiv, "field 'image5' and method 'onClick'");
        target.image5 = Utils.castView(view, R.id.list_comment_img5_aiv, "field 'image5'", AsyncImageView.class);
        image5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_comment_img6_aiv, "field 'image6' and method 'onClick'");
        target.image6 = Utils.castView(view, R.id.list_comment_img6_aiv, "field 'image6'", AsyncImageView.class);
        image6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_comment_img7_aiv, "field 'image7' and method 'onClick'");
        target.image7 = Utils.castView(view, R.id.list_comment_img7_aiv, "field 'image7'", AsyncImageView.class);
        image7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_comment_img8_aiv, "field 'image8' and method 'onClick'");
        target.image8 = Utils.castView(view, R.id.list_comment_img8_aiv, "field 'image8'", AsyncImageView.class);
        image8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.list_comment_img9_aiv, "field 'image9' and method 'onClick'");
        target.image9 = Utils.castView(view, R.id.list_comment_img9_aiv, "field 'image9'", AsyncImageView.class);
        image9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The row containers are plain Views because bindImages only toggles their visibility.
        target.firstImageLayout = Utils.findRequiredView(source, R.id.list_comment_first_aiv_ll, "field 'firstImageLayout'");
        target.secondImageLayout = Utils.findRequiredView(source, R.id.list_comment_second_aiv_ll, "field 'secondImageLayout'");
        target.thirdImageLayout = Utils.findRequiredView(source, R.id.list_comment_third_aiv_ll, "field 'thirdImageLayout'");
        target.mRestImageAciv = Utils.findRequiredViewAsType(source, R.id.activity_comment_detail_restraunt_aiv, "field 'mRestImageAciv'", AsyncImageView.class);
        target.mRestNameTv = Utils.findRequiredViewAsType(source, R.id.activity_comment_detail_restraunt_name_tv, "field 'mRestNameTv'", TextView.class);
        target.mRestCategoryTv = Utils.findRequiredViewAsType(source, R.id.activity_comment_detail_category_tv, "field 'mRestCategoryTv'", TextView.class);
        target.mRestDistanceTv = Utils.findRequiredViewAsType(source, R.id.activity_comment_detail_distance_tv, "field 'mRestDistanceTv'", TextView.class);
        // The card gets a listener but no field; onClick recognises it by comparing the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.activity_comment_detail_restaurant_rl, "method 'onClick'");
        restaurantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Releases the bindings once. target is cleared before anything else, so a second call meets
     * the null check and throws. The activity's view fields are nulled first. Then every stored
     * view has its listener removed, because each anonymous listener captures the activity and
     * would otherwise stay attached to a view that can outlive the binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        FoodCommentDetailActivity activity = target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.mTitleBar = null;
        activity.userName = null;
        activity.time = null;
        activity.content = null;
        activity.imageTotal = null;
        activity.image1 = null;
        activity.image2 = null;
        activity.image3 = null;
        activity.image4 = null;
        activity.image5 = null;
        activity.image6 = null;
        activity.image7 = null;
        activity.image8 = null;
        activity.image9 = null;
        activity.firstImageLayout = null;
        activity.secondImageLayout = null;
        activity.thirdImageLayout = null;
        activity.mRestImageAciv = null;
        activity.mRestNameTv = null;
        activity.mRestCategoryTv = null;
        activity.mRestDistanceTv = null;

        image1View.setOnClickListener(null);
        image1View = null;
        image2View.setOnClickListener(null);
        image2View = null;
        image3View.setOnClickListener(null);
        image3View = null;
        image4View.setOnClickListener(null);
        image4View = null;
        image5View.setOnClickListener(null);
        image5View = null;
        image6View.setOnClickListener(null);
        image6View = null;
        image7View.setOnClickListener(null);
        image7View = null;
        image8View.setOnClickListener(null);
        image8View = null;
        image9View.setOnClickListener(null);
        image9View = null;
        restaurantView.setOnClickListener(null);
        restaurantView = null;
    }
}
