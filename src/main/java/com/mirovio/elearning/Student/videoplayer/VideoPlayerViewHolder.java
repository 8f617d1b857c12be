/*
 * Binds one video post from the social feed into a RecyclerView row. The constructor looks up each
 * child view once, and onBind fills those views from a clsSocialPost.Post_data and attaches the
 * click listeners. The caller's isPlaying flag decides whether the player is started or stopped.
 * Like, save and share taps go to the first non-null host, checked in the order home fragment,
 * profile-posts activity, saved-posts activity. Comments, preview, download and toasts go through
 * the Activity passed to onBind.
 */
package com.mirovio.elearning.Student.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Holds the views of one video post row so the adapter can rebind them cheaply when the row is
 * recycled.
 */
public class VideoPlayerViewHolder extends RecyclerView.ViewHolder{
  VideoView postVideo;
  CircleImageView profileImage;
  ImageView imgLike,imgCmt,imgShare,imgSave,imgMore;
  TextView tvName, tvLikes, tvViewAllComments, tvCaption, tvDate;
  RequestManager requestManager;
  View parent; // parent view
  FrameLayout media_container;
  ImageView thumbnail;
  ProgressBar progressBar;
  ImageView volumeControl;
  /**
   * The views are looked up here once. onBind, which runs on every recycle, then only changes
   * their content and listeners.
   */
  public VideoPlayerViewHolder(@NonNull View v) {
    super(v);
    parent = v;
    media_container = v.findViewById(R.id.media_container);

    thumbnail =  v.findViewById(R.id.thumbnail);
    tvName =  v.findViewById(R.id.tvName);
    progressBar = v.findViewById(R.id.progressBar);
    volumeControl =  v.findViewById(R.id.volume_control);
    profileImage = v.findViewById(R.id.profile_image);
    imgLike = v.findViewById(R.id.imgLike);
    imgCmt = v.findViewById(R.id.imgCmt);
    imgSave = v.findViewById(R.id.imgSave);
    imgShare = v.findViewById(R.id.imgShare);
    tvLikes = v.findViewById(R.id.tvLikes);
    tvViewAllComments = v.findViewById(R.id.tvViewAllComments);
    tvCaption = v.findViewById(R.id.tvCaption);
    tvDate = v.findViewById(R.id.tvDate);
    imgMore = v.findViewById(R.id.imgMore);
    postVideo=v.findViewById(R.id.postVideo);

  }

  public void onBind(final clsSocialPost.Post_data post_data, RequestManager requestManager, int position, final HomeFragmentStudent homeFragment,
              final PostByProfileActivityStudent postByProfileActivity, final SavePostsActivityStudent savedPostsActivity, final Activity activity, boolean isPlaying) {
    this.requestManager = requestManager;
    // Storing the holder as the root view's tag lets code that has only the item view get back to
    // this holder through getTag().
    parent.setTag(this);

      // Both branches set the same path; only start versus stop differs. A recycled row that is
      // not the active one therefore has its player stopped instead of being left running.
      if (isPlaying)
      {
        postVideo.setVideoPath(post_data.post_file).getPlayer().start();
      }
      else
      {
        postVideo.setVideoPath(post_data.post_file).getPlayer().stop();
      }
     // The thumbnail is requested from the same post_file URL as the video, not from a separate
     // image field.
     this.requestManager.load( post_data.post_file).into(thumbnail);

    this.requestManager.load(post_data.post_by_profile_picture).into(profileImage);
    tvName.setText(post_data.post_by);
    // The count is concatenated as is. For example, like_count 3 gives "3 likes" and 1 gives "1
    // likes".
    tvLikes.setText(post_data.like_count+" likes");
    // A count of zero hides the link. A count of 5 shows "View all 5 comments".
    if(post_data.comment_count>0){
      tvViewAllComments.setVisibility(View.VISIBLE);
      tvViewAllComments.setText("View all "+post_data.comment_count+" comments");
    }
    else{
      tvViewAllComments.setVisibility(View.GONE);
    }
    // post_body is rendered as HTML. The two-argument Html.fromHtml exists only from API 24 (N),
    // so older devices use the one-argument form.
    if(Utils.isNotEmpty(post_data.post_body)){
      tvCaption.setVisibility(View.VISIBLE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
        tvCaption.setText(Html.fromHtml(post_data.post_body, Html.FROM_HTML_MODE_COMPACT));
      } else {
        tvCaption.setText(Html.fromHtml(post_data.post_body));
      }
    }
    else{
      tvCaption.setVisibility(View.GONE);
    }
    tvDate.setText(post_data.status);
    // Flags arrive as strings. Only the exact text "true" counts as liked; any other value shows
    // the un-liked icon.
    if(post_data.like_status.equals("true")){
      imgLike.setImageResource(R.drawable.ic_like_thumbs_up_hand);
    }else{
      imgLike.setImageResource(R.drawable.ic_un_like_thumbs_up_hand);
    }
    if(post_data.save_status.equals("true")){
      imgSave.setImageResource(R.drawable.ic_bookmark_ribbon);
    }else{
      imgSave.setImageResource(R.drawable.ic_action_bookmark_border);
    }
    // Opening the author's profile requires the current user's premium flag to be "true",
    // otherwise a toast is shown. Only the home fragment and saved-posts hosts are tried in this
    // listener.
    profileImage.setOnClickListener(view -> {
      if(Constant.currentUser.premium.equals("true")){
        if(homeFragment!=null){
          homeFragment.callTeacherProfile(post_data.post_by_id);
        }
        else{
          if(savedPostsActivity!=null){
            savedPostsActivity.callTeacherProfile(post_data.post_by_id);
          }
        }
      }else{
        Toast.makeText(activity, activity.getString(R.string.select_plan),Toast.LENGTH_SHORT).show();
      }

    });
    // The request type comes from like_status as it was at bind time: a liked post sends
    // S_TYPE_UN_LIKE, anything else sends S_TYPE_LIKE. The position captured when the row was
    // bound is passed along with it. If all three hosts are null, the tap does nothing.
    imgLike.setOnClickListener(view -> {
      if(post_data.like_status.equals("true")){
        if(homeFragment!=null){
          homeFragment.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_UN_LIKE,position);
        }else{
          if(postByProfileActivity!=null){
            postByProfileActivity.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_UN_LIKE,position);
          }
          else {
            if(savedPostsActivity!=null){
              savedPostsActivity.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_UN_LIKE,position);
            }
          }
        }
      }else{
        if(homeFragment!=null){
          homeFragment.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_LIKE,position);
        }else{
          if(postByProfileActivity!=null){
            postByProfileActivity.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_LIKE,position);
          }
          else {
            if(savedPostsActivity!=null){
              savedPostsActivity.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_LIKE,position);
            }
          }
        }
      }

    });
    // Works the same way as the like toggle, using save_status with S_TYPE_UN_SAVE and
    // S_TYPE_SAVE.
    imgSave.setOnClickListener(view -> {
      if(post_data.save_status.equals("true")){
        if(homeFragment!=null){
          homeFragment.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_UN_SAVE,position);
        }else{
          if(postByProfileActivity!=null){
            postByProfileActivity.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_UN_SAVE,position);
          }
          else {
            if(savedPostsActivity!=null){
              savedPostsActivity.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_UN_SAVE,position);
            }
          }
        }
      }else{
        if(homeFragment!=null){
          homeFragment.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_SAVE,position);
        }else{
          if(postByProfileActivity!=null){
            postByProfileActivity.apiCallSocialPostLikeSave(post_data,Constant.S_TYPE_SAVE,position);
          }
          else {
            if(savedPostsActivity!=null){
              savedPostsActivity.apiCallSocialPostLikeSave(post_data, Constant.S_TYPE_SAVE,position);
            }
          }
        }
      }
    });
    // The share link is GET_URL_SHARE_POST() with post_id appended directly, with no separator
    // added here.
    imgShare.setOnClickListener(view -> {
      if(homeFragment!=null){
        homeFragment.sharePost(Constant.GET_URL_SHARE_POST()+post_data.post_id);
      }else{
        if(postByProfileActivity!=null){
          postByProfileActivity.sharePost(Constant.GET_URL_SHARE_POST()+post_data.post_id);
        }
        else {
          if(savedPostsActivity!=null){
            savedPostsActivity.sharePost(Constant.GET_URL_SHARE_POST()+post_data.post_id);
          }
        }
      }
    });
    // The options dialog opens only for image or video posts. A tap on any other post type is
    // ignored.
    imgMore.setOnClickListener(view -> {
      if(post_data.post_type.equals(Constant.S_TYPE_IMAGE)||post_data.post_type.equals(Constant.S_TYPE_VIDEO)){
        AlertDialog.Builder builder;
        LayoutInflater inflaterPhoto = activity.getLayoutInflater();
        View viewPhoto = inflaterPhoto.inflate(R.layout.student_view_library_more, null);
        LinearLayout llLibrary = viewPhoto.findViewById(R.id.llLibrary);
        LinearLayout llHome = viewPhoto.findViewById(R.id.llHome);
        TextView tvBy = viewPhoto.findViewById(R.id.tvBy);
        TextView tvDownload = viewPhoto.findViewById(R.id.tvDownload);
        TextView tvPreview = viewPhoto.findViewById(R.id.tvPreview);
        tvBy.setText("By: "+post_data.post_by);
        // The dialog layout has a library section and a home section. The feed shows only the home
        // one.
        llLibrary.setVisibility(View.GONE);
        llHome.setVisibility(View.VISIBLE);
        tvDownload.setOnClickListener(v -> {
          // The download starts only when write-external-storage permission is already held.
          // Otherwise the permission is requested, and this listener does not resume the download
          // afterwards, so the user taps again.
          if (PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
          {
            new DownloadTask(activity, post_data.post_file, Constant.POST_PICTURE_DOWNLOAD,null, null, null);
          }
          else
          {
            PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
          }
        });
        // The preview screen receives both the file and the post type, so it can tell an image
        // from a video.
        tvPreview.setOnClickListener(v -> {
          Intent intent = new Intent(activity, ImagePreviewActivity.class);
          intent.putExtra(Constant.S_PreviewData, post_data.post_file);
          intent.putExtra(Constant.S_PreviewType, post_data.post_type);
          activity.startActivity(intent);
        });
        builder = new AlertDialog.Builder(activity);
        builder.setView(viewPhoto);
        builder.create();
        builder.setCancelable(true);
        builder.show();
      }
    });
    // post_position is written into the post before it is parcelled, so the comment screen gets
    // the row this post was bound at. The comment icon and the "View all" link open the same
    // screen.
    imgCmt.setOnClickListener(view -> {
      Intent intent = new Intent(activity, CommentActivityStudent.class);
      Bundle b=new Bundle();
      post_data.post_position=position;
      b.putParcelable("PostData",post_data);
      intent.putExtras(b);
      activity.startActivity(intent);
    });
    tvViewAllComments.setOnClickListener(view -> {
      Intent intent = new Intent(activity, CommentActivityStudent.class);
      Bundle b=new Bundle();
      post_data.post_position=position;
      b.putParcelable("PostData",post_data);
      intent.putExtras(b);
      activity.startActivity(intent);
    });

  }

}
