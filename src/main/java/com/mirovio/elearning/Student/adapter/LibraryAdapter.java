/*
 * Feeds a RecyclerView with library rows from a list of LibraryModel.Book_data. Each entry is
 * shown as a book or, when isAdvertise is set, as an image, video or text advertisement. A paging
 * footer is one extra placeholder entry at the end of the same list, marked by isLoadingAdded, and
 * getItemViewType turns it into a LOADING row that shows a spinner or a retry message. The host
 * LibraryFragmentStudent receives preview, download, share and retry actions. setPlayVideo chooses
 * the one position whose ad video may start when rows are bound. add, remove, clear and the footer
 * methods send item insert or remove notifications as they change the list.
 */
package com.mirovio.elearning.Student.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.fragment.LibraryFragmentStudent;
import com.mirovio.elearning.Student.model.LibraryModel;
import com.mirovio.elearning.Student.utils.RecyclerViewClickListener;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import java.util.ArrayList;

import tcking.github.com.giraffeplayer2.VideoInfo;
import tcking.github.com.giraffeplayer2.VideoView;

public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The live backing list, footer placeholder included. getPosts hands out this same list, and
     * setPosts replaces the reference without sending any notification.
     */
    private ArrayList<LibraryModel.Book_data> bookDataArrayList;
    private Activity context;
    /**
     * True while the last entry of the list is the empty placeholder added by addLoadingFooter.
     */
    private boolean isLoadingAdded = false;
    /**
     * Footer state: when true, the LOADING row shows the error layout with errorMsg instead of the
     * spinner.
     */
    private boolean retryPageLoad = false;
    private String errorMsg;
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private ProgressHUD mProgressHUD = null;
    /**
     * Set together by setPlayVideo. The initial -1 matches no adapter position, so no ad video
     * starts until a position is chosen.
     */
    private boolean isPlayVideo = false;
    private int playPosition = -1;
    /**
     * Receives the row actions: preview, download, share and footer retry.
     */
    LibraryFragmentStudent libraryFragmentStudent;


    /**
     * The list starts empty, so getItemCount is 0 until entries are added or setPosts is called.
     */
    public LibraryAdapter(Activity context, LibraryFragmentStudent libraryFragmentStudent) {
        this.context = context;
        this.libraryFragmentStudent = libraryFragmentStudent;
        this.bookDataArrayList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHold = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View viewItem = inflater.inflate(R.layout.student_library_list_row_layout, parent, false);
                viewHold = new ViewHolder(viewItem);
                break;
            case LOADING:
                View v = inflater.inflate(R.layout.student_item_progress, parent, false);
                viewHold = new LoadingVH(v);
                break;

        }
        return viewHold;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read for both view types. At the footer position it is the empty placeholder entry,
        // which only the ITEM branch uses.
        final LibraryModel.Book_data book_data = bookDataArrayList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:

                final ViewHolder bookViewHolder = (ViewHolder) holder;

                // An ad row hides the book layout and shows llAd, and its content depends on
                // ad_file_type.
                if (book_data.isAdvertise) {

                    bookViewHolder.videoViewAd.initWithoutControll(context);

                    bookViewHolder.llAd.setVisibility(View.VISIBLE);
                    bookViewHolder.linearLayoutLibraryListRow.setVisibility(View.GONE);

                    bookViewHolder.tvAdName.setText(Html.fromHtml(book_data.advertiseDataModel.ad_name));
                    bookViewHolder.tvAdDescription.setText(Html.fromHtml(book_data.advertiseDataModel.description));

                    bookViewHolder.llAd.setOnClickListener(view -> {

                        String adLink = book_data.advertiseDataModel.ad_link;
                        Uri uri = Uri.parse(adLink);
                        if (!book_data.advertiseDataModel.ad_link.startsWith("http://") && !book_data.advertiseDataModel.ad_link.startsWith("https://")) {
                            uri = Uri.parse("http://" + adLink);
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        context.startActivity(intent);

                    });

                    // The link text strip appears only when ad_link is non-empty and passes
                    // URLUtil.isValidUrl. Its click handler opens the link the same way the whole
                    // ad does.
                    if (Utils.isNotEmpty(book_data.advertiseDataModel.ad_link) && URLUtil.isValidUrl(book_data.advertiseDataModel.ad_link)) {
                        bookViewHolder.llAdText.setVisibility(View.VISIBLE);

                        bookViewHolder.tvAdText.setText(book_data.advertiseDataModel.ad_link_text);
                        bookViewHolder.tvAdText.setOnClickListener(view -> {

                            String adLink = book_data.advertiseDataModel.ad_link;
                            Uri uri = Uri.parse(adLink);
                            if (!book_data.advertiseDataModel.ad_link.startsWith("http://") && !book_data.advertiseDataModel.ad_link.startsWith("https://")) {
                                uri = Uri.parse("http://" + adLink);
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            context.startActivity(intent);

                        });

                    } else
                        bookViewHolder.llAdText.setVisibility(View.GONE);

                    // Exactly one of the image, video and text containers is shown for a matching
                    // type. A type matching none of the three leaves their visibility as the
                    // previous bind of this holder set it.
                    if (book_data.advertiseDataModel.ad_file_type.equals(Constant.S_TYPE_IMAGE)) {
                        bookViewHolder.linearLayoutImageAd.setVisibility(View.VISIBLE);
                        bookViewHolder.linearLayoutVideoHomePost.setVisibility(View.GONE);
                        bookViewHolder.linearLayoutTextAd.setVisibility(View.GONE);

                        // The ad image loads through Glide, cropped to fill, with the logo_cmdgbk
                        // drawable shown until it arrives.
                        Glide.with(context)
                                .load(book_data.advertiseDataModel.ad_file_url)
                                .placeholder(R.drawable.logo_cmdgbk)
                                .centerCrop()
                                .into(bookViewHolder.imgAd);


                    } else if (book_data.advertiseDataModel.ad_file_type.equals(Constant.S_TYPE_VIDEO)) {
                        bookViewHolder.linearLayoutImageAd.setVisibility(View.GONE);
                        bookViewHolder.linearLayoutVideoHomePost.setVisibility(View.VISIBLE);
                        bookViewHolder.linearLayoutTextAd.setVisibility(View.GONE);
                        // Only the player's gray background and full-parent aspect ratio are set
                        // here. The video path and the start or stop are applied after this
                        // branch.
                        bookViewHolder.videoViewAd.getVideoInfo().setBgColor(Color.GRAY).setAspectRatio(VideoInfo.AR_MATCH_PARENT);



                    } else if (book_data.advertiseDataModel.ad_file_type.equals(Constant.S_TYPE_TEXT)) {
                        bookViewHolder.linearLayoutImageAd.setVisibility(View.GONE);
                        bookViewHolder.linearLayoutVideoHomePost.setVisibility(View.GONE);
                        bookViewHolder.linearLayoutTextAd.setVisibility(View.VISIBLE);
                        // For a text ad, the ad_file_url value is shown as the ad text.
                        bookViewHolder.textAd.setText(book_data.advertiseDataModel.ad_file_url);
                    }


                } else {
                    // Book row: the ad container is hidden and the book fields are filled.
                    bookViewHolder.llAd.setVisibility(View.GONE);
                    bookViewHolder.linearLayoutLibraryListRow.setVisibility(View.VISIBLE);

                    bookViewHolder.tvName.setText(book_data.name);

                    Glide.with(context)
                            .load(book_data.thumbnail)
                            .into(bookViewHolder.imgBook);

                    // The description line is hidden entirely when the description is empty,
                    // rather than left blank.
                    if (Utils.isNotEmpty(book_data.description)) {
                        bookViewHolder.tvDescription.setVisibility(View.VISIBLE);
                        bookViewHolder.tvDescription.setText(book_data.description);
                    } else {
                        bookViewHolder.tvDescription.setVisibility(View.GONE);
                    }

                    // amount is a string. Exactly "0" reads "Price: Free", and any other value,
                    // such as "25", reads "Price: 25 Coins".
                    if (book_data.amount.equalsIgnoreCase("0")) {
                        bookViewHolder.tvPrice.setText("Price: Free");
                    } else {
                        bookViewHolder.tvPrice.setText("Price: " + book_data.amount + " Coins");
                    }

                    bookViewHolder.tvViews.setText(" View: " + book_data.view);

                    bookViewHolder.linearLayoutLibraryListRow.setOnClickListener(view -> {

                    });

                    // The more button opens a cancelable dialog showing the library section,
                    // hiding the home section, and filling in author name, coins and views. The
                    // layout is inflated with no parent because the dialog supplies its container.
                    bookViewHolder.imgMore.setOnClickListener(view -> {

                        View presentView = context.getLayoutInflater()
                                .inflate(R.layout.student_view_library_more, null);

                        LinearLayout llLibrary = presentView.findViewById(R.id.llLibrary);
                        LinearLayout llHome = presentView.findViewById(R.id.llHome);
                        TextView tvBy = presentView.findViewById(R.id.tvBy);
                        TextView tvCoins = presentView.findViewById(R.id.tvCoins);
                        TextView tvViews = presentView.findViewById(R.id.tvViews);

                        llLibrary.setVisibility(View.VISIBLE);
                        llHome.setVisibility(View.GONE);

                        tvBy.setText(book_data.post_by_name);
                        tvCoins.setText(book_data.amount + " Coins");
                        tvViews.setText(book_data.view + " Views");


                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(presentView);
                        builder.create();
                        builder.setCancelable(true);
                        builder.show();
                    });

                    // position is the bind-time position captured by the lambda, passed to the
                    // fragment together with the preview view.
                    bookViewHolder.imgPreview.setOnClickListener(view -> {
                        libraryFragmentStudent.imgPreviewClick(book_data, bookViewHolder.imgPreview, position);
                    });

                    // filename keeps the slash: a material value ending in "/files/a.pdf" gives
                    // "/a.pdf".
                    String filename = book_data.material.substring(book_data.material.lastIndexOf('/'));
                    // A non-null result from checkFileAvailable for that name in the book download
                    // folder picks the preview icon; null picks the download icon.
                    if (Utils.checkFileAvailable(context, filename, Constant.BOOK_DOWNLOAD, null, null, bookViewHolder.imgDownload) != null)
                        bookViewHolder.imgDownload.setImageResource(R.drawable.ic_preview);
                    else
                        bookViewHolder.imgDownload.setImageResource(R.drawable.ic_download);

                    // Download and share are delegated to the fragment. The share link is
                    // GET_URL_SHARE_BOOK() followed by book_id.
                    bookViewHolder.imgDownload.setOnClickListener(view -> {
                        libraryFragmentStudent.imgDownloadClick(book_data, bookViewHolder.imgDownload);

                    });

                    bookViewHolder.imgSend.setOnClickListener(view -> {

                        libraryFragmentStudent.shareBook(Constant.GET_URL_SHARE_BOOK() + book_data.book_id);

                    });
                }

                // Runs for every ITEM row, ads and books alike. A row with no ad model gets an
                // empty path and a stopped player, so a holder reused from an ad row does not keep
                // its earlier video going.
                if (book_data.advertiseDataModel != null) {
                    if (isPlayVideo && position == playPosition) {

                        // The fingerprint ties the player to this adapter position. Only the
                        // position last passed to setPlayVideo plays; other ad rows stop.
                        bookViewHolder.videoViewAd.setVideoPath(book_data.advertiseDataModel.ad_file_url)
                                .setFingerprint(position).getPlayer().start();
                    } else {
                        bookViewHolder.videoViewAd.setVideoPath(book_data.advertiseDataModel.ad_file_url)
                                .setFingerprint(position).getPlayer().stop();
                    }
                } else {
                    bookViewHolder.videoViewAd.setVideoPath("")
                            .setFingerprint(position).getPlayer().stop();
                }


                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                // With retry on, the error layout replaces the spinner and shows errorMsg, or the
                // unknown-error string when no message has been stored.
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
        // A list set to null through setPosts counts as zero rows.
        return bookDataArrayList == null ? 0 : bookDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM. Any other position is LOADING only when it is the last one
        // and a footer is present. For example, with 6 entries and isLoadingAdded true, position 5
        // is LOADING and positions 0 to 4 are ITEM.
        return (position == 0) ? ITEM : (position == bookDataArrayList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public ArrayList<LibraryModel.Book_data> getPosts() {
        return bookDataArrayList;
    }

    public void setPosts(ArrayList<LibraryModel.Book_data> library_dataList) {
        this.bookDataArrayList = library_dataList;
    }


    /**
     * Appends the entry and notifies its new last index. addAll and addLoadingFooter both go
     * through here, so each item gets its own insert notification.
     */
    public void add(LibraryModel.Book_data library_data) {
        bookDataArrayList.add(library_data);
        notifyItemInserted(bookDataArrayList.size() - 1);
    }

    public void addAll(ArrayList<LibraryModel.Book_data> library_dataList) {
        for (LibraryModel.Book_data library_data : library_dataList) {
            add(library_data);
        }
    }

    public void remove(LibraryModel.Book_data library_data) {
        // indexOf compares with equals and takes the first match; an entry not in the list is
        // ignored.
        int position = bookDataArrayList.indexOf(library_data);
        if (position > -1) {
            bookDataArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first because the loop below removes the footer placeholder along with
        // the real entries.
        isLoadingAdded = false;
        // Removing index 0 each time sends one remove notification per entry until the list is
        // empty.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        // The flag is set before add, so getItemViewType already reports the new last position as
        // LOADING.
        isLoadingAdded = true;
        add(new LibraryModel.Book_data());
    }

    /**
     * Removes the last entry, the footer, when one was added. Without a footer the last entry is a
     * real row, as when a next page was asked for while a filter's first page reloaded, and stays.
     */
    public void removeLoadingFooter() {
        if (!isLoadingAdded) return;
        isLoadingAdded = false;

        // The footer is always the last entry while the flag is set, so it is taken from the end.
        int position = bookDataArrayList.size() - 1;
        LibraryModel.Book_data library_data = getItem(position);

        if (library_data != null) {
            bookDataArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }
    /**
     * Only the given position is refreshed, and only it may play. Other ad rows stop the next time
     * they are bound.
     */
    public void setPlayVideo(Boolean playVideo,int position){
        // Passing false stops the given row on its rebind, since the start branch needs
        // isPlayVideo to be true.
        isPlayVideo=playVideo;
        playPosition=position;
        notifyItemChanged(position);
    }
    /**
     * Throws for a position outside the list, as ArrayList.get does.
     */
    public LibraryModel.Book_data getItem(int position) {
        return bookDataArrayList.get(position);
    }

    /**
     * Row holder whose fields are filled by LibraryAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor, so every id below must exist in the row layout.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views
         */
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.imgMore)
        ImageView imgMore;
        @BindView(R.id.imgBook)
        ImageView imgBook;
        @BindView(R.id.imgDownload)
        ImageView imgDownload;
        @BindView(R.id.imgPreview)
        ImageView imgPreview;
        @BindView(R.id.imgSend)
        ImageView imgSend;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvViews)
        TextView tvViews;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.linearLayoutViewBook)
        LinearLayout linearLayoutViewBook;
        @BindView(R.id.linearLayoutLibraryListRow)
        LinearLayout linearLayoutLibraryListRow;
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
        @BindView(R.id.tvAdText)
        TextView tvAdText;
        @BindView(R.id.llAdText)
        LinearLayout llAdText;
        @BindView(R.id.llAd)
        LinearLayout llAd;
        @BindView(R.id.tvAdName)
        TextView tvAdName;
        @BindView(R.id.tvAdDescription)
        TextView tvAdDescription;

        private RecyclerViewClickListener mListener;

        ViewHolder(@NonNull View view) {
            super(view);
            // bind the view using butterknife
            ButterKnife.bind(this, view);

        }


    }

    /**
     * Footer holder: finds its views by id and sends clicks on both the retry button and the error
     * layout to onClick.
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
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    // Back to the spinner, and the host fragment loads the page again.
                    showRetry(false, null);
                    libraryFragmentStudent.retryPageLoad();
                    break;
            }
        }
    }

    /***
     * @param show, whether show the retry or not
     * @param errorMsg, the message about the error, in case of null the previously stored message is kept
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        // Only the last position is refreshed, which is where the footer sits. That row reads
        // retryPageLoad and errorMsg again when it is next bound.
        retryPageLoad = show;
        notifyItemChanged(bookDataArrayList.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }


}
