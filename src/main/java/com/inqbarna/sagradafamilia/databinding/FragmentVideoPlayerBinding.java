/*
 * The layout's root is itself a StyledPlayerView with no children to look up, so bind just checks
 * the root for null, casts it and wraps it.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.inqbarna.sagradafamilia.R;

/**
 * The layout is a single StyledPlayerView, so the binding holds only the root.
 */
public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final StyledPlayerView rootView;

  private FragmentVideoPlayerBinding(@NonNull StyledPlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StyledPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // The only check made here, because there are no child ids to resolve; a null root throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a StyledPlayerView; any other view type throws
    // ClassCastException.
    return new FragmentVideoPlayerBinding((StyledPlayerView) rootView);
  }
}
