package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A step of a return's progress, with its buttons.
 */
@Keep
public class ReturnProcessList {
    private String type_text;
    /** 1 when this step is the one now pending. */
    private int status;
    private Action action;
    /** The row's place in the schedule timeline: 1 normal, 2 first, 3 last (set by the list, not sent). */
    private int showType;

    public String getType_text() {
        return type_text;
    }

    public int getStatus() {
        return status;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public Action getAction() {
        return action;
    }

    public static class Action {
        private String text;
        private List<Info> info;

        public String getText() {
            return text;
        }

        public List<Info> getInfo() {
            return info;
        }
    }

    public static class Info {
        private String type;
        private String btn;
        private String btn_type;
        private String url;

        public String getType() {
            return type;
        }

        public String getBtn() {
            return btn;
        }

        public String getBtn_type() {
            return btn_type;
        }

        public String getUrl() {
            return url;
        }
    }
}
