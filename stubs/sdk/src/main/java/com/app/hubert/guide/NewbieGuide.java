// Stand-in for the NewbieGuide library (com.app.hubert.guide), which no registry serves. Written from the
// app's calls: it lays a dimmed overlay with highlighted holes over an activity, one page at a time.
package com.app.hubert.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }
}
