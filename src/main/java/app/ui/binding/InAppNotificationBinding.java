/*
 * Provides typed handles to a notification screen laid out in a ConstraintLayout: description
 * text, an action label, a progress indicator, two images and three guidelines. The no-argument
 * inflate creates a detached view, and the three-argument form can add it to a parent. Both end in
 * bind, which checks each required child in sequence. The root is exposed twice, through getRoot
 * and as rootContainer, so callers can use either name for the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class InAppNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView positiveAction;

  @NonNull
  public final ImageView primaryImage;

  /**
   * Same object as rootView; it is assigned from the root without a lookup, so it can never be the
   * cause of a missing-view failure.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView secondaryImage;

  private InAppNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ProgressBar loading,
      @NonNull TextView positiveAction, @NonNull ImageView primaryImage,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView secondaryImage) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.loading = loading;
    this.positiveAction = positiveAction;
    this.primaryImage = primaryImage;
    this.rootContainer = rootContainer;
    this.secondaryImage = secondaryImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and gets no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_in_app_notification, parent, false);
    // attachToParent true with a null parent would fail at addView, so callers that need
    // attachment must pass the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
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

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.positiveAction;
      TextView positiveAction = ViewBindings.findChildViewById(rootView, id);
      if (positiveAction == null) {
        break missingId;
      }

      id = R.id.primaryImage;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      // The root doubles as rootContainer; this step sits between two lookups but leaves id
      // unchanged, so a missing secondaryImage still reports its own ID.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.secondaryImage;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      return new InAppNotificationBinding((ConstraintLayout) rootView, descriptionText, guideBottom,
          guideEnd, guideStart, loading, positiveAction, primaryImage, rootContainer,
          secondaryImage);
    }
    // Reached only through a break, with id naming the first absent child; for example, if the
    // progress bar is missing, id is R.id.loading and the message ends in id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
