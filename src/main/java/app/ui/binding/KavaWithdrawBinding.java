/*
 * Binds the views of the withdraw screen layout to typed fields so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree from the layout and hand its root
 * to bind, which finds each required child by id, stops at the first one absent, and otherwise
 * passes all of them to the private constructor. The toolbar area is wrapped in its own nested
 * binding rather than held as a plain view. Every field is final and set once, so an instance
 * always reflects the tree it was created from.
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
import com.rentenix.features.generic.presentation.customview.GenericErrorView;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.HelperEditText;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; each public field is a direct
 * reference into the tree returned by getRoot().
 */
public final class KavaWithdrawBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot(); bind casts the view it receives to this
   * type, so a root of any other class fails with ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericListItemView collateralizationView;

  @NonNull
  public final LineDividerView dividerAssetValue;

  @NonNull
  public final LineDividerView dividerCollateralizationView;

  @NonNull
  public final LineDividerView dividerInputValueView;

  @NonNull
  public final LineDividerView dividerLiquidaitonPriceView;

  @NonNull
  public final LineDividerView dividerMinimumRatioView;

  @NonNull
  public final GenericErrorView genericErrorView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  /**
   * Field name and resource id differ: bind finds this view under R.id.imageSymbol.
   */
  @NonNull
  public final CircleImageView symbolImage;

  @NonNull
  public final HelperEditText inputValue;

  @NonNull
  public final GenericListItemView liquidaitonPriceView;

  @NonNull
  public final GenericListItemView minimumRatioView;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView setMaxView;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textAsset;

  @NonNull
  public final TextView textSymbol;

  /**
   * Nested binding built over the view with id toolbarContainer; only the binding is kept, not the
   * container view itself.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbarBinding;

  @NonNull
  public final TextView txtDetails;

  /**
   * Stores references exactly as bind passes them; no lookup or check happens here, and every
   * argument has already been found non-null by bind.
   */
  private KavaWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericListItemView collateralizationView, @NonNull LineDividerView dividerAssetValue,
      @NonNull LineDividerView dividerCollateralizationView,
      @NonNull LineDividerView dividerInputValueView,
      @NonNull LineDividerView dividerLiquidaitonPriceView,
      @NonNull LineDividerView dividerMinimumRatioView,
      @NonNull GenericErrorView genericErrorView, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull CircleImageView symbolImage, @NonNull HelperEditText inputValue,
      @NonNull GenericListItemView liquidaitonPriceView,
      @NonNull GenericListItemView minimumRatioView, @NonNull Button primaryActionButton,
      @NonNull ProgressBar progressBar, @NonNull TextView setMaxView, @NonNull TextView textAmount,
      @NonNull TextView textAsset, @NonNull TextView textSymbol,
      @NonNull GenericDividerToolbarBinding toolbarBinding, @NonNull TextView txtDetails) {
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
    this.symbolImage = symbolImage;
    this.inputValue = inputValue;
    this.liquidaitonPriceView = liquidaitonPriceView;
    this.minimumRatioView = minimumRatioView;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.setMaxView = setMaxView;
    this.textAmount = textAmount;
    this.textAsset = textAsset;
    this.textSymbol = textSymbol;
    this.toolbarBinding = toolbarBinding;
    this.txtDetails = txtDetails;
  }

  /**
   * Returns the view that was given to bind, which after inflate is the layout's own root, not the
   * parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent and no attachment, so the returned root has no parent until the caller
   * adds it somewhere.
   */
  @NonNull
  public static KavaWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; with
   * false, parent may be null.
   */
  @NonNull
  public static KavaWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false instead of attachToParent makes the inflater return the new root rather than
    // the parent, while a non-null parent still supplies layout parameters; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_kava_withdraw, parent, false);
    // Attaching happens before bind, so if a required view is absent the exception is thrown with
    // the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided it holds every id looked up below and its
   * root is a ConstraintLayout.
   */
  @NonNull
  public static KavaWithdrawBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Labeled block: a failed lookup breaks to the code after the block while id still holds that
    // lookup's resource id; the return inside is reached only when every view was found.
    missingId: {
      id = R.id.collateralizationView;
      // findChildViewById returns null when no view with the id is found; the result is cast to
      // the declared type, so a view of another class throws ClassCastException instead of taking
      // the missing-view path.
      GenericListItemView collateralizationView = ViewBindings.findChildViewById(rootView, R.id.collateralizationView);
      if (collateralizationView == null) {
        break missingId;
      }

      id = R.id.dividerAssetValue;
      LineDividerView dividerAssetValue = ViewBindings.findChildViewById(rootView, R.id.dividerAssetValue);
      if (dividerAssetValue == null) {
        break missingId;
      }

      id = R.id.dividerCollateralizationView;
      LineDividerView dividerCollateralizationView = ViewBindings.findChildViewById(rootView, R.id.dividerCollateralizationView);
      if (dividerCollateralizationView == null) {
        break missingId;
      }

      id = R.id.dividerInputValueView;
      LineDividerView dividerInputValueView = ViewBindings.findChildViewById(rootView, R.id.dividerInputValueView);
      if (dividerInputValueView == null) {
        break missingId;
      }

      id = R.id.dividerLiquidaitonPriceView;
      LineDividerView dividerLiquidaitonPriceView = ViewBindings.findChildViewById(rootView, R.id.dividerLiquidaitonPriceView);
      if (dividerLiquidaitonPriceView == null) {
        break missingId;
      }

      id = R.id.dividerMinimumRatioView;
      LineDividerView dividerMinimumRatioView = ViewBindings.findChildViewById(rootView, R.id.dividerMinimumRatioView);
      if (dividerMinimumRatioView == null) {
        break missingId;
      }

      id = R.id.genericErrorView;
      GenericErrorView genericErrorView = ViewBindings.findChildViewById(rootView, R.id.genericErrorView);
      if (genericErrorView == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, R.id.guideBottom);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, R.id.guideEnd);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, R.id.guideStart);
      if (guideStart == null) {
        break missingId;
      }

      // The field is symbolImage but the layout id is imageSymbol, and imageSymbol is the name an
      // error message would show.
      id = R.id.imageSymbol;
      CircleImageView symbolImage = ViewBindings.findChildViewById(rootView, R.id.imageSymbol);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.inputValue;
      HelperEditText inputValue = ViewBindings.findChildViewById(rootView, R.id.inputValue);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.liquidaitonPriceView;
      GenericListItemView liquidaitonPriceView = ViewBindings.findChildViewById(rootView, R.id.liquidaitonPriceView);
      if (liquidaitonPriceView == null) {
        break missingId;
      }

      id = R.id.minimumRatioView;
      GenericListItemView minimumRatioView = ViewBindings.findChildViewById(rootView, R.id.minimumRatioView);
      if (minimumRatioView == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, R.id.primaryActionButton);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setMaxView;
      TextView setMaxView = ViewBindings.findChildViewById(rootView, R.id.setMaxView);
      if (setMaxView == null) {
        break missingId;
      }

      id = R.id.textAmount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, R.id.textAmount);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textAsset;
      TextView textAsset = ViewBindings.findChildViewById(rootView, R.id.textAsset);
      if (textAsset == null) {
        break missingId;
      }

      id = R.id.textSymbol;
      TextView textSymbol = ViewBindings.findChildViewById(rootView, R.id.textSymbol);
      if (textSymbol == null) {
        break missingId;
      }

      // Looked up as a plain View first so its absence is reported like any other view; only then
      // is it handed to the nested binding.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbarContainer);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The nested binding is created before txtDetails is checked, so its work runs even when
      // txtDetails then turns out to be absent.
      GenericDividerToolbarBinding toolbarBinding = GenericDividerToolbarBinding.bind(toolbarContainer);

      id = R.id.txtDetails;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, R.id.txtDetails);
      if (txtDetails == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new KavaWithdrawBinding((ConstraintLayout) rootView, collateralizationView,
          dividerAssetValue, dividerCollateralizationView, dividerInputValueView,
          dividerLiquidaitonPriceView, dividerMinimumRatioView, genericErrorView, guideBottom,
          guideEnd, guideStart, symbolImage, inputValue, liquidaitonPriceView, minimumRatioView,
          primaryActionButton, progressBar, setMaxView, textAmount, textAsset, textSymbol,
          toolbarBinding, txtDetails);
    }
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/txtDetails when that view is absent, so the message names the entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's name and propagates to the caller of
    // bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
