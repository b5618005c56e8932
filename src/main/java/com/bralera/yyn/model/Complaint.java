package com.bralera.yyn.model;

/**
 * A row of the voice complaint chat. type tells the row kind: 0 is the user's recording (icon and
 * duration), 1 a plain tip, 2 a question with modify/confirm buttons, 3 a phone check and 4 the
 * login prompt. A recording keeps its local file, its uploaded url, the recognised text and its
 * start and end times in milliseconds; getDuration gives whole seconds between them.
 */
public class Complaint {

    private int type;

    private String text;

    /** Whether the row's buttons still react; cleared once the user has answered. */
    private boolean isEnable = true;

    private String filepath;

    private String url;

    private String iconUrl;

    private long startTime;

    private long endTime;

    /** Set when the recording could not be turned into text. */
    private boolean translateFail;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean getTranslateFail() {
        return translateFail;
    }

    public void setTranslateFail(boolean translateFail) {
        this.translateFail = translateFail;
    }

    /**
     * Seconds from start to end, rounded up; 0 while the recording has not ended.
     */
    public int getDuration() {
        if (endTime <= startTime) {
            return 0;
        }
        return (int) Math.ceil((endTime - startTime) / 1000.0);
    }
}
