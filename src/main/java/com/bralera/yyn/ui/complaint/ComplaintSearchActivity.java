/*
 * Runs a keyword search for complaint suggestions in three tabs (merchant, travel agent, tour
 * guide). Each tab is a fragment that asks the suggestion API for results by keyword and type,
 * then pages them into a pull-to-refresh list. Text typed in the search box is trimmed and passed
 * by the activity to every tab through the pager adapter, and each tab reloads only when its
 * keyword actually changes. The place id from the launching intent reaches each tab as a fragment
 * argument, and it narrows merchant searches until the global-search hint is tapped. Tapping a
 * suggestion sets an OK result holding the suggestion and the tab type, then closes the screen;
 * launchers start it with request code 259 and read the result through the static
 * onActivityResult.
 */
package com.bralera.yyn.ui.complaint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.BaseLazyFragment;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.model.ComplaintSuggestion;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.ViewPagerEx;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.LoadStateListener;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.SpannableTextUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ComplaintSearchActivity extends BaseActivity {

    /**
     * These four view fields are null until ButterKnife.bind in onCreate fills them through
     * ComplaintSearchActivity_ViewBinding.
     */
    TitleBar mActivityComplaitSearchTitleBar;
    ClearEditText mActivityComplaitSearchEdit;
    SlidingTabLayout mActivityComplaitSearchSlidingTabLayout;
    ViewPagerEx mActivityComplaitSearchViewPager;

    // Place id comes from the intent extra.
    private String placeId;
    /**
     * Created in initView; the text listener calls it, so initView has to run before initListener.
     */
    private SearchPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_search);
        // The bind must come before the init calls because they use the bound views. initData must
        // come before initView because the adapter takes placeId, and initView must come before
        // initListener because the text listener uses pagerAdapter.
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Read once and handed to every tab through the pager adapter's argument Bundle.
        placeId = getIntent().getStringExtra("extra_key_place_id");
    }

    private void initListener() {
        mActivityComplaitSearchTitleBar.setBackClickListener(this);
        // Captured once before any page change, so the gesture changes made in onPageSelected
        // never affect this check.
        final boolean slidingGestureAtStart = isSlidingGesture();

        mActivityComplaitSearchViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only keep the sliding gesture enabled on the first page
                if (slidingGestureAtStart) {
                    // The gesture is only changed if it was on when the screen was created, so a
                    // screen that starts with it off never has it turned on here.
                    setSlidingGesture(position == 0);
                }
            }
        });
        /*
        Search edittext text change listener:
        searches the data according to the edit text
         */
        mActivityComplaitSearchEdit.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                // Reads the field's current text instead of the callback argument, and trims it,
                // so "abc " and "abc" give the same keyword and the tabs' equality check skips the
                // reload.
                pagerAdapter.updateKeyword(mActivityComplaitSearchEdit.getText().toString().trim());
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });
    }

    private void initView() {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), placeId);
        mActivityComplaitSearchViewPager.setAdapter(pagerAdapter);
        // With three pages and an offscreen limit of 2, ViewPager keeps every page within two of
        // the current one, which from any page covers all three, so no tab fragment is torn down
        // while paging.
        mActivityComplaitSearchViewPager.setOffscreenPageLimit(2);

        mActivityComplaitSearchSlidingTabLayout.setDistributeEvenly(false);
        mActivityComplaitSearchSlidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.color_36b374));
        mActivityComplaitSearchSlidingTabLayout.setTabViewIds(R.layout.view_complaint_sliding_trip, R.id.view_order_sliding_trip_txt);
        mActivityComplaitSearchSlidingTabLayout.setViewPager(mActivityComplaitSearchViewPager);
    }

    /**
     * Fragments are created once and held here, so getItem always returns the same instances.
     * instantiateItem stores the instance the pager actually uses, for example one restored after
     * recreation, so updateKeyword reaches all three tabs. Titles use the same index order as
     * fragments.
     */
    private static class SearchPagerAdapter extends FragmentStatePagerAdapter {

        private BaseSearchFragment[] fragments;
        private String[] titles;

        SearchPagerAdapter(FragmentManager fm, final String placeId) {
            super(fm);
            fragments = new BaseSearchFragment[3];
            fragments[0] = MerchantSearchFragment.newInstance();
            fragments[1] = TravelSearchFragment.newInstance();
            fragments[2] = GuideSearchFragment.newInstance();

            // One Bundle instance is set on all three fragments, so each reads the same place id
            // under the key that onCreateView checks.
            Bundle bun = new Bundle();
            bun.putString("extra_key_place_id", placeId);
            fragments[0].setArguments(bun);
            fragments[1].setArguments(bun);
            fragments[2].setArguments(bun);

            // Titles follow the same index order as the fragments: merchant, travel agent, tour
            // guide.
            titles = new String[3];
            titles[0] = CodeUtil.getStringResource(R.string.merchant);
            titles[1] = CodeUtil.getStringResource(R.string.travel_agent);
            titles[2] = CodeUtil.getStringResource(R.string.tour_guide);
        }

        /**
         * Each fragment ignores the call when the keyword equals its current one, so only changed
         * text clears and reloads a tab.
         */
        public void updateKeyword(String keyword) {
            for (BaseSearchFragment fragment : fragments) {
                fragment.setKeyword(keyword);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this only when it has no existing fragment for the
            // position; it returns the instance built in the constructor.
            return fragments[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final Object fragment = super.instantiateItem(container, position);
            fragments[position] = (BaseSearchFragment) fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Always 3, the length of the array built in the constructor.
            return fragments.length;
        }
    }

    /**
     * Base fragment for one tab of search results.
     */

    public static abstract class BaseSearchFragment extends BaseLazyFragment<ComplaintSearchActivity> {

        private PullToRefreshRecyclerView recyclerView;
        private TextView globalSearchView;
        private Group  emptyGroup;
        private SuggestionAdapter suggestionAdapter;
        /**
         * True until the global-search hint is tapped. While it is true, a tab with global search
         * sends its place id and may show the hint. Once it is false, neither happens again for
         * this fragment.
         */
        private boolean noSearchYet = true;
        /**
         * Set after a successful load and cleared by clearResults, so the hint observer only acts
         * on a list that has finished loading.
         */
        private boolean resultsLoaded = false;
        private String placeIdArgument = "";
        /**
         * Pagination cursor from the last response; "" requests the first page. setKeyword and the
         * hint click reset it to "" before loading.
         */
        private String nextPageContext = "";
        /**
         * Starts null so the first setKeyword("") in onCreateView does not count as a duplicate
         * and does run. After that it holds the last keyword accepted.
         */
        private String keyword = null;

        /**
         * Whether a search is run with an empty keyword.
         */
        protected abstract boolean allowsEmptyKeyword();

        /**
         * The resource id of the title of the local keyword item.
         */
        @StringRes
        protected abstract int getNoResultResId();

        /**
         * Current suggestion type.
         */
        protected abstract String getSearchType();

        /**
         * Whether the global search entry is shown.
         */
        protected boolean hasGlobalSearch() {
            return false;
        }

        @Nullable
        @Override
        public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                                 @Nullable final Bundle savedInstanceState) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_complaint_search, container, false);
            recyclerView = view.findViewById(R.id.fragment_complaint_search_recycler_view);
            emptyGroup = view.findViewById(R.id.gp_complaint_search);
            globalSearchView = view.findViewById(R.id.tv_global_search);
            suggestionAdapter = new SuggestionAdapter(recyclerView);
            // INVISIBLE keeps the hint group's space in the layout for tabs with global search;
            // GONE removes it on the other tabs.
            emptyGroup.setVisibility(hasGlobalSearch() ? View.INVISIBLE : View.GONE);
            if (hasGlobalSearch()) {
                // Fires on notifyDataSetChanged, which clearResults and each successful load call.
                // Example with keyword "abc": the server returns no items, so the data holds only
                // the local "abc" item and its size 1 matches the expected 1, so the hint shows.
                // One server item makes the size 2 and hides the hint.
                suggestionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        // Once results have loaded, a list holding only the local keyword item (or
                        // nothing, for an empty keyword) means the place-limited search found
                        // nothing and the global search hint is shown.
                        // Once the hint has been used, it stays hidden.
                        if (resultsLoaded && noSearchYet && suggestionAdapter.getData().size()
                                == (TextUtils.isEmpty(keyword) ? 0 : 1)) {
                            emptyGroup.setVisibility(View.VISIBLE);
                        } else {
                            emptyGroup.setVisibility(View.GONE);
                        }
                    }
                });
            }

            recyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(suggestionAdapter, false, true));
            // Loading the next page and retrying after a failure both call loadSuggestions with
            // the current nextPageContext, so the request continues from the last cursor received.
            recyclerView.setFooterLoadingListener(new LoadStateListener() {
                @Override
                public void onLoading() {
                    loadSuggestions();
                }
                @Override
                public void onRetry() {
                    loadSuggestions();
                }
            });


            suggestionAdapter.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onSuggestionClick(v);
                }
            });
            suggestionAdapter.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onSuggestionClick(v);
                }
            });
            globalSearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clearResults also removes the local keyword item, so it is added again at
                    // index 0 below. Setting noSearchYet false makes every later load send an
                    // empty place id and keeps the hint hidden.
                    clearResults();
                    noSearchYet = false;
                    nextPageContext = "";
                    final ComplaintSuggestion.Suggestion kw = new ComplaintSuggestion.Suggestion();
                    kw.setType("local");
                    kw.setTitle(getString(getNoResultResId()));
                    kw.setSubtitle(keyword);
                    kw.setParams(keyword);
                    suggestionAdapter.getData().add(0, kw);
                    loadSuggestions();
                }
            });

            // Arguments come from the pager adapter's shared Bundle; placeIdArgument stays "" only
            // when the key is absent.
            final Bundle arg = getArguments();
            if (arg.containsKey("extra_key_place_id")) {
                placeIdArgument = arg.getString("extra_key_place_id");
            }
            // All three tabs allow an empty keyword, so each tab sends one request as soon as its
            // view is created.
            setKeyword(""); // always search empty at the very beginning.
            return view;
        }

        private void onSuggestionClick(final View v) {
            // The tag is the Suggestion that SuggestionAdapter set while binding either the row or
            // the confirm view.
            final ComplaintSuggestion.Suggestion item = (ComplaintSuggestion.Suggestion) v.getTag();
            final Intent intent = new Intent();
            // The static onActivityResult reads back both extras. The type is "merchant", "travel"
            // or "guide", depending on which tab was clicked.
            intent.putExtra("param_key_search_suggestion", item);
            intent.putExtra("param_key_search_type", getSearchType());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        public void setKeyword(@NonNull final String newKeyword) {
            // A repeated text event with the same trimmed text returns here, so the list is
            // neither cleared nor reloaded.
            if (newKeyword.equals(keyword)) {
                // no need load
                return;
            }
            // The keyword is stored before clearResults, so the hint observer and later response
            // checks compare against the new keyword.
            keyword = newKeyword;
            nextPageContext = "";
            clearResults();
            // An empty keyword on a tab that does not allow it leaves the list cleared and sends
            // no request.
            if (TextUtils.isEmpty(keyword) && !allowsEmptyKeyword()) {
                return;
            }

            // For a non-empty keyword, a "local" item carrying the typed text goes first. The
            // adapter draws it with the not-found layout, and its confirm view returns the raw
            // keyword as the selection.
            if (!TextUtils.isEmpty(keyword)) {
                final ComplaintSuggestion.Suggestion kw = new ComplaintSuggestion.Suggestion();
                kw.setType("local");
                kw.setTitle(getString(getNoResultResId()));
                kw.setSubtitle(keyword);
                kw.setParams(keyword);
                suggestionAdapter.getData().add(0, kw);
            }

            loadSuggestions();
        }

        private void loadSuggestions() {
            // Example: the merchant tab sends placeIdArgument until the hint is tapped and ""
            // afterwards; the travel and guide tabs always send "".
            final String placeId = hasGlobalSearch() && noSearchYet ? placeIdArgument : "";
            // The callback carries the keyword the request was made with, so the success handler
            // can recognise a response for an older keyword.
            ApiServices.getApiService().getComplaintSuggestion(placeId, getSearchType(), keyword, nextPageContext).enqueue(new ArgumentCallback<ComplaintSuggestion>(keyword) {

                @Override
                protected void onFailureCallback(@NonNull Call<ComplaintSuggestion> call,
                                                 @Nullable Response<ComplaintSuggestion> response) {
                    super.onFailureCallback(call, response);
                    // A failure with an empty keyword changes nothing on screen. With a non-empty
                    // keyword the footer state is updated, and the toast appears only on the tab
                    // the user is viewing.
                    if (isActivityEnable() && !TextUtils.isEmpty(keyword)) {
                        recyclerView.applyFooterState(false, true, true);
                        if (getUserVisibleHint()) {
                            TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                        }
                    }

                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<ComplaintSuggestion> call, @NonNull Throwable t) {
                    super.onHandledNoNetWorkCallback(call, t);

                    // Handled the same way as a server failure, but with the no-network message.
                    if (isActivityEnable() && !TextUtils.isEmpty(keyword)) {
                        recyclerView.applyFooterState(false, true, true);
                        if (getUserVisibleHint()) {
                            TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                        }
                    }
                }

                @Override
                protected void onSuccessCallback(@NonNull Call<ComplaintSuggestion> call, @NonNull Response<ComplaintSuggestion> response) {
                    super.onSuccessCallback(call, response);
                    if (!isActivityEnable()) {
                        return;
                    }
                    final String originKeyword = getArgument();
                    // Example: typing "a" then "ab" sends two requests. If the "a" response
                    // arrives after the keyword has become "ab", it is dropped instead of being
                    // merged into the "ab" list.
                    if (!originKeyword.equals(keyword)) {
                        return; // response for an outdated keyword
                    }
                    final ComplaintSuggestion model = response.body();
                    final ComplaintSuggestion.DataBean dataBean = model.getData();
                    // Stored so that the footer's next loadSuggestions call asks for the following
                    // page.
                    nextPageContext = dataBean.getPagination().getContext();
                    final List<ComplaintSuggestion.Suggestion> newSuggestions = dataBean.getList();
                    suggestionAdapter.addMoreDataList(newSuggestions);
                    // Set before notifyDataSetChanged so the hint observer sees the list as loaded
                    // when it runs.
                    resultsLoaded = true;
                    suggestionAdapter.notifyDataSetChanged();
                    // Example: with page_size 20, a response of 12 items or an empty cursor ends
                    // paging, while exactly 20 items plus a cursor enables load-more.
                    if (TextUtils.isEmpty(nextPageContext) || newSuggestions.size() < dataBean.getPagination().getPage_size()) {
                        recyclerView.resetLoadState();
                    } else {
                        recyclerView.setFootViewAddMore(true);
                    }
                }
            });
        }

        private void clearResults() {
            // Cleared before the notify so the observer hides the hint while the new search is
            // pending.
            resultsLoaded = false;
            suggestionAdapter.clearData();
            suggestionAdapter.notifyDataSetChanged();
            recyclerView.resetLoadState();
        }
    }

    /**
     * Travel tab: type "travel", empty keyword allowed, no global search, so it never sends the
     * place id.
     */
    public static class TravelSearchFragment extends BaseSearchFragment {
        public static String travelType = "travel";

        public static TravelSearchFragment newInstance() {
            return new TravelSearchFragment();
        }

        @Override
        protected boolean allowsEmptyKeyword() {
            return true; // Travel services can be searched with empty keywords
        }

        @Override
        @StringRes
        protected int getNoResultResId() {
            return R.string.complaint_search_no_result;
        }

        @Override
        protected String getSearchType() {
            return "travel";
        }
    }

    /**
     * The only tab whose hasGlobalSearch returns true, so it is the only one that limits searches
     * by place id and shows the global-search hint.
     */
    public static class MerchantSearchFragment extends BaseSearchFragment {

        public static String merchantType = "merchant";

        public static MerchantSearchFragment newInstance() {
            return new MerchantSearchFragment();
        }

        @Override
        protected String getSearchType() {
            return merchantType;
        }

        @Override
        protected boolean allowsEmptyKeyword() {
            return true;
        }

        @Override
        @StringRes
        protected int getNoResultResId() {
            return R.string.complaint_search_no_result;
        }

        @Override
        protected boolean hasGlobalSearch() {
            return true;
        }
    }

    /**
     * Guide tab: type "guide", empty keyword allowed, no global search.
     */
    public static class GuideSearchFragment extends BaseSearchFragment {

        public static GuideSearchFragment newInstance() {
            return new GuideSearchFragment();
        }

        @Override
        protected boolean allowsEmptyKeyword() {
            return true;
        }

        @Override
        @StringRes
        protected int getNoResultResId() {
            return R.string.complaint_search_no_result;
        }

        @Override
        protected String getSearchType() {
            return "guide";
        }
    }


    /**
     * Request code 259 is the code the static onActivityResult checks; this overload delivers the
     * result to the calling activity.
     */
    public static void startIntent(Activity context, String placeId) {
        Intent intent = new Intent(context, ComplaintSearchActivity.class);

        intent.putExtra("extra_key_place_id", placeId);
        context.startActivityForResult(intent, 259);
    }

    /**
     * Same request code, but the result is delivered to the fragment's own onActivityResult.
     */
    public static void startIntent(Fragment fragment, String placeId) {
        Intent intent = new Intent(fragment.getContext(), ComplaintSearchActivity.class);

        intent.putExtra("extra_key_place_id", placeId);
        fragment.startActivityForResult(intent, 259);
    }


    /**
     * Receives the chosen suggestion and the type string of the tab it came from.
     */
    public interface SearchResultListener {

        void onSuggestionSelected(ComplaintSuggestion.Suggestion suggestion, String type);
    }

    /**
     * Shows two kinds of row: local keyword items (view type 0) and server suggestions (view type
     * 1), each wired to its own click listener.
     */
    private static class SuggestionAdapter
            extends BaseListAdapter<ComplaintSuggestion.Suggestion> {

        private View.OnClickListener confirmClickListener;
        private View.OnClickListener itemClickListener;

        SuggestionAdapter(final RecyclerView recyclerView) {
            super(recyclerView);
        }

        public void setConfirmClickListener(View.OnClickListener clickListener) {
            confirmClickListener = clickListener;
        }

        public void setItemClickListener(View.OnClickListener clickListener) {
            itemClickListener = clickListener;
        }

        @Override
        protected int getLayoutResId(final int viewType) {
            // Type 0 uses the not-found layout, which holds the confirm view; type 1 uses the
            // plain item layout.
            return viewType == 0 ? R.layout.item_complaint_search_no_found : R.layout.item_complaint_search;
        }

        @Override
        protected void onBindViewHolderImp(final CommonViewHolder holder, final ComplaintSuggestion.Suggestion data,
                                           final int position, final int viewType) {
            holder.getView(R.id.item_complaint_search_first_line, TextView.class).setText(data.getTitle());
            holder.getView(R.id.item_complaint_search_second_line, TextView.class)
                    .setText(SpannableTextUtils.citySubtitleSpan(getRecyclerView().getContext(), data));

            // On a local row only the confirm view is clickable and carries the data; on a server
            // row the whole row does. The null check covers a bound layout that has no confirm
            // view.
            if (holder.getItemViewType() == 0) {
                TextView textView = (TextView) holder.getView(R.id.item_complaint_search_confirm);
                if (textView != null) {
                    textView.setTag(data);
                    textView.setOnClickListener(confirmClickListener);
                }
            } else {
                holder.itemView.setTag(data);
                holder.itemView.setOnClickListener(itemClickListener);
            }
        }

        @Override
        protected int getItemViewTypeImp(final int position) {
            // Positions past the end of the data list get type 0 instead of reading mData.
            if (mData.size() > position) {
                return "local".equals(mData.get(position).getType()) ? 0 : 1;
            }
            return 0;
        }
    }

    /**
     * 处理完成返回类型和value的数据。
     *
     * @param listener    回调函数
     */
    public static void onActivityResult(int requestCode, int resultCode, @Nullable Intent data,
                                        @NonNull SearchResultListener listener) {
        // Any other request code, a cancelled result or null data leaves the listener uncalled.
        // Example: RESULT_OK with code 259 unpacks the Parcelable suggestion and the type string
        // written by onSuggestionClick.
        if (requestCode == 259 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ComplaintSuggestion.Suggestion suggestion = data.getParcelableExtra("param_key_search_suggestion");
                String searchType = data.getStringExtra("param_key_search_type");
                listener.onSuggestionSelected(suggestion, searchType);
            }
        }
    }


}
