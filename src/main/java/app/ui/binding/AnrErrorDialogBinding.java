/*
 * Wraps the dialog_error_anr layout in a typed holder whose root is a LinearLayout and whose only
 * child reference is the GenericView okAnr. Both inflate overloads end in bind, which looks the
 * child up by id and either builds the holder or throws an exception naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.GenericView;

public final class AnrErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GenericView okAnr;

  private AnrErrorDialogBinding(@NonNull LinearLayout rootView, @NonNull GenericView okAnr) {
    this.rootView = rootView;
    this.okAnr = okAnr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnrErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnrErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater take layout params from the
    // parent without adding the view; it is added by hand below, so attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_error_anr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnrErrorDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.okAnr;
      GenericView okAnr = ViewBindings.findChildViewById(rootView, id);
      if (okAnr == null) {
        break missingId;
      }

      return new AnrErrorDialogBinding((LinearLayout) rootView, okAnr);
    }
    // id still holds the value set just before the break, and getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
