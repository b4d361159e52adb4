/*
 * Builds the item_point card either by inflating it or from an existing view, and checks that its
 * five required children are present before handing out typed references to them. Both inflate
 * overloads end in bind, which looks up each id in a fixed order. It then either builds the
 * binding around the card root or throws, naming the first id it could not find. All fields are
 * final and set once, so a binding never holds a missing view.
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
 * Typed references to the required children of R.layout.item_point, under a MaterialCardView root.
 */
public final class ItemPointBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView nextHint;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView previousHint;

  @NonNull
  public final TextView title;

  private ItemPointBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image,
      @NonNull ImageView nextHint, @NonNull TextView number, @NonNull ImageView previousHint,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.nextHint = nextHint;
    this.number = number;
    this.previousHint = previousHint;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the card itself rather than the parent, while
    // the parent still supplies layout params. Attaching is then done by hand, so passing true
    // with a null parent fails here.
    View root = inflater.inflate(R.layout.item_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after any break it holds the id that failed. If
    // image and next_hint are found but number is not, the message names R.id.number and the later
    // lookups never run.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_hint;
      ImageView nextHint = ViewBindings.findChildViewById(rootView, id);
      if (nextHint == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.previous_hint;
      ImageView previousHint = ViewBindings.findChildViewById(rootView, id);
      if (previousHint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemPointBinding((MaterialCardView) rootView, image, nextHint, number,
          previousHint, title);
    }
    // getResourceName gives the full resource name, so the message shows the package and type
    // along with the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
