/*
 * Wraps the inflated transfer layout and exposes its child views as typed, final fields, among
 * them the amount input, the fee and destination rows, the token name labels, the action button
 * with its progress bar, and a version notice. The inflate overloads create the tree from
 * R.layout.activity_transfer_bnb_binance_v2 and hand its root to bind, and bind can also run on a
 * tree inflated elsewhere. bind finds each child by id, wraps the included toolbar in a
 * ToolbarBinding2, and constructs the binding only once every lookup is non-null; otherwise it
 * throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityTransferBnbBinanceV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to ConstraintLayout before
   * storing it.
   */
  private final ConstraintLayout rootView;

  public final LineDividerView dividerAssetValue;

  public final LineDividerView dividerInputValue;

  public final LineDividerView dividerMaxFeeView;

  public final LineDividerView dividerToDataView;

  public final TextView fromTokenName;

  public final Guideline guideBottom;

  public final Guideline guideCenterVertical;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final CircleImageView imageSymbol;

  public final TransactionEditTextV2 inputValue;

  public final GenericListItemView maxFeeView;

  public final Button primaryActionButton;

  public final ProgressBar progressBar;

  public final TextView textAsset;

  public final TextView textSymbol;

  public final GenericListItemView toDataView;

  public final TextView toTokenName;

  /**
   * Holds the nested binding built from the included toolbar's root, so toolbar views are accessed
   * through it rather than through this class.
   */
  public final ToolbarBinding2 toolbarContainer;

  public final TextView versionNotSupportedText;

  /**
   * Only bind calls this, after null-checking every argument. The order must match the call in
   * bind, since the four LineDividerView, four Guideline and several TextView parameters share
   * types and a misordered call would still compile.
   */
  private ActivityTransferBnbBinanceV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LineDividerView dividerAssetValue, @NonNull LineDividerView dividerInputValue,
      @NonNull LineDividerView dividerMaxFeeView, @NonNull LineDividerView dividerToDataView,
      @NonNull TextView fromTokenName, @NonNull Guideline guideBottom,
      @NonNull Guideline guideCenterVertical, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull CircleImageView imageSymbol,
      @NonNull TransactionEditTextV2 inputValue, @NonNull GenericListItemView maxFeeView,
      @NonNull Button primaryActionButton, @NonNull ProgressBar progressBar,
      @NonNull TextView textAsset, @NonNull TextView textSymbol,
      @NonNull GenericListItemView toDataView, @NonNull TextView toTokenName,
      @NonNull ToolbarBinding2 toolbarContainer, @NonNull TextView versionNotSupportedText) {
    this.rootView = rootView;
    this.dividerAssetValue = dividerAssetValue;
    this.dividerInputValue = dividerInputValue;
    this.dividerMaxFeeView = dividerMaxFeeView;
    this.dividerToDataView = dividerToDataView;
    this.fromTokenName = fromTokenName;
    this.guideBottom = guideBottom;
    this.guideCenterVertical = guideCenterVertical;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imageSymbol = imageSymbol;
    this.inputValue = inputValue;
    this.maxFeeView = maxFeeView;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.textAsset = textAsset;
    this.textSymbol = textSymbol;
    this.toDataView = toDataView;
    this.toTokenName = toTokenName;
    this.toolbarContainer = toolbarContainer;
    this.versionNotSupportedText = versionNotSupportedText;
  }

  /**
   * Fulfils ViewBinding with the root already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root is neither attached nor given parent-based LayoutParams,
   * so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityTransferBnbBinanceV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBnbBinanceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive the root's LayoutParams; with attach false, the inflater
    // returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_transfer_bnb_binance_v2, parent, false);
    // parent.addView runs directly, so attachToParent set to true requires a non-null parent.
    // Attaching precedes bind, so the view remains attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Results of findChildViewById, which searches below rootView and returns null for an absent id,
   * are cast to each declared type, so a wrong view class under a matching id throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityTransferBnbBinanceV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // id is set before each search, so a break leaves it on the failed lookup. Every path in the
    // block breaks or returns, so the code after it runs only on failure.
    missingId: {
      id = R.id.dividerAssetValue;
      LineDividerView dividerAssetValue = ViewBindings.findChildViewById(rootView, id);
      if (dividerAssetValue == null) {
        break missingId;
      }

      id = R.id.dividerInputValue;
      LineDividerView dividerInputValue = ViewBindings.findChildViewById(rootView, id);
      if (dividerInputValue == null) {
        break missingId;
      }

      id = R.id.dividerMaxFeeView;
      LineDividerView dividerMaxFeeView = ViewBindings.findChildViewById(rootView, id);
      if (dividerMaxFeeView == null) {
        break missingId;
      }

      id = R.id.dividerToDataView;
      LineDividerView dividerToDataView = ViewBindings.findChildViewById(rootView, id);
      if (dividerToDataView == null) {
        break missingId;
      }

      id = R.id.fromTokenName;
      TextView fromTokenName = ViewBindings.findChildViewById(rootView, id);
      if (fromTokenName == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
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

      id = R.id.imageSymbol;
      CircleImageView imageSymbol = ViewBindings.findChildViewById(rootView, id);
      if (imageSymbol == null) {
        break missingId;
      }

      id = R.id.inputValue;
      TransactionEditTextV2 inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.maxFeeView;
      GenericListItemView maxFeeView = ViewBindings.findChildViewById(rootView, id);
      if (maxFeeView == null) {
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

      id = R.id.toDataView;
      GenericListItemView toDataView = ViewBindings.findChildViewById(rootView, id);
      if (toDataView == null) {
        break missingId;
      }

      id = R.id.toTokenName;
      TextView toTokenName = ViewBindings.findChildViewById(rootView, id);
      if (toTokenName == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Invoked before versionNotSupportedText is checked, so anything ToolbarBinding2.bind throws
      // takes precedence over that view being missing.
      ToolbarBinding2 bindingToolbarContainer = ToolbarBinding2.bind(toolbarContainer);

      id = R.id.versionNotSupportedText;
      TextView versionNotSupportedText = ViewBindings.findChildViewById(rootView, id);
      if (versionNotSupportedText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here even though all
      // children were found.
      return new ActivityTransferBnbBinanceV2Binding((ConstraintLayout) rootView,
          dividerAssetValue, dividerInputValue, dividerMaxFeeView, dividerToDataView, fromTokenName,
          guideBottom, guideCenterVertical, guideEnd, guideStart, imageSymbol, inputValue,
          maxFeeView, primaryActionButton, progressBar, textAsset, textSymbol, toDataView,
          toTokenName, bindingToolbarContainer, versionNotSupportedText);
    }
    // Resolves the failed id to its package:id/name string. For example, if maxFeeView is absent
    // while every view checked before it exists, the message ends in id/maxFeeView.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through inflate without declaration, and no incomplete binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
