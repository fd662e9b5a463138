/*
 * Declares the Cove server's REST operations for Retrofit, which builds the implementation in
 * CoveApi.initCoveApi; each method returns an unstarted Call that the Cove* wrapper classes hand
 * to CoveApi.enqueue. JSON bodies and responses go through the Gson converter, and every request
 * passes CoveApi's interceptor for its headers. The paths have no leading slash, so they resolve
 * under the path of the base address, which Retrofit requires to end in "/"; a leading slash would
 * drop that path.
 */
package com.renvaria.coveaccess;

import com.renvaria.coveaccess.appreferal.AppReferralModelRes;
import com.renvaria.coveaccess.appreferal.PostAppReferrerDataRes;
import com.renvaria.coveaccess.feedback.FeedbackCategoriesRes;
import com.renvaria.coveaccess.feedback.PostFeedBackReq;
import com.renvaria.coveaccess.feedback.PostFeedBackRes;
import com.renvaria.coveaccess.fitness.config.models.requestmodel.FitnessConfigRequest;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessConfigResponse;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessSummaryResponse;
import com.renvaria.coveaccess.fitness.model.ActivityData;
import com.renvaria.coveaccess.fitness.model.ActivityRes;
import com.renvaria.coveaccess.fitness.model.CreateFitnessGoalRequest;
import com.renvaria.coveaccess.fitness.model.CreateFitnessGoalResponse;
import com.renvaria.coveaccess.fitness.model.UpdateFitnessGoalRequest;
import com.renvaria.coveaccess.fitness.model.UpdateFitnessGoalResponse;
import com.renvaria.coveaccess.fitnessbuddies.model.GetFitnessBuddiesGoalsResponse;
import com.renvaria.coveaccess.fitnessbuddies.model.GetFitnessBuddiesMessagesResponse;
import com.renvaria.coveaccess.heartrate.GetHeartRateDataRes;
import com.renvaria.coveaccess.heartrate.SaveHeartRateReq;
import com.renvaria.coveaccess.heartrate.SaveHeartRateRes;
import com.renvaria.coveaccess.leaderboard.model.AllBadgesModel;
import com.renvaria.coveaccess.leaderboard.model.MyBadgesModel;
import com.renvaria.coveaccess.mediauplaod.model.MediaUploadRes;
import com.renvaria.coveaccess.model.server.SIOTUserDeviceResponseModel;
import com.renvaria.coveaccess.model.server.SIOTUserDevicesRequestModel;
import com.renvaria.coveaccess.model.server.STrackDetailsModel;
import com.renvaria.coveaccess.model.server.STrackListModel;
import com.renvaria.coveaccess.onboarding.model.FCMRegistrationReq;
import com.renvaria.coveaccess.onboarding.model.FCMRegistrationRes;
import com.renvaria.coveaccess.onboarding.model.PhoneNumberVerificationReq;
import com.renvaria.coveaccess.onboarding.model.PhoneNumberVerificationRes;
import com.renvaria.coveaccess.onboarding.model.RegisterExistingUserReq;
import com.renvaria.coveaccess.onboarding.model.RegisterExistingUserRes;
import com.renvaria.coveaccess.onboarding.model.RegisterNewUserRes;
import com.renvaria.coveaccess.onboarding.model.RemoveUserReq;
import com.renvaria.coveaccess.onboarding.model.RemoveUserRes;
import com.renvaria.coveaccess.onboarding.model.UpdateProfilePictureRes;
import com.renvaria.coveaccess.onboarding.model.UpdateUserReq;
import com.renvaria.coveaccess.onboarding.model.UpdateUserRes;
import com.renvaria.coveaccess.onboarding.model.UserByPhoneNumberReq;
import com.renvaria.coveaccess.onboarding.model.UserByPhoneNumberRes;
import com.renvaria.coveaccess.timeline.model.DeleteTimeLineEnteryRes;
import com.renvaria.coveaccess.timeline.model.FetchTimeLineDataRes;
import com.renvaria.coveaccess.timeline.model.GetMediaListForPlaceRes;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInReq;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInRes;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepReq;
import com.renvaria.coveaccess.timeline.model.TimeLineSleepRes;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsReq;
import com.renvaria.coveaccess.timeline.model.TimeLineStepsRes;
import com.renvaria.coveaccess.timeline.model.UpdateTimeLineCheckInRes;
import com.renvaria.coveaccess.userappsetting.GetAllUserAppSettingsRes;
import com.renvaria.coveaccess.userappsetting.SaveAlarmSettingReq;
import com.renvaria.coveaccess.userappsetting.SaveAlarmSettingRes;
import com.renvaria.coveaccess.userappsetting.SaveDeviceSpecificParamsReq;
import com.renvaria.coveaccess.userappsetting.SaveDeviceSpecificParamsRes;
import com.renvaria.coveaccess.userappsetting.SaveNotificationSettingsReq;
import com.renvaria.coveaccess.userappsetting.SaveNotificationSettingsRes;
import com.renvaria.coveaccess.userappsetting.SaveSedentaryAlertSettingsReq;
import com.renvaria.coveaccess.userappsetting.SaveSedentaryAlertSettingsRes;

import java.util.Map;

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
 * The Cove server's operations. The user is named by the x-clove-user-id header that CoveApi adds.
 */
public interface CoveApiService {

    @POST("onboarding/otp")
    Call<PhoneNumberVerificationRes> verifyPhoneNumber(@Body PhoneNumberVerificationReq req);

    /**
     * CoveOnboarding.getUserByPhoneNumber stores the id from this response, when it is not 0,
     * before its caller hears of it.
     */
    @POST("onboarding/verify")
    Call<UserByPhoneNumberRes> getUserByPhoneNumber(@Body UserByPhoneNumberReq req);

    @POST("onboarding/existing-user")
    Call<RegisterExistingUserRes> registerExistingUser(@Body RegisterExistingUserReq req);

    @POST("onboarding/remove-user")
    Call<RemoveUserRes> removeUser(@Body RemoveUserReq req);

    /**
     * Two parts: "user" carries the profile as a JSON RequestBody, and the unnamed
     * MultipartBody.Part brings its own name ("dpFile" from CoveApi.filePart). Retrofit leaves a
     * null part out, so a sign-up without a picture sends only "user".
     */
    @Multipart
    @POST("users")
    Call<RegisterNewUserRes> registerNewUser(@Part("user") RequestBody user, @Part MultipartBody.Part dpFile);

    /**
     * The default Gson used by the converter skips null fields, so only the fields set on the
     * request object appear in the JSON body.
     */
    @PUT("users/me")
    Call<UpdateUserRes> updateUser(@Body UpdateUserReq req);

    /**
     * Only the file part is sent; CoveOnboarding builds it under the form name "dpFile".
     */
    @Multipart
    @POST("users/me/picture")
    Call<UpdateProfilePictureRes> updateProfilePicture(@Part MultipartBody.Part dpFile);

    @POST("users/me/push-token")
    Call<FCMRegistrationRes> sendUserRegistrationToken(@Body FCMRegistrationReq req);

    /**
     * Reading and writing the config use different response types: the GET returns
     * FitnessSummaryResponse, the PUT returns FitnessConfigResponse.
     */
    @GET("fitness/config")
    Call<FitnessSummaryResponse> getFitnessConfig();

    @PUT("fitness/config")
    Call<FitnessConfigResponse> saveFitnessConfig(@Body FitnessConfigRequest req);

    @POST("fitness/goals")
    Call<CreateFitnessGoalResponse> createFitnessGoal(@Body CreateFitnessGoalRequest req);

    /**
     * goalId is written into the path as a decimal number, so 42 gives "fitness/goals/42".
     */
    @PUT("fitness/goals/{goalId}")
    Call<UpdateFitnessGoalResponse> updateFitnessGoal(@Path("goalId") int goalId, @Body UpdateFitnessGoalRequest req);

    /**
     * The same ActivityData model goes up here and comes back from getActivityData, while the save
     * answers with ActivityRes.
     */
    @POST("activity")
    Call<ActivityRes> saveActivityData(@Body ActivityData data);

    /**
     * All four values become query parameters; details is sent as the text "true" or "false", and
     * activityType as the enum constant's name from CoveActivityTracker.
     */
    @GET("activity")
    Call<ActivityData> getActivityData(@Query("from") String from, @Query("to") String to, @Query("activityType") String activityType, @Query("details") boolean details);

    @POST("heartrate")
    Call<SaveHeartRateRes> saveHeartRateData(@Body SaveHeartRateReq req);

    /**
     * Same range and details query as getActivityData, without an activity type.
     */
    @GET("heartrate")
    Call<GetHeartRateDataRes> getHeartRateData(@Query("from") String from, @Query("to") String to, @Query("details") boolean details);

    /**
     * daysAgo and count go as decimal query values, for example daysAgo=0&count=10.
     */
    @GET("timeline")
    Call<FetchTimeLineDataRes> getTimeLineData(@Query("daysAgo") int daysAgo, @Query("count") int count);

    /**
     * Steps, sleep and check-in entries each have their own POST under "timeline/", while deletion
     * goes by the log id alone, whatever the entry's kind.
     */
    @POST("timeline/steps")
    Call<TimeLineStepsRes> logStepsTimeLineEntry(@Body TimeLineStepsReq req);

    @POST("timeline/sleep")
    Call<TimeLineSleepRes> logSleepTimeLineEntry(@Body TimeLineSleepReq req);

    @POST("timeline/checkin")
    Call<TimeLineCheckInRes> logCheckInTimeLineEntry(@Body TimeLineCheckInReq req);

    /**
     * Same request type and path as the POST above; only the HTTP method differs.
     */
    @PUT("timeline/checkin")
    Call<UpdateTimeLineCheckInRes> updateCheckInTimeLineEntry(@Body TimeLineCheckInReq req);

    /**
     * Retrofit percent-encodes logId, so characters such as "/" or "?" stay inside this one path
     * segment.
     */
    @DELETE("timeline/{logId}")
    Call<DeleteTimeLineEnteryRes> deleteTimeLineEntry(@Path("logId") String logId);

    @GET("places/{placeId}/media")
    Call<GetMediaListForPlaceRes> getMediaListForPlace(@Path("placeId") String placeId);

    /**
     * Same multipart shape as uploadMediaFile, plus the place id in the path; mediaClass is a
     * plain text part such as CoveApi.textPart builds.
     */
    @Multipart
    @POST("places/{placeId}/media")
    Call<MediaUploadRes> uploadMediaFileWithPlaceId(@Path("placeId") String placeId, @Part("mediaClass") RequestBody mediaClass, @Part MultipartBody.Part file);

    @Multipart
    @POST("media")
    Call<MediaUploadRes> uploadMediaFile(@Part("mediaClass") RequestBody mediaClass, @Part MultipartBody.Part file);

    /**
     * Both badge reads take no parameters and carry only the common headers.
     */
    @GET("badges")
    Call<AllBadgesModel> getAllBadges();

    @GET("badges/mine")
    Call<MyBadgesModel> getMyBadges();

    @GET("buddies/messages")
    Call<GetFitnessBuddiesMessagesResponse> getBuddyMessages();

    /**
     * No parameters: both buddies reads carry only the common headers.
     */
    @GET("buddies/goals")
    Call<GetFitnessBuddiesGoalsResponse> getFitnessBuddiesGoals();

    @GET("referral/templates")
    Call<AppReferralModelRes> getAppReferalLinks();

    /**
     * Gson writes the one-entry map as a JSON object, {"referrer": value}.
     */
    @POST("referral")
    Call<PostAppReferrerDataRes> postAppReferrerData(@Body Map<String, String> referrer);

    @GET("tracks")
    Call<STrackListModel> getVirtualRunTrackList();

    /**
     * id is a string path segment, percent-encoded like logId.
     */
    @GET("tracks/{id}")
    Call<STrackDetailsModel> getTrackDetailsById(@Path("id") String id);

    @GET("settings")
    Call<GetAllUserAppSettingsRes> getAllUserAppSettings();

    /**
     * Each settings section has its own PUT under "settings/", while the single GET "settings"
     * reads them all back in GetAllUserAppSettingsRes.
     */
    @PUT("settings/notification")
    Call<SaveNotificationSettingsRes> saveNotificationSettings(@Body SaveNotificationSettingsReq req);

    @PUT("settings/deviceSpecificParams")
    Call<SaveDeviceSpecificParamsRes> saveDeviceSpecificParameters(@Body SaveDeviceSpecificParamsReq req);

    @PUT("settings/alarm")
    Call<SaveAlarmSettingRes> saveAlarmSettings(@Body SaveAlarmSettingReq req);

    @PUT("settings/sedentaryAlert")
    Call<SaveSedentaryAlertSettingsRes> saveSedentaryAlertSettings(@Body SaveSedentaryAlertSettingsReq req);

    @GET("feedback/categories")
    Call<FeedbackCategoriesRes> getFeedBackCategories();

    @POST("feedback")
    Call<PostFeedBackRes> postFeedback(@Body PostFeedBackReq req);

    @POST("devices")
    Call<SIOTUserDeviceResponseModel> saveIotDevice(@Body SIOTUserDevicesRequestModel req);
}
