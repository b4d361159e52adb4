/*
 * Wraps bottom_player_alt, a MaterialCardView containing two AppCompatImageViews (close, play) and
 * two TextViews (current_title, guide_title). inflate creates the tree and passes its root to
 * bind. bind resolves the ids in the order close, current_title, guide_title, play, then builds
 * the immutable holder or throws for the first id that is absent.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.inqbarna.sagradafamilia.R;

public final class BottomPlayerAltBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView currentTitle;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final AppCompatImageView play;

  private BottomPlayerAltBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView close, @NonNull TextView currentTitle,
      @NonNull TextView guideTitle, @NonNull AppCompatImageView play) {
    this.rootView = rootView;
    this.close = close;
    this.currentTitle = currentTitle;
    this.guideTitle = guideTitle;
    this.play = play;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPlayerAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPlayerAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here and is added by hand afterwards, so bind sees the card itself.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_player_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPlayerAltBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      // If close is absent, the method stops here without searching for the other three. The error
      // then names close even when further views are also missing.
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.current_title;
      TextView currentTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTitle == null) {
        break missingId;
      }

      id = R.id.guide_title;
      // The assignment enforces the type. A view with this id that is not a TextView throws
      // ClassCastException here rather than being treated as missing.
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView. The four children are passed
      // in field order.
      return new BottomPlayerAltBinding((MaterialCardView) rootView, close, currentTitle,
          guideTitle, play);
    }
    // The full package:type/entry name of the failing id becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
