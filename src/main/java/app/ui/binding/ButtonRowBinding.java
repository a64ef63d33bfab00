/*
 * Holds typed references to a horizontally scrolling row and its three buttons, found by ID inside
 * a view that already exists. bind walks the IDs in declaration order and either returns an
 * immutable holder with every button set or throws naming the first ID it could not find. getRoot
 * hands back the scroll view so callers can attach or show it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  @NonNull
  public final Button buttonThird;

  private ButtonRowBinding(@NonNull HorizontalScrollView rootView, @NonNull Button buttonFirst,
      @NonNull Button buttonSecond, @NonNull Button buttonThird) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the failure path after the block can report exactly that
    // one; for example, if buttonSecond is absent, id still equals R.id.buttonSecond and
    // buttonThird is never searched.
    int id;
    missingId: {
      id = R.id.buttonFirst;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.buttonSecond;
      Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.buttonThird;
      Button buttonThird = ViewBindings.findChildViewById(rootView, id);
      if (buttonThird == null) {
        break missingId;
      }

      return new ButtonRowBinding((HorizontalScrollView) rootView, buttonFirst, buttonSecond,
          buttonThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
