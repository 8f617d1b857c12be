/*
 * Holds one advertisement read from JSON by Gson. Each field takes the JSON key named in its
 * @SerializedName, and a key that is missing leaves that field null.
 */
package com.mirovio.elearning.Student.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * LearningPointModel and LibraryModel both reuse this type, once for the whole list and once
 * inside each list item.
 */
public class AdvertiseDataModel {

    @SerializedName(value = "ad_link")
    @Expose
    public String ad_link;

    @SerializedName(value = "ad_id")
    @Expose
    public String ad_id;

    @SerializedName(value = "ad_file_url")
    @Expose
    public String ad_file_url;

    @SerializedName(value = "ad_file_type")
    @Expose
    public String ad_file_type;

    @SerializedName(value = "ad_link_text")
    @Expose
    public String ad_link_text;

    @SerializedName(value = "description")
    @Expose
    public String description;

    @SerializedName(value = "ad_name")
    @Expose
    public String ad_name;

}
