/*
 * Wraps the screen_main layout in a holder with a ConstraintLayout root. It exposes the ad area
 * views (adContainer, adDiciture, adSpaceLimit), three ImageButtonView controls, a LinearLayout
 * toolbar and a VectorWithShadow. contentLayout is the root itself rather than a child. Only the
 * three-argument inflate exists, so callers must always pass a parent argument and attach flag,
 * even if null and false. That inflate and bind share the same lookup path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.ImageButtonView;
import staticClasses.customs.VectorWithShadow;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final AppCompatTextView adDiciture;

  @NonNull
  public final ImageButtonView adFreeMain;

  @NonNull
  public final ScrollView adSpaceLimit;

  /**
   * Refers to the same object as rootView; bind assigns the cast root here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButtonView button;

  @NonNull
  public final ImageButtonView infoMain;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final VectorWithShadow vectorWithShadow;

  private MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull AppCompatTextView adDiciture, @NonNull ImageButtonView adFreeMain,
      @NonNull ScrollView adSpaceLimit, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageButtonView button, @NonNull ImageButtonView infoMain,
      @NonNull LinearLayout toolbar, @NonNull VectorWithShadow vectorWithShadow) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adDiciture = adDiciture;
    this.adFreeMain = adFreeMain;
    this.adSpaceLimit = adSpaceLimit;
    this.contentLayout = contentLayout;
    this.button = button;
    this.infoMain = infoMain;
    this.toolbar = toolbar;
    this.vectorWithShadow = vectorWithShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; addView below does the
    // attaching, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.screen_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    // Eight lookups run in a fixed order and stop at the first miss. If adFreeMain and toolbar
    // were both absent, id would still hold adFreeMain when the block is left, so only that name
    // reaches the message.
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adDiciture;
      AppCompatTextView adDiciture = ViewBindings.findChildViewById(rootView, id);
      if (adDiciture == null) {
        break missingId;
      }

      id = R.id.adFreeMain;
      ImageButtonView adFreeMain = ViewBindings.findChildViewById(rootView, id);
      if (adFreeMain == null) {
        break missingId;
      }

      id = R.id.adSpaceLimit;
      ScrollView adSpaceLimit = ViewBindings.findChildViewById(rootView, id);
      if (adSpaceLimit == null) {
        break missingId;
      }

      // Sits between two lookups but leaves id unchanged, so a later failure still reports the
      // later id. A wrong root type throws ClassCastException here before button is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.button;
      ImageButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.infoMain;
      ImageButtonView infoMain = ViewBindings.findChildViewById(rootView, id);
      if (infoMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vectorWithShadow;
      VectorWithShadow vectorWithShadow = ViewBindings.findChildViewById(rootView, id);
      if (vectorWithShadow == null) {
        break missingId;
      }

      // Reached only with all eight children found; rootView and contentLayout passed here are the
      // same object.
      return new MainScreenBinding((ConstraintLayout) rootView, adContainer, adDiciture, adFreeMain,
          adSpaceLimit, contentLayout, button, infoMain, toolbar, vectorWithShadow);
    }
    // Turns the last assigned id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
