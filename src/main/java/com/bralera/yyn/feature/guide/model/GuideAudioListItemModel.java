/*
 * Holds one row of a guide audio list as an int type tag plus separate slots for a filter, a city
 * list entry, a scenic topic and a POI topic, each filled through its own setter. Nothing here
 * ties the type to the filled slot, so callers must keep them matched. @Keep stops code shrinking
 * from removing or renaming the class and its members.
 */
package com.bralera.yyn.feature.guide.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.model.GuideCityListResponse;
import com.bralera.yyn.network.model.GuideTopicResponse;

@Keep
public class GuideAudioListItemModel {
   /**
    * Row type values run from 100 to 103. A new model's type stays 0, which matches none of them,
    * until setType is called.
    */
   public static int TYPE_AUDIO_LIST_CONTENT = 103;
   public static int TYPE_AUDIO_LIST_FILTER = 102;
   public static int TYPE_AUDIO_LIST_STAR = 101;
   public static int TYPE_AUDIO_LIST_SUBJECT = 100;
   private FilterBean filterModel;
   /**
    * Starts true for every new instance, and only setNeedBind changes it.
    */
   private boolean isNeedBind = true;
   private GuideCityListResponse.DataBean.ListBean listModel;
   private GuideTopicResponse.DataBean.ScenicTopicBean starModel;
   private GuideTopicResponse.DataBean.PoiTopicBean topicModel;
   private int type;

   public FilterBean getFilterModel() {
      return this.filterModel;
   }

   public GuideCityListResponse.DataBean.ListBean getListModel() {
      return this.listModel;
   }

   public GuideTopicResponse.DataBean.ScenicTopicBean getStarModel() {
      return this.starModel;
   }

   public GuideTopicResponse.DataBean.PoiTopicBean getTopicModel() {
      return this.topicModel;
   }

   public int getType() {
      return this.type;
   }

   public boolean isNeedBind() {
      return this.isNeedBind;
   }

   public void setFilterModel(FilterBean filterModel) {
      this.filterModel = filterModel;
   }

   public void setListModel(GuideCityListResponse.DataBean.ListBean listModel) {
      this.listModel = listModel;
   }

   public void setNeedBind(boolean isNeedBind) {
      this.isNeedBind = isNeedBind;
   }

   public void setStarModel(GuideTopicResponse.DataBean.ScenicTopicBean starModel) {
      this.starModel = starModel;
   }

   public void setTopicModel(GuideTopicResponse.DataBean.PoiTopicBean topicModel) {
      this.topicModel = topicModel;
   }

   public void setType(int type) {
      this.type = type;
   }

   /**
    * Filter row payload with a city name and a distance-sort flag, which start as null and false.
    */
   public static class FilterBean {
      private String cityName;
      private boolean isDistanceSort;

      public FilterBean() {
      }

      /**
       * Never returns null, because an unset or null name comes back as an empty string.
       */
      public String getCityName() {
         String cityName = this.cityName;
         if (cityName == null) {
            cityName = "";
         }

         return cityName;
      }

      public boolean isDistanceSort() {
         return this.isDistanceSort;
      }

      public void setCityName(String cityName) {
         this.cityName = cityName;
      }

      public void setDistanceSort(boolean isDistanceSort) {
         this.isDistanceSort = isDistanceSort;
      }
   }
}
