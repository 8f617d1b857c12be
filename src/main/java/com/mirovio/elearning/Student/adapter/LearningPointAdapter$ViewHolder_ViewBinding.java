/*
 * Fills the view fields of a LearningPointAdapter.ViewHolder from a row view, and later clears
 * them again. The constructor looks up each of the 25 fields by its resource id in the given
 * source view and stores it straight into the holder. unbind sets the same 25 fields to null and
 * detaches the holder, so it works only once per binding.
 */
package com.mirovio.elearning.Student.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary class name
 * plus the _ViewBinding suffix, then calls the constructor that takes the holder and a View. The
 * class name and that constructor signature must stay matched to the holder.
 */
public class LearningPointAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run, and that null is how a second
   * unbind call is detected.
   */
  private LearningPointAdapter.ViewHolder target;

  @UiThread
  public LearningPointAdapter$ViewHolder_ViewBinding(LearningPointAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException when the id is missing from source or the view
    // is not of the given class, and the quoted text names the field in that message. A field
    // added to the holder needs a matching line here and a matching line in unbind.
    target.imgLearningPoint = Utils.findRequiredViewAsType(source, R.id.imgLearningPoint, "field 'imgLearningPoint'", ImageView.class);
    target.imgPublisher = Utils.findRequiredViewAsType(source, R.id.imgPublisher, "field 'imgPublisher'", ImageView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tvPublisher, "field 'tvPublisher'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tvStandard, "field 'tvStandard'", TextView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvLearningPointTitle = Utils.findRequiredViewAsType(source, R.id.tvLearningPointTitle, "field 'tvLearningPointTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.linearLayoutReadMore = Utils.findRequiredViewAsType(source, R.id.linearLayoutReadMore, "field 'linearLayoutReadMore'", LinearLayout.class);
    target.linearLayoutLearningPointListRow = Utils.findRequiredViewAsType(source, R.id.linearLayoutLearningPointListRow, "field 'linearLayoutLearningPointListRow'", LinearLayout.class);
    target.textAd = Utils.findRequiredViewAsType(source, R.id.textAd, "field 'textAd'", TextView.class);
    target.linearLayoutTextAd = Utils.findRequiredViewAsType(source, R.id.linearLayoutTextAd, "field 'linearLayoutTextAd'", LinearLayout.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.imgAd, "field 'imgAd'", ImageView.class);
    target.linearLayoutImageAd = Utils.findRequiredViewAsType(source, R.id.linearLayoutImageAd, "field 'linearLayoutImageAd'", LinearLayout.class);
    // VideoView is the giraffeplayer2 class, as in the holder's import, so the cast checks against
    // that class and not the platform widget.
    target.videoViewAd = Utils.findRequiredViewAsType(source, R.id.videoViewAd, "field 'videoViewAd'", VideoView.class);
    target.llHideControl = Utils.findRequiredViewAsType(source, R.id.llHideControl, "field 'llHideControl'", LinearLayout.class);
    // This field is looked up and cast as a FrameLayout, the type it has in the holder.
    target.linearLayoutVideoHomePost = Utils.findRequiredViewAsType(source, R.id.linearLayoutVideoHomePost, "field 'linearLayoutVideoHomePost'", FrameLayout.class);
    target.llAdPreview = Utils.findRequiredViewAsType(source, R.id.llAdPreview, "field 'llAdPreview'", LinearLayout.class);
    target.tvAdName = Utils.findRequiredViewAsType(source, R.id.tvAdName, "field 'tvAdName'", TextView.class);
    target.tvAdDescription = Utils.findRequiredViewAsType(source, R.id.tvAdDescription, "field 'tvAdDescription'", TextView.class);
    target.tvAdText = Utils.findRequiredViewAsType(source, R.id.tvAdText, "field 'tvAdText'", TextView.class);
    target.llAdText = Utils.findRequiredViewAsType(source, R.id.llAdText, "field 'llAdText'", LinearLayout.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.llAd, "field 'llAd'", LinearLayout.class);
    target.linearLayoutLibraryListRow = Utils.findRequiredViewAsType(source, R.id.linearLayoutLibraryListRow, "field 'linearLayoutLibraryListRow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before any field is touched, so a second call sees null and
    // throws instead of nulling fields again.
    LearningPointAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLearningPoint = null;
    target.imgPublisher = null;
    target.tvPublisher = null;
    target.imgDownload = null;
    target.tvStandard = null;
    target.imgPreview = null;
    target.tvSubject = null;
    target.tvLearningPointTitle = null;
    target.tvDescription = null;
    target.linearLayoutReadMore = null;
    target.linearLayoutLearningPointListRow = null;
    target.textAd = null;
    target.linearLayoutTextAd = null;
    target.imgAd = null;
    target.linearLayoutImageAd = null;
    target.videoViewAd = null;
    target.llHideControl = null;
    target.linearLayoutVideoHomePost = null;
    target.llAdPreview = null;
    target.tvAdName = null;
    target.tvAdDescription = null;
    target.tvAdText = null;
    target.llAdText = null;
    target.llAd = null;
    target.linearLayoutLibraryListRow = null;
  }
}
