/*
 * Builds and wires the application's object graph for Hilt. A singleton component owns the
 * app-wide providers, and nested component classes for retained activities, activities, fragments,
 * views, services and ViewModels each hold references to their parent components and pull shared
 * objects from them. Each binding is built in one of two ways: a SwitchingProvider that picks a
 * construction method by integer id, mostly wrapped in DoubleCheck so its first result is cached,
 * or a private factory method that builds a new object on every call. Control runs from
 * Builder.build through the constructor and initialize; Hilt then calls the builder methods to
 * create child components and the inject methods to set fields on Android classes. Providers
 * construct nothing until get() is called, so every provider field must be assigned before first
 * use, and each constructor does this before returning.
 */
package com.inqbarna.sagradafamilia;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager;
import com.inqbarna.sagradafamilia.audioplayer.BottomPlayer;
import com.inqbarna.sagradafamilia.audioplayer.BottomPlayerAlt;
import com.inqbarna.sagradafamilia.audioplayer.BottomPlayerAlt_MembersInjector;
import com.inqbarna.sagradafamilia.audioplayer.BottomPlayer_MembersInjector;
import com.inqbarna.sagradafamilia.audioplayer.NotificationManager;
import com.inqbarna.sagradafamilia.audioplayer.player.AudioService;
import com.inqbarna.sagradafamilia.audioplayer.player.AudioService_MembersInjector;
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.core.tabs.InitialTabDelegate;
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher;
import com.inqbarna.sagradafamilia.core.updates.InAppUpdatesProcessor;
import com.inqbarna.sagradafamilia.data.AnalyticSourceImpl;
import com.inqbarna.sagradafamilia.data.RemoteConfigImpl;
import com.inqbarna.sagradafamilia.data.local.AppDatabase;
import com.inqbarna.sagradafamilia.data.local.Passphrase;
import com.inqbarna.sagradafamilia.data.local.PersistanceRepo;
import com.inqbarna.sagradafamilia.data.remote.SagradaAPICloudSDK;
import com.inqbarna.sagradafamilia.data.remote.SagradaRepo;
import com.inqbarna.sagradafamilia.di.AnalyticsModule;
import com.inqbarna.sagradafamilia.di.AnalyticsModule_ProvideFirebaseAnalyticsFactory;
import com.inqbarna.sagradafamilia.di.AppModule;
import com.inqbarna.sagradafamilia.di.AppModule_AppContextFactory;
import com.inqbarna.sagradafamilia.di.AppModule_ApplicationScopeFactory;
import com.inqbarna.sagradafamilia.di.ConfigModule;
import com.inqbarna.sagradafamilia.di.ConfigModule_ProvideRemoteConfigImplFactory;
import com.inqbarna.sagradafamilia.di.DownloadModule;
import com.inqbarna.sagradafamilia.di.DownloadModule_ProvideCoilOkHttpClientFactory;
import com.inqbarna.sagradafamilia.di.DownloadModule_ProvideDownloadPathFactory;
import com.inqbarna.sagradafamilia.di.DownloadModule_ProvideFetchOkHttpClientFactory;
import com.inqbarna.sagradafamilia.di.DownloadModule_ProvidesFetchFactory;
import com.inqbarna.sagradafamilia.di.MediaModule;
import com.inqbarna.sagradafamilia.di.MediaModule_ProvidesMediaSourceFactoryFactory;
import com.inqbarna.sagradafamilia.di.PersistenceModule;
import com.inqbarna.sagradafamilia.di.PersistenceModule_ProvideAppDatabaseFactory;
import com.inqbarna.sagradafamilia.di.PersistenceModule_ProvidesSharedPreferencesFactory;
import com.inqbarna.sagradafamilia.di.RetrofitModule;
import com.inqbarna.sagradafamilia.di.VisitCardListModule_ProvideListOfCardsFactory;
import com.inqbarna.sagradafamilia.domain.AudioGuideOverviewRepository;
import com.inqbarna.sagradafamilia.domain.DownloadAudioGuideRepository;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.inqbarna.sagradafamilia.domain.RemoteConfig;
import com.inqbarna.sagradafamilia.domain.ReservationDetailRepository;
import com.inqbarna.sagradafamilia.domain.ShareDelegate;
import com.inqbarna.sagradafamilia.domain.TicketFinderDelegate;
import com.inqbarna.sagradafamilia.domain.TicketRepository;
import com.inqbarna.sagradafamilia.domain.TimeStateManager;
import com.inqbarna.sagradafamilia.domain.VisitRepository;
import com.inqbarna.sagradafamilia.notifications.AlarmReceiver;
import com.inqbarna.sagradafamilia.notifications.AlarmReceiver_MembersInjector;
import com.inqbarna.sagradafamilia.notifications.NotificationScheduler;
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideActivity;
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideActivity_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.audioguide.imageViewer.ImageViewerFragment;
import com.inqbarna.sagradafamilia.presentation.audioguide.imageViewer.ImageViewerFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewFragment;
import com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewViewModel;
import com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailFragment;
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailViewModel;
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.inqbarna.sagradafamilia.presentation.audioguide.videoPlayer.VideoPlayerFragment;
import com.inqbarna.sagradafamilia.presentation.audioguide.videoPlayer.VideoPlayerFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.discoverTab.DiscoverFragment;
import com.inqbarna.sagradafamilia.presentation.discoverTab.DiscoverViewModel;
import com.inqbarna.sagradafamilia.presentation.discoverTab.DiscoverViewModel_HiltModules_KeyModule_ProvideFactory;
import com.inqbarna.sagradafamilia.presentation.discoverTab.InitialInformationFragment;
import com.inqbarna.sagradafamilia.presentation.discoverTab.InitialInformationFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideFragment;
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideViewModel;
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideViewModel_HiltModules_KeyModule_ProvideFactory;
import com.inqbarna.sagradafamilia.presentation.findTickets.FindTicketsFragment;
import com.inqbarna.sagradafamilia.presentation.findTickets.FindTicketsFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.findTickets.FindTicketsViewModel;
import com.inqbarna.sagradafamilia.presentation.findTickets.FindTicketsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.inqbarna.sagradafamilia.presentation.linkedTickets.LinkedTicketsFragment;
import com.inqbarna.sagradafamilia.presentation.linkedTickets.LinkedTicketsFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.map.MapFragment;
import com.inqbarna.sagradafamilia.presentation.map.MapFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.reservationDetail.ReservationDetailFragment;
import com.inqbarna.sagradafamilia.presentation.reservationDetail.ReservationDetailViewModel;
import com.inqbarna.sagradafamilia.presentation.reservationDetail.ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.inqbarna.sagradafamilia.presentation.ticketsTab.TicketsFragment;
import com.inqbarna.sagradafamilia.presentation.ticketsTab.TicketsFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.ticketsTab.TicketsViewModel;
import com.inqbarna.sagradafamilia.presentation.ticketsTab.TicketsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.inqbarna.sagradafamilia.presentation.visitTab.ExpandedCardFragment;
import com.inqbarna.sagradafamilia.presentation.visitTab.ExpandedCardFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.visitTab.VisitFragment;
import com.inqbarna.sagradafamilia.presentation.visitTab.VisitFragment_MembersInjector;
import com.inqbarna.sagradafamilia.presentation.visitTab.VisitViewModel;
import com.inqbarna.sagradafamilia.presentation.visitTab.VisitViewModel_HiltModules_KeyModule_ProvideFactory;
import com.inqbarna.sagradafamilia.presentation.visitTab.items.InfoCardItem;
import com.tonyodev.fetch2.Fetch;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Singleton-level component. Each instance created by Builder.build holds the module objects that
 * need instances and the cached providers for app-wide bindings. That instance is passed
 * explicitly to every nested static class, because static nested classes have no implicit outer
 * reference.
 */
public final class DaggerCustomApplication_HiltComponents_SingletonC extends CustomApplication_HiltComponents.SingletonC {

  /**
   * Source of the Application and its Context. Most factory methods below read the context from it
   * through ApplicationContextModule_ProvideContextFactory, so it must be set before any
   * provider's get() runs.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Kept as an instance because firebaseAnalytics() passes it to
   * AnalyticsModule_ProvideFirebaseAnalyticsFactory. The other modules are reached only through
   * static factory calls, so the Builder keeps no instances of them.
   */
  private final AnalyticsModule analyticsModule;

  /**
   * Self reference handed to every SwitchingProvider and child builder, so the static nested
   * classes can call this component's private factory methods and read its provider fields.
   */
  private final DaggerCustomApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Cached with DoubleCheck in initialize, so every get() after the first returns the same
   * AudioGuideAudioManager. The application, the fragments, the ViewModels and the bottom player
   * views all receive that one object.
   */
  private Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider;

  /**
   * Cached NotificationScheduler. It is injected into AlarmReceiver and MainActivity and passed to
   * every TicketFinderDelegate built by a retained component.
   */
  private Provider<NotificationScheduler> notificationSchedulerProvider;

  /**
   * Cached CoroutineScope from AppModule. Every SagradaRepo, TicketFinderDelegate and
   * InAppUpdatesProcessor built here receives this one scope object.
   */
  private Provider<CoroutineScope> applicationScopeProvider;

  /**
   * Cached ShareDelegate. It holds the SagradaRepo built on its first get(), whereas most other
   * consumers of SagradaRepo get a new one per construction.
   */
  private Provider<ShareDelegate> shareDelegateProvider;

  /**
   * Cached RemoteConfigImpl, created by provider id 2 on first get(). Every remote-config
   * injection in this file receives this same object.
   */
  private Provider<RemoteConfigImpl> provideRemoteConfigImplProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() builds a new TimeStateManager. PersistanceRepo
   * reaches it only through DoubleCheck.lazy, which caches one instance per repository.
   */
  private Provider<TimeStateManager> timeStateManagerProvider;

  /**
   * Cached InAppUpdatesProcessor; SplashActivity is its only consumer in this file.
   */
  private Provider<InAppUpdatesProcessor> provideInAppUpdatesProvider;

  /**
   * Cached FirebaseAnalytics. Every AnalyticSourceImpl built by analyticSourceImpl() wraps this
   * same instance, even though the source objects themselves are new on each call.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Cached Fetch download client, shared by the visit and audio-guide repositories, the visit card
   * list and the download ViewModel.
   */
  private Provider<Fetch> providesFetchProvider;

  /**
   * Private, so instances come only from Builder.build. That method supplies a default
   * AnalyticsModule and rejects a missing ApplicationContextModule before calling here.
   */
  private DaggerCustomApplication_HiltComponents_SingletonC(

      AnalyticsModule analyticsModuleParam, ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.analyticsModule = analyticsModuleParam;
    // Runs after both module fields are assigned, because the providers it creates later call
    // methods that read those fields.
    initialize(analyticsModuleParam, applicationContextModuleParam);

  }

  /**
   * Entry point for creating the component. Callers must set applicationContextModule before
   * build(); the analytics module is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unscoped: each call asks DownloadModule for an OkHttpClient built from the application
   * context. It uses a different factory method from the client behind Fetch, and
   * CustomApplication is its only consumer.
   */
  private OkHttpClient coilOkHttpOkHttpClient() {
    return DownloadModule_ProvideCoilOkHttpClientFactory.provideCoilOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Each call asks PersistenceModule for SharedPreferences from the application context;
   * passphrase() is the only caller.
   */
  private SharedPreferences sharedPreferences() {
    return PersistenceModule_ProvidesSharedPreferencesFactory.providesSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Built fresh on each call from the preferences and consumed only by appDatabase(), so every
   * database request derives a new Passphrase object.
   */
  private Passphrase passphrase() {
    return new Passphrase(sharedPreferences());
  }

  /**
   * Called for every PersistanceRepo and SagradaRepo construction. Each call invokes the
   * PersistenceModule factory with a new Passphrase, so whether callers share one database object
   * depends on that factory.
   */
  private AppDatabase appDatabase() {
    return PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), passphrase());
  }

  /**
   * TimeStateManager needs a PersistanceRepo, and PersistanceRepo needs a TimeStateManager. This
   * call builds a new PersistanceRepo whose own TimeStateManager stays unbuilt until its Lazy is
   * first read, so construction does not recurse.
   */
  private TimeStateManager timeStateManager() {
    return new TimeStateManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRemoteConfigImplProvider.get(), persistanceRepo());
  }

  /**
   * DoubleCheck.lazy defers timeStateManagerProvider.get() until the repository first asks for it,
   * then reuses that result. Example: new PersistanceRepo → no TimeStateManager yet; first
   * lazy.get() → timeStateManager() → another PersistanceRepo with its own unread Lazy, so
   * construction stops there.
   */
  private PersistanceRepo persistanceRepo() {
    return new PersistanceRepo(appDatabase(), DoubleCheck.lazy(timeStateManagerProvider));
  }

  /**
   * Derives the context from the Application through AppModule rather than
   * ApplicationContextModule's context factory. Only firebaseAnalytics() and
   * defaultMediaSourceFactory() use this path.
   */
  private Context context() {
    return AppModule_AppContextFactory.appContext(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
  }

  /**
   * Reached only through provider id 3, which DoubleCheck caches, so the analytics module factory
   * runs once per component.
   */
  private FirebaseAnalytics firebaseAnalytics() {
    return AnalyticsModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(analyticsModule, context());
  }

  /**
   * New source object on each call, but it always wraps the single cached FirebaseAnalytics.
   */
  private AnalyticSourceImpl analyticSourceImpl() {
    return new AnalyticSourceImpl(provideFirebaseAnalyticsProvider.get());
  }

  /**
   * Unscoped: every injection site and ViewModel that takes a PostAnalyticUseCase gets its own
   * instance, each with its own AnalyticSourceImpl.
   */
  private PostAnalyticUseCase postAnalyticUseCase() {
    return new PostAnalyticUseCase(analyticSourceImpl());
  }

  /**
   * Called only by provider id 0. The resulting manager is cached, so the PersistanceRepo and
   * PostAnalyticUseCase built here are created once per component.
   */
  private AudioGuideAudioManager audioGuideAudioManager() {
    return new AudioGuideAudioManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), persistanceRepo(), postAnalyticUseCase());
  }

  /**
   * Called only by provider id 4. The scheduler gets its own PersistanceRepo, separate from the
   * ones built for the audio manager and for ViewModels.
   */
  private NotificationScheduler notificationScheduler() {
    return new NotificationScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), persistanceRepo(), postAnalyticUseCase(), provideRemoteConfigImplProvider.get());
  }

  /**
   * New SDK object on each call. Both sagradaRepo() here and the one in ActivityRetainedCImpl call
   * it, so each SagradaRepo owns its own SDK instance.
   */
  private SagradaAPICloudSDK sagradaAPICloudSDK() {
    return new SagradaAPICloudSDK(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Unscoped factory, but its only caller in this class is shareDelegate(), which is cached, so
   * this particular repository is built once.
   */
  private SagradaRepo sagradaRepo() {
    return new SagradaRepo(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sagradaAPICloudSDK(), appDatabase(), applicationScopeProvider.get());
  }

  /**
   * Called only by provider id 6; the DoubleCheck wrapper makes the result a single shared
   * ShareDelegate.
   */
  private ShareDelegate shareDelegate() {
    return new ShareDelegate(sagradaRepo());
  }

  /**
   * Passes the application context, the cached remote config and the shared application scope to
   * the in-app updates factory. It is reached only through the cached provider id 7.
   */
  private InAppUpdatesProcessor inAppUpdatesProcessor() {
    return AppUpdatesModule_ProvideInAppUpdatesFactory.provideInAppUpdates(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRemoteConfigImplProvider.get(), applicationScopeProvider.get());
  }

  /**
   * Used only to construct Fetch. Because fetch() runs only under the cached provider id 8, this
   * client is built once per component.
   */
  private OkHttpClient fetchOkHttpOkHttpClient() {
    return DownloadModule_ProvideFetchOkHttpClientFactory.provideFetchOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  private Fetch fetch() {
    return DownloadModule_ProvidesFetchFactory.providesFetch(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), fetchOkHttpOkHttpClient());
  }

  /**
   * Each call asks DownloadModule for the guides directory from the application context.
   * DownloadAudioGuideViewModel is its only consumer here.
   */
  private File guidesPathFile() {
    return DownloadModule_ProvideDownloadPathFactory.provideDownloadPath(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * New media source factory per call, built from the AppModule-derived context; AudioService
   * receives a fresh one on each injection.
   */
  private DefaultMediaSourceFactory defaultMediaSourceFactory() {
    return MediaModule_ProvidesMediaSourceFactoryFactory.providesMediaSourceFactory(context());
  }

  /**
   * Only assigns provider fields; nothing is constructed until some get() runs. The only ordering
   * rule is that every field is set before the first get(), which holds because the constructor
   * finishes first. Each id must match a case in SwitchingProvider.get; for example, id 2 selects
   * the RemoteConfigImpl branch.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AnalyticsModule analyticsModuleParam,
      final ApplicationContextModule applicationContextModuleParam) {
    this.provideRemoteConfigImplProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigImpl>(singletonC, 2));
    // A bare provider with id 1 and no caching, so each get() runs timeStateManager() again.
    this.timeStateManagerProvider = new SwitchingProvider<>(singletonC, 1);
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonC, 3));
    // DoubleCheck.provider memoizes the first result with double-checked locking, so even
    // concurrent first calls yield a single AudioGuideAudioManager.
    this.audioGuideAudioManagerProvider = DoubleCheck.provider(new SwitchingProvider<AudioGuideAudioManager>(singletonC, 0));
    this.notificationSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationScheduler>(singletonC, 4));
    this.applicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonC, 5));
    this.shareDelegateProvider = DoubleCheck.provider(new SwitchingProvider<ShareDelegate>(singletonC, 6));
    this.provideInAppUpdatesProvider = DoubleCheck.provider(new SwitchingProvider<InAppUpdatesProcessor>(singletonC, 7));
    this.providesFetchProvider = DoubleCheck.provider(new SwitchingProvider<Fetch>(singletonC, 8));
  }

  /**
   * Hilt calls this with the Application instance. It sets the HTTP client and the shared audio
   * manager on it.
   */
  @Override
  public void injectCustomApplication(CustomApplication customApplication) {
    injectCustomApplication2(customApplication);
  }

  /**
   * Called for each AlarmReceiver injection. Every receiver gets the same cached
   * NotificationScheduler.
   */
  @Override
  public void injectAlarmReceiver(AlarmReceiver alarmReceiver) {
    injectAlarmReceiver2(alarmReceiver);
  }

  /**
   * Each call returns a new builder. Its build() creates an ActivityRetainedCImpl with its own
   * cached navigation, tab and ticket-finder objects.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Returns a builder that needs service(...) before build(); otherwise build() throws
   * IllegalStateException from checkBuilderRequirement.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Returns the instance it received. The public method ignores that return value.
   */
  private CustomApplication injectCustomApplication2(CustomApplication instance) {
    CustomApplication_MembersInjector.injectOkHttpClient(instance, coilOkHttpOkHttpClient());
    CustomApplication_MembersInjector.injectAudioGuideAudioManager(instance, audioGuideAudioManagerProvider.get());
    return instance;
  }

  private AlarmReceiver injectAlarmReceiver2(AlarmReceiver instance) {
    AlarmReceiver_MembersInjector.injectNotificationScheduler(instance, notificationSchedulerProvider.get());
    return instance;
  }

  /**
   * One provider class serves nine singleton bindings. The id fixed at construction selects the
   * factory method get() runs. The unchecked cast to T is correct only when the type argument
   * matches that id, as it does in initialize.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    /**
     * Fixed per provider instance. Valid values are 0 through 8, matching the switch cases below.
     */
    private final int id;

    SwitchingProvider(DaggerCustomApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    /**
     * Each call runs the selected factory again. Caching comes only from the DoubleCheck wrappers
     * in initialize, and id 1 has no wrapper.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager 
        return (T) singletonC.audioGuideAudioManager();

        case 1: // com.inqbarna.sagradafamilia.domain.TimeStateManager 
        return (T) singletonC.timeStateManager();

        case 2: // com.inqbarna.sagradafamilia.data.RemoteConfigImpl 
        // Static module call with no arguments, so no component state is read to build the remote
        // config.
        return (T) ConfigModule_ProvideRemoteConfigImplFactory.provideRemoteConfigImpl();

        case 3: // com.google.firebase.analytics.FirebaseAnalytics 
        return (T) singletonC.firebaseAnalytics();

        case 4: // com.inqbarna.sagradafamilia.notifications.NotificationScheduler 
        return (T) singletonC.notificationScheduler();

        case 5: // kotlinx.coroutines.CoroutineScope 
        // Static module call with no inputs; the wrapper in initialize caches the resulting scope.
        return (T) AppModule_ApplicationScopeFactory.applicationScope();

        case 6: // com.inqbarna.sagradafamilia.domain.ShareDelegate 
        return (T) singletonC.shareDelegate();

        case 7: // com.inqbarna.sagradafamilia.core.updates.InAppUpdatesProcessor 
        return (T) singletonC.inAppUpdatesProcessor();

        case 8: // com.tonyodev.fetch2.Fetch 
        return (T) singletonC.fetch();

        // Reached only when an id outside 0..8 is used; the AssertionError carries that id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Builder with no required inputs. Each build() yields a fresh retained component tied to this
   * singleton.
   */
  private static final class ActivityRetainedCBuilder implements CustomApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerCustomApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public CustomApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Collects a Service before building. The Service is checked for null and required at build
   * time, although ServiceCImpl does not keep it.
   */
  private static final class ServiceCBuilder implements CustomApplication_HiltComponents.ServiceC.Builder {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerCustomApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Rejects null immediately with NullPointerException, so build() never sees a null service.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Retained-activity component. Its four DoubleCheck-cached providers give the same lifecycle,
   * NavigationDispatcher, TabDispatcher and TicketFinderDelegate to every activity, fragment and
   * ViewModel component built from this instance.
   */
  private static final class ActivityRetainedCImpl extends CustomApplication_HiltComponents.ActivityRetainedC {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    /**
     * Passed to its SwitchingProvider and child builders, so they reach this specific instance's
     * cached providers rather than another retained component's.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Raw Provider holding Hilt's retained lifecycle object; getActivityRetainedLifecycle casts
     * its result.
     */
    private Provider lifecycleProvider;

    private Provider<NavigationDispatcher> navigationDispatcherProvider;

    private Provider<TabDispatcher> tabDispatcherProvider;

    /**
     * Cached per retained component, so FindTicketsViewModel and MainActivity share one
     * TicketFinderDelegate within the same retained scope.
     */
    private Provider<TicketFinderDelegate> ticketFinderDelegateProvider;

    private ActivityRetainedCImpl(DaggerCustomApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    /**
     * Builds a new SagradaRepo on each call from the singleton's context, SDK, database and scope.
     * Every repository and ViewModel below that needs one gets its own copy.
     */
    private SagradaRepo sagradaRepo() {
      return new SagradaRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.sagradaAPICloudSDK(), singletonC.appDatabase(), singletonC.applicationScopeProvider.get());
    }

    /**
     * Reads navigationDispatcherProvider, so it must run after initialize. It does, because only
     * provider id 3 calls it and providers run lazily.
     */
    private TicketFinderDelegate ticketFinderDelegate() {
      return new TicketFinderDelegate(sagradaRepo(), navigationDispatcherProvider.get(), singletonC.applicationScopeProvider.get(), singletonC.postAnalyticUseCase(), singletonC.notificationSchedulerProvider.get());
    }

    /**
     * New repository over a new SagradaRepo on each call; it is used to build the visit cards
     * list.
     */
    private DownloadAudioGuideRepository downloadAudioGuideRepository() {
      return new DownloadAudioGuideRepository(sagradaRepo());
    }

    /**
     * Builds a fresh card list on each call. Each VisitViewModel gets its own list, built with the
     * cached Fetch, remote config and navigation dispatcher but a new repository and analytics use
     * case.
     */
    private List<InfoCardItem> visitCardsListOfInfoCardItem() {
      return VisitCardListModule_ProvideListOfCardsFactory.provideListOfCards(downloadAudioGuideRepository(), singletonC.providesFetchProvider.get(), singletonC.provideRemoteConfigImplProvider.get(), navigationDispatcherProvider.get(), singletonC.postAnalyticUseCase());
    }

    /**
     * All four ids are wrapped in DoubleCheck, so each binding is created at most once per
     * ActivityRetainedCImpl.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, 0));
      this.navigationDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<NavigationDispatcher>(singletonC, activityRetainedCImpl, 1));
      this.tabDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<TabDispatcher>(singletonC, activityRetainedCImpl, 2));
      this.ticketFinderDelegateProvider = DoubleCheck.provider(new SwitchingProvider<TicketFinderDelegate>(singletonC, activityRetainedCImpl, 3));
    }

    /**
     * Child builder for ActivityCImpl. The activity must be supplied before build(), or
     * checkBuilderRequirement throws.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the single object cached by provider id 0; the cast relies on case 0 producing
      // Hilt's retained lifecycle object.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Same id dispatch as the singleton provider, with ids 0 to 3. It keeps both component
     * references because id 3 calls back into this retained component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.Lifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          case 1: // com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher 
          // Plain no-argument constructors, so the dispatchers depend on nothing in the graph.
          return (T) new NavigationDispatcher();

          case 2: // com.inqbarna.sagradafamilia.core.tabs.TabDispatcher 
          return (T) new TabDispatcher();

          case 3: // com.inqbarna.sagradafamilia.domain.TicketFinderDelegate 
          return (T) activityRetainedCImpl.ticketFinderDelegate();

          // Reached only for ids outside 0..3.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. It builds objects for AudioService but keeps only the singleton reference,
   * since none of its bindings use the Service itself.
   */
  private static final class ServiceCImpl extends CustomApplication_HiltComponents.ServiceC {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }

    /**
     * New NotificationManager for each injection, built from the application context.
     */
    private NotificationManager notificationManager() {
      return new NotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
    }

    @Override
    public void injectAudioService(AudioService audioService) {
      injectAudioService2(audioService);
    }

    /**
     * Each AudioService injection gets a new media source factory and a new notification manager,
     * so no member object is shared between two injected services.
     */
    private AudioService injectAudioService2(AudioService instance) {
      AudioService_MembersInjector.injectDefaultMediaSourceFactory(instance, singletonC.defaultMediaSourceFactory());
      AudioService_MembersInjector.injectNotificationManager(instance, notificationManager());
      return instance;
    }
  }

  /**
   * Builder for views hosted by fragments. It carries all three parent components so the built
   * component can reach any of their bindings.
   */
  private static final class ViewWithFragmentCBuilder implements CustomApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ViewWithFragmentC build() {
      // A missing view causes IllegalStateException here; view(null) has already failed with
      // NullPointerException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Same shape as the fragment-hosted view builder, but without a fragment parent, for views
   * attached directly to an activity.
   */
  private static final class ViewCBuilder implements CustomApplication_HiltComponents.ViewC.Builder {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * View component for the bottom player views. Both views receive the cached singleton
   * AudioGuideAudioManager, the same object the fragments and the application hold.
   */
  private static final class ViewCImpl extends CustomApplication_HiltComponents.ViewC {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectBottomPlayerAlt(BottomPlayerAlt bottomPlayerAlt) {
      injectBottomPlayerAlt2(bottomPlayerAlt);
    }

    @Override
    public void injectBottomPlayer(BottomPlayer bottomPlayer) {
      injectBottomPlayer2(bottomPlayer);
    }

    private BottomPlayerAlt injectBottomPlayerAlt2(BottomPlayerAlt instance) {
      BottomPlayerAlt_MembersInjector.injectAudioGuideAudioManager(instance, singletonC.audioGuideAudioManagerProvider.get());
      return instance;
    }

    private BottomPlayer injectBottomPlayer2(BottomPlayer instance) {
      BottomPlayer_MembersInjector.injectAudioGuideAudioManager(instance, singletonC.audioGuideAudioManagerProvider.get());
      return instance;
    }
  }

  /**
   * Holds its parent components but defines no inject methods, so views built through it receive
   * nothing from this class.
   */
  private static final class ViewWithFragmentCImpl extends CustomApplication_HiltComponents.ViewWithFragmentC {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment builder. Each build() creates a FragmentCImpl for one fragment and requires that
   * fragment to be non-null.
   */
  private static final class FragmentCBuilder implements CustomApplication_HiltComponents.FragmentC.Builder {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Needs a SavedStateHandle before build(). The resulting ViewModelCImpl hands that handle to
   * every ViewModel it constructs.
   */
  private static final class ViewModelCBuilder implements CustomApplication_HiltComponents.ViewModelC.Builder {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException when savedStateHandle(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Fragment component. Member injection takes the navigation and tab dispatchers from the
   * retained component, and the remote config, audio manager and analytics from the singleton.
   */
  private static final class FragmentCImpl extends CustomApplication_HiltComponents.FragmentC {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * This method and the next two set nothing, so DiscoverFragment, DownloadAudioGuideFragment
     * and ReservationDetailFragment receive no members from this component.
     */
    @Override
    public void injectDiscoverFragment(DiscoverFragment discoverFragment) {
    }

    @Override
    public void injectDownloadAudioGuideFragment(
        DownloadAudioGuideFragment downloadAudioGuideFragment) {
    }

    @Override
    public void injectReservationDetailFragment(
        ReservationDetailFragment reservationDetailFragment) {
    }

    @Override
    public void injectImageViewerFragment(ImageViewerFragment imageViewerFragment) {
      injectImageViewerFragment2(imageViewerFragment);
    }

    @Override
    public void injectAudioGuideOverviewFragment(AudioGuideOverviewFragment audioGuideOverviewFragment) {
      injectAudioGuideOverviewFragment2(audioGuideOverviewFragment);
    }

    @Override
    public void injectStopDetailFragment(StopDetailFragment stopDetailFragment) {
      injectStopDetailFragment2(stopDetailFragment);
    }

    @Override
    public void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment) {
      injectVideoPlayerFragment2(videoPlayerFragment);
    }

    @Override
    public void injectInitialInformationFragment(
        InitialInformationFragment initialInformationFragment) {
      injectInitialInformationFragment2(initialInformationFragment);
    }

    @Override
    public void injectFindTicketsFragment(FindTicketsFragment findTicketsFragment) {
      injectFindTicketsFragment2(findTicketsFragment);
    }

    @Override
    public void injectLinkedTicketsFragment(LinkedTicketsFragment linkedTicketsFragment) {
      injectLinkedTicketsFragment2(linkedTicketsFragment);
    }

    @Override
    public void injectMapFragment(MapFragment mapFragment) {
      injectMapFragment2(mapFragment);
    }

    @Override
    public void injectTicketsFragment(TicketsFragment ticketsFragment) {
      injectTicketsFragment2(ticketsFragment);
    }

    @Override
    public void injectExpandedCardFragment(ExpandedCardFragment expandedCardFragment) {
      injectExpandedCardFragment2(expandedCardFragment);
    }

    @Override
    public void injectVisitFragment(VisitFragment visitFragment) {
      injectVisitFragment2(visitFragment);
    }

    /**
     * Delegates to the activity, so fragments use the same ViewModel keys and the same retained
     * component as their host activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Child builder for views inside this fragment. All three parent references are passed down.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private ImageViewerFragment injectImageViewerFragment2(ImageViewerFragment instance) {
      ImageViewerFragment_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      return instance;
    }

    /**
     * New PostAnalyticUseCase per fragment injection, while the navigation dispatcher is the
     * retained component's cached one.
     */
    private AudioGuideOverviewFragment injectAudioGuideOverviewFragment2(AudioGuideOverviewFragment instance) {
      AudioGuideOverviewFragment_MembersInjector.injectAnalyticUseCase(instance, singletonC.postAnalyticUseCase());
      AudioGuideOverviewFragment_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      return instance;
    }

    private StopDetailFragment injectStopDetailFragment2(StopDetailFragment instance) {
      StopDetailFragment_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      // The audio manager is the singleton's cached instance, so this fragment and the bottom
      // player views hold the same object.
      StopDetailFragment_MembersInjector.injectAudioGuideAudioManager(instance, singletonC.audioGuideAudioManagerProvider.get());
      return instance;
    }

    private VideoPlayerFragment injectVideoPlayerFragment2(VideoPlayerFragment instance) {
      VideoPlayerFragment_MembersInjector.injectAnalyticUseCase(instance, singletonC.postAnalyticUseCase());
      VideoPlayerFragment_MembersInjector.injectAudioGuideAudioManager(instance, singletonC.audioGuideAudioManagerProvider.get());
      VideoPlayerFragment_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      return instance;
    }

    private InitialInformationFragment injectInitialInformationFragment2(
        InitialInformationFragment instance) {
      InitialInformationFragment_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      return instance;
    }

    private FindTicketsFragment injectFindTicketsFragment2(FindTicketsFragment instance) {
      FindTicketsFragment_MembersInjector.injectRemoteConfig(instance, singletonC.provideRemoteConfigImplProvider.get());
      return instance;
    }

    /**
     * Sets four members. The navigation and tab dispatchers are shared with the host activity, the
     * analytics use case is new, and the remote config is the singleton.
     */
    private LinkedTicketsFragment injectLinkedTicketsFragment2(LinkedTicketsFragment instance) {
      LinkedTicketsFragment_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      LinkedTicketsFragment_MembersInjector.injectTabDispatcher(instance, activityRetainedCImpl.tabDispatcherProvider.get());
      LinkedTicketsFragment_MembersInjector.injectPostAnalyticUseCase(instance, singletonC.postAnalyticUseCase());
      LinkedTicketsFragment_MembersInjector.injectRemoteConfig(instance, singletonC.provideRemoteConfigImplProvider.get());
      return instance;
    }

    private MapFragment injectMapFragment2(MapFragment instance) {
      MapFragment_MembersInjector.injectAnalyticUseCase(instance, singletonC.postAnalyticUseCase());
      MapFragment_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      return instance;
    }

    private TicketsFragment injectTicketsFragment2(TicketsFragment instance) {
      TicketsFragment_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      return instance;
    }

    private ExpandedCardFragment injectExpandedCardFragment2(ExpandedCardFragment instance) {
      ExpandedCardFragment_MembersInjector.injectRemoteConfig(instance, singletonC.provideRemoteConfigImplProvider.get());
      ExpandedCardFragment_MembersInjector.injectPostAnalyticUseCase(instance, singletonC.postAnalyticUseCase());
      return instance;
    }

    private VisitFragment injectVisitFragment2(VisitFragment instance) {
      VisitFragment_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      return instance;
    }
  }

  /**
   * ViewModel component holding one SavedStateHandle. Every ViewModel constructed through it
   * receives that same handle.
   */
  private static final class ViewModelCImpl extends CustomApplication_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These eight providers are not wrapped in DoubleCheck, so each get() constructs a new
     * ViewModel.
     */
    private Provider<AudioGuideOverviewViewModel> audioGuideOverviewViewModelProvider;

    private Provider<DiscoverViewModel> discoverViewModelProvider;

    private Provider<DownloadAudioGuideViewModel> downloadAudioGuideViewModelProvider;

    private Provider<FindTicketsViewModel> findTicketsViewModelProvider;

    private Provider<ReservationDetailViewModel> reservationDetailViewModelProvider;

    private Provider<StopDetailViewModel> stopDetailViewModelProvider;

    private Provider<TicketsViewModel> ticketsViewModelProvider;

    private Provider<VisitViewModel> visitViewModelProvider;

    private ViewModelCImpl(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      // Runs after the handle and parent references are stored, although the providers it creates
      // read them only at get() time.
      initialize(savedStateHandleParam);

    }

    /**
     * Fresh repository on each call, with a new SagradaRepo, a new PersistanceRepo and a new
     * TimeStateManager taken directly from timeStateManager() rather than a provider. Only Fetch
     * is shared.
     */
    private AudioGuideOverviewRepository audioGuideOverviewRepository() {
      return new AudioGuideOverviewRepository(activityRetainedCImpl.sagradaRepo(), singletonC.persistanceRepo(), singletonC.providesFetchProvider.get(), singletonC.timeStateManager());
    }

    /**
     * Combines a new repository and analytics use case with the cached navigation dispatcher and
     * audio manager.
     */
    private AudioGuideOverviewViewModel audioGuideOverviewViewModel() {
      return new AudioGuideOverviewViewModel(audioGuideOverviewRepository(), savedStateHandle, activityRetainedCImpl.navigationDispatcherProvider.get(), singletonC.audioGuideAudioManagerProvider.get(), singletonC.postAnalyticUseCase());
    }

    private DiscoverViewModel discoverViewModel() {
      return new DiscoverViewModel(activityRetainedCImpl.tabDispatcherProvider.get(), singletonC.postAnalyticUseCase());
    }

    private DownloadAudioGuideRepository downloadAudioGuideRepository() {
      return new DownloadAudioGuideRepository(activityRetainedCImpl.sagradaRepo());
    }

    /**
     * Receives the guides directory and the cached Fetch alongside a new repository and the shared
     * navigation dispatcher.
     */
    private DownloadAudioGuideViewModel downloadAudioGuideViewModel() {
      return new DownloadAudioGuideViewModel(downloadAudioGuideRepository(), singletonC.postAnalyticUseCase(), savedStateHandle, singletonC.providesFetchProvider.get(), activityRetainedCImpl.navigationDispatcherProvider.get(), singletonC.guidesPathFile());
    }

    /**
     * Shares its TicketFinderDelegate with MainActivity through the retained component's cache.
     */
    private FindTicketsViewModel findTicketsViewModel() {
      return new FindTicketsViewModel(activityRetainedCImpl.ticketFinderDelegateProvider.get(), activityRetainedCImpl.navigationDispatcherProvider.get(), singletonC.postAnalyticUseCase());
    }

    private ReservationDetailRepository reservationDetailRepository() {
      return new ReservationDetailRepository(singletonC.persistanceRepo());
    }

    private ReservationDetailViewModel reservationDetailViewModel() {
      // Gets a repository over a new PersistanceRepo plus a separate new SagradaRepo, along with
      // both retained dispatchers and the singleton remote config.
      return new ReservationDetailViewModel(reservationDetailRepository(), activityRetainedCImpl.tabDispatcherProvider.get(), activityRetainedCImpl.navigationDispatcherProvider.get(), activityRetainedCImpl.sagradaRepo(), singletonC.provideRemoteConfigImplProvider.get(), singletonC.postAnalyticUseCase(), savedStateHandle);
    }

    private StopDetailViewModel stopDetailViewModel() {
      // Builds its own AudioGuideOverviewRepository, so it never shares a repository object with
      // AudioGuideOverviewViewModel.
      return new StopDetailViewModel(activityRetainedCImpl.navigationDispatcherProvider.get(), audioGuideOverviewRepository(), savedStateHandle, singletonC.audioGuideAudioManagerProvider.get(), singletonC.persistanceRepo(), singletonC.postAnalyticUseCase());
    }

    private TicketRepository ticketRepository() {
      return new TicketRepository(activityRetainedCImpl.sagradaRepo(), singletonC.persistanceRepo());
    }

    private TicketsViewModel ticketsViewModel() {
      return new TicketsViewModel(ticketRepository(), singletonC.postAnalyticUseCase(), activityRetainedCImpl.navigationDispatcherProvider.get(), activityRetainedCImpl.tabDispatcherProvider.get(), singletonC.provideRemoteConfigImplProvider.get());
    }

    private VisitRepository visitRepository() {
      // New repository with the cached Fetch and a fresh TimeStateManager.
      return new VisitRepository(singletonC.providesFetchProvider.get(), singletonC.timeStateManager());
    }

    private VisitViewModel visitViewModel() {
      // Its card list comes from the retained component and is rebuilt for each ViewModel.
      return new VisitViewModel(visitRepository(), activityRetainedCImpl.visitCardsListOfInfoCardItem(), savedStateHandle, singletonC.postAnalyticUseCase(), singletonC.provideRemoteConfigImplProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids 0 to 7 follow the order of the provider fields; the switch below uses the same
      // numbering.
      this.audioGuideOverviewViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.discoverViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.downloadAudioGuideViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.findTicketsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.reservationDetailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.stopDetailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.ticketsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.visitViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on each call. Hilt looks up the provider for a ViewModel by its class
      // name string. The builder is sized for eight entries, and Guava's build() throws if two
      // entries share a key.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(8).put("com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewViewModel", ((Provider) audioGuideOverviewViewModelProvider)).put("com.inqbarna.sagradafamilia.presentation.discoverTab.DiscoverViewModel", ((Provider) discoverViewModelProvider)).put("com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideViewModel", ((Provider) downloadAudioGuideViewModelProvider)).put("com.inqbarna.sagradafamilia.presentation.findTickets.FindTicketsViewModel", ((Provider) findTicketsViewModelProvider)).put("com.inqbarna.sagradafamilia.presentation.reservationDetail.ReservationDetailViewModel", ((Provider) reservationDetailViewModelProvider)).put("com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailViewModel", ((Provider) stopDetailViewModelProvider)).put("com.inqbarna.sagradafamilia.presentation.ticketsTab.TicketsViewModel", ((Provider) ticketsViewModelProvider)).put("com.inqbarna.sagradafamilia.presentation.visitTab.VisitViewModel", ((Provider) visitViewModelProvider)).build();
    }

    /**
     * Dispatches ids 0 to 7 to this component's ViewModel factory methods. Each call builds a new
     * ViewModel.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewViewModel 
          return (T) viewModelCImpl.audioGuideOverviewViewModel();

          case 1: // com.inqbarna.sagradafamilia.presentation.discoverTab.DiscoverViewModel 
          return (T) viewModelCImpl.discoverViewModel();

          case 2: // com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideViewModel 
          return (T) viewModelCImpl.downloadAudioGuideViewModel();

          case 3: // com.inqbarna.sagradafamilia.presentation.findTickets.FindTicketsViewModel 
          return (T) viewModelCImpl.findTicketsViewModel();

          case 4: // com.inqbarna.sagradafamilia.presentation.reservationDetail.ReservationDetailViewModel 
          return (T) viewModelCImpl.reservationDetailViewModel();

          case 5: // com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailViewModel 
          return (T) viewModelCImpl.stopDetailViewModel();

          case 6: // com.inqbarna.sagradafamilia.presentation.ticketsTab.TicketsViewModel 
          return (T) viewModelCImpl.ticketsViewModel();

          case 7: // com.inqbarna.sagradafamilia.presentation.visitTab.VisitViewModel 
          return (T) viewModelCImpl.visitViewModel();

          // Reached only for ids outside 0..7.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity component for MainActivity, SplashActivity and AudioGuideActivity. The Activity
   * passed in is not stored, because none of the bindings use it.
   */
  private static final class ActivityCImpl extends CustomApplication_HiltComponents.ActivityC {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * New delegate per MainActivity injection. It combines the singleton remote config, the
     * retained TabDispatcher and a fresh TimeStateManager.
     */
    private InitialTabDelegate initialTabDelegate() {
      return new InitialTabDelegate(singletonC.provideRemoteConfigImplProvider.get(), activityRetainedCImpl.tabDispatcherProvider.get(), singletonC.timeStateManager());
    }

    /**
     * Same construction as in ViewModelCImpl: each call builds a new TicketRepository over a new
     * SagradaRepo and a new PersistanceRepo.
     */
    private TicketRepository ticketRepository() {
      return new TicketRepository(activityRetainedCImpl.sagradaRepo(), singletonC.persistanceRepo());
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectAudioGuideActivity(AudioGuideActivity audioGuideActivity) {
      injectAudioGuideActivity2(audioGuideActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory from the Application, the ViewModel key set and a new
      // ViewModelCBuilder over this activity's retained component. ViewModels created through it
      // therefore see that component's cached dispatchers.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // ImmutableSet.of keeps one copy of any repeated key; with eight distinct keys the set holds
      // eight entries.
      return ImmutableSet.<String>of(AudioGuideOverviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DiscoverViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DownloadAudioGuideViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FindTicketsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StopDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TicketsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VisitViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // New builder on each call, bound to this activity's retained component.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets nine members. The navigation, tab and ticket-finder objects are the same ones this
     * retained scope's fragments and ViewModels receive. The initial tab delegate, analytics use
     * case and ticket repository are new.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      MainActivity_MembersInjector.injectTabDispatcher(instance, activityRetainedCImpl.tabDispatcherProvider.get());
      MainActivity_MembersInjector.injectTicketFinderDelegate(instance, activityRetainedCImpl.ticketFinderDelegateProvider.get());
      MainActivity_MembersInjector.injectShareDelegate(instance, singletonC.shareDelegateProvider.get());
      MainActivity_MembersInjector.injectInitialTabDelegate(instance, initialTabDelegate());
      MainActivity_MembersInjector.injectRemoteConfig(instance, singletonC.provideRemoteConfigImplProvider.get());
      MainActivity_MembersInjector.injectNotificationScheduler(instance, singletonC.notificationSchedulerProvider.get());
      MainActivity_MembersInjector.injectAnalyticUseCase(instance, singletonC.postAnalyticUseCase());
      MainActivity_MembersInjector.injectTicketRepository(instance, ticketRepository());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivity_MembersInjector.injectRemoteConfig(instance, singletonC.provideRemoteConfigImplProvider.get());
      // SplashActivity is the only consumer of the cached in-app updates processor.
      SplashActivity_MembersInjector.injectInAppUpdatesProcessor(instance, singletonC.provideInAppUpdatesProvider.get());
      SplashActivity_MembersInjector.injectAnalyticUseCase(instance, singletonC.postAnalyticUseCase());
      SplashActivity_MembersInjector.injectTicketRepository(instance, ticketRepository());
      return instance;
    }

    /**
     * Receives only the retained navigation dispatcher, the same instance its fragments get.
     */
    private AudioGuideActivity injectAudioGuideActivity2(AudioGuideActivity instance) {
      AudioGuideActivity_MembersInjector.injectNavigationDispatcher(instance, activityRetainedCImpl.navigationDispatcherProvider.get());
      return instance;
    }
  }

  /**
   * Public builder. It keeps only analyticsModule and applicationContextModule; the other module
   * setters only check for null and return.
   */
  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      // Rejects null with NullPointerException; omitting the call is allowed because build()
      // supplies a default.
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Still throws NullPointerException on null, although the module is otherwise ignored; the
      // other ignored setters behave the same way.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder appUpdatesModule(AppUpdatesModule appUpdatesModule) {
      Preconditions.checkNotNull(appUpdatesModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Required: build() fails with IllegalStateException if this was never called.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder configModule(ConfigModule configModule) {
      Preconditions.checkNotNull(configModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder downloadModule(DownloadModule downloadModule) {
      Preconditions.checkNotNull(downloadModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder mediaModule(MediaModule mediaModule) {
      Preconditions.checkNotNull(mediaModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder persistenceModule(PersistenceModule persistenceModule) {
      Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public CustomApplication_HiltComponents.SingletonC build() {
      // Supplies a default analytics module when none was given, so only the application context
      // module is mandatory.
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when it was never set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerCustomApplication_HiltComponents_SingletonC(analyticsModule, applicationContextModule);
    }
  }

  /**
   * Activity builder. Each build() needs an Activity and produces an ActivityCImpl bound to this
   * retained component, so activities built from the same retained component share its cached
   * dispatchers.
   */
  private static final class ActivityCBuilder implements CustomApplication_HiltComponents.ActivityC.Builder {
    private final DaggerCustomApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerCustomApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CustomApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was never called; the Activity is then
      // passed to ActivityCImpl, which does not keep it.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }
}
