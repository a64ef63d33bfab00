/*
 * Binds the views of the wallet management dialog layout to typed fields. inflate builds the tree
 * from the layout and passes its root to bind, which looks up each required id in a fixed order,
 * stops at the first missing view and reports it, and otherwise hands every view to the private
 * constructor. Alongside text rows, dividers and guidelines, several ConstraintLayout Group
 * objects are exposed; a Group applies a visibility change to all views it references, so callers
 * can show or hide sets of rows through one field. All fields are final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, through the private constructor; each field is a reference into the
 * tree returned by getRoot().
 */
public final class ManageWalletsDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given view to ConstraintLayout, so a root of another
   * class throws ClassCastException once all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chainInfoView;

  @NonNull
  public final TextView disconnectWalletView;

  @NonNull
  public final LineDividerView dividerChainInfo;

  @NonNull
  public final LineDividerView dividerDisconnectWallet;

  @NonNull
  public final LineDividerView dividerManageChain;

  @NonNull
  public final LineDividerView dividerPrivateKey;

  @NonNull
  public final LineDividerView dividerRecoveryPhrase;

  @NonNull
  public final LineDividerView dividerRemoveWallet;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final TextView manageChainView;

  /**
   * Group fields reference other views in the layout rather than drawing anything; setting a
   * Group's visibility changes the views it lists.
   */
  @NonNull
  public final Group multiWalletGroup;

  @NonNull
  public final Group privateKeyGroup;

  @NonNull
  public final TextView privateKeyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group recoveryPhraseGroup;

  @NonNull
  public final TextView recoveryPhraseView;

  @NonNull
  public final TextView removeWalletView;

  @NonNull
  public final Group singleWalletGroup;

  /**
   * Assigns each reference as bind found it; no lookup or check is done here.
   */
  private ManageWalletsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chainInfoView, @NonNull TextView disconnectWalletView,
      @NonNull LineDividerView dividerChainInfo,
      @NonNull LineDividerView dividerDisconnectWallet,
      @NonNull LineDividerView dividerManageChain,
      @NonNull LineDividerView dividerPrivateKey,
      @NonNull LineDividerView dividerRecoveryPhrase,
      @NonNull LineDividerView dividerRemoveWallet, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull TextView manageChainView, @NonNull Group multiWalletGroup,
      @NonNull Group privateKeyGroup, @NonNull TextView privateKeyView,
      @NonNull ProgressBar progressBar, @NonNull Group recoveryPhraseGroup,
      @NonNull TextView recoveryPhraseView, @NonNull TextView removeWalletView,
      @NonNull Group singleWalletGroup) {
    this.rootView = rootView;
    this.chainInfoView = chainInfoView;
    this.disconnectWalletView = disconnectWalletView;
    this.dividerChainInfo = dividerChainInfo;
    this.dividerDisconnectWallet = dividerDisconnectWallet;
    this.dividerManageChain = dividerManageChain;
    this.dividerPrivateKey = dividerPrivateKey;
    this.dividerRecoveryPhrase = dividerRecoveryPhrase;
    this.dividerRemoveWallet = dividerRemoveWallet;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.manageChainView = manageChainView;
    this.multiWalletGroup = multiWalletGroup;
    this.privateKeyGroup = privateKeyGroup;
    this.privateKeyView = privateKeyView;
    this.progressBar = progressBar;
    this.recoveryPhraseGroup = recoveryPhraseGroup;
    this.recoveryPhraseView = recoveryPhraseView;
    this.removeWalletView = removeWalletView;
    this.singleWalletGroup = singleWalletGroup;
  }

  /**
   * Returns the view given to bind, which after inflate is the dialog layout's own root, not the
   * parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because a true value leads to
   * parent.addView.
   */
  @NonNull
  public static ManageWalletsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from returning the parent instead of the new root,
    // while a non-null parent still provides layout parameters; attachment is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.dialog_manage_wallets, parent, false);
    // The root is added to parent before bind runs, so a missing view still leaves the root
    // attached when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains all ids looked up below with a ConstraintLayout root, not only
   * one made by inflate.
   */
  @NonNull
  public static ManageWalletsDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks to the throw after the block with id set to that
    // lookup's resource id, and the return inside runs only when every view was found.
    missingId: {
      id = R.id.chainInfoView;
      // findChildViewById yields null when no view with the id is found, and its result is cast to
      // the declared type, so a view of the wrong class throws ClassCastException instead of
      // reaching the error message.
      TextView chainInfoView = ViewBindings.findChildViewById(rootView, R.id.chainInfoView);
      if (chainInfoView == null) {
        break missingId;
      }

      id = R.id.disconnectWalletView;
      TextView disconnectWalletView = ViewBindings.findChildViewById(rootView, R.id.disconnectWalletView);
      if (disconnectWalletView == null) {
        break missingId;
      }

      id = R.id.dividerChainInfo;
      LineDividerView dividerChainInfo = ViewBindings.findChildViewById(rootView, R.id.dividerChainInfo);
      if (dividerChainInfo == null) {
        break missingId;
      }

      id = R.id.dividerDisconnectWallet;
      LineDividerView dividerDisconnectWallet = ViewBindings.findChildViewById(rootView, R.id.dividerDisconnectWallet);
      if (dividerDisconnectWallet == null) {
        break missingId;
      }

      id = R.id.dividerManageChain;
      LineDividerView dividerManageChain = ViewBindings.findChildViewById(rootView, R.id.dividerManageChain);
      if (dividerManageChain == null) {
        break missingId;
      }

      id = R.id.dividerPrivateKey;
      LineDividerView dividerPrivateKey = ViewBindings.findChildViewById(rootView, R.id.dividerPrivateKey);
      if (dividerPrivateKey == null) {
        break missingId;
      }

      id = R.id.dividerRecoveryPhrase;
      LineDividerView dividerRecoveryPhrase = ViewBindings.findChildViewById(rootView, R.id.dividerRecoveryPhrase);
      if (dividerRecoveryPhrase == null) {
        break missingId;
      }

      id = R.id.dividerRemoveWallet;
      LineDividerView dividerRemoveWallet = ViewBindings.findChildViewById(rootView, R.id.dividerRemoveWallet);
      if (dividerRemoveWallet == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, R.id.guideEnd);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, R.id.guideStart);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, R.id.guideTop);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.manageChainView;
      TextView manageChainView = ViewBindings.findChildViewById(rootView, R.id.manageChainView);
      if (manageChainView == null) {
        break missingId;
      }

      id = R.id.multiWalletGroup;
      // A Group is looked up like any view; bind requires all four Groups, not only the ones a
      // caller uses.
      Group multiWalletGroup = ViewBindings.findChildViewById(rootView, R.id.multiWalletGroup);
      if (multiWalletGroup == null) {
        break missingId;
      }

      id = R.id.privateKeyGroup;
      Group privateKeyGroup = ViewBindings.findChildViewById(rootView, R.id.privateKeyGroup);
      if (privateKeyGroup == null) {
        break missingId;
      }

      id = R.id.privateKeyView;
      TextView privateKeyView = ViewBindings.findChildViewById(rootView, R.id.privateKeyView);
      if (privateKeyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recoveryPhraseGroup;
      Group recoveryPhraseGroup = ViewBindings.findChildViewById(rootView, R.id.recoveryPhraseGroup);
      if (recoveryPhraseGroup == null) {
        break missingId;
      }

      id = R.id.recoveryPhraseView;
      TextView recoveryPhraseView = ViewBindings.findChildViewById(rootView, R.id.recoveryPhraseView);
      if (recoveryPhraseView == null) {
        break missingId;
      }

      id = R.id.removeWalletView;
      TextView removeWalletView = ViewBindings.findChildViewById(rootView, R.id.removeWalletView);
      if (removeWalletView == null) {
        break missingId;
      }

      id = R.id.singleWalletGroup;
      Group singleWalletGroup = ViewBindings.findChildViewById(rootView, R.id.singleWalletGroup);
      if (singleWalletGroup == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root cast requires a ConstraintLayout.
      return new ManageWalletsDialogBinding((ConstraintLayout) rootView, chainInfoView,
          disconnectWalletView, dividerChainInfo, dividerDisconnectWallet, dividerManageChain,
          dividerPrivateKey, dividerRecoveryPhrase, dividerRemoveWallet, guideEnd, guideStart,
          guideTop, manageChainView, multiWalletGroup, privateKeyGroup, privateKeyView, progressBar,
          recoveryPhraseGroup, recoveryPhraseView, removeWalletView, singleWalletGroup);
    }
    // getResourceName gives the package:type/entry form, so if guideTop were the first absent view
    // the message would end in id/guideTop.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException propagates to the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
