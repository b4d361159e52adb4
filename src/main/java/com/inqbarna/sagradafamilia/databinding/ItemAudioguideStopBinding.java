/*
 * Binds the item_audioguide_stop layout: a card with an image, a play image and a title. inflate
 * creates the tree and routes it through bind, which looks up image, play and title by id in that
 * order. bind throws a NullPointerException naming the first one absent. The resulting object
 * exposes the three children as non-null public fields and the card through getRoot.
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
import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.item_audioguide_stop, under a MaterialCardView root.
 */
public final class ItemAudioguideStopBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView title;

  private ItemAudioguideStopBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image,
      @NonNull ImageView play, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.play = play;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioguideStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card's layout_ attributes yield no layout params and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioguideStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below attaches only on request. Both
    // paths return a binding for the same inflated root, and a null parent with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.item_audioguide_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioguideStopBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error only: if play and title are both missing, the block breaks at
    // play and the message names play.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a MaterialCardView.
      return new ItemAudioguideStopBinding((MaterialCardView) rootView, image, play, title);
    }
    // Reached only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
