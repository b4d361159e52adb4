/*
 * Binds the item_generic_card_item layout, a card with five required children: arrow, body, icon,
 * image and title. Both inflate overloads build the view tree and funnel into bind. bind searches
 * for the children in that order and stops at the first one absent, throwing a
 * NullPointerException that names it. A returned binding therefore holds five non-null, final
 * child references plus the card, which getRoot returns typed.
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
 * Typed references to the required children of R.layout.item_generic_card_item, under a MaterialCardView root.
 */
public final class ItemGenericCardItemBinding implements ViewBinding {
  /**
   * Private and final. It is set only by the constructor, which bind alone calls after every
   * lookup has succeeded.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemGenericCardItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrow,
      @NonNull TextView body, @NonNull ImageView icon, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.body = body;
    this.icon = icon;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the card's layout_ attributes are ignored and the card stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the explicit addView below. Asking to attach with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.item_generic_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so the value at a break is the missing view's
    // id. For example, if icon and title are both absent, the search stops at icon and never
    // reaches image or title, so the message names icon.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemGenericCardItemBinding((MaterialCardView) rootView, arrow, body, icon, image,
          title);
    }
    // Uses the resource name of the id left by the break, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
