/*
 * Holds typed references to the views of the dialog_wallet_seed_confirmation layout, so callers
 * reach them without their own id lookups. inflate builds the view tree from that layout,
 * optionally adds it to a parent, and hands it to bind. bind resolves every child by id under the
 * root and only then calls the private constructor, so an instance exists only when all thirteen
 * child views were found. The root must be a ConstraintLayout, and an instance keeps no state
 * beyond the final references it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWalletSeedConfirmationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires; the
   * public fields below are final and fixed once bind succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionViewPhrase;

  @NonNull
  public final CheckBox checkUnderstandRisk;

  /**
   * Bound from the id dividerNeverAskView, not an id matching this field's name; the other two
   * dividers follow the same pattern with dividerNeverShareView and dividerNotRecoverView, so
   * renaming either side means updating bind.
   */
  @NonNull
  public final LineDividerView dividerNeverAsk;

  @NonNull
  public final LineDividerView dividerNeverShare;

  @NonNull
  public final LineDividerView dividerNotRecover;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final GenericListItemView neverAskView;

  @NonNull
  public final GenericListItemView neverShareView;

  @NonNull
  public final GenericListItemView notRecoverView;

  @NonNull
  public final TextView textUnderstandRisk;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments unchanged, and
   * bind passes it only views whose lookups returned non-null.
   */
  private DialogWalletSeedConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionViewPhrase, @NonNull CheckBox checkUnderstandRisk,
      @NonNull LineDividerView dividerNeverAsk, @NonNull LineDividerView dividerNeverShare,
      @NonNull LineDividerView dividerNotRecover, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull GenericListItemView neverAskView, @NonNull GenericListItemView neverShareView,
      @NonNull GenericListItemView notRecoverView, @NonNull TextView textUnderstandRisk) {
    this.rootView = rootView;
    this.actionViewPhrase = actionViewPhrase;
    this.checkUnderstandRisk = checkUnderstandRisk;
    this.dividerNeverAsk = dividerNeverAsk;
    this.dividerNeverShare = dividerNeverShare;
    this.dividerNotRecover = dividerNotRecover;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.neverAskView = neverAskView;
    this.neverShareView = neverShareView;
    this.notRecoverView = notRecoverView;
    this.textUnderstandRisk = textUnderstandRisk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, so attaching or showing it uses
    // exactly the view whose children the fields point to.
    return rootView;
  }

  @NonNull
  public static DialogWalletSeedConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent still supplies layout params but
    // LayoutInflater returns the new root instead of the parent; the addView below does the
    // attaching, and parent must be non-null whenever attachToParent is true because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.dialog_wallet_seed_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletSeedConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one breaks out with its id.
    int id;
    // The labelled block lets every failed lookup jump to the same error path with id still
    // holding the missing resource; lookups stop at the first absent view, so the error reports
    // only the earliest missing id in this order.
    missingId: {
      id = R.id.actionViewPhrase;
      Button actionViewPhrase = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionViewPhrase == null) {
        break missingId;
      }

      id = R.id.checkUnderstandRisk;
      CheckBox checkUnderstandRisk = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkUnderstandRisk == null) {
        break missingId;
      }

      id = R.id.dividerNeverAskView;
      LineDividerView dividerNeverAsk = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerNeverAsk == null) {
        break missingId;
      }

      id = R.id.dividerNeverShareView;
      LineDividerView dividerNeverShare = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerNeverShare == null) {
        break missingId;
      }

      id = R.id.dividerNotRecoverView;
      LineDividerView dividerNotRecover = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerNotRecover == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.neverAskView;
      GenericListItemView neverAskView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (neverAskView == null) {
        break missingId;
      }

      id = R.id.neverShareView;
      GenericListItemView neverShareView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (neverShareView == null) {
        break missingId;
      }

      id = R.id.notRecoverView;
      GenericListItemView notRecoverView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (notRecoverView == null) {
        break missingId;
      }

      id = R.id.textUnderstandRisk;
      TextView textUnderstandRisk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUnderstandRisk == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogWalletSeedConfirmationBinding((ConstraintLayout) rootView, actionViewPhrase,
          checkUnderstandRisk, dividerNeverAsk, dividerNeverShare, dividerNotRecover, guideBottom,
          guideEnd, guideStart, guideTop, neverAskView, neverShareView, notRecoverView,
          textUnderstandRisk);
    }
    // Converts the numeric id into its resource name, for example if checkUnderstandRisk was
    // absent, id holds R.id.checkUnderstandRisk and the message ends with that id's name in
    // package:type/entry form rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
