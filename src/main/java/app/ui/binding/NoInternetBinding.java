/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and offers bind only, with
 * no inflate methods, so callers must inflate the view themselves. The holder exposes a retry
 * SimpleTextButton, an ImageView and two TextView children. noNetLayout is the root itself. bind
 * resolves the four child ids in order and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.SimpleTextButton;

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleTextButton noInternetRetryButton;

  /**
   * Always the same object as rootView, because bind reuses the cast root instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout noNetLayout;

  @NonNull
  public final ImageView noNetImage;

  @NonNull
  public final TextView noNetText1;

  @NonNull
  public final TextView noNetText2;

  private NoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleTextButton noInternetRetryButton, @NonNull ConstraintLayout noNetLayout,
      @NonNull ImageView noNetImage, @NonNull TextView noNetText1, @NonNull TextView noNetText2) {
    this.rootView = rootView;
    this.noInternetRetryButton = noInternetRetryButton;
    this.noNetLayout = noNetLayout;
    this.noNetImage = noNetImage;
    this.noNetText1 = noNetText1;
    this.noNetText2 = noNetText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    // The retry button is checked first, then the image and the two texts. If noNetImage and
    // noNetText2 were both missing, the message would name noNetImage only.
    missingId: {
      id = R.id.noInternetRetryButton;
      SimpleTextButton noInternetRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (noInternetRetryButton == null) {
        break missingId;
      }

      // No lookup here, so id keeps the retry button's id until the next assignment. A root that
      // is not a ConstraintLayout throws ClassCastException at this cast, before any of the later
      // children are checked.
      ConstraintLayout noNetLayout = (ConstraintLayout) rootView;

      id = R.id.noNetImage;
      ImageView noNetImage = ViewBindings.findChildViewById(rootView, id);
      if (noNetImage == null) {
        break missingId;
      }

      id = R.id.noNetText1;
      TextView noNetText1 = ViewBindings.findChildViewById(rootView, id);
      if (noNetText1 == null) {
        break missingId;
      }

      id = R.id.noNetText2;
      TextView noNetText2 = ViewBindings.findChildViewById(rootView, id);
      if (noNetText2 == null) {
        break missingId;
      }

      // Every child is non-null here; rootView and noNetLayout are cast from the same view.
      return new NoInternetBinding((ConstraintLayout) rootView, noInternetRetryButton, noNetLayout,
          noNetImage, noNetText1, noNetText2);
    }
    // The id left by the break is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
