/*
 * View binding for the tag item layout. inflate builds the view tree and passes it to bind. bind
 * finds the icon and the two text views by id and wraps them, together with the root, in one
 * object. The root is cast to ConstraintLayout and also serves as llContainer, so rootView and
 * llContainer are the same instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.R;

public final class ToolsWidgetTagItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView ivIcon;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final KfTextView tvHighlightText;

  @NonNull
  public final KfTextView tvText;

  public ToolsWidgetTagItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView ivIcon, @NonNull ConstraintLayout llContainer,
      @NonNull KfTextView tvHighlightText, @NonNull KfTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.tvHighlightText = tvHighlightText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsWidgetTagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsWidgetTagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent here (third argument false). Attaching happens through
    // addView afterwards, so the returned root is always the inflated layout and never parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_tools_widget_tag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsWidgetTagItemViewBinding bind(@NonNull View rootView) {
    // The root view itself serves as the llContainer layout
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was missing.
    // The first absent child ends the search, and later views are not checked.
    missingId: {
      id = R.id.iv_icon;
      NetImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_highlight_text;
      KfTextView tvHighlightText = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      KfTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ToolsWidgetTagItemViewBinding((ConstraintLayout) rootView, ivIcon, llContainer,
          tvHighlightText, tvText);
    }
    // getResourceName turns the numeric id into its resource name for the exception message. For
    // example, a missing tv_text view produces a name that ends in tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
