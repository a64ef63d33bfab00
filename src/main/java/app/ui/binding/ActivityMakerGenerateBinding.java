/*
 * Binds the twelve child views of a ConstraintLayout layout to final fields: four
 * MakerMetaTextView views, four LineDividerView views, a TransactionEditTextV2 input, a Button, a
 * ProgressBar and a toolbar. Both inflate overloads create the layout and hand its root to bind.
 * bind looks up each child by id in a fixed order, wraps the toolbar child in its own
 * ToolbarBinding2, and constructs the object only once every lookup has succeeded. A missing child
 * ends the lookup at once and surfaces as a NullPointerException carrying that child's resource
 * name.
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

public final class ActivityMakerGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MakerMetaTextView collateralizationPrice;

  /**
   * Bound from R.id.dividerLiquidationPriceView; all four divider fields drop the View suffix that
   * their ids carry.
   */
  @NonNull
  public final LineDividerView dividerLiquidationPrice;

  @NonNull
  public final LineDividerView dividerMaxAvailableToGenerate;

  /**
   * Bound from R.id.dividerToolbarinputValueView, whose lower-case i differs from the field name,
   * so a search by field name will not find the id.
   */
  @NonNull
  public final LineDividerView dividerToolbarInputValue;

  @NonNull
  public final LineDividerView dividerWalletBalance;

  @NonNull
  public final TransactionEditTextV2 inputValue;

  @NonNull
  public final MakerMetaTextView liquidationPrice;

  @NonNull
  public final MakerMetaTextView maxAvailableToGenerate;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Unlike the other fields, this holds a ToolbarBinding2 built by ToolbarBinding2.bind rather
   * than a raw View.
   */
  @NonNull
  public final ToolbarBinding2 toolbarContainer;

  @NonNull
  public final MakerMetaTextView walletBalanceView;

  /**
   * Only bind calls this, and only after each view has been found and the toolbar binding built.
   */
  private ActivityMakerGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MakerMetaTextView collateralizationPrice,
      @NonNull LineDividerView dividerLiquidationPrice,
      @NonNull LineDividerView dividerMaxAvailableToGenerate,
      @NonNull LineDividerView dividerToolbarInputValue,
      @NonNull LineDividerView dividerWalletBalance, @NonNull TransactionEditTextV2 inputValue,
      @NonNull MakerMetaTextView liquidationPrice,
      @NonNull MakerMetaTextView maxAvailableToGenerate, @NonNull Button primaryActionButton,
      @NonNull ProgressBar progressBar, @NonNull ToolbarBinding2 toolbarContainer,
      @NonNull MakerMetaTextView walletBalanceView) {
    this.rootView = rootView;
    this.collateralizationPrice = collateralizationPrice;
    this.dividerLiquidationPrice = dividerLiquidationPrice;
    this.dividerMaxAvailableToGenerate = dividerMaxAvailableToGenerate;
    this.dividerToolbarInputValue = dividerToolbarInputValue;
    this.dividerWalletBalance = dividerWalletBalance;
    this.inputValue = inputValue;
    this.liquidationPrice = liquidationPrice;
    this.maxAvailableToGenerate = maxAvailableToGenerate;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
    this.walletBalanceView = walletBalanceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakerGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakerGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching is done by addView below, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_maker_generate, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakerGenerateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run top to bottom, and any null breaks to the throw after the block while id still
    // holds the failed lookup.
    missingId: {
      id = R.id.collateralizationPrice;
      MakerMetaTextView collateralizationPrice = ViewBindings.findChildViewById(rootView, id);
      if (collateralizationPrice == null) {
        break missingId;
      }

      id = R.id.dividerLiquidationPriceView;
      LineDividerView dividerLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.dividerMaxAvailableToGenerateView;
      LineDividerView dividerMaxAvailableToGenerate = ViewBindings.findChildViewById(rootView, id);
      if (dividerMaxAvailableToGenerate == null) {
        break missingId;
      }

      id = R.id.dividerToolbarinputValueView;
      LineDividerView dividerToolbarInputValue = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbarInputValue == null) {
        break missingId;
      }

      id = R.id.dividerWalletBalanceView;
      LineDividerView dividerWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (dividerWalletBalance == null) {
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

      id = R.id.maxAvailableToGenerate;
      MakerMetaTextView maxAvailableToGenerate = ViewBindings.findChildViewById(rootView, id);
      if (maxAvailableToGenerate == null) {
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
      // Typed as plain View because this child is not stored directly; its binding is built on the
      // next line.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding2.bind is not caught here and reaches the caller. This
      // runs before walletBalanceView is looked up, so the toolbar binding already exists when
      // that last lookup can still fail.
      ToolbarBinding2 binding_toolbarContainer = ToolbarBinding2.bind(toolbarContainer);

      id = R.id.walletBalanceView;
      MakerMetaTextView walletBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceView == null) {
        break missingId;
      }

      // rootView is cast only here, so a root of another type gives ClassCastException after all
      // lookups and the toolbar binding have run.
      return new ActivityMakerGenerateBinding((ConstraintLayout) rootView, collateralizationPrice,
          dividerLiquidationPrice, dividerMaxAvailableToGenerate, dividerToolbarInputValue,
          dividerWalletBalance, inputValue, liquidationPrice, maxAvailableToGenerate,
          primaryActionButton, progressBar, binding_toolbarContainer, walletBalanceView);
    }
    // Example: with walletBalanceView missing, id equals R.id.walletBalanceView at this point, and
    // the message ends in that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
