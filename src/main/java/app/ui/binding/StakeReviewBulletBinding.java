/*
 * Binds a bullet row, a ConstraintLayout root holding a bullet image and its text, resolved by ID
 * from an already inflated root. bind is the only entry point, since there is no inflate method
 * and the constructor is private.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class StakeReviewBulletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the imgBullet ID; bind fails if it is absent, even when the text view is present.
   */
  @NonNull
  public final ImageView imgBullet;

  @NonNull
  public final TextView tvStakeReviewBulletText;

  private StakeReviewBulletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBullet, @NonNull TextView tvStakeReviewBulletText) {
    this.rootView = rootView;
    this.imgBullet = imgBullet;
    this.tvStakeReviewBulletText = tvStakeReviewBulletText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StakeReviewBulletBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // imgBullet is checked before the text, so with both missing the error names imgBullet.
      id = R.id.imgBullet;
      ImageView imgBullet = ViewBindings.findChildViewById(rootView, id);
      if (imgBullet == null) {
        break missingId;
      }

      id = R.id.tvStakeReviewBulletText;
      TextView tvStakeReviewBulletText = ViewBindings.findChildViewById(rootView, id);
      if (tvStakeReviewBulletText == null) {
        break missingId;
      }

      return new StakeReviewBulletBinding((ConstraintLayout) rootView, imgBullet,
          tvStakeReviewBulletText);
    }
    // getResourceName needs a resource ID known to the root's Resources; here id always holds one
    // of the two IDs looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
