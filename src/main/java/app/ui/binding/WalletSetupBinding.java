/*
 * Binds the wallet setup screen to a holder: a toolbar with a message and a subtitle, five list
 * item views for the setup options, five line dividers, an error view, a progress bar, a text
 * action and three guidelines. Two inflate overloads lead to the same place. The one-argument form
 * inflates without a parent, and both hand the root of the inflated tree to bind. bind looks up
 * all nineteen children in a fixed order and either passes them to the private constructor or
 * throws an exception that names the first missing id, so no holder exists with a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

public final class WalletSetupBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionJustBrowsing;

  @NonNull
  public final GenericListItemView connectWalletAppView;

  @NonNull
  public final GenericListItemView createMultiCoinView;

  @NonNull
  public final LineDividerView dividerConnectWalletApp;

  @NonNull
  public final LineDividerView dividerCreateMultiCoin;

  @NonNull
  public final LineDividerView dividerTopSections;

  @NonNull
  public final LineDividerView dividerTrackWalletAddress;

  @NonNull
  public final LineDividerView dividerimportWallet;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final GenericListItemView importWalletView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GenericListItemView socialAuth;

  @NonNull
  public final OnBoardingToolbar toolbarContainer;

  @NonNull
  public final TextView toolbarMessage;

  @NonNull
  public final TextView toolbarSubTitle;

  @NonNull
  public final GenericListItemView trackWalletAddressView;

  /**
   * Private and unchecked. bind is its only caller and passes each view only after testing it for
   * null.
   */
  private WalletSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionJustBrowsing, @NonNull GenericListItemView connectWalletAppView,
      @NonNull GenericListItemView createMultiCoinView,
      @NonNull LineDividerView dividerConnectWalletApp,
      @NonNull LineDividerView dividerCreateMultiCoin,
      @NonNull LineDividerView dividerTopSections,
      @NonNull LineDividerView dividerTrackWalletAddress,
      @NonNull LineDividerView dividerimportWallet, @NonNull GenericErrorView genericErrorView,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull GenericListItemView importWalletView, @NonNull ProgressBar progressBar,
      @NonNull GenericListItemView socialAuth, @NonNull OnBoardingToolbar toolbarContainer,
      @NonNull TextView toolbarMessage, @NonNull TextView toolbarSubTitle,
      @NonNull GenericListItemView trackWalletAddressView) {
    this.rootView = rootView;
    this.actionJustBrowsing = actionJustBrowsing;
    this.connectWalletAppView = connectWalletAppView;
    this.createMultiCoinView = createMultiCoinView;
    this.dividerConnectWalletApp = dividerConnectWalletApp;
    this.dividerCreateMultiCoin = dividerCreateMultiCoin;
    this.dividerTopSections = dividerTopSections;
    this.dividerTrackWalletAddress = dividerTrackWalletAddress;
    this.dividerimportWallet = dividerimportWallet;
    this.genericErrorView = genericErrorView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.importWalletView = importWalletView;
    this.progressBar = progressBar;
    this.socialAuth = socialAuth;
    this.toolbarContainer = toolbarContainer;
    this.toolbarMessage = toolbarMessage;
    this.toolbarSubTitle = toolbarSubTitle;
    this.trackWalletAddressView = trackWalletAddressView;
  }

  /**
   * Returns the root. A caller that used the one-argument inflate must attach it, since that path
   * adds it to no parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with parent null and attachToParent false. The addView branch
   * is skipped, so no parent is needed.
   */
  @NonNull
  public static WalletSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static WalletSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout's own root, which is what bind
    // expects. The optional attach is done by hand just below.
    View root = inflater.inflate(R.layout.activity_wallet_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Checks children in order of their names, with capitals sorting before lower case, which is why
   * dividerimportWallet follows dividerTrackWalletAddress. The order matters only for which id the
   * error names when several are missing. For example, a layout lacking both progressBar and
   * toolbarMessage reports progressBar.
   */
  @NonNull
  public static WalletSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionJustBrowsing;
      TextView actionJustBrowsing = ViewBindings.findChildViewById(rootView, id);
      if (actionJustBrowsing == null) {
        break missingId;
      }

      id = R.id.connectWalletAppView;
      GenericListItemView connectWalletAppView = ViewBindings.findChildViewById(rootView, id);
      if (connectWalletAppView == null) {
        break missingId;
      }

      id = R.id.createMultiCoinView;
      GenericListItemView createMultiCoinView = ViewBindings.findChildViewById(rootView, id);
      if (createMultiCoinView == null) {
        break missingId;
      }

      id = R.id.dividerConnectWalletApp;
      LineDividerView dividerConnectWalletApp = ViewBindings.findChildViewById(rootView, id);
      if (dividerConnectWalletApp == null) {
        break missingId;
      }

      id = R.id.dividerCreateMultiCoin;
      LineDividerView dividerCreateMultiCoin = ViewBindings.findChildViewById(rootView, id);
      if (dividerCreateMultiCoin == null) {
        break missingId;
      }

      id = R.id.dividerTopSections;
      LineDividerView dividerTopSections = ViewBindings.findChildViewById(rootView, id);
      if (dividerTopSections == null) {
        break missingId;
      }

      id = R.id.dividerTrackWalletAddress;
      LineDividerView dividerTrackWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerTrackWalletAddress == null) {
        break missingId;
      }

      // The lookup uses the id dividerimportWallet as spelled, lower-case i included, so the
      // layout's id must be spelled the same way.
      id = R.id.dividerimportWallet;
      LineDividerView dividerimportWallet = ViewBindings.findChildViewById(rootView, id);
      if (dividerimportWallet == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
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

      id = R.id.importWalletView;
      GenericListItemView importWalletView = ViewBindings.findChildViewById(rootView, id);
      if (importWalletView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.socialAuth;
      GenericListItemView socialAuth = ViewBindings.findChildViewById(rootView, id);
      if (socialAuth == null) {
        break missingId;
      }

      // Like every lookup here, this one and the two after it search from rootView. toolbarMessage
      // and toolbarSubTitle are therefore found wherever they sit below the root, including inside
      // this toolbar.
      id = R.id.toolbarContainer;
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbarMessage;
      TextView toolbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMessage == null) {
        break missingId;
      }

      id = R.id.toolbarSubTitle;
      TextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.trackWalletAddressView;
      GenericListItemView trackWalletAddressView = ViewBindings.findChildViewById(rootView, id);
      if (trackWalletAddressView == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. A root that is not a ConstraintLayout
      // still throws ClassCastException at this cast.
      return new WalletSetupBinding((ConstraintLayout) rootView, actionJustBrowsing,
          connectWalletAppView, createMultiCoinView, dividerConnectWalletApp, dividerCreateMultiCoin,
          dividerTopSections, dividerTrackWalletAddress, dividerimportWallet, genericErrorView,
          guideEnd, guideStart, guideTop, importWalletView, progressBar, socialAuth,
          toolbarContainer, toolbarMessage, toolbarSubTitle, trackWalletAddressView);
    }
    // id holds the first failing id. Its resource name, in package:type/entry form, completes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames any of these nineteen ids therefore fails on the first
    // bind, not later where the field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
