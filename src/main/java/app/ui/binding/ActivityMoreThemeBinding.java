/*
 * Gives typed access to the views of the activity_more_theme layout, a ConstraintLayout root with
 * twelve required children. inflate creates the tree from the layout and hands the root to bind.
 * bind resolves every child by id in a fixed order and wraps the toolbar sub-layout in
 * ToolbarBinding2. Only then does it build the holder, so a returned binding never has a missing
 * field. A child that cannot be found stops bind with a NullPointerException carrying the resource
 * name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class ActivityMoreThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LineDividerView dividerDeviceView;

  @NonNull
  public final LineDividerView dividerThemeView;

  /**
   * Guideline is a View subclass in ConstraintLayout, so it is looked up and required like any
   * visible child.
   */
  @NonNull
  public final Guideline guideCenterVertical;

  @NonNull
  public final ImageView imageDark;

  @NonNull
  public final ImageView imageLight;

  @NonNull
  public final RadioButton radioDark;

  @NonNull
  public final RadioGroup radioGroupTheme;

  @NonNull
  public final RadioButton radioLight;

  @NonNull
  public final SwitchCompat switchUseDevice;

  /**
   * Holds a nested binding, not a View: bind wraps the view found under R.id.toolbarContainer
   * before storing it.
   */
  @NonNull
  public final ToolbarBinding2 toolbarContainer;

  @NonNull
  public final TextView txtUseDeviceSettings;

  private ActivityMoreThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LineDividerView dividerDeviceView,
      @NonNull LineDividerView dividerThemeView, @NonNull Guideline guideCenterVertical,
      @NonNull ImageView imageDark, @NonNull ImageView imageLight, @NonNull RadioButton radioDark,
      @NonNull RadioGroup radioGroupTheme, @NonNull RadioButton radioLight,
      @NonNull SwitchCompat switchUseDevice, @NonNull ToolbarBinding2 toolbarContainer,
      @NonNull TextView txtUseDeviceSettings) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.dividerDeviceView = dividerDeviceView;
    this.dividerThemeView = dividerThemeView;
    this.guideCenterVertical = guideCenterVertical;
    this.imageDark = imageDark;
    this.imageLight = imageLight;
    this.radioDark = radioDark;
    this.radioGroupTheme = radioGroupTheme;
    this.radioLight = radioLight;
    this.switchUseDevice = switchUseDevice;
    this.toolbarContainer = toolbarContainer;
    this.txtUseDeviceSettings = txtUseDeviceSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the caller is responsible for placing
    // getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than parent, so bind
    // always receives it; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_more_theme, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // The lookups run in field order and stop at the first null, so only one missing id is ever
    // reported even if several are absent.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.dividerDeviceView;
      LineDividerView dividerDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (dividerDeviceView == null) {
        break missingId;
      }

      id = R.id.dividerThemeView;
      LineDividerView dividerThemeView = ViewBindings.findChildViewById(rootView, id);
      if (dividerThemeView == null) {
        break missingId;
      }

      id = R.id.guideCenterVertical;
      Guideline guideCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterVertical == null) {
        break missingId;
      }

      id = R.id.imageDark;
      ImageView imageDark = ViewBindings.findChildViewById(rootView, id);
      if (imageDark == null) {
        break missingId;
      }

      id = R.id.imageLight;
      ImageView imageLight = ViewBindings.findChildViewById(rootView, id);
      if (imageLight == null) {
        break missingId;
      }

      id = R.id.radioDark;
      RadioButton radioDark = ViewBindings.findChildViewById(rootView, id);
      if (radioDark == null) {
        break missingId;
      }

      id = R.id.radioGroupTheme;
      RadioGroup radioGroupTheme = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTheme == null) {
        break missingId;
      }

      id = R.id.radioLight;
      RadioButton radioLight = ViewBindings.findChildViewById(rootView, id);
      if (radioLight == null) {
        break missingId;
      }

      id = R.id.switchUseDevice;
      SwitchCompat switchUseDevice = ViewBindings.findChildViewById(rootView, id);
      if (switchUseDevice == null) {
        break missingId;
      }

      // Fetched as a plain View because it is handed straight to ToolbarBinding2.bind below
      // instead of being stored.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding2 binding_toolbarContainer = ToolbarBinding2.bind(toolbarContainer);

      id = R.id.txtUseDeviceSettings;
      TextView txtUseDeviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtUseDeviceSettings == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new ActivityMoreThemeBinding((ConstraintLayout) rootView, contentFrame,
          dividerDeviceView, dividerThemeView, guideCenterVertical, imageDark, imageLight, radioDark,
          radioGroupTheme, radioLight, switchUseDevice, binding_toolbarContainer,
          txtUseDeviceSettings);
    }
    // Example: if dividerThemeView is absent, the first two lookups succeed and id is left at
    // R.id.dividerThemeView. The message then ends in a name of the form
    // package:id/dividerThemeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
