/*
 * Maps the user reply. ResponseResult is a list of entries, each pairing a UserInfoEntity profile
 * with a premium_status string. Every profile field is a String that starts as empty text.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class clsUser {

  @SerializedName("ResponseMessage")
  public String responsemessage;
  /**
   * Declared as a List; Gson fills it with an ArrayList.
   */
  @SerializedName("ResponseResult")
  public List<ResponseResultEntity> responseresult;
  @SerializedName("ResponseSuccess")
  public boolean responsesuccess;

  public static class ResponseResultEntity {
    @SerializedName("user_info")
    public UserInfoEntity userInfo;
    @SerializedName("premium_status")
    public String premiumStatus;
  }

  public static class UserInfoEntity {
    /**
     * The nested class has an implicit no-arg constructor, so Gson runs these initializers, and
     * keys absent from the JSON stay "" instead of null. An explicit JSON null still replaces them
     * with null.
     */
    @SerializedName("id")
    public String id="";
    @SerializedName("mobile")
    public String mobile="";
    @SerializedName("password")
    public String password="";
    @SerializedName("surname")
    public String surname="";
    @SerializedName("name")
    public String name="";
    @SerializedName("school")
    public String school="";
    @SerializedName("dob")
    public String dob="";
    @SerializedName("medium")
    public String medium="";
    @SerializedName("std")
    public String std="";
    @SerializedName("std_name")
    public String std_name="";
    @SerializedName("email")
    public String email="";
    @SerializedName("city")
    public String city="";
    @SerializedName("district")
    public String district="";
    @SerializedName("state")
    public String state="";
    @SerializedName("status")
    public String status="";
    /**
     * coin and premium are text here, while clsPaymentSubmit returns coin values as ints, so
     * compare or parse them explicitly.
     */
    @SerializedName("coin")
    public String coin="";
    @SerializedName("premium")
    public String premium="";
    @SerializedName("profile_photo")
    public String profile_photo="";
    @SerializedName("referBy")
    public String referBy="";
  }
}
