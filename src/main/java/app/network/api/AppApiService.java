/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method only describes a
 * request and returns an unexecuted Call, which the caller must execute or enqueue to get a parsed
 * reply. Parameters reach the server in four ways: @Query and @QueryMap append to the URL, @Field
 * and @FieldMap fill a form-encoded body, @Body objects are serialized by the configured
 * converter, and @Url replaces the relative path. Several server paths are declared more than
 * once, with different parameters or response models.
 */
package app.network.api;

import com.appx.core.model.AllConceptsResponse;
import com.appx.core.model.AllRecordResponse;
import com.appx.core.model.AllRecordYoutubeClassResponse;
import com.appx.core.model.AllTopicResponse;
import com.appx.core.model.AllTopicYoutubeResponse;
import com.appx.core.model.ApiQuotaModel;
import com.appx.core.model.AppCategoryResponseModel;
import com.appx.core.model.AttemptTestModel;
import com.appx.core.model.AudioResponseModel;
import com.appx.core.model.BharatXResponseModel;
import com.appx.core.model.BlockedAppResponse;
import com.appx.core.model.CaResponse;
import com.appx.core.model.CategorizedBookResponseModel;
import com.appx.core.model.Checksum;
import com.appx.core.model.ComboResponseModel;
import com.appx.core.model.ConfigurationResponseModel;
import com.appx.core.model.CounsellingResponseModel;
import com.appx.core.model.CourseCategoriesModel;
import com.appx.core.model.CourseLiveDoubtResponseModel;
import com.appx.core.model.CourseResponseModel;
import com.appx.core.model.CourseSubCategoryResponse;
import com.appx.core.model.CourseTestSeriesResponseModel;
import com.appx.core.model.CurrentAffairBytesResponseModel;
import com.appx.core.model.CustomResponse;
import com.appx.core.model.DemoRequestResponseModel;
import com.appx.core.model.DiscountResponseModel;
import com.appx.core.model.DoubtCommentResponseModel;
import com.appx.core.model.DoubtExamResponseModel;
import com.appx.core.model.DoubtListResponseModel;
import com.appx.core.model.EPSpecialResponse;
import com.appx.core.model.EligibilityCalculatorModel;
import com.appx.core.model.FAQResponseModel;
import com.appx.core.model.FacultyResponseModel;
import com.appx.core.model.FeedResponseModel;
import com.appx.core.model.GeneralResponse;
import com.appx.core.model.GenericModel;
import com.appx.core.model.GoogleDriveCourseListResponse;
import com.appx.core.model.HelpResponseModel;
import com.appx.core.model.InstantDoubtsAnswerResponse;
import com.appx.core.model.InstantDoubtsResponse;
import com.appx.core.model.InstantDoubtsUpdateViewResponseModel;
import com.appx.core.model.InstructorResponseModel;
import com.appx.core.model.InstructorSearchResponseModel;
import com.appx.core.model.JobNotificationResponse;
import com.appx.core.model.LiveInteractiveGenerateTokenModel;
import com.appx.core.model.LiveInteractiveResponseModel;
import com.appx.core.model.LiveMyCourseResponse;
import com.appx.core.model.LiveUpcomingRecordedResponse;
import com.appx.core.model.LiveUpcomingResponse;
import com.appx.core.model.MaterialResponse;
import com.appx.core.model.ModelPostTimeRemainingLiveClassResponse;
import com.appx.core.model.MyCourseStudyResponse;
import com.appx.core.model.MyPurchaseResponse;
import com.appx.core.model.NavigationLiveClassModel;
import com.appx.core.model.NewBookResponseModel;
import com.appx.core.model.NoteCategoryResponseModel;
import com.appx.core.model.OTPSignInResponse;
import com.appx.core.model.OfflineCenterCourseResponse;
import com.appx.core.model.OfflineCentersResponse;
import com.appx.core.model.PDFNotesDynamicListResponseModel;
import com.appx.core.model.PDFNotesDynamicResponseModel;
import com.appx.core.model.PaymentResponse;
import com.appx.core.model.PincodeResponseModel;
import com.appx.core.model.PopUpResponseModel;
import com.appx.core.model.ProductByIdResponse;
import com.appx.core.model.ProductResponse;
import com.appx.core.model.QualityResponseModel;
import com.appx.core.model.QuestionResponseModel;
import com.appx.core.model.QuickLinkResponseModel;
import com.appx.core.model.QuizExamsResponse;
import com.appx.core.model.QuizQuestionsResponse;
import com.appx.core.model.QuizSolutionResponseModel;
import com.appx.core.model.QuizTestSeriesResponseModel;
import com.appx.core.model.QuizTitleByIdResponse;
import com.appx.core.model.QuizTitlesResponseModel;
import com.appx.core.model.RankResponse;
import com.appx.core.model.RazorPayOrderModel;
import com.appx.core.model.ReattemptTestModel;
import com.appx.core.model.RecordedUpcomingResponseModel;
import com.appx.core.model.ReportQuestionRequestModel;
import com.appx.core.model.RequestFormPostModel;
import com.appx.core.model.SearchRequestModel;
import com.appx.core.model.SearchResponseModel;
import com.appx.core.model.SignInResponse;
import com.appx.core.model.SignUpResponse;
import com.appx.core.model.SliderCourseResponse;
import com.appx.core.model.SliderResponse;
import com.appx.core.model.SocialSignInResponse;
import com.appx.core.model.StatusResponseModel;
import com.appx.core.model.StoreSearchResponseModel;
import com.appx.core.model.StudyPassContentResponse;
import com.appx.core.model.SubCategoryResponseModel;
import com.appx.core.model.SubmitOrderResponse;
import com.appx.core.model.TeacherCourseResponseModel;
import com.appx.core.model.TeacherPaidCourseResponseModel;
import com.appx.core.model.TelegramResponse;
import com.appx.core.model.TestAttemptServerResponseModel;
import com.appx.core.model.TestPaperModel;
import com.appx.core.model.TestQuestionSolutionModel;
import com.appx.core.model.TestSectionResponseModel;
import com.appx.core.model.TestSeriesByIdResponseModel;
import com.appx.core.model.TestSeriesResponseModel;
import com.appx.core.model.TestSeriesSubjectResponseModel;
import com.appx.core.model.TestSubjectivePostRequestModel;
import com.appx.core.model.TestSubjectiveResponseResultModel;
import com.appx.core.model.TestTermsResponse;
import com.appx.core.model.TestTitleResponseModel;
import com.appx.core.model.TimeTableResponse;
import com.appx.core.model.UpdateNameResponse;
import com.appx.core.model.UpdateTestAttemptRequestModel;
import com.appx.core.model.UserHelpResponseModel;
import com.appx.core.model.VimeoVideoRequestResponse;
import com.appx.core.model.YoutubeClassExamListResponse;
import com.appx.core.model.YoutubeClassResponse;
import com.appx.core.model.YoutubeClassStudyResponse;
import com.appx.core.model.YoutubeDataApiModel;
import com.appx.core.model.YoutubeLiveAndUpcomingResponseModel;
import com.appx.core.model.ZoomResponseModel;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Retrofit.create builds the implementation at runtime, and no method keeps state. Each returned
 * Call can run only once, so a retry needs call.clone(). Fixed paths have no leading slash, so
 * they resolve against the path of the Retrofit base URL. The converter that instance was built
 * with must handle the JsonObject, String and List reply types used below.
 */
public interface AppApiService {

    //Test Series Apis
    @GET("get/test_seriesbycourseid")
    Call<CourseTestSeriesResponseModel> getTestSeriesByCourse(@Query("start") int startFrom, @Query("userid") String userId
            , @Query("courseid") String courseId);

    /**
     * The int start is always sent, even when it is zero: start=0 produces
     * get/test_series_free?start=0.
     */
    @GET("get/test_series_free")
    Call<TestSeriesResponseModel> getFreeTestSeries(@Query("start") int start);

    /**
     * Uses the same response model as the free, live and purchased variants, so one parser serves
     * all four lists and only the path differs.
     */
    @GET("get/test_series")
    Call<TestSeriesResponseModel> getTestSeries(@Query("start") int start);

    /**
     * The series id goes out as the parameter id, so 12 gives Test_Series/test_series_by_id?id=12.
     * getTestSeriesByIdResponse sends the same parameter to a URL the caller chooses.
     */
    @GET("Test_Series/test_series_by_id")
    Call<TestSeriesByIdResponseModel> getTestSeriesById(@Query("id") int testSeriesId);

    /**
     * Live counterpart of getTestSeries, differing only in its path.
     */
    @GET("get/test_series_live")
    Call<TestSeriesResponseModel> getLiveTestSeries(@Query("start") int start);

    /**
     * Takes the user id as an int, while most user-keyed calls here take a String. Both become the
     * same query text.
     */
    @GET("get/purchasedtest_series")
    Call<TestSeriesResponseModel> getPurchasedTestSeries(@Query("userid") int userId);

    /**
     * Fixed-path form of getQuizTestSeriesByUrl.
     */
    @GET("get/quiz_test_series")
    Call<QuizTestSeriesResponseModel> getQuizTestSeries(@Query("start") int start);

    @GET
    Call<QuizTestSeriesResponseModel> getQuizTestSeriesByUrl(@Url String url, @Query("start") int start);

    /**
     * The request model is serialized by the configured converter, so its field names set the keys
     * the server receives.
     */
    @POST("Test_Series/report_question")
    Call<StatusResponseModel> reportQuestion(@Body ReportQuestionRequestModel reportQuestionRequestModel);

    /**
     * All four int parameters are always sent. Passing 0 for subjectId still yields subject_id=0,
     * because a primitive cannot be null and so cannot be omitted.
     */
    @GET("get/test_titleV2")
    Call<TestTitleResponseModel> getTestTitles(@Query("start") int start, @Query("testseriesid") int testSeriesId,
                                               @Query("userid") int userId, @Query("subject_id") int subjectId);

    /**
     * marks is a double and is written with String.valueOf, so 40 becomes marks=40.0 and 37.5
     * becomes marks=37.5. A null testSeriesId is dropped from the query.
     */
    @GET("get/get_test_rankv2")
    Call<RankResponse> getTestRank(@Query("test_id") int testId, @Query("user_id") String userId,
                                   @Query("marks") double marks, @Query("test_series_id") String testSeriesId);

    /**
     * Posts to the same path as uploadFileUrl, but with a converter-serialized body instead of
     * form fields. The two methods send differently encoded requests to one endpoint.
     */
    @POST("post/postsubjectivetest")
    Call<StatusResponseModel> postSubjectiveTest(@Body TestSubjectivePostRequestModel testSubjectivePostRequestModel);

    /** Registers the link of an uploaded subjective answer sheet for a test. */
    @FormUrlEncoded
    @POST("post/postsubjectivetest")
    Call<StatusResponseModel> uploadFileUrl(@Field("userid") String userId, @Field("test_id") String testId, @Field("url") String url);


    //Quiz Apis
    @GET("get/quiztitles")
    Call<QuizTitlesResponseModel> getQuizTitles(@Query("start") int start, @Query("userid") String userId
            , @Query("uniqueexam") String uniqueExam);

    /**
     * The argument cid is sent as courseid. A null value omits the parameter instead of sending it
     * empty.
     */
    @GET("get/quiztitlesbycourse")
    Call<QuizTitlesResponseModel> getQuizTitlesByCourse(@Query("courseid") String cid, @Query("userid") String userId);

    /**
     * Both ids are Strings, so a null userId is left out of the URL.
     */
    @GET("get/quiztitlebyid")
    Call<QuizTitleByIdResponse> getQuizTitleById(@Query("quiz_title_id") String quizTitleId, @Query("userid") String userId);

    /**
     * start and quizid are ints, so both are always present in the query.
     */
    @GET("get/quizquestion")
    Call<QuizQuestionsResponse> getQuizQuestions(@Query("start") int start, @Query("quizid") int quizId);

    /**
     * Takes no parameters; the request is a bare GET of get/quizuniqueexams against the base URL.
     */
    @GET("get/quizuniqueexams")
    Call<QuizExamsResponse> getQuizUniqueExams();

    @FormUrlEncoded
    @POST("post/quizattempt")
    Call<QuizSolutionResponseModel> postQuizAttempt(@Field("userid") String userId,
                                                    @Field("quizid") String quizId,
                                                    @Field("answer") String answer);

    /**
     * Unlike getTestRank, marks here is an int, so the caller must round or truncate fractional
     * scores before the call.
     */
    @GET("get/get_quiz_rank")
    Call<RankResponse> getQuizRank(@Query("quiz_id") int quizId, @Query("user_id") String userID,
                                   @Query("marks") int marks, @Query("max_marks") int max_marks);
    /**
     * Takes no parameters and shares its response model with getExamsListResponse.
     */
    @GET("get/freeclassmaterialexamslist")
    Call<YoutubeClassExamListResponse> getFreeClassMaterialExamslist();

    /**
     * Though named like a getter, this is a form POST. isYoutube is sent as the integer field
     * ytflag, so 1 gives ytflag=1.
     */
    @FormUrlEncoded
    @POST("post/update_video_views")
    Call<StatusResponseModel> getUpdateVideoViews(@Field("video_id") String videoId,
                                                  @Field("ytflag") int isYoutube);
    @GET("get/freeclassmaterialtopicapi")
    Call<AllTopicYoutubeResponse> getFreeClassMaterilTopics(@QueryMap Map<String, String> itemMap);

    /**
     * Uses the same response model and map-based parameters as getFreeClassMaterilTopics; only the
     * path differs.
     */
    @GET("get/youtubeclasstopicapi")
    Call<AllTopicYoutubeResponse> getYoutubeClassTopicapi(@QueryMap Map<String, String> itemMap);

    /**
     * Takes no parameters, and the reply is parsed into the generic CustomResponse.
     */
    @GET("get/appsettingsurlv2")
    Call<CustomResponse> getAppSetting();

    /**
     * Every parameter name comes from the caller's map, so this interface fixes no filter keys for
     * this path.
     */
    @GET("get/youtubeclassbyexamandtypev2")
    Call<YoutubeClassResponse> getYoutubeClassbyExamandType(@QueryMap Map<String, String> itemMap);

    /**
     * Returns the same model as getYoutubeClass, so free-material and class listings share one
     * parser.
     */
    @GET("get/freeclassmaterialbyexamsubtopapiv2")
    Call<AllRecordYoutubeClassResponse> getFreeClassMaterialApi(@QueryMap Map<String, String> itemMap);

    /**
     * All filters come from the map. An empty map sends the bare path with no query string.
     */
    @GET("get/youtubeclassbyexamsubtopconceptapiv2")
    Call<AllRecordYoutubeClassResponse> getYoutubeClass(@QueryMap Map<String, String> itemMap);

    /**
     * Map values are percent-encoded by Retrofit because encoded=true is not set, so callers pass
     * raw text.
     */
    @GET("get/youtubeclassstudyapi")
    Call<YoutubeClassStudyResponse> getYoutuberesponseapi(@QueryMap Map<String, String> itemMap);

    /**
     * Parsed into AllRecordResponse, the same model used by getRecentData,
     * getFreeCourseClassFreeContent and getLiveCourceClassData.
     */
    @GET("get/livecourseclassbycoursesubtopconceptapiv3")
    Call<AllRecordResponse> getLiveCoursedatabyexam(@QueryMap Map<String, String> itemMap);

    /**
     * Map-driven like the other live-course calls, but parsed into its own
     * LiveUpcomingRecordedResponse model.
     */
    @GET("get/live_upcoming_recorded_course_classv2")
    Call<LiveUpcomingRecordedResponse> getlivecourseapi(@QueryMap Map<String, String> itemMap);

    /**
     * Shares AllRecordResponse with the class-listing calls, so one parser handles both.
     */
    @GET("get/recent_classesv2")
    Call<AllRecordResponse> getRecentData(@QueryMap Map<String, String> itemMap);

    /**
     * Map-driven; the reply is also parsed into AllRecordResponse.
     */
    @GET("get/course_class_freecontentv2")
    Call<AllRecordResponse> getFreeCourseClassFreeContent(@QueryMap Map<String, String> itemMap);

    /**
     * Returns TimeTableResponse, and every filter key, including any type, comes from the caller's
     * map.
     */
    @GET("get/purchasedlivecourseclassbytypev2")
    Call<TimeTableResponse> getPruchasedLiveCourseClassTypeV2(@QueryMap Map<String, String> itemMap);

    /**
     * Parsed into YoutubeLiveAndUpcomingResponseModel, which is separate from the
     * LiveUpcomingResponse used by getLiveUpcomingCourseReamincingClasses.
     */
    @GET("get/live_upcoming_free_course_classv2")
    Call<YoutubeLiveAndUpcomingResponseModel> getFreeCourseClassesForFree(@QueryMap Map<String, String> itemMap);

    /**
     * start is a String here, so null drops it from the query, while an empty string sends start=
     * with no value.
     */
    @GET("get/recorded_upcoming_course_classv2")
    Call<RecordedUpcomingResponseModel> getRecordedUpcomingCourseClass(
            @Query("start") String startFrom,
            @Query("courseid") String courseId);

    /**
     * URL-taking twin of getRecordedUpcomingCourseClass. The caller's url replaces the fixed path,
     * and start and courseid are appended to it.
     */
    @GET
    Call<RecordedUpcomingResponseModel> getRecordedUpcomingCourseClassUrl(
            @Url String url,
            @Query("start") String startFrom,
            @Query("courseid") String courseId);

    /**
     * Fixed-path form of getAllConceptFrmLiveCourseClassUrl; both take the same kind of map.
     */
    @GET("get/allconceptfrmlivecourseclass")
    Call<AllConceptsResponse> getAllConceptFrmLiveCourseClass(@QueryMap Map<String, String> map);

    /**
     * Returns MyCourseStudyResponse; getAllSubjectFrmLiveCourseClassUrl is its URL-taking twin.
     */
    @GET("get/allsubjectfrmlivecourseclass")
    Call<MyCourseStudyResponse> getAllSubjectFrmLiveCourseClass(@QueryMap Map<String, String> map);

    /**
     * getTopicResponseFree returns the same AllTopicResponse, but from a URL the caller chooses.
     */
    @GET("get/alltopicfrmlivecourseclass")
    Call<AllTopicResponse> getAllTopicFrmLiveCourseClass(@QueryMap Map<String, String> map);

    /**
     * Map-driven request parsed into LiveMyCourseResponse.
     */
    @GET("get/upcomingcourse_class_by_courseidv2")
    Call<LiveMyCourseResponse> getUpCourseClass(@QueryMap Map<String, String> map);
    /**
     * Uses the same model as getLiveUpcomingDataResponseUrl, which targets a URL the caller
     * chooses.
     */
    @GET("get/live_upcoming_course_classv2")
    Call<LiveUpcomingResponse> getLiveUpcomingCourseReamincingClasses(@QueryMap Map<String, String> map);

    /**
     * Takes no parameters and shares CourseResponseModel with the other course-list calls.
     */
    @GET("get/courselistsubscription")
    Call<CourseResponseModel> getsubscriptionData();

    /**
     * Bare GET of get/courselist. getDataPacket and getPaidCoursesTeacher hit the same path with
     * exam_id or endpoint added, and the latter parses into a different model.
     */
    @GET("get/courselist")
    Call<CourseResponseModel> getPaidCourseResponseModel();

    /**
     * Takes no parameters and shares CourseCategoriesModel with the other category calls.
     */
    @GET("get/gdcoursecategories_by_id")
    Call<CourseCategoriesModel> getgdcoursecategoriesbyid();

    /**
     * Same model as getgdcoursecategoriesbyid, on a different path.
     */
    @GET("get/coursecategories_by_id")
    Call<CourseCategoriesModel> getCourseCategoriesResponseModel();

    /**
     * A null exam is omitted, so the bare path is sent.
     */
    @GET("get/coursesubcategories_by_exam")
    Call<CourseSubCategoryResponse> getCoursesubCategoryResponse(@Query("exam") String exam);

    /**
     * Same response model as getCoursesubCategoryResponse, on a separate path.
     */
    @GET("get/gdcoursesubcategories_by_exam")
    Call<CourseSubCategoryResponse> getGoogleDriveCourseSubCategories(@Query("exam") String exam);

    @GET("{id}")
    Call<String> getItemRequest(@Path("id") String id);


    /**
     * Posts the same SearchRequestModel to the same path as getSearchResponse but parses the reply
     * into StoreSearchResponseModel. The caller picks the model by picking the method.
     */
    @POST("get/search")
    Call<StoreSearchResponseModel> getSearchItems(@Body SearchRequestModel searchRequestModel);

    /**
     * Sends the same request as getSearchItems, with a different response model.
     */
    @POST("get/search")
    Call<SearchResponseModel> getSearchResponse(@Body SearchRequestModel searchRequestModel);

    /**
     * The body is the serialized EligibilityCalculatorModel, and the reply reuses
     * SearchResponseModel.
     */
    @POST("get/eligible_items")
    Call<SearchResponseModel> getEligibleItems(@Body EligibilityCalculatorModel eligibilityCalculatorModel);

    /**
     * Adds exam_id to get/courselist. As an int it is always sent, so 0 still yields exam_id=0.
     */
    @GET("get/courselist")
    Call<CourseResponseModel> getDataPacket(@Query("exam_id") int examId);

    /**
     * start is an int, so it is always present in the query.
     */
    @GET("get/zoomclasses")
    Call<ZoomResponseModel> getDataZoom(@Query("start") int start);

    /**
     * testSeriesId is a String, so null omits testseries_id.
     */
    @GET("get/testseries_subjects")
    Call<TestSeriesSubjectResponseModel> getTestSeriesSubjects(@Query("testseries_id") String testSeriesId);


    /**
     * Only the URL is given, with nothing added, so anything the server needs must already be
     * inside url.
     */
    @GET
    Call<StudyPassContentResponse> getStudyPassMaterials(@Url String url);
    /**
     * language is dropped when null, but start is always sent.
     */
    @GET("get/current_affairs_byte")
    Call<CurrentAffairBytesResponseModel> getCurrentAffairBytes(@Query("start") int start, @Query("language") String language);

    /**
     * The boxed Integer fields let the caller pass null, and Retrofit then leaves that field out
     * of the form body instead of sending it empty. amount travels as text, so its number format
     * is set by the caller.
     */
    @FormUrlEncoded
    @POST("post/purchaseapiv5")
    Call<PaymentResponse> postPurchaseApi(
            @Field("userid") Integer userid,
            @Field("itemid") Integer itemId,
            @Field("transactionid") String transactionid,
            @Field("itemtype") Integer itemtype,
            @Field("amount") String amount,
            @Field("is_studymaterial_selected") String isStudymaterialSelected,
            @Field("is_book_selected") String is_book_selected,
            @Field("pricing_plan_id") String pricingPlanId);

    /**
     * Takes no parameters; the reply is parsed into ConfigurationResponseModel.
     */
    @GET("get/configuration")
    Call<ConfigurationResponseModel> getConfiguration();

    /**
     * Takes no parameters; the reply is parsed into CounsellingResponseModel.
     */
    @GET("get/counsellinglist")
    Call<CounsellingResponseModel> getCounsellinglist();

    /**
     * Both ints are always sent, so start=20 and category=3 give ?start=20&category=3.
     */
    @GET("get/job_notifications")
    Call<JobNotificationResponse> getJobNotificationList(
            @Query("start") int start, @Query("category") int category
    );

    /**
     * Sends the argument named number under the key useremail, with otp, in the query string.
     * otpVerifyApi calls the same path with device_id added.
     */
    @GET("get/otpverify")
    Call<OTPSignInResponse> getOtpVerifyApi(@Query("useremail") String number, @Query("otp") String otpNumber);



    /**
     * The email and password go in a form-encoded POST body, not the URL. deviceid is sent under
     * the key mydeviceid.
     */
    @FormUrlEncoded
    @POST("post/userLogin")
    Call<SignInResponse> signInUsersFromServer(
            @Field("email") String email,
            @Field("password") String password,
            @Field("devicetoken") String devicetoken,
            @Field("mydeviceid") String deviceid
    );

    /**
     * Same path as getOtpVerifyApi. A null deviceId drops device_id, which makes the two requests
     * identical.
     */
    @GET("get/otpverify")
    Call<OTPSignInResponse> otpVerifyApi(
            @Query("useremail") String number,
            @Query("otp") String otpNumber,
            @Query("device_id") String deviceId);
    /**
     * Takes no parameters; the reply is parsed into BlockedAppResponse.
     */
    @GET("get/cloningapps")
    Call<BlockedAppResponse> getCloningApps();

    /**
     * user_id is a boxed Integer, so null sends the bare path with no userid.
     */
    @GET("get/get_user_dt")
    Call<GeneralResponse> getUserDetails(@Query("userid") Integer user_id);

    @FormUrlEncoded
    @POST("post/update_profile")
    Call<StatusResponseModel> updateProfile(@FieldMap HashMap<String, String> profileMap);

    /**
     * A POST with no parameters, so Retrofit sends it with an empty request body.
     */
    @POST("post/disableUserAccount")
    Call<CustomResponse> disableUserAccount();

    /**
     * start is a String while userid is an int, so only start can be left out by passing null.
     */
    @GET("get/slider")
    Call<SliderResponse> getSlider(@Query("start") String startFrom, @Query("userid") int userId);
    /**
     * Every FAQ filter key comes from the caller's map.
     */
    @GET("get/faqs")
    Call<FAQResponseModel> getFAQ(@QueryMap Map<String, String> itemMap);

    /**
     * The reverse of getSlider's types: start is an int and userid is a String.
     */
    @GET("get/popupslider")
    Call<PopUpResponseModel> getPopupslider(@Query("start") int startFrom, @Query("userid") String userId);

    /**
     * Takes no parameters; shares CourseResponseModel with the paid and subscription lists.
     */
    @GET("get/freecourselist")
    Call<CourseResponseModel> getFreeCourseData();

    /**
     * Takes no parameters; parsed into CourseCategoriesModel.
     */
    @GET("get/coursecategories")
    Call<CourseCategoriesModel> getCategoryData();

    /**
     * Takes no parameters; returns ProductResponse, as getProductListById does.
     */
    @GET("get/productlist")
    Call<ProductResponse> getBookProducts();

    /**
     * Takes no parameters; parsed into CategorizedBookResponseModel.
     */
    @GET("get/getallproductcategory")
    Call<CategorizedBookResponseModel> getAllCatItemData();

    /**
     * start is always sent, and userid is omitted when null.
     */
    @GET("get/app_categories")
    Call<AppCategoryResponseModel> getAppcategories(@Query("start") int start, @Query("userid") String userId);

    /**
     * The key here is user_id, not the userid used by getAppcategories, because each endpoint has
     * its own parameter names.
     */
    @GET("get/getcombo")
    Call<ComboResponseModel> getCombo(@Query("start") int start, @Query("user_id") String userId);

    /**
     * All three passwords go in one form body. Nothing here checks that newpassword and
     * confirmpassword match.
     */
    @FormUrlEncoded
    @POST("post/changesecurity")
    Call<UpdateNameResponse> postUpdatedSecurityPassword(
            @Field("userid") String userId,
            @Field("newpassword") String newPassword,
            @Field("currentpassword") String currentPassword,
            @Field("confirmpassword") String confirmPassword
    );



    /**
     * Sends userid and the new name as form fields.
     */
    @FormUrlEncoded
    @POST("post/changename")
    Call<UpdateNameResponse> changeUserName(
            @Field("userid") String userId,
            @Field("name") String name
    );


    /**
     * The argument test_id is sent under the same key, and userid is sent with it.
     */
    @GET("get/getsubjectivetestattempt")
    Call<TestSubjectiveResponseResultModel> getTestSubjectiveResults(
            @Query("userid") String userId,
            @Query("test_id") String test_id
    );

    /**
     * Shares YoutubeClassExamListResponse with getFreeClassMaterialExamslist.
     */
    @GET("get/examslist")
    Call<YoutubeClassExamListResponse> getExamsListResponse();

    /**
     * Third declaration on get/courselist. endpoint is sent as a query parameter, and the reply is
     * parsed into TeacherPaidCourseResponseModel instead of CourseResponseModel.
     */
    @GET("get/courselist")
    Call<TeacherPaidCourseResponseModel> getPaidCoursesTeacher(@Query("endpoint") String endpoint);

    /**
     * Sends phoneNumber under the key useremail, along with the new password and the otp, in one
     * form body.
     */
    @FormUrlEncoded
    @POST("post/changepasswordwithotpv3")
    Call<UpdateNameResponse> postResetPasswordApi(
            @Field("useremail") String phoneNumber,
            @Field("newpassword") String password,
            @Field("otp") String otp
    );

    /**
     * Shares get/course_by_id with getSliderCourseById, which sends a map instead of a single id
     * and parses into SliderCourseResponse.
     */
    @GET("get/course_by_id")
    Call<CourseResponseModel> getCourseDataWithID(@Query("id") String courseId);


    /**
     * Sends productId as product_id.
     */
    @GET("get/product_by_id")
    Call<ProductByIdResponse> getLiveBookCourse(@Query("product_id") String productId);

    /**
     * Map-driven use of get/course_by_id, with its own response model.
     */
    @GET("get/course_by_id")
    Call<SliderCourseResponse> getSliderCourseById(@QueryMap Map<String, String> itemMap);


    /**
     * Takes no parameters; parsed into CourseLiveDoubtResponseModel.
     */
    @GET("get/livedoubt_examsubtopic")
    Call<CourseLiveDoubtResponseModel> getLiveDoubtExamSubTopics();

    /**
     * The JsonObject body goes out as the caller built it, so this interface fixes none of its
     * keys.
     */
    @POST("post/livedoubt_post")
    Call<CustomResponse> postLiveDoubt(@Body JsonObject body);

    /**
     * Like postLiveDoubt, the caller builds every key in the JsonObject body.
     */
    @POST("post/livedoubttimerend_post")
    Call<CustomResponse> postLiveDoubtTimerEnd(@Body JsonObject body);

    /**
     * Every material filter comes from the caller's map.
     */
    @GET("get/studymaterialbytype")
    Call<MaterialResponse> getStudyMaterialByTypes(@QueryMap Map<String, String> itemMap);

    /**
     * Sends teacherId as teacher_id. getAboutTeacherCrouseList uses the same path with a different
     * model.
     */
    @GET("get/course_by_teacher_id")
    Call<CourseResponseModel> getCourseListById(@Query("teacher_id") String teacherId);

    /**
     * The same teacher_id parameter, parsed into ProductResponse.
     */
    @GET("get/product_by_teacher_id")
    Call<ProductResponse> getProductListById(@Query("teacher_id") String teacherId);

    /**
     * The same teacher_id parameter, parsed into GoogleDriveCourseListResponse.
     */
    @GET("get/gdcourse_by_teacher_id")
    Call<GoogleDriveCourseListResponse> getDriveCourseListById(@Query("teacher_id") String teacherId);

    /**
     * query is sent as term and percent-encoded by Retrofit, so spaces and symbols need no manual
     * escaping.
     */
    @GET("get/search_teacher")
    Call<InstructorSearchResponseModel> getSearchInstructor(@Query("term") String query);

    /**
     * All four values are Strings, so any null one is omitted and the server sees fewer
     * parameters, not empty ones.
     */
    @GET("get/discount_coupon")
    Call<DiscountResponseModel> getDiscountCoupon(
            @Query("coupon_code") String couponCode, @Query("user_id") String userId,
            @Query("item_type") String itemType, @Query("item_id") String itemId);

    /**
     * The identity fields go in one form body, and a null phone or email is left out instead of
     * sent empty.
     */
    @FormUrlEncoded
    @POST("post/social_login")
    Call<SocialSignInResponse> postLoginSocialApi(@Field("name") String name,
                                                  @Field("uid") String uid,
                                                  @Field("mydeviceid") String myDeviceiId,
                                                  @Field("devicetoken") String devicetoken,
                                                  @Field("phone") String phone,
                                                  @Field("email") String email);
    /**
     * Sends courseId as course_id and itemType as item_type.
     */
    @GET("get/telegram")
    Call<TelegramResponse> getTelegramApi(@Query("course_id") String courseId, @Query("item_type") String itemType);

    /**
     * getMyCourseResponseModel uses the same path and also sends exam_id.
     */
    @GET("get/mycourse")
    Call<CourseResponseModel> getMyCourseResponse(@Query("userid") String userId);

    /**
     * A form POST with item_type and item_id, both Strings.
     */
    @FormUrlEncoded
    @POST("post/add_freecourse_in_purchases")
    Call<CustomResponse> callApiAddFreeCourseToPurchases(@Field("item_type") String itemType, @Field("item_id") String itemId);

    /**
     * Sends the argument number under the key useremail.
     */
    @GET("get/checkemailforresetpassword")
    Call<UpdateNameResponse> getEmailVerificationApi(@Query("useremail") String number);

    /**
     * Every sign-up key comes from the caller's map, so this interface fixes none of them.
     */
    @FormUrlEncoded
    @POST("post/userSignup")
    Call<SignUpResponse> postSignUpUserApi(
            @FieldMap Map<String, String> stringMap
    );

    /**
     * Posts the serialized LiveInteractiveGenerateTokenModel as the body.
     */
    @POST("post/generate_browserstream_token")
    Call<LiveInteractiveResponseModel> generateBrowserStreamToken(@Body LiveInteractiveGenerateTokenModel liveInteractiveGenerateTokenModel);

    /**
     * courseid and time are boxed Integers, so either can be null and is then dropped from the
     * form. The argument named startTime is sent as time.
     */
    @FormUrlEncoded
    @POST("post/classtimetable")
    Call<ModelPostTimeRemainingLiveClassResponse> postTimeTableApi(
            @Field("userid") String userId, @Field("courseid") Integer courseid, @Field("time") Integer startTime);

    /**
     * start is an int and is always sent.
     */
    @GET("get/quick_links")
    Call<QuickLinkResponseModel> getQuickLinksResponseModel(@Query("start") int start);

    /**
     * start is an int and is always sent.
     */
    @GET("get/live_classv2")
    Call<NavigationLiveClassModel> getLiveClass(@Query("start") int startFrom);

    /**
     * A null exam is dropped, but start is always present.
     */
    @GET("get/live_class")
    Call<NavigationLiveClassModel> getLiveClassByExam(@Query("start") int start, @Query("exam") String exam);

    /**
     * Sends videoId as video_id.
     */
    @GET("get/video_qualities_live_video")
    Call<QualityResponseModel> getLiveVideoQualities(@Query("video_id") String videoId);

    /**
     * start is an int and is always sent.
     */
    @GET("get/audio_class")
    Call<AudioResponseModel> getAudioListResponse(@Query("start") int start);

    @POST("youtube/update_apiquota")
    @FormUrlEncoded
    Call<ApiQuotaModel> updateApiQuota(
            @Field("api") String api,
            @Field("quota") String quota);


    /**
     * Takes no parameters; parsed into CourseCategoriesModel.
     */
    @GET("get/course_multiple_categories")
    Call<CourseCategoriesModel> getMultiCategory();

    /**
     * A null category is omitted, while start is always sent.
     */
    @GET("get/notes_list")
    Call<MaterialResponse> getNotesList(@Query("start") int start, @Query("category") String category);

    /**
     * Same parameters as getNotesList, but a different path and the
     * PDFNotesDynamicListResponseModel model.
     */
    @GET("get/notes2_list")
    Call<PDFNotesDynamicListResponseModel> getNotes2List(@Query("start") int start, @Query("category") String category);

    /**
     * Takes no parameters; parsed into NoteCategoryResponseModel.
     */
    @GET("get/notes_unique_categories")
    Call<NoteCategoryResponseModel> getNotesCategories();

    /**
     * Takes no parameters; parsed into PDFNotesDynamicResponseModel.
     */
    @GET("get/notes2_unique_categories")
    Call<PDFNotesDynamicResponseModel> getNotes2Categories();

    /**
     * start is a String, so passing null omits it.
     */
    @GET("get/exam_notes")
    Call<CaResponse> getExamNotes(@Query("start") String start);

    /**
     * Creates an order through form fields. itemid and itemtype are primitives and always sent,
     * and each String field, such as coupon_code, is omitted when null.
     */
    @FormUrlEncoded
    @POST("post/createorderv2")
    Call<RazorPayOrderModel> createRazorpayOrderCall(
            @Field("userid") String userid,
            @Field("itemid") int itemid,
            @Field("itemtype") int itemtype,
            @Field("coupon_code") String coupon_code,
            @Field("refer_credits") String refer_credits,
            @Field("is_studymaterial_selected") String is_studymaterial_selected,
            @Field("is_book_selected") String is_book_selected,
            @Field("upsell_items") String upsell_items,
            @Field("upsell_prices") String upsell_prices,
            @Field("installment_no") String installment_no,
            @Field("pricing_plan_id") String pricingId);

    /**
     * Same path as createRazorpayOrderCall, but it sends is_extended in place of upsell_items,
     * upsell_prices and installment_no. The server gets one field set or the other depending on
     * the method called.
     */
    @FormUrlEncoded
    @POST("post/createorderv2")
    Call<RazorPayOrderModel> createRazorpayOrderExtended(
            @Field("userid") String userid,
            @Field("itemid") int itemid,
            @Field("itemtype") int itemtype,
            @Field("coupon_code") String coupon_code,
            @Field("refer_credits") String refer_credits,
            @Field("is_studymaterial_selected") String is_studymaterial_selected,
            @Field("is_book_selected") String is_book_selected,
            @Field("is_extended") String is_extended,
            @Field("pricing_plan_id") String pricingId);

    /**
     * Like createRazorpayOrderCall without refer_credits, posted to its own path.
     */
    @FormUrlEncoded
    @POST("post/createOrderForStudyPass")
    Call<RazorPayOrderModel> postCreateStudyPassOrderApi(
            @Field("userid") String userid,
            @Field("itemid") int itemid,
            @Field("itemtype") int itemtype,
            @Field("coupon_code") String coupon_code,
            @Field("is_studymaterial_selected") String is_studymaterial_selected,
            @Field("is_book_selected") String is_book_selected,
            @Field("upsell_items") String upsell_items,
            @Field("upsell_prices") String upsell_prices,
            @Field("installment_no") String installment_no,
            @Field("pricing_plan_id") String pricingId);

    /**
     * generateChecksum.php resolves against the base URL of the Retrofit instance. Its fields use
     * upper-case names, unlike the rest of this interface.
     */
    @FormUrlEncoded
    @POST("generateChecksum.php")
    Call<Checksum> generateChecksum(@Field("MID") String mid,
                                    @Field("ORDER_ID") String orderId,
                                    @Field("CUST_ID") String customerId,
                                    @Field("CHANNEL_ID") String channelId,
                                    @Field("TXN_AMOUNT") String txnAmount,
                                    @Field("WEBSITE") String website,
                                    @Field("CALLBACK_URL") String callbackUrl,
                                    @Field("INDUSTRY_TYPE_ID") String industryTypeId);



    /**
     * itemid and itemtype are ints and always sent; remarks is dropped when null.
     */
    @FormUrlEncoded
    @POST("post/insertleadsdata")
    Call<PaymentResponse> getCallPostLeads(@Field("userid") String userId,
                                           @Field("itemid") int itemId,
                                           @Field("itemtype") int itemType,
                                           @Field("remarks") String remarks);


    /**
     * courseId is an int and always sent as courseid.
     */
    @GET("get/getteacherbycourse")
    Call<TeacherCourseResponseModel> getTeacherResponseModel(@Query("courseid") int courseId);


    /**
     * A form POST carrying only doubt_id; the reply is the generic CustomResponse.
     */
    @FormUrlEncoded
    @POST("doubt/remove_doubt")
    Call<CustomResponse> callApiRemoveDoubt(@Field("doubt_id") String doubtId);

    /**
     * Posts a new doubt as eight form fields. image is a String sent as text, and null fields are
     * dropped.
     */
    @FormUrlEncoded
    @POST("doubt/add_doubt")
    Call<CustomResponse> callApiAddDoubt(@Field("doubt") String doubtText,
                                         @Field("exam_id") String examId, @Field("user_id") String userId,
                                         @Field("user_name") String userName,
                                         @Field("course_id") String courseId,
                                         @Field("teacher_id") String teacherId,
                                         @Field("image") String image,
                                         @Field("teacher_name") String teacherName);


    /**
     * start is a String here, unlike the int start used by most listings.
     */
    @GET("doubt/get_doubt_exams")
    Call<DoubtExamResponseModel> callApiDoubtExams(@Query("start") String start);

    /**
     * All three values are Strings, so a null courseId leaves course_id out.
     */
    @GET("doubt/get_doubt_list")
    Call<DoubtListResponseModel> callApiDoubt(@Query("start") String start,
                                              @Query("user_id") String userId,
                                              @Query("course_id") String courseId);

    /**
     * Sends start with the doubt_id whose comments are listed.
     */
    @GET("doubt/get_doubt_comments")
    Call<DoubtCommentResponseModel> callApiDoubtComments(@Query("start") String start,
                                                         @Query("doubt_id") String doubtId);

    /**
     * Five String form fields; image is sent as text.
     */
    @FormUrlEncoded
    @POST("doubt/add_doubt_comment")
    Call<CustomResponse> callApiAddDoubtComment(@Field("doubt_id") String doubtId,
                                                @Field("comment") String comment,
                                                @Field("user_id") String userId,
                                                @Field("user_name") String userName,
                                                @Field("image") String image);

    /**
     * A form POST carrying only comment_id.
     */
    @FormUrlEncoded
    @POST("doubt/remove_doubt_comment")
    Call<CustomResponse> removeDoubtComment(@Field("comment_id") String commentId);

    /**
     * start is a String, so passing null omits it.
     */
    @GET("get/currentaffairs")
    Call<CaResponse> getcACurrentAFfairs(@Query("start") String start);

    /**
     * Every form key comes from the caller's map, and null keys or values make Retrofit throw.
     */
    @FormUrlEncoded
    @POST("post/offline_test")
    Call<GenericModel> callApiOfflineTest(@FieldMap Map<String, String> itemsMap);

    /**
     * purchase_id is the only primitive and is always sent. The other fifteen String fields are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("post/submit_order")
    Call<SubmitOrderResponse> callApiSubmitOrder(
            @Field("purchase_id") int purchase_id,
            @Field("user_id") String user_id,
            @Field("product_id") String product_id,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("city") String city,
            @Field("landmark") String landmark,
            @Field("state") String state,
            @Field("address") String address,
            @Field("pincode") String pincode,
            @Field("color") String color,
            @Field("size") String size,
            @Field("quantity") String quantity,
            @Field("phone_number_2") String phone_number_2,
            @Field("care_of") String care_of,
            @Field("post_office") String post_office
    );

    /**
     * Sends the pincode text unchanged, apart from URL encoding.
     */
    @GET("get/verify_pincode")
    Call<PincodeResponseModel> getPincodeserviceruslts(@Query("pincode") String pincode);

    //Books screen apis
    @GET("get/getallproductbycatandsubcat")
    Call<NewBookResponseModel> getBookList(@Query("category") String category, @Query("subcategory") String subcategory);

    /**
     * A null category omits the parameter.
     */
    @GET("get/getallproductsubcatbycat")
    Call<SubCategoryResponseModel> getSubCatListData(@Query("category") String category);

    /**
     * Posts the serialized ReattemptTestModel to a fixed path. postReattemptUrl sends the same
     * body to a URL the caller chooses.
     */
    @POST("Test_Series/reattempt_test")
    Call<StatusResponseModel> postReattempt(
            @Body ReattemptTestModel reattemptTestModel);

    @POST
    Call<StatusResponseModel> postReattemptUrl(
            @Url String url,
            @Body ReattemptTestModel reattemptTestModel);

    /**
     * Four String form fields, each dropped when null.
     */
    @FormUrlEncoded
    @POST("post/request_demo")
    Call<StatusResponseModel> postRequestDemo(
            @Field("userid") String userId,
            @Field("itemid") String itemId,
            @Field("itemtype") String itemType,
            @Field("phone") String phone);

    /**
     * Sends demoCode as democode, with the same user and item fields as postRequestDemo.
     */
    @FormUrlEncoded
    @POST("post/request_demo_verification")
    Call<StatusResponseModel> callApiRequestDemoVerification(
            @Field("userid") String userId,
            @Field("itemid") String itemId,
            @Field("itemtype") String itemType,
            @Field("democode") String demoCode);

    /**
     * Six String form fields; null ones are left out.
     */
    @FormUrlEncoded
    @POST("post/emi_request")
    Call<StatusResponseModel> postEmiRequest(
            @Field("userid") String userId,
            @Field("itemid") String itemId,
            @Field("itemtype") String itemType,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("name") String name);

    /**
     * Sends userId as user_id and the code text.
     */
    @FormUrlEncoded
    @POST("post/qr_code_validation")
    Call<StatusResponseModel> validateQrCode(
            @Field("user_id") String userId,
            @Field("code") String code);

    /**
     * userid is a String and is omitted when null.
     */
    @GET("get/mydemocourse")
    Call<DemoRequestResponseModel> getMyDemoCourseRes(@Query("userid") String userId);

    /**
     * Both ids are Strings sent as form fields.
     */
    @FormUrlEncoded
    @POST("post/doubtnut_view_answer")
    Call<InstantDoubtsAnswerResponse> callApiViewDoubtAnswer(
            @Field("parent_id") String parent_id,
            @Field("question_id") String question_id);



    /**
     * A single form field, image_url.
     */
    @FormUrlEncoded
    @POST("post/doubtnut_ask")
    Call<InstantDoubtsResponse> callApiAskDoubt(
            @Field("image_url") String image_url);

    /**
     * engageTime and videoTime are Strings, so the caller sets their format.
     */
    @FormUrlEncoded
    @POST("post/doubtnut_update_views")
    Call<InstantDoubtsUpdateViewResponseModel> updateDoubtnutViews(
            @Field("view_id") String viewId,
            @Field("engage_time") String engageTime,
            @Field("video_time") String videoTime);


    /**
     * amount is a boxed Long written as plain digits, so 49900 becomes amount=49900. item_type and
     * item_id are ints and always sent.
     */
    @FormUrlEncoded
    @POST("post/create_transaction")
    Call<BharatXResponseModel> postCreateTransaction(
            @Field("amount") Long amount,
            @Field("email") String email,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("item_type") int item_type,
            @Field("item_id") int item_id,
            @Field("teacher_id") String teacher_id,
            @Field("coupon_code") String coupon_code,
            @Field("client") String client
    );

    /**
     * Second declaration on get/mycourse. It adds exam_id to the userid that getMyCourseResponse
     * sends, and exam_id as an int is always present.
     */
    @GET("get/mycourse")
    Call<CourseResponseModel> getMyCourseResponseModel(
            @Query("userid") String userid,
            @Query("exam_id") int exam_id);

    /**
     * start is a String, so passing null omits it.
     */
    @GET("get/examspecialv2")
    Call<EPSpecialResponse> getExamSpecial(@Query("start") String start);

    /**
     * Posts the serialized UpdateTestAttemptRequestModel; the reply uses the same model as
     * getTestAttemptServerResponse.
     */
    @POST("Test_Series/end_test_attemptv4")
    Call<TestAttemptServerResponseModel> postEndTestAttempt(
            @Body UpdateTestAttemptRequestModel updateTestAttemptRequestModel
    );

    /**
     * Both ids are Strings and are omitted when null.
     */
    @GET("Test_Series/test_attempt_with_urls")
    Call<TestAttemptServerResponseModel> getTestAttemptServerResponse(
            @Query("test_id") String test_id,
            @Query("user_id") String user_id
    );

    /**
     * test_id is an int here. getCheckAttemptTestUrl sends the same parameters to a URL the caller
     * chooses.
     */
    @GET("Test_Series/check_test_attempts")
    Call<AttemptTestModel> getCheckAttemptTest(
            @Query("test_id") int test_id,
            @Query("user_id") String user_id
    );

    /**
     * testId is a boxed Integer, so null sends the path without testtitleid.
     */
    @GET("get/get_test_termsv2")
    Call<TestTermsResponse> getTestTermsResponse(@Query("testtitleid") Integer testId);

    /**
     * Sends phone and myDeviceId as device_id in the query.
     */
    @GET("get/sendotp")
    Call<StatusResponseModel> getSendOtpApi(@Query("phone") String phone, @Query("device_id") String myDeviceId);

    /**
     * Sends the argument num under the key useremail, with otp.
     */
    @GET("get/otpverifysignup")
    Call<SignUpResponse> getOtpVerifysignupApi(@Query("useremail") String num, @Query("otp") String otp);

    /**
     * Sends zoomCatId as zoomcategory.
     */
    @GET("get/zoomcategory_courselist")
    Call<OfflineCenterCourseResponse> getZoomCategoryCourseList(
            @Query("zoomcategory") String zoomCatId
    );

    /**
     * Takes no parameters; parsed into OfflineCentersResponse.
     */
    @GET("get/zoomcategory")
    Call<OfflineCentersResponse> getOfflineCentre();

    /**
     * Every feed filter comes from the caller's map.
     */
    @GET("get/getposts")
    Call<FeedResponseModel> getFeedResponse(@QueryMap Map<String, String> itemMap);


    /**
     * Takes no parameters; shares GoogleDriveCourseListResponse with getDriveCourseListById.
     */
    @GET("get/google_drive_course_list")
    Call<GoogleDriveCourseListResponse> getGoogleDriveCourseList();

    /**
     * start is a String, so passing null omits it.
     */
    @GET("get/teacherlist")
    Call<InstructorResponseModel> getTeacherlist(@Query("start") String start);

    /**
     * Same path as getCourseListById, but parsed into TeacherPaidCourseResponseModel.
     */
    @GET("get/course_by_teacher_id")
    Call<TeacherPaidCourseResponseModel> getAboutTeacherCrouseList(@Query("teacher_id") String teacherId);

    /**
     * Both values are ints and always sent.
     */
    @GET("get/userhelp")
    Call<UserHelpResponseModel> getUserHelp(@Query("start") int start, @Query("user_id") int userId);



    /**
     * Fetches categories from a caller-supplied URL, with nothing added.
     */
    @GET
    Call<CourseCategoriesModel> getCourseCategoriesUrl(@Url String url);

    /**
     * Fetches a course list from a caller-supplied URL, with nothing added.
     */
    @GET
    Call<CourseResponseModel> getCourseResponseUrl(@Url String url);

    /**
     * start is appended to the caller's url.
     */
    @GET
    Call<DoubtExamResponseModel> getDoubtExamsUrl(@Url String url, @Query("start") String start);

    /**
     * URL-taking twin of callApiDoubt.
     */
    @GET
    Call<DoubtListResponseModel> getDoubtListUrl(@Url String url, @Query("start") String startFrom,
                                                 @Query("user_id") String userId,
                                                 @Query("course_id") String courseId);

    /**
     * URL-taking twin of callApiDoubtComments.
     */
    @GET
    Call<DoubtCommentResponseModel> getDoubtCommentResponseUrl(@Url String url, @Query("start") String startFrom, @Query("doubt_id") String doubtId);

    /**
     * URL-taking twin of getTeacherResponseModel.
     */
    @GET
    Call<TeacherCourseResponseModel> getTeacherCourseResUrl(@Url String url, @Query("courseid") int courseid);

    /**
     * The map entries are appended to the caller's url.
     */
    @GET
    Call<AllConceptsResponse> getAllConceptFrmLiveCourseClassUrl(@Url String url, @QueryMap Map<String, String> itemMap);

    /**
     * The map entries are appended to the caller's url; the reply is parsed into
     * AllRecordResponse.
     */
    @GET
    Call<AllRecordResponse> getLiveCourceClassData(@Url String url, @QueryMap Map<String, String> itemMap);

    /**
     * URL-taking twin of getAllSubjectFrmLiveCourseClass.
     */
    @GET
    Call<MyCourseStudyResponse> getAllSubjectFrmLiveCourseClassUrl(@Url String url, @QueryMap Map<String, String> itemMap);

    /**
     * URL-taking twin of getLiveUpcomingCourseReamincingClasses.
     */
    @GET
    Call<LiveUpcomingResponse> getLiveUpcomingDataResponseUrl(
            @Url String url,
            @QueryMap Map<String, String> itemMap);

    /**
     * URL-taking twin of getCheckAttemptTest.
     */
    @GET
    Call<AttemptTestModel> getCheckAttemptTestUrl(@Url String url, @Query("test_id") int test_id, @Query("user_id") String user_id);

    /**
     * Sends title_id as test_title_id to the caller's url; getTestRetroSection uses a fixed path.
     */
    @GET
    Call<TestSectionResponseModel> getTestSection(@Url String url, @Query("test_title_id") int title_id);


    /**
     * start is appended to the caller's url.
     */
    @GET
    Call<TestSeriesResponseModel> getTestHomeResponse(@Url String url, @Query("start") int start);

    /**
     * URL-taking twin of getTestSeriesById.
     */
    @GET
    Call<TestSeriesByIdResponseModel> getTestSeriesByIdResponse(@Url String url, @Query("id") int testSeriesId);

    /**
     * URL-taking twin of getTestSeriesSubjects.
     */
    @GET
    Call<TestSeriesSubjectResponseModel> getTestSeriesSubjectsResponseModel(@Url String url, @Query("testseries_id") String testsriesId);

    /**
     * URL-taking twin of getTestTitles, with the same four always-sent ints.
     */
    @GET
    Call<TestTitleResponseModel> getTestTitleResponseModel(@Url String url, @Query("start") int start, @Query("testseriesid") int testSeriesId, @Query("userid") int userId, @Query("subject_id") int subjectId);

    /**
     * The relative path config resolves against the base URL of whichever Retrofit instance
     * creates this service, so its host depends on that instance.
     */
    @GET("config")
    Call<VimeoVideoRequestResponse> getVimeoConfigResponse();

    /**
     * start is appended to the caller's url.
     */
    @GET
    Call<TestSeriesResponseModel> getTestSeriesByCategoryId(@Url String url, @Query("start") int start);

    /**
     * URL-taking twin of getLiveVideoQualities.
     */
    @GET
    Call<QualityResponseModel> getVideoQualityResponse(@Url String url, @Query("video_id") String videoId);

    /**
     * URL-taking twin of getTestRank; marks is written as a double, so 40 becomes 40.0.
     */
    @GET
    Call<RankResponse> getRankResponse(@Url String url, @Query("test_id") int test_id, @Query("user_id") String user_id, @Query("marks") double marks, @Query("test_series_id") String test_ser_id);

    /**
     * The static header authorize: false is added to this request. What it changes depends on the
     * HTTP client that reads it.
     */
    @GET
    @Headers("authorize: false")
    Call<TestPaperModel> getTestPaperData(@Url String testPaperUrl);

    /**
     * startPosition is sent as start on the caller's url.
     */
    @GET
    Call<TestSeriesResponseModel> getTestSeriesHome(@Url String testSeriesFeedUrl, @Query("start") int startPosition);

    /**
     * URL-taking twin of getTestTermsResponse; a null testId drops testtitleid.
     */
    @GET
    Call<TestTermsResponse> getTestTermResponseModel(@Url String url, @Query("testtitleid") Integer testId);

    /**
     * URL-taking twin of getPurchasedTestSeries.
     */
    @GET
    Call<TestSeriesResponseModel> getTestSeriesTestPackage(@Url String url, @Query("userid") int userId);

    /**
     * URL-taking twin of getTelegramApi.
     */
    @GET
    Call<TelegramResponse> getTelegramLink(@Url String url,
                                           @Query("course_id") String courseId, @Query("item_type") String itemType);

    /**
     * URL-taking twin of getTestSeriesByCourse.
     */
    @GET
    Call<CourseTestSeriesResponseModel> getTestSeriesByCourseId(@Url String url, @Query("start") int start, @Query("userid") String userId
            , @Query("courseid") String courseId);


    /**
     * The map entries are appended to the caller's url.
     */
    @GET
    Call<AllTopicResponse> getTopicResponseFree(@Url String url, @QueryMap Map<String, String> itemMap);

    /**
     * Returns the raw Gson JsonObject, so the caller does all field access.
     */
    @GET
    Call<JsonObject> getUrlResponse(@Url String url);

    @GET
    @Headers("authorize: false")
    Call<JsonObject> getPartnerData(@Url String url, @Header("X-Partner-Id") String partnerId, @Query("id") String id);

    /**
     * Fixed-path form of getTestSection.
     */
    @GET("Test_Series/test_section")
    Call<TestSectionResponseModel> getTestRetroSection(@Query("test_title_id") int test_title_id);

    //            ___________________<<Youtube Data Api>>___________________

    @GET("search")
    Call<YoutubeDataApiModel> getYoutubeData(
            @Query("part") String part,
            @Query("key") String key,
            @Query("channelId") String channelId,
            @Query("order") String order,
            @Query("pageToken") String pageToken,
            @Query("maxResults") int maxResult);

    /**
     * Same query as getYoutubeData without pageToken. getYoutubeData with a null pageToken sends
     * an identical request.
     */
    @GET("search")
    Call<YoutubeDataApiModel> getYoutubeChannelData(
            @Query("part") String part,
            @Query("key") String key,
            @Query("channelId") String channelId,
            @Query("order") String order,
            @Query("maxResults") int maxResult);

    /**
     * Six String form fields; photo is sent as text.
     */
    @FormUrlEncoded
    @POST("post/help")
    Call<HelpResponseModel> getHelpResponse(
            @Field("email") String email,
            @Field("reason") String reason,
            @Field("phone") String phone,
            @Field("issue") String issue,
            @Field("username") String username,
            @Field("photo") String photo);

    /**
     * Posts the serialized RequestFormPostModel.
     */
    @POST("post/revisionclass")
    Call<GenericModel> getRevisionClass(@Body RequestFormPostModel requestFormPostModel);

    /**
     * Parses the body as a List, so it expects a top-level array. The authorize: false header is
     * added.
     */
    @GET
    @Headers("authorize: false")
    Call<List<TestQuestionSolutionModel>> getTestSolutionQuestionJson(@Url String url);

    /**
     * Also expects a top-level array and also sends authorize: false.
     */
    @GET
    @Headers("authorize: false")
    Call<List<QuestionResponseModel>> getQuestionsJson(@Url String url);

    /**
     * Every filter comes from the caller's map.
     */
    @GET("get/instructors")
    Call<FacultyResponseModel> getFacultyClassesResponse(@QueryMap Map<String, String> itemMap);

    /**
     * userid is a String and is omitted when null.
     */
    @GET("get/get_all_purchases")
    Call<MyPurchaseResponse> getAllPurchases(
            @Query("userid") String userId
    );

}
