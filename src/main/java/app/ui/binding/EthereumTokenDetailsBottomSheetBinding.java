/*
 * Binds a bottom-sheet layout whose root is a RecyclerView. inflate builds
 * fragment_ethereum_token_details_bottom_sheet, and bind only casts the root, with no child
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentenix.R;

public final class EthereumTokenDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private EthereumTokenDetailsBottomSheetBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static EthereumTokenDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the new root, not the parent; it is
    // attached afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_ethereum_token_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EthereumTokenDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is only an annotation and does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recyclerView and the private root refer to the same RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new EthereumTokenDetailsBottomSheetBinding((RecyclerView) rootView, recyclerView);
  }
}
