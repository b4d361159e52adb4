/*
 * Gives typed access to the views of a product-group card: either inflate method loads the layout
 * and passes its root to bind, which looks up seven required child views by id and builds the
 * binding, or throws naming the first id it cannot find. All references are final and set once by
 * the private constructor, which only bind calls, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.inqbarna.sagradafamilia.R;

public final class ItemProductGroupBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot(); bind casts the inflated root to this
   * card type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton buyProduct;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  /**
   * Private, so every instance comes from bind(), which has already checked that each argument is
   * non-null.
   */
  private ItemProductGroupBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton buyProduct, @NonNull ShapeableImageView icon,
      @NonNull MaterialButton info, @NonNull TextView productPrice,
      @NonNull TextView productTitle, @NonNull ShapeableImageView shapeableImageView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buyProduct = buyProduct;
    this.icon = icon;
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
  public static ItemProductGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true inflate returns the parent
    // instead of the layout root that bind needs; the parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_product_group, parent, false);
    // Attaching is done by hand afterwards, so a true attachToParent needs a non-null parent or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id still set to the id it searched for; if
    // only product_price is absent, the first four lookups succeed, id is left at
    // R.id.product_price, and the exception names it.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.buy_product;
      MaterialButton buyProduct = ViewBindings.findChildViewById(rootView, id);
      if (buyProduct == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new ItemProductGroupBinding((MaterialCardView) rootView, barrier, buyProduct, icon,
          info, productPrice, productTitle, shapeableImageView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // something like id/product_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
