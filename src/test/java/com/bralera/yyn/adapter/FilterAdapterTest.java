/*
 * Checks FilterAdapter under a plain Application: three items are set, rows are built and recycled
 * through getView, and the check mark follows setSelectedPosition. Position 0 is selected without
 * any call, and a row passed back as convertView comes back as the same object, with its text and
 * check rebound.
 */
package com.bralera.yyn.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FilterItem;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterAdapterTest {

    /** Rows bind through the ButterKnife holder, and only the selected position shows checked, recycled rows included. */
    @Test
    public void onlyTheSelectedRowIsChecked() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        FilterAdapter adapter = new FilterAdapter(app);
        adapter.setItems(Arrays.asList(new FilterItem(1, "不限"), new FilterItem(2, "五星"), new FilterItem(3, "四星")));

        // With no convertView, a new row is built for position 0.
        View first = adapter.getView(0, null, parent);
        CheckedTextView firstName = first.findViewById(R.id.list_filter_name_tv);
        assertEquals("不限", firstName.getText().toString());
        assertTrue(firstName.isChecked());

        // Moves the selection to the last item, index 2 of three.
        adapter.setSelectedPosition(2);
        CheckedTextView third = adapter.getView(2, null, parent).findViewById(R.id.list_filter_name_tv);
        assertEquals("四星", third.getText().toString());
        assertTrue(third.isChecked());

        // The row built for position 0 is reused for position 1 and must drop its check mark.
        assertSame(first, adapter.getView(1, first, parent));
        // firstName is still the view inside the first row, so reading it checks the rebinding of
        // the reused row.
        assertEquals("五星", firstName.getText().toString());
        assertFalse(firstName.isChecked());
    }
}
