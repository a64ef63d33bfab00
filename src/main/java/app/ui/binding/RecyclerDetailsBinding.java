/*
 * Binds a layout whose LinearLayout root holds one RecyclerView and exposes that list as a field.
 * bind is the only entry point: it finds the list by id below the root and throws
 * NullPointerException with the id's resource name when the list is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class RecyclerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerDetails;

  private RecyclerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerDetails) {
    this.rootView = rootView;
    this.recyclerDetails = recyclerDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerDetails;
      // Matches descendants of the root only, so a root that is itself the RecyclerView would not
      // be found.
      RecyclerView recyclerDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetails == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException even
      // though the list was found.
      return new RecyclerDetailsBinding((LinearLayout) rootView, recyclerDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
