/*
 * Resolves the views of coach_mark: the root ConstraintLayout, which is also exposed as
 * rootLayout, and the two image views looked up by id. inflate builds the layout and forwards its
 * root to bind, and bind throws naming the first image view that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * Typed handles to the views of R.layout.coach_mark that have an id; every field is non-null once bind
 * returns.
 */
public final class CoachMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root; it is bound from rootView directly, since
   * findChildViewById searches only below the root and would not find it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageSelection;

  @NonNull
  public final ImageView secondaryLogo;

  private CoachMarkBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView imageSelection, @NonNull ImageView secondaryLogo) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imageSelection = imageSelection;
    this.secondaryLogo = secondaryLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the coach mark itself, which bind
    // must cast.
    View root = inflater.inflate(R.layout.coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachMarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageSelection;
      ImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      id = R.id.secondaryLogo;
      ImageView secondaryLogo = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLogo == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rootLayout, so both refer
      // to one ConstraintLayout.
      return new CoachMarkBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, imageSelection, secondaryLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
