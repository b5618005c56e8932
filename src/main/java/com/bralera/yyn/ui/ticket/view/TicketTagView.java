/*
 * Shows up to three text tags, filling the first tag views from a list and hiding the rest. The
 * constructors all chain to the three-argument one, which inflates the tag layout into this view
 * and binds the three TextView fields. setData depends on that binding, so it only works after
 * construction has finished.
 */
package com.bralera.yyn.ui.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class TicketTagView extends ConstraintLayout {
    /**
     * These three fields are bound by ButterKnife in initView from the view_ticket_tag layout, and
     * stay null until then.
     */
    TextView mTagOneTv;
    TextView mTagTwoTv;
    TextView mTagThreeTv;

    public TicketTagView(Context context) {
        this(context, null);
    }

    public TicketTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the layout's children are added to this view, and the
        // returned view is this view itself.
        View view = inflater.inflate(R.layout.view_ticket_tag, this, true);
        ButterKnife.bind(this, view);
    }

    public void setData(ArrayList<String> tagData){
        // Entries past the third are ignored. For example, two tags fill the first two views and
        // hide the third, and an empty list hides all three views.
        int size = ListUtils.size(tagData);
        if (size > 2){
            mTagOneTv.setText(tagData.get(0));
            mTagOneTv.setVisibility(VISIBLE);
            mTagTwoTv.setText(tagData.get(1));
            mTagTwoTv.setVisibility(VISIBLE);
            mTagThreeTv.setText(tagData.get(2));
            mTagThreeTv.setVisibility(VISIBLE);
        } else if (size > 1) {
            mTagOneTv.setText(tagData.get(0));
            mTagOneTv.setVisibility(VISIBLE);
            mTagTwoTv.setText(tagData.get(1));
            mTagTwoTv.setVisibility(VISIBLE);
            mTagThreeTv.setVisibility(GONE);
        } else if (size > 0) {
            mTagOneTv.setText(tagData.get(0));
            mTagOneTv.setVisibility(VISIBLE);
            mTagTwoTv.setVisibility(GONE);
            mTagThreeTv.setVisibility(GONE);
        } else {
            mTagOneTv.setVisibility(GONE);
            mTagTwoTv.setVisibility(GONE);
            mTagThreeTv.setVisibility(GONE);
        }
    }
}
