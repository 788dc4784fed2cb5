/*
 * Lays out the component tree for App by scope: SingletonC at the root, ActivityRetainedC and
 * ServiceC under it, ActivityC under ActivityRetainedC, FragmentC and ViewC under ActivityC,
 * ViewWithFragmentC under FragmentC, and ViewModelC per view model. Each nested class only lists
 * interfaces, and the concrete component must supply all their methods. A parent can create a
 * child because it implements that child's builder entry point, which is how a manager walks from
 * the application down to the component it needs. The *_GeneratedInjector interfaces decide where
 * each class is injected, so a class is injected by the component that matches its lifetime.
 */
package com.quatezo.skull.wallpaper;

import com.quatezo.skull.wallpaper.services.SearchService_GeneratedInjector;
import com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity_GeneratedInjector;
import com.quatezo.skull.wallpaper.ui.home.HomeFragment_GeneratedInjector;
import com.quatezo.skull.wallpaper.ui.main.MainActivity_GeneratedInjector;
import com.quatezo.skull.wallpaper.ui.music.MusicFragment_GeneratedInjector;
import com.quatezo.skull.wallpaper.ui.page.PageFragment_GeneratedInjector;
import com.quatezo.skull.wallpaper.ui.search.SearchActivity_GeneratedInjector;
import com.quatezo.skull.wallpaper.ui.splash.SplashActivity_GeneratedInjector;
import com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenActivity_GeneratedInjector;
import com.quatezo.skull.wallpaper.ui.wallpaper.WallpaperFragment_GeneratedInjector;
import com.quatezo.skull.wallpaper.ui.web.WebFragment_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component tree for App. DaggerApp_HiltComponents_SingletonC implements each class below.
 * Hilt's component managers reach a component through EntryPoints.get, which casts it to the
 * entry point interface they need, so every component here implements those interfaces.
 */
public final class App_HiltComponents {
  /**
   * Never instantiated; the class only groups the nested component types.
   */
  private App_HiltComponents() {
  }

  // The root. Hilt_App holds it; the retained and service managers ask it for their builders.
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      App_GeneratedInjector {
  }

  /**
   * One per activity across configuration changes; it builds ActivityC and exposes the retained
   * lifecycle, so each new ActivityC after a rotation hangs off the same instance.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Has no members of its own; what must be set before build comes from
     * ActivityRetainedComponentBuilder.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  // One per activity instance; it also holds the ViewModel factory pieces that fragments reuse.
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      SplashActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      BrowserFullscreenActivity_GeneratedInjector,
      VideoFullscreenActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector {
    /**
     * Reached through ActivityComponentBuilderEntryPoint on ActivityRetainedC, not on SingletonC.
     */
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One per fragment, under ActivityC; it injects the five listed fragments and builds
   * ViewWithFragmentC, and its FragmentEntryPoint gives fragments their default ViewModel factory.
   */
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      HomeFragment_GeneratedInjector,
      MusicFragment_GeneratedInjector,
      PageFragment_GeneratedInjector,
      WallpaperFragment_GeneratedInjector,
      WebFragment_GeneratedInjector {
    /**
     * Reached through FragmentComponentBuilderEntryPoint on ActivityC.
     */
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Implements no injector, so no view class here is injected through it; ActivityC supplies its
   * builder.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Built from FragmentC, so views created through it can see fragment bindings as well as
   * activity ones.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  // Built per ViewModel request with that request's SavedStateHandle.
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * HiltViewModelFactory reads the ViewModelFactoriesEntryPoint on ViewModelC to look up the
     * view model providers.
     */
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One per service instance; its builder comes from SingletonC through
   * ServiceComponentBuilderEntryPoint, and SearchService is the only class injected here.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent,
      SearchService_GeneratedInjector {
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
