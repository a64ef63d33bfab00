/*
 * Gives typed access to the child views of the activity_maker_payback layout, including a nested
 * binding for its toolbar. The one-argument inflate passes no parent to the three-argument form.
 * That form inflates the layout, can attach the result, and hands the root to bind. bind checks
 * each required child in a fixed order and returns a binding only when all of them exist.
 * Otherwise it throws, naming the first id it could not find.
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

/**
 * A view binding class for the layout 'activity_maker_payback.xml'.
 */
public final class MakerPaybackBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MakerMetaTextView collateralizationPrice;

  @NonNull
  public final MakerMetaTextView debt;

  @NonNull
  public final LineDividerView dividerInputValueView;

  @NonNull
  public final LineDividerView dividerWalletBalanceView;

  @NonNull
  public final LineDividerView dividerdebtView;

  @NonNull
  public final LineDividerView dividerliquidationPriceView;

  @NonNull
  public final TransactionEditTextV2 inputValue;

  @NonNull
  public final MakerMetaTextView liquidationPrice;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding rather than a view: bind builds it from the view with id toolbarContainer,
   * and that toolbar's own children are reached through it.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  @NonNull
  public final MakerMetaTextView walletBalanceView;

  /**
   * Private, so bind is the only caller, and it passes only views that were actually found.
   */
  private MakerPaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MakerMetaTextView collateralizationPrice, @NonNull MakerMetaTextView debt,
      @NonNull LineDividerView dividerInputValueView,
      @NonNull LineDividerView dividerWalletBalanceView,
      @NonNull LineDividerView dividerdebtView, @NonNull LineDividerView dividerliquidationPriceView,
      @NonNull TransactionEditTextV2 inputValue, @NonNull MakerMetaTextView liquidationPrice,
      @NonNull Button primaryActionButton, @NonNull ProgressBar progressBar,
      @NonNull GenericDividerToolbarBinding toolbar,
      @NonNull MakerMetaTextView walletBalanceView) {
    this.rootView = rootView;
    this.collateralizationPrice = collateralizationPrice;
    this.debt = debt;
    this.dividerInputValueView = dividerInputValueView;
    this.dividerWalletBalanceView = dividerWalletBalanceView;
    this.dividerdebtView = dividerdebtView;
    this.dividerliquidationPriceView = dividerliquidationPriceView;
    this.inputValue = inputValue;
    this.liquidationPrice = liquidationPrice;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.walletBalanceView = walletBalanceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so LayoutInflater resolves no layout params from a
   * container and the returned root is detached.
   */
  @NonNull
  public static MakerPaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return MakerPaybackBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static MakerPaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the call returns the layout's
    // root; the addView below does any attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_maker_payback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MakerPaybackBinding.bind(root);
  }

  /**
   * On the first lookup that yields null, id keeps that lookup's id and control leaves the
   * labelled block for the exception at its end. For example, if debt is missing,
   * collateralizationPrice was already found, but no divider, input or toolbar lookup runs.
   */
  @NonNull
  public static MakerPaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.collateralizationPrice;
      MakerMetaTextView collateralizationPrice = ViewBindings.findChildViewById(rootView, id);
      if (collateralizationPrice == null) {
        break missingId;
      }

      id = R.id.debt;
      MakerMetaTextView debt = ViewBindings.findChildViewById(rootView, id);
      if (debt == null) {
        break missingId;
      }

      id = R.id.dividerInputValueView;
      LineDividerView dividerInputValueView = ViewBindings.findChildViewById(rootView, id);
      if (dividerInputValueView == null) {
        break missingId;
      }

      id = R.id.dividerWalletBalanceView;
      LineDividerView dividerWalletBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (dividerWalletBalanceView == null) {
        break missingId;
      }

      id = R.id.dividerdebtView;
      LineDividerView dividerdebtView = ViewBindings.findChildViewById(rootView, id);
      if (dividerdebtView == null) {
        break missingId;
      }

      id = R.id.dividerliquidationPriceView;
      LineDividerView dividerliquidationPriceView = ViewBindings.findChildViewById(rootView, id);
      if (dividerliquidationPriceView == null) {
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

      // The toolbar is matched by the id toolbarContainer and then bound on its own. That nested
      // bind runs before walletBalanceView is checked, so any exception it throws propagates
      // first, without this method's missing-id message.
      id = R.id.toolbarContainer;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GenericDividerToolbarBinding binding_toolbar = GenericDividerToolbarBinding.bind(toolbar);

      id = R.id.walletBalanceView;
      MakerMetaTextView walletBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException after all the lookups have passed.
      return new MakerPaybackBinding((ConstraintLayout) rootView, collateralizationPrice, debt,
          dividerInputValueView, dividerWalletBalanceView, dividerdebtView,
          dividerliquidationPriceView, inputValue, liquidationPrice, primaryActionButton,
          progressBar, binding_toolbar, walletBalanceView);
    }
    // Reached only by a break; the message uses the full resource name of the id that failed, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
