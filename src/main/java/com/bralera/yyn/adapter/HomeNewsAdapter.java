/*
 * Shows a RecyclerView list of HomeNewsModel items in two row shapes. getItemViewType sorts each
 * item by its item_type string into a square row (1) or a long row (0); onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills that holder from the item.
 * Because holders are recycled, each optional view is set to VISIBLE or GONE on every bind, never
 * only when shown. Share taps go through shareItem, which turns the item's server share data into
 * a ShareManager call. Row taps reach an optional shared listener, with the tapped item stored as
 * the view's tag.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.HomeNewsModel;
import com.bralera.yyn.model.ShareInfo;
import com.bralera.yyn.model.ShareModelFromSever;
import com.bralera.yyn.model.ShareReporteModel;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.ListUtils;

import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Taken from the parent in onCreateViewHolder and reused by binds and shareItem, so it is set
   * once the first holder exists.
   */
  private Context context;
  /**
   * Rows read from this list by adapter position.
   */
  private List<HomeNewsModel> items;

  /**
   * Target size for the long row's cover image; applied only when both values are positive.
   */
  private int itemWidth;
  private int itemHeight;

  /**
   * Shared handler for row taps; it gets the tapped root view, whose tag holds that row's
   * HomeNewsModel.
   */
  private View.OnClickListener itemClickListener;

  /**
   * Returns 1 only for hotel, cate, tips and guides, and 0 for any other type, including null,
   * since the constant-first equals calls are false for it. For example, video gives 0 and cate
   * gives 1; onCreateViewHolder and onBindViewHolder both branch on these two values.
   */
  @Override
  public int getItemViewType(int position) {
    if (!"hotel".equals(this.items.get(position).getItem_type())&&
        !"cate".equals(this.items.get(position).getItem_type())&&
        !"tips".equals(this.items.get(position).getItem_type())&&
        !"guides".equals(this.items.get(position).getItem_type())) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    this.context = parent.getContext();

    RecyclerView.ViewHolder viewHolder;
    // Type 1 gets the square layout; every other value falls back to the long layout.
    if (viewType == 1) {
      View view = LayoutInflater.from(context).inflate(R.layout.home_news_square_item, parent, false);
      viewHolder = new SquareViewHolder(view);
    } else {
      View view = LayoutInflater.from(context).inflate(R.layout.home_news_long_item, parent, false);
      viewHolder = new LongViewHolder(view);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Both the computed type and the holder class are checked, so a holder of the other kind is
    // skipped instead of failing a cast.
    if (getItemViewType(position) == 0) {
      if (holder instanceof LongViewHolder) {
        final LongViewHolder longViewHolder = (LongViewHolder) holder;
        // When ListUtils.get returns null, nothing below runs and the recycled holder keeps the
        // content of its previous item.
        final HomeNewsModel item = ListUtils.get(items, position);
        if (item != null) {
          longViewHolder.labelTV.setText(item.getTag());
          if ("live".equals(item.getItem_type()) || "video".equals(item.getItem_type())) {
            longViewHolder.labelTV.setBackgroundResource(R.drawable.home_news_item_flag_video_live_bg);
          } else {
            longViewHolder.labelTV.setBackgroundResource(R.drawable.home_news_item_flag_bg);
          }
          // The share icon is hidden for image items and re-shown for all others, since a reused
          // holder may still carry GONE from an image row.
          if("image".equals(item.getItem_type())){
            longViewHolder.shareIV2.setVisibility(View.GONE);
          }else{
            longViewHolder.shareIV2.setVisibility(View.VISIBLE);
            longViewHolder.shareIV2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                shareItem(item);
              }
            });
          }
          longViewHolder.iconIV.setUrl(item.getPic());
          // The author header needs both a head image URL and an author name; the three header
          // views are toggled together.
          if (!CommonUtils2.isNullOrEmpty(item.getHead_img_url()) && !CommonUtils2.isNullOrEmpty(item.getAuthor())) {
            longViewHolder.headLL.setVisibility(View.VISIBLE);
            longViewHolder.headIV.setVisibility(View.VISIBLE);
            longViewHolder.headNameTV.setVisibility(View.VISIBLE);
            longViewHolder.headIV.setUrl(item.getHead_img_url());
            longViewHolder.headNameTV.setText(item.getAuthor());
          } else {
            longViewHolder.headLL.setVisibility(View.GONE);
            longViewHolder.headIV.setVisibility(View.GONE);
            longViewHolder.headNameTV.setVisibility(View.GONE);
          }

          // The play count appears only on live and video items that have a non-empty audience
          // value.
          if (("live".equals(item.getItem_type()) || "video".equals(item.getItem_type())) && !CommonUtils2.isNullOrEmpty(item.getAudience())) {
            longViewHolder.playCount.setVisibility(View.VISIBLE);
            longViewHolder.playCount.setText(item.getAudience());
          } else {
            longViewHolder.playCount.setVisibility(View.GONE);
          }

          // Only the exact string "0" hides a count; any other value, empty included, is shown as
          // text.
          if ("0".equals(item.getView_num())) {
            longViewHolder.viewCount.setVisibility(View.GONE);
          } else {
            longViewHolder.viewCount.setVisibility(View.VISIBLE);
            longViewHolder.viewCount.setText(String.valueOf(item.getView_num()));
          }

          if ("0".equals(item.getCollect_num())) {
            longViewHolder.collectCount.setVisibility(View.GONE);
          } else {
            longViewHolder.collectCount.setVisibility(View.VISIBLE);
            longViewHolder.collectCount.setText(String.valueOf(item.getCollect_num()));
          }

          // The bottom row hides only when all three values are empty. For example, an article
          // with audience "12" and both counts "0" keeps the bottom row visible, even though
          // playCount was hidden because the item is not live or video.
          if ("0".equals(item.getView_num()) && "0".equals(item.getCollect_num()) && CommonUtils2.isNullOrEmpty(item.getAudience())) {
            longViewHolder.bottomLL.setVisibility(View.GONE);
          } else {
            longViewHolder.bottomLL.setVisibility(View.VISIBLE);
          }

          longViewHolder.nameTV.setText(item.getTitle());
          // A new params object is built on every bind and applied to the cover image further
          // down when both sizes are set.
          RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);

          // The tag is set at click time to the item captured by this bind; with no listener set,
          // the tap does nothing.
          longViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              v.setTag(item);
              if (itemClickListener != null) {
                itemClickListener.onClick(v);
              }
            }
          });

          // With sizes of 0, the cover keeps the layout params it was inflated with.
          if (itemWidth > 0 && itemHeight > 0) {
            longViewHolder.iconIV.setLayoutParams(layoutParams);
          }
        }
      }
    } else if (holder instanceof SquareViewHolder) {
      SquareViewHolder squareViewHolder = (SquareViewHolder) holder;

      final HomeNewsModel item = ListUtils.get(items, position);
      if (item != null) {
        squareViewHolder.labelTV.setText(item.getTag());

        // Food items get their own overlay drawable, which is passed to the image view along with
        // the picture URL.
        if ("cate".equals(item.getItem_type())) {
          squareViewHolder.iconIV.setUrl(item.getPic(), context.getResources().getDrawable(R.drawable.home_news_food_overlay));
        } else {
          squareViewHolder.iconIV.setUrl(item.getPic(), context.getResources().getDrawable(R.drawable.home_news_overlay));
        }
        squareViewHolder.nameTV.setText(item.getTitle());

        // The end of the bold range is the text length minus 3: for 10 characters, 0 and 7 are
        // passed, leaving the last three characters plain.
        if (!CommonUtils2.isNullOrEmpty(item.getCredit())) {
          String text = context.getResources().getString(R.string.credit_grade_score, item.getCredit());
          squareViewHolder.scoreTV.setText(CommonUtils2.applyBoldSpan(text, 0, text.length() - 3));
          squareViewHolder.scoreTV.setVisibility(View.VISIBLE);
        } else {
          squareViewHolder.scoreTV.setVisibility(View.GONE);
        }


        // Food rows show the item's average price, hotel rows a fixed string resource, and all
        // other types hide the three price views.
        if("cate".equals(item.getItem_type())){

          squareViewHolder.mPriceKey.setText(R.string.home_news_square_cate_price_key);
          squareViewHolder.mPriceValue.setText(item.getAvg_price());
          squareViewHolder.mPriceUnit.setVisibility(View.VISIBLE);
          squareViewHolder.mPriceKey.setVisibility(View.VISIBLE);
          squareViewHolder.mPriceValue.setVisibility(View.VISIBLE);
        }else if("hotel".equals(item.getItem_type())){
          squareViewHolder.mPriceKey.setText(R.string.home_news_square_hotel_price_key);
          squareViewHolder.mPriceValue.setText(R.string.prices);
          squareViewHolder.mPriceUnit.setVisibility(View.VISIBLE);
          squareViewHolder.mPriceKey.setVisibility(View.VISIBLE);
          squareViewHolder.mPriceValue.setVisibility(View.VISIBLE);
        }else{
          squareViewHolder.mPriceKey.setVisibility(View.GONE);
          squareViewHolder.mPriceValue.setVisibility(View.GONE);
          squareViewHolder.mPriceUnit.setVisibility(View.GONE);
        }

        // The description line is shown only when a distance is present and is formatted into a
        // string resource.
        if (!CommonUtils2.isNullOrEmpty(item.getDistance())) {
          squareViewHolder.descTV.setVisibility(View.VISIBLE);
          squareViewHolder.descTV.setText(context.getString(R.string.home_news_square_desc, item.getDistance()));
        } else {
          squareViewHolder.descTV.setVisibility(View.GONE);
        }

        if ("0".equals(item.getView_num())) {
          squareViewHolder.viewCount.setVisibility(View.GONE);
        } else {
          squareViewHolder.viewCount.setVisibility(View.VISIBLE);
          squareViewHolder.viewCount.setText(String.valueOf(item.getView_num()));
        }

        if ("0".equals(item.getCollect_num())) {
          squareViewHolder.collectCount.setVisibility(View.GONE);
        } else {
          squareViewHolder.collectCount.setVisibility(View.VISIBLE);
          squareViewHolder.collectCount.setText(String.valueOf(item.getCollect_num()));
        }

        if (!CommonUtils2.isNullOrEmpty(item.getHead_img_url()) && !CommonUtils2.isNullOrEmpty(item.getAuthor())) {
          squareViewHolder.headIV.setVisibility(View.VISIBLE);
          squareViewHolder.headNameTV.setVisibility(View.VISIBLE);
          squareViewHolder.headLL.setVisibility(View.VISIBLE);
          squareViewHolder.headIV.setUrl(item.getHead_img_url());
          squareViewHolder.headNameTV.setText(item.getAuthor());
        } else {
          squareViewHolder.headLL.setVisibility(View.GONE);
          squareViewHolder.headIV.setVisibility(View.GONE);
          squareViewHolder.headNameTV.setVisibility(View.GONE);
        }

        // Square rows always offer sharing, with no exception by item type.
        squareViewHolder.shareIV.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            shareItem(item);
          }
        });
        squareViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            v.setTag(item);
            if (itemClickListener != null) {
              itemClickListener.onClick(v);
            }
          }
        });
      }

    }


  }
  /**
   * Uses context captured in onCreateViewHolder, so it can run only after a holder has been
   * created.
   */
  private void shareItem(HomeNewsModel item){

    ShareModelFromSever shareModelFromSever = item.getShareModelFromSever();
    if (shareModelFromSever==null){
       // With no server share data, the share call still runs, with a null report model; the cast
       // fixes which share overload that null binds to.
       ShareManager.getInstance().share(context, (ShareReporteModel) null);
    }else{
      // Otherwise a ShareInfo is built from the server's URL, picture, title and content.
      ShareInfo shareInfo = new ShareInfo(shareModelFromSever.getUrl(), shareModelFromSever.getPic(), shareModelFromSever.getTitle());
      shareInfo.setShare_content(shareModelFromSever.getContent());
      String wxappId=shareModelFromSever.getWxapp_id();
      String path=shareModelFromSever.getPage();
      // A mini program is marked only when both the app id and the page are non-empty; for
      // example, an id with an empty page gives false.
      if(TextUtils.isEmpty(wxappId)||TextUtils.isEmpty(path)){
        shareInfo.setMiniProgram(false);
      }else{
        shareInfo.setMiniProgram(true);
        shareInfo.setMiniProgramId(shareModelFromSever.getWxapp_id());
        shareInfo.setMiniProgramPath(shareModelFromSever.getPage());
      }
      ShareManager.getInstance().share(context, shareInfo, ShareManager.SHARE_TYPE.SHARE_TYPE_WEIXIN_QQ_ZONE, null, null);
    }
  }
  @Override
  public int getItemCount() {
    // The row count comes from ListUtils.size on the same list that getItemViewType and the binds
    // index into.
    return ListUtils.size(items);
  }

  /**
   * Holds the views of the square row; ButterKnife.bind fills the annotated fields by id, so each
   * id must exist in home_news_square_item with the declared type.
   */
  class SquareViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.home_news_item_square_head_iv) AsyncImageView headIV;
    @BindView(R.id.home_news_item_square_label) TextView labelTV;
    @BindView(R.id.home_news_item_square_head_ll) LinearLayout headLL;
    @BindView(R.id.home_news_item_square_head_name) TextView headNameTV;
    @BindView(R.id.home_news_item_square_price_unit) TextView mPriceUnit;
    @BindView(R.id.home_news_item_square_price_key) TextView mPriceKey;
    @BindView(R.id.home_news_item_square_price_value) TextView mPriceValue;
    @BindView(R.id.home_news_item_square_desc) TextView descTV;
    @BindView(R.id.home_news_item_square_ai) AsyncImageView iconIV;
    @BindView(R.id.home_news_item_square_name) TextView nameTV;
    @BindView(R.id.home_news_item_square_score_tv) TextView scoreTV;
    @BindView(R.id.home_news_item_square_collect_count_value) TextView collectCount;
    @BindView(R.id.home_news_item_square_view_count_value) TextView viewCount;
    @BindView(R.id.home_news_item_square_head_share) ImageView shareIV;
    @BindView(R.id.home_news_rootview) ConstraintLayout rootView;

    protected SquareViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Holds the views of the long row; the bind in the constructor requires every annotated id to be
   * present in home_news_long_item.
   */
  static class LongViewHolder extends RecyclerView.ViewHolder {
    /**
     * Same id as the square row's root, but declared here as a LinearLayout to match the long
     * layout.
     */
    @BindView(R.id.home_news_rootview) LinearLayout rootView;
    @BindView(R.id.home_news_item_head_share2) ImageView shareIV2;
    @BindView(R.id.home_news_item_label) TextView labelTV;
    @BindView(R.id.home_news_item_head_iv) AsyncImageView headIV;
    @BindView(R.id.home_news_item_head_ll) LinearLayout headLL;
    @BindView(R.id.home_news_item_head_name) TextView headNameTV;
    @BindView(R.id.home_news_item_play_count_value) TextView playCount;
    @BindView(R.id.home_news_item_view_count_value) TextView viewCount;
    @BindView(R.id.home_news_item_collect_count_value) TextView collectCount;
    @BindView(R.id.home_news_item_ai) AsyncImageView iconIV;
    @BindView(R.id.home_news_item_name) TextView nameTV;
    @BindView(R.id.home_news_item_bottom_ll) LinearLayout bottomLL;


    public LongViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
