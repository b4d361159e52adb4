/*
 * Binds the item_buy_products layout, a card whose only required child is a MaterialButton.
 * inflate builds the tree and calls bind, which finds that button by id or throws a
 * NullPointerException naming the id. getRoot returns the card, and the button is reachable
 * through its public field.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.item_buy_products, under a MaterialCardView root.
 */
public final class ItemBuyProductsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton materialButton;

  private ItemBuyProductsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton materialButton) {
    this.rootView = rootView;
    this.materialButton = materialButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the card's layout_ attributes unapplied and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params, and the explicit addView is the only way the card gets
    // attached. That step requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_buy_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyProductsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps a single failure path even though there is only one lookup. On a
    // miss, id equals R.id.materialButton when control reaches the throw.
    missingId: {
      id = R.id.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemBuyProductsBinding((MaterialCardView) rootView, materialButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
