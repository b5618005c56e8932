package com.bralera.yyn.feature.dest.fragment;

import kotlin.Metadata;

@Metadata(
   d1 = {"\u0000\b\n\u0000\n\u0002\u0010\u000e\n\u0000\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000¨\u0006\u0002"},
   d2 = {"EXTRA_KEY_CITY_OR_SCENIC_ID", "", "app_normalRelease"},
   mv = {1, 1, 16}
)
public final class DestnationNearbyFragmentKt {
   public static final String EXTRA_KEY_CITY_OR_SCENIC_ID = "extra_key_city_or_scenic_id";
}
