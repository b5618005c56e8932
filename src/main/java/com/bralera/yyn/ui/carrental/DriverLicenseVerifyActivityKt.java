package com.bralera.yyn.ui.carrental;

import kotlin.Metadata;

@Metadata(
    d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004",
    d2 = {"ORDER_ID", "", "PHOTO_AS_NUMBER", "PHOTO_AS_PORTRAIT", "app_normalRelease"},
    mv = {1, 1, 16}
)
public final class DriverLicenseVerifyActivityKt {
    public static final String ORDER_ID = "ORDER_ID";
    public static final String PHOTO_AS_NUMBER = "AUXILIARY_PAGE";
    public static final String PHOTO_AS_PORTRAIT = "POSITIVE_PAGE";

}
