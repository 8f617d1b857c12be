/*
 * Declares the server endpoints for Retrofit, which generates the implementation. Each method maps
 * to a POST on a path relative to the configured base URL, and the response is parsed into the
 * declared model class. Every method except fetch_question_new returns an RxJava Observable. An
 * Observable sends its request when subscribed, so each subscription makes a fresh call.
 * fetch_question_new returns a Call<Object> that runs only when executed or enqueued.
 * @FormUrlEncoded methods send their @Field values as a form body. @Multipart methods send each
 * @Part as a separate part, plus any entries of a @PartMap. The annotation strings are the wire
 * names and must match the server, while Java parameter names and order can change freely.
 */
package com.mirovio.elearning.ApiCall;

import com.mirovio.elearning.Model.clsAboutUs;
import com.mirovio.elearning.Model.clsChapter;
import com.mirovio.elearning.Model.clsCommon;
import com.mirovio.elearning.Model.clsInstruction;
import com.mirovio.elearning.Model.clsMedium;
import com.mirovio.elearning.Model.clsMyPaper;
import com.mirovio.elearning.Model.clsNewPaper;
import com.mirovio.elearning.Model.clsNewSocialPost;
import com.mirovio.elearning.Model.clsNotificationCount;
import com.mirovio.elearning.Model.clsPaperGenerateCheck;
import com.mirovio.elearning.Model.clsPaperGenerateFinal;
import com.mirovio.elearning.Model.clsPaperStyle;
import com.mirovio.elearning.Model.clsPaymentSubmit;
import com.mirovio.elearning.Model.clsPopUpInstruction;
import com.mirovio.elearning.Model.clsQuestion;
import com.mirovio.elearning.Model.clsReferrals;
import com.mirovio.elearning.Model.clsResendOtp;
import com.mirovio.elearning.Model.clsStandard;
import com.mirovio.elearning.Model.clsSubject;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.Model.clsWallet;
import com.mirovio.elearning.Student.model.NotificationModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface InterfaceApi {

    /**
     * Has no fields and no form encoding, so the request carries no parameters.
     */
    @POST("fetch_medium")
    public Observable<clsMedium> fetch_medium();

    @FormUrlEncoded
    @POST("fetch_text")
    public Observable<clsAboutUs> fetch_text(@Field("name") String name);

    @FormUrlEncoded
    @POST("fetch_standard")
    public Observable<clsStandard> fetch_standard(@Field("medium") String medium);

    /**
     * The subject list depends on both medium and std, keyed exactly "medium" and "std".
     */
    @FormUrlEncoded
    @POST("fetch_subject")
    public Observable<clsSubject> fetch_subject(@Field("medium") String medium, @Field("std") String std);

    /**
     * Besides medium, std and sub, this also sends the paper, section and instruction ids, under
     * the keys "paper_id", "section_id" and "inst_id".
     */
    @FormUrlEncoded
    @POST("fetch_chapter")
    public Observable<clsChapter> fetch_chapter(@Field("medium") String medium, @Field("std") String std, @Field("sub") String sub, @Field("paper_id") String paper_id,
                                                @Field("section_id") String section_id, @Field("inst_id") String inst_id);

    @FormUrlEncoded
    @POST("fetch_popup_instruction")
    public Observable<clsPopUpInstruction> fetch_popup_instruction(@Field("medium") String medium, @Field("std") String std, @Field("sub") String sub, @Field("paper_id") String paper_id);

    /**
     * Chapter and instruction go under the short keys "chap" and "inst". post_question uses
     * "chapter_id" and "inst_id" instead, so keys differ between endpoints and must be copied
     * exactly.
     */
    @FormUrlEncoded
    @POST("fetch_popup_question")
    public Observable<clsQuestion> fetch_popup_question(@Field("medium") String medium, @Field("std") String std, @Field("sub") String sub, @Field("chap") String chap, @Field("inst") String inst, @Field("paper_id") String paper_id);

    /**
     * Hits the same fetch_question path as the other question calls would, but returns
     * Call<Object>. The body is parsed without a model class into whatever generic structure the
     * registered converter builds, and the caller must execute or enqueue the call itself.
     */
    @FormUrlEncoded
    @POST("fetch_question")
    public Call<Object> fetch_question_new(@Field("medium") String medium, @Field("std") String std, @Field("sub") String sub,
                                       @Field("chap") String chap, @Field("inst") String inst, @Field("paper_id") String paper_id, @Field("section_id") String section_id);

    @FormUrlEncoded
    @POST("fetch_instruction")
    public Observable<clsInstruction> fetch_instruction(@Field("medium") String medium, @Field("std") String std, @Field("sub") String sub, @Field("paper_id") String paper_id);

    /**
     * This is the form-encoded registration. An overload of the same name sends the same fields to
     * register_teacher as multipart parts, plus a map of extra parts. Java picks the overload by
     * argument types: String arguments call this one and RequestBody arguments call the multipart
     * one.
     */
    @FormUrlEncoded
    @POST("register_teacher")
    public Observable<clsUser> register(@Field("mobile") String mobile, @Field("password") String password, @Field("surname") String surname, @Field("name") String name,
                                        @Field("school") String school, @Field("dob") String dob, @Field("medium") String medium, @Field("std") String std,
                                        @Field("email") String email, @Field("city") String city, @Field("district") String district, @Field("state") String state);

    /**
     * Identifies the profile by teacher_id and sends no mobile or password. profile_update posts
     * to this same path as multipart.
     */
    @FormUrlEncoded
    @POST("update_profile")
    public Observable<clsUser> update_profile(@Field("teacher_id") String teacher_id, @Field("surname") String surname, @Field("name") String name,
                                        @Field("school") String school, @Field("dob") String dob, @Field("medium") String medium, @Field("std") String std,
                                        @Field("email") String email, @Field("city") String city, @Field("district") String district, @Field("state") String state);

    /**
     * login_check, otp_check, register and both profile updates all return clsUser, so they share
     * one response model.
     */
    @FormUrlEncoded
    @POST("login_check")
    public Observable<clsUser> login_check(@Field("mobile") String mobile, @Field("password") String password, @Field("device_token") String device_token);

    @FormUrlEncoded
    @POST("otp_check")
    public Observable<clsUser> otp_check(@Field("mobile") String mobile, @Field("otp") String otp);

    /**
     * This is the multipart counterpart of update_profile. Each fixed field must be wrapped in a
     * RequestBody. Each map entry is sent as an additional part named by its key.
     */
    @Multipart
    @POST("update_profile")
    public Observable<clsUser> profile_update(@Part("teacher_id") RequestBody teacher_id, @Part("surname") RequestBody surname, @Part("name") RequestBody name,
                             @Part("school") RequestBody school, @Part("dob") RequestBody dob, @Part("medium") RequestBody medium,
                             @Part("std") RequestBody std, @Part("email") RequestBody email, @Part("city") RequestBody city,
                             @Part("district") RequestBody district, @Part("state") RequestBody state, @PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("my_paper")
    public Observable<clsMyPaper> my_paper(@Field("teacher_id") String teacher_id);

    @FormUrlEncoded
    @POST("refer_link")
    public Observable<clsReferrals> refer_link(@Field("teacher_id") String teacher_id);

    @FormUrlEncoded
    @POST("forgot_password")
    public Observable<clsCommon> forgot_password(@Field("mobile") String mobile);

    /**
     * Keyed by user_id rather than teacher_id, as are app_feedback and notificationCountTeacher.
     * Each endpoint's key must be sent exactly as declared.
     */
    @FormUrlEncoded
    @POST("change_password")
    public Observable<clsCommon> change_password(@Field("user_id") String user_id, @Field("old_password") String old_password, @Field("new_password") String new_password);


    @FormUrlEncoded
    @POST("wallet")
    public Observable<clsWallet> wallet(@Field("teacher_id") String teacher_id);

    /**
     * Like fetch_medium, this sends no parameters.
     */
    @POST("fetch_paper_style_type")
    public Observable<clsPaperStyle> fetch_paper_style_type();

    @FormUrlEncoded
    @POST("app_feedback")
    public Observable<clsCommon> app_feedback(@Field("user_id") String user_id, @Field("subject") String subject, @Field("message") String message);

    @Multipart
    @POST("register_teacher")
    public Observable<clsUser> register(@Part("mobile") RequestBody mobile, @Part("password") RequestBody password, @Part("surname") RequestBody surname,
                                        @Part("name") RequestBody name, @Part("school") RequestBody school, @Part("dob") RequestBody dob,
                                        @Part("medium") RequestBody medium, @Part("std") RequestBody std, @Part("email") RequestBody email,
                                        @Part("city") RequestBody city, @Part("district") RequestBody district, @Part("state") RequestBody state,
                                        @PartMap Map<String, RequestBody> map);

    /**
     * Both paper generation calls take paper_id, but only paper_generate_final also sends
     * teacher_id.
     */
    @FormUrlEncoded
    @POST("paper_generate_check")
    public Observable<clsPaperGenerateCheck> paper_generate_check(@Field("paper_id") String paper_id);

    @FormUrlEncoded
    @POST("paper_generate_final")
    public Observable<clsPaperGenerateFinal> paper_generate_final(@Field("paper_id") String paper_id, @Field("teacher_id") String teacher_id);

    /**
     * payment_detail is a single string field, so any structured payment data must be serialised
     * by the caller before this call.
     */
    @FormUrlEncoded
    @POST("payment_submit")
    public Observable<clsPaymentSubmit> payment_submit(@Field("payment_detail") String payment_detail, @Field("teacher_id") String teacher_id);

    /**
     * Every value, marks and exam_duration included, is a String, so the caller formats numbers
     * and dates. Form encoding escapes each value in transit.
     */
    @FormUrlEncoded
    @POST("new_paper")
    public Observable<clsNewPaper> new_paper(@Field("teacher_id") String teacher_id, @Field("school_name") String school_name, @Field("exam_name") String exam_name,
                                             @Field("exam_date") String exam_date, @Field("medium") String medium, @Field("std") String std,
                                             @Field("sub") String sub, @Field("marks") String marks,
                                             @Field("exam_duration") String exam_duration, @Field("paper_style") String paper_style,
                                             @Field("paper_set") String paper_set);

    /**
     * selected_questions is one string field, so the whole selection must be packed into a single
     * string. The response uses the same clsNewPaper model as new_paper.
     */
    @FormUrlEncoded
    @POST("post_question")
    public Observable<clsNewPaper> post_question(@Field("teacher_id") String teacher_id, @Field("paper_id") String paper_id, @Field("section_id") String section_id,
                                                 @Field("inst_id") String inst_id, @Field("chapter_id") String chapter_id, @Field("selected_questions") String selected_questions);

    /**
     * Sends both ids, so the caller must supply the teacher along with the paper to delete.
     */
    @FormUrlEncoded
    @POST("delete_paper")
    public Observable<clsCommon> delete_paper(@Field("teacher_id") String teacher_id, @Field("paper_id") String paper_id);

    @FormUrlEncoded
    @POST("notification_count_teacher")
    public Observable<clsNotificationCount> notificationCountTeacher(@Field("user_id") String user_id);

    /**
     * The path is sent exactly as written, so it must match the server route character for
     * character. The response is parsed into NotificationModel rather than a Model package class.
     */
    @FormUrlEncoded
    @POST("fetch_teacher_notificaton")
    public Observable<NotificationModel> fetchTeacherNotificaton(@Field("type") String type, @Field("user_id") String user_id);

    /**
     * The student and teacher resend calls use separate paths but the same "mobile" field and
     * clsResendOtp response.
     */
    @FormUrlEncoded
    @POST("resend_otp_student")
    public Observable<clsResendOtp> resendOtpStudent(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("resend_otp_teacher")
    public Observable<clsResendOtp> resendOtpTeacher(@Field("mobile") String mobile);

    /**
     * Sends both the teacher id and a token id under the keys "teacher_id" and "token_id".
     */
    @FormUrlEncoded
    @POST("logout_teacher")
    public Observable<clsCommon> logoutTeacher(@Field("teacher_id") String teacher_id, @Field("token_id") String token_id);

    /**
     * Every part comes from the map, so the caller decides all part names and contents. An empty
     * map gives no parts, and OkHttp refuses to build a multipart body with none.
     */
    @Multipart
    @POST("new_social_post")
    public Observable<clsNewSocialPost> newSocialPost(@PartMap Map<String, RequestBody> map);
}
