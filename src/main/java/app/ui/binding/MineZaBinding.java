/*
 * Binds a ConstraintLayout section that holds a title divider and two RecyclerViews. It offers
 * only bind, so the caller must inflate the view tree first and pass in its root. bind looks up
 * the three children in order and either builds the holder or throws an exception that names the
 * first absent id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentenix.R;
import com.rentenix.features.generic.presentation.customview.LineDividerView;

public final class MineZaBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineDividerView dividerTitle;

  @NonNull
  public final RecyclerView mineZaList;

  @NonNull
  public final RecyclerView tagsList;

  /**
   * Private and unchecked. It is reached only from bind, after all three children were found.
   */
  private MineZaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineDividerView dividerTitle, @NonNull RecyclerView mineZaList,
      @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.dividerTitle = dividerTitle;
    this.mineZaList = mineZaList;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineZaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dividerTitle;
      LineDividerView dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      // Field names differ from the ids: mineZaList reads rvMineZa and tagsList reads
      // rvTags. The ids, not the field names, must match the XML.
      id = R.id.rvMineZa;
      RecyclerView mineZaList = ViewBindings.findChildViewById(rootView, id);
      if (mineZaList == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new MineZaBinding((ConstraintLayout) rootView, dividerTitle, mineZaList,
          tagsList);
    }
    // id holds whichever of dividerTitle, rvMineZa or rvTags failed first, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
