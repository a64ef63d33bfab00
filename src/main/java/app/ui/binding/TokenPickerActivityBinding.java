/*
 * Binds a screen layout with a RecyclerView list and a GenericSearchToolbar on a ConstraintLayout
 * root. The inflate overloads build the view tree and pass its root to bind. bind finds the two
 * children by id and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.GenericSearchToolbar;

public final class TokenPickerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tokenList;

  @NonNull
  public final GenericSearchToolbar searchToolbar;

  private TokenPickerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tokenList, @NonNull GenericSearchToolbar searchToolbar) {
    this.rootView = rootView;
    this.tokenList = tokenList;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TokenPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TokenPickerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root; attaching, when asked,
    // happens below.
    View root = inflater.inflate(R.layout.activity_token_picker, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TokenPickerActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // The field tokenList is found by id rvTokens and searched before searchToolbar, so a layout
      // missing both reports rvTokens.
      id = R.id.rvTokens;
      RecyclerView tokenList = ViewBindings.findChildViewById(rootView, id);
      if (tokenList == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      GenericSearchToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TokenPickerActivityBinding((ConstraintLayout) rootView, tokenList, searchToolbar);
    }
    // id holds whichever of rvTokens or searchToolbar failed first, reported by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
