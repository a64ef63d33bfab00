/*
 * Binds a ConstraintLayout-rooted layout of thirteen required children: a plain View, six
 * TextViews, a GenericListItemView, two LineDividerViews, three Guidelines and a Button. There is
 * only one inflate overload, so callers must state the parent and whether to attach. bind checks
 * each child in declaration order and builds the holder only when all are found. Otherwise it
 * throws a NullPointerException with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

/** Class that implements {@link ViewBinding}. */
public final class DialogBuyCryptoBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  /**
   * Typed as plain View, so a view of any class with this id is accepted and this lookup cannot
   * fail on type.
   */
  @NonNull public final View backgroundView;

  @NonNull public final TextView buyMessage;

  @NonNull public final GenericListItemView chainDetailView;

  @NonNull public final TextView changeText;

  @NonNull public final TextView copyAddress;

  /**
   * divider1 and divider2 are found by separate ids and both must exist; either one missing aborts
   * bind.
   */
  @NonNull public final LineDividerView divider1;

  @NonNull public final LineDividerView divider2;

  @NonNull public final Guideline guideEnd;

  @NonNull public final Guideline guideStart;

  @NonNull public final Guideline guideTop;

  @NonNull public final TextView headerText;

  @NonNull public final Button primaryActionButton;

  @NonNull public final TextView subHeaderText;

  @NonNull public final TextView termsAndConditionText;

  private DialogBuyCryptoBinding(@NonNull ConstraintLayout root, @NonNull View backgroundView,
      @NonNull TextView buyMessage, @NonNull GenericListItemView chainDetailView,
      @NonNull TextView changeText, @NonNull TextView copyAddress,
      @NonNull LineDividerView divider1, @NonNull LineDividerView divider2,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull TextView headerText, @NonNull Button primaryActionButton,
      @NonNull TextView subHeaderText, @NonNull TextView termsAndConditionText) {
    this.root = root;
    this.backgroundView = backgroundView;
    this.buyMessage = buyMessage;
    this.chainDetailView = chainDetailView;
    this.changeText = changeText;
    this.copyAddress = copyAddress;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.headerText = headerText;
    this.primaryActionButton = primaryActionButton;
    this.subHeaderText = subHeaderText;
    this.termsAndConditionText = termsAndConditionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static DialogBuyCryptoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, because inflate is told not to attach. Attaching is
    // done below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buy_crypto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static DialogBuyCryptoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields, from backgroundView to termsAndConditionText.
    // The id reported on failure is the first one absent in that sequence, because id is set
    // before each lookup.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.buyMessage;
      // Each typed lookup casts on assignment, so a child of the wrong class throws
      // ClassCastException rather than the missing-id NullPointerException.
      TextView buyMessage = ViewBindings.findChildViewById(rootView, id);
      if (buyMessage == null) {
        break missingId;
      }

      id = R.id.chainDetailView;
      GenericListItemView chainDetailView = ViewBindings.findChildViewById(rootView, id);
      if (chainDetailView == null) {
        break missingId;
      }

      id = R.id.changeText;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.copyAddress;
      TextView copyAddress = ViewBindings.findChildViewById(rootView, id);
      if (copyAddress == null) {
        break missingId;
      }

      id = R.id.divider1;
      LineDividerView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      LineDividerView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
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

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.subHeaderText;
      TextView subHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }

      id = R.id.termsAndConditionText;
      TextView termsAndConditionText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all thirteen children are
      // found; a different root class fails here.
      return new DialogBuyCryptoBinding((ConstraintLayout) rootView, backgroundView, buyMessage, chainDetailView, changeText, copyAddress, divider1, divider2, guideEnd, guideStart, guideTop, headerText, primaryActionButton, subHeaderText, termsAndConditionText);
    }
    // Reached only via a break; the resource name of the missing child makes up the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
