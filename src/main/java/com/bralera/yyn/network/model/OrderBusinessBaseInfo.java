/*
 * Package-private base that holds the departure and arrival date, time and weekday plus nums. The
 * flight, hotel, free, line and charter order types in this package extend it. Every getter passes
 * its field through FormatUtils.nullToEmpty, and each setter stores the value unchanged.
 * Subclasses add their own fields and inherit these accessors, so shared timing lives only here.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

@Keep
class OrderBusinessBaseInfo {

    // 出发日期
    private String dept_date;
    // 出发具体时间
    private String dept_time;
    // 出发日期中文
    private String dept_weekday;
    // 达到日期
    private String arrv_date;
    // 到达时间
    private String arrv_time;
    // 到达日期中文
    private String arrv_weekday;

    /**
     * Kept as text like the other fields; any numeric use needs parsing by the caller.
     */
    private String nums;

    public String getArrv_date() {
        return FormatUtils.nullToEmpty(arrv_date);
    }

    public String getArrv_time() {
        return FormatUtils.nullToEmpty(arrv_time);
    }

    public String getArrv_weekday() {
        return FormatUtils.nullToEmpty(arrv_weekday);
    }

    public String getDept_date() {
        return FormatUtils.nullToEmpty(dept_date);
    }

    public String getDept_time() {
        return FormatUtils.nullToEmpty(dept_time);
    }

    public String getDept_weekday() {
        return FormatUtils.nullToEmpty(dept_weekday);
    }

    public String getNums() {
        return FormatUtils.nullToEmpty(nums);
    }

    public void setArrv_date(String arrv_date) {
        this.arrv_date = arrv_date;
    }

    public void setArrv_time(String arrv_time) {
        this.arrv_time = arrv_time;
    }

    public void setArrv_weekday(String arrv_weekday) {
        this.arrv_weekday = arrv_weekday;
    }

    public void setDept_date(String dept_date) {
        this.dept_date = dept_date;
    }

    public void setDept_time(String dept_time) {
        this.dept_time = dept_time;
    }

    public void setDept_weekday(String dept_weekday) {
        this.dept_weekday = dept_weekday;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
