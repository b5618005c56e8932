package com.bralera.yyn.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The data of a list section (a title with its items and tabs); a section provider lays out its
 * tab bar from the tabs.
 */
@Keep
public interface ISectionEntity {

    List<TabBarEntity> getTabBars();
}
