package com.bralera.yyn.ui.view.tree.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a grouped list: the group's own bean and the beans of its rows.
 */
public class TreeListDao<G, S> {
    public G groupDao;
    public List<S> subList;

    public TreeListDao(G groupDao, List<S> subList) {
        this.groupDao = groupDao;
        this.subList = subList == null ? new ArrayList<S>() : subList;
    }
}
