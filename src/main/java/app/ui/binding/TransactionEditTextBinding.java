/*
 * Binds the view_transaction_editext_v2 layout, holding an EditText with title and hint texts, a
 * symbol image and label, a selection image and a set-max text, to typed fields. It has no
 * one-argument inflate, so each caller supplies the parent argument itself. bind looks up eleven
 * children in order and either returns an instance holding all of them or throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransactionEditTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A Guideline only marks a position for constraints, but bind still requires it, so removing it
   * from the layout makes bind throw.
   */
  public final Guideline guideCenterVertical;

  public final ImageView imageSelection;

  public final CircleImageView imageSymbol;

  public final TextView primaryHint;

  public final TextView primaryTitle;

  public final TextView secondaryHint;

  public final TextView secondaryTitle;

  public final TextView setMaxView;

  public final LinearLayout symbolLayout;

  public final TextView textSymbol;

  public final EditText transactionInput;

  private TransactionEditTextBinding(ConstraintLayout rootView, Guideline guideCenterVertical,
      ImageView imageSelection, CircleImageView imageSymbol, TextView primaryHint,
      TextView primaryTitle, TextView secondaryHint, TextView secondaryTitle, TextView setMaxView,
      LinearLayout symbolLayout, TextView textSymbol, EditText transactionInput) {
    this.rootView = rootView;
    this.guideCenterVertical = guideCenterVertical;
    this.imageSelection = imageSelection;
    this.imageSymbol = imageSymbol;
    this.primaryHint = primaryHint;
    this.primaryTitle = primaryTitle;
    this.secondaryHint = secondaryHint;
    this.secondaryTitle = secondaryTitle;
    this.setMaxView = setMaxView;
    this.symbolLayout = symbolLayout;
    this.textSymbol = textSymbol;
    this.transactionInput = transactionInput;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For a detached view pass null and false; null with true throws NullPointerException at
   * addView.
   */
  public static TransactionEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only lends layout params; addView below does the attaching so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.view_transaction_editext_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TransactionEditTextBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // If setMaxView is missing, the break leaves id at R.id.setMaxView, and symbolLayout,
    // textSymbol and transactionInput are never looked up.
    missingId: {
      id = R.id.guideCenterVertical;
      Guideline guideCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterVertical == null) {
        break missingId;
      }

      id = R.id.imageSelection;
      ImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      id = R.id.imageSymbol;
      CircleImageView imageSymbol = ViewBindings.findChildViewById(rootView, id);
      if (imageSymbol == null) {
        break missingId;
      }

      id = R.id.primaryHint;
      TextView primaryHint = ViewBindings.findChildViewById(rootView, id);
      if (primaryHint == null) {
        break missingId;
      }

      id = R.id.primaryTitle;
      TextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.secondaryHint;
      TextView secondaryHint = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHint == null) {
        break missingId;
      }

      id = R.id.secondaryTitle;
      TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.setMaxView;
      TextView setMaxView = ViewBindings.findChildViewById(rootView, id);
      if (setMaxView == null) {
        break missingId;
      }

      id = R.id.symbolLayout;
      LinearLayout symbolLayout = ViewBindings.findChildViewById(rootView, id);
      if (symbolLayout == null) {
        break missingId;
      }

      id = R.id.textSymbol;
      TextView textSymbol = ViewBindings.findChildViewById(rootView, id);
      if (textSymbol == null) {
        break missingId;
      }

      id = R.id.transactionInput;
      // The lookup result is cast to EditText at this assignment, so a view of another type under
      // this id throws ClassCastException rather than the missing-id error.
      EditText transactionInput = ViewBindings.findChildViewById(rootView, id);
      if (transactionInput == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new TransactionEditTextBinding((ConstraintLayout) rootView, guideCenterVertical,
          imageSelection, imageSymbol, primaryHint, primaryTitle, secondaryHint, secondaryTitle,
          setMaxView, symbolLayout, textSymbol, transactionInput);
    }
    // The message carries the package:type/entry name, ending for example in id/transactionInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
