/*
 * Wraps the dialog_infogeneral layout in a holder with a LinearLayout root. The holder exposes
 * three AppCompatTextView children (enjoyText, infoGeneralText, withdrawConsent), a
 * SmallToolbarView and two SimpleTextButton children. Callers inflate through either overload or
 * hand an existing view to bind. bind checks the six ids in order and either returns the holder or
 * throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.SimpleTextButton;
import staticClasses.customs.SmallToolbarView;

public final class InfoGeneralDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView enjoyText;

  @NonNull
  public final AppCompatTextView infoGeneralText;

  @NonNull
  public final SmallToolbarView infoGeneralToolbar;

  @NonNull
  public final SimpleTextButton rateInfoGeneral;

  @NonNull
  public final SimpleTextButton shareInfoGeneral;

  @NonNull
  public final AppCompatTextView withdrawConsent;

  private InfoGeneralDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView enjoyText, @NonNull AppCompatTextView infoGeneralText,
      @NonNull SmallToolbarView infoGeneralToolbar, @NonNull SimpleTextButton rateInfoGeneral,
      @NonNull SimpleTextButton shareInfoGeneral, @NonNull AppCompatTextView withdrawConsent) {
    this.rootView = rootView;
    this.enjoyText = enjoyText;
    this.infoGeneralText = infoGeneralText;
    this.infoGeneralToolbar = infoGeneralToolbar;
    this.rateInfoGeneral = rateInfoGeneral;
    this.shareInfoGeneral = shareInfoGeneral;
    this.withdrawConsent = withdrawConsent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoGeneralDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoGeneralDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand when requested, which requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_infogeneral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoGeneralDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    // Six lookups run in declaration order. If infoGeneralText and withdrawConsent were both
    // missing, the method would stop at infoGeneralText and never reach the later ones.
    missingId: {
      id = R.id.enjoyText;
      AppCompatTextView enjoyText = ViewBindings.findChildViewById(rootView, id);
      if (enjoyText == null) {
        break missingId;
      }

      id = R.id.infoGeneralText;
      AppCompatTextView infoGeneralText = ViewBindings.findChildViewById(rootView, id);
      if (infoGeneralText == null) {
        break missingId;
      }

      id = R.id.infoGeneralToolbar;
      // findChildViewById is generic, so if the view with this id is not a SmallToolbarView, the
      // implicit cast on assignment throws ClassCastException rather than breaking to the
      // missing-id path.
      SmallToolbarView infoGeneralToolbar = ViewBindings.findChildViewById(rootView, id);
      if (infoGeneralToolbar == null) {
        break missingId;
      }

      id = R.id.rateInfoGeneral;
      SimpleTextButton rateInfoGeneral = ViewBindings.findChildViewById(rootView, id);
      if (rateInfoGeneral == null) {
        break missingId;
      }

      id = R.id.shareInfoGeneral;
      SimpleTextButton shareInfoGeneral = ViewBindings.findChildViewById(rootView, id);
      if (shareInfoGeneral == null) {
        break missingId;
      }

      id = R.id.withdrawConsent;
      AppCompatTextView withdrawConsent = ViewBindings.findChildViewById(rootView, id);
      if (withdrawConsent == null) {
        break missingId;
      }

      // All six children are non-null here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new InfoGeneralDialogBinding((LinearLayout) rootView, enjoyText, infoGeneralText,
          infoGeneralToolbar, rateInfoGeneral, shareInfoGeneral, withdrawConsent);
    }
    // id holds whichever of the six ids was set last before the break, so the message names
    // exactly the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
