/*
 * Binds the item_audioguide_header layout, whose LinearLayout root holds a menu image, a stops
 * RecyclerView, a subtitle and a title. Either inflate overload produces the tree and then calls
 * bind, which resolves the four children in order: menu, stops, subtitle, title. The first child
 * not found ends the lookups with a NullPointerException naming it. On success the public fields
 * give typed, non-null access to each child, and getRoot returns the LinearLayout.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.item_audioguide_header, under a LinearLayout root.
 */
public final class ItemAudioguideHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RecyclerView stops;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemAudioguideHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView menu,
      @NonNull RecyclerView stops, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.menu = menu;
    this.stops = stops;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioguideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the root's XML are not applied, and the returned root is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioguideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView so that bind always runs on the inflated root
    // itself. Calling with attachToParent true and a null parent throws at that addView.
    View root = inflater.inflate(R.layout.item_audioguide_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioguideHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break carries the missing id out of the
    // block. For example, with menu and stops present but subtitle absent, id ends as
    // R.id.subtitle and title is never looked up.
    missingId: {
      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.stops;
      RecyclerView stops = ViewBindings.findChildViewById(rootView, id);
      if (stops == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // four lookups succeeded.
      return new ItemAudioguideHeaderBinding((LinearLayout) rootView, menu, stops, subtitle, title);
    }
    // The message uses the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
