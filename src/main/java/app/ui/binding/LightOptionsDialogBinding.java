/*
 * Wraps the dialog_light_options layout in a holder with a LinearLayout root and one looked-up
 * child, the AppCompatImageView back. contentLayout is not a separate child but the root itself,
 * cast again. Both inflate overloads end in bind, which can fail on only one id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.christmaslivewallpaper.R;

public final class LightOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Always the same object as rootView, because bind passes the root cast to LinearLayout for both
   * arguments of the private constructor.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private LightOptionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.back = back;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attaching happens through addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_light_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightOptionsDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // No lookup and no id change here: the root cannot be missing, and a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new LightOptionsDialogBinding((LinearLayout) rootView, back, contentLayout);
    }
    // Only R.id.back can reach this point, since it is the only id assigned before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
