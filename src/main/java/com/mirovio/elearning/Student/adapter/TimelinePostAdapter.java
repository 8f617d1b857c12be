/*
 * Feeds a RecyclerView with a paged list of social posts, followed by a footer row that shows
 * either a spinner or a retry message. Posts are appended through add or addAll. While a page is
 * being fetched, the host calls addLoadingFooter, which appends an empty Post_data placeholder so
 * that the last row binds as the footer. The host then calls removeLoadingFooter before adding the
 * next page, or showRetry to switch the footer to its error state. Post rows are filled by the
 * view holder classes, which receive whichever host built the adapter plus a one-shot play-video
 * flag. Tapping the footer's error area asks that host to reload.
 */
package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.mirovio.elearning.Model.clsSocialPost.Post_data;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.PostByProfileActivityStudent;
import com.mirovio.elearning.Student.activity.SavePostsActivityStudent;
import com.mirovio.elearning.Student.fragment.HomeFragmentStudent;
import com.mirovio.elearning.Student.utils.PaginationAdapterCallback;
import com.mirovio.elearning.Student.videoplayer.ImagePlayerViewHolder;
import com.mirovio.elearning.Student.videoplayer.PostViewHolder;
import com.mirovio.elearning.Student.videoplayer.TextPlayerViewHolder;
import com.mirovio.elearning.Student.videoplayer.VideoPlayerViewHolder;
import com.mirovio.elearning.Student.videoplayer.YoutubePlayerViewHolder;
import com.mirovio.elearning.Utils.Constant;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;

public class TimelinePostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for the rows; while isLoadingAdded is true, its last element is the placeholder
     * footer rather than a real post.
     */
    private ArrayList<Post_data> posts;

    private WebChromeClient.CustomViewCallback customViewCallback;

    private View mCustomView;
    private myWebViewClient mWebViewClient;
    HomeFragmentStudent homeFragmentStudent;
    PostByProfileActivityStudent postByProfileActivityStudent;
    SavePostsActivityStudent savePostsActivityStudent;
    RequestManager requestManager;
    private Activity context;
    /**
     * View type ids returned by getItemViewType; the same values select the layout in
     * onCreateViewHolder.
     */
    private static final int ITEM = 6;

    private DefaultDataSourceFactory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    private MediaSource mediaSource;
    private SimpleExoPlayer exoPlayer;

    private static final int LOADING = 1;
    private static final int VIDEO_ITEM = 2;
    private static final int IMAGE_ITEM = 3;
    private static final int TEXT_ITEM = 4;
    private static final int YOUTUBE_ITEM = 5;

    /**
     * True from addLoadingFooter until removeLoadingFooter or clear; only while it is true can the
     * last row bind as the footer.
     */
    private boolean isLoadingAdded = false;
    /**
     * Selects the footer's error state over its spinner; set only through showRetry.
     */
    private boolean retryPageLoad = false;

    /**
     * Last non-null message given to showRetry; when it is null, the footer falls back to the
     * generic unknown-error string.
     */
    private String errorMsg;
    private String videoURL = "";

    private long currentPosition;

    /**
     * One-shot flag set by setPlayVideo and handed to the next bound row; binding a post or video
     * row resets it to false.
     */
    private boolean isPlayVideo = false;
    private boolean postByProfile = false;

    /**
     * Each constructor stores a single host, leaving the other two host fields null; the view
     * holders get all three and so can tell which screen they belong to.
     */
    public TimelinePostAdapter(Activity context, HomeFragmentStudent homeFragmentStudent, RequestManager requestManager) {
        this.context = context;
        this.homeFragmentStudent = homeFragmentStudent;
        posts = new ArrayList<>();
        this.requestManager = requestManager;
    }

    public TimelinePostAdapter(Activity context, PostByProfileActivityStudent postByProfileActivityStudent, RequestManager requestManager) {
        this.context = context;
        this.postByProfileActivityStudent = postByProfileActivityStudent;
        posts = new ArrayList<>();
        this.requestManager = requestManager;
    }

    public TimelinePostAdapter(Activity context, SavePostsActivityStudent savePostsActivityStudent, RequestManager requestManager) {
        this.context = context;
        this.savePostsActivityStudent = savePostsActivityStudent;
        posts = new ArrayList<>();
        this.requestManager = requestManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An unknown view type leaves viewHolder null, so only the ids declared above may come
        // from getItemViewType.
        switch (viewType) {
            case ITEM:
                View viewItem = inflater.inflate(R.layout.student_home_post_layout, parent, false);
                viewHolder = new PostViewHolder(viewItem);
                break;

            case VIDEO_ITEM:
                View viewVideoPost = inflater.inflate(R.layout.student_video_item, parent, false);
                viewHolder = new VideoPlayerViewHolder(viewVideoPost);
                break;

            case IMAGE_ITEM:
                View viewImagePost = inflater.inflate(R.layout.student_image_item, parent, false);
                viewHolder = new ImagePlayerViewHolder(viewImagePost);
                break;

            case TEXT_ITEM:
                View viewTextPost = inflater.inflate(R.layout.student_text_item, parent, false);
                viewHolder = new TextPlayerViewHolder(viewTextPost);
                break;

            case YOUTUBE_ITEM:
                View viewYoutubePost = inflater.inflate(R.layout.student_youtube_item, parent, false);
                viewHolder = new YoutubePlayerViewHolder(viewYoutubePost);
                break;

            case LOADING:
                View viewLoading = inflater.inflate(R.layout.student_item_progress, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;

            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The footer also has an element in posts (the empty placeholder), so this lookup is valid
        // for every row, footer included.
        Post_data post = posts.get(position);

        switch (getItemViewType(position)) {

            case ITEM:
                PostViewHolder postViewHolder = (PostViewHolder) holder;
                postViewHolder
                        .onBind(post,
                                requestManager,
                                position,
                                homeFragmentStudent,
                                postByProfileActivityStudent,
                                savePostsActivityStudent,
                                context,
                                isPlayVideo,
                                postByProfile);
                // Resetting here makes the flag apply to a single bind; setPlayVideo pairs it with
                // notifyItemChanged so that the intended row is the one that consumes it.
                isPlayVideo = false;
                break;

            case VIDEO_ITEM:
                VideoPlayerViewHolder videoPlayerViewHolder = (VideoPlayerViewHolder) holder;
                videoPlayerViewHolder
                        .onBind(post,
                                requestManager,
                                position,
                                homeFragmentStudent,
                                postByProfileActivityStudent,
                                savePostsActivityStudent,
                                context,
                                isPlayVideo);
                isPlayVideo = false;
                break;

            case IMAGE_ITEM:
                ImagePlayerViewHolder imagePlayerViewHolder = (ImagePlayerViewHolder) holder;
                imagePlayerViewHolder
                        .onBind(post,
                                requestManager,
                                position,
                                homeFragmentStudent,
                                postByProfileActivityStudent,
                                savePostsActivityStudent,
                                context,
                                isPlayVideo);
                break;

            case TEXT_ITEM:
                TextPlayerViewHolder textPlayerViewHolder = (TextPlayerViewHolder) holder;
                textPlayerViewHolder
                        .onBind(post,
                                requestManager,
                                position,
                                homeFragmentStudent,
                                postByProfileActivityStudent,
                                savePostsActivityStudent,
                                context,
                                isPlayVideo);
                break;

            case YOUTUBE_ITEM:
                YoutubePlayerViewHolder youtubePlayerViewHolder = (YoutubePlayerViewHolder) holder;
                youtubePlayerViewHolder
                        .onBind(post,
                                requestManager,
                                position,
                                homeFragmentStudent,
                                postByProfileActivityStudent,
                                savePostsActivityStudent,
                                context,
                                isPlayVideo);
                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // Error state hides the spinner and shows the stored message, or the resource
                // string when no message was ever given; otherwise the spinner shows and the error
                // layout is hidden.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);
                    loadingVH.mErrorTxt.setText(
                            errorMsg != null ?
                                    errorMsg : context.getString(R.string.error_msg_unknown));
                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe because setPosts may store any list the caller passes, including null.
        return posts == null ? 0 : posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is always an ordinary post row. A later row is the footer only when it is
        // the last one and a footer was added. For example, with 11 elements and isLoadingAdded
        // true, position 10 gives LOADING and positions 0 to 9 give ITEM.
        if (position == 0)
            return ITEM;
        else
            return (position == posts.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    private int getViewType(int position) {
        // Maps the post's post_type to a view type by comparing it with the Constant type strings;
        // any other value gives LOADING. A null post_type would throw here.
        if (posts.get(position).post_type.equals(Constant.S_TYPE_IMAGE))
            return IMAGE_ITEM;
        else if (posts.get(position).post_type.equals(Constant.S_TYPE_TEXT))
            return TEXT_ITEM;
        else if (posts.get(position).post_type.equals(Constant.S_TYPE_VIDEO))
            return VIDEO_ITEM;
        else if (posts.get(position).post_type.equals(Constant.S_TYPE_YOUTUBE))
            return YOUTUBE_ITEM;
        else
            return LOADING;
    }

    /**
     * Returns the live list, so changes made through it reach the RecyclerView only if the caller
     * notifies it.
     */
    public ArrayList<Post_data> getPosts() {
        return posts;
    }

    /**
     * Replaces the list without any notify call, so the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setPosts(ArrayList<Post_data> postListPaging) {
        this.posts = postListPaging;
    }

    public void add(Post_data post) {
        posts.add(post);
        notifyItemInserted(posts.size() - 1);
    }

    /**
     * Goes through add, so each element triggers its own insert notification at the end of the
     * list.
     */
    public void addAll(ArrayList<Post_data> postList) {
        for (Post_data post : postList)
            add(post);
    }

    public void remove(Post_data post) {
        // indexOf matches by equals, so only the first matching element goes; an absent post
        // leaves the list and the view untouched.
        int position = posts.indexOf(post);
        if (position > -1) {
            posts.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Clearing the flag first keeps the footer placeholder from being treated specially while
        // it is removed. Removing from the front one at a time sends a notifyItemRemoved(0) for
        // each element.
        isLoadingAdded = false;
        while (getItemCount() > 0)
            remove(getItem(0));
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        // The flag is set before the placeholder is appended so that the new last row resolves to
        // LOADING when it is bound.
        isLoadingAdded = true;
        add(new Post_data());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Removes whatever sits last, so it must follow a matching addLoadingFooter. On an empty
        // list, position becomes -1 and getItem throws.
        int position = posts.size() - 1;
        Post_data post = getItem(position);

        if (post != null) {
            posts.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setPlayVideo(Boolean isPlayVideo, int adapterPosition) {
        // notifyItemChanged rebinds that row, which reads and then resets isPlayVideo.
        this.isPlayVideo = isPlayVideo;
        notifyItemChanged(adapterPosition);
    }

    /**
     * Passed only to post rows and sent with no notify call, so it affects rows bound after this
     * point.
     */
    public void isPostByProfile(Boolean postByProfile) {
        this.postByProfile = postByProfile;
    }

    public Post_data getItem(int position) {
        return posts.get(position);
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        // Notifies the last row, which is the footer while one is added. Because the rebind runs
        // on a later layout pass, the message stored below is still the one shown. A null errorMsg
        // keeps the previous message.
        retryPageLoad = show;
        notifyItemChanged(posts.size() - 1);

        if (errorMsg != null)
            this.errorMsg = errorMsg;
    }

    /**
     * Footer holder; both the retry button and the surrounding error layout route their clicks to
     * onClick.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ProgressBar mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    // Tapping the retry button or the error area switches the footer back to the
                    // spinner, and the host loads the page again.
                    showRetry(false, null);
                    // The home fragment takes precedence. Otherwise the reload reaches the
                    // activity only if it implements PaginationAdapterCallback; if neither
                    // applies, the footer just returns to the spinner.
                    if (homeFragmentStudent != null)
                        homeFragmentStudent.retryPageLoad();
                    else if (context instanceof PaginationAdapterCallback)
                        ((PaginationAdapterCallback) context).retryPageLoad();
                    break;
            }
        }
    }

    /**
     * Every URL the WebView is asked to open is sent out as an ACTION_VIEW intent; returning true
     * stops the WebView from loading it itself.
     */
    class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
    }
}
