/*
 * Holds one department's rating and comment for a return, all as strings read through getters.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

/**
 * A department's rating of a return ("1", "3" or "5") and comment.
 */
@Keep
public class ReturnCommentDepartData {
    private String orgId;
    private String orgName;
    /**
     * Grade is a string, so compare it with equals against "5" rather than as a number.
     */
    private String grade;
    private String comment;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getGrade() {
        return grade;
    }

    public String getComment() {
        return comment;
    }
}
