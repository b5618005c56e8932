/*
 * Holds a voice payload, a questions payload and an int type that callers compare with the three
 * constants. Nothing here ties the type to which payload is set, so both may be present or both
 * null; the getters return whatever was stored.
 */
package com.bralera.yyn.model;

public class ComplaintAudioEntity {

    public static final int COMPLAINT_VOICE_TYPE = 0;

    public static final int COMPLAINT_QUESTIONS_TYPE = 1;

    public static final int COMPLAINT_VOICE_TYPE_SUB_LOCATION = 2;

    private ComplaintAudioVoiceEntity complaintAudioVoiceEntity;

    private ComplaintAudioQuestionsEntity complaintAudioQuestionsEntity;

    /**
     * An unset type is 0, which equals COMPLAINT_VOICE_TYPE.
     */
    private int type;

    public ComplaintAudioVoiceEntity getComplaintAudioVoiceEntity() {
        return complaintAudioVoiceEntity;
    }

    public ComplaintAudioQuestionsEntity getComplaintAudioQuestionsEntity() {
        return complaintAudioQuestionsEntity;
    }

    public void setComplaintAudioVoiceEntity(ComplaintAudioVoiceEntity complaintAudioVoiceEntity) {
        this.complaintAudioVoiceEntity = complaintAudioVoiceEntity;
    }

    public void setComplaintAudioQuestionsEntity(ComplaintAudioQuestionsEntity complaintAudioQuestionsEntity) {
        this.complaintAudioQuestionsEntity = complaintAudioQuestionsEntity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
