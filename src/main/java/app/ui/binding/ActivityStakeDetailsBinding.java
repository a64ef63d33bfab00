/*
 * Binds the activity_stake_details layout, whose ConstraintLayout root holds three Guidelines, a
 * progress bar, a RecyclerView and an OnBoardingToolbar. inflate inflates the layout and delegates
 * to bind. bind looks up all six children by id in alphabetical order and constructs the binding
 * only when every one is present. Otherwise it throws a NullPointerException carrying the resource
 * name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

public final class ActivityStakeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guidelines are ConstraintLayout helper views that only position other children, yet bind
   * still requires each one to exist under its id.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvStakeDetails;

  /**
   * Found directly as a typed custom view, so no nested binding is created for it.
   */
  @NonNull
  public final OnBoardingToolbar toolbarContainer;

  /**
   * guideEnd, guideStart and guideTop share a type, so swapping them compiles silently; their
   * order must match the call in bind.
   */
  private ActivityStakeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvStakeDetails,
      @NonNull OnBoardingToolbar toolbarContainer) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.progressBar = progressBar;
    this.rvStakeDetails = rvStakeDetails;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStakeDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if guideTop is absent, guideEnd and guideStart are found first, id becomes
    // R.id.guideTop, and progressBar, rvStakeDetails and toolbarContainer are never searched.
    missingId: {
      id = R.id.guideEnd;
      // findChildViewById checks the root's descendants and yields null for an id no descendant
      // carries.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvStakeDetails;
      RecyclerView rvStakeDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvStakeDetails == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; another type throws ClassCastException after all
      // lookups succeed.
      return new ActivityStakeDetailsBinding((ConstraintLayout) rootView, guideEnd, guideStart,
          guideTop, progressBar, rvStakeDetails, toolbarContainer);
    }
    // The resource name makes the failure point at the layout id instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityStakeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStakeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read its layout params without
    // adding the view.
    View root = inflater.inflate(R.layout.activity_stake_details, parent, false);
    if (attachToParent) {
      // Attachment is manual and runs only when asked, so a null parent is allowed only with
      // attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }
}
