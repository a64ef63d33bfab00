/*
 * Gives typed access to the views of the activity_actions_review layout. The two inflate methods
 * create the view tree and pass it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind finds each required child by id and wraps the toolbar container in its
 * own nested binding. Only then does it build the object through the private constructor, so every
 * final field is set once and none is left null. If any child is absent, bind throws a
 * NullPointerException naming it instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.CenterGravityTextView;

public final class ActivityActionsReviewBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout in bind; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideBottomSection;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView tokenBadge;

  @NonNull
  public final CenterGravityTextView tokenDetail;

  /**
   * A nested binding rather than a view, built from the child whose id is toolbarContainer; the
   * toolbar's own views are reached through it.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  @NonNull
  public final CenterGravityTextView transactionFeeView;

  private ActivityActionsReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBottomSection, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Button primaryActionButton,
      @NonNull ProgressBar progressBar, @NonNull ImageView tokenBadge,
      @NonNull CenterGravityTextView tokenDetail, @NonNull GenericDividerToolbarBinding toolbar,
      @NonNull CenterGravityTextView transactionFeeView) {
    this.rootView = rootView;
    this.guideBottomSection = guideBottomSection;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.tokenBadge = tokenBadge;
    this.tokenDetail = tokenDetail;
    this.toolbar = toolbar;
    this.transactionFeeView = transactionFeeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionsReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionsReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root instead of the
    // parent, which bind needs. Passing parent still gives the root layout params that suit it.
    // Attachment, if wanted, happens just below.
    View root = inflater.inflate(R.layout.activity_actions_review, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionsReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so only that one view is named even
    // if several are missing.
    missingId: {
      id = R.id.guideBottomSection;
      Guideline guideBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomSection == null) {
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

      id = R.id.primaryActionButton;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tokenBadge;
      ImageView tokenBadge = ViewBindings.findChildViewById(rootView, id);
      if (tokenBadge == null) {
        break missingId;
      }

      id = R.id.tokenDetail;
      CenterGravityTextView tokenDetail = ViewBindings.findChildViewById(rootView, id);
      if (tokenDetail == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The found view goes to the nested binding's bind, and anything that call throws passes
      // straight out of this method.
      GenericDividerToolbarBinding toolbar = GenericDividerToolbarBinding.bind(toolbarLayout);

      id = R.id.transactionFeeView;
      CenterGravityTextView transactionFeeView = ViewBindings.findChildViewById(rootView, id);
      if (transactionFeeView == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root of another type fails
      // here with a ClassCastException rather than the missing-view message.
      return new ActivityActionsReviewBinding((ConstraintLayout) rootView, guideBottomSection,
          guideEnd, guideStart, primaryActionButton, progressBar, tokenBadge, tokenDetail, toolbar,
          transactionFeeView);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // progressBar is absent, the first four lookups pass and the message carries progressBar's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
