/*
 * Connects the ImagePlayerViewHolder's view fields to the views of a row layout and disconnects
 * them again. The constructor looks up each id in the source view and assigns the result to the
 * matching field. findRequiredViewAsType throws an exception naming the field if a view is missing
 * or has the wrong type. unbind() nulls every field and the stored target, and can succeed only
 * once per binding.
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

public class ImagePlayerViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null, which also marks this binding as cleared.
     */
    private ImagePlayerViewHolder target;

    @UiThread
    public ImagePlayerViewHolder_ViewBinding(ImagePlayerViewHolder target, View source) {
        this.target = target;

        // Each quoted field name is used only in the error message when a lookup fails; ids and
        // classes have to match the @BindView declarations in the holder.
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
        target.imgPostHomePost = Utils.findRequiredViewAsType(source, R.id.imgPostHomePost, "field 'imgPostHomePost'", ImageView.class);
        target.linearLayoutImageHomePost = Utils.findRequiredViewAsType(source, R.id.linearLayoutImageHomePost, "field 'linearLayoutImageHomePost'", LinearLayout.class);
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

    @Override
    @CallSuper
    public void unbind() {
        ImagePlayerViewHolder target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views; onBind would fail on
        // these fields if it ran after this.
        target.profileImage = null;
        target.tvName = null;
        target.imgMore = null;
        target.imgPostHomePost = null;
        target.linearLayoutImageHomePost = null;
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
