/*
 * Holds typed references to the views of a layout with two text inputs, each with a heading text
 * and a line divider, plus an action button and an included toolbar. The inflate overloads turn
 * the layout resource into a view tree and pass its root to bind. bind looks up every required
 * child by id, in a fixed order. It throws with the resource name of the first one it cannot find;
 * otherwise it hands all references to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class ActivitySuggestionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as the ConstraintLayout that bind
   * cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LineDividerView dividerEmail;

  @NonNull
  public final LineDividerView dividerSuggestion;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextSuggestion;

  /**
   * A nested binding, not a view: the included layout's root is bound on its own, and its views
   * are reached through this object.
   */
  @NonNull
  public final GenericDividerToolbarBinding toolbar;

  @NonNull
  public final TextView txtHeadEmail;

  @NonNull
  public final TextView txtHeadSuggestion;

  private ActivitySuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull LineDividerView dividerEmail,
      @NonNull LineDividerView dividerSuggestion, @NonNull EditText editTextEmail,
      @NonNull EditText editTextSuggestion, @NonNull GenericDividerToolbarBinding toolbar,
      @NonNull TextView txtHeadEmail, @NonNull TextView txtHeadSuggestion) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.dividerEmail = dividerEmail;
    this.dividerSuggestion = dividerSuggestion;
    this.editTextEmail = editTextEmail;
    this.editTextSuggestion = editTextSuggestion;
    this.toolbar = toolbar;
    this.txtHeadEmail = txtHeadEmail;
    this.txtHeadSuggestion = txtHeadSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its own layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's root rather
    // than the parent; a non-null parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_suggestion, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that was not found; only a run where all checks pass returns from inside.
    missingId: {
      id = R.id.actionButton;
      // Lookups stop at the first miss. If both editTextEmail and txtHeadEmail are absent, id is
      // R.id.editTextEmail when the block exits, and only that name is reported.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.dividerEmail;
      LineDividerView dividerEmail = ViewBindings.findChildViewById(rootView, id);
      if (dividerEmail == null) {
        break missingId;
      }

      id = R.id.dividerSuggestion;
      LineDividerView dividerSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (dividerSuggestion == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextSuggestion;
      EditText editTextSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (editTextSuggestion == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Taken as a plain View because it is the root of an included layout;
      // GenericDividerToolbarBinding.bind turns it into the nested binding stored in toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GenericDividerToolbarBinding binding_toolbar = GenericDividerToolbarBinding.bind(toolbar);

      id = R.id.txtHeadEmail;
      TextView txtHeadEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtHeadEmail == null) {
        break missingId;
      }

      id = R.id.txtHeadSuggestion;
      TextView txtHeadSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (txtHeadSuggestion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivitySuggestionBinding((ConstraintLayout) rootView, actionButton, dividerEmail,
          dividerSuggestion, editTextEmail, editTextSuggestion, binding_toolbar, txtHeadEmail,
          txtHeadSuggestion);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
