/*
 * Declares the Retrofit service for live streams, scenic live pages, daily video feeds and live
 * comments. Retrofit builds the implementation from these annotations, and each method only
 * returns an unsent Call that the caller runs with execute or enqueue. Every method sends the same
 * static Domain-Name header with the value mp-gw. GET methods put their arguments in the URL
 * query, while FormUrlEncoded POST methods send them as form fields in the body; in both cases
 * Retrofit skips arguments passed as null. The only shared state is the static Companion instance,
 * and no call depends on another having run first.
 */
package com.bralera.yyn.network;

import com.bralera.yyn.model.HomeHotSearchResp;
import com.bralera.yyn.network.model.ArticleList;
import com.bralera.yyn.network.model.CommentDetailInfo;
import com.bralera.yyn.network.model.CommentGoodInfo;
import com.bralera.yyn.network.model.CommentInfo;
import com.bralera.yyn.network.model.CommentListInfo;
import com.bralera.yyn.network.model.DailyYunnanList;
import com.bralera.yyn.network.model.LiveAddRankResponse;
import com.bralera.yyn.network.model.LiveImageList;
import com.bralera.yyn.network.model.LiveOneSentenceResponse;
import com.bralera.yyn.network.model.LivePraiseInfo;
import com.bralera.yyn.network.model.LiveRemindStatus;
import com.bralera.yyn.network.model.LiveScenicResponse;
import com.bralera.yyn.network.model.LiveUserRankResponse;
import com.bralera.yyn.network.model.LiveVideoListResponse;
import com.bralera.yyn.network.model.LiveVoteRankResponse;
import com.bralera.yyn.network.model.MyMemoryResp;
import com.bralera.yyn.network.model.RecommendLiveList;
import com.bralera.yyn.network.model.ScenicLiveDetailResponse;
import com.bralera.yyn.network.model.ScenicLivePageResp;
import com.bralera.yyn.network.model.ScenicLiveResp;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.network.model.VideoStatus;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveApi {
    /**
     * As an interface field this is implicitly static and final; its initializer runs when the JVM
     * initializes the interface, and that in turn runs initialize.
     */
    public static final boolean initialized = initialize();

    // Touches the companion so it is loaded together with the interface.
    static boolean initialize() {
        // Reading INSTANCE is the step that counts: it triggers class initialization of Companion,
        // which constructs the instance.
        Companion companion = Companion.INSTANCE;
        return true;
    }

    public static final class Companion {
        /**
         * Created once during Companion's class initialization; the private constructor prevents
         * any other instance from this code.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    /**
     * Both context and size are declared as String, so the caller formats size itself, unlike the
     * Integer size taken by the POST list calls below.
     */
    @GET("fwpt_live/video/api/swipe-page")
    @Headers({"Domain-Name: mp-gw"})
    Call<DailyYunnanList> getSwipeVideoList(@Query("context") String context, @Query("size") String size);

    /**
     * All three values go as form fields; a null ref is dropped from the body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/api/live/like")
    Call<LivePraiseInfo> likeLive(@Field("id") String id, @Field("type") String type, @Field("ref") String ref);

    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/live/comment/comment")
    Call<CommentInfo> postComment(@Field("live_id") String liveId, @Field("coral_id") String coralId, @Field("content") String content, @Field("comment_type") String commentType);

    /**
     * A POST with no parameters and no FormUrlEncoded annotation, so the request carries no form
     * fields.
     */
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/live/live/inspire")
    Call<LiveOneSentenceResponse> getLiveOneSentence();

    @GET("sceniclive/live/scenic_live")
    @Headers({"Domain-Name: mp-gw"})
    Call<ScenicLiveResp> getScenicLive(@Query("city_id") String cityId);

    /**
     * The last value is sent alongside coral_id as is; getCommentDetail uses the same pair plus
     * comment_id to fetch replies to one comment.
     */
    @GET("app/live/comment/comment_list")
    @Headers({"Domain-Name: mp-gw"})
    Call<CommentListInfo> requestLiveCommentList(@Query("coral_id") String coralId, @Query("last") String last);

    @GET("sceniclive/live/hot_list")
    @Headers({"Domain-Name: mp-gw"})
    Call<LiveVoteRankResponse> getAllLiveRank();

    @GET("app/live/search/blank")
    @Headers({"Domain-Name: mp-gw"})
    Call<HomeHotSearchResp> videoBlankSearch();

    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/live/comment/up")
    Call<CommentGoodInfo> postCommentGood(@Field("coral_id") String coralId, @Field("comment_id") String commentId);

    /**
     * Each of the five filters is optional in practice, because a null argument removes that field
     * from the body instead of sending it blank.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("sceniclive/live/scenic_page")
    Call<ScenicLivePageResp> getScenicLiveByPage(@Field("theme_ids") String themeIds, @Field("city_id") String cityId, @Field("star") String star, @Field("cate_ids") String cateIds, @Field("context") String context);

    /**
     * type is an Integer that Retrofit converts with toString, so 3 is sent as the field value
     * "3".
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/live/comment/report")
    Call<NetResponse> reportComment(@Field("coral_id") String coralId, @Field("type") Integer type, @Field("desc") String desc, @Field("comment_id") String commentId);

    /**
     * The seven fields are sent in the order declared here; size is converted to text the same way
     * as the report type.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/api/live/slow_live_list")
    Call<ArticleList> requestSlowLiveList(@Field("category") String category, @Field("city_id") String cityId, @Field("poi_city_id") String poiCityId, @Field("scenic_id") String scenicId, @Field("scenic_star") String scenicStar, @Field("context") String context, @Field("size") Integer size);

    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/api/live/add_live_ranking")
    Call<LiveAddRankResponse> addLiveRank(@Field("live_id") String liveId);

    @GET("app/api/live/live_video_list")
    @Headers({"Domain-Name: mp-gw"})
    Call<LiveVideoListResponse> getLiveVideoList(@Query("date") String date, @Query("context") String context);

    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/api/live/activity_live_list")
    Call<LiveScenicResponse> requestActivityLiveList(@Field("context") String context, @Field("size") Integer size, @Field("tag_id") String tagId);

    /**
     * show_fields is passed through unchanged, so which fields come back depends only on the
     * string the caller builds.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/api/live/get_live_detail_by_id")
    Call<VideoStatus> getLiveDetailById(@Field("id") String id, @Field("type") String type, @Field("show_fields") String showFields);

    /**
     * Replies and deletions both identify a comment by the coral_id and comment_id pair; a reply
     * adds the content field.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/live/comment/reply")
    Call<CommentInfo> replyComment(@Field("coral_id") String coralId, @Field("content") String content, @Field("comment_id") String commentId);

    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/live/comment/delete")
    Call<NetResponse> deleteComment(@Field("coral_id") String coralId, @Field("comment_id") String commentId);

    @GET("app/live/comment/reply_list")
    @Headers({"Domain-Name: mp-gw"})
    Call<CommentDetailInfo> getCommentDetail(@Query("coral_id") String coralId, @Query("comment_id") String commentId, @Query("last") String last);

    /**
     * Four query values, any of which is omitted when null; this endpoint returns the same
     * DailyYunnanList type as getSwipeVideoList.
     */
    @GET("app/page/home/every_day_yn")
    @Headers({"Domain-Name: mp-gw"})
    Call<DailyYunnanList> getDailyYunnanList(@Query("id") String id, @Query("context") String context, @Query("tab_id") String tabId, @Query("branch") String branch);

    @GET("sceniclive/live/detail")
    @Headers({"Domain-Name: mp-gw"})
    Call<ScenicLiveDetailResponse> getScenicLiveDetail(@Query("live_id") String liveId);

    @GET("app/api/live/get_live_ranking")
    @Headers({"Domain-Name: mp-gw"})
    Call<LiveVoteRankResponse> getLiveRank(@Query("live_id") String liveId);

    @GET("app/api/live/live_image_list")
    @Headers({"Domain-Name: mp-gw"})
    Call<LiveImageList> getLiveImageList(@Query("id") String id, @Query("context") String context);

    @GET("app/api/live/remind")
    @Headers({"Domain-Name: mp-gw"})
    Call<LiveRemindStatus> getLiveRemindStatus(@Query("id") String id);

    /**
     * The scenicIds key is camel case, unlike the snake case keys elsewhere, and is sent exactly
     * as written.
     */
    @GET("sceniclive/live/h5_memory")
    @Headers({"Domain-Name: mp-gw"})
    Call<MyMemoryResp> getMyMemory(@Query("username") String username, @Query("travel_time") String travelTime, @Query("scenicIds") String scenicIds);

    /**
     * Mixes two placements: id, type, scenic_id and shut_timestamp travel in the form body, while
     * city_id is appended to the URL query.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/api/live/get_live_list")
    Call<VideoDetail> getLiveList(@Field("id") String id, @Field("type") String type, @Field("scenic_id") String scenicId, @Field("shut_timestamp") String shutTimestamp, @Query("city_id") String cityId);

    /**
     * Posts to the same path as getLiveList but sends only three form fields and no city_id query.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/api/live/get_live_list")
    Call<VideoDetail> getLiveListByScenic(@Field("id") String id, @Field("type") String type, @Field("scenic_id") String scenicId);

    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("app/api/live/get_user_live_ranking")
    Call<LiveUserRankResponse> getUserRank(@Field("live_id") String liveId);

    @GET("sceniclive/live/start")
    @Headers({"Domain-Name: mp-gw"})
    Call<RecommendLiveList> getRecommendLiveList();

    /**
     * The response type is a nested class of RecommendLiveList, so it is parsed separately from
     * getRecommendLiveList.
     */
    @GET("fwpt_live/video/api/replay-page")
    @Headers({"Domain-Name: mp-gw"})
    Call<RecommendLiveList.LiveReplayListResponse> getLiveReplayList(@Query("context") String context, @Query("size") String size);

    /**
     * The booking is made through a GET, so live_id and type appear in the URL rather than in a
     * body.
     */
    @GET("sceniclive/live/booking")
    @Headers({"Domain-Name: mp-gw"})
    Call<NetResponse> bookScenicLive(@Query("live_id") String liveId, @Query("type") String type);

    /**
     * Unlike likeLive, this sends no ref field and targets the sceniclive path.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("sceniclive/live/like")
    Call<NetResponse> likeScenicLive(@Field("id") String id, @Field("type") String type);
}
