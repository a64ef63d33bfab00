/*
 * Binds a ConstraintLayout-rooted item layout holding an ImageView and two TextViews. The single
 * inflate overload reads the layout and hands it to bind. bind finds the three children by id and
 * returns the holder, or throws a NullPointerException that names the first child it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/** Class that implements {@link ViewBinding}. */
public final class ItemGenericTxCopyViewBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final ImageView imageRowOne;

  @NonNull public final TextView textItemHeader;

  @NonNull public final TextView textRowOneTitle;

  private ItemGenericTxCopyViewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageRowOne, @NonNull TextView textItemHeader,
      @NonNull TextView textRowOneTitle) {
    this.root = root;
    this.imageRowOne = imageRowOne;
    this.textItemHeader = textItemHeader;
    this.textRowOneTitle = textRowOneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static ItemGenericTxCopyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent only when asked to. Passing true needs
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_generic_tx_copy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static ItemGenericTxCopyViewBinding bind(@NonNull View rootView) {
    int id;
    // Order is imageRowOne, textItemHeader, textRowOneTitle. For example, if only textItemHeader
    // is missing, id holds textItemHeader when the break occurs.
    missingId: {
      id = R.id.imageRowOne;
      // A child with this id that is not an ImageView throws ClassCastException at assignment
      // instead of the missing-id error.
      ImageView imageRowOne = ViewBindings.findChildViewById(rootView, id);
      if (imageRowOne == null) {
        break missingId;
      }

      id = R.id.textItemHeader;
      TextView textItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (textItemHeader == null) {
        break missingId;
      }

      id = R.id.textRowOneTitle;
      TextView textRowOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowOneTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after all three
      // lookups succeed.
      return new ItemGenericTxCopyViewBinding((ConstraintLayout) rootView, imageRowOne,
          textItemHeader, textRowOneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
