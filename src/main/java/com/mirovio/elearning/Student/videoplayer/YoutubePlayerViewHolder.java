/*
 * Binds one feed post that is either a hosted video or a YouTube embed. ButterKnife fills the
 * annotated view fields in the constructor. onBind picks the media view by post_type: S_TYPE_VIDEO
 * uses the VideoView, started or stopped according to isPlaying, and any other type loads
 * Constant.YOUTUBE_URL plus post_file into a WebView. Captions, counters, icons and the like,
 * save, share and comment routing work the same way as in the plain video holder. The bound
 * Activity is kept in context, where both the listeners and myWebViewClient read it.
 */
package com.mirovio.elearning.Student.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.DownloadTask;
import com.mirovio.elearning.Utils.PermissionUtils;
import com.mirovio.elearning.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * Row holder for feed posts whose media may be a hosted video or an embedded YouTube page.
 */
public class YoutubePlayerViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.postVideo)
  VideoView postVideo;
  @BindView(R.id.linearLayoutYouTubeVideoHomePost)
  LinearLayout linearLayoutYouTubeVideoHomePost;
  @BindView(R.id.webViewHomePost)
  WebView webViewHomePost;
  /**
   * context is set at the start of every onBind and read later by the listeners and the web
   * client. It is null until the first bind.
   */
  Activity context;
  /**
   * Replaced with a new instance each time an embed post is bound.
   */
  private myWebViewClient mWebViewClient;
  @BindView(R.id.profile_image)
  CircleImageView profileImage;
  @BindView(R.id.imgLike)
  ImageView imgLike;
  @BindView(R.id.imgCmt)
  ImageView imgCmt;
  @BindView(R.id.imgShare)
  ImageView imgShare;
  @BindView(R.id.imgSave)
  ImageView imgSave;
  @BindView(R.id.imgMore)
  ImageView imgMore;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvLikes)
  TextView tvLikes;
  @BindView(R.id.tvViewAllComments)
  TextView tvViewAllComments;
  @BindView(R.id.tvCaption)
  TextView tvCaption;
  @BindView(R.id.tvDate)
  TextView tvDate;
  RequestManager requestManager;
  View parent; // parent view
  public YoutubePlayerViewHolder(@NonNull View v) {
    super(v);
    ButterKnife.bind(this,v);
    parent = v;
  }
  public void onBind(final clsSocialPost.Post_data post_data, RequestManager requestManager, int position, final HomeFragmentStudent homeFragment,
              final PostByProfileActivityStudent postByProfileActivity, final SavePostsActivityStudent savedPostsActivity, final Activity activity, boolean isPlaying) {
    this.context=activity;
    this.requestManager = requestManager;
    parent.setTag(this);
    // Exactly one of the two media views is visible after this branch, so a recycled row never
    // shows both.
    if(post_data.post_type.equals(Constant.S_TYPE_VIDEO)){
      postVideo.setVisibility(View.VISIBLE);
      linearLayoutYouTubeVideoHomePost.setVisibility(View.GONE);
      // The more-options icon is shown for hosted videos and hidden for embeds.
      imgMore.setVisibility(View.VISIBLE);
      if (isPlaying)
      {
        postVideo.setVideoPath(post_data.post_file).getPlayer().start();
      }
      else
      {
        postVideo.setVideoPath(post_data.post_file).getPlayer().stop();
      }
    }else{
      postVideo.setVisibility(View.GONE);
      linearLayoutYouTubeVideoHomePost.setVisibility(View.VISIBLE);
      imgMore.setVisibility(View.GONE);
      // A new client is attached on every embed bind, so the web client always reads the context
      // set by the current bind.
      mWebViewClient = new myWebViewClient();
      webViewHomePost.setWebViewClient(mWebViewClient);
      // JavaScript is enabled for the embedded player page. Pinch zoom is allowed, but the
      // on-screen zoom buttons are hidden.
      webViewHomePost.getSettings().setJavaScriptEnabled(true);
      webViewHomePost.getSettings().setAppCacheEnabled(true);
      webViewHomePost.getSettings().setBuiltInZoomControls(true);
      webViewHomePost.getSettings().setDisplayZoomControls(false);
      webViewHomePost.setScrollbarFadingEnabled(true);
      webViewHomePost.setHapticFeedbackEnabled(false);
      // For embed posts, post_file holds only the part appended to YOUTUBE_URL, not a full file
      // URL.
      webViewHomePost.loadUrl(Constant.YOUTUBE_URL + post_data.post_file);
    }
    this.requestManager.load(post_data.post_by_profile_picture).into(profileImage);
    tvName.setText(post_data.post_by);
    // Plain concatenation: like_count 7 shows "7 likes".
    tvLikes.setText(post_data.like_count+" likes");
    // Zero hides the comment link; 2 shows "View all 2 comments".
    if(post_data.comment_count>0){
      tvViewAllComments.setVisibility(View.VISIBLE);
      tvViewAllComments.setText("View all "+post_data.comment_count+" comments");
    }
    else{
      tvViewAllComments.setVisibility(View.GONE);
    }
    // The caption is HTML. API 24 and above use the compact-mode overload, older devices the
    // legacy one.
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
    // Only the exact string "true" selects the filled icon. Any other value, including "TRUE",
    // shows the outline icon.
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
    // Profile navigation is limited to users whose premium flag is "true". The toast uses the
    // stored context rather than the activity parameter.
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
        Toast.makeText(context, context.getString(R.string.select_plan),Toast.LENGTH_SHORT).show();
      }

    });
    // Sends UN_LIKE when the post is already liked and LIKE otherwise. The first non-null host
    // among home, profile and saved receives the call together with the bound position.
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
    // Chooses UN_SAVE or SAVE from save_status and routes the call through the same host order as
    // the like toggle.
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
    // Builds the share link by appending post_id to GET_URL_SHARE_POST() and gives it to the first
    // non-null host.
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
    imgMore.setOnClickListener(view -> {
      // imgMore is hidden for non-video posts in this holder, so in practice this dialog opens for
      // hosted videos.
      if(post_data.post_type.equals(Constant.S_TYPE_IMAGE)||post_data.post_type.equals(Constant.S_TYPE_VIDEO)){
        AlertDialog.Builder builder;
        LayoutInflater inflaterPhoto = context.getLayoutInflater();
        View viewPhoto = inflaterPhoto.inflate(R.layout.student_view_library_more, null);
        LinearLayout llLibrary = viewPhoto.findViewById(R.id.llLibrary);
        LinearLayout llHome = viewPhoto.findViewById(R.id.llHome);
        TextView tvBy = viewPhoto.findViewById(R.id.tvBy);
        TextView tvDownload = viewPhoto.findViewById(R.id.tvDownload);
        TextView tvPreview = viewPhoto.findViewById(R.id.tvPreview);
        tvBy.setText("By: "+post_data.post_by);
        llLibrary.setVisibility(View.GONE);
        llHome.setVisibility(View.VISIBLE);
        // Without write-external-storage permission the permission is only requested here. The
        // download has to be started again by another tap.
        tvDownload.setOnClickListener(v -> {
          if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
          {
            new DownloadTask(context, post_data.post_file, Constant.POST_PICTURE_DOWNLOAD,null, null, null);
          }
          else
          {
            PermissionUtils.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
          }
        });
        // The preview screen receives the file path and post type as extras.
        tvPreview.setOnClickListener(v -> {
          Intent intent = new Intent(context, ImagePreviewActivity.class);
          intent.putExtra(Constant.S_PreviewData, post_data.post_file);
          intent.putExtra(Constant.S_PreviewType, post_data.post_type);
          context.startActivity(intent);
        });
        builder = new AlertDialog.Builder(context);
        builder.setView(viewPhoto);
        builder.create();
        builder.setCancelable(true);
        builder.show();
      }
    });
    // The bound position is stored on the post before parcelling it under the key "PostData" for
    // the comment screen.
    imgCmt.setOnClickListener(view -> {
      Intent intent = new Intent(context, CommentActivityStudent.class);
      Bundle b=new Bundle();
      post_data.post_position=position;
      b.putParcelable("PostData",post_data);
      intent.putExtras(b);
      context.startActivity(intent);
    });
    // Opens the same comment screen as the comment icon, with the same extras.
    tvViewAllComments.setOnClickListener(view -> {
      Intent intent = new Intent(context, CommentActivityStudent.class);
      Bundle b=new Bundle();
      post_data.post_position=position;
      b.putParcelable("PostData",post_data);
      intent.putExtras(b);
      context.startActivity(intent);
    });
  }



  /**
   * An inner, non-static class, so it reads the outer holder's context field at the moment a link
   * is tapped.
   */
  class myWebViewClient extends WebViewClient {

    // Links clicked inside the embedded player open in an external app
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Each navigation goes out as an ACTION_VIEW intent. If no app on the device can handle the
      // URL, the tap does nothing.
      try {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      } catch (ActivityNotFoundException e) {
        Debug.d("YoutubePlayerViewHolder", e.getMessage());
      }
      // Returning true stops the WebView from loading the URL itself, so the embedded page stays
      // in place whether or not an app handled the intent.
      return true;
    }
  }

}
