/*
 * Binds the dialog_remove_liquidity_confirmation layout, whose root is a NestedScrollView, to
 * fourteen typed child fields. The single inflate method creates the tree, adds it to parent when
 * asked, and passes the root to bind, which can also be called directly on a tree inflated
 * elsewhere. bind checks the children in field order and builds the object only once none is null;
 * the first absent id ends it with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericListItemView;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RemoveLiquidityConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView, since bind casts the root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnConfirmRemove;

  @NonNull
  public final LineDividerView dividerLabelAssetSelection;

  @NonNull
  public final LineDividerView dividerPriceView;

  @NonNull
  public final LineDividerView dividerTokenBurntView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView labelAssetSelection;

  @NonNull
  public final GenericListItemView priceView;

  @NonNull
  public final TextView removeLiquidityConfirmTitle;

  /**
   * Typed as the CircleImageView library class; bind assigns the found view to this type, so a
   * plain ImageView under this id would throw ClassCastException.
   */
  @NonNull
  public final CircleImageView token0ImageView;

  @NonNull
  public final TextView token0Value;

  @NonNull
  public final CircleImageView token1ImageView;

  @NonNull
  public final TextView token1Value;

  @NonNull
  public final GenericListItemView tokenBurntView;

  /**
   * Private; bind is the only caller, and it passes only views it has checked, which keeps every
   * field non-null.
   */
  private RemoveLiquidityConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnConfirmRemove, @NonNull LineDividerView dividerLabelAssetSelection,
      @NonNull LineDividerView dividerPriceView, @NonNull LineDividerView dividerTokenBurntView,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull TextView labelAssetSelection,
      @NonNull GenericListItemView priceView, @NonNull TextView removeLiquidityConfirmTitle,
      @NonNull CircleImageView token0ImageView, @NonNull TextView token0Value,
      @NonNull CircleImageView token1ImageView, @NonNull TextView token1Value,
      @NonNull GenericListItemView tokenBurntView) {
    this.rootView = rootView;
    this.btnConfirmRemove = btnConfirmRemove;
    this.dividerLabelAssetSelection = dividerLabelAssetSelection;
    this.dividerPriceView = dividerPriceView;
    this.dividerTokenBurntView = dividerTokenBurntView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.labelAssetSelection = labelAssetSelection;
    this.priceView = priceView;
    this.removeLiquidityConfirmTitle = removeLiquidityConfirmTitle;
    this.token0ImageView = token0ImageView;
    this.token0Value = token0Value;
    this.token1ImageView = token1ImageView;
    this.token1Value = token1Value;
    this.tokenBurntView = tokenBurntView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here, so callers must pass a parent, or null, and an attach flag.
   */
  @NonNull
  public static RemoveLiquidityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still provides the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_remove_liquidity_confirmation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because attachToParent true leads straight to addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveLiquidityConfirmationBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    // The return at the end of this block is its only normal exit; any break skips it and falls to
    // the throw below.
    missingId: {
      // Setting id first means that after a break it still holds the id of the view that failed.
      id = R.id.btnConfirmRemove;
      Button btnConfirmRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmRemove == null) {
        break missingId;
      }

      id = R.id.dividerLabelAssetSelection;
      LineDividerView dividerLabelAssetSelection = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabelAssetSelection == null) {
        break missingId;
      }

      id = R.id.dividerPriceView;
      LineDividerView dividerPriceView = ViewBindings.findChildViewById(rootView, id);
      if (dividerPriceView == null) {
        break missingId;
      }

      id = R.id.dividerTokenBurntView;
      LineDividerView dividerTokenBurntView = ViewBindings.findChildViewById(rootView, id);
      if (dividerTokenBurntView == null) {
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

      id = R.id.labelAssetSelection;
      TextView labelAssetSelection = ViewBindings.findChildViewById(rootView, id);
      if (labelAssetSelection == null) {
        break missingId;
      }

      id = R.id.priceView;
      GenericListItemView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.removeLiquidityConfirmTitle;
      TextView removeLiquidityConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (removeLiquidityConfirmTitle == null) {
        break missingId;
      }

      id = R.id.token0ImageView;
      // This assignment casts the found view to CircleImageView, so a view of another class under
      // token0ImageView throws ClassCastException rather than breaking out.
      CircleImageView token0ImageView = ViewBindings.findChildViewById(rootView, id);
      if (token0ImageView == null) {
        break missingId;
      }

      id = R.id.token0Value;
      TextView token0Value = ViewBindings.findChildViewById(rootView, id);
      if (token0Value == null) {
        break missingId;
      }

      id = R.id.token1ImageView;
      CircleImageView token1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (token1ImageView == null) {
        break missingId;
      }

      id = R.id.token1Value;
      TextView token1Value = ViewBindings.findChildViewById(rootView, id);
      if (token1Value == null) {
        break missingId;
      }

      id = R.id.tokenBurntView;
      GenericListItemView tokenBurntView = ViewBindings.findChildViewById(rootView, id);
      if (tokenBurntView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null; a root that is not a
      // NestedScrollView fails this cast with ClassCastException.
      return new RemoveLiquidityConfirmationBinding((NestedScrollView) rootView, btnConfirmRemove,
          dividerLabelAssetSelection, dividerPriceView, dividerTokenBurntView, guideEnd, guideStart,
          labelAssetSelection, priceView, removeLiquidityConfirmTitle, token0ImageView, token0Value,
          token1ImageView, token1Value, tokenBurntView);
    }
    // For example, if tokenBurntView is the first missing view, id still holds R.id.tokenBurntView
    // and the message ends with id/tokenBurntView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
