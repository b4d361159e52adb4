/*
 * Ties the visit list header layout to typed fields: a RecyclerView for tags and a TextView for
 * the title, under a LinearLayoutCompat root. Both inflate overloads end in bind, which resolves
 * the two children by id and fails on the first one missing. Callers that already hold the
 * inflated view can call bind directly.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.inqbarna.sagradafamilia.R;

public final class ItemVisitListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final TextView title;

  private ItemVisitListHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView tagsList, @NonNull TextView title) {
    this.rootView = rootView;
    this.tagsList = tagsList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets this method add the root itself. A parent is still needed
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_visit_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order, tagsList then title. If both are absent, the error names
    // tagsList, because the first break skips the title search.
    missingId: {
      id = R.id.tagsList;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This succeeds only when the root really is a LinearLayoutCompat; otherwise the cast throws
      // ClassCastException.
      return new ItemVisitListHeaderBinding((LinearLayoutCompat) rootView, tagsList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
