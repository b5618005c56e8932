/*
 * Shows the user's saved mail addresses and lets them pick one for a calling screen or open one
 * for editing. onCreate sets up the list and registers on EventBus, then either loads the list or
 * sends the user to log in first. A login result of RESULT_OK loads the list, and any other result
 * closes the screen. Picking an item returns it with RESULT_OK, and the caller reads it through
 * the static onActivityResult helper and an AddressSelectCallback. A LogoutEvent, which
 * MailAddressActivity posts after a save, triggers a fresh request.
 */
package com.bralera.yyn.ui;

import com.bralera.yyn.network.ApiClient;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.LogoutEvent;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.MailAddressListResponse;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MailAddressListActivity extends BaseActivity {

    TitleBar mActivityMailAddressListTitleBar;
    PullToRefreshRecyclerView mActivityMailAddressListRecyclerView;
    LoadingView mActivityMailAddressListLoadingView;

    private AddressListAdapter adapter;

    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, MailAddressListActivity.class);
        // Started for result with request code 261, the same code the static helper below checks.
        activity.startActivityForResult(intent, 261);
    }

    /**
     * Called from the caller's own onActivityResult; it calls back only when the code is 261, the
     * result is OK and data is present, and it reads the address that the adapter's click handler
     * stored under "param_key_extra".
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, @NonNull AddressSelectCallback callback) {
        if (requestCode == 261 && resultCode == Activity.RESULT_OK && null != data) {
            MailAddressListResponse.MailAddress mailAddress = data.getParcelableExtra("param_key_extra");
            callback.onAddressSelected(mailAddress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_address_list);
        ButterKnife.bind(this);
        initView();
        initListener();
        if (LoginManager.getInstance().isLogin()) {
            request();
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in initListener, and this check keeps unregister from running for
        // an instance that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        adapter = new AddressListAdapter(mActivityMailAddressListRecyclerView);
        mActivityMailAddressListRecyclerView.addItemDecoration(new SpacingItemDecoration());
        mActivityMailAddressListRecyclerView.setAdapter(adapter);
    }

    private void initListener() {
        mActivityMailAddressListTitleBar.setBackClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMailAddressListRefreshEvent(LogoutEvent event) {
        // Reloads the list on the main thread whenever a LogoutEvent arrives.
        request();
    }

    private void request() {
        // 显示加载框
        mActivityMailAddressListLoadingView.showLoading();
        ApiClient.getService().getMailAddressList().enqueue(new NetCallback<MailAddressListResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<MailAddressListResponse> call, @NonNull Response<MailAddressListResponse> response) {
                super.onSuccessCallback(call, response);
                List<MailAddressListResponse.MailAddress> data = response.body().getData();
                // An empty list shows the no-data text in place of the list; otherwise the items
                // go to the adapter and the loading view is hidden.
                if (data.isEmpty()) {
                    mActivityMailAddressListLoadingView.showNoData(CodeUtil.getStringResource(R.string.mail_address_no_data));
                } else {
                    adapter.addDataList(data);
                    adapter.notifyDataSetChanged();
                    mActivityMailAddressListLoadingView.hide();
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<MailAddressListResponse> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                mActivityMailAddressListLoadingView.showNetworkError();
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<MailAddressListResponse> call, @NonNull Response<MailAddressListResponse> response) {
                super.onLoginStateFailture(call, response);
                mActivityMailAddressListLoadingView.showLoginFailure();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<MailAddressListResponse> call, @Nullable Response<MailAddressListResponse> response) {
                super.onFailureCallback(call, response);
                mActivityMailAddressListLoadingView.showResponseError(response);
            }
        });
    }

    public void onViewClicked() {
        MailAddressActivity.startIntent(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 20002 is the login request from onCreate: a successful login loads the list, and any
        // other result finishes the screen.
        if (requestCode == 20002) {
            if (resultCode == RESULT_OK) {
                request();
            } else {
                finish();
            }
        }
    }

    /**
     * Puts 20dp on each side and 15dp below every item, and 22dp above the first item only, so
     * items are 15dp apart: item 0 gets top 22 and bottom 15, and item 1 gets top 0.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * These pixel values are computed once, when the decoration is created.
         */
        private int horizontalMargin = (int) DisplayUtil.dpToPixelsFloat(20.0F);
        private int topMargin = (int) DisplayUtil.dpToPixelsFloat(22.0F);
        private int bottomMargin = (int) DisplayUtil.dpToPixelsFloat(15.0F);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topMargin;
            }
            outRect.left = outRect.right = horizontalMargin;
            outRect.bottom = bottomMargin;
        }
    }

    private class AddressListAdapter extends BaseListAdapter<MailAddressListResponse.MailAddress> {

        /**
         * Holds the address picked in this list; each click clears it first, so it has one entry
         * after a click.
         */
        private List<MailAddressListResponse.MailAddress> dataList = new ArrayList<>();

        AddressListAdapter(RecyclerView targetView) {
            super(targetView);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_mail_address;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, final MailAddressListResponse.MailAddress address, int position, int viewType) {
            final AppCompatImageView imageView = (AppCompatImageView) holder.getView(R.id.item_mail_address_img);
            // The check mark is shown as selected only for the address held in dataList.
            imageView.setSelected(dataList.contains(address));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The choice is stored and the list redrawn before the result is set and the
                    // activity finishes.
                    dataList.clear();
                    dataList.add(address);
                    notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("param_key_extra", address);
                    MailAddressListActivity.this.getActivity().setResult(RESULT_OK, intent);
                    MailAddressListActivity.this.getActivity().finish();
                }
            });
            holder.getView(R.id.item_mail_address_name_and_phone, TextView.class).setText(String.format("%s %s", address.getName(), address.getPhone()));
            holder.getView(R.id.item_mail_address_txt, TextView.class).setText(address.getAddress());
            AppCompatImageView editImg = (AppCompatImageView) holder.getView(R.id.item_mail_address_edit);
            editImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Opens the edit form with this address, which gives the form the addressId it
                    // sends on save.
                    MailAddressActivity.startIntent(MailAddressListActivity.this.getActivity(), address);
                }
            });
        }
    }

    /**
     * Implemented by callers of the static onActivityResult to receive the chosen address.
     */
    public interface AddressSelectCallback {
        void onAddressSelected(MailAddressListResponse.MailAddress address);
    }
}
