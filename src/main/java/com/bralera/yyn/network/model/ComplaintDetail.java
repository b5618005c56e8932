/*
 * Models the detail response for one complaint. DataBean holds its text fields, the complainant,
 * images, progress schedule, action buttons and department records. ButtonBean, DepartmentBean,
 * AppealListBean and Complainant are nested in the outer class, not in DataBean. getData and most
 * DataBean getters lazily create and store empty objects or lists, so display code can chain calls
 * such as getData().getComplainant().getName() without null checks. getAppeal_list and
 * getDepartment_list are exceptions and can return null. All six types carry Keep, so shrinking
 * leaves their fields in place for Gson's reflection-based parsing.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ComplaintDetail extends NetResponse {

    private DataBean data;

    /**
     * If data is null, a new empty DataBean is stored and returned, so repeated calls yield the
     * same instance and any changes made to it persist.
     */
    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Strings here go through FormatUtils.nullToEmpty and most lists are created on demand. status
     * and is_vtphone are ints, so an absent value reads as 0.
     */
    public @Keep static class DataBean {
        private AppealListBean appeal_list;
        private List<ButtonBean> buttons;
        private String claim;
        private Complainant complainant;
        private String ctime;
        private List<DepartmentBean> department_list;
        /**
         * SerializedName binds the JSON key images_add to this field and images_annex to the next
         * one. Renaming these Java fields keeps parsing intact, while changing the annotation
         * values breaks it.
         */
        @SerializedName("images_add") private List<String> images;
        @SerializedName("images_annex") private List<String> imagesAnnexs;
        /**
         * Kept as the raw int; isVtPhone turns it into a boolean.
         */
        private int is_vtphone;
        private List<String> name;
        private String place;
        private String reason;
        private List<ComplaintSchedule> schedule;
        private int status;
        private String type;

        /**
         * Returns the field unchanged, so it is null when appeal_list was absent; no empty
         * AppealListBean is ever created.
         */
        public AppealListBean getAppeal_list() {
            return appeal_list;
        }

        /**
         * The buttons list is created and stored on first access when null, so a response without
         * buttons yields an empty list to loop over.
         */
        public List<ButtonBean> getButtons() {
            if (buttons == null) {
                buttons = new ArrayList<>();
            }
            return buttons;
        }

        public String getClaim() {
            return FormatUtils.nullToEmpty(claim);
        }

        /**
         * Creates an empty Complainant on demand, and its getters also go through
         * FormatUtils.nullToEmpty. That lets getComplainant().getPhone() be called on a response
         * that has no complainant data.
         */
        public Complainant getComplainant() {
            if (complainant == null) {
                complainant = new Complainant();
            }

            return complainant;
        }

        public String getCtime() {
            return FormatUtils.nullToEmpty(ctime);
        }

        /**
         * No lazy creation here, unlike the other list getters in this class, so callers must
         * check for null.
         */
        public List<DepartmentBean> getDepartment_list() {
            return department_list;
        }

        /**
         * Backed by the images_add key. Like getImagesAnnexs for images_annex, it stores an empty
         * list when the field is null.
         */
        public List<String> getImages() {
            if (images == null) {
                images = new ArrayList<>();
            }
            return images;
        }

        public List<String> getImagesAnnexs() {
            if (imagesAnnexs == null) {
                imagesAnnexs = new ArrayList<>();
            }
            return imagesAnnexs;
        }

        public int getIs_vtphone() {
            return is_vtphone;
        }

        public List<String> getName() {
            if (name == null) {
                name = new ArrayList<>();
            }
            return name;
        }

        public String getPlace() {
            return FormatUtils.nullToEmpty(place);
        }

        public String getReason() {
            return FormatUtils.nullToEmpty(reason);
        }

        /**
         * The schedule is created empty on demand, so a complaint without progress entries returns
         * a list of size 0.
         */
        public List<ComplaintSchedule> getSchedule() {
            if (schedule == null) {
                schedule = new ArrayList<>();
            }

            return schedule;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return FormatUtils.nullToEmpty(type);
        }

        /**
         * True only for the exact value 1; 0, 2 and -1 all give false.
         */
        public boolean isVtPhone() {
            return is_vtphone == 1;
        }

        public void setAppeal_list(AppealListBean appeal_list) {
            this.appeal_list = appeal_list;
        }

        public void setButtons(List<ButtonBean> buttons) {
            this.buttons = buttons;
        }

        public void setClaim(String claim) {
            this.claim = claim;
        }

        public void setComplainant(Complainant complainant) {
            this.complainant = complainant;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setDepartment_list(List<DepartmentBean> department_list) {
            this.department_list = department_list;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setImagesAnnexs(List<String> imagesAnnexs) {
            this.imagesAnnexs = imagesAnnexs;
        }

        public void setIs_vtphone(int is_vtphone) {
            this.is_vtphone = is_vtphone;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSchedule(List<ComplaintSchedule> schedule) {
            this.schedule = schedule;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A button's name and title; both getters go through FormatUtils.nullToEmpty.
     */
    @Keep public static class ButtonBean {
        private String name;
        private String title;

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getTitle() {
            return FormatUtils.nullToEmpty(title);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Here ctime and mtime are ints, whereas DataBean.ctime is a String, so the two timestamp
     * forms need conversion before they can be compared. Every getter returns its field as is, so
     * the String and List getters may return null.
     */
    @Keep public static class DepartmentBean {
        private List<String> agency;
        private int batch;
        private int ctime;
        private int deal_type;
        private int hidden;
        private String id;
        private int mtime;
        private String order_id;
        private String org_id;
        private String org_name;
        private int org_type;
        private String procedure;
        private String result;
        private String seq;
        private int status;
        private String status_text;
        private String sub_order_id;
        private String workno;

        public List<String> getAgency() {
            return agency;
        }

        public int getBatch() {
            return batch;
        }

        public int getCtime() {
            return ctime;
        }

        public int getDeal_type() {
            return deal_type;
        }

        public int getHidden() {
            return hidden;
        }

        public String getId() {
            return id;
        }

        public int getMtime() {
            return mtime;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public int getOrg_type() {
            return org_type;
        }

        public String getProcedure() {
            return procedure;
        }

        public String getResult() {
            return result;
        }

        public String getSeq() {
            return seq;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getSub_order_id() {
            return sub_order_id;
        }

        public String getWorkno() {
            return workno;
        }

        public void setAgency(List<String> agency) {
            this.agency = agency;
        }

        public void setBatch(int batch) {
            this.batch = batch;
        }

        public void setCtime(int ctime) {
            this.ctime = ctime;
        }

        public void setDeal_type(int deal_type) {
            this.deal_type = deal_type;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMtime(int mtime) {
            this.mtime = mtime;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public void setOrg_type(int org_type) {
            this.org_type = org_type;
        }

        public void setProcedure(String procedure) {
            this.procedure = procedure;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public void setSub_order_id(String sub_order_id) {
            this.sub_order_id = sub_order_id;
        }

        public void setWorkno(String workno) {
            this.workno = workno;
        }
    }

    /**
     * Pairs an appeal text with its own list of DepartmentBean, kept apart from
     * DataBean.department_list. Both getters return the raw fields and can be null.
     */
    @Keep public static class AppealListBean {
        private String appeal;
        private List<DepartmentBean> department;

        public String getAppeal() {
            return appeal;
        }

        public List<DepartmentBean> getDepartment() {
            return department;
        }

        public void setAppeal(String appeal) {
            this.appeal = appeal;
        }

        public void setDepartment(List<DepartmentBean> department) {
            this.department = department;
        }
    }

    /**
     * The complainant's id card, name and phone. Each getter goes through FormatUtils.nullToEmpty,
     * and DataBean.getComplainant creates an empty instance when none was set.
     */
    @Keep public static class Complainant {
        private String idcard;
        private String name;
        private String phone;

        public String getIdcard() {
            return FormatUtils.nullToEmpty(idcard);
        }

        public String getName() {
            return FormatUtils.nullToEmpty(name);
        }

        public String getPhone() {
            return FormatUtils.nullToEmpty(phone);
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
