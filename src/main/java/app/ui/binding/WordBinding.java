/*
 * Binds an already-inflated layout with two TextViews under a ConstraintLayout root. They are held
 * as wordContent and wordPosition but found by the ids textWordContent and textWordPosition.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;

public final class WordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView wordContent;

  @NonNull
  public final TextView wordPosition;

  private WordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView wordContent,
      @NonNull TextView wordPosition) {
    this.rootView = rootView;
    this.wordContent = wordContent;
    this.wordPosition = wordPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Because the field names differ from the ids, an error names the id rather than the field. If
   * wordPosition is missing, for example, the message ends with ":id/textWordPosition".
   */
  @NonNull
  public static WordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.textWordContent;
      TextView wordContent = ViewBindings.findChildViewById(rootView, id);
      if (wordContent == null) {
        break missingId;
      }

      id = R.id.textWordPosition;
      TextView wordPosition = ViewBindings.findChildViewById(rootView, id);
      if (wordPosition == null) {
        break missingId;
      }

      return new WordBinding((ConstraintLayout) rootView, wordContent, wordPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
