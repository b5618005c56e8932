/*
 * Shows a title bar above a horizontal RecyclerView whose adapter gives items a fixed width so two
 * fit across the screen. init inflates the layout and binds both child views. It then attaches a
 * horizontal layout manager, a spacing decoration and a new ModuleAdapter. The adapter wraps each
 * item in a FunctionModuleItemView, hands it the data and forwards clicks to an optional listener.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.ui.decoration.SpaceItemDecoration;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;
import java.util.List;

public class FunctionModuleHorizontalView<T> extends LinearLayout {

    FunctionModuleTitleBar mFunctionModuleTitleBar;
    RecyclerView mRecyclerView;

    private Context context;
    private ModuleAdapter adapter;

    /**
     * Only constructors that take attributes exist, so the view is built from XML or with explicit
     * attrs.
     */
    public FunctionModuleHorizontalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionModuleHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_function_module_horizontal, this, true);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The decoration uses the same px_30 resource that the adapter's width formula uses for
        // the gap.
        int space = CodeUtil.getAppDimension(R.dimen.px_30);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, space, 0, 0));
        adapter = new ModuleAdapter(context);
        mRecyclerView.setAdapter(adapter);
    }

    public static class ModuleAdapter<T> extends RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder> {

        /**
         * Starts empty; getItemCount, binding and clicks read it.
         */
        private List<T> items = new ArrayList<>();
        private Context context;
        private int spacing;
        private int sideMargin;
        private int itemWidth;
        private ModuleAdapter.ItemClickListener<T> listener;

        public ModuleAdapter(Context context) {
            this.context = context;
            // getDimension returns a float, and the int casts truncate it.
            spacing = (int) context.getResources().getDimension(R.dimen.px_30);
            sideMargin = (int) context.getResources().getDimension(R.dimen.px_40);
            // two items fit across the screen between the side margins
            itemWidth = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - sideMargin * 2 - spacing) / 2;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ModuleViewHolder holder, int position) {
            FunctionModuleItemView view = (FunctionModuleItemView) holder.itemView;
            T t = items.get(position);
            view.setData(t);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is read when the click happens, so the listener gets the
                        // item now at this row rather than the one bound earlier; without a
                        // listener the click does nothing.
                        listener.onItemClick(items.get(holder.getAdapterPosition()));
                    }
                }
            });
        }

        @Override
        public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FunctionModuleItemView<T> itemView = new FunctionModuleItemView<>(context);
            // Every item gets the computed width and wraps its height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            return new ModuleViewHolder(itemView);
        }

        static class ModuleViewHolder extends RecyclerView.ViewHolder {
            public ModuleViewHolder(View itemView) {
                super(itemView);
            }
        }

        public interface ItemClickListener<T> {
            void onItemClick(T t);
        }
    }

    public void setOnModuleViewClickListener(FunctionModuleView.OnModuleViewClickListener<T> listener) {

    }
}
