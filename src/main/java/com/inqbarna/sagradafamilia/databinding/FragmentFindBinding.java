/*
 * Collects the views of R.layout.fragment_find, a ticket search form with reference, email and
 * date fields, a checkbox with its text, a search button and an overlay. The overlay is stored as
 * a nested SearchingTicketOverlayBinding instead of a plain view, so its own children are
 * reachable through this binding as well. Callers inflate or bind a tree; bind checks each
 * required id in turn and either builds the instance or throws naming the first id it could not
 * find.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.fragment_find, under a FrameLayout root.
 */
public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkboxPpoo;

  @NonNull
  public final TextInputEditText dateField;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final MaterialButton findYourTickets;

  /**
   * Holds a nested binding for the included overlay layout, built from the view found under
   * R.id.overlay, not the raw view itself.
   */
  @NonNull
  public final SearchingTicketOverlayBinding overlay;

  @NonNull
  public final TextInputLayout refBlock;

  @NonNull
  public final TextInputEditText refField;

  @NonNull
  public final TextView textPpoo;

  private FragmentFindBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkboxPpoo,
      @NonNull TextInputEditText dateField, @NonNull TextInputEditText emailField,
      @NonNull MaterialButton findYourTickets, @NonNull SearchingTicketOverlayBinding overlay,
      @NonNull TextInputLayout refBlock, @NonNull TextInputEditText refField,
      @NonNull TextView textPpoo) {
    this.rootView = rootView;
    this.checkboxPpoo = checkboxPpoo;
    this.dateField = dateField;
    this.emailField = emailField;
    this.findYourTickets = findYourTickets;
    this.overlay = overlay;
    this.refBlock = refBlock;
    this.refField = refField;
    this.textPpoo = textPpoo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root itself, which bind casts;
    // attaching is a separate addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every lookup: a null result breaks out with id set to
    // the view being sought. If checkbox_ppoo through find_your_tickets are present but
    // email_field were absent, id would be R.id.email_field and nothing after it would be
    // searched.
    missingId: {
      id = R.id.checkbox_ppoo;
      CheckBox checkboxPpoo = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPpoo == null) {
        break missingId;
      }

      id = R.id.date_field;
      TextInputEditText dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.find_your_tickets;
      MaterialButton findYourTickets = ViewBindings.findChildViewById(rootView, id);
      if (findYourTickets == null) {
        break missingId;
      }

      // The overlay is found as a plain View because its typed children are resolved by the nested
      // binding in the next step.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // Runs before ref_block is looked up, so any exception thrown from the nested bind
      // propagates out of this method ahead of the later checks.
      SearchingTicketOverlayBinding binding_overlay = SearchingTicketOverlayBinding.bind(overlay);

      id = R.id.ref_block;
      TextInputLayout refBlock = ViewBindings.findChildViewById(rootView, id);
      if (refBlock == null) {
        break missingId;
      }

      id = R.id.ref_field;
      TextInputEditText refField = ViewBindings.findChildViewById(rootView, id);
      if (refField == null) {
        break missingId;
      }

      id = R.id.text_ppoo;
      TextView textPpoo = ViewBindings.findChildViewById(rootView, id);
      if (textPpoo == null) {
        break missingId;
      }

      return new FragmentFindBinding((FrameLayout) rootView, checkboxPpoo, dateField, emailField,
          findYourTickets, binding_overlay, refBlock, refField, textPpoo);
    }
    // Only reached through a break, so id is always the last one assigned, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
