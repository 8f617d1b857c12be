/*
 * Fills the view fields of a PostViewHolder from an inflated post layout and empties them again on
 * request, as a ButterKnife Unbinder. The constructor looks up each id in the source view and
 * casts it to the field's type, so the layout must hold all of them with matching widget classes.
 * A missing or mistyped view fails at construction, not at first use. unbind() then nulls the same
 * fields and drops the holder reference, and may be called only once per binding.
 */
package com.mirovio.elearning.Student.videoplayer;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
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

public class PostViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set in the constructor and cleared by unbind(), which uses null here to
   * detect a second call.
   */
  private PostViewHolder target;

  /**
   * Must run on the main thread. Each lookup passes a field description, which ButterKnife puts
   * into the error it raises when the id is absent from source or the view there is not of the
   * requested class.
   */
  @UiThread
  public PostViewHolder_ViewBinding(PostViewHolder target, View source) {
    this.target = target;

    // profile_image must be a CircleImageView; every other lookup likewise requires the exact
    // widget type it names.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.linearLayoutTitlePost = Utils.findRequiredViewAsType(source, R.id.linearLayoutTitlePost, "field 'linearLayoutTitlePost'", LinearLayout.class);
    target.textHomePost = Utils.findRequiredViewAsType(source, R.id.textHomePost, "field 'textHomePost'", TextView.class);
    target.linearLayoutTextHomePost = Utils.findRequiredViewAsType(source, R.id.linearLayoutTextHomePost, "field 'linearLayoutTextHomePost'", LinearLayout.class);
    target.imgPostHomePost = Utils.findRequiredViewAsType(source, R.id.imgPostHomePost, "field 'imgPostHomePost'", ImageView.class);
    target.linearLayoutImageHomePost = Utils.findRequiredViewAsType(source, R.id.linearLayoutImageHomePost, "field 'linearLayoutImageHomePost'", LinearLayout.class);
    target.webViewHomePost = Utils.findRequiredViewAsType(source, R.id.webViewHomePost, "field 'webViewHomePost'", WebView.class);
    target.linearLayoutYouTubeVideoHomePost = Utils.findRequiredViewAsType(source, R.id.linearLayoutYouTubeVideoHomePost, "field 'linearLayoutYouTubeVideoHomePost'", LinearLayout.class);
    // postVideo must be the player library's VideoView, not Android's own VideoView.
    target.postVideo = Utils.findRequiredViewAsType(source, R.id.postVideo, "field 'postVideo'", VideoView.class);
    target.llHideControl = Utils.findRequiredViewAsType(source, R.id.llHideControl, "field 'llHideControl'", LinearLayout.class);
    // The id reads as a linear layout but the view is cast to FrameLayout, so the layout must
    // declare a FrameLayout under this id.
    target.linearLayoutVideoHomePost = Utils.findRequiredViewAsType(source, R.id.linearLayoutVideoHomePost, "field 'linearLayoutVideoHomePost'", FrameLayout.class);
    target.linearLayoutPostPreview = Utils.findRequiredViewAsType(source, R.id.linearLayoutPostPreview, "field 'linearLayoutPostPreview'", LinearLayout.class);
    target.tvAdName = Utils.findRequiredViewAsType(source, R.id.tvAdName, "field 'tvAdName'", TextView.class);
    target.tvAdDescription = Utils.findRequiredViewAsType(source, R.id.tvAdDescription, "field 'tvAdDescription'", TextView.class);
    target.tvAdText = Utils.findRequiredViewAsType(source, R.id.tvAdText, "field 'tvAdText'", TextView.class);
    target.llAdText = Utils.findRequiredViewAsType(source, R.id.llAdText, "field 'llAdText'", LinearLayout.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.llAd, "field 'llAd'", LinearLayout.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.imgCmt = Utils.findRequiredViewAsType(source, R.id.imgCmt, "field 'imgCmt'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.imgSave, "field 'imgSave'", ImageView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    target.tvViewAllComments = Utils.findRequiredViewAsType(source, R.id.tvViewAllComments, "field 'tvViewAllComments'", TextView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'tvCaption'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.linearLayoutLikeAndCommentControl = Utils.findRequiredViewAsType(source, R.id.linearLayoutLikeAndCommentControl, "field 'linearLayoutLikeAndCommentControl'", LinearLayout.class);
  }

  /**
   * Any override of this method must call through to it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostViewHolder target = this.target;
    // target is read into a local and the field cleared before any view is nulled, so a repeat
    // call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the view tree, so a holder that
    // outlives its layout no longer keeps those views reachable.
    target.profileImage = null;
    target.tvName = null;
    target.imgMore = null;
    target.linearLayoutTitlePost = null;
    target.textHomePost = null;
    target.linearLayoutTextHomePost = null;
    target.imgPostHomePost = null;
    target.linearLayoutImageHomePost = null;
    target.webViewHomePost = null;
    target.linearLayoutYouTubeVideoHomePost = null;
    target.postVideo = null;
    target.llHideControl = null;
    target.linearLayoutVideoHomePost = null;
    target.linearLayoutPostPreview = null;
    target.tvAdName = null;
    target.tvAdDescription = null;
    target.tvAdText = null;
    target.llAdText = null;
    target.llAd = null;
    target.imgLike = null;
    target.imgCmt = null;
    target.imgShare = null;
    target.imgSave = null;
    target.tvLikes = null;
    target.tvViewAllComments = null;
    target.tvCaption = null;
    target.tvDate = null;
    target.linearLayoutLikeAndCommentControl = null;
  }
}
