/*
 * Holds one secretary reply as three parts: a base part carrying a skill name, a global part
 * wrapping a SecretaryModelResp under selfData, and a list of items that each carry only text
 * content. Every class is a plain mutable holder whose getters return the stored reference as is,
 * so each field reads null until its setter runs.
 */
package com.bralera.yyn.model.secretary;

import com.bralera.yyn.model.SecretaryModelResp;

import java.util.List;

public class SecretaryResponse {

    private BaseInfo baseInfo;
    private GlobalInfo globalInfo;
    /**
     * Stays null rather than empty until setListItems is called, so callers iterating it must
     * check for null first.
     */
    private List<ListItemsBean> listItems;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public GlobalInfo getGlobalInfo() {
        return globalInfo;
    }

    public List<ListItemsBean> getListItems() {
        return listItems;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setGlobalInfo(GlobalInfo globalInfo) {
        this.globalInfo = globalInfo;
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
