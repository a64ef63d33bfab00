/*
 * Gives typed access to the child views of the dialog_wallets_details layout, so callers never
 * look views up by id themselves. inflate builds the view tree from that layout, can add it to a
 * parent, and passes the root to bind. bind looks up each required child by id in a fixed order.
 * It either builds one binding that holds all of them or throws an exception naming the first id
 * it could not find. The fields are final, so each binding stays tied to the single tree it was
 * built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * A view binding class for the layout 'dialog_wallets_details.xml'.
 */
public final class DialogWalletsDetailsBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind; it is private and is reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionShare;

  @NonNull
  public final MaterialButton buttonPrimary;

  @NonNull
  public final MaterialButton buttonSecondary;

  @NonNull
  public final GenericListItemView chainDetailsView;

  @NonNull
  public final SwitchCompat chainVisibilityToggle;

  @NonNull
  public final TextView copyAddress;

  @NonNull
  public final LineDividerView dividerAddress;

  @NonNull
  public final LineDividerView dividerChainName;

  @NonNull
  public final LineDividerView dividerCopyAddress;

  @NonNull
  public final LineDividerView dividerViewOnChain;

  @NonNull
  public final LineDividerView dividerViewPrivateKey;

  @NonNull
  public final LineDividerView dividerViewRecoveryPhase;

  /**
   * Guidelines draw nothing and act only as constraint anchors, but bind still requires each of
   * the three to exist, or binding fails.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView imageQR;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textWalletName;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final MaterialButtonToggleGroup viewAddressToggle;

  @NonNull
  public final TextView viewOnChain;

  @NonNull
  public final TextView viewPrivateKey;

  /**
   * A ConstraintLayout Group passes the visibility set on it to every view it references, so one
   * call on this field shows or hides that whole section.
   */
  @NonNull
  public final Group viewPrivateKeyGroup;

  @NonNull
  public final TextView viewRecoveryPhrase;

  @NonNull
  public final Group viewRecoveryPhraseGroup;

  @NonNull
  public final TextView viewWalletAddress;

  @NonNull
  public final Group viewWalletAddressGroup;

  /**
   * Private, so bind is the only way to build an instance; bind reaches this call only after every
   * lookup returned a view, which is what makes the NonNull markings hold.
   */
  private DialogWalletsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionShare, @NonNull MaterialButton buttonPrimary,
      @NonNull MaterialButton buttonSecondary, @NonNull GenericListItemView chainDetailsView,
      @NonNull SwitchCompat chainVisibilityToggle, @NonNull TextView copyAddress,
      @NonNull LineDividerView dividerAddress, @NonNull LineDividerView dividerChainName,
      @NonNull LineDividerView dividerCopyAddress, @NonNull LineDividerView dividerViewOnChain,
      @NonNull LineDividerView dividerViewPrivateKey,
      @NonNull LineDividerView dividerViewRecoveryPhase, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull Guideline guideTop, @NonNull ImageView imageQR,
      @NonNull ProgressBar progressBar, @NonNull TextView textWalletName,
      @NonNull TextView txtAddress, @NonNull MaterialButtonToggleGroup viewAddressToggle,
      @NonNull TextView viewOnChain, @NonNull TextView viewPrivateKey,
      @NonNull Group viewPrivateKeyGroup, @NonNull TextView viewRecoveryPhrase,
      @NonNull Group viewRecoveryPhraseGroup, @NonNull TextView viewWalletAddress,
      @NonNull Group viewWalletAddressGroup) {
    this.rootView = rootView;
    this.actionShare = actionShare;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.chainDetailsView = chainDetailsView;
    this.chainVisibilityToggle = chainVisibilityToggle;
    this.copyAddress = copyAddress;
    this.dividerAddress = dividerAddress;
    this.dividerChainName = dividerChainName;
    this.dividerCopyAddress = dividerCopyAddress;
    this.dividerViewOnChain = dividerViewOnChain;
    this.dividerViewPrivateKey = dividerViewPrivateKey;
    this.dividerViewRecoveryPhase = dividerViewRecoveryPhase;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.imageQR = imageQR;
    this.progressBar = progressBar;
    this.textWalletName = textWalletName;
    this.txtAddress = txtAddress;
    this.viewAddressToggle = viewAddressToggle;
    this.viewOnChain = viewOnChain;
    this.viewPrivateKey = viewPrivateKey;
    this.viewPrivateKeyGroup = viewPrivateKeyGroup;
    this.viewRecoveryPhrase = viewRecoveryPhrase;
    this.viewRecoveryPhraseGroup = viewRecoveryPhraseGroup;
    this.viewWalletAddress = viewWalletAddress;
    this.viewWalletAddressGroup = viewWalletAddressGroup;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout; it returns the exact view handed to
   * bind, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so LayoutInflater returns the layout's own root rather than
   * the parent; a non-null parent still supplies layout params for that root. When attachToParent
   * is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DialogWalletsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wallets_details, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate means root is always the layout's root, so bind
      // receives the same kind of view whichever flag is passed.
      parent.addView(root);
    }
    return DialogWalletsDetailsBinding.bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches the views below rootView and yields null
   * when no child carries the id. The first null stops the search, and the id variable still holds
   * the id that failed. A binding is returned only from inside the labelled block, after all 27
   * lookups succeed.
   */
  @NonNull
  public static DialogWalletsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break in this labelled block jumps straight to the error path after it, skipping the
    // remaining lookups and the return.
    missingId: {
      // For example, if actionShare and buttonPrimary are found but buttonSecondary is not, id was
      // last set to R.id.buttonSecondary before the break, so the message names that resource and
      // no later id is tried.
      id = R.id.actionShare;
      TextView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.buttonPrimary;
      MaterialButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.buttonSecondary;
      MaterialButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.chainDetailsView;
      GenericListItemView chainDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (chainDetailsView == null) {
        break missingId;
      }

      id = R.id.chainVisibilityToggle;
      SwitchCompat chainVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
      if (chainVisibilityToggle == null) {
        break missingId;
      }

      id = R.id.copyAddress;
      TextView copyAddress = ViewBindings.findChildViewById(rootView, id);
      if (copyAddress == null) {
        break missingId;
      }

      id = R.id.dividerAddress;
      LineDividerView dividerAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddress == null) {
        break missingId;
      }

      id = R.id.dividerChainName;
      LineDividerView dividerChainName = ViewBindings.findChildViewById(rootView, id);
      if (dividerChainName == null) {
        break missingId;
      }

      id = R.id.dividerCopyAddress;
      LineDividerView dividerCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerCopyAddress == null) {
        break missingId;
      }

      id = R.id.dividerViewOnChain;
      LineDividerView dividerViewOnChain = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewOnChain == null) {
        break missingId;
      }

      id = R.id.dividerViewPrivateKey;
      LineDividerView dividerViewPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewPrivateKey == null) {
        break missingId;
      }

      id = R.id.dividerViewRecoveryPhase;
      LineDividerView dividerViewRecoveryPhase = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewRecoveryPhase == null) {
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

      id = R.id.imageQR;
      ImageView imageQR = ViewBindings.findChildViewById(rootView, id);
      if (imageQR == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textWalletName;
      TextView textWalletName = ViewBindings.findChildViewById(rootView, id);
      if (textWalletName == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.viewAddressToggle;
      MaterialButtonToggleGroup viewAddressToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressToggle == null) {
        break missingId;
      }

      id = R.id.viewOnChain;
      TextView viewOnChain = ViewBindings.findChildViewById(rootView, id);
      if (viewOnChain == null) {
        break missingId;
      }

      id = R.id.viewPrivateKey;
      TextView viewPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivateKey == null) {
        break missingId;
      }

      id = R.id.viewPrivateKeyGroup;
      Group viewPrivateKeyGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivateKeyGroup == null) {
        break missingId;
      }

      // The field viewRecoveryPhrase is filled from the id viewRecoveryPhase, so a failure at this
      // step reports that id's spelling, not the field name.
      id = R.id.viewRecoveryPhase;
      TextView viewRecoveryPhrase = ViewBindings.findChildViewById(rootView, id);
      if (viewRecoveryPhrase == null) {
        break missingId;
      }

      id = R.id.viewRecoveryPhraseGroup;
      Group viewRecoveryPhraseGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewRecoveryPhraseGroup == null) {
        break missingId;
      }

      id = R.id.viewWalletAddress;
      TextView viewWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletAddress == null) {
        break missingId;
      }

      id = R.id.viewWalletAddressGroup;
      Group viewWalletAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletAddressGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here even though every child was found.
      return new DialogWalletsDetailsBinding((ConstraintLayout) rootView, actionShare,
          buttonPrimary, buttonSecondary, chainDetailsView, chainVisibilityToggle, copyAddress,
          dividerAddress, dividerChainName, dividerCopyAddress, dividerViewOnChain,
          dividerViewPrivateKey, dividerViewRecoveryPhase, guideEnd, guideStart, guideTop, imageQR,
          progressBar, textWalletName, txtAddress, viewAddressToggle, viewOnChain, viewPrivateKey,
          viewPrivateKeyGroup, viewRecoveryPhrase, viewRecoveryPhraseGroup, viewWalletAddress,
          viewWalletAddressGroup);
    }
    // getResourceName returns the full package:type/entry form, so the message shows a readable id
    // such as package:id/copyAddress instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate receive either a
    // complete binding or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
