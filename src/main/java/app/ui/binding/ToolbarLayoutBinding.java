/*
 * Wraps an existing LinearLayout toolbar view holding a back ImageView, a second ImageView and a
 * title TextView. bind finds them by id in that order and builds the binding, or throws naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // Fields drop the toolbar prefix of their ids: backButton is toolbarBackButton, image is
      // toolbarImage, title is toolbarTitle.
      id = R.id.toolbarBackButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbarImage;
      // Searched only after the back button was found; a view missing both reports
      // toolbarBackButton.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new ToolbarLayoutBinding((LinearLayout) rootView, backButton, image, title);
    }
    // The message names the first of the three ids that was not found, in its full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
