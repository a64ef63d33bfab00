/*
 * Wraps a view that is itself a TextView, with no child lookups. bind checks for null, casts once
 * and stores the same object as both root and textView, and throws ClassCastException for any
 * other view type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding2 implements ViewBinding {
  private final TextView rootView;

  public final TextView textView;

  private SingleTextBinding2(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static SingleTextBinding2 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new SingleTextBinding2((TextView) rootView, textView);
  }
}
