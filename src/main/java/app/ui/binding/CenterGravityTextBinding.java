/*
 * Wraps the three title text views of a centred-text item layout so callers reach them through
 * typed fields instead of repeated id lookups. inflate builds the layout and hands its root to
 * bind. bind looks up each required child by id and either returns a binding holding all of them
 * or throws a NullPointerException naming the first id it could not find. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

/**
 * A view binding for View R.layout.item_center_gravity_text_view
 */
public final class CenterGravityTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same ConstraintLayout object as root, exposed publicly; bind assigns both from rootView
   * rather than finding this one by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textRowOneTitle;

  @NonNull
  public final TextView textRowThreeTitle;

  @NonNull
  public final TextView textRowTwoTitle;

  private CenterGravityTextBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout, @NonNull TextView textRowOneTitle,
      @NonNull TextView textRowThreeTitle, @NonNull TextView textRowTwoTitle) {
    this.root = root;
    this.layout = layout;
    this.textRowOneTitle = textRowOneTitle;
    this.textRowThreeTitle = textRowThreeTitle;
    this.textRowTwoTitle = textRowTwoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CenterGravityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the new root itself; passing parent still
    // lets the inflater build layout params for it. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_center_gravity_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterGravityTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.textRowOneTitle;
      TextView textRowOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowOneTitle == null) {
        break missingId;
      }

      id = R.id.textRowThreeTitle;
      TextView textRowThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowThreeTitle == null) {
        break missingId;
      }

      id = R.id.textRowTwoTitle;
      TextView textRowTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowTwoTitle == null) {
        break missingId;
      }

      return new CenterGravityTextBinding((ConstraintLayout) rootView, layout, textRowOneTitle,
          textRowThreeTitle, textRowTwoTitle);
    }
    // Reached only through a break, so id holds the first required id whose lookup failed; e.g. if
    // textRowOneTitle is found but textRowThreeTitle is not, the message names textRowThreeTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
