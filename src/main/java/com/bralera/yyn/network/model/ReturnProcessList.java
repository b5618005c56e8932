package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A step of a return's progress, with its buttons.
 */
@Keep
public class ReturnProcessList {
    private String type_text;
    private Action action;

    public String getType_text() {
        return type_text;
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
