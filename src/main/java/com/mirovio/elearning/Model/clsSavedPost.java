/*
 * Maps the saved-posts reply, whose result is a plain list of clsSocialPost.Post_data rather than
 * a wrapper object.
 */
package com.mirovio.elearning.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class clsSavedPost {


    @Expose
    @SerializedName("ResponseMessage")
    public String ResponseMessage;
    /**
     * Reusing Post_data lets saved entries be parcelled the same way as feed entries.
     */
    @Expose
    @SerializedName("ResponseResult")
    public ArrayList<clsSocialPost.Post_data> ResponseResult;
    @Expose
    @SerializedName("ResponseSuccess")
    public boolean ResponseSuccess;
}
