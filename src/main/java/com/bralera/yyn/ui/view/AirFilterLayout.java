/*
 * Builds a slide-up flight filter panel. A title list shows the filter categories (time range,
 * carrier, departure airport, arrival airport, cabin), and a content list shows the options of the
 * tapped category, alongside direct-only and share checkboxes. setFilterData loads the data,
 * builds option-name lists and resets all choices; until it finishes, showFilter and hideFilter do
 * nothing. Taps edit the pending "choices" sets and pending cabin position. Confirm copies them
 * into the applied "selection" state, narrows the required ids category by category and reports
 * the sorted ids to the listener. Close or mask taps instead restore the pending state from the
 * applied state.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.AirConditionAdapter;
import com.bralera.yyn.adapter.AirFilterAdapter;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.network.model.FlightAirport;
import com.bralera.yyn.network.model.FlightCabin;
import com.bralera.yyn.network.model.FlightCarrier;
import com.bralera.yyn.network.model.FlightTimeRange;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * Keeps two copies of each category's state: the applied Selection sets and the pending Choices
 * sets. Every id a category narrows by comes from its data entry at (position - 1), because
 * position 0 of each name list is the "all" entry.
 */
public class AirFilterLayout extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * result holds the ids left after every active filter; changed is true when any category,
     * checkbox or cabin change narrowed or altered the outcome.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(List<String> result, String cabinId, boolean changed);
    }

    /**
     * Keys stored as FilterItem data; getContentItems, getSelectionSet and applySelection switch
     * on them to pick the lists and sets that belong to a title row.
     */
    private static final String FILTER_TIME_RANGE = "time_range";

    private static final String FILTER_CARRIER = "carrier";

    private static final String FILTER_START_AIRPORT = "start_airport";

    private static final String FILTER_STOP_AIRPORT = "stop_airport";

    private static final String FILTER_CABIN = "cabin";

    View mMaskView;

    View mContentView;

    protected ListView mTitleListView;

    protected ListView mContentListView;

    protected AppCompatCheckBox mIsDirectCb;

    protected AppCompatCheckBox mIsShareCb;

    protected TextView mResetTv;

    protected TextView mConfirmTv;

    /**
     * Set when the show or hide animation starts, not when it ends.
     */
    private boolean visible;

    private ObjectAnimator maskFadeInAnimator;

    private ObjectAnimator maskFadeOutAnimator;

    /**
     * setFilterData reduces this to either "Economy" or "BusinessAndFirst"; selectCabinById maps
     * it to a position in cabins.
     */
    private String cabinId = "Economy";

    /**
     * Applied checkbox states, written on confirm and pushed back into the checkboxes when the
     * panel is closed without confirming.
     */
    private boolean shareOnly;

    private boolean directOnly;

    private Context context;

    /**
     * Ids dropped from the result when the share checkbox is checked.
     */
    private List<String> shareExcludeIds = new ArrayList<>();

    /**
     * Ids the result is intersected with when the direct checkbox is checked.
     */
    private List<String> directIds = new ArrayList<>();

    private List<FlightAirport> startAirports = new ArrayList<>();

    private List<FlightAirport> stopAirports = new ArrayList<>();

    private List<FlightCarrier> carriers = new ArrayList<>();

    private List<FlightTimeRange> timeRanges = new ArrayList<>();

    private List<FlightCabin> cabins = new ArrayList<>();

    /**
     * False while setFilterData rebuilds the lists, and after clearAll; showFilter and hideFilter
     * return early while it is false.
     */
    private boolean dataReady = false;

    private List<String> cabinNames = new ArrayList<>();

    /**
     * Title rows in the order time range, carrier, departure airport, arrival airport, cabin,
     * holding only categories that had data.
     */
    private List<FilterItem> filterItems = new ArrayList<>();

    private List<String> timeRangeNames = new ArrayList<>();

    private List<String> carrierNames = new ArrayList<>();

    private List<String> startAirportNames = new ArrayList<>();

    private List<String> stopAirportNames = new ArrayList<>();

    private AnimatorSet showAnimatorSet = new AnimatorSet();

    private AnimatorSet hideAnimatorSet = new AnimatorSet();

    private OnFilterSelectedListener filterListener;

    private AirConditionAdapter conditionAdapter;

    private AirFilterAdapter filterAdapter;

    /**
     * Index into filterItems of the category whose options the content list currently shows.
     */
    private int titleIndex = 0;

    /**
     * Pending cabin position in cabins; unlike the other categories there is no "all" entry, so it
     * indexes cabins directly.
     */
    private int contentIndex;

    /**
     * Applied cabin position, copied back into contentIndex on close.
     */
    private int cabinIndex;

    /**
     * Applied positions in each name list; a set containing 0 means "all" and leaves that category
     * out of the result.
     */
    private TreeSet<Integer> timeRangeSelection = new TreeSet<>();

    private TreeSet<Integer> carrierSelection = new TreeSet<>();

    private TreeSet<Integer> stopAirportSelection = new TreeSet<>();

    private TreeSet<Integer> startAirportSelection = new TreeSet<>();

    /**
     * Pending positions edited by content-list taps, copied into the applied sets on confirm and
     * overwritten from them on close.
     */
    private TreeSet<Integer> timeRangeChoices = new TreeSet<>();

    private TreeSet<Integer> carrierChoices = new TreeSet<>();

    private TreeSet<Integer> stopAirportChoices = new TreeSet<>();

    private TreeSet<Integer> startAirportChoices = new TreeSet<>();

    /**
     * Starting id set that each confirm narrows; never modified by the narrowing itself.
     */
    private final TreeSet<String> requiredIds = new TreeSet<>();

    /**
     * Scratch set rebuilt from requiredIds on every confirm.
     */
    private final TreeSet<String> resultIds = new TreeSet<>();

    public AirFilterLayout(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * A null item, as when filterItems is empty, gives false, so the content list then takes the
     * multi-choice path.
     */
    private boolean isCabinFilterSelected() {
        FilterItem item = ListUtils.get(filterItems, titleIndex);
        return item != null && FILTER_CABIN.equals(item.getData());
    }

    /**
     * Handles close/mask (discard pending edits), reset (clear pending edits) and confirm (apply
     * and report).
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.air_filter_close_aciv:
            case R.id.air_filter_mask_v:
                // Rolls every pending set and the pending cabin back to the last applied values,
                // and resets the checkboxes to the applied flags.
                contentIndex = cabinIndex;
                copySelection(timeRangeChoices, timeRangeSelection);
                copySelection(carrierChoices, carrierSelection);
                copySelection(stopAirportChoices, stopAirportSelection);
                copySelection(startAirportChoices, startAirportSelection);
                mIsDirectCb.setChecked(directOnly);
                mIsShareCb.setChecked(shareOnly);
                // Re-renders the first category so the restored state is what the panel shows on
                // its next opening.
                mTitleListView.setItemChecked(0, true);
                onItemClick(mTitleListView, null, 0, 0);
                mTitleListView.setSelectionFromTop(0, 0);
                hideFilter();
                break;
            case R.id.air_filter_reset_tv:
                // Sets each pending set to {0} ("all"), leaving the applied sets untouched until
                // confirm; selectCabinById also moves both cabin indexes to the cabin matching
                // cabinId.
                resetSelections(false);
                mIsDirectCb.setChecked(false);
                mIsShareCb.setChecked(false);
                // Re-renders the current category with the cleared choices; titleIndex stays where
                // it was.
                onItemClick(mTitleListView, null, titleIndex, 0);
                mTitleListView.setSelectionFromTop(0, 0);
                break;
            case R.id.air_filter_confirm_tv:
                // Without a listener, confirm only hides the panel and the pending choices are not
                // applied.
                if (filterListener != null) {
                    boolean changed = false;
                    resultIds.clear();
                    resultIds.addAll(requiredIds);

                    // position 0 of each list is the "all" entry, so item positions are shifted by one
                    if (timeRangeChoices != null && timeRangeChoices.size() > 0) {
                        copySelection(timeRangeSelection, timeRangeChoices);
                        // Example: requiredIds {a,b,c,d}, picked positions {1,3}, timeRanges[0]
                        // ids {a} and timeRanges[2] ids {c,e} gives transferIds {a,c,e} and
                        // resultIds {a,c}; if no picked entry carries ids, the result becomes
                        // empty.
                        if (!timeRangeSelection.contains(0)) {
                            List<String> transferIds = new ArrayList<>();
                            for (Integer index : timeRangeSelection) {
                                FlightTimeRange timeRange = ListUtils.get(timeRanges, index - 1);
                                if (timeRange != null && timeRange.getIds().size() > 0) {
                                    transferIds.addAll(timeRange.getIds());
                                }
                            }
                            resultIds.retainAll(transferIds);
                            changed = true;
                        }
                    }
                    // Same narrowing as the time range, using carrier ids.
                    if (carrierChoices != null && carrierChoices.size() > 0) {
                        copySelection(carrierSelection, carrierChoices);
                        if (!carrierSelection.contains(0)) {
                            List<String> carrierIds = new ArrayList<>();
                            for (Integer index : carrierSelection) {
                                FlightCarrier carrier = ListUtils.get(carriers, index - 1);
                                if (carrier != null && carrier.getIds().size() > 0) {
                                    carrierIds.addAll(carrier.getIds());
                                }
                            }
                            resultIds.retainAll(carrierIds);
                            changed = true;
                        }
                    }
                    // Same narrowing for the departure airports.
                    if (startAirportChoices != null && startAirportChoices.size() > 0) {
                        copySelection(startAirportSelection, startAirportChoices);
                        if (!startAirportSelection.contains(0)) {
                            List<String> startAirportIds = new ArrayList<>();
                            for (Integer index : startAirportSelection) {
                                FlightAirport startAirport = ListUtils.get(startAirports, index - 1);
                                if (startAirport != null && startAirport.getIds().size() > 0) {
                                    startAirportIds.addAll(startAirport.getIds());
                                }
                            }
                            resultIds.retainAll(startAirportIds);
                            changed = true;
                        }
                    }
                    // Same narrowing for the arrival airports.
                    if (stopAirportChoices != null && stopAirportChoices.size() > 0) {
                        copySelection(stopAirportSelection, stopAirportChoices);
                        if (!stopAirportSelection.contains(0)) {
                            List<String> stopAirportIds = new ArrayList<>();
                            for (Integer index : stopAirportSelection) {
                                FlightAirport stopAirport = ListUtils.get(stopAirports, index - 1);
                                if (stopAirport != null && stopAirport.getIds().size() > 0) {
                                    stopAirportIds.addAll(stopAirport.getIds());
                                }
                            }
                            resultIds.retainAll(stopAirportIds);
                            changed = true;
                        }
                    }
                    // The cabin always narrows the result when the pending position is valid, but
                    // only sets changed through the id comparison below.
                    FlightCabin cabin = ListUtils.get(cabins, contentIndex);
                    if (cabin != null) {
                        cabinIndex = contentIndex;
                        resultIds.retainAll(cabin.getIds());
                    }
                    // The checkbox values become the applied flags here, so a later close restores
                    // them.
                    directOnly = mIsDirectCb.isChecked();
                    if (directOnly) {
                        resultIds.retainAll(directIds);
                        changed = true;
                    }
                    shareOnly = mIsShareCb.isChecked();
                    if (shareOnly) {
                        resultIds.removeAll(shareExcludeIds);
                        changed = true;
                    }

                    // TreeSet iteration is already in ascending string order; the list is what the
                    // listener receives.
                    List<String> result = new ArrayList<>();
                    result.addAll(resultIds);
                    Collections.sort(result);
                    // Example: cabinId "Economy" and a chosen cabin with id "BusinessAndFirst"
                    // gives changed true even when no other filter is active.
                    changed = cabin != null ? changed || !cabin.getId().equals(cabinId) : changed;
                    // When no cabin matches contentIndex, as when cabins is empty, the stored
                    // cabinId is reported unchanged.
                    filterListener.onFilterSelected(result, cabin != null ? cabin.getId() : cabinId, changed);
                }
                // Hides the panel whether or not a listener was set.
                hideFilter();
                break;
            default:
                break;
        }
    }

    /**
     * Also called directly with a null view to re-render a title row; the null view only reaches
     * the title branch.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mTitleListView) {
            titleIndex = position;
            if (isCabinFilterSelected()) {
                // Cabin is single choice and highlights the pending cabin position, not a set.
                filterAdapter.setSingleChoice(true);
                filterAdapter.setSelectedPosition(contentIndex);
            } else {
                filterAdapter.setSingleChoice(false);
                // Hands the adapter the pending set of that category, or null for an unknown row.
                TreeSet<Integer> selectionSet = getSelectionSet(position);
                filterAdapter.setSelectedPositions(selectionSet);
            }
            // getContentItems returns the live name list, or null when no category exists at that
            // position.
            filterAdapter.setItems(getContentItems(position));
            filterAdapter.notifyDataSetChanged();
        }
        if (parent == mContentListView) {
            if (isCabinFilterSelected()) {
                // A cabin tap only moves the pending position; cabinIndex changes on confirm.
                filterAdapter.selectSingle(view, position);
                contentIndex = position;
            } else {
                // The toggled set the adapter returns is copied into the pending set of the
                // current category.
                TreeSet<Integer> positionSet = filterAdapter.toggleSelection(view, position);
                applySelection(positionSet);
            }
        }
    }

    public void setOnFlightFilterClickListener(OnFilterSelectedListener listener) {
        this.filterListener = listener;
    }

    /**
     * Matches case-insensitively and sets both the applied and pending cabin positions; an empty
     * id, no cabins or no match leave both unchanged.
     */
    private void selectCabinById(String id) {
        if (cabins == null || cabins.size() <= 0 || TextUtils.isEmpty(id)) {
            return;
        }
        for (int i = 0, size = cabins.size(); i < size; i++) {
            FlightCabin cabin = cabins.get(i);
            if (cabin != null && id.equalsIgnoreCase(cabin.getId())) {
                cabinIndex = i;
                contentIndex = cabinIndex;
                return;
            }
        }
    }

    /**
     * Ignored before data is ready or while a show animation is running.
     */
    public void showFilter() {
        if (!dataReady) {
            return;
        }
        if (showAnimatorSet != null && !showAnimatorSet.isRunning()) {
            // The work is posted to the view's message queue, so it runs later on the UI thread,
            // not during this call.
            post(new Runnable() {
                @Override
                public void run() {
                    // Cancel must come first: AnimatorSet.cancel also calls the end listener,
                    // whose GONE would otherwise override the VISIBLE set below.
                    hideAnimatorSet.cancel();
                    AirFilterLayout.this.setVisibility(VISIBLE);
                    mMaskView.setVisibility(VISIBLE);
                    // Slides the content up from one content height below its place to its resting
                    // position while the shared mask animator fades in.
                    ObjectAnimator contentFadeInAnimator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getHeight(), 0);
                    contentFadeInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    showAnimatorSet = new AnimatorSet();
                    showAnimatorSet.setDuration(350);
                    showAnimatorSet.playTogether(contentFadeInAnimator, maskFadeInAnimator);
                    showAnimatorSet.start();
                    // Set as the animation starts, so isVisible reports true before it finishes.
                    visible = true;
                }
            });
        }
    }

    /**
     * Empties all data, selections and flags and clears both adapters; dataReady becomes false, so
     * show and hide do nothing until setFilterData runs again.
     */
    public void clearAll() {
        this.cabinId = "Economy";
        this.shareExcludeIds.clear();
        this.directIds.clear();
        this.startAirports.clear();
        this.stopAirports.clear();
        this.carriers.clear();
        this.timeRanges.clear();
        this.cabins.clear();
        this.dataReady = false;
        this.cabinNames.clear();
        this.filterItems.clear();
        this.timeRangeNames.clear();
        this.carrierNames.clear();
        this.startAirportNames.clear();
        this.stopAirportNames.clear();
        this.titleIndex = 0;
        this.cabinIndex = 0;
        this.shareOnly = false;
        this.directOnly = false;
        this.timeRangeSelection.clear();
        this.carrierSelection.clear();
        this.stopAirportSelection.clear();
        this.startAirportSelection.clear();
        this.timeRangeChoices.clear();
        this.carrierChoices.clear();
        this.stopAirportChoices.clear();
        this.startAirportChoices.clear();
        this.requiredIds.clear();
        this.resultIds.clear();
        // Needs the checkboxes bound, which initView does in every constructor.
        this.mIsDirectCb.setChecked(false);
        this.mIsShareCb.setChecked(false);
        if (this.conditionAdapter != null) {
            this.conditionAdapter.setItems(null);
            this.conditionAdapter.notifyDataSetChanged();
        }
        if (this.filterAdapter != null) {
            this.filterAdapter.setItems((List<String>) null);
            this.filterAdapter.notifyDataSetChanged();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Inflates the layout into this view and binds the fields before anything touches them; the
     * listeners below rely on the bound lists.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_air_list_filter, this, true);
        ButterKnife.bind(this);

        mTitleListView.setOnItemClickListener(this);
        mContentListView.setOnItemClickListener(this);

        // The mask animators are created once and reused by every show and hide set built later.
        maskFadeInAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0.0f, 1.0f);
        showAnimatorSet.setDuration(350);
        maskFadeOutAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1.0f, 0.0f);
        hideAnimatorSet.setDuration(350);
        // Hides both the panel and the mask once a hide animation ends; hideFilter carries this
        // listener over to each new hide set.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });
    }

    /**
     * Returns the field list itself, so later changes to it show up in the adapter after a notify.
     */
    private List<String> getContentItems(int index) {
        FilterItem item = ListUtils.get(filterItems, index);
        if (item != null) {
            switch ((String) item.getData()) {
                case FILTER_TIME_RANGE:
                    return timeRangeNames;
                case FILTER_CARRIER:
                    return carrierNames;
                case FILTER_START_AIRPORT:
                    return startAirportNames;
                case FILTER_STOP_AIRPORT:
                    return stopAirportNames;
                case FILTER_CABIN:
                    return cabinNames;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Only categories with non-empty input replace their data and get a title row; an empty or
     * null list keeps the previous data but adds no row.
     */
    public void setFilterData(List<FlightAirport> startAirports, List<FlightAirport> stopAirports,
                              List<FlightCarrier> carriers, List<FlightTimeRange> timeRanges,
                              List<FlightCabin> flightCabins, List<String> directIds,
                              List<String> shareExcludeIds, List<String> requireIds,
                              String cabinId, boolean shouldClearCabins) {
        this.dataReady = false;
        // Any value other than "BusinessAndFirst", ignoring case and including null, becomes
        // "Economy".
        this.cabinId = !"BusinessAndFirst".equalsIgnoreCase(cabinId) ? "Economy"
                : "BusinessAndFirst";
        this.filterItems.clear();
        this.requiredIds.clear();
        if (requireIds != null && requireIds.size() > 0) {
            this.requiredIds.addAll(requireIds);
        }
        if (timeRanges != null && timeRanges.size() > 0) {
            this.timeRanges.clear();
            this.timeRanges.addAll(timeRanges);
            this.timeRangeNames.clear();
            // Position 0 of each name list is the "all" entry, followed by the names of non-null
            // entries.
            this.timeRangeNames.add(context.getString(R.string.air_filter_all));
            for (FlightTimeRange timeRange : this.timeRanges) {
                if (timeRange != null) {
                    this.timeRangeNames.add(timeRange.getRange());
                }
            }
            this.filterItems.add(new FilterItem(FILTER_TIME_RANGE, context.getString(R.string.air_filter_range_time)));
        }
        if (carriers != null && carriers.size() > 0) {
            this.carriers.clear();
            this.carriers.addAll(carriers);
            this.carrierNames.clear();
            this.carrierNames.add(context.getString(R.string.air_filter_all));
            for (FlightCarrier carrier : this.carriers) {
                if (carrier != null) {
                    this.carrierNames.add(carrier.getAirline_name());
                }
            }
            this.filterItems.add(new FilterItem(FILTER_CARRIER, context.getString(R.string.air_filter_carrier)));
        }
        if (startAirports != null && startAirports.size() > 0) {
            this.startAirports.clear();
            this.startAirports.addAll(startAirports);
            this.startAirportNames.clear();
            this.startAirportNames.add(context.getString(R.string.air_filter_all));
            for (FlightAirport airport : this.startAirports) {
                if (airport != null) {
                    this.startAirportNames.add(airport.getAirport_name());
                }
            }
            this.filterItems.add(new FilterItem(FILTER_START_AIRPORT, context.getString(R.string.air_filter_start_airport)));
        }
        if (stopAirports != null && stopAirports.size() > 0) {
            this.stopAirports.clear();
            this.stopAirports.addAll(stopAirports);
            this.stopAirportNames.clear();
            this.stopAirportNames.add(context.getString(R.string.air_filter_all));
            for (FlightAirport airport : this.stopAirports) {
                if (airport != null) {
                    this.stopAirportNames.add(airport.getAirport_name());
                }
            }
            this.filterItems.add(new FilterItem(FILTER_STOP_AIRPORT, context.getString(R.string.air_filter_stop_airport)));
        }
        if (flightCabins != null && flightCabins.size() > 0) {
            this.cabins.clear();
            cabinNames.clear();
            // When shouldClearCabins is true, cabins stays empty and no cabin row is added, so
            // confirm reports the stored cabinId.
            if (!shouldClearCabins) {
                for (FlightCabin cabin : flightCabins) {
                    if (cabin != null) {
                        this.cabins.add(cabin);
                        this.cabinNames.add(cabin.getName());
                    }
                }
                this.filterItems.add(new FilterItem(FILTER_CABIN, context.getString(R.string.air_filter_cabin)));
            }
        }
        if (directIds != null && directIds.size() > 0) {
            this.directIds.clear();
            this.directIds.addAll(directIds);
        }
        if (shareExcludeIds != null && shareExcludeIds.size() > 0) {
            this.shareExcludeIds.clear();
            this.shareExcludeIds.addAll(shareExcludeIds);
        }

        // Runs before the adapters are built so the first render shows "all" in every category and
        // the cabin matching cabinId.
        resetSelections(true);

        conditionAdapter = new AirConditionAdapter(context);
        conditionAdapter.setItems(filterItems);
        mTitleListView.setAdapter(conditionAdapter);
        // New adapters are built on every call, and the content list starts with the first title
        // row's options.
        filterAdapter = new AirFilterAdapter(context);
        filterAdapter.setItems(getContentItems(0));
        mContentListView.setAdapter(filterAdapter);
        mTitleListView.setItemChecked(0, true);
        filterAdapter.setSelectedPositions(timeRangeChoices);
        filterAdapter.notifyDataSetChanged();
        // Set last, so a show requested during the rebuild is ignored.
        dataReady = true;
    }

    // selects the "all" entry (position 0) of each list; a full reset also clears the applied state
    private void resetSelections(boolean full) {
        if (timeRanges != null && timeRanges.size() > 0) {
            if (full) {
                timeRangeSelection.clear();
                timeRangeSelection.add(0);
            }
            timeRangeChoices.clear();
            timeRangeChoices.add(0);
        }
        if (carriers != null && carriers.size() > 0) {
            if (full) {
                carrierSelection.clear();
                carrierSelection.add(0);
            }
            carrierChoices.clear();
            carrierChoices.add(0);
        }
        if (startAirports != null && startAirports.size() > 0) {
            if (full) {
                startAirportSelection.clear();
                startAirportSelection.add(0);
            }
            startAirportChoices.clear();
            startAirportChoices.add(0);
        }
        if (stopAirports != null && stopAirports.size() > 0) {
            if (full) {
                stopAirportSelection.clear();
                stopAirportSelection.add(0);
            }
            stopAirportChoices.clear();
            stopAirportChoices.add(0);
        }
        // Categories without data keep their sets; a partial reset leaves the applied checkbox
        // flags as they were.
        selectCabinById(cabinId);
        if (full) {
            directOnly = false;
            shareOnly = false;
        }
    }

    /**
     * Sets the applied and pending cabin, then re-renders the first title row once the adapters
     * exist.
     */
    public void selectCabin(String cabinId) {
        selectCabinById(cabinId);
        if (mTitleListView != null && conditionAdapter != null) {
            mTitleListView.setItemChecked(0, true);
            onItemClick(mTitleListView, null, 0, 0);
            mTitleListView.setSelectionFromTop(0, 0);
        }
    }

    /**
     * Has no cabin case: cabin taps are tracked by contentIndex instead.
     */
    private void applySelection(TreeSet<Integer> set) {
        FilterItem item = ListUtils.get(filterItems, titleIndex);
        if (item == null || set == null) {
            return;
        }
        switch ((String) item.getData()) {
            case FILTER_TIME_RANGE:
                copySelection(timeRangeChoices, set);
                break;
            case FILTER_CARRIER:
                copySelection(carrierChoices, set);
                break;
            case FILTER_START_AIRPORT:
                copySelection(startAirportChoices, set);
                break;
            case FILTER_STOP_AIRPORT:
                copySelection(stopAirportChoices, set);
                break;
            default:
                break;
        }
    }

    /**
     * The first argument is overwritten with the contents of the second, so argument order decides
     * the direction of the copy; a null argument makes it do nothing.
     */
    private void copySelection(TreeSet<Integer> source, TreeSet<Integer> select) {
        if (source != null && select != null) {
            source.clear();
            source.addAll(select);
        }
    }

    /**
     * Returns the pending set of a multi-choice category; the cabin row and unknown positions give
     * null.
     */
    private TreeSet<Integer> getSelectionSet(int index) {
        FilterItem item = ListUtils.get(filterItems, index);
        if (item != null) {
            switch ((String) item.getData()) {
                case FILTER_TIME_RANGE:
                    return timeRangeChoices;
                case FILTER_CARRIER:
                    return carrierChoices;
                case FILTER_START_AIRPORT:
                    return startAirportChoices;
                case FILTER_STOP_AIRPORT:
                    return stopAirportChoices;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Ignored before data is ready or while a hide animation is running.
     */
    public void hideFilter() {
        if (!dataReady) {
            return;
        }
        if (hideAnimatorSet != null && !hideAnimatorSet.isRunning()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Slides the content down by its own height while the shared mask animator
                    // fades out.
                    ObjectAnimator contentFadeOutAnimator = ObjectAnimator.ofFloat(mContentView, "translationY", 0, mContentView.getHeight());
                    contentFadeOutAnimator.setInterpolator(new DecelerateInterpolator(2));
                    AnimatorSet hideAnimatorSetNew = new AnimatorSet();
                    hideAnimatorSetNew.setDuration(350);
                    // A fresh set gets the previous set's listeners so the end listener from
                    // initView keeps hiding the views.
                    for (Animator.AnimatorListener listener : hideAnimatorSet.getListeners()) {
                        hideAnimatorSetNew.addListener(listener);
                    }
                    hideAnimatorSet = hideAnimatorSetNew;
                    hideAnimatorSet.playTogether(contentFadeOutAnimator, maskFadeOutAnimator);
                    hideAnimatorSet.start();
                    visible = false;
                }
            });
        }
    }

    /**
     * Every constructor runs initView, so the views are always bound and wired after construction.
     */
    public AirFilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AirFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
