/*
 * Wires the student profile screen's views and click handlers into a ProfileActivityStudent
 * instance for ButterKnife, and later tears that wiring down. The constructor looks up each view
 * by id under a root view, assigns it to the activity's field and, for the logout text and each
 * profile row, installs a listener that forwards taps to the matching activity method. Rows that
 * take clicks are also kept in this object's own fields so unbind() can detach their listeners.
 * The expected call order is one construction, then exactly one unbind().
 */
package com.mirovio.elearning.Student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovio.elearning.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the only links between the binder and the activity, so calling unbind() releases both the
 * activity's view fields and the listeners that point back at it.
 */
public class ProfileActivityStudent_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses it as its guard against being called
   * twice.
   */
  private ProfileActivityStudent target;

  /**
   * This field and the others like it keep the clickable views so unbind() can remove their
   * listeners even after the activity's own fields are nulled.
   */
  private View tvLogoutView;

  private View llProfilePhotoView;

  private View llMediumView;

  private View llStdView;

  private View llSurnameView;

  private View llNameView;

  private View llMobileNumberView;

  private View llSchoolView;

  private View llEmailIDView;

  private View llDOBView;

  private View llStateView;

  private View llCityView;

  private View llDistView;

  /**
   * Binds against the activity's decor view, so every id must be present somewhere in the
   * activity's current window.
   */
  @UiThread
  public ProfileActivityStudent_ViewBinding(ProfileActivityStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description string that ButterKnife uses in its exception message when an
   * id is missing or the view has another type, so a layout change fails here at bind time instead
   * of later with a null field.
   */
  @UiThread
  public ProfileActivityStudent_ViewBinding(final ProfileActivityStudent target, View source) {
    this.target = target;

    View view;
    // The toolbar views are bound first; nothing here depends on that order, since each lookup is
    // independent.
    target.actionSideMenu = Utils.findRequiredViewAsType(source, R.id.actionSideMenu, "field 'actionSideMenu'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.actionFilter = Utils.findRequiredViewAsType(source, R.id.actionFilter, "field 'actionFilter'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    // Clickable views take a longer path than plain ones: find the view, cast it into the field,
    // store it for unbind(), then attach the listener; the description names both the field and
    // the method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onTvLogoutClicked'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    // DebouncingOnClickListener ignores a second tap that lands before the main thread has gone
    // back to its message loop, so a double tap on logout calls onTvLogoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLogoutClicked();
      }
    });
    // The profile-photo row follows the same pattern; its tap is forwarded with no arguments, so
    // the activity method never receives the clicked view.
    view = Utils.findRequiredView(source, R.id.llProfilePhoto, "field 'llProfilePhoto' and method 'onLlProfilePhotoClicked'");
    target.llProfilePhoto = Utils.castView(view, R.id.llProfilePhoto, "field 'llProfilePhoto'", LinearLayout.class);
    llProfilePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlProfilePhotoClicked();
      }
    });
    // The rows from here to the district row each forward to their own activity method, one
    // listener per row with no shared state between them.
    view = Utils.findRequiredView(source, R.id.llMedium, "field 'llMedium' and method 'onLlMediumClicked'");
    target.llMedium = Utils.castView(view, R.id.llMedium, "field 'llMedium'", LinearLayout.class);
    llMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMediumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llStd, "field 'llStd' and method 'onLlStdClicked'");
    target.llStd = Utils.castView(view, R.id.llStd, "field 'llStd'", LinearLayout.class);
    llStdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlStdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSurname, "field 'llSurname' and method 'onLlSurnameClicked'");
    target.llSurname = Utils.castView(view, R.id.llSurname, "field 'llSurname'", LinearLayout.class);
    llSurnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSurnameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llName, "field 'llName' and method 'onLlNameClicked'");
    target.llName = Utils.castView(view, R.id.llName, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMobileNumber, "field 'llMobileNumber' and method 'onLlMobileNumberClicked'");
    target.llMobileNumber = Utils.castView(view, R.id.llMobileNumber, "field 'llMobileNumber'", LinearLayout.class);
    llMobileNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMobileNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSchool, "field 'llSchool' and method 'onLlSchoolClicked'");
    target.llSchool = Utils.castView(view, R.id.llSchool, "field 'llSchool'", LinearLayout.class);
    llSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSchoolClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llEmailID, "field 'llEmailID' and method 'onLlEmailIDClicked'");
    target.llEmailID = Utils.castView(view, R.id.llEmailID, "field 'llEmailID'", LinearLayout.class);
    llEmailIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlEmailIDClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDOB, "field 'llDOB' and method 'onLlDOBClicked'");
    target.llDOB = Utils.castView(view, R.id.llDOB, "field 'llDOB'", LinearLayout.class);
    llDOBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDOBClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llState, "field 'llState' and method 'onLlStateClicked'");
    target.llState = Utils.castView(view, R.id.llState, "field 'llState'", LinearLayout.class);
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlStateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCity, "field 'llCity' and method 'onLlCityClicked'");
    target.llCity = Utils.castView(view, R.id.llCity, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlCityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDist, "field 'llDist' and method 'onLlDistClicked'");
    target.llDist = Utils.castView(view, R.id.llDist, "field 'llDist'", LinearLayout.class);
    llDistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDistClicked();
      }
    });
    // The crop view is bound last and gets no listener; the activity only receives the reference.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivityStudent target = this.target;
    // A second call fails loudly because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps means a second call still fails even if one of the
    // later steps throws.
    this.target = null;

    // Nulling every bound field lets the activity's views be released; code in the activity that
    // reads these fields after unbind() will get null.
    target.actionSideMenu = null;
    target.titleText = null;
    target.actionFilter = null;
    target.toolbar = null;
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

    // Each anonymous listener holds the final target parameter, so it is removed from the view as
    // well, otherwise the view would keep the activity reachable.
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llProfilePhotoView.setOnClickListener(null);
    llProfilePhotoView = null;
    llMediumView.setOnClickListener(null);
    llMediumView = null;
    llStdView.setOnClickListener(null);
    llStdView = null;
    llSurnameView.setOnClickListener(null);
    llSurnameView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llMobileNumberView.setOnClickListener(null);
    llMobileNumberView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
    llEmailIDView.setOnClickListener(null);
    llEmailIDView = null;
    llDOBView.setOnClickListener(null);
    llDOBView = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llDistView.setOnClickListener(null);
    llDistView = null;
  }
}
