/*
 * Binds the views of the view_helper_edittext layout: inflate builds the tree for a given parent
 * and bind finds the barrier, guideline, edit text, shimmer container and text views by id, then
 * passes them to the private constructor. Every child is required, and bind throws a
 * NullPointerException naming the first one absent, so a returned binding has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rentenix.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HelperEditTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, placed at the outermost edge among the views it references, so
   * other views can be constrained against whichever of them reaches furthest.
   */
  public final Barrier barrierTextHelper;

  public final EditText editTextHelper;

  public final TextView errorText;

  public final Guideline guideCenterVertical;

  /**
   * Typed and cast as a TextView despite its name; treating it as an ImageView would fail at the
   * cast.
   */
  public final TextView imageHelper;

  public final ShimmerFrameLayout shimmerEditTextHelper;

  public final TextView textHelper;

  public final TextView textSecondaryHelper;

  private HelperEditTextBinding(ConstraintLayout rootView,
      Barrier barrierTextHelper, EditText editTextHelper,
      TextView errorText, Guideline guideCenterVertical,
      TextView imageHelper, ShimmerFrameLayout shimmerEditTextHelper,
      TextView textHelper, TextView textSecondaryHelper) {
    this.rootView = rootView;
    this.barrierTextHelper = barrierTextHelper;
    this.editTextHelper = editTextHelper;
    this.errorText = errorText;
    this.guideCenterVertical = guideCenterVertical;
    this.imageHelper = imageHelper;
    this.shimmerEditTextHelper = shimmerEditTextHelper;
    this.textHelper = textHelper;
    this.textSecondaryHelper = textSecondaryHelper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate variant; a caller wanting no parent passes null with attachToParent false,
   * since addView on a null parent would throw.
   */
  public static HelperEditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_helper_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HelperEditTextBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // A break lands after this block with id set to the failed lookup; for example, if
    // editTextHelper is found but errorText is not, id is R.id.errorText and the later lookups
    // never run.
    missingId: {
      id = R.id.barrierTextHelper;
      Barrier barrierTextHelper = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTextHelper == null) {
        break missingId;
      }

      id = R.id.editTextHelper;
      EditText editTextHelper = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextHelper == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.guideCenterVertical;
      Guideline guideCenterVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideCenterVertical == null) {
        break missingId;
      }

      id = R.id.imageHelper;
      TextView imageHelper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageHelper == null) {
        break missingId;
      }

      id = R.id.shimmerEditTextHelper;
      // A view with this id that is not a ShimmerFrameLayout makes this cast throw
      // ClassCastException instead of the missing-view error.
      ShimmerFrameLayout shimmerEditTextHelper = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerEditTextHelper == null) {
        break missingId;
      }

      id = R.id.textHelper;
      TextView textHelper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHelper == null) {
        break missingId;
      }

      id = R.id.textSecondaryHelper;
      TextView textSecondaryHelper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecondaryHelper == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new HelperEditTextBinding((ConstraintLayout) rootView, barrierTextHelper, editTextHelper,
          errorText, guideCenterVertical, imageHelper, shimmerEditTextHelper, textHelper,
          textSecondaryHelper);
    }
    // Turns the numeric id into a readable name such as com.rentenix:id/errorText for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used although nothing was dereferenced, so code handling a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
