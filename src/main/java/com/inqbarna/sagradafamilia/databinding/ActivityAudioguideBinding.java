/*
 * Wraps the activity_audioguide layout so callers get its root ConstraintLayout and two required
 * children, a BottomPlayer and a FragmentContainerView, as typed fields. Both inflate overloads
 * end in bind, which looks up each child once by id and either builds the immutable holder or
 * throws, naming the first id it could not find.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.inqbarna.sagradafamilia.R;
import com.inqbarna.sagradafamilia.audioplayer.BottomPlayer;

public final class ActivityAudioguideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomPlayer bottomPlayer;

  @NonNull
  public final FragmentContainerView navHostFragment2;

  private ActivityAudioguideBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomPlayer bottomPlayer, @NonNull FragmentContainerView navHostFragment2) {
    this.rootView = rootView;
    this.bottomPlayer = bottomPlayer;
    this.navHostFragment2 = navHostFragment2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachment is requested and adds the view by hand
    // afterwards, so bind always gets the layout's own root rather than the parent. Passing
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_audioguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioguideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomPlayer;
      BottomPlayer bottomPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayer == null) {
        break missingId;
      }

      // Reached only when bottomPlayer was found. If both children are absent, only bottomPlayer
      // is reported.
      id = R.id.nav_host_fragment_2;
      FragmentContainerView navHostFragment2 = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException.
      return new ActivityAudioguideBinding((ConstraintLayout) rootView, bottomPlayer,
          navHostFragment2);
    }
    // getResourceName gives the full package:type/entry name of the id held in id, which is the
    // last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
