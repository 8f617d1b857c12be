package com.mirovio.elearning.Student.apiCall;

import com.mirovio.elearning.Model.clsCommon;
import com.mirovio.elearning.Model.clsNotificationCount;
import com.mirovio.elearning.Model.clsPaymentSubmit;
import com.mirovio.elearning.Model.clsPlan;
import com.mirovio.elearning.Model.clsSavedPost;
import com.mirovio.elearning.Model.clsSingleSocialPost;
import com.mirovio.elearning.Model.clsSocialPost;
import com.mirovio.elearning.Model.clsSocialPostComment;
import com.mirovio.elearning.Model.clsSocialPostLikeSave;
import com.mirovio.elearning.Model.clsStandard;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.Model.clsWallet;
import com.mirovio.elearning.Student.model.AskAnsDetailModel;
import com.mirovio.elearning.Student.model.AskAnsModel;
import com.mirovio.elearning.Student.model.CheckUserStatusModel;
import com.mirovio.elearning.Student.model.FetchPostByProfileModel;
import com.mirovio.elearning.Student.model.LearningPointModel;
import com.mirovio.elearning.Student.model.LibraryModel;
import com.mirovio.elearning.Student.model.MyDoubtsModel;
import com.mirovio.elearning.Student.model.NewAskAnsModel;
import com.mirovio.elearning.Student.model.NotificationModel;
import com.mirovio.elearning.Student.model.PreviewBookModel;
import com.mirovio.elearning.Student.model.PurchaseBook;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Interface for Student Retrofit REST API Communication
 */
public interface InterfaceApiStudent {

    /**
     * Register
     *
     * @param mobile
     * @param password
     * @param surname
     * @param name
     * @param school
     * @param dob
     * @param medium
     * @param standard
     * @param email
     * @param city
     * @param district
     * @param state
     * @param refer_by
     * @return
     */
    @FormUrlEncoded
    @POST("register_student")
    Observable<clsUser> register(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("surname") String surname,
            @Field("name") String name,
            @Field("school") String school,
            @Field("dob") String dob,
            @Field("medium") String medium,
            @Field("std") String standard,
            @Field("email") String email,
            @Field("city") String city,
            @Field("district") String district,
            @Field("state") String state,
            @Field("refer_by") String refer_by
    );

    /**
     * Register Image
     *
     * @param mobile
     * @param password
     * @param surname
     * @param name
     * @param school
     * @param dob
     * @param medium
     * @param standard
     * @param email
     * @param city
     * @param district
     * @param state
     * @param parts
     * @return
     */
    @Multipart
    @POST("register_student")
    Observable<clsUser> register(
            @Part("mobile") RequestBody mobile,
            @Part("password") RequestBody password,
            @Part("surname") RequestBody surname,
            @Part("name") RequestBody name,
            @Part("school") RequestBody school,
            @Part("dob") RequestBody dob,
            @Part("medium") RequestBody medium,
            @Part("std") RequestBody standard,
            @Part("email") RequestBody email,
            @Part("city") RequestBody city,
            @Part("district") RequestBody district,
            @Part("state") RequestBody state,
            @PartMap Map<String, RequestBody> parts
    );

    /**
     * @param mobile
     * @param password
     * @param device_token
     * @return
     */
    @FormUrlEncoded
    @POST("login_check")
    Observable<clsUser> login_check(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("device_token") String device_token
    );

    /**
     * @param student_id
     * @return
     */
    @FormUrlEncoded
    @POST("ask_ans_std")
    Observable<clsStandard> askAnsStd(
            @Field("student_id") String student_id
    );

    /**
     * Fetch Learning Point
     *
     * @param student_id
     * @param page_id
     * @param std
     * @param sub
     * @return
     */
    @FormUrlEncoded
    @POST("fetch_learning_point")
    Observable<LearningPointModel> fetchLearningPoint(
            @Field("student_id") String student_id,
            @Field("page_id") int page_id,
            @Field("std") String std,
            @Field("sub") String sub
    );

    /**
     * Fetch Library Book Data
     *
     * @param student_id
     * @param page_id
     * @param std
     * @param sub
     * @param type
     * @param search
     * @return
     */
    @FormUrlEncoded
    @POST("fetch_library_book")
    Observable<LibraryModel> fetchLibraryBook(
            @Field("student_id") String student_id,
            @Field("page_id") int page_id,
            @Field("std") String std,
            @Field("sub") String sub,
            @Field("type") String type,
            @Field("search") String search
    );

    /**
     * Preview Book
     *
     * @param student_id
     * @param book_id
     * @return
     */
    @FormUrlEncoded
    @POST("preview_book")
    Observable<PreviewBookModel> previewBook(
            @Field("student_id") String student_id,
            @Field("book_id") String book_id
    );

    /**
     * Purchase Book
     *
     * @param student_id
     * @param book_id
     * @return
     */
    @FormUrlEncoded
    @POST("purchase_book")
    Observable<PurchaseBook> purchaseBook(
            @Field("student_id") String student_id,
            @Field("book_id") String book_id
    );

    /**
     * My Book
     *
     * @param student_id
     * @param page_id
     * @return
     */
    @FormUrlEncoded
    @POST("my_book")
    Observable<LibraryModel> myBook(
            @Field("student_id") String student_id,
            @Field("page_id") int page_id
    );

    /**
     * @param student_id
     * @param page_id
     * @param std
     * @param sub
     * @param search
     * @return
     */
    @FormUrlEncoded
    @POST("fetch_ask_ans")
    Observable<AskAnsModel> fetchAskAns(
            @Field("student_id") String student_id,
            @Field("page_id") int page_id,
            @Field("std") String std,
            @Field("sub") String sub,
            @Field("search") String search
    );

    /**
     * Upload Problem
     *
     * @param student_id
     * @param std
     * @param sub
     * @param subject
     * @param comment
     * @param parts
     * @return
     */
    @Multipart
    @POST("new_ask_ans")
    Observable<NewAskAnsModel> newAskAns(
            @Part("student_id") RequestBody student_id,
            @Part("std") RequestBody std,
            @Part("sub") RequestBody sub,
            @Part("subject") RequestBody subject,
            @Part("comment") RequestBody comment,
            @PartMap Map<String, RequestBody> parts
    );

    /**
     * My Doubts or My Post
     *
     * @param student_id
     * @param page_id
     * @param search
     * @return
     */
    @FormUrlEncoded
    @POST("my_ask_ans")
    Observable<MyDoubtsModel> myAskAns(
            @Field("student_id") String student_id,
            @Field("page_id") int page_id,
            @Field("search") String search
    );

    /**
     * Ask and Answer Details
     *
     * @param student_id
     * @param ask_ans_id
     * @return
     */
    @FormUrlEncoded
    @POST("single_ask_ans")
    Observable<AskAnsDetailModel> singleAskAns(
            @Field("student_id") String student_id,
            @Field("ask_ans_id") String ask_ans_id
    );

    /**
     * Submit Answer
     *
     * @param student_id
     * @param ask_ans_id
     * @param comment
     * @param status
     * @param parts
     * @return
     */
    @Multipart
    @POST("reply_ask_ans")
    Observable<AskAnsDetailModel> replyAskAns(
            @Part("student_id") RequestBody student_id,
            @Part("ask_ans_id") RequestBody ask_ans_id,
            @Part("comment") RequestBody comment,
            @Part("status") RequestBody status,
            @PartMap Map<String, RequestBody> parts
    );

    /**
     * View Learning Point
     *
     * @param student_id
     * @param point_id
     * @return
     */
    @FormUrlEncoded
    @POST("single_learning_point")
    Observable<LearningPointModel> singleLearningPoint(
            @Field("student_id") String student_id,
            @Field("point_id") String point_id
    );

    /**
     * Check User Status
     *
     * @param user_type
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("check_user_status")
    Observable<CheckUserStatusModel> checkUserStatus(
            @Field("user_type") String user_type,
            @Field("user_id") String user_id
    );

    /**
     * Student Payment Submit
     *
     * @param payment_detail
     * @param student_id
     * @return
     */
    @FormUrlEncoded
    @POST("student_payment_submit")
    Observable<clsPaymentSubmit> studentPaymentSubmit(
            @Field("payment_detail") String payment_detail,
            @Field("student_id") String student_id
    );

    /**
     * Get Premium Plan
     *
     * @return
     */
    @POST("std_fee")
    Observable<clsPlan> stdPlan();

    /**
     * @param student_id
     * @param page_id
     * @param search
     * @return
     */
    @FormUrlEncoded
    @POST("student_fetch_social_post")
    Observable<clsSocialPost> studentFetchSocialPost(
            @Field("student_id") String student_id,
            @Field("page_id") int page_id,
            @Field("search") String search
    );

    /**
     * @param student_id
     * @param post_id
     * @param comment_page_id
     * @return
     */
    @FormUrlEncoded
    @POST("student_single_social_post")
    Observable<clsSingleSocialPost> studentSingleSocialPost(
            @Field("student_id") String student_id,
            @Field("post_id") String post_id,
            @Field("comment_page_id") int comment_page_id
    );

    /**
     * @param student_id
     * @param post_id
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("student_social_post_like_save")
    Observable<clsSocialPostLikeSave> studentSocialPostLikeSave(
            @Field("student_id") String student_id,
            @Field("post_id") String post_id,
            @Field("type") String type
    );

    /**
     * @param student_id
     * @return
     */
    @FormUrlEncoded
    @POST("student_saved_post")
    Observable<clsSavedPost> studentSavedPost(
            @Field("student_id") String student_id
    );

    /**
     * Student Accept Premium
     *
     * @param payment_detail
     * @param student_id
     * @param std_id
     * @return
     */
    @FormUrlEncoded
    @POST("student_premium_submit")
    Observable<clsPaymentSubmit> studentPremiumSubmit(
            @Field("payment_detail") String payment_detail,
            @Field("student_id") String student_id,
            @Field("std_id") String std_id
    );

    /**
     * @param teacher_id
     * @param page_id
     * @param search
     * @return
     */
    @FormUrlEncoded
    @POST("fetch_social_post")
    Observable<clsSocialPost> fetchSocialPost(
            @Field("teacher_id") String teacher_id,
            @Field("page_id") int page_id,
            @Field("search") String search
    );

    /**
     * @param teacher_id
     * @param post_id
     * @param comment_page_id
     * @return
     */
    @FormUrlEncoded
    @POST("single_social_post")
    Observable<clsSingleSocialPost> singleSocialPost(
            @Field("teacher_id") String teacher_id,
            @Field("post_id") String post_id,
            @Field("comment_page_id") int comment_page_id
    );

    /**
     * @param teacher_id
     * @param post_id
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("social_post_like_save")
    Observable<clsSocialPostLikeSave> socialPostLikeSave(
            @Field("teacher_id") String teacher_id,
            @Field("post_id") String post_id,
            @Field("type") String type
    );

    /**
     * @param user_type
     * @param user_id
     * @param post_id
     * @param comment_body
     * @return
     */
    @FormUrlEncoded
    @POST("social_post_comment")
    Observable<clsSocialPostComment> socialPostComment(
            @Field("user_type") String user_type,
            @Field("user_id") String user_id,
            @Field("post_id") String post_id,
            @Field("comment_body") String comment_body
    );

    /**
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("notification_count_student")
    Observable<clsNotificationCount> notificationCountStudent(
            @Field("user_id") String user_id
    );

    /**
     * @param notification_id
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("read_notification_student")
    Observable<clsNotificationCount> readNotificationStudent(
            @Field("notification_id") String notification_id,
            @Field("user_id") String user_id
    );

    /**
     * @param notification_id
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("read_notification_teacher")
    Observable<clsNotificationCount> readNotificationTeacher(
            @Field("notification_id") String notification_id,
            @Field("user_id") String user_id
    );

    /**
     * @param teacher_id
     * @return
     */
    @FormUrlEncoded
    @POST("saved_post")
    Observable<clsSavedPost> savedPost(
            @Field("teacher_id") String teacher_id
    );

    /**
     * @param teacher_id
     * @param page_id
     * @return
     */
    @FormUrlEncoded
    @POST("fetch_post_by_profile")
    Observable<FetchPostByProfileModel> fetchPostByProfile(
            @Field("teacher_id") String teacher_id,
            @Field("page_id") int page_id
    );

    /**
     * Fetch My Post
     *
     * @param teacher_id
     * @param page_id
     * @return
     */
    @FormUrlEncoded
    @POST("fetch_my_post")
    Observable<FetchPostByProfileModel> fetchMyPost(
            @Field("teacher_id") String teacher_id,
            @Field("page_id") int page_id
    );


    /**
     * Student Fetch Notification
     *
     * @param type
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("fetch_student_notificaton")
    Observable<NotificationModel> fetchStudentNotificaton(
            @Field("type") String type,
            @Field("user_id") String user_id
    );

    /**
     * Logout. Sends the student id together with the device token id so the server can drop this
     * device's registration for the account.
     */
    @FormUrlEncoded
    @POST("logout_student")
    Observable<clsCommon> logoutStudent(
            @Field("student_id") String student_id,
            @Field("token_id") String token_id
    );

    /**
     * Profile update without a new image. Field names match the multipart variant below, and both
     * go to the same update_profile endpoint. The student is identified by student_id, unlike
     * register, which sends mobile and password.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Observable<clsUser> updateProfile(
            @Field("student_id") String student_id,
            @Field("surname") String surname,
            @Field("name") String name,
            @Field("school") String school,
            @Field("dob") String dob,
            @Field("medium") String medium,
            @Field("std") String std,
            @Field("email") String email,
            @Field("city") String city,
            @Field("district") String district,
            @Field("state") String state
    );

    /**
     * Multipart variant of update_profile, used when a file is attached. The text fields are sent
     * as RequestBody parts under the same names as the form version. Any extra parts, such as an
     * image, go through the PartMap, whose keys become the part names the server receives.
     */
    @Multipart
    @POST("update_profile")
    Observable<clsUser> updateProfile(
            @Part("student_id") RequestBody student_id,
            @Part("surname") RequestBody surname,
            @Part("name") RequestBody name,
            @Part("school") RequestBody school,
            @Part("dob") RequestBody dob,
            @Part("medium") RequestBody medium,
            @Part("std") RequestBody std,
            @Part("email") RequestBody email,
            @Part("city") RequestBody city,
            @Part("district") RequestBody district,
            @Part("state") RequestBody state,
            @PartMap Map<String, RequestBody> parts
    );

    /**
     * Fetches the wallet for one student. Only student_id is sent, and the response is mapped to
     * clsWallet.
     */
    @FormUrlEncoded
    @POST("student_wallet")
    Observable<clsWallet> studentWallet(
            @Field("student_id") String student_id
    );
}
