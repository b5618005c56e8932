/*
 * Holds one row of a guide audio screen as an int type tag with slots for an Audio, a play-list
 * data payload and a loading flag. @Keep stops code shrinking from removing the class. Nothing
 * checks the type against which slot is set, so callers must keep them matched.
 */
package com.bralera.yyn.feature.guide.model;

import androidx.annotation.Keep;

import com.bralera.yyn.model.Audio;
import com.bralera.yyn.network.model.GuidePlayListResponse;

@Keep
public class GuideItemModel {
   /**
    * There are eight row type values, from 100 to 107. The type field defaults to 0, outside that
    * range, until setType runs.
    */
   public static int TYPE_AUDIO_ANNOUNCER = 102;
   public static int TYPE_AUDIO_CONTENT_HEADER = 103;
   public static int TYPE_AUDIO_CONTENT_LIST_ITEM = 104;
   public static int TYPE_AUDIO_HEADER = 100;
   public static int TYPE_AUDIO_LOADING = 106;
   public static int TYPE_AUDIO_NO_MORE_DATA = 105;
   public static int TYPE_AUDIO_PLAYER = 101;
   public static int TYPE_AUDIO_SPACE = 107;
   private Audio audioListModel;
   private GuidePlayListResponse.DataBean contentDataModel;
   /**
    * Defaults to true, while loadingModel starts false.
    */
   private boolean isNeedBind = true;
   private boolean loadingModel;
   private int type;

   public Audio getAudioListModel() {
      return this.audioListModel;
   }

   public GuidePlayListResponse.DataBean getContentDataModel() {
      return this.contentDataModel;
   }

   public int getType() {
      return this.type;
   }

   public boolean isLoadingModel() {
      return this.loadingModel;
   }

   public boolean isNeedBind() {
      return this.isNeedBind;
   }

   public void setAudioListModel(Audio audioListModel) {
      this.audioListModel = audioListModel;
   }

   public void setContentDataModel(GuidePlayListResponse.DataBean contentDataModel) {
      this.contentDataModel = contentDataModel;
   }

   public void setLoadingModel(boolean loadingModel) {
      this.loadingModel = loadingModel;
   }

   public void setNeedBind(boolean isNeedBind) {
      this.isNeedBind = isNeedBind;
   }

   public void setType(int type) {
      this.type = type;
   }
}
