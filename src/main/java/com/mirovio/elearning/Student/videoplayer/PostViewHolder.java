/*
 * Binds one social feed post into a list row, showing one of four layouts (image, text, video or
 * YouTube) by post type, and then either an advertisement block or the normal author, like, save,
 * share and comment controls. onBind does all the work on each bind and stores the activity in
 * context, which the click handlers, dpToPx and the web client read later, so it must run before
 * any of them. Row actions are forwarded to whichever host screen was passed non-null, tried in
 * the order home, profile, saved. Images loaded by Glide are rescaled to fit a 360 dp box, and
 * links leave the app through ACTION_VIEW intents.
 */
package com.mirovio.elearning.Student.videoplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirovio.elearning.Model.clsSocialPost;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.CommentActivityStudent;
import com.mirovio.elearning.Student.activity.ImagePreviewActivity;
import com.mirovio.elearning.Student.activity.MainStudentActivity;
import com.mirovio.elearning.Student.activity.PostByProfileActivityStudent;
import com.mirovio.elearning.Student.activity.SavePostsActivityStudent;
import com.mirovio.elearning.Student.fragment.HomeFragmentStudent;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.DownloadTask;
import com.mirovio.elearning.Utils.PermissionUtils;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.mirovio.elearning.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.NoSuchElementException;

import tcking.github.com.giraffeplayer2.VideoInfo;
import tcking.github.com.giraffeplayer2.VideoView;

public class PostViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLikes)
    TextView tvLikes;
    @BindView(R.id.tvCaption)
    TextView tvCaption;
    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.imgSave)
    ImageView imgSave;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.webViewHomePost)
    WebView webViewHomePost;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.linearLayoutVideoHomePost)
    FrameLayout linearLayoutVideoHomePost;
    @BindView(R.id.linearLayoutTextHomePost)
    LinearLayout linearLayoutTextHomePost;
    @BindView(R.id.linearLayoutImageHomePost)
    LinearLayout linearLayoutImageHomePost;
    @BindView(R.id.linearLayoutYouTubeVideoHomePost)
    LinearLayout linearLayoutYouTubeVideoHomePost;
    @BindView(R.id.textHomePost)
    TextView textHomePost;
    @BindView(R.id.imgPostHomePost)
    ImageView imgPostHomePost;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.llAd)
    LinearLayout llAd;
    @BindView(R.id.llHideControl)
    LinearLayout llHideControl;
    @BindView(R.id.llAdText)
    LinearLayout llAdText;
    @BindView(R.id.tvAdName)
    TextView tvAdName;
    @BindView(R.id.tvAdDescription)
    TextView tvAdDescription;
    @BindView(R.id.tvAdText)
    TextView tvAdText;
    /**
     * Root view of the row, kept so each bind can tag it with this holder.
     */
    private View parent;
    @BindView(R.id.linearLayoutPostPreview)
    LinearLayout linearLayoutPostPreview;
    @BindView(R.id.linearLayoutTitlePost)
    LinearLayout linearLayoutTitlePost;
    @BindView(R.id.linearLayoutLikeAndCommentControl)
    LinearLayout linearLayoutLikeAndCommentControl;
    @BindView(R.id.postVideo)
    VideoView postVideo;
    @BindView(R.id.tvViewAllComments)
    TextView tvViewAllComments;
    @BindView(R.id.imgCmt)
    ImageView imgCmt;
    /**
     * The activity from the latest onBind; null until the first bind, and used for intents,
     * dialogs, toasts, colours and screen density.
     */
    private Activity context;
    public PostViewHolder(@NonNull View parent) {
        super(parent);
        ButterKnife.bind(this, parent);
        this.parent = parent;
    }
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBind(clsSocialPost.Post_data socialPostData,
                       RequestManager glide,
                       int position,
                       HomeFragmentStudent homeFragment,
                       PostByProfileActivityStudent profileFragment,
                       SavePostsActivityStudent savedPostsFragment,
                       Activity context,
                       boolean playVideo,
                       boolean hideStatus) {
        this.context = context;
        // Tagging the row with its holder lets code that only has the row view reach this holder,
        // and so its video view, through getTag.
        parent.setTag(this);

        // With hideStatus false, status must be non-null because equals is called on it; only the
        // exact value "pending" is red, and any other value is green.
        if (hideStatus) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(socialPostData.status);
            if (socialPostData.status.equals("pending")) {
                tvDate.setTextColor(context.getColor(R.color.red_dark));
            } else {
                tvDate.setTextColor(context.getColor(R.color.green_dark));
            }
        }

        //Video, Text, Image and YouTube Link Preview
        if (socialPostData.post_type.equals(Constant.S_TYPE_IMAGE)) {
            // Each type branch sets the visibility of all four content containers, so a recycled
            // row never keeps the previous post's layout. post_type must be non-null, and a type
            // matching none of the four leaves the containers as the last bind set them.
            imgMore.setVisibility(View.VISIBLE);
            linearLayoutVideoHomePost.setVisibility(View.GONE);
            linearLayoutTextHomePost.setVisibility(View.GONE);
            linearLayoutImageHomePost.setVisibility(View.VISIBLE);
            linearLayoutYouTubeVideoHomePost.setVisibility(View.GONE);
            // The listener takes over display: scaleImage runs only for bitmap results, and other
            // drawables fall through to Glide's normal into() handling.
            glide.load(socialPostData.post_file)
                    .placeholder(R.drawable.placeholder_sm)
                    .dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        // Returning false leaves failure handling to Glide, which then shows
                        // whatever it normally shows for a failed load.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        // The loaded picture is scaled once it arrives; one that is not a
                        // bitmap is shown as it is.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (!(resource instanceof BitmapDrawable)) return false;
                            // The drawable must be on the view before scaleImage, which reads the
                            // bitmap back from it; returning true stops Glide from setting the
                            // unscaled drawable afterwards and undoing the resize.
                            imgPostHomePost.setImageDrawable(resource);
                            scaleImage(imgPostHomePost);
                            return true;
                        }
                    })
                    .into(imgPostHomePost);

            // Full image preview when click on post image
            if (!socialPostData.isAdvertise) {
                // Ads get no preview handler here; the ad branch below sets its own handler on
                // this view.
                imgPostHomePost.setOnClickListener(view -> {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    intent.putExtra(Constant.S_PreviewType, Constant.S_TYPE_IMAGE);
                    intent.putExtra(Constant.S_PreviewData, socialPostData.post_file);
                    context.startActivity(intent);
                });
            }

        } else if (socialPostData.post_type.equals(Constant.S_TYPE_TEXT)) {
            imgMore.setVisibility(View.GONE);
            linearLayoutVideoHomePost.setVisibility(View.GONE);
            linearLayoutTextHomePost.setVisibility(View.VISIBLE);
            linearLayoutImageHomePost.setVisibility(View.GONE);
            linearLayoutYouTubeVideoHomePost.setVisibility(View.GONE);
            // The caption is hidden because the post body is already the main text of a text post.
            textHomePost.setText(Html.fromHtml(socialPostData.post_body));
            tvCaption.setVisibility(View.GONE);

            // Full text preview when click on text post
            if (!socialPostData.isAdvertise) {
                textHomePost.setOnClickListener(view -> {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    intent.putExtra(Constant.S_PreviewType, Constant.S_TYPE_TEXT);
                    intent.putExtra(Constant.S_PreviewData, socialPostData.post_body);
                    context.startActivity(intent);
                });
            }

        } else if (socialPostData.post_type.equals(Constant.S_TYPE_VIDEO)) {
            imgMore.setVisibility(View.VISIBLE);
            linearLayoutVideoHomePost.setVisibility(View.VISIBLE);
            linearLayoutTextHomePost.setVisibility(View.GONE);
            linearLayoutImageHomePost.setVisibility(View.GONE);
            linearLayoutYouTubeVideoHomePost.setVisibility(View.GONE);
            // Only the look of the player is set here; the video path is set below for every post
            // type.
            postVideo.getVideoInfo().setBgColor(Color.GRAY).setAspectRatio(VideoInfo.AR_MATCH_PARENT);

        } else if (socialPostData.post_type.equals(Constant.S_TYPE_YOUTUBE)) {
            imgMore.setVisibility(View.GONE);
            linearLayoutVideoHomePost.setVisibility(View.GONE);
            linearLayoutTextHomePost.setVisibility(View.GONE);
            linearLayoutImageHomePost.setVisibility(View.GONE);
            linearLayoutYouTubeVideoHomePost.setVisibility(View.VISIBLE);
            // The custom client sends every link the page opens to an external app. JavaScript is
            // enabled for the embedded page, and the loaded address is Constant.YOUTUBE_URL with
            // post_file appended.
            webViewHomePost.setWebViewClient(new myWebViewClient());
            webViewHomePost.getSettings().setJavaScriptEnabled(true);
            webViewHomePost.getSettings().setAppCacheEnabled(true);
            webViewHomePost.getSettings().setBuiltInZoomControls(true);
            webViewHomePost.getSettings().setDisplayZoomControls(false);
            webViewHomePost.setScrollbarFadingEnabled(true);
            webViewHomePost.setHapticFeedbackEnabled(false);
            webViewHomePost.loadUrl(Constant.YOUTUBE_URL + socialPostData.post_file);
        }

        // This runs for every post type, not only videos, so post_file is always handed to the
        // player. The adapter position is the fingerprint, and playVideo picks start or stop.
        if (playVideo) {
            postVideo.setVideoPath(socialPostData.post_file)
                    .setFingerprint(position)
                    .getPlayer()
                    .start();
        } else {
            postVideo.setVideoPath(socialPostData.post_file)
                    .setFingerprint(position)
                    .getPlayer()
                    .stop();
        }

        // For an ad, the author title and like/comment bar are hidden, the ad block is shown, and
        // the video is set up without its controls.
        if (socialPostData.isAdvertise) {
            llHideControl.setVisibility(View.VISIBLE);
            linearLayoutTitlePost.setVisibility(View.GONE);
            linearLayoutLikeAndCommentControl.setVisibility(View.GONE);
            llAd.setVisibility(View.VISIBLE);
            postVideo.initWithoutControll(context);
            textHomePost.setOnClickListener(view -> {
                if (Utils.isNotEmpty(socialPostData.ad_link) && URLUtil.isValidUrl(socialPostData.ad_link)) {
                    Uri uri = Uri.parse(socialPostData.ad_link);
                    if (!socialPostData.ad_link.startsWith("http://") && !socialPostData.ad_link.startsWith("https://")) {
                        uri = Uri.parse("http://" + socialPostData.ad_link);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    context.startActivity(intent);
                }
            });
            // Unlike the text handler, this one checks only that the link is non-empty before
            // building the Uri with adLinkUri.
            imgPostHomePost.setOnClickListener(view -> {
                if (Utils.isNotEmpty(socialPostData.ad_link)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(adLinkUri(socialPostData.ad_link));
                    context.startActivity(browserIntent);
                }
            });
            tvAdName.setText(Html.fromHtml(socialPostData.ad_name));
            tvAdDescription.setText(Html.fromHtml(socialPostData.description));

            // The ad text row shows only when a link exists, and its label comes from
            // ad_link_text; any exception while filling it is printed and the rest of the bind
            // goes on.
            try {
                if (Utils.isNotEmpty(socialPostData.ad_link)) {
                    llAdText.setVisibility(View.VISIBLE);
                    tvAdText.setText(socialPostData.ad_link_text);
                    tvAdText.setOnClickListener(view -> {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(adLinkUri(socialPostData.ad_link));
                        context.startActivity(browserIntent);
                    });
                } else {
                    llAdText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // A normal post undoes what an ad bind may have changed on a recycled row: controls
            // hidden, ad block shown, video not clickable.
            llHideControl.setVisibility(View.GONE);
            llAd.setVisibility(View.GONE);
            postVideo.setClickable(true);
            postVideo.setEnabled(true);
            linearLayoutTitlePost.setVisibility(View.VISIBLE);
            linearLayoutLikeAndCommentControl.setVisibility(View.VISIBLE);
            glide.load(socialPostData.post_by_profile_picture)
                    .into(profileImage);
            tvName.setText(socialPostData.post_by);
            // The count is shown as plain text, for example 3 becomes "3 likes".
            tvLikes.setText(socialPostData.like_count + " likes");
            // A count of 0 or less hides the link; 5 gives "View all 5 comments".
            if (socialPostData.comment_count > 0) {
                tvViewAllComments.setVisibility(View.VISIBLE);
                tvViewAllComments.setText("View all " + socialPostData.comment_count + " comments");
            }else {
                tvViewAllComments.setVisibility(View.GONE);
            }

            if (Utils.isNotEmpty(socialPostData.post_body)) {
                // Android N and later parse the body in compact mode; older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvCaption.setText(Html.fromHtml(socialPostData.post_body, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvCaption.setText(Html.fromHtml(socialPostData.post_body));
                }

                // Text posts keep the caption hidden, since their body is already in textHomePost.
                if(!socialPostData.post_type.equals(Constant.S_TYPE_TEXT)){
                    tvCaption.setVisibility(View.VISIBLE);
                }
            } else {
                tvCaption.setVisibility(View.GONE);
            }
            // The status text is set again here whatever hideStatus is; only the text changes, not
            // its visibility or colour.
            tvDate.setText(socialPostData.status);

            // Only the exact string "true" counts as liked, and the same holds for save_status
            // below; both must be non-null.
            if (socialPostData.like_status.equals("true")) {
                imgLike.setImageResource(R.drawable.ic_like_thumbs_up_hand);
            } else imgLike.setImageResource(R.drawable.ic_un_like_thumbs_up_hand);

            if (socialPostData.save_status.equals("true")) {
                imgSave.setImageResource(R.drawable.ic_bookmark_ribbon);
            } else imgSave.setImageResource(R.drawable.ic_action_bookmark_border);

            // Students need a premium plan to open a teacher profile
            profileImage.setOnClickListener(view -> {
                // Students open the author profile only when the current user's premium value is
                // exactly "true", and otherwise see a toast. Other user types open it directly.
                // Only the home and saved screens are called, so the tap does nothing when just
                // profileFragment is set.
                if (PreferenceManager.getUserType().equals(Constant.USER_STUDENT)) {
                    if (Constant.currentUser.premium.equals("true")) {
                        if (homeFragment != null) {
                            homeFragment.callTeacherProfile(socialPostData.post_by_id);
                        } else if (savedPostsFragment != null) {
                            savedPostsFragment.callTeacherProfile(socialPostData.post_by_id);
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.select_plan), Toast.LENGTH_SHORT).show();
                    }
                } else if (homeFragment != null) {
                    homeFragment.callTeacherProfile(socialPostData.post_by_id);
                } else if (savedPostsFragment != null) {
                    savedPostsFragment.callTeacherProfile(socialPostData.post_by_id);
                }
            });

            // The post's current like_status picks an unlike or like request, sent to the first
            // non-null host in the order home, profile, saved. The profile and saved hosts also
            // raise the matching static flag in MainStudentActivity. This handler does not change
            // the icon or like_status itself.
            imgLike.setOnClickListener(view -> {
                if (socialPostData.like_status.equals("true")) {
                    if (homeFragment != null) {
                        homeFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_UN_LIKE, position);
                    } else if (profileFragment != null) {
                        profileFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_UN_LIKE, position);
                        MainStudentActivity.ApplyChangeInPostByProfileActivityStudent = true;
                    } else if (savedPostsFragment != null) {
                        savedPostsFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_UN_LIKE, position);
                        MainStudentActivity.ApplyChangeInSavedPost = true;
                    }
                } else {
                    if (homeFragment != null) {
                        homeFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_LIKE, position);
                    } else if (profileFragment != null) {
                        profileFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_LIKE, position);
                        MainStudentActivity.ApplyChangeInPostByProfileActivityStudent = true;
                    } else if (savedPostsFragment != null) {
                        savedPostsFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_LIKE, position);
                        MainStudentActivity.ApplyChangeInSavedPost = true;
                    }
                }
            });

            // Same dispatch as the like handler, using save_status to choose between unsave and
            // save.
            imgSave.setOnClickListener(view -> {
                if (socialPostData.save_status.equals("true")) {
                    if (homeFragment != null) {
                        homeFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_UN_SAVE, position);
                    } else if (profileFragment != null) {
                        profileFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_UN_SAVE, position);
                        MainStudentActivity.ApplyChangeInPostByProfileActivityStudent = true;
                    } else if (savedPostsFragment != null) {
                        savedPostsFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_UN_SAVE, position);
                        MainStudentActivity.ApplyChangeInSavedPost = true;
                    }
                } else {
                    if (homeFragment != null) {
                        homeFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_SAVE, position);
                    } else if (profileFragment != null) {
                        profileFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_SAVE, position);
                        MainStudentActivity.ApplyChangeInPostByProfileActivityStudent = true;
                    } else if (savedPostsFragment != null) {
                        savedPostsFragment.apiCallSocialPostLikeSave(socialPostData, Constant.S_TYPE_SAVE, position);
                        MainStudentActivity.ApplyChangeInSavedPost = true;
                    }
                }
            });

            // The shared link is Constant.GET_URL_SHARE_POST() followed by post_id, passed to the
            // first non-null host.
            imgShare.setOnClickListener(view -> {
                if (homeFragment != null) {
                    homeFragment.sharePost(Constant.GET_URL_SHARE_POST() + socialPostData.post_id);
                } else if (profileFragment != null) {
                    profileFragment.sharePost(Constant.GET_URL_SHARE_POST() + socialPostData.post_id);
                } else if (savedPostsFragment != null) {
                    savedPostsFragment.sharePost(Constant.GET_URL_SHARE_POST() + socialPostData.post_id);
                }
            });

            // Dialog with download and preview options for image and video posts
            imgMore.setOnClickListener(view -> {
                // The options dialog opens only for image and video posts; for text and YouTube
                // posts the tap does nothing, and imgMore is hidden for those types anyway.
                if (socialPostData.post_type.equals(Constant.S_TYPE_IMAGE) || socialPostData.post_type.equals(Constant.S_TYPE_VIDEO)) {
                    LayoutInflater inflater = context.getLayoutInflater();
                    final View dialogView = inflater.inflate(R.layout.student_view_library_more, null);
                    LinearLayout llLibrary = dialogView.findViewById(R.id.llLibrary);
                    LinearLayout llHome = dialogView.findViewById(R.id.llHome);
                    TextView tvBy = dialogView.findViewById(R.id.tvBy);
                    TextView tvDownload = dialogView.findViewById(R.id.tvDownload);
                    TextView tvPreview = dialogView.findViewById(R.id.tvPreview);
                    tvBy.setText("By: " + socialPostData.post_by);

                    // Only the home section of the shared options layout is shown.
                    llLibrary.setVisibility(View.GONE);
                    llHome.setVisibility(View.VISIBLE);

                    tvDownload.setOnClickListener(clicked -> {
                        // With storage write permission a DownloadTask is created for post_file.
                        // Without it, this tap only requests the permission and starts no
                        // download.
                        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            new DownloadTask(context, socialPostData.post_file, Constant.POST_PICTURE_DOWNLOAD, null, null, null);
                        } else {
                            PermissionUtils.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    Constant.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
                        }
                    });
                    tvPreview.setOnClickListener(clicked -> {
                        Intent intent = new Intent(context, ImagePreviewActivity.class);
                        intent.putExtra(Constant.S_PreviewData, socialPostData.post_file);
                        // The preview gets the post's own type, so image and video posts open in
                        // their matching preview mode.
                        intent.putExtra(Constant.S_PreviewType, socialPostData.post_type);
                        context.startActivity(intent);
                    });
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(dialogView);
                    builder.create();
                    builder.setCancelable(true);
                    builder.show();
                }
            });

            // All three comment entry points store the row position in post_position before the
            // post is parcelled, so the comment screen receives it with the data.
            imgCmt.setOnClickListener(view -> {
                Intent intent = new Intent(context, CommentActivityStudent.class);
                Bundle bundle = new Bundle();
                socialPostData.post_position = position;
                bundle.putParcelable("PostData", socialPostData);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            tvViewAllComments.setOnClickListener(view -> {
                Intent intent = new Intent(context, CommentActivityStudent.class);
                Bundle bundle = new Bundle();
                socialPostData.post_position = position;
                bundle.putParcelable("PostData", socialPostData);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            tvCaption.setOnClickListener(view -> {
                Intent intent = new Intent(context, CommentActivityStudent.class);
                Bundle bundle = new Bundle();
                socialPostData.post_position = position;
                bundle.putParcelable("PostData", socialPostData);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
        }
    }

    /**
     * The bitmap is scaled so it fits inside a square of 360 dp and touches the square on at least
     * one side, and the view is resized to match. For example, at density 2 the square is 720 px:
     * a 1440x960 bitmap gets xScale 0.5 and yScale 0.75, so the scale is 0.5 and the result is
     * 720x480. A 360x240 bitmap is scaled up by 2 to the same size.
     */
    private void scaleImage(ImageView view) throws NoSuchElementException {
        Bitmap bitmap = null;
        // Get bitmap from the ImageView.
        try {
            Drawable drawing = view.getDrawable();
            // A drawable that is not a BitmapDrawable leaves bitmap null, which the width check
            // below reports as NoSuchElementException.
            bitmap = ((BitmapDrawable) drawing).getBitmap();
        } catch (NullPointerException e) {
            throw new NoSuchElementException("No drawable on given view");
        } catch (ClassCastException e) {
            // Not a bitmap drawable; the null bitmap is reported below
        }
        // Get current dimensions AND the desired bounding box
        int width;
        try {
            width = bitmap.getWidth();
        } catch (NullPointerException e) {
            throw new NoSuchElementException("Can't find bitmap on given view/drawable");
        }
        int height = bitmap.getHeight();
        int bounding = dpToPx(360);
        Log.i("Test", "original width = " + Integer.toString(width));
        Log.i("Test", "original height = " + Integer.toString(height));
        Log.i("Test", "bounding = " + Integer.toString(bounding));
        // Determine how much to scale: the dimension requiring less scaling is
        // closer to the its side. This way the image always stays inside your
        // bounding box AND either x/y axis touches it.
        float xScale = ((float) bounding) / width;
        float yScale = ((float) bounding) / height;
        // The smaller factor wins, so the longer side, relative to the square, lands exactly on
        // its edge.
        float scale = (xScale <= yScale) ? xScale : yScale;
        Log.i("Test", "xScale = " + Float.toString(xScale));
        Log.i("Test", "yScale = " + Float.toString(yScale));
        Log.i("Test", "scale = " + Float.toString(scale));
        // Create a matrix for the scaling and add the scaling data
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Create a new bitmap and convert it to a format understood by the ImageView
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        width = scaledBitmap.getWidth(); // re-use
        height = scaledBitmap.getHeight(); // re-use
        BitmapDrawable result = new BitmapDrawable(scaledBitmap);
        Log.i("Test", "scaled width = " + Integer.toString(width));
        Log.i("Test", "scaled height = " + Integer.toString(height));
        // Apply the scaled bitmap
        view.setImageDrawable(result);
        // Now change ImageView's dimensions to match the scaled image
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        Log.i("Test", "done");
    }

    private int dpToPx(int dp) {
        // Converts dp to pixels with the display density, rounded to the nearest pixel; for
        // example, 360 dp at density 2.75 gives 990 px.
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Keeps the WebView from following links itself: each requested URL goes to an external app
     * through ACTION_VIEW.
     */
    class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Debug.d("PostViewHolder", e.getMessage());
            }
            // Returning true means the WebView never loads the URL, even when no app could take it
            // and the error was only logged.
            return true;
        }
    }

    /** The ad link as a Uri; one without a scheme opens as http, as textHomePost's handler does. */
    private static Uri adLinkUri(String adLink) {
        return Uri.parse(adLink.startsWith("http://") || adLink.startsWith("https://") ? adLink : "http://" + adLink);
    }
}
