/*
 * Holds reporting data attached to a share: a resource type, an id, a reference string, an id
 * named mta_id and a Properties bag. It is Serializable, and the fixed serialVersionUID keeps
 * serialized streams compatible. @Keep stops code shrinking from removing or renaming the class.
 */
package com.bralera.yyn.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.io.Serializable;
import java.util.Properties;

@Keep
public class ShareReporteModel implements Serializable {
    private String resourceType;
    private String id;
    private String __ref;
    private String mta_id;
    private Properties mProperties;

    private final static long serialVersionUID = 1735347546392799432L;

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getMta_id() {
        return FormatUtils.nullToEmpty(mta_id);
    }

    /**
     * Creates the Properties lazily, so callers never get null, and repeated calls return the same
     * instance for them to fill. After setProperties(null), the next call makes a fresh, empty
     * one.
     */
    public Properties getProperties() {
        if (mProperties == null) {
            mProperties = new Properties();
        }
        return mProperties;
    }

    public String getResourceType() {
        return FormatUtils.nullToEmpty(resourceType);
    }

    public String get__ref() {
        return FormatUtils.nullToEmpty(__ref);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMta_id(String mta_id) {
        this.mta_id = mta_id;
    }

    public void setProperties(Properties properties) {
        this.mProperties = properties;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void set__ref(String __ref) {
        this.__ref = __ref;
    }
}
