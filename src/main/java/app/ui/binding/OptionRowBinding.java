/*
 * Binds a row layout whose root is a ShimmerFrameLayout holding a title, a thumbnail ImageView,
 * and label and value views for strike price, premium and implied volatility. Callers pass an
 * already inflated root to bind. bind finds eight children by id and reuses the root as
 * shimmerFrame. It throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;

public final class OptionRowBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The label, value and title fields are typed as plain View, so callers must cast them before
   * using widget-specific methods.
   */
  @NonNull
  public final View impliedVolatilityLabel;

  @NonNull
  public final View impliedVolatilityValue;

  @NonNull
  public final View mainTitle;

  @NonNull
  public final View premiumLabel;

  @NonNull
  public final View premiumValue;

  /**
   * The root view of this layout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  /**
   * Bound from R.id.strikePriceLablel, so a layout search by the field name will not find it.
   */
  @NonNull
  public final View strikePriceLabel;

  @NonNull
  public final View strikePriceValue;

  @NonNull
  public final ImageView thumbnail;

  private OptionRowBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View impliedVolatilityLabel, @NonNull View impliedVolatilityValue,
      @NonNull View mainTitle, @NonNull View premiumLabel, @NonNull View premiumValue,
      @NonNull ShimmerFrameLayout shimmerFrame, @NonNull View strikePriceLabel,
      @NonNull View strikePriceValue, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.impliedVolatilityLabel = impliedVolatilityLabel;
    this.impliedVolatilityValue = impliedVolatilityValue;
    this.mainTitle = mainTitle;
    this.premiumLabel = premiumLabel;
    this.premiumValue = premiumValue;
    this.shimmerFrame = shimmerFrame;
    this.strikePriceLabel = strikePriceLabel;
    this.strikePriceValue = strikePriceValue;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a ShimmerFrameLayout root with all eight children present; otherwise it throws
   * ClassCastException or NullPointerException.
   */
  @NonNull
  public static OptionRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go in order and stop at the first null, skipping straight to the throw after the
    // block.
    missingId: {
      id = R.id.impliedVolatilityLabel;
      View impliedVolatilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (impliedVolatilityLabel == null) {
        break missingId;
      }

      id = R.id.impliedVolatilityValue;
      View impliedVolatilityValue = ViewBindings.findChildViewById(rootView, id);
      if (impliedVolatilityValue == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      View mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.premiumLabel;
      View premiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabel == null) {
        break missingId;
      }

      id = R.id.premiumValue;
      View premiumValue = ViewBindings.findChildViewById(rootView, id);
      if (premiumValue == null) {
        break missingId;
      }

      // The root is cast here, after five lookups succeed, so a wrong root type throws
      // ClassCastException before strikePriceLabel is searched.
      ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) rootView;

      id = R.id.strikePriceLablel;
      View strikePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (strikePriceLabel == null) {
        break missingId;
      }

      id = R.id.strikePriceValue;
      View strikePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (strikePriceValue == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // rootView and shimmerFrame receive the same object, so getRoot and shimmerFrame are
      // interchangeable.
      return new OptionRowBinding((ShimmerFrameLayout) rootView, impliedVolatilityLabel,
          impliedVolatilityValue, mainTitle, premiumLabel, premiumValue, shimmerFrame,
          strikePriceLabel, strikePriceValue, thumbnail);
    }
    // Example: if thumbnail is the only missing child, id holds R.id.thumbnail here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
