/*
 * Holds a parsed secretary reply in three parts: baseInfo naming the skill, globalInfo wrapping a
 * SecretaryModelResp as selfData, and a list of items that each carry text content. Unlike the
 * Parcelable models beside it, it has no Parcel code, and every getter returns its raw field, so
 * any part may be null.
 */
package com.bralera.yyn.feature.secretary.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.SecretaryModelResp;

import java.util.List;

@Keep
public class SecretaryResponse {

    private BaseInfo baseInfo;
    private GlobalInfo globalInfo;
    /**
     * This list is returned as stored, with no lazy creation, so callers must check for null
     * before iterating.
     */
    private List<ListItemsBean> listItems;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public GlobalInfo getGlobalInfo() {
        return globalInfo;
    }

    public void setGlobalInfo(GlobalInfo globalInfo) {
        this.globalInfo = globalInfo;
    }

    public List<ListItemsBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<ListItemsBean> listItems) {
        this.listItems = listItems;
    }

    public static class BaseInfo {

        private String skillName;

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }
    }

    public static class GlobalInfo {

        private SecretaryModelResp selfData;

        public SecretaryModelResp getSelfData() {
            return selfData;
        }

        public void setSelfData(SecretaryModelResp selfData) {
            this.selfData = selfData;
        }

    }

    /**
     * One list entry holding only a text string; getTextContent can return null.
     */
    public static class ListItemsBean {

        private String textContent;

        public String getTextContent() {
            return textContent;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }

    }
}
