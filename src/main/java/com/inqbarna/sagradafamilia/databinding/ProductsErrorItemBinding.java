/*
 * Ties the products error item layout to typed fields: a TextView for the loading text and a
 * CircularProgressIndicator, under a ConstraintLayout root. inflate expands the layout and defers
 * to bind. bind resolves both children by id and throws NullPointerException naming the first id
 * it could not find. The holder never exposes a partly bound view.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.inqbarna.sagradafamilia.R;

public final class ProductsErrorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final CircularProgressIndicator progress;

  private ProductsErrorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadingText, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to size the root from its layout params; attaching happens in the
    // next step. A null parent combined with attachToParent set to true would fail at addView.
    View root = inflater.inflate(R.layout.products_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsErrorItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving the labelled block by break skips the return and reaches the throw below with id
    // still set. For instance, if loading_text is missing, id holds R.id.loading_text and the
    // progress lookup never runs.
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ProductsErrorItemBinding((ConstraintLayout) rootView, loadingText, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable package:type/entry name, so the message
    // shows which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
