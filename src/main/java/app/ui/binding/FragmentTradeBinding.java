/*
 * Binds a trade fragment layout's error message text and buy/sell recycler list under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind, which requires both
 * children and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * A view binding for View R.layout.fragment_trade
 */
public final class FragmentTradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RecyclerView sellBuyList;

  private FragmentTradeBinding(@NonNull ConstraintLayout root, @NonNull TextView errorMessage,
      @NonNull RecyclerView sellBuyList) {
    this.root = root;
    this.errorMessage = errorMessage;
    this.sellBuyList = sellBuyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // errorMessage is checked before sellBuyList, so when both are absent the message names
    // errorMessage.
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.sellBuyList;
      RecyclerView sellBuyList = ViewBindings.findChildViewById(rootView, id);
      if (sellBuyList == null) {
        break missingId;
      }

      // The root cast is done last, after both lookups succeed; a root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new FragmentTradeBinding((ConstraintLayout) rootView, errorMessage, sellBuyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
