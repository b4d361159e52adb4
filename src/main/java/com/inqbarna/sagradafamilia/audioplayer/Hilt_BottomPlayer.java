/*
 * Lets the BottomPlayer FrameLayout receive injected fields from a component tied to its host.
 * Every constructor calls inject right after super. inject gets a ViewComponentManager created on
 * first use and casts its component to BottomPlayer_GeneratedInjector.
 */
package com.inqbarna.sagradafamilia.audioplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that BottomPlayer extends: the view's fields are injected from its Hilt activity's component
 * during construction, so they are set before the subclass's initializers run.
 */
public abstract class Hilt_BottomPlayer extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  /**
   * Guards inject, because every constructor calls it and a subclass may call it again.
   */
  private boolean injected;

  Hilt_BottomPlayer(Context context) {
    super(context);
    inject();
  }

  Hilt_BottomPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_BottomPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // With false, the view takes its component from the activity rather than from an enclosing
    // fragment, so no fragment bindings are available to it.
    return new ViewComponentManager(this, false /* hasFragmentBindings */);
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Created on first use, which here is the inject call made during construction.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BottomPlayer_GeneratedInjector) this.generatedComponent()).injectBottomPlayer(UnsafeCasts.<BottomPlayer>unsafeCast(this));
    }
  }
}
