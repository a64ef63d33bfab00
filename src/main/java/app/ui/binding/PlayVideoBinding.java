/*
 * Gives typed access to the views of the activity_play_video layout: a VideoView, a ProgressBar, a
 * close control and four guidelines. Either inflate overload builds the tree and passes its root
 * to bind. bind looks up seven required children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The container field is the root layout
 * itself, not a separate child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class PlayVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  /**
   * Typed as TextView, so the view with id imageClose must be a TextView or a subclass of it; any
   * other class fails with ClassCastException during bind.
   */
  @NonNull
  public final TextView imageClose;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, because bind casts the root into this field instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final VideoView videoView;

  private PlayVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull TextView imageClose, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout container, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.imageClose = imageClose;
    this.progressBar = progressBar;
    this.container = container;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so the inflater returns the layout root itself. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayVideoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming the missing view. For example, if the four
    // guidelines are found but imageClose is not, the exception names imageClose.
    missingId: {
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

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.imageClose;
      TextView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after progressBar has been found, and before videoView is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; rootView and container are the same
      // reference.
      return new PlayVideoBinding((ConstraintLayout) rootView, guideBottom, guideEnd, guideStart,
          guideTop, imageClose, progressBar, container, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
