/*
 * Declares the tree of Dagger components that Hilt uses for this app and the modules each one
 * installs. SingletonC is the root. Each builder module names a child subcomponent and binds
 * Hilt's generic builder type to that child's Builder, which is how a parent creates its children:
 * SingletonC makes ActivityRetainedC and ServiceC, ActivityRetainedC makes ActivityC and
 * ViewModelC, ActivityC makes FragmentC and ViewC, and FragmentC makes ViewWithFragmentC. Bindings
 * installed in a component are visible to all of its descendants, so where a module sits decides
 * which classes can inject what.
 */
package com.pelreto.rudoplaylist;

import com.pelreto.core.modules.AppConfigModule;
import com.pelreto.core.modules.DeepLinkModule;
import com.pelreto.core.modules.DpsIdModule;
import com.pelreto.core.modules.EpgModule;
import com.pelreto.core.modules.PlaylistsModule;
import com.pelreto.core.modules.VideosModule;
import com.pelreto.rudoplaylist.modules.adsplash.AdSplashModule;
import com.pelreto.rudoplaylist.modules.banners.BannersModule;
import com.pelreto.rudoplaylist.modules.buildinfo.BuildInfoModule;
import com.pelreto.rudoplaylist.playback.base.BasePlayerFragment_GeneratedInjector;
import com.pelreto.rudoplaylist.playback.base.BasePlayerViewModel_HiltModules;
import com.pelreto.rudoplaylist.playback.exo.ExoPlayerViewModel_HiltModules;
import com.pelreto.rudoplaylist.playback.exo.PortraitPlayerFragment_GeneratedInjector;
import com.pelreto.rudoplaylist.ui.legacychannels.LegacyChannelsFragment_GeneratedInjector;
import com.pelreto.rudoplaylist.ui.legacychannels.LegacyChannelsViewModel_HiltModules;
import com.pelreto.rudoplaylist.ui.main.MainViewModel_HiltModules;
import com.pelreto.rudoplaylist.ui.special.SpecialFragment_GeneratedInjector;
import com.pelreto.rudoplaylist.ui.special.vm.SpecialViewModel_HiltModules;
import com.pelreto.rudoplaylist.ui.vod.detail.VodDetailFragment_GeneratedInjector;
import com.pelreto.rudoplaylist.vm.WelcomeActivityModelModel_HiltModules;
import com.pelreto.ui.modules.MediaModule;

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
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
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
 * The private constructor stops instantiation, because the class only groups the nested component
 * and module types.
 */
public final class RudoPlaylistApplication_HiltComponents {
  private RudoPlaylistApplication_HiltComponents() {
  }

  /**
   * Installed in SingletonC, this module makes ServiceC its child. SingletonC can then hand out a
   * service builder through its ServiceComponentBuilderEntryPoint.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, this module makes ActivityRetainedC its child and offers that child's
   * Builder under the generic ActivityRetainedComponentBuilder type.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC can see the retained bindings, including
   * the Modules repositories and the view-model keys.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child. View models therefore see retained and singleton bindings but nothing bound per
   * activity.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC sees activity bindings but none from fragments.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so FragmentC sees activity, retained and singleton bindings.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so ViewWithFragmentC is the deepest level and also sees fragment
   * bindings.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          AdSplashModule.class,
          AppConfigModule.class,
          AppModules.class,
          ApplicationContextModule.class,
          BannersModule.class,
          BuildInfoModule.class,
          DeepLinkModule.class,
          DpsIdModule.class,
          EpgModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MediaModule.class,
          PlaylistsModule.class,
          VideosModule.class,
          RudoPlaylistApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          RudoPlaylistApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements RudoPlaylistApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Per-activity component with six activity injectors, counting the PlaybackActivity in
   * com.pelreto.ui.player as well as the one in this package. An activity not listed here has no
   * inject method on this component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          RudoPlaylistApplication_HiltComponents.FragmentCBuilderModule.class,
          RudoPlaylistApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements DetailActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      PlaybackActivity_GeneratedInjector,
      VODActivity_GeneratedInjector,
      WelcomeVideoActivity_GeneratedInjector,
      com.pelreto.ui.player.PlaybackActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends Hilt's ActivityComponentBuilder, which is the type ActivityCBuilderModule binds it
    // to.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the view-model bindings: each BindsModule puts its view model into a string-keyed
   * ViewModel map, which HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. The nine
   * view models here, including two BasePlayerViewModel and two ExoPlayerViewModel classes from
   * different packages, match the nine KeyModules in ActivityRetainedC one for one.
   */
  @Subcomponent(
      modules = {
          BasePlayerViewModel_HiltModules.BindsModule.class,
          com.pelreto.ui.player.base.BasePlayerViewModel_HiltModules.BindsModule.class,
          ExoPlayerViewModel_HiltModules.BindsModule.class,
          com.pelreto.ui.player.ExoPlayerViewModel_HiltModules.BindsModule.class,
          LegacyChannelsViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          SpecialViewModel_HiltModules.BindsModule.class,
          WelcomeActivityModelModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      ViewModelComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Leaf component for views attached to an activity; it installs no modules and has no children.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-fragment component with seven fragment injectors, and both player packages contribute a
   * base and a portrait player fragment. Its only module makes ViewWithFragmentC its child.
   */
  @Subcomponent(modules = RudoPlaylistApplication_HiltComponents.ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements BasePlayerFragment_GeneratedInjector,
      PortraitPlayerFragment_GeneratedInjector,
      LegacyChannelsFragment_GeneratedInjector,
      com.pelreto.ui.player.base.BasePlayerFragment_GeneratedInjector,
      com.pelreto.ui.player.PortraitPlayerFragment_GeneratedInjector,
      SpecialFragment_GeneratedInjector,
      VodDetailFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views inside a fragment; it installs no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Lives as long as Hilt retains an activity across configuration changes. It installs the
   * view-model key set, the Modules bindings for ChannelsRepository and SpecialEventRepository,
   * and the builders for ActivityC and ViewModelC. Both children therefore read those repositories
   * from here, while SingletonC cannot see them.
   */
  @Subcomponent(
      modules = {
          BasePlayerViewModel_HiltModules.KeyModule.class,
          com.pelreto.ui.player.base.BasePlayerViewModel_HiltModules.KeyModule.class,
          ExoPlayerViewModel_HiltModules.KeyModule.class,
          com.pelreto.ui.player.ExoPlayerViewModel_HiltModules.KeyModule.class,
          LegacyChannelsViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          SpecialViewModel_HiltModules.KeyModule.class,
          WelcomeActivityModelModel_HiltModules.KeyModule.class,
          RudoPlaylistApplication_HiltComponents.ActivityCBuilderModule.class,
          RudoPlaylistApplication_HiltComponents.ViewModelCBuilderModule.class,
          Modules.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder type handed out through ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Leaf child of SingletonC for services: it sees singleton bindings but none from the activity
   * branch.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
