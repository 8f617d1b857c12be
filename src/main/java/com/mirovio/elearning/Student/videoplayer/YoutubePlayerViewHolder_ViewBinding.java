/*
 * Binds the views of one video-post list row into the fields of YoutubePlayerViewHolder using
 * Butter Knife. The constructor looks each view up by its id inside the given row view and assigns
 * it to the matching holder field. unbind clears the same fields again. Construct the binding once
 * per holder and call unbind at most once, because a second call finds target already null and
 * throws.
 */
package com.mirovio.elearning.Student.videoplayer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

import de.hdodenhof.circleimageview.CircleImageView;

import tcking.github.com.giraffeplayer2.VideoView;

public class YoutubePlayerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and nulled by unbind, so a null here
   * means the bindings are already cleared.
   */
  private YoutubePlayerViewHolder target;

  /**
   * Each lookup throws, with a message naming the field, when the id is absent from source or the
   * view has another class. The row layout must therefore contain all fourteen ids with these
   * widget types.
   */
  @UiThread
  public YoutubePlayerViewHolder_ViewBinding(YoutubePlayerViewHolder target, View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.webViewHomePost = Utils.findRequiredViewAsType(source, R.id.webViewHomePost, "field 'webViewHomePost'", WebView.class);
    target.linearLayoutYouTubeVideoHomePost = Utils.findRequiredViewAsType(source, R.id.linearLayoutYouTubeVideoHomePost, "field 'linearLayoutYouTubeVideoHomePost'", LinearLayout.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.imgCmt = Utils.findRequiredViewAsType(source, R.id.imgCmt, "field 'imgCmt'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.imgSave, "field 'imgSave'", ImageView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    target.tvViewAllComments = Utils.findRequiredViewAsType(source, R.id.tvViewAllComments, "field 'tvViewAllComments'", TextView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'tvCaption'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.postVideo = Utils.findRequiredViewAsType(source, R.id.postVideo, "field 'postVideo'", VideoView.class);
  }

  /**
   * Nulls this.target before clearing the fields, so a repeated call throws instead of touching
   * the holder twice. Clearing every field drops the holder's references to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    YoutubePlayerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tvName = null;
    target.imgMore = null;
    target.webViewHomePost = null;
    target.linearLayoutYouTubeVideoHomePost = null;
    target.imgLike = null;
    target.imgCmt = null;
    target.imgShare = null;
    target.imgSave = null;
    target.tvLikes = null;
    target.tvViewAllComments = null;
    target.tvCaption = null;
    target.tvDate = null;
    target.postVideo = null;
  }
}
