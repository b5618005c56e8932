/*
 * Declares the guide and map HTTP endpoints as a Retrofit service interface: callers get a Call
 * from a Retrofit-built implementation, then execute or enqueue it to fetch a typed response.
 * Every endpoint sends the same Domain-Name header value, and paths fall into a
 * map-guide/api/app/v1 family and an app/guide/api family. Most lookups take either a city centre
 * with a city id or a scenic id with four corner coordinates. A static field forces the nested
 * Companion class to initialize whenever the interface itself is initialized.
 */
package com.bralera.yyn.network;

import com.bralera.yyn.feature.guide.model.GuideCastDetailResponse;
import com.bralera.yyn.feature.guide.model.GuideSearchResponse;
import com.bralera.yyn.feature.guide.model.MapGuideResp;
import com.bralera.yyn.feature.guide.model.ScenicTabNetresponse;
import com.bralera.yyn.network.model.GuideCityListResponse;
import com.bralera.yyn.network.model.GuidePlayListResponse;
import com.bralera.yyn.network.model.GuideTopicResponse;
import com.bralera.yyn.network.model.MapCityAirportResp;
import com.bralera.yyn.network.model.MapCityFoodResp;
import com.bralera.yyn.network.model.MapCityHospitalResp;
import com.bralera.yyn.network.model.MapCityHotelResp;
import com.bralera.yyn.network.model.MapCityMuseumResp;
import com.bralera.yyn.network.model.MapCityParkResp;
import com.bralera.yyn.network.model.MapCityScenicResp;
import com.bralera.yyn.network.model.MapCityWCResp;
import com.bralera.yyn.network.model.MapRoute;
import com.bralera.yyn.network.model.NearbyScenicList;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves each one under the base URL's path rather than
 * replacing it.
 */
public abstract interface ApiGuide
{
  // Loads the companion together with the interface.
  boolean companionLoaded = loadCompanion();

  /**
   * Reading Companion.INSTANCE makes the JVM initialize Companion, which builds its single
   * instance; the returned true only gives the interface field initializer a value to store.
   */
  static boolean loadCompanion()
  {
    Companion companion = Companion.INSTANCE;
    return true;
  }

  /**
   * New endpoints should carry the same Domain-Name header as the others here, since every method
   * in this interface sends it.
   */
  @GET("map-guide/api/app/v1/guide/column/list")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<GuideTopicResponse> guideTopicList();
  
  /**
   * The coordinates are primitive doubles, so Retrofit always sends all four, and 0.0 goes out as
   * a literal value rather than being dropped; type is left out of the query when null.
   */
  @GET("app/guide/api/navi")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapRoute> getMapRoute(@Query("from_lat") double fromLat, @Query("from_lng") double fromLng, @Query("to_lat") double toLat, @Query("to_lng") double toLng, @Query("type") String type);
  
  /**
   * The boxed Double and String parameters let a caller pass null, and Retrofit then leaves that
   * query parameter off; for example, a null cityId with two coordinates sends only c_lat and
   * c_lng.
   */
  @GET("app/guide/api/city_museum")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapCityMuseumResp> mapCityMuseum(@Query("c_lat") Double cLat, @Query("c_lng") Double cLng, @Query("city_id") String cityId);
  
  @GET("map-guide/api/app/v1/guide/search_scenic")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<GuideSearchResponse> guideListSearchV4(@Query("keyword") String keyword);
  
  /**
   * The ul_lat, ul_lng, lr_lat and lr_lng values are each nullable, so a request may carry only
   * scenic_id when no coordinates are known.
   */
  @GET("app/guide/api/scenic_clinic")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicClinic(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng);
  
  /**
   * FormUrlEncoded is what lets the Field parameters be sent as a form body; the String result
   * needs a converter registered on the Retrofit instance that can produce a raw String.
   */
  @FormUrlEncoded
  @POST("map-guide/api/app/v1/count")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<String> guideCoutStatistic(@Field("scenic_id") String scenicId, @Field("poi_id") String poiId);
  
  /**
   * Unlike the app/guide/api scenic endpoints, this one also takes poi_id and special_name, and
   * any of its seven values may be null and thus omitted.
   */
  @GET("map-guide/api/app/v1/guide/scenic_poi/list")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicListNew(@Query("scenic_id") String scenicId, @Query("poi_id") String poiId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng, @Query("special_name") String specialName);
  
  /**
   * sortType is a primitive int, so sort_type is always present, with 0 sent when the caller has
   * no preference; the three String parameters are dropped when null.
   */
  @GET("map-guide/api/app/v1/guide/scenic_poi/play/list")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<GuidePlayListResponse> guidePlayList(@Query("topic_id") String topicId, @Query("scenic_id") String scenicId, @Query("special_name") String specialName, @Query("sort_type") int sortType);
  
  /**
   * The boolean is always sent as the text true or false.
   */
  @GET("map-guide/api/app/v1/guide/city_scenic/list")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<GuideCityListResponse> guideCityList(@Query("city_id") String cityId, @Query("is_distance_sort") boolean isDistanceSort);
  
  @GET("app/guide/api/city_airport")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapCityAirportResp> mapCityAirport(@Query("c_lat") Double cLat, @Query("c_lng") Double cLng, @Query("city_id") String cityId);
  
  /**
   * The Java parameter is named scenicId, but the query key actually sent is id.
   */
  @GET("map-guide/api/app/v1/guide/scenic_topic")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<GuideCastDetailResponse> getGuideCastDetail(@Query("id") String scenicId);
  
  @GET("app/guide/api/scenic_service")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicService(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng);
  
  /**
   * Only scenic_id and special_name are sent, with no coordinate bounds, unlike the other
   * MapGuideResp endpoints that take four corner values.
   */
  @GET("map-guide/api/app/v1/guide/scenic_route/list")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicLine(@Query("scenic_id") String scenicId, @Query("special_name") String specialName);
  
  @GET("app/guide/api/city_parking")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapCityParkResp> mapCityPark(@Query("c_lat") Double cLat, @Query("c_lng") Double cLng, @Query("city_id") String cityId);
  
  @GET("app/guide/api/scenic_punch_point")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicPunchList(@Query("scenic_id") String scenicId);
  
  @GET("app/guide/api/scenic_shop")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicMall(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng);
  
  /**
   * The query key is literally context; a null value for it or scenic_id leaves that key out of
   * the URL.
   */
  @GET("app/guide/api/scenic_nearby")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<NearbyScenicList> getNearbyScenicList(@Query("context") String context, @Query("scenic_id") String scenicId);
  
  /**
   * This response is read into MapCityHospitalResp, the same type mapCityHospital uses, so the
   * city_police JSON must fit that model.
   */
  @GET("app/guide/api/city_police")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapCityHospitalResp> mapCityPolice(@Query("c_lat") Double cLat, @Query("c_lng") Double cLng, @Query("city_id") String cityId);
  
  @GET("app/guide/api/scenic_tab")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<ScenicTabNetresponse> mapScenicTab(@Query("scenic_id") String scenicId);
  
  @GET("app/guide/api/scenic_camera")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicCamera(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng);
  
  @GET("app/guide/api/city_scenic")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapCityScenicResp> mapCityScenic(@Query("c_lat") Double cLat, @Query("c_lng") Double cLng, @Query("city_id") String cityId);
  
  @GET("app/guide/api/scenic_ticket")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicTicket(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng);
  
  @GET("app/guide/api/city_hospital")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapCityHospitalResp> mapCityHospital(@Query("c_lat") Double cLat, @Query("c_lng") Double cLng, @Query("city_id") String cityId);
  
  @GET("app/guide/api/scenic_wc")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicWc(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng);
  
  @GET("app/guide/api/city_hotel")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapCityHotelResp> mapCityHotel(@Query("c_lat") Double cLat, @Query("c_lng") Double cLng, @Query("city_id") String cityId);
  
  @GET("app/guide/api/scenic_parking")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicPark(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng);
  
  /**
   * This response is read into MapCityMuseumResp, the type mapCityMuseum also uses, so the
   * city_refuge JSON must fit that model.
   */
  @GET("app/guide/api/city_refuge")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapCityMuseumResp> mapCityRefuge(@Query("c_lat") Double cLat, @Query("c_lng") Double cLng, @Query("city_id") String cityId);
  
  @GET("app/guide/api/scenic_bus")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicBus(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng);
  
  @GET("app/guide/api/city_food")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapCityFoodResp> mapCityFood(@Query("c_lat") Double cLat, @Query("c_lng") Double cLng, @Query("city_id") String cityId);
  
  @GET("app/guide/api/scenic_entertain")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicEntertain(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng);
  
  @GET("app/guide/api/city_wc")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapCityWCResp> mapCityWC(@Query("c_lat") Double cLat, @Query("c_lng") Double cLng, @Query("city_id") String cityId);
  
  @GET("app/guide/api/scenic_door")
  @Headers("Domain-Name: mp-gw")
  public abstract Call<MapGuideResp> mapScenicEntrance(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ulLat, @Query("ul_lng") Double ulLng, @Query("lr_lat") Double lrLat, @Query("lr_lng") Double lrLng);

  /**
   * Holds a single instance created during class initialization; the private constructor keeps
   * other code from making more.
   */
  final class Companion
  {
    static final Companion INSTANCE = new Companion();

    private Companion() {}
  }
}
