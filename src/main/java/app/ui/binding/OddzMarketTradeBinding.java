/*
 * Gives typed access to a trade entry screen: a continue button, plus and minus actions, an input
 * field, list item rows with dividers for prices, breakeven, profit, loss and premium, a group,
 * three guidelines and three included sub-layouts. inflate creates the ConstraintLayout from
 * resources and calls bind. bind walks twenty-three child IDs in a fixed order, wraps the three
 * included sections in their own binding types, and returns one immutable holder or throws for the
 * first missing ID. The holder keeps no other state, so callers read fields directly and reach the
 * included sections through the nested bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class OddzMarketTradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionContinue;

  @NonNull
  public final TextView actionMinus;

  @NonNull
  public final TextView actionPlus;

  @NonNull
  public final GenericListItemView breakevenView;

  @NonNull
  public final GenericListItemView currentPriceView;

  /**
   * Holds a nested binding for the included error section, not the view itself; the section's
   * children are reached through this object.
   */
  @NonNull
  public final ErrorViewBinding errorSection;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final LineDividerView headerDivider;

  @NonNull
  public final GenericListItemView headerView;

  /**
   * HelperEditText is a project custom view; this holder only stores the reference and sets no
   * listeners on it.
   */
  @NonNull
  public final HelperEditText inputValue;

  @NonNull
  public final LineDividerView inputValueDivider;

  @NonNull
  public final GenericListItemView lossView;

  @NonNull
  public final LineDividerView lossViewDivider;

  /**
   * A ConstraintLayout Group references other views by ID so their visibility can be switched
   * together; it is found here like any other child.
   */
  @NonNull
  public final Group premiumDetailsGroup;

  /**
   * Nested binding built by passing the included premiumDetailsShimmer view to
   * ShimmerPlaceholderBinding2.bind.
   */
  @NonNull
  public final ShimmerPlaceholderBinding2 premiumDetailsShimmer;

  @NonNull
  public final GenericListItemView premiumPayView;

  @NonNull
  public final LineDividerView premiumPayViewDivider;

  @NonNull
  public final GenericListItemView profitView;

  @NonNull
  public final LineDividerView profitViewDivider;

  @NonNull
  public final GenericListItemView strikePriceView;

  /**
   * Nested binding over the included toolbarContainer view, exposing its children through
   * SubTitleLogoBinding.
   */
  @NonNull
  public final SubTitleLogoBinding toolbarContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * arguments are positional, so the order here must match the order in bind's return statement.
   */
  private OddzMarketTradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionContinue, @NonNull TextView actionMinus, @NonNull TextView actionPlus,
      @NonNull GenericListItemView breakevenView, @NonNull GenericListItemView currentPriceView,
      @NonNull ErrorViewBinding errorSection, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull LineDividerView headerDivider, @NonNull GenericListItemView headerView,
      @NonNull HelperEditText inputValue, @NonNull LineDividerView inputValueDivider,
      @NonNull GenericListItemView lossView, @NonNull LineDividerView lossViewDivider,
      @NonNull Group premiumDetailsGroup, @NonNull ShimmerPlaceholderBinding2 premiumDetailsShimmer,
      @NonNull GenericListItemView premiumPayView, @NonNull LineDividerView premiumPayViewDivider,
      @NonNull GenericListItemView profitView, @NonNull LineDividerView profitViewDivider,
      @NonNull GenericListItemView strikePriceView,
      @NonNull SubTitleLogoBinding toolbarContainer) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.actionMinus = actionMinus;
    this.actionPlus = actionPlus;
    this.breakevenView = breakevenView;
    this.currentPriceView = currentPriceView;
    this.errorSection = errorSection;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.headerDivider = headerDivider;
    this.headerView = headerView;
    this.inputValue = inputValue;
    this.inputValueDivider = inputValueDivider;
    this.lossView = lossView;
    this.lossViewDivider = lossViewDivider;
    this.premiumDetailsGroup = premiumDetailsGroup;
    this.premiumDetailsShimmer = premiumDetailsShimmer;
    this.premiumPayView = premiumPayView;
    this.premiumPayViewDivider = premiumPayViewDivider;
    this.profitView = profitView;
    this.profitViewDivider = profitViewDivider;
    this.strikePriceView = strikePriceView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OddzMarketTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither uses a parent for layout params nor attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OddzMarketTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the explicit addView below is the only attachment and
    // the view is never added twice.
    View root = inflater.inflate(R.layout.activity_oddz_market_trade, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OddzMarketTradeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the shared failure path can name the exact missing ID; for
    // example, a layout missing lossView throws after thirteen successful lookups and never checks
    // lossViewDivider or any later ID.
    int id;
    missingId: {
      id = R.id.actionContinue;
      Button actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.actionMinus;
      TextView actionMinus = ViewBindings.findChildViewById(rootView, id);
      if (actionMinus == null) {
        break missingId;
      }

      id = R.id.actionPlus;
      TextView actionPlus = ViewBindings.findChildViewById(rootView, id);
      if (actionPlus == null) {
        break missingId;
      }

      id = R.id.breakevenView;
      GenericListItemView breakevenView = ViewBindings.findChildViewById(rootView, id);
      if (breakevenView == null) {
        break missingId;
      }

      id = R.id.currentPriceView;
      GenericListItemView currentPriceView = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceView == null) {
        break missingId;
      }

      id = R.id.errorSection;
      // Looked up as a plain View because it is the root of an included layout; its typed wrapper
      // comes from the bind call that follows.
      View errorSection = ViewBindings.findChildViewById(rootView, id);
      if (errorSection == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from ErrorViewBinding.bind surfaces
      // before guideBottom and later IDs are checked; the local named binding is the error
      // section's wrapper.
      ErrorViewBinding binding = ErrorViewBinding.bind(errorSection);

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

      id = R.id.headerDivider;
      LineDividerView headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.headerView;
      GenericListItemView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.inputValue;
      HelperEditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.inputValueDivider;
      LineDividerView inputValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputValueDivider == null) {
        break missingId;
      }

      id = R.id.lossView;
      GenericListItemView lossView = ViewBindings.findChildViewById(rootView, id);
      if (lossView == null) {
        break missingId;
      }

      id = R.id.lossViewDivider;
      LineDividerView lossViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (lossViewDivider == null) {
        break missingId;
      }

      id = R.id.premiumDetailsGroup;
      Group premiumDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (premiumDetailsGroup == null) {
        break missingId;
      }

      id = R.id.premiumDetailsShimmer;
      View premiumDetailsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (premiumDetailsShimmer == null) {
        break missingId;
      }
      // Same pattern as the error section: the included root is wrapped at once, and the holder
      // stores the wrapper, not the raw view.
      ShimmerPlaceholderBinding2 binding_premiumDetailsShimmer = ShimmerPlaceholderBinding2.bind(premiumDetailsShimmer);

      id = R.id.premiumPayView;
      GenericListItemView premiumPayView = ViewBindings.findChildViewById(rootView, id);
      if (premiumPayView == null) {
        break missingId;
      }

      id = R.id.premiumPayViewDivider;
      LineDividerView premiumPayViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumPayViewDivider == null) {
        break missingId;
      }

      id = R.id.profitView;
      GenericListItemView profitView = ViewBindings.findChildViewById(rootView, id);
      if (profitView == null) {
        break missingId;
      }

      id = R.id.profitViewDivider;
      LineDividerView profitViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (profitViewDivider == null) {
        break missingId;
      }

      id = R.id.strikePriceView;
      GenericListItemView strikePriceView = ViewBindings.findChildViewById(rootView, id);
      if (strikePriceView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Last lookup; once this wrap succeeds, every required view is present.
      SubTitleLogoBinding binding_toolbarContainer = SubTitleLogoBinding.bind(toolbarContainer);

      // The cast requires a ConstraintLayout root; the error section wrapper is passed from the
      // local named binding, in the sixth position, which matches errorSection.
      return new OddzMarketTradeBinding((ConstraintLayout) rootView, actionContinue, actionMinus,
          actionPlus, breakevenView, currentPriceView, binding, guideBottom, guideEnd, guideStart,
          headerDivider, headerView, inputValue, inputValueDivider, lossView, lossViewDivider,
          premiumDetailsGroup, binding_premiumDetailsShimmer, premiumPayView, premiumPayViewDivider,
          profitView, profitViewDivider, strikePriceView, binding_toolbarContainer);
    }
    // The name comes from the root's Resources, so the message reads like package:id/lossView
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
