/*
 * Binds one social-post feed row: onBind shows either a video player or an image for the post,
 * fills in name, likes, comment link, caption, date and the like and save icons, and attaches
 * click listeners. Like, save and share taps go to whichever host was passed in, checked in the
 * order home fragment, profile activity, saved-posts activity, so only the first non-null host
 * gets the call. Preview, comment and download actions go straight through the supplied Activity.
 * The Glide RequestManager given to each onBind is kept in a field and used for both the post
 * image and the avatar.
 */
package com.mirovio.elearning.Student.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import com.mirovio.elearning.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tcking.github.com.giraffeplayer2.VideoView;

public class ImagePlayerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.imgPostHomePost)
    ImageView imgPostHomePost;
    @BindView(R.id.linearLayoutImageHomePost)
    LinearLayout linearLayoutImageHomePost;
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
    @BindView(R.id.tvCaption)
    TextView tvCaption;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.postVideo)
    VideoView postVideo;
    /**
     * The item view given to the constructor; each onBind tags it with this holder, so code that
     * has only the row view can reach the holder through getTag().
     */
    View parent;
    /**
     * Replaced on every onBind and used for both image loads in it; it is null until the first
     * bind.
     */
    RequestManager requestManager;

    public ImagePlayerViewHolder(@NonNull View itemView) {
        super(itemView);
        // ButterKnife.bind fills every @BindView field from itemView; onBind uses those views, so
        // this has to stay ahead of any access to them.
        ButterKnife.bind(this, itemView);
        parent = itemView;
    }

    /**
     * Every listener below captures post_data, position and the hosts from this call, so a tap
     * acts on the post and position of the latest bind. If all hosts are null, like, save and
     * share taps do nothing. post_type, like_status and save_status are compared with equals, so
     * they must not be null.
     */
    public void onBind(clsSocialPost.Post_data post_data, RequestManager requestManager, int position,
                       HomeFragmentStudent homeFragment, PostByProfileActivityStudent profileActivity,
                       SavePostsActivityStudent savePostsActivity, Activity activity, boolean shouldPlay) {
        this.requestManager = requestManager;
        parent.setTag(this);

        if (post_data.post_type.equals(Constant.S_TYPE_VIDEO)) {
            // VIDEO POST

            postVideo.setVisibility(View.VISIBLE);
            linearLayoutImageHomePost.setVisibility(View.GONE);

            // The path is set in both branches so a reused holder always points at the current
            // post's file; shouldPlay only chooses whether the player is started or stopped.
            if (shouldPlay) {
                postVideo.setVideoPath(post_data.post_file).getPlayer().start();
            } else {
                postVideo.setVideoPath(post_data.post_file).getPlayer().stop();
            }
        } else {
            postVideo.setVisibility(View.GONE);
            linearLayoutImageHomePost.setVisibility(View.VISIBLE);
            // imgMore is made visible only here; the video branch does not touch it.
            imgMore.setVisibility(View.VISIBLE);

            // The logo drawable shows until the post image loads; dontAnimate makes Glide swap it
            // in directly with no fade.
            this.requestManager.load(post_data.post_file)
                    .placeholder(R.drawable.logo_cmdgbk)
                    .centerCrop()
                    .dontAnimate()
                    .into(imgPostHomePost);
        }

        // The preview is always launched as the image type with the post file as its data,
        // whatever the post type.
        imgPostHomePost.setOnClickListener(view -> {
            // open zoom image
            Intent startImagePreviewScreen = new Intent(activity, ImagePreviewActivity.class);
            startImagePreviewScreen.putExtra(Constant.S_PreviewType, Constant.S_TYPE_IMAGE);
            startImagePreviewScreen.putExtra(Constant.S_PreviewData, post_data.post_file);
            activity.startActivity(startImagePreviewScreen);
        });

        this.requestManager
                .load(post_data.post_by_profile_picture)
                .into(profileImage);

        tvName.setText(post_data.post_by);
        // Plain concatenation, e.g. a like_count of 12 gives "12 likes".
        tvLikes.setText(post_data.like_count + " likes");

        // The link appears only for a positive count, e.g. 5 gives "View all 5 comments"; 0 hides
        // it.
        if (post_data.comment_count > 0) {
            tvViewAllComments.setVisibility(View.VISIBLE);
            tvViewAllComments.setText("View all " + post_data.comment_count + " comments");
        } else {
            tvViewAllComments.setVisibility(View.GONE);
        }

        if (Utils.isNotEmpty(post_data.post_body)) {
            // API 24 (N) and later use the overload that takes a mode flag, and older versions
            // fall back to the one-argument form. Either way post_body is parsed as HTML, so its
            // tags are rendered and not shown as text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvCaption.setText(Html.fromHtml(post_data.post_body, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvCaption.setText(Html.fromHtml(post_data.post_body));
            }

            tvCaption.setVisibility(View.VISIBLE);
        } else {
            tvCaption.setVisibility(View.GONE);
        }

        // The date line shows the post's status string unchanged.
        tvDate.setText(post_data.status);

        // Only the exact string "true" counts as liked; any other value shows the un-liked icon.
        if (post_data.like_status.equals("true")) {
            this.imgLike.setImageResource(R.drawable.ic_like_thumbs_up_hand);
        } else {
            this.imgLike.setImageResource(R.drawable.ic_un_like_thumbs_up_hand);
        }

        // Same string test as for likes, picking the filled or the outlined bookmark.
        if (post_data.save_status.equals("true")) {
            this.imgSave.setImageResource(R.drawable.ic_bookmark_ribbon);
        } else {
            this.imgSave.setImageResource(R.drawable.ic_action_bookmark_border);
        }


        // A teacher profile opens only when the current user's premium flag is exactly "true";
        // otherwise a short toast shows the select-plan message. Only the home fragment and the
        // saved-posts screen are asked here, so on the profile screen a premium tap has no effect.
        profileImage.setOnClickListener(view -> {
            // Teacher Profile Screen
            if (Constant.currentUser.premium.equals("true")) {
                if (homeFragment != null) {
                    homeFragment.callTeacherProfile(post_data.post_by_id);
                } else if (savePostsActivity != null) {
                    savePostsActivity.callTeacherProfile(post_data.post_by_id);
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.select_plan), Toast.LENGTH_SHORT).show();
            }
        });

        // like_status is read at tap time, not at bind time, so the request follows whatever was
        // last written into this post object: "true" sends un-like, anything else sends like,
        // always with the bound position.
        imgLike.setOnClickListener(view -> {
            // like
            if (post_data.like_status.equals("true")) {
                if (homeFragment != null) {
                    homeFragment.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_UN_LIKE, position);
                } else if (profileActivity != null) {
                    profileActivity.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_UN_LIKE, position);
                } else if (savePostsActivity != null) {
                    savePostsActivity.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_UN_LIKE, position);
                }
            } else {
                if (homeFragment != null) {
                    homeFragment.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_LIKE, position);
                } else if (profileActivity != null) {
                    profileActivity.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_LIKE, position);
                } else if (savePostsActivity != null) {
                    savePostsActivity.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_LIKE, position);
                }
            }
        });

        // Mirrors the like toggle: a save_status of "true" sends un-save and any other value sends
        // save.
        imgSave.setOnClickListener(view -> {
            // save or un save

            if (post_data.save_status.equals("true")) {
                // un save
                if (homeFragment != null) {
                    homeFragment.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_UN_SAVE, position);
                } else if (profileActivity != null) {
                    profileActivity.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_UN_SAVE, position);
                } else if (savePostsActivity != null) {
                    savePostsActivity.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_UN_SAVE, position);
                }
            } else {
                // save
                if (homeFragment != null) {
                    homeFragment.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_SAVE, position);
                } else if (profileActivity != null) {
                    profileActivity.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_SAVE, position);
                } else if (savePostsActivity != null) {
                    savePostsActivity.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_SAVE, position);
                }
            }
        });

        imgShare.setOnClickListener(view -> {
            // The share link is the share-post base URL with post_id appended directly; no
            // separator is added here.
            if (homeFragment != null) {
                homeFragment.sharePost(Constant.GET_URL_SHARE_POST() + post_data.post_id);
            } else if (profileActivity != null) {
                profileActivity.sharePost(Constant.GET_URL_SHARE_POST() + post_data.post_id);
            } else if (savePostsActivity != null) {
                savePostsActivity.sharePost(Constant.GET_URL_SHARE_POST() + post_data.post_id);
            }
        });

        imgMore.setOnClickListener(view -> {
            // The options dialog opens only for image or video posts; a tap on any other type is
            // ignored.
            if (post_data.post_type.equals(Constant.S_TYPE_IMAGE) ||
                    post_data.post_type.equals(Constant.S_TYPE_VIDEO)) {

                // options dialog
                View bottomSheetView = activity.getLayoutInflater()
                        .inflate(R.layout.student_view_library_more, null);

                LinearLayout llLibrary = bottomSheetView.findViewById(R.id.llLibrary);
                LinearLayout llHome = bottomSheetView.findViewById(R.id.llHome);

                TextView tvBy = bottomSheetView.findViewById(R.id.tvBy);
                TextView tvDownload = bottomSheetView.findViewById(R.id.tvDownload);
                TextView tvPreview = bottomSheetView.findViewById(R.id.tvPreview);

                tvBy.setText("By: " + post_data.post_by);

                // The library-more layout is reused for the home feed: its library row is hidden
                // and its home row shown.
                llLibrary.setVisibility(View.GONE);
                llHome.setVisibility(View.VISIBLE);

                // A download starts only if write-external-storage permission is already held.
                // Otherwise the permission is requested with the shared request code, and this
                // listener starts no download on that path.
                tvDownload.setOnClickListener(clicked -> {

                    // download post file
                    if (PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        new DownloadTask(activity, post_data.post_file,
                                Constant.POST_PICTURE_DOWNLOAD, null,
                                null, null);
                    } else {
                        PermissionUtils.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
                    }
                });
                // Same launch as a tap on the post image: the file as data, the image type.
                tvPreview.setOnClickListener(clicked -> {

                    Intent startImagePreviewScreen = new Intent(activity, ImagePreviewActivity.class);
                    startImagePreviewScreen.putExtra(Constant.S_PreviewData, post_data.post_file);
                    startImagePreviewScreen.putExtra(Constant.S_PreviewType, Constant.S_TYPE_IMAGE);
                    activity.startActivity(startImagePreviewScreen);
                });

                AlertDialog.Builder bottomSheetDialog = new AlertDialog.Builder(activity);
                bottomSheetDialog.setView(bottomSheetView);

                bottomSheetDialog.create();
                // Cancelable, so the back key or a tap outside dismisses it; tapping download or
                // preview does not close it.
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.show();
            }
        });

        imgCmt.setOnClickListener(view -> {
            // open comment screen
            Intent startCommentScreen = new Intent(activity, CommentActivityStudent.class);
            Bundle bundle = new Bundle();
            // post_position is written into the shared post object before it is parcelled, so the
            // comment screen gets the list position this row was bound at. The key "PostData" has
            // to match the key that screen reads.
            post_data.post_position = position;
            bundle.putParcelable("PostData", post_data);
            startCommentScreen.putExtras(bundle);
            activity.startActivity(startCommentScreen);
        });

        tvViewAllComments.setOnClickListener(view -> {
            // open comment screen
            Intent startCommentScreen = new Intent(activity, CommentActivityStudent.class);
            Bundle bundle = new Bundle();
            // Same launch as the comment icon, including the position write.
            post_data.post_position = position;
            bundle.putParcelable("PostData", post_data);
            startCommentScreen.putExtras(bundle);
            activity.startActivity(startCommentScreen);
        });
    }
}
