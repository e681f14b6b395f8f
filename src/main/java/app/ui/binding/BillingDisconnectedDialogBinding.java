/*
 * Wraps the dialog_billing_disconnected layout in a holder that exposes its LinearLayout root and
 * two SimpleTextButton children, freeVersion and reinstallApp. Callers either inflate the layout,
 * optionally under a parent, or pass an already inflated view to bind. Both paths end in bind,
 * which resolves the two ids in order and throws on the first one that is absent.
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

public final class BillingDisconnectedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTextButton freeVersion;

  @NonNull
  public final SimpleTextButton reinstallApp;

  private BillingDisconnectedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTextButton freeVersion, @NonNull SimpleTextButton reinstallApp) {
    this.rootView = rootView;
    this.freeVersion = freeVersion;
    this.reinstallApp = reinstallApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingDisconnectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingDisconnectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent's layout params here; the view joins the parent through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_billing_disconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingDisconnectedDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    // Lookups run in a fixed order, so if both buttons are absent the message names freeVersion,
    // because the break happens before reinstallApp is tried.
    missingId: {
      id = R.id.freeVersion;
      SimpleTextButton freeVersion = ViewBindings.findChildViewById(rootView, id);
      if (freeVersion == null) {
        break missingId;
      }

      id = R.id.reinstallApp;
      SimpleTextButton reinstallApp = ViewBindings.findChildViewById(rootView, id);
      if (reinstallApp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new BillingDisconnectedDialogBinding((LinearLayout) rootView, freeVersion, reinstallApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
