/*
 * Creates or wraps R.layout.toolbar_container2 and exposes its back icon, selection image,
 * secondary logo with its LinearLayout holder, subtitle text and subtitle logo. The inflate
 * overloads create the view and hand it to bind, so every path runs the same six id lookups. bind
 * checks the ids in field order and throws at the first absent one, naming it by resource name.
 * Only after all six are found is the root cast to ConstraintLayout and the binding built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * Typed handles to the views of R.layout.toolbar_container2 that have an id; every field is non-null once bind
 * returns.
 */
public final class ToolbarContainerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView imageSelection;

  @NonNull
  public final LinearLayout layoutSecondaryLogo;

  @NonNull
  public final ImageView secondaryLogo;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView subTitleLogo;

  private ToolbarContainerBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconBack, @NonNull ImageView imageSelection, @NonNull LinearLayout layoutSecondaryLogo, @NonNull ImageView secondaryLogo, @NonNull TextView subTitle, @NonNull ImageView subTitleLogo) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.imageSelection = imageSelection;
    this.layoutSecondaryLogo = layoutSecondaryLogo;
    this.secondaryLogo = secondaryLogo;
    this.subTitle = subTitle;
    this.subTitleLogo = subTitleLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout params; the caller adds it to a container and
    // sizes it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContainerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, but the view is not attached, so root is the inflated
    // layout itself and can be handed straight to bind.
    View root = inflater.inflate(R.layout.toolbar_container2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContainerBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id set to that view, so the error names the first missing
    // view in field order.
    missingId: {
      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.imageSelection;
      ImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      // The holder and the logo are looked up separately, and each search covers the whole subtree
      // under rootView, so whether one is nested in the other does not change the result.
      id = R.id.layoutSecondaryLogo;
      LinearLayout layoutSecondaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryLogo == null) {
        break missingId;
      }

      id = R.id.secondaryLogo;
      ImageView secondaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLogo == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitleLogo;
      ImageView subTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLogo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six views
      // were found.
      return new ToolbarContainerBinding2((ConstraintLayout) rootView, iconBack, imageSelection, layoutSecondaryLogo, secondaryLogo, subTitle, subTitleLogo);
    }
    // Turns the failed integer id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
