/*
 * Binds the views of the exchange slippage dialog layout, whose root is a NestedScrollView, to
 * typed final fields. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and then calls bind, which resolves seventeen children by id in declaration order. The
 * first child that cannot be found ends the lookup and bind throws a NullPointerException naming
 * that id, so callers either get a fully populated binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class ExchangeSlippageDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout; unlike the other fields it is not looked up, it is the view passed
   * to bind, cast to NestedScrollView.
   */
  private final NestedScrollView root;

  public final TextView customPercentHint;

  public final LineDividerView divider1;

  public final LineDividerView divider2;

  public final LineDividerView divider3;

  public final LineDividerView divider4;

  public final TextView errorSlippage;

  public final Guideline guideLineEnd;

  public final Guideline guideLineStart;

  public final Guideline guideLineTop;

  public final TextView header;

  public final EditText maxPriceCustomPercentValue;

  /**
   * A ConstraintLayout Group, which draws nothing itself; setting its visibility applies to every
   * view it references, so those views are shown or hidden as a set.
   */
  public final Group maxPriceView;

  public final TextView saveMaxPrice;

  public final TextView slippageValueOne;

  public final TextView slippageValueThree;

  public final TextView slippageValueTwo;

  public final TextView txtTitle;

  /**
   * Reachable only through bind, so every argument has been null-checked before it is stored.
   */
  private ExchangeSlippageDialogBinding(NestedScrollView root, TextView customPercentHint,
      LineDividerView divider1, LineDividerView divider2, LineDividerView divider3,
      LineDividerView divider4, TextView errorSlippage, Guideline guideLineEnd,
      Guideline guideLineStart, Guideline guideLineTop, TextView header,
      EditText maxPriceCustomPercentValue, Group maxPriceView, TextView saveMaxPrice,
      TextView slippageValueOne, TextView slippageValueThree, TextView slippageValueTwo,
      TextView txtTitle) {
    this.root = root;
    this.customPercentHint = customPercentHint;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.errorSlippage = errorSlippage;
    this.guideLineEnd = guideLineEnd;
    this.guideLineStart = guideLineStart;
    this.guideLineTop = guideLineTop;
    this.header = header;
    this.maxPriceCustomPercentValue = maxPriceCustomPercentValue;
    this.maxPriceView = maxPriceView;
    this.saveMaxPrice = saveMaxPrice;
    this.slippageValueOne = slippageValueOne;
    this.slippageValueThree = slippageValueThree;
    this.slippageValueTwo = slippageValueTwo;
    this.txtTitle = txtTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  public static ExchangeSlippageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from returning parent, so bind always receives the dialog's own
    // NestedScrollView root.
    View root = inflater.inflate(R.layout.dialog_exchange_slippage, parent, false);
    // The attach step is done here instead of by the inflater; it calls parent.addView, so a null
    // parent is only allowed with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return ExchangeSlippageDialogBinding.bind(root);
  }

  public static ExchangeSlippageDialogBinding bind(View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still in scope for the
    // error message after the break.
    int id;
    missingId: {
      // Lookups run in the fixed order below; when several ids are absent only the first in this
      // order is reported, e.g. with divider2 and header both missing the message names divider2.
      id = R.id.customPercentHint;
      TextView customPercentHint = ViewBindings.findChildViewById(rootView, id);
      if (customPercentHint == null) {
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

      id = R.id.errorSlippage;
      TextView errorSlippage = ViewBindings.findChildViewById(rootView, id);
      if (errorSlippage == null) {
        break missingId;
      }

      id = R.id.guideLineEnd;
      Guideline guideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guideLineStart;
      Guideline guideLineStart = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStart == null) {
        break missingId;
      }

      id = R.id.guideLineTop;
      Guideline guideLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.maxPriceCustomPercentValue;
      EditText maxPriceCustomPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceCustomPercentValue == null) {
        break missingId;
      }

      id = R.id.maxPriceView;
      Group maxPriceView = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceView == null) {
        break missingId;
      }

      id = R.id.saveMaxPrice;
      TextView saveMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (saveMaxPrice == null) {
        break missingId;
      }

      id = R.id.slippageValueOne;
      TextView slippageValueOne = ViewBindings.findChildViewById(rootView, id);
      if (slippageValueOne == null) {
        break missingId;
      }

      id = R.id.slippageValueThree;
      TextView slippageValueThree = ViewBindings.findChildViewById(rootView, id);
      if (slippageValueThree == null) {
        break missingId;
      }

      id = R.id.slippageValueTwo;
      TextView slippageValueTwo = ViewBindings.findChildViewById(rootView, id);
      if (slippageValueTwo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the root cast throws
      // ClassCastException if the bound view is not a NestedScrollView.
      return new ExchangeSlippageDialogBinding((NestedScrollView) rootView, customPercentHint,
          divider1, divider2, divider3, divider4, errorSlippage, guideLineEnd, guideLineStart,
          guideLineTop, header, maxPriceCustomPercentValue, maxPriceView, saveMaxPrice,
          slippageValueOne, slippageValueThree, slippageValueTwo, txtTitle);
    }
    // Converts the numeric id left by the last break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
