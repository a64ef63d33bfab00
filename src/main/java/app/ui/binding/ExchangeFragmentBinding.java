/*
 * Gives typed access to the fragment_exchange layout, a ConstraintLayout root with seventeen
 * required children. inflate builds the tree and passes the root to bind. bind looks up every
 * child by id in a fixed order, wraps the minimumReceivedView sub-layout in
 * MinimumReceivedBinding, and only then constructs the immutable holder. The first child that
 * cannot be found ends bind with a NullPointerException naming its id, so callers never see a
 * binding with a missing view. Field names do not always match ids: dividerExchangePrice is bound
 * from R.id.dividerExchangePriceView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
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
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2;

public final class ExchangeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Bound from R.id.dividerExchangePriceView, not an id matching this field name; renaming either
   * side must keep bind in step.
   */
  @NonNull
  public final LineDividerView dividerExchangePrice;

  @NonNull
  public final LineDividerView dividerSeparatorLeft;

  @NonNull
  public final LineDividerView dividerSeparatorRight;

  @NonNull
  public final LineDividerView dividerToView;

  @NonNull
  public final GenericListItemView exchangePriceView;

  /**
   * fromValueView and toValueView share the TransactionEditTextV2 type but are separate ids, each
   * required.
   */
  @NonNull
  public final TransactionEditTextV2 fromValueView;

  /**
   * The four Guidelines are Views in ConstraintLayout and need ids present in the layout just like
   * visible children.
   */
  @NonNull
  public final Guideline guideCenterVertical;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  /**
   * A nested binding, not a View: bind passes the found view to MinimumReceivedBinding.bind and
   * stores the result.
   */
  @NonNull
  public final MinimumReceivedBinding minimumReceivedView;

  /**
   * progressBar and progressBarToLoading are distinct required views with distinct ids; both must
   * exist for bind to succeed.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarToLoading;

  @NonNull
  public final GenericListItemView slippageWarningView;

  /**
   * Typed as TextView, so the layout element with this id must be a TextView or a subclass for the
   * assignment in bind to hold.
   */
  @NonNull
  public final TextView swapIcon;

  @NonNull
  public final TransactionEditTextV2 toValueView;

  private ExchangeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull LineDividerView dividerExchangePrice,
      @NonNull LineDividerView dividerSeparatorLeft, @NonNull LineDividerView dividerSeparatorRight,
      @NonNull LineDividerView dividerToView, @NonNull GenericListItemView exchangePriceView,
      @NonNull TransactionEditTextV2 fromValueView, @NonNull Guideline guideCenterVertical,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull MinimumReceivedBinding minimumReceivedView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarToLoading,
      @NonNull GenericListItemView slippageWarningView, @NonNull TextView swapIcon,
      @NonNull TransactionEditTextV2 toValueView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.dividerExchangePrice = dividerExchangePrice;
    this.dividerSeparatorLeft = dividerSeparatorLeft;
    this.dividerSeparatorRight = dividerSeparatorRight;
    this.dividerToView = dividerToView;
    this.exchangePriceView = exchangePriceView;
    this.fromValueView = fromValueView;
    this.guideCenterVertical = guideCenterVertical;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.minimumReceivedView = minimumReceivedView;
    this.progressBar = progressBar;
    this.progressBarToLoading = progressBarToLoading;
    this.slippageWarningView = slippageWarningView;
    this.swapIcon = swapIcon;
    this.toValueView = toValueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root itself, which bind requires;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Lookups run in field order and break at the first null, so with several views missing only
    // the earliest one is named.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The id and the field name differ here; the local keeps the field's name.
      id = R.id.dividerExchangePriceView;
      LineDividerView dividerExchangePrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerExchangePrice == null) {
        break missingId;
      }

      id = R.id.dividerSeparatorLeft;
      LineDividerView dividerSeparatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeparatorLeft == null) {
        break missingId;
      }

      id = R.id.dividerSeparatorRight;
      LineDividerView dividerSeparatorRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeparatorRight == null) {
        break missingId;
      }

      id = R.id.dividerToView;
      LineDividerView dividerToView = ViewBindings.findChildViewById(rootView, id);
      if (dividerToView == null) {
        break missingId;
      }

      id = R.id.exchangePriceView;
      GenericListItemView exchangePriceView = ViewBindings.findChildViewById(rootView, id);
      if (exchangePriceView == null) {
        break missingId;
      }

      id = R.id.fromValueView;
      TransactionEditTextV2 fromValueView = ViewBindings.findChildViewById(rootView, id);
      if (fromValueView == null) {
        break missingId;
      }

      id = R.id.guideCenterVertical;
      Guideline guideCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterVertical == null) {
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

      id = R.id.minimumReceivedView;
      // Kept as a plain View since it is only an input to MinimumReceivedBinding.bind.
      View minimumReceivedView = ViewBindings.findChildViewById(rootView, id);
      if (minimumReceivedView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces before progressBar and
      // later ids are checked.
      MinimumReceivedBinding binding_minimumReceivedView = MinimumReceivedBinding.bind(minimumReceivedView);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarToLoading;
      ProgressBar progressBarToLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarToLoading == null) {
        break missingId;
      }

      id = R.id.slippageWarningView;
      GenericListItemView slippageWarningView = ViewBindings.findChildViewById(rootView, id);
      if (slippageWarningView == null) {
        break missingId;
      }

      id = R.id.swapIcon;
      TextView swapIcon = ViewBindings.findChildViewById(rootView, id);
      if (swapIcon == null) {
        break missingId;
      }

      id = R.id.toValueView;
      TransactionEditTextV2 toValueView = ViewBindings.findChildViewById(rootView, id);
      if (toValueView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups passed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ExchangeFragmentBinding((ConstraintLayout) rootView, actionButton,
          dividerExchangePrice, dividerSeparatorLeft, dividerSeparatorRight, dividerToView,
          exchangePriceView, fromValueView, guideCenterVertical, guideEnd, guideStart, guideTop,
          binding_minimumReceivedView, progressBar, progressBarToLoading, slippageWarningView,
          swapIcon, toValueView);
    }
    // Example: a missing dividerExchangePriceView leaves id at R.id.dividerExchangePriceView after
    // actionButton was found. The message then names id/dividerExchangePriceView, not
    // dividerExchangePrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
