/*
 * A serializable tree node for a place with an id, a name and nested child places, kept from
 * removal or renaming by code shrinking through @Keep.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class Address implements Serializable {
    private static final long serialVersionUID = 4641648383761961130L;

    private List<Address> children;

    private String id;

    private String name;

    public List<Address> getChildren() {
        // The list is created lazily and kept in the field, so callers can add children to the
        // returned list and those additions stay on this node.
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getName() {
        return FormatUtils.nullToEmpty(name);
    }

    public void setName(String name) {
        this.name = name;
    }
}
