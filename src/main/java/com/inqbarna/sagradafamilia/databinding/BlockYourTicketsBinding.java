/*
 * Wraps block_your_tickets, a ConstraintLayout holding a RecyclerView for reservations and a title
 * TextView. inflate builds the tree and passes it to bind. bind looks up reservation_list before
 * your_tickets_title and returns the holder only when both exist. Otherwise it throws, naming the
 * first id that is missing.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.inqbarna.sagradafamilia.R;

public final class BlockYourTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView reservationList;

  @NonNull
  public final TextView yourTicketsTitle;

  private BlockYourTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView reservationList, @NonNull TextView yourTicketsTitle) {
    this.rootView = rootView;
    this.reservationList = reservationList;
    this.yourTicketsTitle = yourTicketsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockYourTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockYourTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation and is done afterwards by addView, so bind
    // receives the layout root. Passing attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.block_your_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockYourTicketsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both views are absent only reservation_list appears in the error.
      id = R.id.reservation_list;
      RecyclerView reservationList = ViewBindings.findChildViewById(rootView, id);
      if (reservationList == null) {
        break missingId;
      }

      id = R.id.your_tickets_title;
      TextView yourTicketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (yourTicketsTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The RecyclerView and the
      // title are stored exactly as found, with no further setup.
      return new BlockYourTicketsBinding((ConstraintLayout) rootView, reservationList,
          yourTicketsTitle);
    }
    // id still holds whichever id failed, and its full resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
