/*
 * Holds app-wide settings as static fields: server address builders, session objects for the
 * signed-in user and the current paper, shared lists, date patterns, request and download codes,
 * and string keys and type tags. Each URL method picks the testing or main base by IS_DEBUG at
 * call time and appends a fixed path. Changing IS_DEBUG or a base field at runtime therefore
 * changes every URL built afterwards. Most fields are public and non-final, so any code can read
 * or replace them.
 */
package com.mirovio.elearning.Utils;

import com.mirovio.elearning.Model.clsMyPaper;
import com.mirovio.elearning.Model.clsPaper;
import com.mirovio.elearning.Model.clsQuestionResponse;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.Model.clsWallet;

import java.util.ArrayList;

public class Constant {

    public static final int TIMEOUT = 1000;
    /**
     * Read on every URL call and never cached; false selects URL_MAIN.
     */
    public static Boolean IS_DEBUG = false;
    public static String URL_MAIN_TESTING = "https://www.learnhub.example/";
    public static String URL_MAIN = "https://www.learnhub.example/";
    /**
     * Shared session state. These start as empty objects rather than null, so they can be read
     * before any login or selection fills them. They are non-final and may be reassigned.
     */
    public static clsUser.UserInfoEntity currentUser = new clsUser.UserInfoEntity();
    public static String Wallet_Bal = "";
    public static clsPaper currentPaper = new clsPaper();
    public static clsMyPaper.GeneratedPaperDataEntity generatedPaper = new clsMyPaper.GeneratedPaperDataEntity();
    public static clsMyPaper.PendingPaperDataEntity pendingPaper = new clsMyPaper.PendingPaperDataEntity();

    /**
     * Example: with IS_DEBUG false the result is URL_MAIN followed by "api/api/". The base must
     * end in '/' because none is inserted between base and path.
     */
    public static String GET_URL_API() {
        if (IS_DEBUG){
            return URL_MAIN_TESTING + "api/api/";
        }else {
            return URL_MAIN + "api/api/";
        }
    }
    public static String GET_STUDENT_URL_API() {
        if (IS_DEBUG){
            return URL_MAIN_TESTING + "api/api_student/";
        }else {
            return URL_MAIN + "api/api_student/";
        }
    }
    public static String GET_URL_VIEW_PAPER() {
        if (Constant.IS_DEBUG) {
            return Constant.URL_MAIN_TESTING + "home/pdfurl/";
        } else {
            return Constant.URL_MAIN + "home/pdfurl/";
        }
    }
    public static String GET_URL_SHARE_BOOK() {
        if (Constant.IS_DEBUG) {
            return Constant.URL_MAIN_TESTING + "user/material/view_book/";
        } else {
            return Constant.URL_MAIN + "user/material/view_book/";
        }
    }

    /**
     * Static lists that start empty and live as long as the process. Entries stay until something
     * clears the lists.
     */
    public static ArrayList<clsWallet.CoinTransactionEntity> coinTransactionEntityArrayList = new ArrayList<>();
    public static ArrayList<clsWallet.PaymentTransactionEntity> paymentTransactionEntityArrayList = new ArrayList<>();
    public static ArrayList<clsQuestionResponse.Question_data> selectedQuestionDataArrayList = new ArrayList<>();
    public static ArrayList<clsQuestionResponse.Or_Data> selectedAndQuestionDataArrayList = new ArrayList<>();

    /**
     * SimpleDateFormat patterns. Lowercase hh with a gives a 12-hour clock with an AM/PM marker,
     * while HH gives 0-23. MMM gives an abbreviated month name in the default locale.
     */
    public static final String SEND_DATE_FORMAT = "yyyy-MM-dd";
    public static final String SEND_DATE_FORMAT_PLACE_LEAD = "MM/dd/yyyy";
    public static final String DISPLAY_CAL_DATE_FORMAT = "MMM dd, yy";
    public static final String DISPLAY_DATE_FORMAT = "MMM dd, yyyy";
    public static final String DISPLAY_DATE_TIME_FORMAT = "MMM dd, yyyy hh:mm a";
    public static final String GETTING_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static int SAVE_POST_ACTIVITY = 1;
    public static int POST_BY_PROFILE_ACTIVITY = 2;

    /**
     * Permission request codes must stay distinct from each other and from REQUEST_IMAGE_CAPTURE,
     * because results are told apart only by this code.
     */
    public static int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 100;
    public static int CAMERA_PERMISSION_REQUEST_CODE = 101;

    public static int REQUEST_IMAGE_CAPTURE = 200;

    public static int  BACKK_DELAY_TIME = 2000;

    /**
     * Download type codes passed to DownloadTask, which maps each one to a storage directory. Any
     * other value falls back to the paper directory, so a new code needs a matching branch there.
     */
    public static int  PAPER_DOWNLOAD = 0;
    public static int PAPER_SOLUTION_DOWNLOAD = 1;

    public static int BOOK_PREVIEW_DOWNLOAD = 2;
    public static int BOOK_DOWNLOAD = 3;

    public static int PROFILE_PICTURE_DOWNLOAD = 4;
    public static int POST_PICTURE_DOWNLOAD = 5;

    public static int IMAGE_UPLOAD_SIZE = 1;

    public static int GALLERY_IMAGE_COUNT=3;

    public static String PARAM_ALL = "all";

    /**
     * Embed prefix and query suffix. The suffix begins with '?', so it belongs directly after a
     * video id that has no query string of its own.
     */
    public static String YOUTUBE_URL = "https://www.youtube.com/embed/";
    public static String YOUTUBE_DISABLE_TITLE_LINK = "?rel=0&showinfo=0";

    /**
     * Extension lists hold lowercase names without a leading dot.
     */
    public static String[] IMAGE_SUPPORTED_EXT = {"jpg","jpeg","png"};
    public static String[] VIDEO_SUPPORTED_EXT = {"3gp","mp4"};

    /**
     * Fragment tags must be unique so that a lookup by tag finds the intended fragment.
     */
    public static String S_HOME_FRAGMENT_TAG = "Home Fragment";
    public static String S_LIBRARY_FRAGMENT_TAG = "Library Fragment";
    public static String S_LEARNING_POINT_FRAGMENT_TAG = "Learning Fragment";
    public static String S_PROFILE_FRAGMENT_TAG = "Profile Fragment";
    public static String S_ASK_AND_ANS_FRAGMENT_TAG = "AnsAndAns Fragment";


    //Paper Generation
    public static String PAPER_GENERATED = "PaperGenerated";

    //Fetch Post Type Param
    public static String FETCH_POST_TYPE = "postType";
    public static String FETCH_POST_TYPE_MY_POST = "FetchMyPost";
    public static String FETCH_POST_TYPE_PROFILE = "FetchPostByProfile";

    /**
     * Each pair gives the string for one state of a toggle and the string for its reverse.
     */
    public static String S_TYPE_LIKE = "like";
    public static String S_TYPE_UN_LIKE = "unlike";

    public static String S_TYPE_SAVE = "save";
    public static String S_TYPE_UN_SAVE = "unsave";

    public static String TYPE_YES = "yes";
    public static String TYPE_NO = "no";

    public static String NOTIFICATION_STATUS_READ = "read";
    public static String NOTIFICATION_STATUS_UNREAD = "unread";

    public static String S_TYPE_VIDEO = "video";
    public static String S_TYPE_IMAGE = "image";
    public static String S_TYPE_TEXT = "text";
    public static String S_TYPE_YOUTUBE = "youtube";
    public static String S_TYPE_BOOK = "book";
    public static String S_TYPE_LEARNING_POINT = "learning_point";
    public static String S_TYPE_LINK = "link";
    public static String S_TYPE_CUSTOM = "custom";

    public static String S_FilterType = "FilterType";
    public static String S_COMMENT = "Comment";
    public static String S_LP_Name = "Name";
    public static String S_LP_ID = "Id";
    /**
     * Two separate code sets: S_Action* runs from 0 to 2 and S_Filter_* from 0 to 3. The values
     * repeat across sets, so a code only has meaning together with the set it came from.
     */
    public static int S_ActionLibraryFilter = 0;
    public static int S_ActionLearningPointFilter = 1;
    public static int S_ActionAskAndAnsFilter = 2;
    public static int S_Filter_Standard = 0;
    public static int S_Filter_Subject = 1;
    public static int S_Filter_Type= 2;
    public static int S_Filter_Ask_Ans_Standard = 3;


    public static String GET_URL_OUR_SERVICES() {
        if (Constant.IS_DEBUG) {
            return Constant.URL_MAIN_TESTING + "pages/app_our_services";
        } else {
            return Constant.URL_MAIN + "pages/app_our_services";
        }
    }

    public static String GET_URL_OUR_INSTRUCTORS() {
        if (Constant.IS_DEBUG) {
            return Constant.URL_MAIN_TESTING + "pages/app_our_instructors";
        } else {
            return Constant.URL_MAIN + "pages/app_our_instructors";
        }
    }

    public static String S_PreviewImage = "PreviewImage";
    public static String S_PreviewData = "PreviewData";
    public static String S_PreviewType = "PreviewType";

    public static String GET_URL_SHARE_POST() {
        if (Constant.IS_DEBUG) {
            return Constant.URL_MAIN_TESTING + "user/dashboard/post/";
        } else {
            return Constant.URL_MAIN + "user/dashboard/post/";
        }
    }

    public static String S_NotificationType = "notification";

    //User Type
    public static String USER_STUDENT = "Student";
    public static String USER_TEACHER = "Teacher";
    public static String USER_VERIFY = "verified";
    public static String USER_NOT_VERIFY = "not_verified";
    public static String FROM_LOGIN = "login";
    public static String FROM_REGISTRATION = "register";

}
