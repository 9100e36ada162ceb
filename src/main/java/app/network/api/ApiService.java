package app.network.api;

import com.google.gson.JsonObject;
import com.velbezo.bgmusic.response.SoundListResponse;
import com.velbezo.dashboard.analytic.response.DailyAnalyticResponse;
import com.velbezo.dashboard.analytic.response.EpisodeAnalyticResponse;
import com.velbezo.dashboard.analytic.response.GeoAnalyticResponse;
import com.velbezo.dashboard.analytic.response.HourlyAnalyticResponse;
import com.velbezo.dashboard.analytic.response.TotalAnalyticResponse;
import com.velbezo.dashboard.distribute.response.DistributedPlatformListRsesponse;
import com.velbezo.dashboard.response.EpisodeListResponse;
import com.velbezo.dashboard.response.PodcastDetailRsesponse;
import com.velbezo.dashboard.response.PodcastsResponse;
import com.velbezo.episode.model.Episode;
import com.velbezo.episode.response.EpisodeCreateEditRsesponse;
import com.velbezo.episode.response.PublishPlatformListRsesponse;
import com.velbezo.login.model.GGLUser;
import com.velbezo.login.model.User;
import com.velbezo.login.response.EmailSignUpResponse;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.podcast.response.CategoryListResponse;
import com.velbezo.podcast.response.LanguageListResponse;
import com.velbezo.podcast.response.PodcstCreateEditRsesponse;
import com.velbezo.upload.model.UploadRequestData;
import com.velbezo.upload.response.SessionResponse;
import com.velbezo.upload.response.UploadResponse;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's calls, relative to the base URL (".../v5/"). The user is known from the token that
 * AuthTokenInterceptor adds; empty lists and analytics answer 204.
 */
public interface ApiService {

    @POST("users/signup")
    Observable<EmailSignUpResponse> signUp(@Body User user);

    @POST("users/login")
    Observable<EmailSignUpResponse> loginWithEmail(@Body User user);

    @POST("users/google")
    Observable<EmailSignUpResponse> signUpWithGoogle(@Body GGLUser user);

    @POST("users/logout")
    Observable<BaseResponse> logout(@Body User user);

    @GET("podcasts")
    Observable<PodcastsResponse> getPodcasts();

    @GET("podcasts/{podcastId}")
    Observable<PodcastDetailRsesponse> getPodcastDetail(@Path("podcastId") String podcastId);

    @POST("podcasts")
    Observable<PodcstCreateEditRsesponse> createPodcast(@Body Podcast podcast);

    @PUT("podcasts/{podcastId}")
    Observable<PodcstCreateEditRsesponse> updatePodcast(@Path("podcastId") String podcastId, @Body Podcast podcast);

    @GET("categories")
    Observable<CategoryListResponse> getCategories(@Query("page") String page);

    @GET("languages")
    Observable<LanguageListResponse> getLanguages(@Query("page") String page);

    @GET("podcasts/{podcastId}/episodes")
    Observable<EpisodeListResponse> getEpisodes(@Path("podcastId") String podcastId, @Query("page") String page);

    @POST("podcasts/{podcastId}/episodes")
    Observable<EpisodeCreateEditRsesponse> createEpisode(@Path("podcastId") String podcastId, @Body Episode episode);

    @PUT("podcasts/{podcastId}/episodes/{episodeId}")
    Observable<EpisodeCreateEditRsesponse> updateEpisode(@Path("podcastId") String podcastId,
            @Path("episodeId") String episodeId, @Body Episode episode);

    @DELETE("users/{userId}/episodes/{episodeId}")
    Observable<BaseResponse> deleteEpisode(@Path("userId") String userId, @Path("episodeId") String episodeId);

    @GET("platforms")
    Observable<PublishPlatformListRsesponse> getPublishPlatforms();

    @POST("podcasts/{podcastId}/distribute")
    Observable<BaseResponse> distributePodcast(@Path("podcastId") Long podcastId, @Body JsonObject body);

    // Same call as distributePodcast, made again from the distribution screen.
    @POST("podcasts/{podcastId}/distribute")
    Observable<BaseResponse> distribute(@Path("podcastId") Long podcastId, @Body JsonObject body);

    @GET("users/{userId}/distributions")
    Observable<DistributedPlatformListRsesponse> getDistributedPlatforms(@Path("userId") String userId);

    @GET("sounds")
    Observable<SoundListResponse> getSounds(@Query("type") String type, @Query("page") String page,
            @Query("pageSize") int pageSize);

    @POST("uploads/sessions")
    Call<SessionResponse> startUpload(@Body UploadRequestData request);

    @Multipart
    @POST("uploads/sessions/{sessionId}/chunks")
    Call<UploadResponse> uploadChunk(@Path("sessionId") String sessionId, @Part MultipartBody.Part file,
            @Part("audioName") RequestBody audioName, @Part("podcastId") RequestBody podcastId,
            @Part("uploadType") RequestBody uploadType, @Query("chunk") int chunkNumber,
            @Query("totalChunks") int totalChunks);

    @GET("analytics/{userId}/total")
    Observable<TotalAnalyticResponse> getTotalAnalytics(@Path("userId") String userId, @Query("days") int days);

    @GET("analytics/{userId}/daily")
    Observable<DailyAnalyticResponse> getDailyAnalytics(@Path("userId") String userId, @Query("days") int days);

    @GET("analytics/{userId}/episodes")
    Observable<EpisodeAnalyticResponse> getEpisodeAnalytics(@Path("userId") String userId, @Query("days") int days);

    @GET("analytics/{userId}/hourly")
    Observable<HourlyAnalyticResponse> getHourlyAnalytics(@Path("userId") String userId, @Query("days") int days);

    @GET("analytics/{userId}/geo")
    Observable<GeoAnalyticResponse> getGeoAnalytics(@Path("userId") String userId, @Query("days") int days);

    @GET("analytics/{userId}/trend/total")
    Observable<TotalAnalyticResponse> getTotalTrend(@Path("userId") String userId, @Query("days") int days);

    @GET("analytics/{userId}/trend/daily")
    Observable<DailyAnalyticResponse> getDailyTrend(@Path("userId") String userId, @Query("days") int days);

    @GET("analytics/{userId}/trend/episodes")
    Observable<EpisodeAnalyticResponse> getEpisodeTrend(@Path("userId") String userId, @Query("days") int days);
}
