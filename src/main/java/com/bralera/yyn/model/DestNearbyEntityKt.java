package com.bralera.yyn.model;

import kotlin.Metadata;

@Metadata(d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"CITY",
        "", "FOOD", "HOTEL", "SCENIC", "app_normalRelease"}, mv = {1, 1, 16})
public final class DestNearbyEntityKt {
    public static final String CITY = "city";
    public static final String FOOD = "food";
    public static final String HOTEL = "hotel";
    public static final String SCENIC = "scenic";
}
