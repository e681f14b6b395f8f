/*
 * Wraps an already inflated RelativeLayout tree, offering bind only. The holder exposes a
 * SpaceBarPickerPhotoBackground, a CircularBar and a PhotoCanvas, plus two nested bindings:
 * PickerOptionsBinding for the pickerBottom child and PickerActionsBinding for the pickerTop
 * child. pickerLayout is the root itself. bind resolves children in a fixed order and throws on
 * the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.CircularBar;
import staticClasses.customs.SpaceBarPickerPhotoBackground;
import staticClasses.simpleimagepick.PhotoCanvas;

public final class PickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpaceBarPickerPhotoBackground dialogPickerBackground;

  @NonNull
  public final CircularBar iPickerCircularBar;

  /**
   * Always the same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout pickerLayout;

  @NonNull
  public final PhotoCanvas pickedPhoto;

  /**
   * Holds the PickerOptionsBinding built from the pickerBottom child view, not the view itself.
   */
  @NonNull
  public final PickerOptionsBinding pickerBottom;

  /**
   * Holds the PickerActionsBinding built from the pickerTop child view.
   */
  @NonNull
  public final PickerActionsBinding pickerTop;

  private PickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull SpaceBarPickerPhotoBackground dialogPickerBackground,
      @NonNull CircularBar iPickerCircularBar, @NonNull RelativeLayout pickerLayout,
      @NonNull PhotoCanvas pickedPhoto, @NonNull PickerOptionsBinding pickerBottom,
      @NonNull PickerActionsBinding pickerTop) {
    this.rootView = rootView;
    this.dialogPickerBackground = dialogPickerBackground;
    this.iPickerCircularBar = iPickerCircularBar;
    this.pickerLayout = pickerLayout;
    this.pickedPhoto = pickedPhoto;
    this.pickerBottom = pickerBottom;
    this.pickerTop = pickerTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    // The background and progress bar are checked first. For example, if both iPickerCircularBar
    // and pickerTop were missing, only iPickerCircularBar would be reported.
    missingId: {
      id = R.id.dialogPickerBackground;
      SpaceBarPickerPhotoBackground dialogPickerBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogPickerBackground == null) {
        break missingId;
      }

      id = R.id.iPickerCircularBar;
      CircularBar iPickerCircularBar = ViewBindings.findChildViewById(rootView, id);
      if (iPickerCircularBar == null) {
        break missingId;
      }

      // Reuses the root without a lookup, so id is unchanged; a non-RelativeLayout root throws
      // ClassCastException here, before pickedPhoto is checked.
      RelativeLayout pickerLayout = (RelativeLayout) rootView;

      id = R.id.pickedPhoto;
      PhotoCanvas pickedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pickedPhoto == null) {
        break missingId;
      }

      id = R.id.pickerBottom;
      View pickerBottom = ViewBindings.findChildViewById(rootView, id);
      if (pickerBottom == null) {
        break missingId;
      }
      // pickerBottom is bound before pickerTop is even looked up, and exceptions from this call
      // are not caught here.
      PickerOptionsBinding binding_pickerBottom = PickerOptionsBinding.bind(pickerBottom);

      id = R.id.pickerTop;
      View pickerTop = ViewBindings.findChildViewById(rootView, id);
      if (pickerTop == null) {
        break missingId;
      }
      PickerActionsBinding binding_pickerTop = PickerActionsBinding.bind(pickerTop);

      // rootView and pickerLayout passed here are the same object.
      return new PickerDialogBinding((RelativeLayout) rootView, dialogPickerBackground,
          iPickerCircularBar, pickerLayout, pickedPhoto, binding_pickerBottom, binding_pickerTop);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
