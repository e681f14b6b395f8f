/*
 * Wraps the dialog_home_ads layout in a holder whose root is a ScrollView. The holder exposes a
 * title text view, an image and three SimpleTextButton choices: laterHomeAds, noHomeAds and
 * yesHomeAds. The inflate overloads and bind share one path. bind resolves the five ids one after
 * another and builds the holder only when all are present. Otherwise it reports the first absent
 * id through a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.christmaslivewallpaper.R;

import staticClasses.customs.SimpleTextButton;

public final class HomeAdsDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final AppCompatImageView homeAdsImage;

  @NonNull
  public final SimpleTextButton laterHomeAds;

  @NonNull
  public final SimpleTextButton noHomeAds;

  @NonNull
  public final SimpleTextButton yesHomeAds;

  private HomeAdsDialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView adTitle,
      @NonNull AppCompatImageView homeAdsImage, @NonNull SimpleTextButton laterHomeAds,
      @NonNull SimpleTextButton noHomeAds, @NonNull SimpleTextButton yesHomeAds) {
    this.rootView = rootView;
    this.adTitle = adTitle;
    this.homeAdsImage = homeAdsImage;
    this.laterHomeAds = laterHomeAds;
    this.noHomeAds = noHomeAds;
    this.yesHomeAds = yesHomeAds;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is done separately, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_home_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdsDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set.
    int id;
    // The five lookups run top to bottom and stop at the first miss. For example, if homeAdsImage
    // and noHomeAds were both absent, id would still hold homeAdsImage when the block is left, and
    // only that name would appear in the message.
    missingId: {
      id = R.id.adTitle;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.homeAdsImage;
      AppCompatImageView homeAdsImage = ViewBindings.findChildViewById(rootView, id);
      if (homeAdsImage == null) {
        break missingId;
      }

      id = R.id.laterHomeAds;
      SimpleTextButton laterHomeAds = ViewBindings.findChildViewById(rootView, id);
      if (laterHomeAds == null) {
        break missingId;
      }

      id = R.id.noHomeAds;
      SimpleTextButton noHomeAds = ViewBindings.findChildViewById(rootView, id);
      if (noHomeAds == null) {
        break missingId;
      }

      id = R.id.yesHomeAds;
      SimpleTextButton yesHomeAds = ViewBindings.findChildViewById(rootView, id);
      if (yesHomeAds == null) {
        break missingId;
      }

      // Reached only when every child was found; the cast then requires the root to be a
      // ScrollView, and any other type throws ClassCastException.
      return new HomeAdsDialogBinding((ScrollView) rootView, adTitle, homeAdsImage, laterHomeAds,
          noHomeAds, yesHomeAds);
    }
    // getResourceName maps the numeric id left by the failed lookup to its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
