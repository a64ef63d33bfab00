/*
 * Wraps an already inflated view whose root is a ConstraintLayout, finds its single required
 * RecyclerView child and exposes it through a final field. bind is the only way to create an
 * instance, and it throws with the id's name when the RecyclerView is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class OptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  private OptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView optionsRecyclerView) {
    this.rootView = rootView;
    this.optionsRecyclerView = optionsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.optionsRecyclerView);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. No inflate method is defined here, so
      // the caller supplies the inflated view.
      return new OptionsBinding((ConstraintLayout) rootView, optionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
