/*
 * Injects nine dependencies into a MainActivity. The constructor or create stores one Provider per
 * dependency, and injectMembers calls each provider once and passes the result to a static setter
 * that assigns the matching field. The setters write directly to fields on the instance, so those
 * fields must stay non-private and non-final. Nothing here checks values for null; whatever a
 * provider returns is stored as it is.
 */
package com.inqbarna.sagradafamilia;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.core.tabs.InitialTabDelegate;
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.inqbarna.sagradafamilia.domain.RemoteConfig;
import com.inqbarna.sagradafamilia.domain.ShareDelegate;
import com.inqbarna.sagradafamilia.domain.TicketFinderDelegate;
import com.inqbarna.sagradafamilia.domain.TicketRepository;
import com.inqbarna.sagradafamilia.notifications.NotificationScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each field holds a Provider rather than an instance, so no dependency is resolved until
   * injectMembers runs.
   */
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<TabDispatcher> tabDispatcherProvider;

  private final Provider<TicketFinderDelegate> ticketFinderDelegateProvider;

  private final Provider<ShareDelegate> shareDelegateProvider;

  private final Provider<InitialTabDelegate> initialTabDelegateProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<NotificationScheduler> notificationSchedulerProvider;

  private final Provider<PostAnalyticUseCase> analyticUseCaseProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  /**
   * Keeps the providers exactly as they are passed. A null provider is not rejected here and only
   * fails when injectMembers calls get() on it.
   */
  public MainActivity_MembersInjector(Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<TabDispatcher> tabDispatcherProvider,
      Provider<TicketFinderDelegate> ticketFinderDelegateProvider,
      Provider<ShareDelegate> shareDelegateProvider,
      Provider<InitialTabDelegate> initialTabDelegateProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider,
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<TicketRepository> ticketRepositoryProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.tabDispatcherProvider = tabDispatcherProvider;
    this.ticketFinderDelegateProvider = ticketFinderDelegateProvider;
    this.shareDelegateProvider = shareDelegateProvider;
    this.initialTabDelegateProvider = initialTabDelegateProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.notificationSchedulerProvider = notificationSchedulerProvider;
    this.analyticUseCaseProvider = analyticUseCaseProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, letting a component build the injector without
   * naming the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<TabDispatcher> tabDispatcherProvider,
      Provider<TicketFinderDelegate> ticketFinderDelegateProvider,
      Provider<ShareDelegate> shareDelegateProvider,
      Provider<InitialTabDelegate> initialTabDelegateProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider,
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<TicketRepository> ticketRepositoryProvider) {
    return new MainActivity_MembersInjector(navigationDispatcherProvider, tabDispatcherProvider, ticketFinderDelegateProvider, shareDelegateProvider, initialTabDelegateProvider, remoteConfigProvider, notificationSchedulerProvider, analyticUseCaseProvider, ticketRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs once per call to this method, in the order shown. An unscoped binding yields
    // a fresh object for each injection, while a scoped one yields the shared instance. If any
    // get() throws, the fields after it keep their earlier values.
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
    injectTabDispatcher(instance, tabDispatcherProvider.get());
    injectTicketFinderDelegate(instance, ticketFinderDelegateProvider.get());
    injectShareDelegate(instance, shareDelegateProvider.get());
    injectInitialTabDelegate(instance, initialTabDelegateProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectNotificationScheduler(instance, notificationSchedulerProvider.get());
    injectAnalyticUseCase(instance, analyticUseCaseProvider.get());
    injectTicketRepository(instance, ticketRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a second call simply overwrites the field.
   */
  public static void injectNavigationDispatcher(MainActivity instance,
      NavigationDispatcher navigationDispatcher) {
    instance.navigationDispatcher = navigationDispatcher;
  }

  /**
   * Like every setter here, this can be called outside injectMembers, for example to give the
   * activity a hand-built dispatcher in a test.
   */
  public static void injectTabDispatcher(MainActivity instance, TabDispatcher tabDispatcher) {
    instance.tabDispatcher = tabDispatcher;
  }

  public static void injectTicketFinderDelegate(MainActivity instance,
      TicketFinderDelegate ticketFinderDelegate) {
    instance.ticketFinderDelegate = ticketFinderDelegate;
  }

  public static void injectShareDelegate(MainActivity instance, ShareDelegate shareDelegate) {
    instance.shareDelegate = shareDelegate;
  }

  public static void injectInitialTabDelegate(MainActivity instance,
      InitialTabDelegate initialTabDelegate) {
    instance.initialTabDelegate = initialTabDelegate;
  }

  public static void injectRemoteConfig(MainActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectNotificationScheduler(MainActivity instance,
      NotificationScheduler notificationScheduler) {
    instance.notificationScheduler = notificationScheduler;
  }

  public static void injectAnalyticUseCase(MainActivity instance,
      PostAnalyticUseCase analyticUseCase) {
    instance.analyticUseCase = analyticUseCase;
  }

  /**
   * This is the last field injectMembers sets, so by the time it runs all eight earlier fields are
   * already assigned.
   */
  public static void injectTicketRepository(MainActivity instance,
      TicketRepository ticketRepository) {
    instance.ticketRepository = ticketRepository;
  }
}
