package com.bralera.yyn.ui.carrental;

import kotlin.Metadata;

@Metadata(
    d1 = "\0\b\n\0\n\u0002\u0010\u000e\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0002",
    d2 = {"EXTRA_TRANSPARENT_INFO", "", "app_normalRelease"},
    mv = {1, 1, 16}
)
public final class DLVerifyTakePhotoActivityKt {
    public static final String EXTRA_TRANSPARENT_INFO = "extra_transparent_info";

}
