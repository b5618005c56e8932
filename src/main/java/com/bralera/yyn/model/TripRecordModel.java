/*
 * Plain data holder for one trip or team record, with no parceling and no behavior beyond
 * accessors. Each String getter passes its field through FormatUtils.nullToEmpty, so every text
 * accessor treats an unset field the same way. The int and long getters return the raw field and
 * report 0 when nothing was set. Setters store values as given, including null, so all null
 * handling lives in the getters.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.utils.FormatUtils;

public class TripRecordModel {

    /**
     * Kept as a String, so callers compare state values as text rather than as numbers.
     */
    private String check_state;
    /**
     * Stored as a long and returned as is. This class does no unit conversion or formatting on it
     * or on the team start and end dates, so display code must do that.
     */
    private long create_time;
    /**
     * The execute_travel_* fields are independent strings, and nothing here keeps them consistent
     * with each other.
     */
    private String execute_travel_address;
    private String execute_travel_id;
    private String execute_travel_level;
    private String execute_travel_licence;
    private String execute_travel_name;
    private String execute_travel_phone;
    private String id;
    private String planner_person;
    private String remark;
    private String route_name;
    /**
     * Held as a String rather than a boolean, so callers must compare its text.
     */
    private String self_driving;
    /**
     * self_team_no and team_no are separate fields, and neither getter falls back to the other.
     */
    private String self_team_no;
    private String special_project;
    /**
     * Stored independently of team_start_date and team_end_date and never derived from them, so
     * the count can disagree with the dates.
     */
    private int team_day_count;
    private long team_end_date;
    /**
     * team_longtraffic and teamout_longtraffic are separate strings that no getter merges.
     */
    private String team_longtraffic;
    private String team_no;
    private long team_start_date;
    private String team_start_place;
    private String team_startcity_name;
    private String team_type;
    private String teamout_longtraffic;

    public String getCheck_state() {
        return FormatUtils.nullToEmpty(check_state);
    }

    /**
     * Returns 0 when the field was never set, and a caller cannot tell that apart from a real
     * zero.
     */
    public long getCreate_time() {
        return create_time;
    }

    public String getExecute_travel_address() {
        return FormatUtils.nullToEmpty(execute_travel_address);
    }

    public String getExecute_travel_id() {
        return FormatUtils.nullToEmpty(execute_travel_id);
    }

    public String getExecute_travel_level() {
        return FormatUtils.nullToEmpty(execute_travel_level);
    }

    public String getExecute_travel_licence() {
        return FormatUtils.nullToEmpty(execute_travel_licence);
    }

    public String getExecute_travel_name() {
        return FormatUtils.nullToEmpty(execute_travel_name);
    }

    public String getExecute_travel_phone() {
        return FormatUtils.nullToEmpty(execute_travel_phone);
    }

    public String getId() {
        return FormatUtils.nullToEmpty(id);
    }

    public String getPlanner_person() {
        return FormatUtils.nullToEmpty(planner_person);
    }

    public String getRemark() {
        return FormatUtils.nullToEmpty(remark);
    }

    public String getRoute_name() {
        return FormatUtils.nullToEmpty(route_name);
    }

    public String getSelf_driving() {
        return FormatUtils.nullToEmpty(self_driving);
    }

    public String getSelf_team_no() {
        return FormatUtils.nullToEmpty(self_team_no);
    }

    public String getSpecial_project() {
        return FormatUtils.nullToEmpty(special_project);
    }

    public int getTeam_day_count() {
        return team_day_count;
    }

    public long getTeam_end_date() {
        return team_end_date;
    }

    public String getTeam_longtraffic() {
        return FormatUtils.nullToEmpty(team_longtraffic);
    }

    public String getTeam_no() {
        return FormatUtils.nullToEmpty(team_no);
    }

    public long getTeam_start_date() {
        return team_start_date;
    }

    public String getTeam_start_place() {
        return FormatUtils.nullToEmpty(team_start_place);
    }

    public String getTeam_startcity_name() {
        return FormatUtils.nullToEmpty(team_startcity_name);
    }

    public String getTeam_type() {
        return FormatUtils.nullToEmpty(team_type);
    }

    public String getTeamout_longtraffic() {
        return FormatUtils.nullToEmpty(teamout_longtraffic);
    }

    /**
     * Setters do no validation or trimming. Null is accepted here and hidden later by the matching
     * getter.
     */
    public void setCheck_state(String check_state) {
        this.check_state = check_state;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setExecute_travel_address(String execute_travel_address) {
        this.execute_travel_address = execute_travel_address;
    }

    public void setExecute_travel_id(String execute_travel_id) {
        this.execute_travel_id = execute_travel_id;
    }

    public void setExecute_travel_level(String execute_travel_level) {
        this.execute_travel_level = execute_travel_level;
    }

    public void setExecute_travel_licence(String execute_travel_licence) {
        this.execute_travel_licence = execute_travel_licence;
    }

    public void setExecute_travel_name(String execute_travel_name) {
        this.execute_travel_name = execute_travel_name;
    }

    public void setExecute_travel_phone(String execute_travel_phone) {
        this.execute_travel_phone = execute_travel_phone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlanner_person(String planner_person) {
        this.planner_person = planner_person;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public void setSelf_driving(String self_driving) {
        this.self_driving = self_driving;
    }

    public void setSelf_team_no(String self_team_no) {
        this.self_team_no = self_team_no;
    }

    public void setSpecial_project(String special_project) {
        this.special_project = special_project;
    }

    public void setTeam_day_count(int team_day_count) {
        this.team_day_count = team_day_count;
    }

    public void setTeam_end_date(long team_end_date) {
        this.team_end_date = team_end_date;
    }

    public void setTeam_longtraffic(String team_longtraffic) {
        this.team_longtraffic = team_longtraffic;
    }

    public void setTeam_no(String team_no) {
        this.team_no = team_no;
    }

    public void setTeam_start_date(long team_start_date) {
        this.team_start_date = team_start_date;
    }

    public void setTeam_start_place(String team_start_place) {
        this.team_start_place = team_start_place;
    }

    public void setTeam_startcity_name(String team_startcity_name) {
        this.team_startcity_name = team_startcity_name;
    }

    public void setTeam_type(String team_type) {
        this.team_type = team_type;
    }

    public void setTeamout_longtraffic(String teamout_longtraffic) {
        this.teamout_longtraffic = teamout_longtraffic;
    }
}
