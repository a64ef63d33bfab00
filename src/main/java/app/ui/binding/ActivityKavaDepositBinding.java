/*
 * Inflates the deposit layout and hands its child views to callers as typed, final fields, so
 * screen code does not call findViewById itself. Every instance comes from bind: the two inflate
 * overloads first build the view tree from R.layout.activity_kava_deposit and then pass its root
 * to bind, and bind can also be called directly on a tree inflated elsewhere. bind resolves each
 * child by id, wraps the included toolbar in its own ToolbarBinding2, and builds an instance only
 * when every lookup succeeds; otherwise it throws. Nothing is reassigned after construction, so
 * the fields reflect the tree as it was when bind ran.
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
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityKavaDepositBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot; it is the same view bind was given,
   * cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final GenericListItemView collateralizationView;

  public final LineDividerView dividerAssetValue;

  public final LineDividerView dividerCollateralizationView;

  public final LineDividerView dividerInputValueView;

  public final LineDividerView dividerLiquidaitonPriceView;

  public final LineDividerView dividerMinimumRatioView;

  public final GenericErrorView genericErrorView;

  public final Guideline guideBottom;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final CircleImageView imageSymbol;

  public final HelperEditText inputValue;

  public final GenericListItemView liquidaitonPriceView;

  public final GenericListItemView minimumRatioView;

  public final Button primaryActionButton;

  public final ProgressBar progressBar;

  public final TextView setMaxView;

  public final TextView textAmount;

  public final TextView textAsset;

  public final TextView textSymbol;

  /**
   * Holds a nested binding, not a View: bind found the included toolbar root by id and passed it
   * to ToolbarBinding2.bind, so the toolbar's children are reached through this object.
   */
  public final ToolbarBinding2 toolbarContainer;

  public final TextView txtDetails;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument. The
   * argument order must match the call in bind exactly, because several parameters share a type
   * (five LineDividerView, three GenericListItemView, four TextView) and a swap would still
   * compile.
   */
  private ActivityKavaDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView collateralizationView,
      @NonNull LineDividerView dividerAssetValue,
      @NonNull LineDividerView dividerCollateralizationView,
      @NonNull LineDividerView dividerInputValueView,
      @NonNull LineDividerView dividerLiquidaitonPriceView,
      @NonNull LineDividerView dividerMinimumRatioView,
      @NonNull GenericErrorView genericErrorView, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull CircleImageView imageSymbol, @NonNull HelperEditText inputValue,
      @NonNull GenericListItemView liquidaitonPriceView,
      @NonNull GenericListItemView minimumRatioView, @NonNull Button primaryActionButton,
      @NonNull ProgressBar progressBar, @NonNull TextView setMaxView, @NonNull TextView textAmount,
      @NonNull TextView textAsset, @NonNull TextView textSymbol,
      @NonNull ToolbarBinding2 toolbarContainer, @NonNull TextView txtDetails) {
    this.rootView = rootView;
    this.collateralizationView = collateralizationView;
    this.dividerAssetValue = dividerAssetValue;
    this.dividerCollateralizationView = dividerCollateralizationView;
    this.dividerInputValueView = dividerInputValueView;
    this.dividerLiquidaitonPriceView = dividerLiquidaitonPriceView;
    this.dividerMinimumRatioView = dividerMinimumRatioView;
    this.genericErrorView = genericErrorView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imageSymbol = imageSymbol;
    this.inputValue = inputValue;
    this.liquidaitonPriceView = liquidaitonPriceView;
    this.minimumRatioView = minimumRatioView;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.setMaxView = setMaxView;
    this.textAmount = textAmount;
    this.textAsset = textAsset;
    this.textSymbol = textSymbol;
    this.toolbarContainer = toolbarContainer;
    this.txtDetails = txtDetails;
  }

  /**
   * Satisfies ViewBinding by returning the stored root; the narrowed ConstraintLayout return type
   * spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and gets no LayoutParams from a parent; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityKavaDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKavaDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The inflater still uses
    // parent to build the root's LayoutParams, but it returns the new root rather than the parent,
    // so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_kava_deposit, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly. The
    // add happens before bind, so the view is already attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ViewBindings.findChildViewById call searches below rootView and returns null when no view
   * has the id. The generic result is assigned to the declared type, so a view of a different
   * class under that id fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static ActivityKavaDepositBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each lookup writes its id into id before searching, so a break out of this labeled block
    // leaves id on the view that was not found. Every path inside the block either breaks or
    // returns, so reaching the code after it always means a lookup failed.
    missingId: {
      id = R.id.collateralizationView;
      GenericListItemView collateralizationView = ViewBindings.findChildViewById(rootView, id);
      if (collateralizationView == null) {
        break missingId;
      }

      id = R.id.dividerAssetValue;
      LineDividerView dividerAssetValue = ViewBindings.findChildViewById(rootView, id);
      if (dividerAssetValue == null) {
        break missingId;
      }

      id = R.id.dividerCollateralizationView;
      LineDividerView dividerCollateralizationView = ViewBindings.findChildViewById(rootView, id);
      if (dividerCollateralizationView == null) {
        break missingId;
      }

      id = R.id.dividerInputValueView;
      LineDividerView dividerInputValueView = ViewBindings.findChildViewById(rootView, id);
      if (dividerInputValueView == null) {
        break missingId;
      }

      id = R.id.dividerLiquidaitonPriceView;
      LineDividerView dividerLiquidaitonPriceView = ViewBindings.findChildViewById(rootView, id);
      if (dividerLiquidaitonPriceView == null) {
        break missingId;
      }

      id = R.id.dividerMinimumRatioView;
      LineDividerView dividerMinimumRatioView = ViewBindings.findChildViewById(rootView, id);
      if (dividerMinimumRatioView == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, id);
      if (genericErrorView == null) {
        break missingId;
      }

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

      id = R.id.imageSymbol;
      CircleImageView imageSymbol = ViewBindings.findChildViewById(rootView, id);
      if (imageSymbol == null) {
        break missingId;
      }

      id = R.id.inputValue;
      HelperEditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.liquidaitonPriceView;
      GenericListItemView liquidaitonPriceView = ViewBindings.findChildViewById(rootView, id);
      if (liquidaitonPriceView == null) {
        break missingId;
      }

      id = R.id.minimumRatioView;
      GenericListItemView minimumRatioView = ViewBindings.findChildViewById(rootView, id);
      if (minimumRatioView == null) {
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

      id = R.id.setMaxView;
      TextView setMaxView = ViewBindings.findChildViewById(rootView, id);
      if (setMaxView == null) {
        break missingId;
      }

      id = R.id.textAmount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textAsset;
      TextView textAsset = ViewBindings.findChildViewById(rootView, id);
      if (textAsset == null) {
        break missingId;
      }

      id = R.id.textSymbol;
      TextView textSymbol = ViewBindings.findChildViewById(rootView, id);
      if (textSymbol == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout; it is only
      // null-checked here, and the ToolbarBinding2.bind result is stored instead of the View.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs before txtDetails is checked, so an exception from ToolbarBinding2.bind surfaces
      // ahead of a missing txtDetails.
      ToolbarBinding2 bindingToolbarContainer = ToolbarBinding2.bind(toolbarContainer);

      id = R.id.txtDetails;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root fails
      // here with ClassCastException, after all child lookups have already succeeded.
      return new ActivityKavaDepositBinding((ConstraintLayout) rootView, collateralizationView, dividerAssetValue, 
          dividerCollateralizationView, dividerInputValueView, dividerLiquidaitonPriceView, 
          dividerMinimumRatioView, genericErrorView, guideBottom, guideEnd, guideStart, imageSymbol, 
          inputValue, liquidaitonPriceView, minimumRatioView, primaryActionButton, progressBar, 
          setMaxView, textAmount, textAsset, textSymbol, bindingToolbarContainer, txtDetails);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/name. For
    // example, if progressBar was the first null lookup, id still holds R.id.progressBar and the
    // message ends in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate passes it up without declaring it, and a layout missing any required
    // view never yields a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
