/*
 * Wraps a toolbar layout rooted in a FrameLayout that carries a title, left and right icons, and a
 * ConstraintLayout search area with an input field and two icon slots. inflate builds the layout
 * from resources and then hands it to bind. bind resolves all seven child views in a fixed order
 * and either returns an immutable holder or throws for the first missing one. Callers keep the
 * returned instance and use the public fields directly; nothing here changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class GenericSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final TextView searchLeftIcon;

  @NonNull
  public final TextView searchRightIcon;

  @NonNull
  public final ImageView toolbarLeftIcon;

  @NonNull
  public final TextView toolbarRightIcon;

  @NonNull
  public final ConstraintLayout toolbarSearchView;

  @NonNull
  public final TextView toolbarTitle;

  private GenericSearchToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull EditText searchField, @NonNull TextView searchLeftIcon,
      @NonNull TextView searchRightIcon, @NonNull ImageView toolbarLeftIcon,
      @NonNull TextView toolbarRightIcon, @NonNull ConstraintLayout toolbarSearchView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.searchLeftIcon = searchLeftIcon;
    this.searchRightIcon = searchRightIcon;
    this.toolbarLeftIcon = toolbarLeftIcon;
    this.toolbarRightIcon = toolbarRightIcon;
    this.toolbarSearchView = toolbarSearchView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the inflater derive layout
    // params from parent without adding the view; the add happens explicitly below, so the view is
    // added at most once.
    View root = inflater.inflate(R.layout.view_generic_search_toolbar, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSearchToolbarBinding bind(@NonNull View rootView) {
    // Stays set to the ID of the lookup in progress, so breaking out of the block leaves it on the
    // missing view; for example, a layout without toolbarTitle fails only after the six earlier
    // lookups succeed.
    int id;
    missingId: {
      id = R.id.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.searchLeftIcon;
      TextView searchLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchLeftIcon == null) {
        break missingId;
      }

      id = R.id.searchRightIcon;
      TextView searchRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchRightIcon == null) {
        break missingId;
      }

      id = R.id.toolbarLeftIcon;
      ImageView toolbarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftIcon == null) {
        break missingId;
      }

      id = R.id.toolbarRightIcon;
      TextView toolbarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightIcon == null) {
        break missingId;
      }

      id = R.id.toolbarSearchView;
      ConstraintLayout toolbarSearchView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchView == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated or supplied root is a FrameLayout; a root of any other type
      // raises ClassCastException here, after all lookups have passed.
      return new GenericSearchToolbarBinding((FrameLayout) rootView, searchField, searchLeftIcon,
          searchRightIcon, toolbarLeftIcon, toolbarRightIcon, toolbarSearchView, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
