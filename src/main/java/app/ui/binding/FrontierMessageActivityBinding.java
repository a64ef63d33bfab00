/*
 * Binds a message layout on a ConstraintLayout root: a title, primary and secondary texts, an
 * image, one action button, a custom OnBoardingToolbar and four guidelines. The no-argument
 * inflate and the parent-taking overload both end in bind. bind looks up the ten children in a
 * fixed order, stops at the first one not found and throws with its resource name. When all are
 * present it builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

public final class FrontierMessageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionPrimary;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView imagePrimary;

  @NonNull
  public final TextView primaryMessage;

  @NonNull
  public final TextView secondaryMessage;

  @NonNull
  public final TextView titleText;

  /**
   * Held as the custom view itself, not as a nested binding, so callers use whatever
   * OnBoardingToolbar itself offers.
   */
  @NonNull
  public final OnBoardingToolbar toolbar;

  private FrontierMessageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionPrimary, @NonNull Guideline guideBottom, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop, @NonNull ImageView imagePrimary,
      @NonNull TextView primaryMessage, @NonNull TextView secondaryMessage,
      @NonNull TextView titleText, @NonNull OnBoardingToolbar toolbar) {
    this.rootView = rootView;
    this.actionPrimary = actionPrimary;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.imagePrimary = imagePrimary;
    this.primaryMessage = primaryMessage;
    this.secondaryMessage = secondaryMessage;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontierMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontierMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root instead of the parent.
    View root = inflater.inflate(R.layout.activity_frontier_message, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontierMessageActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // A break from this labeled block leaves id at the lookup that failed, which the code after
    // the block turns into the exception message.
    missingId: {
      id = R.id.actionPrimary;
      Button actionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (actionPrimary == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      // Guidelines are searched right after the button. A layout lacking both guideTop and
      // imagePrimary fails on guideTop, since imagePrimary is only searched later.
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

      id = R.id.imagePrimary;
      ImageView imagePrimary = ViewBindings.findChildViewById(rootView, id);
      if (imagePrimary == null) {
        break missingId;
      }

      id = R.id.primaryMessage;
      TextView primaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (primaryMessage == null) {
        break missingId;
      }

      id = R.id.secondaryMessage;
      TextView secondaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMessage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // The id is toolbarContainer, but the found view is assigned straight to OnBoardingToolbar;
      // a view with that id of another type throws ClassCastException here instead of the
      // missing-view error.
      OnBoardingToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FrontierMessageActivityBinding((ConstraintLayout) rootView, actionPrimary,
          guideBottom, guideEnd, guideStart, guideTop, imagePrimary, primaryMessage,
          secondaryMessage, titleText, toolbar);
    }
    // The message carries the full resource name of the last id assigned, which is always the one
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
