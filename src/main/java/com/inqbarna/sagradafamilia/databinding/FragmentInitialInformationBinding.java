/*
 * Binds R.layout.fragment_initial_information, a LinearLayout offering two buttons, one for users
 * who already have tickets and one for those who have none. Callers go through inflate or bind;
 * bind finds both buttons and returns them with the root, or throws naming whichever one is
 * absent. The fields are final, so a binding always points at the tree it was built from.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.fragment_initial_information, under a LinearLayout root.
 */
public final class FragmentInitialInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton alreadyHaveTicketsButton;

  @NonNull
  public final MaterialButton noTicketsBoughtButton;

  private FragmentInitialInformationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton alreadyHaveTicketsButton,
      @NonNull MaterialButton noTicketsBoughtButton) {
    this.rootView = rootView;
    this.alreadyHaveTicketsButton = alreadyHaveTicketsButton;
    this.noTicketsBoughtButton = noTicketsBoughtButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitialInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitialInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the LinearLayout root instead of the
    // parent; attaching is done afterwards with addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_initial_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitialInformationBinding bind(@NonNull View rootView) {
    int id;
    // already_have_tickets_button is checked first, so when both buttons are missing the exception
    // names it and the second lookup is skipped.
    missingId: {
      id = R.id.already_have_tickets_button;
      MaterialButton alreadyHaveTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveTicketsButton == null) {
        break missingId;
      }

      id = R.id.no_tickets_bought_button;
      MaterialButton noTicketsBoughtButton = ViewBindings.findChildViewById(rootView, id);
      if (noTicketsBoughtButton == null) {
        break missingId;
      }

      return new FragmentInitialInformationBinding((LinearLayout) rootView,
          alreadyHaveTicketsButton, noTicketsBoughtButton);
    }
    // The resource name of the id that failed is appended to the message, so the error shows which
    // button the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
