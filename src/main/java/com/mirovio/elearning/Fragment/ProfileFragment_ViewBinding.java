/*
 * Connects a ProfileFragment to the views of its inflated layout, routes clicks on thirteen of
 * them to the fragment's handlers, and undoes both on unbind. The constructor looks up each view
 * by id in the source view and writes it into the matching fragment field. For each clickable view
 * it also installs a debounced listener that calls one fragment method. Those thirteen views are
 * also kept in this object's own fields so unbind can detach their listeners later. The
 * constructor must run on the UI thread against a view containing every id, and unbind may be
 * called only once.
 */
package com.mirovio.elearning.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is also the marker that the
   * bindings are already cleared.
   */
  private ProfileFragment target;

  /**
   * Each of these holds the same view that was given a click listener, so unbind can remove that
   * listener even after the fragment's own field has been nulled.
   */
  private View tvLogoutClickView;
  private View llProfilePhotoClickView;
  private View llMediumClickView;
  private View llStdClickView;
  private View llSurnameClickView;
  private View llNameClickView;
  private View llMobileNumberClickView;
  private View llSchoolClickView;
  private View llEmailIDClickView;
  private View llDOBClickView;
  private View llStateClickView;
  private View llCityClickView;
  private View llDistClickView;

  /**
   * Runs on the main thread because it sets listeners on views. Each lookup throws an exception
   * quoting its description if the source view lacks the id or the view has the wrong type, so a
   * layout missing any of these ids cannot be bound at all.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment field, stored
    // for unbind, and then given its listener.
    View view;
    // Views that are only displayed get a typed lookup and no listener. Each lookup is independent
    // of the others.
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'tvUserID'", TextView.class);
    target.tvMedium = Utils.findRequiredViewAsType(source, R.id.tvMedium, "field 'tvMedium'", TextView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tvStandard, "field 'tvStandard'", TextView.class);
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tvSurname, "field 'tvSurname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tvBirthDate, "field 'tvBirthDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    // imgUser must be a CircleImageView, not a plain ImageView, or the type check throws.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    // For views with both a field and a handler, the description names both, so a missing id
    // reports which field and method depend on it.
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onTvLogoutClicked'");
    // castView checks that the found view is a TextView before it is assigned to the field.
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutClickView = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a quick double tap calls onTvLogoutClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLogoutClicked();
      }
    });
    // The same lookup, cast, store and listen sequence repeats for each LinearLayout row below.
    // Each row's listener calls only its own fragment method, and those methods must exist on
    // ProfileFragment with exactly these names.
    view = Utils.findRequiredView(source, R.id.llProfilePhoto, "field 'llProfilePhoto' and method 'onLlProfilePhotoClicked'");
    target.llProfilePhoto = Utils.castView(view, R.id.llProfilePhoto, "field 'llProfilePhoto'", LinearLayout.class);
    llProfilePhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlProfilePhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMedium, "field 'llMedium' and method 'onLlMediumClicked'");
    target.llMedium = Utils.castView(view, R.id.llMedium, "field 'llMedium'", LinearLayout.class);
    llMediumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMediumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llStd, "field 'llStd' and method 'onLlStdClicked'");
    target.llStd = Utils.castView(view, R.id.llStd, "field 'llStd'", LinearLayout.class);
    llStdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlStdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSurname, "field 'llSurname' and method 'onLlSurnameClicked'");
    target.llSurname = Utils.castView(view, R.id.llSurname, "field 'llSurname'", LinearLayout.class);
    llSurnameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSurnameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llName, "field 'llName' and method 'onLlNameClicked'");
    target.llName = Utils.castView(view, R.id.llName, "field 'llName'", LinearLayout.class);
    llNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMobileNumber, "field 'llMobileNumber' and method 'onLlMobileNumberClicked'");
    target.llMobileNumber = Utils.castView(view, R.id.llMobileNumber, "field 'llMobileNumber'", LinearLayout.class);
    llMobileNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMobileNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSchool, "field 'llSchool' and method 'onLlSchoolClicked'");
    target.llSchool = Utils.castView(view, R.id.llSchool, "field 'llSchool'", LinearLayout.class);
    llSchoolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSchoolClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llEmailID, "field 'llEmailID' and method 'onLlEmailIDClicked'");
    target.llEmailID = Utils.castView(view, R.id.llEmailID, "field 'llEmailID'", LinearLayout.class);
    llEmailIDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlEmailIDClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDOB, "field 'llDOB' and method 'onLlDOBClicked'");
    target.llDOB = Utils.castView(view, R.id.llDOB, "field 'llDOB'", LinearLayout.class);
    llDOBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDOBClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llState, "field 'llState' and method 'onLlStateClicked'");
    target.llState = Utils.castView(view, R.id.llState, "field 'llState'", LinearLayout.class);
    llStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlStateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCity, "field 'llCity' and method 'onLlCityClicked'");
    target.llCity = Utils.castView(view, R.id.llCity, "field 'llCity'", LinearLayout.class);
    llCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlCityClicked();
      }
    });
    // llDist is the clickable row, while the district text itself is the separate view tvDistrict
    // bound earlier.
    view = Utils.findRequiredView(source, R.id.llDist, "field 'llDist' and method 'onLlDistClicked'");
    target.llDist = Utils.castView(view, R.id.llDist, "field 'llDist'", LinearLayout.class);
    llDistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDistClicked();
      }
    });
    // cropImageView is bound for display only, with no click handler, and must be a CropImageView
    // or the type check throws.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
  }

  /**
   * Detaches this binding from the fragment. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that, even if a later step throws, the binding counts as cleared
    // and any retry throws.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a layout that is going
    // away. Touching any of these fields after unbind gives a NullPointerException.
    target.tvUserID = null;
    target.tvMedium = null;
    target.tvStandard = null;
    target.tvSurname = null;
    target.tvName = null;
    target.tvMobileNumber = null;
    target.tvSchool = null;
    target.tvEmail = null;
    target.tvBirthDate = null;
    target.tvState = null;
    target.tvCity = null;
    target.tvDistrict = null;
    target.imgUser = null;
    target.tvLogout = null;
    target.llProfilePhoto = null;
    target.llMedium = null;
    target.llStd = null;
    target.llSurname = null;
    target.llName = null;
    target.llMobileNumber = null;
    target.llSchool = null;
    target.llEmailID = null;
    target.llDOB = null;
    target.llState = null;
    target.llCity = null;
    target.llDist = null;
    target.cropImageView = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // fragment, from the view. The stored click view is then nulled as well.
    tvLogoutClickView.setOnClickListener(null);
    tvLogoutClickView = null;
    llProfilePhotoClickView.setOnClickListener(null);
    llProfilePhotoClickView = null;
    llMediumClickView.setOnClickListener(null);
    llMediumClickView = null;
    llStdClickView.setOnClickListener(null);
    llStdClickView = null;
    llSurnameClickView.setOnClickListener(null);
    llSurnameClickView = null;
    llNameClickView.setOnClickListener(null);
    llNameClickView = null;
    llMobileNumberClickView.setOnClickListener(null);
    llMobileNumberClickView = null;
    llSchoolClickView.setOnClickListener(null);
    llSchoolClickView = null;
    llEmailIDClickView.setOnClickListener(null);
    llEmailIDClickView = null;
    llDOBClickView.setOnClickListener(null);
    llDOBClickView = null;
    llStateClickView.setOnClickListener(null);
    llStateClickView = null;
    llCityClickView.setOnClickListener(null);
    llCityClickView = null;
    // Each click view is non-null here because the constructor either assigned all thirteen or
    // threw.
    llDistClickView.setOnClickListener(null);
    llDistClickView = null;
  }
}
