/*
 * Gives typed access to the views of the activity_app_update layout. Either inflate overload
 * builds the tree and hands its root to bind, which looks up ten required children by id in a
 * fixed order and passes them to the private constructor. The first child that cannot be found
 * stops the lookups and is reported as a NullPointerException naming its id, so a returned
 * instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class AppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView starsImage;

  @NonNull
  public final Button skipButton;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to the views it references instead
   * of to a visible view of its own.
   */
  @NonNull
  public final Group skipGroup;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView warningText;

  private AppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier buttonBarrier,
      @NonNull Guideline guideBottom, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ImageView starsImage, @NonNull Button skipButton, @NonNull Group skipGroup,
      @NonNull TextView updateText, @NonNull Button updateButton, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.starsImage = starsImage;
    this.skipButton = skipButton;
    this.skipGroup = skipGroup;
    this.updateText = updateText;
    this.updateButton = updateButton;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent layout parameters and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; a non-null
    // parent still supplies layout parameters. When attachToParent is true, parent must not be
    // null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw below with id still holding the id that was not
    // found, so only the first missing view in this order is reported. For example, if
    // buttonBarrier and guideBottom are found but guideEnd is not, id stays R.id.guideEnd and the
    // message ends with its resource name.
    missingId: {
      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      // The layout id ivStars lands in the field starsImage, and tvUpdate lands in updateText, so
      // searches by field name will not find these ids.
      id = R.id.ivStars;
      ImageView starsImage = ViewBindings.findChildViewById(rootView, id);
      if (starsImage == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.skipGroup;
      Group skipGroup = ViewBindings.findChildViewById(rootView, id);
      if (skipGroup == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast then throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AppUpdateBinding((ConstraintLayout) rootView, buttonBarrier, guideBottom,
          guideEnd, guideStart, starsImage, skipButton, skipGroup, updateText, updateButton,
          warningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
