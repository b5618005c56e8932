package com.bralera.yyn.ui.view.mutilitemview;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The item list of a {@link SimpleAdapter}: items of any type, each bound by the provider that
 * accepts it.
 */
public class Items extends ArrayList<Object> {

    public Items() {
        super();
    }

    public Items(Collection<?> items) {
        super(items);
    }
}
