/*
 * Binds a wallet picker dialog layout: a header text, six wallet list items, six divider views and
 * three guidelines, all under a ConstraintLayout root. inflate creates the layout and passes its
 * root to bind. bind looks up sixteen required children in a fixed order and either constructs the
 * binding or throws a NullPointerException naming the first id not found. The constructor only
 * stores what bind found, so every field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A view binding for View R.layout.dialog_swap_wallets
 */
public final class SwapWalletsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The lookup is generic, so a child with this id but a class that is not LineDividerView fails
   * with ClassCastException at the assignment in bind rather than with the missing-view message;
   * the same holds for every typed field here.
   */
  @NonNull
  public final LineDividerView aTokenDivider;

  @NonNull
  public final GenericListItemView aTokenWalletContainer;

  @NonNull
  public final GenericListItemView coinbaseWalletContainer;

  @NonNull
  public final LineDividerView divider1;

  @NonNull
  public final LineDividerView divider2;

  @NonNull
  public final LineDividerView divider3;

  @NonNull
  public final LineDividerView divider4;

  @NonNull
  public final LineDividerView divider5;

  @NonNull
  public final GenericListItemView formaticWalletContainer;

  /**
   * The three guidelines are looked up like any other child and must exist, even though a
   * Guideline only positions other views.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final GenericListItemView imTokenWalletContainer;

  @NonNull
  public final GenericListItemView metamaskWalletContainer;

  @NonNull
  public final GenericListItemView trustWalletContainer;

  /**
   * Looked up last in bind, so a missing header is reported only after all fifteen other children
   * were found.
   */
  @NonNull
  public final TextView walletHeader;

  /**
   * Parameters follow the alphabetical field order, which is also the order bind passes its
   * arguments; many share a type, so swapping two of them would still compile and would assign
   * views to the wrong fields.
   */
  private SwapWalletsDialogBinding(@NonNull ConstraintLayout root,
      @NonNull LineDividerView aTokenDivider, @NonNull GenericListItemView aTokenWalletContainer,
      @NonNull GenericListItemView coinbaseWalletContainer, @NonNull LineDividerView divider1,
      @NonNull LineDividerView divider2, @NonNull LineDividerView divider3,
      @NonNull LineDividerView divider4, @NonNull LineDividerView divider5,
      @NonNull GenericListItemView formaticWalletContainer, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull GenericListItemView imTokenWalletContainer,
      @NonNull GenericListItemView metamaskWalletContainer,
      @NonNull GenericListItemView trustWalletContainer, @NonNull TextView walletHeader) {
    this.root = root;
    this.aTokenDivider = aTokenDivider;
    this.aTokenWalletContainer = aTokenWalletContainer;
    this.coinbaseWalletContainer = coinbaseWalletContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.formaticWalletContainer = formaticWalletContainer;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imTokenWalletContainer = imTokenWalletContainer;
    this.metamaskWalletContainer = metamaskWalletContainer;
    this.trustWalletContainer = trustWalletContainer;
    this.walletHeader = walletHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwapWalletsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_swap_wallets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwapWalletsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Lookups follow the constructor's argument order; with, say, divider2 and guideEnd both
    // missing, the message names divider2 because it is checked first.
    missingId: {
      id = R.id.aTokenDivider;
      LineDividerView aTokenDivider = ViewBindings.findChildViewById(rootView, id);
      if (aTokenDivider == null) {
        break missingId;
      }

      id = R.id.aTokenWalletContainer;
      GenericListItemView aTokenWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (aTokenWalletContainer == null) {
        break missingId;
      }

      id = R.id.coinbaseWalletContainer;
      GenericListItemView coinbaseWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinbaseWalletContainer == null) {
        break missingId;
      }

      id = R.id.divider1;
      LineDividerView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      LineDividerView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      LineDividerView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      LineDividerView divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      LineDividerView divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.formaticWalletContainer;
      GenericListItemView formaticWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (formaticWalletContainer == null) {
        break missingId;
      }

      // The guidelines come after the list items and dividers that precede them alphabetically, so
      // a missing guideline is reported only once all of those were found.
      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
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

      id = R.id.imTokenWalletContainer;
      GenericListItemView imTokenWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (imTokenWalletContainer == null) {
        break missingId;
      }

      id = R.id.metamaskWalletContainer;
      GenericListItemView metamaskWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (metamaskWalletContainer == null) {
        break missingId;
      }

      id = R.id.trustWalletContainer;
      GenericListItemView trustWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (trustWalletContainer == null) {
        break missingId;
      }

      id = R.id.walletHeader;
      TextView walletHeader = ViewBindings.findChildViewById(rootView, id);
      if (walletHeader == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root cast happens here, so a
      // root of another type throws ClassCastException only after every child was found.
      return new SwapWalletsDialogBinding((ConstraintLayout) rootView, aTokenDivider,
          aTokenWalletContainer, coinbaseWalletContainer, divider1, divider2, divider3, divider4,
          divider5, formaticWalletContainer, guideBottom, guideEnd, guideStart,
          imTokenWalletContainer, metamaskWalletContainer, trustWalletContainer, walletHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
