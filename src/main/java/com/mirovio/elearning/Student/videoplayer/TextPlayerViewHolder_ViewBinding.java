/*
 * Fills the fourteen view fields of a TextPlayerViewHolder from its row layout and empties them
 * again, as a ButterKnife Unbinder. Every lookup is required and type-checked, so the layout must
 * contain each id with the matching widget class, or construction fails. unbind() works once and
 * throws on a repeat call.
 */
package com.mirovio.elearning.Student.videoplayer;

import android.view.View;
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

public class TextPlayerViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null marks the binding as already released.
   */
  private TextPlayerViewHolder target;

  /**
   * Main-thread only; the quoted field name appears in the error raised for a missing or mistyped
   * view.
   */
  @UiThread
  public TextPlayerViewHolder_ViewBinding(TextPlayerViewHolder target, View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.textHomePost = Utils.findRequiredViewAsType(source, R.id.textHomePost, "field 'textHomePost'", TextView.class);
    target.linearLayoutTextHomePost = Utils.findRequiredViewAsType(source, R.id.linearLayoutTextHomePost, "field 'linearLayoutTextHomePost'", LinearLayout.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.imgCmt = Utils.findRequiredViewAsType(source, R.id.imgCmt, "field 'imgCmt'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.imgSave, "field 'imgSave'", ImageView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    target.tvViewAllComments = Utils.findRequiredViewAsType(source, R.id.tvViewAllComments, "field 'tvViewAllComments'", TextView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'tvCaption'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // postVideo must be the player library's VideoView; text rows contain it too, and onBind hides
    // it for non-video posts.
    target.postVideo = Utils.findRequiredViewAsType(source, R.id.postVideo, "field 'postVideo'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextPlayerViewHolder target = this.target;
    // Clearing target before the fields means a second unbind() fails here rather than repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.profileImage = null;
    target.tvName = null;
    target.imgMore = null;
    target.textHomePost = null;
    target.linearLayoutTextHomePost = null;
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
