/*
 * Binds the item_audioguide_card_item layout, a card holding a title and a RecyclerView named
 * guides. inflate builds the tree and hands its root to bind, which finds guides and then title by
 * id. bind throws a NullPointerException naming the first one missing. Callers use the public
 * fields, for example to attach an adapter to guides, and getRoot for the card itself.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.item_audioguide_card_item, under a MaterialCardView root.
 */
public final class ItemAudioguideCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView guides;

  @NonNull
  public final TextView title;

  private ItemAudioguideCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView guides, @NonNull TextView title) {
    this.rootView = rootView;
    this.guides = guides;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioguideCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the card's own layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioguideCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens separately below.
    // That addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_audioguide_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioguideCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guides first, then title, and the first miss exits the block with id still set
    // to that view's id. If both views are missing, the message names guides.
    missingId: {
      id = R.id.guides;
      RecyclerView guides = ViewBindings.findChildViewById(rootView, id);
      if (guides == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw ClassCastException even though
      // both children were found.
      return new ItemAudioguideCardItemBinding((MaterialCardView) rootView, guides, title);
    }
    // Converts the leftover id into a full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
