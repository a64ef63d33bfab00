/*
 * Binds the activity_token_safety_review layout: a ConstraintLayout root holding list item views,
 * dividers, guidelines, visibility groups, a button and an included toolbar. Either inflate
 * overload builds the tree and delegates to bind. bind checks nineteen child ids in alphabetical
 * order, wraps the included toolbar in its own binding, and returns an instance only when every
 * lookup succeeds. The first missing id ends the search and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TokenSafetyReviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final GenericListItemView chainNameView;

  /**
   * Each of the four LineDividerView fields must be present at bind time; none is optional.
   */
  public final LineDividerView dividerLastActivityView;

  public final LineDividerView dividerPriceView;

  public final LineDividerView dividerTradingVolumeView;

  public final LineDividerView dividerWebsiteView;

  /**
   * Guideline fields are ConstraintLayout positioning helpers that are not drawn, yet bind still
   * requires each one and fails when it is absent.
   */
  public final Guideline guideBottom;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  /**
   * Holds the nested binding built from the view at R.id.includeToolbar, not that view itself.
   */
  public final GenericDividerToolbarBinding includeToolbar;

  /**
   * The four Group fields are ConstraintLayout groups, which apply their own visibility to the
   * views they reference, so one call can show or hide several views together.
   */
  public final Group lastActivityGroup;

  public final GenericListItemView lastActivityView;

  public final GenericListItemView noDataView;

  public final Group priceGroup;

  public final GenericListItemView priceView;

  public final Button primaryActionButton;

  public final Group tradingVolumeGroup;

  public final GenericListItemView tradingVolumeView;

  public final Group websiteGroup;

  public final GenericListItemView websiteView;

  /**
   * Being private, it is reached only from bind, which supplies every argument non-null.
   */
  private TokenSafetyReviewBinding(ConstraintLayout rootView,
      GenericListItemView chainNameView,
      LineDividerView dividerLastActivityView, LineDividerView dividerPriceView,
      LineDividerView dividerTradingVolumeView,
      LineDividerView dividerWebsiteView, Guideline guideBottom,
      Guideline guideEnd, Guideline guideStart,
      GenericDividerToolbarBinding includeToolbar, Group lastActivityGroup,
      GenericListItemView lastActivityView, GenericListItemView noDataView,
      Group priceGroup, GenericListItemView priceView,
      Button primaryActionButton, Group tradingVolumeGroup,
      GenericListItemView tradingVolumeView, Group websiteGroup,
      GenericListItemView websiteView) {
    this.rootView = rootView;
    this.chainNameView = chainNameView;
    this.dividerLastActivityView = dividerLastActivityView;
    this.dividerPriceView = dividerPriceView;
    this.dividerTradingVolumeView = dividerTradingVolumeView;
    this.dividerWebsiteView = dividerWebsiteView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.includeToolbar = includeToolbar;
    this.lastActivityGroup = lastActivityGroup;
    this.lastActivityView = lastActivityView;
    this.noDataView = noDataView;
    this.priceGroup = priceGroup;
    this.priceView = priceView;
    this.primaryActionButton = primaryActionButton;
    this.tradingVolumeGroup = tradingVolumeGroup;
    this.tradingVolumeView = tradingVolumeView;
    this.websiteGroup = websiteGroup;
    this.websiteView = websiteView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with no attach, so the inflated root gets no parent layout params and is
   * left detached.
   */
  public static TokenSafetyReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always passed as false to the inflater so the returned view is the layout root.
   * Adding it to parent is then done here, and that requires a non-null parent when attachToParent
   * is true.
   */
  public static TokenSafetyReviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_token_safety_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nineteen lookups run in a fixed order, and the block is left at the first null result, so
   * later ids are never checked once one is missing.
   */
  public static TokenSafetyReviewBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.chainNameView;
      GenericListItemView chainNameView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (chainNameView == null) {
        break missingId;
      }

      id = R.id.dividerLastActivityView;
      LineDividerView dividerLastActivityView = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerLastActivityView == null) {
        break missingId;
      }

      id = R.id.dividerPriceView;
      LineDividerView dividerPriceView = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerPriceView == null) {
        break missingId;
      }

      id = R.id.dividerTradingVolumeView;
      LineDividerView dividerTradingVolumeView = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerTradingVolumeView == null) {
        break missingId;
      }

      id = R.id.dividerWebsiteView;
      LineDividerView dividerWebsiteView = (LineDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dividerWebsiteView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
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

      // The included toolbar is found as a plain View and only then bound. Its nested bind runs
      // before lastActivityGroup is looked up, so any exception from it comes before later
      // missing-id reports.
      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      GenericDividerToolbarBinding binding_includeToolbar = GenericDividerToolbarBinding.bind(includeToolbar);

      // For example, with every view above present but lastActivityGroup absent, id equals
      // R.id.lastActivityGroup at the break. The message then names that resource while the
      // remaining nine ids stay unchecked.
      id = R.id.lastActivityGroup;
      Group lastActivityGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (lastActivityGroup == null) {
        break missingId;
      }

      id = R.id.lastActivityView;
      GenericListItemView lastActivityView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (lastActivityView == null) {
        break missingId;
      }

      id = R.id.noDataView;
      GenericListItemView noDataView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.priceGroup;
      Group priceGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.priceView;
      GenericListItemView priceView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // Cast to Button, so a view of another type under this id throws ClassCastException instead
      // of the missing-view error.
      id = R.id.primaryActionButton;
      Button primaryActionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.tradingVolumeGroup;
      Group tradingVolumeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (tradingVolumeGroup == null) {
        break missingId;
      }

      id = R.id.tradingVolumeView;
      GenericListItemView tradingVolumeView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (tradingVolumeView == null) {
        break missingId;
      }

      id = R.id.websiteGroup;
      Group websiteGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (websiteGroup == null) {
        break missingId;
      }

      id = R.id.websiteView;
      GenericListItemView websiteView = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
      if (websiteView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. rootView is cast here, so a root that is
      // not a ConstraintLayout fails only after every child was found.
      return new TokenSafetyReviewBinding((ConstraintLayout) rootView, chainNameView,
          dividerLastActivityView, dividerPriceView, dividerTradingVolumeView, dividerWebsiteView,
          guideBottom, guideEnd, guideStart, binding_includeToolbar, lastActivityGroup,
          lastActivityView, noDataView, priceGroup, priceView, primaryActionButton,
          tradingVolumeGroup, tradingVolumeView, websiteGroup, websiteView);
    }
    // id still holds the lookup that failed, since each assignment comes just before its own null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
