/*
 * Gives typed references to the twelve child views of the fragment_trade_buy_sell layout under its
 * ConstraintLayout root. inflate creates the view tree from an inflater and an optional parent,
 * then defers to bind. bind resolves each child by id and either builds the instance or throws,
 * naming the first missing id. The fields are final, so a binding keeps the same view references
 * for its whole life.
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

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeBuySellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button sellButton;

  @NonNull
  public final GenericListItemView toView;

  @NonNull
  public final LineDividerView transactionDivider;

  @NonNull
  public final TransactionEditTextV2 transactionView;

  /**
   * Private, so bind is the only way to build an instance; it stores the views as given.
   */
  private TradeBuySellBinding(@NonNull ConstraintLayout rootView, @NonNull Button buyButton,
      @NonNull TextView errorMessage, @NonNull Guideline guideBottom, @NonNull Guideline guideCenter,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull TextView labelTo,
      @NonNull ProgressBar progress, @NonNull Button sellButton, @NonNull GenericListItemView toView,
      @NonNull LineDividerView transactionDivider,
      @NonNull TransactionEditTextV2 transactionView) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.errorMessage = errorMessage;
    this.guideBottom = guideBottom;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.labelTo = labelTo;
    this.progress = progress;
    this.sellButton = sellButton;
    this.toView = toView;
    this.transactionDivider = transactionDivider;
    this.transactionView = transactionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind; the child fields all live under this view.
    return rootView;
  }

  @NonNull
  public static TradeBuySellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than the parent, while the parent
    // still provides layout params; with attachToParent true, parent must be non-null since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_trade_buy_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeBuySellBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one breaks out with its id.
    int id;
    // Each null result breaks here with id set to the missing view; for example, if progress is
    // absent, the seven lookups from buyButton to labelTo succeed, id becomes R.id.progress, and
    // sellButton and later views are never looked up.
    missingId: {
      id = R.id.buyButton;
      Button buyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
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

      id = R.id.labelTo;
      TextView labelTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sellButton;
      Button sellButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.toView;
      GenericListItemView toView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (toView == null) {
        break missingId;
      }

      id = R.id.transactionDivider;
      LineDividerView transactionDivider = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDivider == null) {
        break missingId;
      }

      id = R.id.transactionView;
      TransactionEditTextV2 transactionView = (TransactionEditTextV2) ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups pass; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new TradeBuySellBinding((ConstraintLayout) rootView, buyButton, errorMessage,
          guideBottom, guideCenter, guideEnd, guideStart, labelTo, progress, sellButton, toView,
          transactionDivider, transactionView);
    }
    // getResourceName turns the stored id into a readable name for the message; it runs only on
    // the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
