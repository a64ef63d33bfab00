/*
 * Gives typed access to the children of the activity_review_transaction layout: action buttons,
 * status and error texts, content and gas frames, loading indicators, a scroll container, a
 * toolbar and several ConstraintLayout helpers. inflate builds the tree and passes its root to
 * bind, which looks up twenty-one children in a fixed order and either builds an instance holding
 * all of them or throws naming the first id not found. Views are then reached through the final
 * public fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

public final class ReviewTransactionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button actionApprove;

  public final Button actionApproveSecond;

  /**
   * Barriers and Guidelines only supply positions for constraints, yet bind treats them as
   * required, so dropping one from the layout makes bind throw.
   */
  public final Barrier actionButtonsBarrier;

  public final Button actionConfirm;

  public final Button actionTransaction;

  public final TextView approvedText;

  public final Barrier barrierButtons;

  public final ConstraintLayout childLayout;

  public final FrameLayout contentFrame;

  public final TextView errorView;

  public final TextView errorViewLink;

  public final FrameLayout gasFrame;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final Guideline guideTop;

  public final ProgressBar loadingBar;

  /**
   * A ConstraintLayout Group passes its visibility to the views it references, so showing or
   * hiding loadingGroup toggles them together.
   */
  public final Group loadingGroup;

  public final NestedScrollView nestedScrollView;

  public final GenericListItemView notesView;

  public final View placeholderView;

  public final OnBoardingToolbar toolbarContainer;

  /**
   * Arguments must keep this order: several share a type (four Buttons, three Guidelines, two
   * Barriers), so a swap would still compile but attach the wrong view to a field.
   */
  private ReviewTransactionBinding(ConstraintLayout rootView, Button actionApprove,
      Button actionApproveSecond, Barrier actionButtonsBarrier, Button actionConfirm,
      Button actionTransaction, TextView approvedText, Barrier barrierButtons,
      ConstraintLayout childLayout, FrameLayout contentFrame, TextView errorView,
      TextView errorViewLink, FrameLayout gasFrame, Guideline guideEnd, Guideline guideStart,
      Guideline guideTop, ProgressBar loadingBar, Group loadingGroup,
      NestedScrollView nestedScrollView, GenericListItemView notesView, View placeholderView,
      OnBoardingToolbar toolbarContainer) {
    this.rootView = rootView;
    this.actionApprove = actionApprove;
    this.actionApproveSecond = actionApproveSecond;
    this.actionButtonsBarrier = actionButtonsBarrier;
    this.actionConfirm = actionConfirm;
    this.actionTransaction = actionTransaction;
    this.approvedText = approvedText;
    this.barrierButtons = barrierButtons;
    this.childLayout = childLayout;
    this.contentFrame = contentFrame;
    this.errorView = errorView;
    this.errorViewLink = errorViewLink;
    this.gasFrame = gasFrame;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.loadingBar = loadingBar;
    this.loadingGroup = loadingGroup;
    this.nestedScrollView = nestedScrollView;
    this.notesView = notesView;
    this.placeholderView = placeholderView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root has no container layout params until the caller attaches it.
   */
  public static ReviewTransactionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReviewTransactionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params; attaching is done by addView so that root is the layout
    // root, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_review_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReviewTransactionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in alphabetical order of id. If gasFrame is missing, the eleven lookups before
    // it pass, the break leaves id at R.id.gasFrame, and guideEnd through toolbarContainer are
    // never looked up.
    missingId: {
      id = R.id.actionApprove;
      Button actionApprove = ViewBindings.findChildViewById(rootView, id);
      if (actionApprove == null) {
        break missingId;
      }

      id = R.id.actionApproveSecond;
      Button actionApproveSecond = ViewBindings.findChildViewById(rootView, id);
      if (actionApproveSecond == null) {
        break missingId;
      }

      id = R.id.actionButtonsBarrier;
      Barrier actionButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.actionConfirm;
      Button actionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (actionConfirm == null) {
        break missingId;
      }

      id = R.id.actionTransaction;
      Button actionTransaction = ViewBindings.findChildViewById(rootView, id);
      if (actionTransaction == null) {
        break missingId;
      }

      id = R.id.approvedText;
      TextView approvedText = ViewBindings.findChildViewById(rootView, id);
      if (approvedText == null) {
        break missingId;
      }

      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.childLayout;
      // findChildViewById is generic, so each result is cast to the declared type at assignment; a
      // view of another type under this id throws ClassCastException here instead of reaching the
      // missing-id message.
      ConstraintLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorViewLink;
      TextView errorViewLink = ViewBindings.findChildViewById(rootView, id);
      if (errorViewLink == null) {
        break missingId;
      }

      id = R.id.gasFrame;
      FrameLayout gasFrame = ViewBindings.findChildViewById(rootView, id);
      if (gasFrame == null) {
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

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notesView;
      GenericListItemView notesView = ViewBindings.findChildViewById(rootView, id);
      if (notesView == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // This toolbarContainer is an OnBoardingToolbar view, not a nested binding as the same field
      // name is in LiquidityPoolListBinding.
      id = R.id.toolbarContainer;
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Nothing is built until all twenty-one checks pass, so a failed bind returns no partially
      // filled binding; the cast also requires the root to be a ConstraintLayout.
      return new ReviewTransactionBinding((ConstraintLayout) rootView, actionApprove,
          actionApproveSecond, actionButtonsBarrier, actionConfirm, actionTransaction, approvedText,
          barrierButtons, childLayout, contentFrame, errorView, errorViewLink, gasFrame, guideEnd,
          guideStart, guideTop, loadingBar, loadingGroup, nestedScrollView, notesView,
          placeholderView, toolbarContainer);
    }
    // With the package:type/entry name from getResourceName, a missing placeholderView gives a
    // message ending in id/placeholderView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
