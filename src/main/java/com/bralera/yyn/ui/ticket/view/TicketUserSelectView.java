/*
 * Collects a ticket contact's name, phone and optional user id through rows of inflated input
 * views, checks them and serializes them as a JSON array. setData must be called before use: it
 * stores the scroll view, the unique-code layout and the order, and starts over with one fresh
 * row. The view registers with EventBus in its constructor. Tapping a row's icon marks that row as
 * currentHolder and opens the passenger picker, and a later PassengerHolder event fills that row
 * and updates the unique-code layout. The validation methods and getPassenerInfo read every row in
 * viewHolders.
 */
package com.bralera.yyn.ui.ticket.view;

import debug.log.ErrorLogger;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.PassengerHolder;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.network.model.TicketOrderResource;
import com.bralera.yyn.ui.ticket.TicketSelectPassengerActivity;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class TicketUserSelectView extends LinearLayout {

    LinearLayout rootView;

    ArrayList<ViewHolder> viewHolders;
    NestedScrollView scrollView;
    ConstraintLayout uniQrcodeLayout;

    ViewHolder currentHolder;
    private Context context;
    private TicketOrderResource orderResource;

    public TicketUserSelectView(Context context) {
        this(context, null);
    }

    public TicketUserSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketUserSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns the root passed in, so rootView is this
        // view itself.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_ticket_user_select_view, this, true);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        this.context = context;
        // The registration lasts until unregisterEventBus is called, and EventBus holds a
        // reference to this view until then.
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void setData(TicketOrderResource orderResource, NestedScrollView scrollView, ConstraintLayout uniQrcode) {
        // Every child is removed, including the children inflated in initView, so afterwards only
        // the row added below is shown.
        removeAllViews();
        this.scrollView = scrollView;
        this.uniQrcodeLayout = uniQrcode;
        this.orderResource = orderResource;

        // The list is created lazily and cleared on later calls, so the validation and JSON
        // methods see only rows from the current setData.
        if (viewHolders == null) {
            viewHolders = new ArrayList<>();
        } else {
            viewHolders.clear();
        }
        setVisibility(VISIBLE);
        addViewHolder();

    }


    private void addViewHolder() {
        // Each row spans the full width and wraps its height, and viewHolders keeps the same order
        // as the added children.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ViewHolder viewHolder = new ViewHolder();
        addView(viewHolder.itemView, layoutParams);
        viewHolders.add(viewHolder);
    }

    @Subscribe
    public void onSelectPassenger(PassengerHolder passengerHolder) {
        // The event is ignored unless a row's icon was tapped first and the event carries a
        // passenger. The name, phone and uid of the tapped row are overwritten. Typing into the
        // row afterwards does not clear the uid.
        if (currentHolder != null && passengerHolder != null && passengerHolder.getPassenger() != null) {
            currentHolder.setPhone(passengerHolder.getPassengerMobile());
            currentHolder.setName(passengerHolder.getPassengerName());
            currentHolder.setUid(passengerHolder.getPassengerId());
            setUniQrcodeViewVisiable(passengerHolder.getPassenger().isMe());
        }
    }

    /**
     * 作用：联系人是当前登录用户，且验证人脸的门票需要生成唯一码，则展示唯一码。
     *
     * @param isMe 联系人是否是登录用户
     */
    private void setUniQrcodeViewVisiable(boolean isMe) {
        if (uniQrcodeLayout != null) {
            boolean isOpened = UserManager.getInstance().isUniQrcodeOpened();
            // The layout is shown only when all three conditions hold. For example, if isMe is
            // true and the order needs face recognition but the unique code is not opened, the
            // layout is GONE.
            boolean isVisible = isMe && orderResource != null && orderResource.isFaceRecognition() && isOpened;
            uniQrcodeLayout.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Returns false at the first row with an empty trimmed name. When there are no rows, the loop
     * does not run and the result is true.
     */
    public boolean isAllNameValid() {
        int size = ListUtils.size(viewHolders);
        for (int i = 0; i < size; i++) {
            if (!viewHolders.get(i).isNameValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same loop as isAllNameValid, but applies the 11-character phone rule.
     */
    public boolean isAllPhoneValid() {
        int size = ListUtils.size(viewHolders);
        for (int i = 0; i < size; i++) {
            if (!viewHolders.get(i).isPhoneValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rows that fail isValid are skipped without notice, so the array can be shorter than the row
     * list or even "[]". For example, a row with the phone "12345" is left out. A JSON exception
     * is logged, and only that row is dropped.
     */
    public String getPassenerInfo() {
        JSONArray jsonArray = new JSONArray();
        int size = ListUtils.size(viewHolders);
        for (int i = 0; i < size; i++) {
            ViewHolder viewHolder = viewHolders.get(i);
            if (viewHolder != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (viewHolder.isValid()) {
                        jsonObject.put("name", viewHolder.getName());
                        jsonObject.put("phone", viewHolder.getPhone());
                        jsonObject.put("u_id", viewHolder.getUid());
                        jsonArray.put(jsonObject);
                    }

                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * One input row. As an inner class, it shares context, scrollView and currentHolder with the
     * enclosing view.
     */
    class ViewHolder implements EditText.OnEditorActionListener {
        View itemView;
        @BindView(R.id.ticket_select_user_contact_et)
        EditText mNameEt;
        @BindView(R.id.ticket_select_phone_number_et)
        EditText mPhoneNoEt;
        @BindView(R.id.ticket_select_user_contact_iv)
        ImageView selectIv;
        String uid;

        ViewHolder() {
            // The row is inflated without a parent, so addViewHolder supplies its layout params
            // when it is added.
            itemView = LayoutInflater.from(context).inflate(R.layout.view_ticket_user_select_item, null);
            ButterKnife.bind(this, itemView);
            bindListeners();
        }

        private void bindListeners() {
            selectIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getHolder is needed because "this" inside the anonymous listener refers to
                    // the listener, not to the row.
                    currentHolder = getHolder();
                    TicketSelectPassengerActivity.startIntent(context);
                }
            });
            mNameEt.setOnEditorActionListener(this);
            mPhoneNoEt.setOnEditorActionListener(this);
        }

        private ViewHolder getHolder() {
            return this;
        }

        public void setName(String name) {
            mNameEt.setText(name);
        }

        public void setPhone(String phone) {
            mPhoneNoEt.setText(phone);
        }

        public String getName() {
            return mNameEt.getText().toString().trim();
        }

        public String getPhone() {
            return mPhoneNoEt.getText().toString().trim();
        }

        public String getUid() {
            return StringUtils.nullToEmpty(uid);
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public boolean isValid() {
            return isNameValid() && isPhoneValid();
        }

        private boolean isNameValid() {

            // Trimming makes a name of only spaces count as empty.
            return !TextUtils.isEmpty(getName());
        }

        private boolean isPhoneValid() {
            // Only the trimmed length is checked, so any 11 characters pass and no digit check is
            // made.
            return !TextUtils.isEmpty(getPhone()) && getPhone().length() == 11;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only action id 5 is handled here. Any other action returns false, so the editor's
            // default handling runs.
            if (actionId == 5) {
                if (scrollView != null && scrollView.findFocus() != null) {
                    View focusedView = scrollView.findFocus();
                    View focusView = scrollView.focusSearch(focusedView, View.FOCUS_FORWARD);
                    if (focusView != null) {
                        // This is the offset between the two views' tops. For example, tops of 100
                        // and 260 give a smooth scroll of 160 pixels down before focus moves.
                        int scrollDistance = focusView.getTop() - focusedView.getTop();
                        scrollView.smoothScrollBy(0, scrollDistance);
                        focusView.requestFocus();
                    }
                }
                // Returning true consumes the action even when no next view was found.
                return true;
            }
            return false;
        }
    }
}
