/*
 * Binds the generic error layout: a ConstraintLayout root with three guidelines, an image and
 * three text views. inflate builds generic_error_view and delegates to bind. bind resolves all
 * seven children by ID in a fixed alphabetical order and stops at the first absent one. The
 * resulting fields are final, so a binding always points at the tree that was passed to bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class GenericErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are required just like the visible children: a layout lacking any one of them makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideCenterHorizontal;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivPrimary;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private GenericErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideCenterHorizontal, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ImageView ivPrimary, @NonNull TextView tvAction,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideCenterHorizontal = guideCenterHorizontal;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivPrimary = ivPrimary;
    this.tvAction = tvAction;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached unless attachToParent asks for it, and bind is then applied
    // to that root, not to parent.
    View root = inflater.inflate(R.layout.generic_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericErrorViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID appears in the error when more than one child is
      // missing.
      id = R.id.guideCenterHorizontal;
      Guideline guideCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterHorizontal == null) {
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

      id = R.id.ivPrimary;
      ImageView ivPrimary = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimary == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GenericErrorViewBinding((ConstraintLayout) rootView, guideCenterHorizontal,
          guideEnd, guideStart, ivPrimary, tvAction, tvMessage, tvTitle);
    }
    // Example: with tvAction and tvTitle both gone, id was last set to the tvAction ID before the
    // break, so that resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
