/*
 * Binds the activity_wallet_create_authentication layout, rooted in a ConstraintLayout, to twelve
 * child fields including five guidelines, a check box, a progress bar and a toolbar view. The
 * one-argument inflate delegates to the three-argument form with no parent; that form inflates,
 * optionally attaches and calls bind. bind looks the children up in field order and returns a new
 * instance only if all are present, otherwise throwing a NullPointerException that names the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

public final class WalletCreateAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView createWalletHeading;

  /**
   * Guidelines draw nothing but are real children of the tree, so bind requires each of the five
   * like any visible view.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideLineFooter;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView lockerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CheckBox termsAndConditionCheckBox;

  /**
   * Here the toolbar is an OnBoardingToolbar view stored directly, not a nested binding, so no
   * second bind call runs for it.
   */
  @NonNull
  public final OnBoardingToolbar toolbarContainer;

  @NonNull
  public final TextView tvTermsAndCondition;

  /**
   * Private; instances come only from bind, after every argument has been checked for null.
   */
  private WalletCreateAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView createWalletHeading,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideLineFooter,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop, @NonNull ImageView lockerView,
      @NonNull ProgressBar progress, @NonNull CheckBox termsAndConditionCheckBox,
      @NonNull OnBoardingToolbar toolbarContainer, @NonNull TextView tvTermsAndCondition) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.createWalletHeading = createWalletHeading;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideLineFooter = guideLineFooter;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.lockerView = lockerView;
    this.progress = progress;
    this.termsAndConditionCheckBox = termsAndConditionCheckBox;
    this.toolbarContainer = toolbarContainer;
    this.tvTermsAndCondition = tvTermsAndCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCreateAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCreateAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching, when asked, is the addView call below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_create_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCreateAuthenticationBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    // Only a break leaves this block without returning, so the code after it runs only for a
    // missing view.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.createWalletHeading;
      TextView createWalletHeading = ViewBindings.findChildViewById(rootView, id);
      if (createWalletHeading == null) {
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

      id = R.id.guideLineFooter;
      Guideline guideLineFooter = ViewBindings.findChildViewById(rootView, id);
      if (guideLineFooter == null) {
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

      id = R.id.lockerView;
      ImageView lockerView = ViewBindings.findChildViewById(rootView, id);
      if (lockerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The assignment casts the found view to CheckBox; a different widget class under this id
      // throws ClassCastException instead of breaking out.
      id = R.id.termsAndConditionCheckBox;
      CheckBox termsAndConditionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionCheckBox == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.tvTermsAndCondition;
      TextView tvTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndCondition == null) {
        break missingId;
      }

      // Reached after all twelve checks pass; the root is cast to ConstraintLayout, matching the
      // return type of getRoot.
      return new WalletCreateAuthenticationBinding((ConstraintLayout) rootView, actionButton,
          createWalletHeading, guideBottom, guideEnd, guideLineFooter, guideStart, guideTop,
          lockerView, progress, termsAndConditionCheckBox, toolbarContainer, tvTermsAndCondition);
    }
    // For example, if the layout lacks the terms check box, the message ends in
    // id/termsAndConditionCheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
