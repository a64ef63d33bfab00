/*
 * Binds the deposit screen layout to typed fields: collateral, price and wallet-balance rows, an
 * amount input, dividers, a primary button, a progress bar and a nested toolbar binding. inflate
 * builds the tree from activity_maker_deposit and hands the root to bind. bind looks up every
 * child by id in a fixed order and throws on the first one missing, so a returned binding has
 * every field set. The toolbar container is bound through its own binding class, whose checks run
 * in the middle of this sequence.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.MakerMetaTextView;
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2;

public final class MakerDepositActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MakerMetaTextView collateral;

  @NonNull
  public final MakerMetaTextView collateralizationPrice;

  @NonNull
  public final LineDividerView dividerCollateralView;

  @NonNull
  public final LineDividerView dividerInputView;

  @NonNull
  public final LineDividerView dividerLiquidationPrice;

  @NonNull
  public final LineDividerView dividerWalletBalanceView;

  @NonNull
  public final TransactionEditTextV2 inputValue;

  @NonNull
  public final MakerMetaTextView liquidationPrice;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding, not a view, even though it shares its name with the toolbarContainer view id
   * it is built from.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbarContainer;

  /**
   * The field is named walletBalance while the constructor parameter and the view id are
   * walletBalanceView; renaming either side must keep the mapping in the constructor.
   */
  @NonNull
  public final MakerMetaTextView walletBalance;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private MakerDepositActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MakerMetaTextView collateral, @NonNull MakerMetaTextView collateralizationPrice,
      @NonNull LineDividerView dividerCollateralView, @NonNull LineDividerView dividerInputView,
      @NonNull LineDividerView dividerLiquidationPrice,
      @NonNull LineDividerView dividerWalletBalanceView,
      @NonNull TransactionEditTextV2 inputValue, @NonNull MakerMetaTextView liquidationPrice,
      @NonNull Button primaryActionButton, @NonNull ProgressBar progressBar,
      @NonNull GenericDividerToolbarBinding toolbarContainer,
      @NonNull MakerMetaTextView walletBalanceView) {
    this.rootView = rootView;
    this.collateral = collateral;
    this.collateralizationPrice = collateralizationPrice;
    this.dividerCollateralView = dividerCollateralView;
    this.dividerInputView = dividerInputView;
    this.dividerLiquidationPrice = dividerLiquidationPrice;
    this.dividerWalletBalanceView = dividerWalletBalanceView;
    this.inputValue = inputValue;
    this.liquidationPrice = liquidationPrice;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
    // The walletBalanceView parameter lands in the walletBalance field; this is the only place
    // where the two names meet.
    this.walletBalance = walletBalanceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakerDepositActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakerDepositActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_maker_deposit, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so a layout missing a required id fails at inflation
    // time.
    return bind(root);
  }

  @NonNull
  public static MakerDepositActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing id after a break.
    int id;
    // Each lookup sets id, then breaks on null; only a full pass reaches the return, so the code
    // after the block is the failure path.
    missingId: {
      id = R.id.collateral;
      MakerMetaTextView collateral = ViewBindings.findChildViewById(rootView, id);
      if (collateral == null) {
        break missingId;
      }

      id = R.id.collateralizationPrice;
      MakerMetaTextView collateralizationPrice = ViewBindings.findChildViewById(rootView, id);
      if (collateralizationPrice == null) {
        break missingId;
      }

      id = R.id.dividerCollateralView;
      LineDividerView dividerCollateralView = ViewBindings.findChildViewById(rootView, id);
      if (dividerCollateralView == null) {
        break missingId;
      }

      id = R.id.dividerInputView;
      LineDividerView dividerInputView = ViewBindings.findChildViewById(rootView, id);
      if (dividerInputView == null) {
        break missingId;
      }

      id = R.id.dividerLiquidationPrice;
      LineDividerView dividerLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.dividerWalletBalanceView;
      LineDividerView dividerWalletBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (dividerWalletBalanceView == null) {
        break missingId;
      }

      id = R.id.inputValue;
      TransactionEditTextV2 inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.liquidationPrice;
      MakerMetaTextView liquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (liquidationPrice == null) {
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

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children and may throw its own missing-view error
      // before walletBalanceView is looked up.
      GenericDividerToolbarBinding binding_toolbarContainer = GenericDividerToolbarBinding.bind(toolbarContainer);

      id = R.id.walletBalanceView;
      MakerMetaTextView walletBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups passed; a root of another type
      // throws ClassCastException here.
      return new MakerDepositActivityBinding((ConstraintLayout) rootView, collateral,
          collateralizationPrice, dividerCollateralView, dividerInputView, dividerLiquidationPrice,
          dividerWalletBalanceView, inputValue, liquidationPrice, primaryActionButton, progressBar,
          binding_toolbarContainer, walletBalanceView);
    }
    // Turns the stored id into its resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
