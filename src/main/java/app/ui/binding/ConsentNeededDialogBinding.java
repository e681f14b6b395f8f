/*
 * Wraps the dialog_consent_needed layout in a holder that exposes its LinearLayout root and two
 * SimpleTextButton children, exit and grantConsent. Both inflate overloads route through bind,
 * which fetches the two buttons by id in order. It either returns a fully populated holder or
 * throws NullPointerException naming the first id not found.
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

import staticClasses.customs.SimpleTextButton;

public final class ConsentNeededDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTextButton exit;

  @NonNull
  public final SimpleTextButton grantConsent;

  private ConsentNeededDialogBinding(@NonNull LinearLayout rootView, @NonNull SimpleTextButton exit,
      @NonNull SimpleTextButton grantConsent) {
    this.rootView = rootView;
    this.exit = exit;
    this.grantConsent = grantConsent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentNeededDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentNeededDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true flag with a null parent fails
    // at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_consent_needed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentNeededDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    // exit is looked up before grantConsent, so a layout missing both reports only exit. id is
    // reassigned before each lookup so the message below always names the view that failed.
    missingId: {
      id = R.id.exit;
      SimpleTextButton exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.grantConsent;
      SimpleTextButton grantConsent = ViewBindings.findChildViewById(rootView, id);
      if (grantConsent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a root of another
      // type shows up as ClassCastException.
      return new ConsentNeededDialogBinding((LinearLayout) rootView, exit, grantConsent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
