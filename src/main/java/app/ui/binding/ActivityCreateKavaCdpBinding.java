/*
 * Holds typed references to the eleven child views of one ConstraintLayout-rooted layout, so
 * callers reach them through fields instead of repeated id lookups. A caller can inflate the
 * layout through either inflate overload, both of which end in bind. A caller can instead pass an
 * already inflated root straight to bind. bind resolves every child by id in a fixed order and
 * builds the object only when all of them are found; the first missing id stops the search and is
 * reported by resource name in a NullPointerException. All fields are final, and getRoot hands
 * back the same root that bind searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

public final class ActivityCreateKavaCdpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it with the same view it searched,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionPrimary;

  @NonNull
  public final GenericListItemView contentView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Barrier iconBarrier;

  /**
   * Bound from R.id.ivSuccessFailure, so the field name does not match the id used in bind.
   */
  @NonNull
  public final ImageView successFailureIcon;

  /**
   * Bound from R.id.progressBar as a FrameLayout; the ProgressBar type belongs to progressBarTop,
   * not to this field.
   */
  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final ProgressBar progressBarTop;

  @NonNull
  public final OnBoardingToolbar toolbarContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCreateKavaCdpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionPrimary, @NonNull GenericListItemView contentView,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull Guideline guideTop, @NonNull Barrier iconBarrier,
      @NonNull ImageView successFailureIcon, @NonNull FrameLayout progressBarContainer,
      @NonNull ProgressBar progressBarTop, @NonNull OnBoardingToolbar toolbarContainer) {
    this.rootView = rootView;
    this.actionPrimary = actionPrimary;
    this.contentView = contentView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.iconBarrier = iconBarrier;
    this.successFailureIcon = successFailureIcon;
    this.progressBarContainer = progressBarContainer;
    this.progressBarTop = progressBarTop;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateKavaCdpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no LayoutParams from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateKavaCdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so that its LayoutParams are applied to the root
    // without attaching it. Inflating with true would return the parent instead of the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_create_kava_cdp_v2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateKavaCdpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first and breaks out of this labelled block on a miss, so reaching the
    // return means all eleven views were found. Example: if contentView is absent, id is
    // R.id.contentView when the break happens, and toolbarContainer is never searched.
    missingId: {
      id = R.id.actionPrimary;
      Button actionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (actionPrimary == null) {
        break missingId;
      }

      id = R.id.contentView;
      GenericListItemView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.iconBarrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.ivSuccessFailure;
      ImageView successFailureIcon = ViewBindings.findChildViewById(rootView, id);
      if (successFailureIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progressBarTop;
      ProgressBar progressBarTop = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTop == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with a missing-view error.
      return new ActivityCreateKavaCdpBinding((ConstraintLayout) rootView, actionPrimary,
          contentView, guideBottom, guideEnd, guideStart, guideTop, iconBarrier, successFailureIcon,
          progressBarContainer, progressBarTop, toolbarContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
