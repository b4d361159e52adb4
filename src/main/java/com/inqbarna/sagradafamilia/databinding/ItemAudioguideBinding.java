/*
 * Binds the item_audioguide layout to six typed child views under a card root. Either inflate
 * method builds the view tree and then delegates to bind, so every binding, however obtained, has
 * passed the same lookups. bind resolves the children in a fixed order: download, duration, image,
 * progress, secondary_image, then title. It stops at the first one absent and reports that id in a
 * NullPointerException. Once constructed, every public field is non-null and final.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.item_audioguide, under a MaterialCardView root.
 */
public final class ItemAudioguideBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the card rather than
   * as a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView title;

  private ItemAudioguideBinding(@NonNull MaterialCardView rootView, @NonNull ImageView download,
      @NonNull TextView duration, @NonNull ImageView image,
      @NonNull CircularProgressIndicator progress, @NonNull ImageView secondaryImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.download = download;
    this.duration = duration;
    this.image = image;
    this.progress = progress;
    this.secondaryImage = secondaryImage;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioguideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped and the card is left detached.
    // This suits callers that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when it is true. The manual addView below does
    // the attaching, so the inflater only uses parent to build layout params. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_audioguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioguideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup a single exit. If progress is absent, the break leaves
    // id equal to R.id.progress, so the message names progress. It does so even when
    // secondary_image or title are also missing, because their lookups never run.
    missingId: {
      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.secondary_image;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // bound root is not a MaterialCardView.
      return new ItemAudioguideBinding((MaterialCardView) rootView, download, duration, image,
          progress, secondaryImage, title);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, which makes the
    // failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
