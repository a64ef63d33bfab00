/*
 * Holds typed references to the views of activity_maker_withdraw. inflate builds the layout from
 * its resource and hands the root to bind. bind looks up every child by id and either returns a
 * binding with all fields set or throws, naming the first id it could not find. Callers use
 * getRoot() as the screen content and work with the public fields directly.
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
import com.rentenix.features.generic.presentation.customview.MakerMetaTextView;
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2;

/**
 * A view binding class for the layout 'activity_maker_withdraw.xml'.
 */
public final class ActivityMakerWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MakerMetaTextView availableToWithdrawView;

  @NonNull
  public final MakerMetaTextView collateralizationPrice;

  @NonNull
  public final TransactionEditTextV2 inputValue;

  @NonNull
  public final MakerMetaTextView liquidationPriceView;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is not a view but the binding made from the included toolbar, so the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  @NonNull
  public final MakerMetaTextView walletBalanceView;

  private ActivityMakerWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull MakerMetaTextView availableToWithdrawView,
      @NonNull MakerMetaTextView collateralizationPrice, @NonNull TransactionEditTextV2 inputValue,
      @NonNull MakerMetaTextView liquidationPriceView, @NonNull Button primaryActionButton,
      @NonNull ProgressBar progressBar, @NonNull GenericDividerToolbarBinding toolbar,
      @NonNull MakerMetaTextView walletBalanceView) {
    this.rootView = rootView;
    this.availableToWithdrawView = availableToWithdrawView;
    this.collateralizationPrice = collateralizationPrice;
    this.inputValue = inputValue;
    this.liquidationPriceView = liquidationPriceView;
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
   * Without a parent, the XML root's layout_ attributes are not applied, since the inflater has no
   * container to build layout params for.
   */
  @NonNull
  public static ActivityMakerWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityMakerWithdrawBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakerWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the new root rather than parent,
    // while parent still supplies layout params; addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_maker_withdraw, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityMakerWithdrawBinding.bind(root);
  }

  @NonNull
  public static ActivityMakerWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first required view that was absent, and the later views are never searched.
    missingId: {
      id = R.id.availableToWithdrawView;
      MakerMetaTextView availableToWithdrawView = ViewBindings.findChildViewById(rootView, id);
      if (availableToWithdrawView == null) {
        break missingId;
      }

      id = R.id.collateralizationPrice;
      MakerMetaTextView collateralizationPrice = ViewBindings.findChildViewById(rootView, id);
      if (collateralizationPrice == null) {
        break missingId;
      }

      id = R.id.inputValue;
      TransactionEditTextV2 inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.liquidationPriceView;
      MakerMetaTextView liquidationPriceView = ViewBindings.findChildViewById(rootView, id);
      if (liquidationPriceView == null) {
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

      // The included toolbar is found under toolbarContainer rather than toolbar, and the view is
      // passed to GenericDividerToolbarBinding.bind before walletBalanceView is checked.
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

      // This line is reached only when all eight lookups succeeded; the cast requires the layout
      // root to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityMakerWithdrawBinding((ConstraintLayout) rootView, availableToWithdrawView,
          collateralizationPrice, inputValue, liquidationPriceView, primaryActionButton,
          progressBar, binding_toolbar, walletBalanceView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing progress
    // bar, for example, is reported by its resource name and not as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
