/*
 * Fills the remoteConfig field of a FindTicketsFragment from a Dagger provider. Each injectMembers
 * call takes one RemoteConfig from the provider and passes it to the static injectRemoteConfig,
 * which writes the field directly. The field must therefore be visible to code in this package.
 */
package com.inqbarna.sagradafamilia.presentation.findTickets;

import com.inqbarna.sagradafamilia.domain.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindTicketsFragment_MembersInjector implements MembersInjector<FindTicketsFragment> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public FindTicketsFragment_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<FindTicketsFragment> create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new FindTicketsFragment_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(FindTicketsFragment instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Assigns whatever value it receives, null included, and so replaces any earlier value on the
   * fragment.
   */
  public static void injectRemoteConfig(FindTicketsFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
