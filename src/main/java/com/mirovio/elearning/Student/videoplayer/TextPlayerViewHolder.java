/*
 * Shows one social post in a RecyclerView row, either as a playable video or as HTML text, and
 * wires the row's like, save, share, comment, profile and more-options controls. The constructor
 * binds the widget fields once; onBind is then called for each post shown. Because rows are
 * reused, onBind resets the visibilities, icons and listeners for each new item. Actions go to
 * whichever host is passed in (the home fragment, the profile-posts screen or the saved-posts
 * screen) and are checked in that order. The activity argument starts screens and shows dialogs
 * and toasts, and every listener captures the item from the latest bind.
 */
package com.mirovio.elearning.Student.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.mirovio.elearning.Model.clsSocialPost;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.CommentActivityStudent;
import com.mirovio.elearning.Student.activity.ImagePreviewActivity;
import com.mirovio.elearning.Student.activity.PostByProfileActivityStudent;
import com.mirovio.elearning.Student.activity.SavePostsActivityStudent;
import com.mirovio.elearning.Student.fragment.HomeFragmentStudent;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.DownloadTask;
import com.mirovio.elearning.Utils.PermissionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import tcking.github.com.giraffeplayer2.VideoView;

public class TextPlayerViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row's root view, kept so onBind can tag it with this holder.
     */
    View parent;
    /**
     * Glide manager from the most recent bind, used to load the avatar.
     */
    RequestManager requestManager;
    @BindView(R.id.postVideo)
    VideoView postVideo;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.linearLayoutTextHomePost)
    LinearLayout linearLayoutTextHomePost;
    @BindView(R.id.textHomePost)
    TextView textHomePost;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.imgCmt)
    ImageView imgCmt;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.imgSave)
    ImageView imgSave;
    @BindView(R.id.tvLikes)
    TextView tvLikes;
    @BindView(R.id.tvViewAllComments)
    TextView tvViewAllComments;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvCaption)
    TextView tvCaption;

    public TextPlayerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        parent = itemView;
    }

    /**
     * Most handlers ask homeFragment first, then postByProfileActivity, then savePostsActivity,
     * and only the first non-null one acts; if all are null the tap does nothing. position is
     * handed back to the host with each request, and isPlaying decides whether a video post starts
     * or stops.
     */
    public void onBind(clsSocialPost.Post_data items, RequestManager requestManager, int position, HomeFragmentStudent homeFragment, PostByProfileActivityStudent postByProfileActivity,
                       SavePostsActivityStudent savePostsActivity, Activity activity, boolean isPlaying) {
        this.requestManager = requestManager;
        // Tagging the row view lets code that holds only the view reach this holder through
        // getTag().
        parent.setTag(this);
        // post_type must be non-null; every type other than video, image included, falls to the
        // text layout below.
        if (items.post_type.equals(Constant.S_TYPE_VIDEO)) {
            postVideo.setVisibility(View.VISIBLE);
            linearLayoutTextHomePost.setVisibility(View.GONE);
            imgMore.setVisibility(View.VISIBLE);
            // The path is set on every bind because the VideoView is reused across posts; the
            // player is then started or stopped to match isPlaying.
            if (isPlaying)
                postVideo.setVideoPath(items.post_file).getPlayer().start();
            else
                postVideo.setVideoPath(items.post_file).getPlayer().stop();
        } else {
            // imgMore is hidden for non-video posts, so in this holder its menu below can be
            // reached only on videos.
            imgMore.setVisibility(View.GONE);
            postVideo.setVisibility(View.GONE);
            linearLayoutTextHomePost.setVisibility(View.VISIBLE);
            // post_body is rendered as HTML, so tags in it become formatting rather than literal
            // text.
            textHomePost.setText(Html.fromHtml(items.post_body));
        }
        // This preview listener is attached for every type, even while the text block is hidden
        // for videos, and always sends the raw post_body tagged as text.
        textHomePost.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ImagePreviewActivity.class);
            intent.putExtra(Constant.S_PreviewType, Constant.S_TYPE_TEXT);
            intent.putExtra(Constant.S_PreviewData, items.post_body);
            activity.startActivity(intent);
        });
        this.requestManager.load(items.post_by_profile_picture).into(profileImage);
        tvName.setText(items.post_by);
        // For example, like_count 3 shows "3 likes"; there is no singular form, so 1 shows "1
        // likes".
        tvLikes.setText(items.like_count + " likes");
        // Visibility is set on both branches because a reused row may still show an earlier post's
        // link; comment_count 0 hides it, 5 shows "View all 5 comments".
        if (items.comment_count > 0) {
            tvViewAllComments.setVisibility(View.VISIBLE);
            tvViewAllComments.setText("View all " + items.comment_count + " comments");
        } else
            tvViewAllComments.setVisibility(View.GONE);
        // The caption is always hidden in this row, and the date view shows the status field.
        tvCaption.setVisibility(View.GONE);
        tvDate.setText(items.status);
        // like_status and save_status are compared with the string "true"; any other value, such
        // as "false" or "1", shows the unliked or unsaved icon, and null throws.
        if (items.like_status.equals("true"))
            imgLike.setImageResource(R.drawable.ic_like_thumbs_up_hand);
        else
            imgLike.setImageResource(R.drawable.ic_un_like_thumbs_up_hand);
        if (items.save_status.equals("true"))
            imgSave.setImageResource(R.drawable.ic_bookmark_ribbon);
        else
            imgSave.setImageResource(R.drawable.ic_action_bookmark_border);

        // Only premium users open the poster's profile, and only the home fragment or the
        // saved-posts screen is asked; when only postByProfileActivity is set, the tap does
        // nothing. Constant.currentUser and its premium field must be non-null.
        profileImage.setOnClickListener(v -> {
            if (Constant.currentUser.premium.equals("true")) {
                if (homeFragment != null)
                    homeFragment.callTeacherProfile(items.post_by_id);
                else if (savePostsActivity != null)
                    savePostsActivity.callTeacherProfile(items.post_by_id);
            } else {
                Toast.makeText(activity, activity.getString(R.string.select_plan), Toast.LENGTH_SHORT).show();
            }
        });

        // The request is the opposite of the state at bind time: a liked post sends
        // S_TYPE_UN_LIKE, otherwise S_TYPE_LIKE. Neither items nor the icon is changed by this
        // listener.
        imgLike.setOnClickListener(v -> {
            if (items.like_status.equals("true")) {
                if (homeFragment != null)
                    homeFragment.apiCallSocialPostLikeSave(items, Constant.S_TYPE_UN_LIKE, position);
                else if (postByProfileActivity != null)
                    postByProfileActivity.apiCallSocialPostLikeSave(items, Constant.S_TYPE_UN_LIKE, position);
                else if (savePostsActivity != null)
                    savePostsActivity.apiCallSocialPostLikeSave(items, Constant.S_TYPE_UN_LIKE, position);
            } else {
                if (homeFragment != null)
                    homeFragment.apiCallSocialPostLikeSave(items, Constant.S_TYPE_LIKE, position);
                else if (postByProfileActivity != null)
                    postByProfileActivity.apiCallSocialPostLikeSave(items, Constant.S_TYPE_LIKE, position);
                else if (savePostsActivity != null)
                    savePostsActivity.apiCallSocialPostLikeSave(items, Constant.S_TYPE_LIKE, position);
            }
        });
        // Same pattern as likes, choosing S_TYPE_UN_SAVE or S_TYPE_SAVE from save_status.
        imgSave.setOnClickListener(v -> {
            if (items.save_status.equals("true")) {
                if (homeFragment != null)
                    homeFragment.apiCallSocialPostLikeSave(items, Constant.S_TYPE_UN_SAVE, position);
                else if (postByProfileActivity != null)
                    postByProfileActivity.apiCallSocialPostLikeSave(items, Constant.S_TYPE_UN_SAVE, position);
                else if (savePostsActivity != null)
                    savePostsActivity.apiCallSocialPostLikeSave(items, Constant.S_TYPE_UN_SAVE, position);
            } else {
                if (homeFragment != null)
                    homeFragment.apiCallSocialPostLikeSave(items, Constant.S_TYPE_SAVE, position);
                else if (postByProfileActivity != null)
                    postByProfileActivity.apiCallSocialPostLikeSave(items, Constant.S_TYPE_SAVE, position);
                else if (savePostsActivity != null)
                    savePostsActivity.apiCallSocialPostLikeSave(items, Constant.S_TYPE_SAVE, position);
            }
        });
        // The share link is the base from Constant.GET_URL_SHARE_POST() with post_id appended
        // directly, with no separator added.
        imgShare.setOnClickListener(v -> {
            if (homeFragment != null)
                homeFragment.sharePost(Constant.GET_URL_SHARE_POST() + items.post_id);
            else if (postByProfileActivity != null)
                postByProfileActivity.sharePost(Constant.GET_URL_SHARE_POST() + items.post_id);
            else if (savePostsActivity != null)
                savePostsActivity.sharePost(Constant.GET_URL_SHARE_POST() + items.post_id);
        });
        imgMore.setOnClickListener(v -> {
            // Only image and video posts open the menu; for any other type the tap does nothing.
            if (items.post_type.equals(Constant.S_TYPE_IMAGE) || items.post_type.equals(Constant.S_TYPE_VIDEO)) {
                View view_dialog = activity.getLayoutInflater().inflate(R.layout.student_view_library_more, null);
                LinearLayout llLibrary = view_dialog.findViewById(R.id.llLibrary);
                LinearLayout llHome = view_dialog.findViewById(R.id.llHome);
                TextView tvBy = view_dialog.findViewById(R.id.tvBy);
                TextView tvDownload = view_dialog.findViewById(R.id.tvDownload);
                TextView tvPreview = view_dialog.findViewById(R.id.tvPreview);
                tvBy.setText("By: " + items.post_by);
                // The menu layout has library and home sections; only the home section is shown
                // here, with the poster's name.
                llLibrary.setVisibility(View.GONE);
                llHome.setVisibility(View.VISIBLE);
                tvDownload.setOnClickListener(clicked -> {
                    // Without write-storage permission, the download does not start and the
                    // permission is requested with EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE.
                    // Nothing in this listener resumes the download once the permission is
                    // granted.
                    if (PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // post_file is passed with the post-picture download kind, and the
                        // DownloadTask instance is not kept by this code.
                        new DownloadTask(activity, items.post_file, Constant.POST_PICTURE_DOWNLOAD, null, null, null);
                    } else {
                        PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
                    }
                });
                // This preview sends the file path and the post's own type, unlike the text
                // preview above, which always sends the text type.
                tvPreview.setOnClickListener(clicked -> {
                    Intent intent = new Intent(activity, ImagePreviewActivity.class);
                    intent.putExtra(Constant.S_PreviewData, items.post_file);
                    intent.putExtra(Constant.S_PreviewType, items.post_type);
                    activity.startActivity(intent);
                });
                // setCancelable(true) lets the user dismiss the menu by tapping outside it or
                // pressing back.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(view_dialog);
                builder.create();
                builder.setCancelable(true);
                builder.show();
            }
        });
        imgCmt.setOnClickListener(v -> {
            Intent intent = new Intent(activity, CommentActivityStudent.class);
            Bundle bundle = new Bundle();
            // position is written into the post before it is parcelled so the comment screen
            // receives the row index; this also changes the item object the listeners share.
            items.post_position = position;
            bundle.putParcelable("PostData", items);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
        // Behaves the same as the comment icon: both open the comment screen with the post under
        // the key "PostData".
        tvViewAllComments.setOnClickListener(v -> {
            Intent intent = new Intent(activity, CommentActivityStudent.class);
            Bundle bundle = new Bundle();
            items.post_position = position;
            bundle.putParcelable("PostData", items);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
    }
}
