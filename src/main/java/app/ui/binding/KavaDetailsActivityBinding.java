/*
 * Binds the kava details activity layout: a toolbar, three guidelines and an included details
 * section whose children are reached through a nested ContentDetailsBinding. The one-argument
 * inflate delegates to the three-argument form with no parent and no attaching. bind resolves the
 * included view first, wraps it, then checks the remaining four children, throwing with the name
 * of the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.OnBoardingToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KavaDetailsActivityBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Nested binding built from the included view, so its children are reached as fields of this
   * object rather than of the root.
   */
  public final ContentDetailsBinding contentDetailsInclude;

  public final Guideline guideEnd;

  public final Guideline guideStart;

  public final Guideline guideTop;

  public final OnBoardingToolbar toolbarContainer;

  private KavaDetailsActivityBinding(ConstraintLayout root,
      ContentDetailsBinding contentDetailsInclude, Guideline guideEnd, Guideline guideStart,
      Guideline guideTop, OnBoardingToolbar toolbarContainer) {
    this.root = root;
    this.contentDetailsInclude = contentDetailsInclude;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static KavaDetailsActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false the addView step is skipped, so null is accepted
    // here; the inflated root then gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  public static KavaDetailsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kava_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return KavaDetailsActivityBinding.bind(root);
  }

  public static KavaDetailsActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contentDetailsInclude;
      View contentDetailsInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentDetailsInclude == null) {
        break missingId;
      }
      // The included view is bound before the guideline and toolbar lookups; if one of those is
      // missing, bind still throws and this nested binding is discarded.
      ContentDetailsBinding binding_contentDetailsInclude = ContentDetailsBinding.bind(contentDetailsInclude);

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

      id = R.id.toolbarContainer;
      OnBoardingToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new KavaDetailsActivityBinding((ConstraintLayout) rootView,
          binding_contentDetailsInclude, guideEnd, guideStart, guideTop, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
