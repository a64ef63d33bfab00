/*
 * Wraps a view that is itself a ReadMoreTextView: root and text are the same object, and no child
 * lookup takes place.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kr.co.prnd.readmore.ReadMoreTextView;

/** Class that implements {@link ViewBinding}. */
public final class ReadMoreTextViewBinding implements ViewBinding {
  @NonNull private final ReadMoreTextView root;

  @NonNull public final ReadMoreTextView text;

  private ReadMoreTextViewBinding(@NonNull ReadMoreTextView root, @NonNull ReadMoreTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public ReadMoreTextView getRoot() {
    return root;
  }

  /** Binds the given root view and ViewBinding to an inflated XML layout. */
  @NonNull
  public static ReadMoreTextViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check is what turns a null
    // argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A rootView of any other class throws ClassCastException here.
    ReadMoreTextView text = (ReadMoreTextView) rootView;

    return new ReadMoreTextViewBinding((ReadMoreTextView) rootView, text);
  }
}
