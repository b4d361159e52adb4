/*
 * Supplies an ImageViewerFragment with its NavigationDispatcher: the Provider kept at construction
 * is asked once per injectMembers call, and the result goes through the static setter, which can
 * also be called directly with a ready dispatcher.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.imageViewer;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageViewerFragment_MembersInjector implements MembersInjector<ImageViewerFragment> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public ImageViewerFragment_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<ImageViewerFragment> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new ImageViewerFragment_MembersInjector(navigationDispatcherProvider);
  }

  @Override
  public void injectMembers(ImageViewerFragment instance) {
    // Each injection asks the Provider again instead of reusing an earlier dispatcher.
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  public static void injectNavigationDispatcher(ImageViewerFragment instance,
      NavigationDispatcher navigationDispatcher) {
    // The fragment should not use the dispatcher before this assignment has run.
    instance.navigationDispatcher = navigationDispatcher;
  }
}
