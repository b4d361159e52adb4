/*
 * Sets the two dependencies of an ExpandedCardFragment from their providers. injectMembers pulls a
 * value from each provider on every call and hands it to the static setters. Those setters assign
 * straight to the fragment's fields and can also be called alone with values already in hand.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab;

import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.inqbarna.sagradafamilia.domain.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ExpandedCardFragment's remoteConfig and postAnalyticUseCase by direct assignment, so those
 * fields cannot be private.
 */
public final class ExpandedCardFragment_MembersInjector implements MembersInjector<ExpandedCardFragment> {
  /**
   * Asked for a value on every injectMembers call; the value is never cached here.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  public ExpandedCardFragment_MembersInjector(Provider<RemoteConfig> remoteConfigProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
  }

  /**
   * Same as calling the constructor; both providers are kept as given.
   */
  public static MembersInjector<ExpandedCardFragment> create(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    return new ExpandedCardFragment_MembersInjector(remoteConfigProvider, postAnalyticUseCaseProvider);
  }

  @Override
  public void injectMembers(ExpandedCardFragment instance) {
    // remoteConfig is assigned before postAnalyticUseCase, and each get() happens just before its
    // own assignment.
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectPostAnalyticUseCase(instance, postAnalyticUseCaseProvider.get());
  }

  /**
   * No null check is made: whatever value is passed, null included, is stored.
   */
  public static void injectRemoteConfig(ExpandedCardFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPostAnalyticUseCase(ExpandedCardFragment instance,
      PostAnalyticUseCase postAnalyticUseCase) {
    instance.postAnalyticUseCase = postAnalyticUseCase;
  }
}
