/*
 * Wires the app's object graph as a tree of nested components, each made by its own builder from
 * the component above it. The root component is built from an ApplicationContextModule and starts
 * retained and service components. A retained component starts activity components, and an
 * activity starts fragment, view and view-model components, with each child keeping references to
 * all its ancestors so it can pass them further down. Apart from the retained lifecycle, nothing
 * is cached: repositories and view models are constructed anew on every request, and the
 * application Context always comes from the root's module. View models are reached through a map
 * from class name to a provider that switches on an integer id.
 */
package com.quatezo.skull.wallpaper;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.quatezo.skull.wallpaper.repositories.ConfigRepository;
import com.quatezo.skull.wallpaper.repositories.LogRepository;
import com.quatezo.skull.wallpaper.repositories.MusicRepository;
import com.quatezo.skull.wallpaper.repositories.PageRepository;
import com.quatezo.skull.wallpaper.repositories.SearchRepository;
import com.quatezo.skull.wallpaper.repositories.WallpaperRepository;
import com.quatezo.skull.wallpaper.services.SearchService;
import com.quatezo.skull.wallpaper.services.SearchService_MembersInjector;
import com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity;
import com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel;
import com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatezo.skull.wallpaper.ui.home.HomeFragment;
import com.quatezo.skull.wallpaper.ui.main.MainActivity;
import com.quatezo.skull.wallpaper.ui.main.MainActivity_MembersInjector;
import com.quatezo.skull.wallpaper.ui.main.MainViewModel;
import com.quatezo.skull.wallpaper.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatezo.skull.wallpaper.ui.music.MusicFragment;
import com.quatezo.skull.wallpaper.ui.music.MusicViewModel;
import com.quatezo.skull.wallpaper.ui.music.MusicViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatezo.skull.wallpaper.ui.page.PageFragment;
import com.quatezo.skull.wallpaper.ui.page.PageViewModel;
import com.quatezo.skull.wallpaper.ui.page.PageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatezo.skull.wallpaper.ui.search.SearchActivity;
import com.quatezo.skull.wallpaper.ui.search.SearchViewModel;
import com.quatezo.skull.wallpaper.ui.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatezo.skull.wallpaper.ui.splash.SplashActivity;
import com.quatezo.skull.wallpaper.ui.splash.SplashViewModel;
import com.quatezo.skull.wallpaper.ui.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenActivity;
import com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenViewModel;
import com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatezo.skull.wallpaper.ui.wallpaper.WallpaperFragment;
import com.quatezo.skull.wallpaper.ui.wallpaper.WallpaperViewModel;
import com.quatezo.skull.wallpaper.ui.wallpaper.WallpaperViewModel_HiltModules_KeyModule_ProvideFactory;
import com.quatezo.skull.wallpaper.ui.web.WebFragment;
import com.quatezo.skull.wallpaper.ui.web.WebViewModel;
import com.quatezo.skull.wallpaper.ui.web.WebViewModel_HiltModules_KeyModule_ProvideFactory;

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

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

/**
 * A generated component for Hilt. Source: App_HiltComponents.SingletonC
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // Private, so the only way in is through builder().
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh, empty Builder, and applicationContextModule() must be called on it
  // before build().
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule() succeeds, and build() refuses to run while it is
     * null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here with NullPointerException, so build() only ever sees a real module
      // or an unset field; calling this twice keeps the last module.
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      // Throwing null raises a NullPointerException, so any call ends here and the argument is
      // never stored.
      throw null;
    }

    public App_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule() was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The module passed here becomes the single source of the application Context and
      // Application for every component below the root.
      return new DaggerApp_HiltComponents_SingletonC.SingletonCImpl(applicationContextModule);
    }
  }

  // Collects the View for a component that sits under a fragment; it carries all three ancestors
  // because the component it builds keeps a reference to each of them.
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

    private final DaggerApp_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl;

    /**
     * Null until view() succeeds; build() checks it before creating the component.
     */
    private View view;

    private ViewWithFragmentCBuilder(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl,
        DaggerApp_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Fails with IllegalStateException if view() was never called on this builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new DaggerApp_HiltComponents_SingletonC.ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Created by FragmentCImpl's parent ActivityCImpl through fragmentComponentBuilder(), so every
  // fragment component shares that activity's ancestor chain.
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // requireNonNull throws at once on null, so build() only has to handle the unset case.
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DaggerApp_HiltComponents_SingletonC.FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Same shape as ViewWithFragmentCBuilder but without a fragment ancestor, for views tied
  // directly to an activity; ActivityCImpl.viewComponentBuilder() creates it.
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new DaggerApp_HiltComponents_SingletonC.ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Made by ActivityRetainedCImpl.activityComponentBuilder(), so each activity component shares
  // the retained component and the root it was built from.
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The Activity is required by the builder, but the component keeps only its ancestors.
      return new DaggerApp_HiltComponents_SingletonC.ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Unlike the other child builders, this one takes no ActivityCImpl, so view-model components
  // hold only the root and retained components, never an activity.
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // The handle is stored as given; ViewModelCImpl later passes this same object to each view
      // model that takes one.
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Fails with IllegalStateException if savedStateHandle() was never called.
      return new DaggerApp_HiltComponents_SingletonC.ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Services hang directly off the root, so only the SingletonCImpl is carried.
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new DaggerApp_HiltComponents_SingletonC.ServiceCImpl(singletonCImpl, service);
    }
  }

  // Needs no input, so build() cannot fail its requirement check; each call yields a new retained
  // component with its own lifecycle provider.
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Holds the ancestor chain only: it exposes no bindings and injects nothing of its own.
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

    private final DaggerApp_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl;

    /**
     * Field initializers run before the constructor body, so this self-reference is set as soon as
     * the object exists.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl,
        DaggerApp_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // Per-fragment component: it shares the activity's view-model factory and can start view
  // components tied to this fragment.
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

    /**
     * Passed as the fourth ancestor when viewWithFragmentComponentBuilder() builds a child.
     */
    private final DaggerApp_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating keeps a fragment and its activity on the same key set; each call still goes
      // through ActivityCImpl, which builds a new factory and a new ViewModelCBuilder every time.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * All five fragment inject methods are empty, so injecting a fragment through this component
     * sets no fields.
     */
    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectMusicFragment(MusicFragment musicFragment) {
    }

    @Override
    public void injectPageFragment(PageFragment pageFragment) {
    }

    @Override
    public void injectWallpaperFragment(WallpaperFragment wallpaperFragment) {
    }

    @Override
    public void injectWebFragment(WebFragment webFragment) {
    }
  }

  // Per-view component that only records its ancestors; it offers no bindings.
  public static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // Per-activity component: it injects MainActivity, builds the view-model factory from the root's
  // Application and the nine keys, and starts fragment, view and view-model builders.
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Not cached: every call constructs a new ConfigRepository around the application Context from
     * the root module.
     */
    private ConfigRepository configRepository() {
      return new ConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * SplashActivity, BrowserFullscreenActivity, VideoFullscreenActivity and SearchActivity
     * receive nothing here; MainActivity is the only activity with a field to fill.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Routes through the private helper, which returns the instance; the public method discards
      // that return value.
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectBrowserFullscreenActivity(BrowserFullscreenActivity browserFullscreenActivity) {
    }

    @Override
    public void injectVideoFullscreenActivity(VideoFullscreenActivity videoFullscreenActivity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder on every call; the view-model component it produces skips this activity and
      // links to the retained component instead.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines three inputs: the Application from the root's module, the key set from
      // getViewModelKeys(), and a fresh ViewModelCBuilder. Nothing is cached, so each call yields
      // a new factory object.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Nine keys, one per ViewModel, in the same order as the provider ids 0 to 8 in
     * ViewModelCImpl.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // ImmutableSet.of keeps iteration in argument order and collapses duplicates, so two key
      // modules returning the same string would leave fewer than nine entries.
      return ImmutableSet.<String>of(BrowserFullscreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MusicViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoFullscreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WallpaperViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WebViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Carries this activity as the third ancestor, so views built from it share the activity's
      // chain.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // Example: each MainActivity injection calls configRepository() once, so two MainActivity
      // instances get two distinct ConfigRepository objects.
      MainActivity_MembersInjector.injectConfigRepository(instance, configRepository());
      return instance;
    }
  }

  // Component for one SavedStateHandle with nine providers; the providers build view models lazily
  // and share this component's handle and repository helpers.
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl = this;

    /**
     * Read directly by SwitchingProvider.get(), so every view model built from this component that
     * takes a handle gets this same one.
     */
    private final SavedStateHandle savedStateHandle;

    private Provider<BrowserFullscreenViewModel> browserFullscreenViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<PageViewModel> pageViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<VideoFullscreenViewModel> videoFullscreenViewModelProvider;

    private Provider<WallpaperViewModel> wallpaperViewModelProvider;

    private Provider<WebViewModel> webViewModelProvider;

    private ViewModelCImpl(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Assigned before initialize(). The providers read it only when get() runs, and they reach
      // it through viewModelCImpl, which field initialization has already set to this.
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam);
    }

    private ConfigRepository configRepository() {
      return new ConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private PageRepository pageRepository() {
      // Each call nests a new ConfigRepository inside a new PageRepository.
      return new PageRepository(configRepository());
    }

    private SearchRepository searchRepository() {
      // Trace for SearchViewModel (id 4): configRepository() makes config instance A, and this
      // method makes a SearchRepository over the Context and a second config instance B, so that
      // view model ends up with two separate ConfigRepository objects.
      return new SearchRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), configRepository());
    }

    private WallpaperRepository wallpaperRepository() {
      // Like pageRepository(), each call wraps its own new ConfigRepository.
      return new WallpaperRepository(configRepository());
    }

    /**
     * The ids 0 to 8 here must match the cases in SwitchingProvider.get() and the names in
     * getHiltViewModelMap(); if they diverge, a key hands out the wrong type, and the unchecked
     * cast surfaces that only as a ClassCastException where the value is used.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.browserFullscreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.musicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.pageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.videoFullscreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.wallpaperViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.webViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
    }

    /**
     * Builds a new map on every call. The raw builder lets Provider of each concrete view model
     * sit under Provider<ViewModel>, which the class-level unchecked and rawtypes suppression
     * covers. The providers are not wrapped in DoubleCheck, so each get() on a map value
     * constructs a new view model.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // View model providers keyed by their class names
      ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(9);
      mapBuilder.put("com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel", browserFullscreenViewModelProvider);
      mapBuilder.put("com.quatezo.skull.wallpaper.ui.main.MainViewModel", mainViewModelProvider);
      mapBuilder.put("com.quatezo.skull.wallpaper.ui.music.MusicViewModel", musicViewModelProvider);
      mapBuilder.put("com.quatezo.skull.wallpaper.ui.page.PageViewModel", pageViewModelProvider);
      mapBuilder.put("com.quatezo.skull.wallpaper.ui.search.SearchViewModel", searchViewModelProvider);
      mapBuilder.put("com.quatezo.skull.wallpaper.ui.splash.SplashViewModel", splashViewModelProvider);
      mapBuilder.put("com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenViewModel", videoFullscreenViewModelProvider);
      mapBuilder.put("com.quatezo.skull.wallpaper.ui.wallpaper.WallpaperViewModel", wallpaperViewModelProvider);
      mapBuilder.put("com.quatezo.skull.wallpaper.ui.web.WebViewModel", webViewModelProvider);
      // ImmutableMap.Builder.build() throws IllegalArgumentException if any class-name key was put
      // twice.
      return mapBuilder.build();
    }

    /**
     * One class serves all nine view models: the id chosen in initialize() selects which
     * constructor get() calls.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

      private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

      private final DaggerApp_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; valid values are 0 to 8.
       */
      private final int id;

      public SwitchingProvider(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
          DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl,
          DaggerApp_HiltComponents_SingletonC.ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: id 1 yields new MainViewModel(new ConfigRepository(context)), while an id of 9
        // or -1 reaches default and throws AssertionError carrying that id.
        switch (id) {
          case 0: // com.quatezo.skull.wallpaper.ui.browser_fullscreen.BrowserFullscreenViewModel
          // Each case calls the repository helpers afresh, so no two view models share a
          // repository, even within one component; the savedStateHandle is the only object they
          // share.
          return (T) new BrowserFullscreenViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.configRepository());

          case 1: // com.quatezo.skull.wallpaper.ui.main.MainViewModel
          return (T) new MainViewModel(viewModelCImpl.configRepository());

          case 2: // com.quatezo.skull.wallpaper.ui.music.MusicViewModel
          // MusicRepository is built with no arguments, so it gets neither the Context nor a
          // ConfigRepository from this graph.
          return (T) new MusicViewModel(viewModelCImpl.savedStateHandle, new MusicRepository(), viewModelCImpl.configRepository());

          case 3: // com.quatezo.skull.wallpaper.ui.page.PageViewModel
          return (T) new PageViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.pageRepository(), viewModelCImpl.configRepository());

          case 4: // com.quatezo.skull.wallpaper.ui.search.SearchViewModel
          // A LogRepository is also created per view model, here and in case 5.
          return (T) new SearchViewModel(viewModelCImpl.configRepository(), viewModelCImpl.searchRepository(), new LogRepository());

          case 5: // com.quatezo.skull.wallpaper.ui.splash.SplashViewModel
          return (T) new SplashViewModel(viewModelCImpl.configRepository(), new LogRepository());

          case 6: // com.quatezo.skull.wallpaper.ui.video_fullscreen.VideoFullscreenViewModel
          return (T) new VideoFullscreenViewModel(viewModelCImpl.configRepository());

          case 7: // com.quatezo.skull.wallpaper.ui.wallpaper.WallpaperViewModel
          return (T) new WallpaperViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.configRepository(), viewModelCImpl.wallpaperRepository());

          case 8: // com.quatezo.skull.wallpaper.ui.web.WebViewModel
          return (T) new WebViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.configRepository());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Sits between the root and activities. It owns the only cached object in this graph, the
  // retained lifecycle, and hands the same root to every activity builder it creates.
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Raw Provider, so getActivityRetainedLifecycle() has to cast the result.
     */
    private Provider lifecycleProvider;

    private ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();
    }

    private void initialize() {
      // The lifecycle has a single case, id 0. Any other id would throw AssertionError on first
      // get(). DoubleCheck creates the lifecycle only on first use.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder bound to this same retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // After the first call, DoubleCheck returns the same lifecycle object for as long as this
      // component lives.
      return (dagger.hilt.android.ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Uses the same id-switch pattern as the view-model provider, here with a single case.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

      private final DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
          DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Called at most once per retained component, because the DoubleCheck wrapper in
          // initialize() caches the result.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-service component; SearchService is the only service that gets anything injected here, a
  // SearchRepository.
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;

    private final DaggerApp_HiltComponents_SingletonC.ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl,
        Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    private ConfigRepository configRepository() {
      return new ConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private SearchRepository searchRepository() {
      // Each call creates a SearchRepository with its own fresh ConfigRepository.
      return new SearchRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), configRepository());
    }

    @Override
    public void injectSearchService(SearchService searchService) {
      injectSearchService2(searchService);
    }

    private SearchService injectSearchService2(SearchService instance) {
      // Every injected SearchService gets a distinct repository, since searchRepository() caches
      // nothing.
      SearchService_MembersInjector.injectSearchRepository(instance, searchRepository());
      return instance;
    }
  }

  // Root of the tree: it holds the ApplicationContextModule that every descendant reads through
  // its singletonCImpl field, and it starts retained and service components.
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * The one piece of state shared by the whole graph; child components read this field directly
     * rather than through an accessor.
     */
    private final ApplicationContextModule applicationContextModule;

    private final DaggerApp_HiltComponents_SingletonC.SingletonCImpl singletonCImpl = this;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call, so each build() on it gives a separate retained component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set on each call, so this component supplies no values for that flag.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public void injectApp(App app) {
    }
  }
}
