/*
 * Shows the list of audio guides for one scenic spot and keeps it in step with the shared audio
 * player. onCreate binds the views, builds the list, registers with AudioPlayerManager and then
 * reads the scenic id and starts the network request. Each network result is turned into a message
 * for the handler, whose callback switches the loading view between loading, error, empty and data
 * states on the main thread. Player callbacks mark the playing item in the adapter, scrolling
 * toggles the player controls, and the player listener is removed in onDestroy.
 */
package com.bralera.yyn.ui.mapguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.AudioGuideListAdapter;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.audio.AudioPlayerUiListener;
import com.bralera.yyn.model.Audio;
import com.bralera.yyn.model.AudioList;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.decoration.SpaceItemDecoration;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;

import retrofit2.Call;
import retrofit2.Response;

public class AudioGuideListActivity extends BaseActivity implements AudioPlayerUiListener {
    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    LoadingView mLoadingView;
    AudioGuideListAdapter adapter;
    String scenicId = "";
    String scenicTitle;
    /**
     * Built with no Looper argument, so it uses the looper of the thread that creates the
     * activity, the main thread; all UI changes below therefore run there whatever thread the
     * network callback uses.
     */
    private Handler handler = new Handler(new MessageHandler());
    AudioList audioList;

    /**
     * Message codes for the handler; only their distinctness matters, not their order.
     */
    private static final int SHOW_LOADING = 5;
    private static final int SHOW_DATA = 1;
    private static final int SHOW_RESPONSE_ERROR = 2;
    private static final int SHOW_NO_DATA = 3;
    private static final int SHOW_NO_NETWORK_ERROR = 4;

    private void initData() {
        // The title is only read when the id extra is present, so without it both stay at their
        // defaults.
        if (getIntent() != null) {
            if (getIntent().hasExtra("scenic_id")) {
                scenicId = getIntent().getStringExtra("scenic_id");
                scenicTitle = getIntent().getStringExtra("scenic_title");
            }
        }
        if (TextUtils.isEmpty(scenicId)) {
            finish();
        }
        requestData();
    }

    private void initView() {
        adapter = new AudioGuideListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        int space = CodeUtil.getAppDimension(R.dimen.px_30);
        // Adds bottom spacing only: left, top and right are 0, bottom is the px_30 dimension.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, space));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
        // The manager is a shared instance, so it holds this activity until removeListener in
        // onDestroy.
        AudioPlayerManager.getInstance().addListener(this);
    }

    class MessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages that arrive after the activity starts finishing are dropped, so a late
            // network reply does not touch views being torn down.
            if (!isFinishing()) switch (msg.what) {
                case SHOW_DATA:
                    mLoadingView.setVisibility(View.GONE);
                    mTitleBar.setTitleText(scenicTitle);
                    // A missing body or an empty list is reposted as SHOW_NO_DATA rather than
                    // handled inline, so the empty state goes through the same switch case as any
                    // other.
                    if (audioList == null || ListUtils.size(audioList.getList()) <= 0) {
                        handler.obtainMessage(SHOW_NO_DATA).sendToTarget();
                    } else {
                        showData();
                    }
                    break;
                case SHOW_RESPONSE_ERROR:
                    // Both senders of this code pass null as the object, so showResponseError
                    // receives null here.
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;
                case SHOW_NO_DATA:
                    mLoadingView.showNoData(getString(R.string.no_data));
                    break;
                case SHOW_NO_NETWORK_ERROR:
                    mLoadingView.showNetworkError();
                    break;
                case SHOW_LOADING:
                    mLoadingView.showLoading();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, which has no effect
            // here.
            return false;
        }
    }

    private void requestData() {
        // Posted first, so the loading state also shows again when the retry listener calls this
        // method.
        handler.obtainMessage(SHOW_LOADING).sendToTarget();
        Call<AudioList> call = ApiServices.getApiService().getScenicAudioList(scenicId);
        call.enqueue(new NetCallback<AudioList>() {
            @Override
            protected void onFailureCallback(@NonNull Call<AudioList> call, @Nullable Response<AudioList> response) {
                handler.obtainMessage(SHOW_RESPONSE_ERROR, null).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<AudioList> call, @NonNull Throwable t) {
                handler.obtainMessage(SHOW_NO_NETWORK_ERROR).sendToTarget();
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<AudioList> call, @NonNull Response<AudioList> response) {
                // A successful call with an empty body is shown as a response error, not as the
                // empty state.
                if (response != null && response.body() != null) {
                    handler.obtainMessage(SHOW_DATA).sendToTarget();
                    audioList = response.body();
                } else {
                    handler.obtainMessage(SHOW_RESPONSE_ERROR, null).sendToTarget();
                }
            }
        });
    }

    private void showData() {
        adapter.setData(this, audioList.getList());
    }

    /**
     * The extra keys must match the ones initData reads, or the activity finishes straight away.
     */
    public static void startIntent(Context context, String scenicId, String scenicTitle) {
        Intent intent = new Intent(context, AudioGuideListActivity.class);
        intent.putExtra("scenic_id", scenicId);
        intent.putExtra("scenic_title", scenicTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_guide_list);
        // Must run before initView and bindListeners, since the view fields are null until bound.
        ButterKnife.bind(this);
        initView();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayerManager.getInstance().removeListener(this);
    }

    @Override
    public void onPlayerEnd() {
        // Clears the highlighted item when playback ends.
        adapter.setPlayingAudio(null);
    }

    @Override
    public void onUpdatePlayerUI(Audio audio) {
        adapter.setPlayingAudio(audio);
    }

    private void bindListeners() {
        mTitleBar.setBackClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy calls showControl and any other value, including 0, calls
                // showControlView.
                if (dy > 0) {
                    AudioPlayerManager.getInstance().showControl(getActivity());
                } else {
                    AudioPlayerManager.getInstance().showControlView(getActivity());
                }
            }
        });
        // Retry re-runs the whole request, starting again from the loading state.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }
}
