/*
 * Holds one step of a complaint's processing time line as read-only data: two time strings, the
 * step's text, and a list of Action rows, each naming an agency with a status, its text and a
 * grade. There are no setters, so an instance stays as it was filled.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A step of a complaint's time line, with what each department did.
 */
@Keep
public class ComplaintProcessTimeLineItem {
    private String ctime;
    private String do_time;
    private String procedure_text;
    private List<Action> procedure_action;

    public String getCtime() {
        return ctime;
    }

    public String getDo_time() {
        return do_time;
    }

    public String getProcedure_text() {
        return procedure_text;
    }

    public List<Action> getProcedure_action() {
        return procedure_action;
    }

    public static class Action {
        private String agency;
        private String status;
        private String status_text;
        /**
         * grade is a primitive int, so a row that never gets a grade holds 0.
         */
        private int grade;

        public String getAgency() {
            return agency;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public int getGrade() {
            return grade;
        }
    }
}
