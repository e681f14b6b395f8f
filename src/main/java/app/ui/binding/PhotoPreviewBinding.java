/*
 * Wraps an already inflated ConstraintLayout tree, offering bind but no inflate. Besides plain
 * child views, it holds two nested bindings: a PreviewBinding built from the previewTBar child and
 * a MainOptionsBinding built from the showPreviewSettingsButtons child. showPreviewLayout is the
 * root itself. bind walks the ids in a fixed order, interleaving the nested bind calls with the
 * plain lookups. It stops at the first absent child and reports its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.CardConstraintLayout;
import staticClasses.customs.ImageButtonView;
import staticClasses.customs.SimpleTextButton;

public final class PhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addYourPhoto;

  @NonNull
  public final SimpleTextButton commandsButton;

  @NonNull
  public final ImageView deletePicture;

  @NonNull
  public final ImageButtonView nextLeft;

  @NonNull
  public final ImageButtonView nextRight;

  /**
   * Holds the binding object returned by PreviewBinding.bind for the previewTBar child, not the
   * child view itself.
   */
  @NonNull
  public final PreviewBinding previewTBar;

  @NonNull
  public final CardConstraintLayout showPreviewCard;

  /**
   * Same object as rootView; bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout showPreviewLayout;

  @NonNull
  public final MainOptionsBinding showPreviewSettingsButtons;

  private PhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addYourPhoto, @NonNull SimpleTextButton commandsButton,
      @NonNull ImageView deletePicture, @NonNull ImageButtonView nextLeft,
      @NonNull ImageButtonView nextRight, @NonNull PreviewBinding previewTBar,
      @NonNull CardConstraintLayout showPreviewCard, @NonNull ConstraintLayout showPreviewLayout,
      @NonNull MainOptionsBinding showPreviewSettingsButtons) {
    this.rootView = rootView;
    this.addYourPhoto = addYourPhoto;
    this.commandsButton = commandsButton;
    this.deletePicture = deletePicture;
    this.nextLeft = nextLeft;
    this.nextRight = nextRight;
    this.previewTBar = previewTBar;
    this.showPreviewCard = showPreviewCard;
    this.showPreviewLayout = showPreviewLayout;
    this.showPreviewSettingsButtons = showPreviewSettingsButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.addYourPhoto;
      LinearLayout addYourPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addYourPhoto == null) {
        break missingId;
      }

      id = R.id.commandsButton;
      SimpleTextButton commandsButton = ViewBindings.findChildViewById(rootView, id);
      if (commandsButton == null) {
        break missingId;
      }

      id = R.id.deletePicture;
      ImageView deletePicture = ViewBindings.findChildViewById(rootView, id);
      if (deletePicture == null) {
        break missingId;
      }

      id = R.id.nextLeft;
      ImageButtonView nextLeft = ViewBindings.findChildViewById(rootView, id);
      if (nextLeft == null) {
        break missingId;
      }

      id = R.id.nextRight;
      ImageButtonView nextRight = ViewBindings.findChildViewById(rootView, id);
      if (nextRight == null) {
        break missingId;
      }

      id = R.id.previewTBar;
      // Fetched as a plain View because it is only handed to a nested bind; the null check catches
      // only the absence of the previewTBar view itself.
      View previewTBar = ViewBindings.findChildViewById(rootView, id);
      if (previewTBar == null) {
        break missingId;
      }
      // Runs before showPreviewCard and showPreviewSettingsButtons are looked up, and is not
      // inside any catch, so any exception it throws leaves this method directly instead of going
      // through the missing-id message below.
      PreviewBinding binding_previewTBar = PreviewBinding.bind(previewTBar);

      id = R.id.showPreviewCard;
      CardConstraintLayout showPreviewCard = ViewBindings.findChildViewById(rootView, id);
      if (showPreviewCard == null) {
        break missingId;
      }

      // No lookup, so id keeps the showPreviewCard id; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout showPreviewLayout = (ConstraintLayout) rootView;

      id = R.id.showPreviewSettingsButtons;
      View showPreviewSettingsButtons = ViewBindings.findChildViewById(rootView, id);
      if (showPreviewSettingsButtons == null) {
        break missingId;
      }
      // Last step before construction; the nested binding, not the raw view, is what the holder
      // stores.
      MainOptionsBinding binding_showPreviewSettingsButtons = MainOptionsBinding.bind(showPreviewSettingsButtons);

      // rootView and showPreviewLayout are the same view, passed under two names.
      return new PhotoPreviewBinding((ConstraintLayout) rootView, addYourPhoto, commandsButton,
          deletePicture, nextLeft, nextRight, binding_previewTBar, showPreviewCard,
          showPreviewLayout, binding_showPreviewSettingsButtons);
    }
    // id names whichever plain or nested lookup came last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
