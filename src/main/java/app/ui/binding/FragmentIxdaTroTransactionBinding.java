/*
 * Binds a ConstraintLayout-rooted layout whose two required children are each wrapped in their own
 * binding, GasFeeBinding and GasViewBinding. inflate reads the layout and passes the root to bind.
 * bind looks up each child view and immediately delegates to that child's bind, then builds the
 * holder from the two nested bindings. A missing child view ends in a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/** Class that implements {@link ViewBinding}. */
public final class FragmentIxdaTroTransactionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final GasFeeBinding gasLessView;

  @NonNull public final GasViewBinding gasView;

  private FragmentIxdaTroTransactionBinding(@NonNull ConstraintLayout root,
      @NonNull GasFeeBinding gasLessView, @NonNull GasViewBinding gasView) {
    this.root = root;
    this.gasLessView = gasLessView;
    this.gasView = gasView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Inflates and binds a ViewBinding for the given LayoutInflater. */
  @NonNull
  public static FragmentIxdaTroTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the fragment_gas_review_transaction layout. The parent only supplies layout params,
    // and a true attach flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gas_review_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static FragmentIxdaTroTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gasLessView;
      View gasLessView = ViewBindings.findChildViewById(rootView, id);
      if (gasLessView == null) {
        break missingId;
      }
      // The nested bind runs before gasView is looked up, so any exception thrown inside
      // GasFeeBinding.bind propagates out first.
      GasFeeBinding binding_gasLessView = GasFeeBinding.bind(gasLessView);

      id = R.id.gasView;
      View gasView = ViewBindings.findChildViewById(rootView, id);
      if (gasView == null) {
        break missingId;
      }
      // Both children are exposed only through their nested bindings; the raw gasLessView and
      // gasView are not stored.
      GasViewBinding binding_gasView = GasViewBinding.bind(gasView);

      // The root is cast to ConstraintLayout only after both nested bindings are built.
      return new FragmentIxdaTroTransactionBinding((ConstraintLayout) rootView, binding_gasLessView, binding_gasView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
