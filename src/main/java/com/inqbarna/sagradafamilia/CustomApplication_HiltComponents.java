/*
 * Declares the Dagger component tree for the application: a singleton root component with nested
 * subcomponents for the retained-activity, activity, ViewModel, fragment, view, view-with-fragment
 * and service scopes. Each builder module names one subcomponent and binds its Builder to the
 * matching Hilt builder interface, so a parent can hand out its children's builders through the
 * entry-point interfaces it implements. Which builder module each component installs sets the
 * parent-child links: singleton → retained → activity → fragment → view-with-fragment, with view
 * under activity, ViewModel under retained and service under singleton. A binding is visible in
 * the component that installs its module and in all of that component's descendants, never in its
 * siblings or ancestors.
 */
package com.inqbarna.sagradafamilia;

import com.inqbarna.sagradafamilia.audioplayer.BottomPlayerAlt_GeneratedInjector;
import com.inqbarna.sagradafamilia.audioplayer.BottomPlayer_GeneratedInjector;
import com.inqbarna.sagradafamilia.audioplayer.player.AudioService_GeneratedInjector;
import com.inqbarna.sagradafamilia.di.AbstractAnalyticModule;
import com.inqbarna.sagradafamilia.di.AbstractConfigModule;
import com.inqbarna.sagradafamilia.di.AnalyticsModule;
import com.inqbarna.sagradafamilia.di.AppModule;
import com.inqbarna.sagradafamilia.di.ConfigModule;
import com.inqbarna.sagradafamilia.di.DownloadModule;
import com.inqbarna.sagradafamilia.di.MediaModule;
import com.inqbarna.sagradafamilia.di.PersistenceModule;
import com.inqbarna.sagradafamilia.di.RemoteModule;
import com.inqbarna.sagradafamilia.di.RetrofitModule;
import com.inqbarna.sagradafamilia.di.VisitCardListModule;
import com.inqbarna.sagradafamilia.notifications.AlarmReceiver_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideActivity_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.audioguide.imageViewer.ImageViewerFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewViewModel_HiltModules;
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailViewModel_HiltModules;
import com.inqbarna.sagradafamilia.presentation.audioguide.videoPlayer.VideoPlayerFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.discoverTab.DiscoverFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.discoverTab.DiscoverViewModel_HiltModules;
import com.inqbarna.sagradafamilia.presentation.discoverTab.InitialInformationFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideViewModel_HiltModules;
import com.inqbarna.sagradafamilia.presentation.findTickets.FindTicketsFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.findTickets.FindTicketsViewModel_HiltModules;
import com.inqbarna.sagradafamilia.presentation.linkedTickets.LinkedTicketsFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.map.MapFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.reservationDetail.ReservationDetailFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.reservationDetail.ReservationDetailViewModel_HiltModules;
import com.inqbarna.sagradafamilia.presentation.ticketsTab.TicketsFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.ticketsTab.TicketsViewModel_HiltModules;
import com.inqbarna.sagradafamilia.presentation.visitTab.ExpandedCardFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.visitTab.VisitFragment_GeneratedInjector;
import com.inqbarna.sagradafamilia.presentation.visitTab.VisitViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested modules and components, and the private constructor
 * keeps it from being instantiated.
 */
public final class CustomApplication_HiltComponents {
  private CustomApplication_HiltComponents() {}

  /**
   * Listing ActivityRetainedC as a subcomponent makes its Builder injectable in whichever
   * component installs this module, which here is SingletonC.
   */
  @dagger.Module(
      subcomponents = CustomApplication_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * A request for the abstract ActivityRetainedComponentBuilder, such as one made through the
     * entry point SingletonC implements, resolves to this subcomponent's builder; without this
     * binding that request has nothing to satisfy it.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        CustomApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so each service gets a child of the singleton component rather than
   * of any activity-level one.
   */
  @dagger.Module(
      subcomponents = CustomApplication_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(CustomApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes each ActivityC a child of the retained component,
   * so activity injection can use retained-scope bindings.
   */
  @dagger.Module(
      subcomponents = CustomApplication_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(CustomApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModelC sits beside ActivityC rather than below it
   * and cannot see activity, fragment or view bindings.
   */
  @dagger.Module(
      subcomponents = CustomApplication_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(CustomApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragment injection can draw on activity, retained and singleton
   * bindings.
   */
  @dagger.Module(
      subcomponents = CustomApplication_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(CustomApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC as well, which makes ViewC a sibling of FragmentC: views built through
   * it reach activity bindings but none from a fragment.
   */
  @dagger.Module(
      subcomponents = CustomApplication_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(CustomApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so a view created inside a fragment gets a component that can also see
   * that fragment's bindings.
   */
  @dagger.Module(
      subcomponents = CustomApplication_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        CustomApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Implementing each fragment injector interface makes Dagger supply those inject methods on this
   * component. Every binding such a fragment asks for must come from fragment level or an
   * ancestor, or the graph fails to validate. The view-with-fragment entry point lets callers
   * obtain the child builder from it.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements ImageViewerFragment_GeneratedInjector,
      AudioGuideOverviewFragment_GeneratedInjector,
      StopDetailFragment_GeneratedInjector,
      VideoPlayerFragment_GeneratedInjector,
      DiscoverFragment_GeneratedInjector,
      InitialInformationFragment_GeneratedInjector,
      DownloadAudioGuideFragment_GeneratedInjector,
      FindTicketsFragment_GeneratedInjector,
      LinkedTicketsFragment_GeneratedInjector,
      MapFragment_GeneratedInjector,
      ReservationDetailFragment_GeneratedInjector,
      TicketsFragment_GeneratedInjector,
      ExpandedCardFragment_GeneratedInjector,
      VisitFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Adds no methods of its own, so callers build this component only through the
     * FragmentComponentBuilder contract.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules and no injectors, so it offers only the bindings it inherits from FragmentC and
   * that component's ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Injects the two bottom-player views. Because it installs no modules, those views get only what
   * ActivityC and its ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewC implements BottomPlayerAlt_GeneratedInjector,
      BottomPlayer_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule here has a matching KeyModule installed in ActivityRetainedC, and both lists
   * name the same eight ViewModels. The ViewModelFactoriesEntryPoint lets the Hilt ViewModel
   * factory read these bindings from the component it builds for each ViewModel.
   */
  @Subcomponent(
      modules = {
          AudioGuideOverviewViewModel_HiltModules.BindsModule.class,
          DiscoverViewModel_HiltModules.BindsModule.class,
          DownloadAudioGuideViewModel_HiltModules.BindsModule.class,
          FindTicketsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ReservationDetailViewModel_HiltModules.BindsModule.class,
          StopDetailViewModel_HiltModules.BindsModule.class,
          TicketsViewModel_HiltModules.BindsModule.class,
          VisitViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component for the three activity injectors. Its two builder modules give it
   * FragmentC and ViewC as children, and the entry points below expose those builders and the
   * default ViewModel factory setup to the activity.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      AudioGuideActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the state Hilt keeps across configuration changes. VisitCardListModule is installed
   * here, so its bindings are shared by the activity, its fragments and views, and the ViewModels,
   * but are invisible to SingletonC and ServiceC.
   */
  @Subcomponent(
      modules = {
          AudioGuideOverviewViewModel_HiltModules.KeyModule.class,
          CustomApplication_HiltComponents.ActivityCBuilderModule.class,
          CustomApplication_HiltComponents.ViewModelCBuilderModule.class,
          DiscoverViewModel_HiltModules.KeyModule.class,
          DownloadAudioGuideViewModel_HiltModules.KeyModule.class,
          FindTicketsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ReservationDetailViewModel_HiltModules.KeyModule.class,
          StopDetailViewModel_HiltModules.KeyModule.class,
          TicketsViewModel_HiltModules.KeyModule.class,
          VisitCardListModule.class,
          VisitViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Only AudioService is injected here. Because ServiceC hangs directly off SingletonC, that
   * injection can use singleton-scope bindings alone.
   */
  @Subcomponent
  public abstract static class ServiceC implements AudioService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AbstractAnalyticModule.class,
          AbstractConfigModule.class,
          AnalyticsModule.class,
          AppModule.class,
          AppUpdatesModule.class,
          ApplicationContextModule.class,
          ConfigModule.class,
          CustomApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          CustomApplication_HiltComponents.ServiceCBuilderModule.class,
          DownloadModule.class,
          MediaModule.class,
          PersistenceModule.class,
          RemoteModule.class,
          RetrofitModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements CustomApplication_GeneratedInjector,
      AlarmReceiver_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
