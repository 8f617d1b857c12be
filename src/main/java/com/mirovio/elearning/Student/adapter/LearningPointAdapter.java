/*
 * Shows a paged list of learning points in a RecyclerView, mixing ordinary entries, advertisement
 * entries and an optional loading footer at the end. All positions come from one ArrayList; the
 * footer is an empty Point_data appended by addLoadingFooter, and the isLoadingAdded flag makes
 * getItemViewType report the last position as LOADING. onBindViewHolder switches each ITEM row
 * between its ad layout and its point layout by isAdvertise, then starts or stops the ad video
 * from the isPlayVideo and playPosition values set through setPlayVideo. The host fragment drives
 * paging through add, addAll, the footer methods and showRetry, and the footer calls its
 * retryPageLoad when tapped.
 */
package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.LearningPointDetailActivity;
import com.mirovio.elearning.Student.fragment.LearningPointFragmentStudent;
import com.mirovio.elearning.Student.model.LearningPointModel;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import java.util.ArrayList;

import tcking.github.com.giraffeplayer2.VideoInfo;
import tcking.github.com.giraffeplayer2.VideoView;

public class LearningPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder: 0 is the ordinary row and 1 is the footer.
     */
    private static final int LOADING = 1;
    private static final int ITEM = 0;
    private Activity context;
    private LearningPointFragmentStudent learningPointFragmentStudent;
    /**
     * True while the last list entry is the placeholder added by addLoadingFooter. getItemViewType
     * relies on it to tell the footer apart from a real row.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows the error text and retry controls instead of the spinner. It is
     * set by showRetry.
     */
    private boolean retryPageLoad = false;
    /**
     * Backing list for every position, the footer placeholder included. setPosts can replace it,
     * even with null, which getItemCount treats as an empty list.
     */
    private ArrayList<LearningPointModel.Point_data> learningPointDataArrayList;
    private String errorMsg;
    private ProgressHUD mProgressHUD = null;
    /**
     * With playPosition, this picks the one ad row whose video starts on bind. playPosition stays
     * -1 until setPlayVideo is first called, and no position equals -1.
     */
    private boolean isPlayVideo = false;
    private int playPosition = -1;

    public LearningPointAdapter(Activity context, LearningPointFragmentStudent learningPointFragmentStudent) {
        this.context = context;
        this.learningPointFragmentStudent = learningPointFragmentStudent;
        learningPointDataArrayList = new ArrayList<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only returns ITEM or LOADING. Any other viewType would leave the holder
        // null.
        switch (viewType) {
            case ITEM:
                View rowView = inflater.inflate(R.layout.student_learning_point_list_row_layout, parent, false);
                viewHolder = new ViewHolder(rowView);
                break;
            case LOADING:
                View footerView = inflater.inflate(R.layout.student_item_progress, parent, false);
                viewHolder = new LoadingVH(footerView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The entry is read before the view type is checked, so the footer position also fetches
        // its entry, the empty placeholder.
        final LearningPointModel.Point_data learningPointData = learningPointDataArrayList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final ViewHolder viewHolder = (ViewHolder) holder;
                // Ad rows hide the point layout and show llAd, and ordinary rows do the reverse
                // below. A recycled holder therefore always ends with just one of the two visible.
                if (learningPointData.isAdvertise) {
                    viewHolder.videoViewAd.initWithoutControll(context);
                    viewHolder.llAd.setVisibility(View.VISIBLE);
                    viewHolder.linearLayoutLearningPointListRow.setVisibility(View.GONE);
                    viewHolder.tvAdName.setText(Html.fromHtml(learningPointData.advertiseDataModel.ad_name));
                    viewHolder.tvAdDescription.setText(Html.fromHtml(learningPointData.advertiseDataModel.description));

                    viewHolder.llAd.setOnClickListener(view -> {
                        if (URLUtil.isValidUrl(learningPointData.advertiseDataModel.ad_link)) {
                            Uri uri = Uri.parse(learningPointData.advertiseDataModel.ad_link);
                            if (!learningPointData.advertiseDataModel.ad_link.startsWith("http://")
                                    && !learningPointData.advertiseDataModel.ad_link.startsWith("https://"))
                                uri = Uri.parse("http://" + learningPointData.advertiseDataModel.ad_link);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            context.startActivity(intent);
                        }
                    });

                    // The link caption row appears only for a non-empty ad_link that URLUtil
                    // accepts. That is why the tvAdText listener below has no URL check of its
                    // own.
                    if (Utils.isNotEmpty(learningPointData.advertiseDataModel.ad_link)
                            && URLUtil.isValidUrl(learningPointData.advertiseDataModel.ad_link)) {
                        viewHolder.llAdText.setVisibility(View.VISIBLE);
                        viewHolder.tvAdText.setText(learningPointData.advertiseDataModel.ad_link_text);
                        viewHolder.tvAdText.setOnClickListener(view -> {
                            Uri uri = Uri.parse(learningPointData.advertiseDataModel.ad_link);
                            if (!learningPointData.advertiseDataModel.ad_link.startsWith("http://")
                                    && !learningPointData.advertiseDataModel.ad_link.startsWith("https://"))
                                uri = Uri.parse("http://" + learningPointData.advertiseDataModel.ad_link);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            context.startActivity(intent);
                        });
                    } else {
                        viewHolder.llAdText.setVisibility(View.GONE);
                    }
                    // ad_file_type picks one of three panels and must be non-null, since equals is
                    // called on it. For image ads, ad_file_url is loaded by Glide; for text ads,
                    // the same field is shown as text. A type matching none of the three constants
                    // changes no panel, so the panels keep whatever state the recycled holder last
                    // had.
                    if (learningPointData.advertiseDataModel.ad_file_type.equals(Constant.S_TYPE_IMAGE)) {
                        viewHolder.linearLayoutImageAd.setVisibility(View.VISIBLE);
                        viewHolder.linearLayoutVideoHomePost.setVisibility(View.GONE);
                        viewHolder.linearLayoutTextAd.setVisibility(View.GONE);

                        Glide.with(context)
                                .load(learningPointData.advertiseDataModel.ad_file_url)
                                .placeholder(R.drawable.logo_cmdgbk)
                                .centerCrop()
                                .into(viewHolder.imgAd);
                    } else if (learningPointData.advertiseDataModel.ad_file_type.equals(Constant.S_TYPE_VIDEO)) {
                        viewHolder.linearLayoutImageAd.setVisibility(View.GONE);
                        viewHolder.linearLayoutVideoHomePost.setVisibility(View.VISIBLE);
                        viewHolder.linearLayoutTextAd.setVisibility(View.GONE);
                        // Only the look of the video panel is set here. The video path and
                        // playback are set after this if-else, for every ITEM row.
                        viewHolder.videoViewAd.getVideoInfo().setBgColor(Color.GRAY).setAspectRatio(VideoInfo.AR_MATCH_PARENT);
                    } else if (learningPointData.advertiseDataModel.ad_file_type.equals(Constant.S_TYPE_TEXT)) {
                        viewHolder.linearLayoutImageAd.setVisibility(View.GONE);
                        viewHolder.linearLayoutVideoHomePost.setVisibility(View.GONE);
                        viewHolder.linearLayoutTextAd.setVisibility(View.VISIBLE);
                        viewHolder.textAd.setText(learningPointData.advertiseDataModel.ad_file_url);
                    }

                } else {
                    viewHolder.llAd.setVisibility(View.GONE);
                    viewHolder.linearLayoutLearningPointListRow.setVisibility(View.VISIBLE);

                    // Glide shows the logo placeholder while the thumbnail loads and center-crops
                    // the result into imgLearningPoint.
                    Glide.with(context)
                            .load(learningPointData.thumbnail)
                            .placeholder(R.drawable.logo_cmdgbk)
                            .centerCrop()
                            .into(viewHolder.imgLearningPoint);


                    viewHolder.tvStandard.setText(learningPointData.std_name);
                    viewHolder.tvSubject.setText(learningPointData.sub_name);
                    viewHolder.tvPublisher.setText(learningPointData.post_by_name);

                    viewHolder.tvLearningPointTitle.setText(learningPointData.title);
                    // An empty body hides the description view. Otherwise the HTML in body is
                    // shown as styled text.
                    if (Utils.isNotEmpty(learningPointData.body)) {
                        // The fromHtml overload that takes a mode flag exists from API 24 (N) on,
                        // so older devices use the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            viewHolder.tvDescription.setText(Html.fromHtml(learningPointData.body, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            viewHolder.tvDescription.setText(Html.fromHtml(learningPointData.body));
                        }
                        viewHolder.tvDescription.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvDescription.setVisibility(View.GONE);
                    }
                    // Tapping an ordinary row opens LearningPointDetailActivity with the point's
                    // title and point_id as extras.
                    viewHolder.linearLayoutLearningPointListRow.setOnClickListener(view -> {

                        Intent intent = new Intent(context, LearningPointDetailActivity.class);
                        intent.putExtra(Constant.S_LP_Name, learningPointData.title);
                        intent.putExtra(Constant.S_LP_ID, learningPointData.point_id);
                        context.startActivity(intent);
                    });
                }

                // This runs for ad and ordinary rows alike, so every recycled VideoView gets its
                // path reset. Rows without an ad model get an empty path and are stopped, and each
                // player's fingerprint is its adapter position.
                if (learningPointData.advertiseDataModel != null) {
                    // Only the position last passed to setPlayVideo plays; other ad rows stop.
                    if (isPlayVideo && position == playPosition) {
                        viewHolder.videoViewAd.setVideoPath(learningPointData.advertiseDataModel.ad_file_url).setFingerprint(position).getPlayer().start();
                    } else {
                        viewHolder.videoViewAd.setVideoPath(learningPointData.advertiseDataModel.ad_file_url).setFingerprint(position).getPlayer().stop();
                    }
                } else {
                    viewHolder.videoViewAd.setVideoPath("").setFingerprint(position).getPlayer().stop();
                }

                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // With retryPageLoad set, the footer shows errorMsg, or the generic unknown-error
                // string when no message has been stored yet. Otherwise only the spinner is shown.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);
                    loadingVH.mErrorTxt.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    context.getString(R.string.error_msg_unknown));
                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so isEmpty and the loop in clear still work after
        // setPosts(null).
        return learningPointDataArrayList == null ? 0 : learningPointDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM. After that, only the last position is LOADING, and only while
        // isLoadingAdded is true. Example: four points plus a footer make a size of 5, so
        // positions 0 to 3 are ITEM and 4 is LOADING; after removeLoadingFooter, all four are
        // ITEM.
        if (position == 0) {
            return ITEM;
        }
        return (position == learningPointDataArrayList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;

    }

    /**
     * Returns the field itself, so changes made through it bypass the adapter's notify calls.
     */
    public ArrayList<LearningPointModel.Point_data> getPosts() {
        return learningPointDataArrayList;
    }

    /**
     * Swaps the list reference with no notify call and without touching isLoadingAdded.
     */
    public void setPosts(ArrayList<LearningPointModel.Point_data> points) {
        this.learningPointDataArrayList = points;
    }

    public void add(LearningPointModel.Point_data r) {
        // Appends the entry and notifies only the new last position, so existing rows are not
        // rebound.
        learningPointDataArrayList.add(r);
        notifyItemInserted(learningPointDataArrayList.size() - 1);
    }

    public void addAll(ArrayList<LearningPointModel.Point_data> points) {
        // Sends one insertion notification per entry; an empty list adds nothing.
        for (LearningPointModel.Point_data point : points) {
            add(point);
        }
    }

    public void remove(LearningPointModel.Point_data r) {
        // indexOf matches by equals, so only the first equal entry is removed, and an entry not in
        // the list is ignored.
        int position = learningPointDataArrayList.indexOf(r);
        if (position > -1) {
            learningPointDataArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first, so while the loop empties the list, getItemViewType no longer
        // treats the last entry as the footer. Each pass removes index 0 and notifies that single
        // removal.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // Setting the flag before add makes the appended placeholder the LOADING position by the
        // time the insertion is bound.
        isLoadingAdded = true;
        add(new LearningPointModel.Point_data());
    }

    /**
     * Removes the last entry, the footer, when one was added. Without a footer the last entry is a
     * real row, as when a next page was asked for while a filter's first page reloaded, and stays.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) return;
        isLoadingAdded = false;

        // The list must not be empty here: size() - 1 would be -1 and getItem would throw. A null
        // last entry is left in place, while the flag stays cleared.
        int position = learningPointDataArrayList.size() - 1;
        LearningPointModel.Point_data result = getItem(position);

        if (result != null) {
            learningPointDataArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public LearningPointModel.Point_data getItem(int position) {
        return learningPointDataArrayList.get(position);
    }

    /**
     * This sets whether the ad at position plays and rebinds it. Other ad rows stop when they are
     * next rebound.
     */
    public void setPlayVideo(Boolean isPlayVideo, int position) {
        // isPlayVideo is unboxed here, so passing a null Boolean throws a NullPointerException.
        this.isPlayVideo = isPlayVideo;
        playPosition = position;
        notifyItemChanged(position);
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Rebinds the last position, which is the footer when one is present. The rebind happens
        // on RecyclerView's next layout pass, after errorMsg is stored below.
        notifyItemChanged(learningPointDataArrayList.size() - 1);

        // A null message keeps the one stored earlier, and the footer shows that one again the
        // next time retry is shown.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Holds the views of one row layout. Ad views and point views sit in the same row, and
     * onBindViewHolder toggles their visibility.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgLearningPoint)
        ImageView imgLearningPoint;
        @BindView(R.id.imgPublisher)
        ImageView imgPublisher;
        @BindView(R.id.tvPublisher)
        TextView tvPublisher;
        @BindView(R.id.imgDownload)
        ImageView imgDownload;
        @BindView(R.id.tvStandard)
        TextView tvStandard;
        @BindView(R.id.imgPreview)
        ImageView imgPreview;
        @BindView(R.id.tvSubject)
        TextView tvSubject;
        @BindView(R.id.tvLearningPointTitle)
        TextView tvLearningPointTitle;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.linearLayoutReadMore)
        LinearLayout linearLayoutReadMore;
        @BindView(R.id.linearLayoutLearningPointListRow)
        LinearLayout linearLayoutLearningPointListRow;

        @BindView(R.id.textAd)
        TextView textAd;
        @BindView(R.id.linearLayoutTextAd)
        LinearLayout linearLayoutTextAd;
        @BindView(R.id.imgAd)
        ImageView imgAd;
        @BindView(R.id.linearLayoutImageAd)
        LinearLayout linearLayoutImageAd;
        @BindView(R.id.videoViewAd)
        VideoView videoViewAd;
        @BindView(R.id.llHideControl)
        LinearLayout llHideControl;
        @BindView(R.id.linearLayoutVideoHomePost)
        FrameLayout linearLayoutVideoHomePost;
        @BindView(R.id.llAdPreview)
        LinearLayout llAdPreview;
        @BindView(R.id.tvAdName)
        TextView tvAdName;
        @BindView(R.id.tvAdDescription)
        TextView tvAdDescription;
        @BindView(R.id.tvAdText)
        TextView tvAdText;
        @BindView(R.id.llAdText)
        LinearLayout llAdText;
        @BindView(R.id.llAd)
        LinearLayout llAd;
        @BindView(R.id.linearLayoutLibraryListRow)
        LinearLayout linearLayoutLibraryListRow;

        ViewHolder(@NonNull View view) {
            super(view);
            // Fills every @BindView field from view and throws if one of the ids is missing or has
            // the wrong view class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer holder: a spinner while a page loads, and error text with a retry button after a
     * failure.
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

            // Both the button and the whole error layout share this one handler, so tapping either
            // one retries.
            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    // Back to the spinner, and the host fragment loads the page again.
                    showRetry(false, null);
                    learningPointFragmentStudent.retryPageLoad();
                    break;
            }
        }
    }
}
