/*
 * Gives typed access to a ConstraintLayout item holding one text view and four image views:
 * inflate loads the layout and passes its root to bind, which finds the five children by id in
 * order and builds the binding, or throws naming the first id not found.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.inqbarna.sagradafamilia.R;

public final class ItemRrssBinding implements ViewBinding {
  /**
   * Root of the item; kept private and reached through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView facebook;

  @NonNull
  public final ShapeableImageView instagram;

  @NonNull
  public final TextView text;

  @NonNull
  public final ShapeableImageView twitter;

  @NonNull
  public final ShapeableImageView youtube;

  /**
   * Called only from bind once all five child views have been found.
   */
  private ItemRrssBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView facebook,
      @NonNull ShapeableImageView instagram, @NonNull TextView text,
      @NonNull ShapeableImageView twitter, @NonNull ShapeableImageView youtube) {
    this.rootView = rootView;
    this.facebook = facebook;
    this.instagram = instagram;
    this.text = text;
    this.twitter = twitter;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRrssBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRrssBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root that bind expects,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_rrss, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRrssBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // id tracks the lookup in progress; if text is missing, facebook and instagram are found
    // first, id is left at R.id.text, and the break jumps past the return to the throw.
    missingId: {
      id = R.id.facebook;
      ShapeableImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.instagram;
      ShapeableImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.twitter;
      ShapeableImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.youtube;
      ShapeableImageView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemRrssBinding((ConstraintLayout) rootView, facebook, instagram, text, twitter,
          youtube);
    }
    // The resource name, for example ending in id/text, makes the failing view identifiable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
