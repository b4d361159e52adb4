/*
 * Turns the item_product layout into a binding with six typed child references under a card root.
 * The no-argument inflate delegates with no parent. The three-argument inflate inflates
 * unattached, optionally adds the view to the parent, and passes the result to bind. bind checks
 * each required id in a fixed order and stops at the first one that is missing, reporting it by
 * resource name instead of returning a partial binding. The private constructor only stores what
 * bind has already checked.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.item_product, under a MaterialCardView root.
 */
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout buyBlock;

  @NonNull
  public final MaterialButton buyProduct;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  private ItemProductBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout buyBlock,
      @NonNull MaterialButton buyProduct, @NonNull MaterialButton info,
      @NonNull TextView productPrice, @NonNull TextView productTitle,
      @NonNull ShapeableImageView shapeableImageView) {
    this.rootView = rootView;
    this.buyBlock = buyBlock;
    this.buyProduct = buyProduct;
    this.info = info;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.shapeableImageView = shapeableImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card root rather than the parent. With attachToParent
    // true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set. For
    // example, if buy_block, buy_product and info are found but product_price is not, id is
    // R.id.product_price and product_title is never searched.
    missingId: {
      id = R.id.buy_block;
      LinearLayout buyBlock = ViewBindings.findChildViewById(rootView, id);
      if (buyBlock == null) {
        break missingId;
      }

      id = R.id.buy_product;
      MaterialButton buyProduct = ViewBindings.findChildViewById(rootView, id);
      if (buyProduct == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a MaterialCardView, even when every
      // child was found.
      return new ItemProductBinding((MaterialCardView) rootView, buyBlock, buyProduct, info,
          productPrice, productTitle, shapeableImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
