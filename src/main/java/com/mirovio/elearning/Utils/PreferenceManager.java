/*
 * A static wrapper over one private SharedPreferences file. init must run before anything else,
 * because every other method uses the fields it sets. Strings read as empty and the count as 0
 * when unset. All writes go through apply. The user is stored as Gson JSON and read back into
 * Constant.currentUser. generateToken writes the FCM token through putDeviceToken when it arrives.
 */
package com.mirovio.elearning.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.mirovio.elearning.Model.clsUser;

/**
 * The app's stored settings: device token, the logged-in user and its type, the notification
 * count and the referral details. The app's start hands on the Context (init).
 */
public class PreferenceManager {

    private static final String PREF_NAME = "elearning_prefs";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_USER = "user";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_NOTIFICATION_COUNT = "notification_count";
    private static final String KEY_REFERRAL_CODE = "referral_code";
    private static final String KEY_REFERRAL_TEXT = "referral_text";
    private static final String KEY_REFERRAL_URL = "referral_url";

    private static SharedPreferences preferences;
    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context, not the caller's, so an Activity passed in is not held by
        // this static field.
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return preferences.getString(key, "");
    }

    private static void putString(String key, String value) {
        // apply writes to disk in the background. The new value is readable from the preferences
        // at once.
        preferences.edit().putString(key, value).apply();
    }

    public static void putDeviceToken(String token) {
        putString(KEY_DEVICE_TOKEN, token);
    }

    public static String getDeviceToken() {
        return getString(KEY_DEVICE_TOKEN);
    }

    /**
     * Asks FCM for the token. Without a configured FirebaseApp nothing is asked and the token
     * stays empty until FCM delivers one through MyFirebaseMessagingService.onNewToken.
     */
    public static void generateToken() {
        if (FirebaseApp.getApps(appContext).isEmpty()) {
            return;
        }
        // The token is written only when the task succeeds. Otherwise the stored token is left as
        // it was.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(PreferenceManager::putDeviceToken);
    }

    public static void putLogin(boolean login) {
        preferences.edit().putBoolean(KEY_LOGIN, login).apply();
    }

    public static void setUser(clsUser.UserInfoEntity user) {
        // Gson writes a null user as the text null, and getUser_2 reads that back as null.
        putString(KEY_USER, new Gson().toJson(user));
    }

    /**
     * Loads the stored user into Constant.currentUser.
     */
    public static clsUser.UserInfoEntity getUser_2() {
        String json = getString(KEY_USER);
        // With nothing stored, Constant.currentUser keeps whatever it already held, and that value
        // is returned.
        if (!json.isEmpty()) {
            Constant.currentUser = new Gson().fromJson(json, clsUser.UserInfoEntity.class);
        }
        return Constant.currentUser;
    }

    public static void setUserType(String userType) {
        putString(KEY_USER_TYPE, userType);
    }

    public static String getUserType() {
        return getString(KEY_USER_TYPE);
    }

    /**
     * Forgets the user; the device token belongs to the device and stays.
     */
    public static void clearAllData() {
        // Read before the clear, because the clear wipes every key, the token included.
        String token = getDeviceToken();
        preferences.edit().clear().apply();
        // Written back in a new edit after the cleared edit has been applied, so the token
        // survives the clear.
        putDeviceToken(token);
        // Set to a new empty user rather than null, so Constant.currentUser is not null after the
        // clear.
        Constant.currentUser = new clsUser.UserInfoEntity();
    }

    public static int getNotificationCount() {
        // Returns 0 when no count has been set.
        return preferences.getInt(KEY_NOTIFICATION_COUNT, 0);
    }

    public static void setNotificationCount(int count) {
        preferences.edit().putInt(KEY_NOTIFICATION_COUNT, count).apply();
    }

    public static String getReferralCode() {
        return getString(KEY_REFERRAL_CODE);
    }

    public static void setReferralCode(String code) {
        putString(KEY_REFERRAL_CODE, code);
    }

    public static String getReferralText() {
        return getString(KEY_REFERRAL_TEXT);
    }

    public static void setReferralText(String text) {
        putString(KEY_REFERRAL_TEXT, text);
    }

    public static String getReferralUrl() {
        return getString(KEY_REFERRAL_URL);
    }

    public static void setReferralUrl(String url) {
        putString(KEY_REFERRAL_URL, url);
    }
}
