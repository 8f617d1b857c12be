/*
 * Binds NewSocialPostActivity's view fields to views in a layout and wires seven of those views to
 * its click handlers. The constructor looks up each view by id, stores it in the matching field on
 * the activity, and for clickable views attaches a listener that forwards the tap to a no-argument
 * handler on the activity. The binding keeps the activity and each listener-bearing view until
 * unbind(), which nulls every field it set and detaches the listeners. unbind() may run only once;
 * a second call throws.
 */
package com.mirovio.elearning;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

import tcking.github.com.giraffeplayer2.VideoView;

public class NewSocialPostActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It stays set from construction until unbind(),
   * and a null value is how unbind() detects that the bindings were already cleared.
   */
  private NewSocialPostActivity target;

  /**
   * Each of the seven ...ClickedView fields keeps the exact view that received a listener in the
   * constructor, so unbind() can remove that listener even after the activity's own field has been
   * nulled.
   */
  private View llMediumClickedView;

  private View llStdClickedView;

  private View llSubjectClickedView;

  private View llPostTypeClickedView;

  private View tvPostClickedView;

  private View viewPostTypeHintClickedView;

  private View llPostTypePreviewClickedView;

  @UiThread
  public NewSocialPostActivity_ViewBinding(NewSocialPostActivity target) {
    // Uses the window's decor view as the search root, so any view anywhere in the activity's
    // window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSocialPostActivity_ViewBinding(final NewSocialPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is of
    // another class, and the quoted text names the field in that message. Lookups run top to
    // bottom, so a missing view stops binding partway with only the earlier fields assigned.
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionSearch = Utils.findRequiredViewAsType(source, R.id.actionSearch, "field 'actionSearch'", ImageView.class);
    target.actionNotification = Utils.findRequiredViewAsType(source, R.id.actionNotification, "field 'actionNotification'", ImageView.class);
    target.notificationBadge = Utils.findRequiredViewAsType(source, R.id.notification_badge, "field 'notificationBadge'", TextView.class);
    target.notificationFrameLayout = Utils.findRequiredViewAsType(source, R.id.notificationFrameLayout, "field 'notificationFrameLayout'", FrameLayout.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.actionReadAllNotification = Utils.findRequiredViewAsType(source, R.id.actionReadAllNotification, "field 'actionReadAllNotification'", ImageView.class);
    target.llSearchButton = Utils.findRequiredViewAsType(source, R.id.llSearchButton, "field 'llSearchButton'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivClearTxt = Utils.findRequiredViewAsType(source, R.id.ivClearTxt, "field 'ivClearTxt'", ImageView.class);
    target.llSearchRow = Utils.findRequiredViewAsType(source, R.id.llSearchRow, "field 'llSearchRow'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMedium = Utils.findRequiredViewAsType(source, R.id.tvMedium, "field 'tvMedium'", TextView.class);
    // Clickable views take two steps: find the view untyped, then cast it. The same View object is
    // used both as the typed field value and as the listener host. The description also names the
    // handler method so a failure message identifies both.
    view = Utils.findRequiredView(source, R.id.llMedium, "field 'llMedium' and method 'onLlMediumClicked'");
    target.llMedium = Utils.castView(view, R.id.llMedium, "field 'llMedium'", LinearLayout.class);
    llMediumClickedView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has run the re-enable it posted after the previous click. A rapid double tap therefore calls
    // onLlMediumClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the constructor's target parameter rather than this.target, so it
        // does not depend on the binding's field and keeps a reference to the activity until
        // unbind() removes it.
        target.onLlMediumClicked();
      }
    });
    target.spinnerMedium = Utils.findRequiredViewAsType(source, R.id.spinnerMedium, "field 'spinnerMedium'", Spinner.class);
    target.tvStd = Utils.findRequiredViewAsType(source, R.id.tvStd, "field 'tvStd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llStd, "field 'llStd' and method 'onLlStdClicked'");
    target.llStd = Utils.castView(view, R.id.llStd, "field 'llStd'", LinearLayout.class);
    llStdClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlStdClicked();
      }
    });
    target.spinnerStd = Utils.findRequiredViewAsType(source, R.id.spinnerStd, "field 'spinnerStd'", Spinner.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSubject, "field 'llSubject' and method 'onLlSubjectClicked'");
    target.llSubject = Utils.castView(view, R.id.llSubject, "field 'llSubject'", LinearLayout.class);
    llSubjectClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSubjectClicked();
      }
    });
    target.spinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinnerSubject, "field 'spinnerSubject'", Spinner.class);
    target.tvPostType = Utils.findRequiredViewAsType(source, R.id.tvPostType, "field 'tvPostType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPostType, "field 'llPostType' and method 'onLlPostTypeClicked'");
    target.llPostType = Utils.castView(view, R.id.llPostType, "field 'llPostType'", LinearLayout.class);
    llPostTypeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPostTypeClicked();
      }
    });
    target.spinnerPostType = Utils.findRequiredViewAsType(source, R.id.spinnerPostType, "field 'spinnerPostType'", Spinner.class);
    // The post-type data, title and description inputs are each bound as an EditText plus its
    // TextInputLayout wrapper under separate ids, so both the text and the wrapper can be reached
    // from the activity.
    target.tvPostTypeHint = Utils.findRequiredViewAsType(source, R.id.tvPostTypeHint, "field 'tvPostTypeHint'", TextView.class);
    target.etPostTypeData = Utils.findRequiredViewAsType(source, R.id.etPostTypeData, "field 'etPostTypeData'", EditText.class);
    target.postTypeData = Utils.findRequiredViewAsType(source, R.id.postTypeData, "field 'postTypeData'", TextInputLayout.class);
    target.llPostTypeHint = Utils.findRequiredViewAsType(source, R.id.llPostTypeHint, "field 'llPostTypeHint'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextInputLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'onTvPostClicked'");
    target.tvPost = Utils.castView(view, R.id.tvPost, "field 'tvPost'", TextView.class);
    tvPostClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPostClicked();
      }
    });
    target.flPostTypeHint = Utils.findRequiredViewAsType(source, R.id.flPostTypeHint, "field 'flPostTypeHint'", FrameLayout.class);
    // No castView here: the activity field is a plain View, so whatever view class carries this id
    // is accepted.
    view = Utils.findRequiredView(source, R.id.viewPostTypeHint, "field 'viewPostTypeHint' and method 'onViewPostTypeHintClicked'");
    target.viewPostTypeHint = view;
    viewPostTypeHintClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPostTypeHintClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPostTypePreview, "field 'llPostTypePreview' and method 'onLlPostTypePreviewClicked'");
    target.llPostTypePreview = Utils.castView(view, R.id.llPostTypePreview, "field 'llPostTypePreview'", LinearLayout.class);
    llPostTypePreviewClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPostTypePreviewClicked();
      }
    });
    // Of the preview views, only the llPostTypePreview container got a click listener above. The
    // image, video, crop, web and layout previews below are bound as fields only.
    target.imgPostTypePreview = Utils.findRequiredViewAsType(source, R.id.imgPostTypePreview, "field 'imgPostTypePreview'", ImageView.class);
    target.videoViewPostTypePreview = Utils.findRequiredViewAsType(source, R.id.videoViewPostTypePreview, "field 'videoViewPostTypePreview'", VideoView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.cbTermAndCondition = Utils.findRequiredViewAsType(source, R.id.cbTermAndCondition, "field 'cbTermAndCondition'", CheckBox.class);
    target.tvTermAndCondition = Utils.findRequiredViewAsType(source, R.id.tvTermAndCondition, "field 'tvTermAndCondition'", TextView.class);
    target.webViewPostTypePreview = Utils.findRequiredViewAsType(source, R.id.webViewPostTypePreview, "field 'webViewPostTypePreview'", WebView.class);
    target.linearLayoutPostTypePreview = Utils.findRequiredViewAsType(source, R.id.linearLayoutPostTypePreview, "field 'linearLayoutPostTypePreview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSocialPostActivity target = this.target;
    // A second unbind() throws, because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before resetting the fields makes any later or repeated call fail
    // fast at the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the view hierarchy, so the views can
    // be collected even if the activity object lives on.
    target.actionSideMenu = null;
    target.titleText = null;
    target.actionSearch = null;
    target.actionNotification = null;
    target.notificationBadge = null;
    target.notificationFrameLayout = null;
    target.actionFilter = null;
    target.actionReadAllNotification = null;
    target.llSearchButton = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivClearTxt = null;
    target.llSearchRow = null;
    target.toolbar = null;
    target.tvMedium = null;
    target.llMedium = null;
    target.spinnerMedium = null;
    target.tvStd = null;
    target.llStd = null;
    target.spinnerStd = null;
    target.tvSubject = null;
    target.llSubject = null;
    target.spinnerSubject = null;
    target.tvPostType = null;
    target.llPostType = null;
    target.spinnerPostType = null;
    target.tvPostTypeHint = null;
    target.etPostTypeData = null;
    target.postTypeData = null;
    target.llPostTypeHint = null;
    target.etTitle = null;
    target.title = null;
    target.etDescription = null;
    target.description = null;
    target.scrollView = null;
    target.tvPost = null;
    target.flPostTypeHint = null;
    target.viewPostTypeHint = null;
    target.llPostTypePreview = null;
    target.imgPostTypePreview = null;
    target.videoViewPostTypePreview = null;
    target.cropImageView = null;
    target.cbTermAndCondition = null;
    target.tvTermAndCondition = null;
    target.webViewPostTypePreview = null;
    target.linearLayoutPostTypePreview = null;

    // These stored views are non-null here, because the constructor either assigned every one or
    // threw. Removing the listeners breaks the reference from each view back to the activity held
    // by the anonymous listener.
    llMediumClickedView.setOnClickListener(null);
    llMediumClickedView = null;
    llStdClickedView.setOnClickListener(null);
    llStdClickedView = null;
    llSubjectClickedView.setOnClickListener(null);
    llSubjectClickedView = null;
    llPostTypeClickedView.setOnClickListener(null);
    llPostTypeClickedView = null;
    tvPostClickedView.setOnClickListener(null);
    tvPostClickedView = null;
    viewPostTypeHintClickedView.setOnClickListener(null);
    viewPostTypeHintClickedView = null;
    llPostTypePreviewClickedView.setOnClickListener(null);
    llPostTypePreviewClickedView = null;
  }
}
