/*
 * Binds and releases the row views of LibraryAdapter.ViewHolder. The constructor looks up each
 * view by its resource id in the inflated row and stores it in the holder's matching field. unbind
 * later sets those same fields back to null and drops the holder. The constructor has to run
 * before unbind, and unbind succeeds only once per binding.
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
 * Implements Unbinder so the caller can later release the view references this binding wrote into
 * one holder.
 */
public class LibraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to the holder while its views are bound; null means the bindings were already released.
   */
  private LibraryAdapter.ViewHolder target;

  /**
   * Runs on the UI thread. Each lookup is required. If an id is missing from source, or the view
   * found is not of the stated class, findRequiredViewAsType fails with an error naming the quoted
   * field, so the row layout must contain every one of these ids.
   */
  @UiThread
  public LibraryAdapter$ViewHolder_ViewBinding(LibraryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.imgBook = Utils.findRequiredViewAsType(source, R.id.imgBook, "field 'imgBook'", ImageView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.imgSend, "field 'imgSend'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.linearLayoutViewBook = Utils.findRequiredViewAsType(source, R.id.linearLayoutViewBook, "field 'linearLayoutViewBook'", LinearLayout.class);
    target.linearLayoutLibraryListRow = Utils.findRequiredViewAsType(source, R.id.linearLayoutLibraryListRow, "field 'linearLayoutLibraryListRow'", LinearLayout.class);
    target.textAd = Utils.findRequiredViewAsType(source, R.id.textAd, "field 'textAd'", TextView.class);
    target.linearLayoutTextAd = Utils.findRequiredViewAsType(source, R.id.linearLayoutTextAd, "field 'linearLayoutTextAd'", LinearLayout.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.imgAd, "field 'imgAd'", ImageView.class);
    target.linearLayoutImageAd = Utils.findRequiredViewAsType(source, R.id.linearLayoutImageAd, "field 'linearLayoutImageAd'", LinearLayout.class);
    // videoViewAd must be the player library's VideoView and linearLayoutVideoHomePost a
    // FrameLayout, or the typed lookup fails.
    target.videoViewAd = Utils.findRequiredViewAsType(source, R.id.videoViewAd, "field 'videoViewAd'", VideoView.class);
    target.llHideControl = Utils.findRequiredViewAsType(source, R.id.llHideControl, "field 'llHideControl'", LinearLayout.class);
    target.linearLayoutVideoHomePost = Utils.findRequiredViewAsType(source, R.id.linearLayoutVideoHomePost, "field 'linearLayoutVideoHomePost'", FrameLayout.class);
    target.llAdPreview = Utils.findRequiredViewAsType(source, R.id.llAdPreview, "field 'llAdPreview'", LinearLayout.class);
    target.tvAdText = Utils.findRequiredViewAsType(source, R.id.tvAdText, "field 'tvAdText'", TextView.class);
    target.llAdText = Utils.findRequiredViewAsType(source, R.id.llAdText, "field 'llAdText'", LinearLayout.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.llAd, "field 'llAd'", LinearLayout.class);
    target.tvAdName = Utils.findRequiredViewAsType(source, R.id.tvAdName, "field 'tvAdName'", TextView.class);
    target.tvAdDescription = Utils.findRequiredViewAsType(source, R.id.tvAdDescription, "field 'tvAdDescription'", TextView.class);
  }

  /**
   * A subclass overriding unbind must call this version so the holder's fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LibraryAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, one for one, through the local copy of
    // the holder.
    target.tvName = null;
    target.imgMore = null;
    target.imgBook = null;
    target.imgDownload = null;
    target.imgPreview = null;
    target.imgSend = null;
    target.tvPrice = null;
    target.tvViews = null;
    target.tvDescription = null;
    target.linearLayoutViewBook = null;
    target.linearLayoutLibraryListRow = null;
    target.textAd = null;
    target.linearLayoutTextAd = null;
    target.imgAd = null;
    target.linearLayoutImageAd = null;
    target.videoViewAd = null;
    target.llHideControl = null;
    target.linearLayoutVideoHomePost = null;
    target.llAdPreview = null;
    target.tvAdText = null;
    target.llAdText = null;
    target.llAd = null;
    target.tvAdName = null;
    target.tvAdDescription = null;
  }
}
