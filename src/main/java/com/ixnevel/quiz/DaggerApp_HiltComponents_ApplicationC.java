/*
 * Wires the quiz app's objects together as a tree of nested components: the application component
 * holds one QuizApi and hands out builders for retained and service components, retained
 * components build activity components, and each activity component builds fragment and view
 * components. Objects flow downward through inner-class access to outer fields, so an activity's
 * repositories reach its fragments through ActivityCImpl.this. Singletons are created on first
 * request with double-checked locking on a MemoizedSentinel placeholder, and Provider wrappers are
 * created lazily as SwitchingProvider instances that dispatch on an integer id. Each activity and
 * fragment component exposes a ViewModelProvider.Factory backed by a map from ViewModel class name
 * to assisted-factory provider. The Builder must receive an ApplicationContextModule before build
 * is called.
 */
package com.ixnevel.quiz;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixnevel.quiz.linkaccount.LinkAccountActivity;
import com.ixnevel.quiz.linkaccount.LinkAccountDialogFragment;
import com.ixnevel.quiz.linkaccount.LinkAccountDialogViewModel_AssistedFactory;
import com.ixnevel.quiz.linkaccount.LinkAccountDialogViewModel_AssistedFactory_Factory;
import com.ixnevel.quiz.linkaccount.LinkAccountFragment;
import com.ixnevel.quiz.linkaccount.LinkAccountModule_ProvideLinkAccountRepositoryFactory;
import com.ixnevel.quiz.linkaccount.LinkAccountRepository;
import com.ixnevel.quiz.linkaccount.LinkAccountViewModel_AssistedFactory;
import com.ixnevel.quiz.linkaccount.LinkAccountViewModel_AssistedFactory_Factory;
import com.ixnevel.quiz.makequiz.MakeQuizActivity;
import com.ixnevel.quiz.makequiz.MakeQuizModule_ProvideMakeQuizRepositoryFactory;
import com.ixnevel.quiz.makequiz.MakeQuizRepository;
import com.ixnevel.quiz.makequiz.addmakequiz.AddMakeQuizFragment;
import com.ixnevel.quiz.makequiz.addmakequiz.AddMakeQuizViewModel_AssistedFactory;
import com.ixnevel.quiz.makequiz.addmakequiz.AddMakeQuizViewModel_AssistedFactory_Factory;
import com.ixnevel.quiz.makequiz.addmakequiz.EditMakeQuizReadingFragment;
import com.ixnevel.quiz.makequiz.addmakequiz.EditMakeQuizReadingViewModel_AssistedFactory;
import com.ixnevel.quiz.makequiz.addmakequiz.EditMakeQuizReadingViewModel_AssistedFactory_Factory;
import com.ixnevel.quiz.makequiz.makequiz.MakeQuizFragment;
import com.ixnevel.quiz.makequiz.makequiz.MakeQuizViewModel_AssistedFactory;
import com.ixnevel.quiz.makequiz.makequiz.MakeQuizViewModel_AssistedFactory_Factory;
import com.ixnevel.quiz.makequiz.makequiz.SelectMakeQuizListFragment;
import com.ixnevel.quiz.makequiz.makequiz.SelectMakeQuizListViewModel_AssistedFactory;
import com.ixnevel.quiz.makequiz.makequiz.SelectMakeQuizListViewModel_AssistedFactory_Factory;
import com.ixnevel.quiz.makequiz.makequizlist.EditMakeQuizListFragment;
import com.ixnevel.quiz.makequiz.makequizlist.EditMakeQuizListViewModel_AssistedFactory;
import com.ixnevel.quiz.makequiz.makequizlist.EditMakeQuizListViewModel_AssistedFactory_Factory;
import com.ixnevel.quiz.makequiz.makequizlist.MakeQuizListFragment;
import com.ixnevel.quiz.makequiz.makequizlist.MakeQuizListViewModel_AssistedFactory;
import com.ixnevel.quiz.makequiz.makequizlist.MakeQuizListViewModel_AssistedFactory_Factory;
import com.ixnevel.quiz.model.api.QuizApi;
import com.ixnevel.quiz.multigame.MultiGameActivity;
import com.ixnevel.quiz.multigame.lobby.SelectQuizzesFragment;
import com.ixnevel.quiz.multigame.lobby.SelectQuizzesViewModel_AssistedFactory;
import com.ixnevel.quiz.multigame.lobby.SelectQuizzesViewModel_AssistedFactory_Factory;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component: owns the ApplicationContextModule and the application-wide QuizApi, and is the
 * outer instance for every retained, activity, fragment, view and service component created from
 * it, so all of them share that one QuizApi.
 */
public final class DaggerApp_HiltComponents_ApplicationC extends App_HiltComponents.ApplicationC {
  /**
   * Supplies both the Context passed to the QuizApi provider and the Application passed to each
   * ViewModel factory; set once from the Builder and never reassigned.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Holds a MemoizedSentinel until getQuizApi first runs, then the QuizApi itself; volatile so a
   * thread that sees the replaced value also sees a fully built object, which the unlocked first
   * read in getQuizApi relies on.
   */
  private volatile Object quizApi = new MemoizedSentinel();

  /**
   * Null until getApplicationContextContextProvider is first called; after that it holds a
   * SwitchingProvider with id 0, which resolves the application Context on each get.
   */
  private volatile Provider<Context> provideContextProvider;

  /**
   * Private so instances come only from Builder.build, which has already rejected a missing
   * module.
   */
  private DaggerApp_HiltComponents_ApplicationC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;

  }

  /**
   * Entry point for creating the root component; callers chain applicationContextModule and then
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns the single QuizApi for this component using double-checked locking: the first read
   * skips the lock once the sentinel is gone, and the second read inside the lock stops two
   * threads that both saw the sentinel from each building an instance. For example, if threads A
   * and B race, A builds and stores the API, then B enters the lock, rereads the field, finds a
   * QuizApi and returns it.
   */
  @SuppressWarnings("unchecked")
  private QuizApi getQuizApi() {
    Object instance = quizApi;
    // Once the field holds the API this test fails and the method returns without taking the lock.
    if (instance instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself, which every thread that still sees the placeholder
      // shares.
      synchronized (instance) {
        instance = quizApi;
        if (instance instanceof MemoizedSentinel) {
          // Builds the API from the application Context; if the provider throws, the field keeps
          // the sentinel and the next call tries again.
          instance = AppModule_ProvideApiFactory.provideApi(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // reentrantCheck compares against whatever the field now holds, so if building the API
          // re-entered this method and already stored a different instance, it throws instead of
          // keeping two singletons; otherwise it returns the new instance to store.
          quizApi = DoubleCheck.reentrantCheck(quizApi, instance);
        }
      }
    }
    return (QuizApi) instance;
  }

  /**
   * Lazily creates the Provider for the application Context without locking; two racing callers
   * may each create a SwitchingProvider with id 0, and both behave identically because the
   * provider carries no state beyond its id.
   */
  @SuppressWarnings("unchecked")
  private Provider<Context> getApplicationContextContextProvider() {
    Object result = provideContextProvider;
    if (result == null) {
      result = new SwitchingProvider<Context>(0);
      provideContextProvider = (Provider<Context>) result;
    }
    return (Provider<Context>) result;
  }

  /**
   * The body is empty, so calling it performs no work on the App instance.
   */
  @Override
  public void injectApp(App app) {
  }

  /**
   * Each call returns a fresh builder, and every retained component it builds is a new inner
   * instance bound to this root, so all of them reach the same QuizApi.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Collects the modules needed for construction; only ApplicationContextModule is required.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // Rejects null at once with a NullPointerException, so build only has to detect the case
      // where this method was never called.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public App_HiltComponents.ApplicationC build() {
      // Throws IllegalStateException naming ApplicationContextModule if it was never supplied, so
      // a root component never starts without its context source.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApp_HiltComponents_ApplicationC(applicationContextModule);
    }
  }

  /**
   * Needs no input, so build always succeeds and returns a new retained component each time.
   */
  private final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Requires a non-null Service before build.
   */
  private final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service was never called on this builder.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Sits between the root and the activity components; it holds no bindings of its own and only
   * produces activity component builders.
   */
  private final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * Binds a specific Activity; build fails with IllegalStateException if activity was not called
     * first.
     */
    private final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public App_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Activity-level component, one instance per build of its builder, holding the
     * MakeQuizRepository and LinkAccountRepository for that activity plus the providers and
     * ViewModel factory map built from them. Fragment components created from it read these
     * through ActivityCImpl.this, so an activity and its fragments get the same repository
     * instances.
     */
    private final class ActivityCImpl extends App_HiltComponents.ActivityC {
      /**
       * Passed to the LinkAccountRepository provider and to the activity ViewModel factory.
       */
      private final Activity activity;

      /**
       * Per-component memo: the sentinel until getMakeQuizRepository first runs, then the
       * repository.
       */
      private volatile Object makeQuizRepository = new MemoizedSentinel();

      /**
       * Same scheme as makeQuizRepository; the stored repository is tied to this component's
       * activity because its provider receives the activity.
       */
      private volatile Object linkAccountRepository = new MemoizedSentinel();

      /**
       * Each Provider field here starts null and is filled on first use by its getter with a
       * SwitchingProvider whose id selects the matching case in SwitchingProvider.get.
       */
      private volatile Provider<AddMakeQuizViewModel_AssistedFactory> addMakeQuizViewModel_AssistedFactoryProvider;

      private volatile Provider<MakeQuizRepository> provideMakeQuizRepositoryProvider;

      private volatile Provider<EditMakeQuizListViewModel_AssistedFactory> editMakeQuizListViewModel_AssistedFactoryProvider;

      private volatile Provider<EditMakeQuizReadingViewModel_AssistedFactory> editMakeQuizReadingViewModel_AssistedFactoryProvider;

      private volatile Provider<LinkAccountDialogViewModel_AssistedFactory> linkAccountDialogViewModel_AssistedFactoryProvider;

      private volatile Provider<LinkAccountRepository> provideLinkAccountRepositoryProvider;

      private volatile Provider<LinkAccountViewModel_AssistedFactory> linkAccountViewModel_AssistedFactoryProvider;

      private volatile Provider<MakeQuizListViewModel_AssistedFactory> makeQuizListViewModel_AssistedFactoryProvider;

      private volatile Provider<MakeQuizViewModel_AssistedFactory> makeQuizViewModel_AssistedFactoryProvider;

      private volatile Provider<SelectMakeQuizListViewModel_AssistedFactory> selectMakeQuizListViewModel_AssistedFactoryProvider;

      private volatile Provider<SelectQuizzesViewModel_AssistedFactory> selectQuizzesViewModel_AssistedFactoryProvider;

      private ActivityCImpl(Activity activityParam) {
        this.activity = activityParam;

      }

      @Override
      public void injectLinkAccountActivity(LinkAccountActivity linkAccountActivity) {
      }

      @Override
      public void injectMakeQuizActivity(MakeQuizActivity makeQuizActivity) {
      }

      @Override
      public void injectMultiGameActivity(MultiGameActivity multiGameActivity) {
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Returns one MakeQuizRepository per activity component with the same double-checked locking
       * as getQuizApi; building it first resolves the root's QuizApi, so the first repository
       * request in the app also creates the API.
       */
      @SuppressWarnings("unchecked")
      private MakeQuizRepository getMakeQuizRepository() {
        Object instance = makeQuizRepository;
        if (instance instanceof MemoizedSentinel) {
          synchronized (instance) {
            instance = makeQuizRepository;
            if (instance instanceof MemoizedSentinel) {
              // If the QuizApi is not yet built, this call also takes the root's lock on its own
              // sentinel while this component's lock is held.
              instance = MakeQuizModule_ProvideMakeQuizRepositoryFactory.provideMakeQuizRepository(DaggerApp_HiltComponents_ApplicationC.this.getQuizApi());
              makeQuizRepository = DoubleCheck.reentrantCheck(makeQuizRepository, instance);
            }
          }
        }
        return (MakeQuizRepository) instance;
      }

      /**
       * Wraps getMakeQuizRepository in a Provider with id 1, so consumers receive a handle they
       * can call later rather than the repository itself; each get returns the memoized
       * repository.
       */
      @SuppressWarnings("unchecked")
      private Provider<MakeQuizRepository> getMakeQuizRepositoryProvider() {
        Object result = provideMakeQuizRepositoryProvider;
        if (result == null) {
          result = new SwitchingProvider<MakeQuizRepository>(1);
          provideMakeQuizRepositoryProvider = (Provider<MakeQuizRepository>) result;
        }
        return (Provider<MakeQuizRepository>) result;
      }

      /**
       * Creates a new factory on every call; it receives the repository Provider rather than the
       * repository, so creating the factory does not itself build the repository.
       */
      private AddMakeQuizViewModel_AssistedFactory getAddMakeQuizViewModel_AssistedFactory() {
        return AddMakeQuizViewModel_AssistedFactory_Factory.newInstance(getMakeQuizRepositoryProvider());
      }

      /**
       * Id 0 must match the case that calls getAddMakeQuizViewModel_AssistedFactory; the ids do
       * not follow field order, so check SwitchingProvider.get when adding a binding.
       */
      @SuppressWarnings("unchecked")
      private Provider<AddMakeQuizViewModel_AssistedFactory> getAddMakeQuizViewModel_AssistedFactoryProvider(
          ) {
        Object result = addMakeQuizViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<AddMakeQuizViewModel_AssistedFactory>(0);
          addMakeQuizViewModel_AssistedFactoryProvider = (Provider<AddMakeQuizViewModel_AssistedFactory>) result;
        }
        return (Provider<AddMakeQuizViewModel_AssistedFactory>) result;
      }

      /**
       * The only assisted factory here that also gets the application Context, supplied through
       * the root's lazily created Context Provider.
       */
      private EditMakeQuizListViewModel_AssistedFactory getEditMakeQuizListViewModel_AssistedFactory(
          ) {
        return EditMakeQuizListViewModel_AssistedFactory_Factory.newInstance(getMakeQuizRepositoryProvider(), DaggerApp_HiltComponents_ApplicationC.this.getApplicationContextContextProvider());
      }

      @SuppressWarnings("unchecked")
      private Provider<EditMakeQuizListViewModel_AssistedFactory> getEditMakeQuizListViewModel_AssistedFactoryProvider(
          ) {
        Object result = editMakeQuizListViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<EditMakeQuizListViewModel_AssistedFactory>(2);
          editMakeQuizListViewModel_AssistedFactoryProvider = (Provider<EditMakeQuizListViewModel_AssistedFactory>) result;
        }
        return (Provider<EditMakeQuizListViewModel_AssistedFactory>) result;
      }

      private EditMakeQuizReadingViewModel_AssistedFactory getEditMakeQuizReadingViewModel_AssistedFactory(
          ) {
        return EditMakeQuizReadingViewModel_AssistedFactory_Factory.newInstance(getMakeQuizRepositoryProvider());
      }

      @SuppressWarnings("unchecked")
      private Provider<EditMakeQuizReadingViewModel_AssistedFactory> getEditMakeQuizReadingViewModel_AssistedFactoryProvider(
          ) {
        Object result = editMakeQuizReadingViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<EditMakeQuizReadingViewModel_AssistedFactory>(3);
          editMakeQuizReadingViewModel_AssistedFactoryProvider = (Provider<EditMakeQuizReadingViewModel_AssistedFactory>) result;
        }
        return (Provider<EditMakeQuizReadingViewModel_AssistedFactory>) result;
      }

      /**
       * Same double-checked memoization as getMakeQuizRepository, but the repository is built from
       * both the QuizApi and this component's Activity.
       */
      private LinkAccountRepository getLinkAccountRepository() {
        Object instance = linkAccountRepository;
        if (instance instanceof MemoizedSentinel) {
          synchronized (instance) {
            instance = linkAccountRepository;
            if (instance instanceof MemoizedSentinel) {
              // The activity here is the one given to this component's builder, so a
              // LinkAccountRepository built in one activity component is never reused by another.
              instance = LinkAccountModule_ProvideLinkAccountRepositoryFactory.provideLinkAccountRepository(DaggerApp_HiltComponents_ApplicationC.this.getQuizApi(), activity);
              linkAccountRepository = DoubleCheck.reentrantCheck(linkAccountRepository, instance);
            }
          }
        }
        return (LinkAccountRepository) instance;
      }

      /**
       * Id 5 maps to getLinkAccountRepository; the dialog and account ViewModel factories both
       * receive this one Provider, so they share the memoized repository.
       */
      @SuppressWarnings("unchecked")
      private Provider<LinkAccountRepository> getLinkAccountRepositoryProvider() {
        Object result = provideLinkAccountRepositoryProvider;
        if (result == null) {
          result = new SwitchingProvider<LinkAccountRepository>(5);
          provideLinkAccountRepositoryProvider = (Provider<LinkAccountRepository>) result;
        }
        return (Provider<LinkAccountRepository>) result;
      }

      /**
       * Builds a new factory per call around the shared LinkAccountRepository Provider.
       */
      private LinkAccountDialogViewModel_AssistedFactory getLinkAccountDialogViewModel_AssistedFactory(
          ) {
        return LinkAccountDialogViewModel_AssistedFactory_Factory.newInstance(getLinkAccountRepositoryProvider());
      }

      @SuppressWarnings("unchecked")
      private Provider<LinkAccountDialogViewModel_AssistedFactory> getLinkAccountDialogViewModel_AssistedFactoryProvider(
          ) {
        Object result = linkAccountDialogViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<LinkAccountDialogViewModel_AssistedFactory>(4);
          linkAccountDialogViewModel_AssistedFactoryProvider = (Provider<LinkAccountDialogViewModel_AssistedFactory>) result;
        }
        return (Provider<LinkAccountDialogViewModel_AssistedFactory>) result;
      }

      private LinkAccountViewModel_AssistedFactory getLinkAccountViewModel_AssistedFactory() {
        return LinkAccountViewModel_AssistedFactory_Factory.newInstance(getLinkAccountRepositoryProvider());
      }

      @SuppressWarnings("unchecked")
      private Provider<LinkAccountViewModel_AssistedFactory> getLinkAccountViewModel_AssistedFactoryProvider(
          ) {
        Object result = linkAccountViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<LinkAccountViewModel_AssistedFactory>(6);
          linkAccountViewModel_AssistedFactoryProvider = (Provider<LinkAccountViewModel_AssistedFactory>) result;
        }
        return (Provider<LinkAccountViewModel_AssistedFactory>) result;
      }

      /**
       * This and the next three factory getters all wrap the same MakeQuizRepository Provider, so
       * every ViewModel they serve in one activity component reaches one repository.
       */
      private MakeQuizListViewModel_AssistedFactory getMakeQuizListViewModel_AssistedFactory() {
        return MakeQuizListViewModel_AssistedFactory_Factory.newInstance(getMakeQuizRepositoryProvider());
      }

      @SuppressWarnings("unchecked")
      private Provider<MakeQuizListViewModel_AssistedFactory> getMakeQuizListViewModel_AssistedFactoryProvider(
          ) {
        Object result = makeQuizListViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<MakeQuizListViewModel_AssistedFactory>(7);
          makeQuizListViewModel_AssistedFactoryProvider = (Provider<MakeQuizListViewModel_AssistedFactory>) result;
        }
        return (Provider<MakeQuizListViewModel_AssistedFactory>) result;
      }

      private MakeQuizViewModel_AssistedFactory getMakeQuizViewModel_AssistedFactory() {
        return MakeQuizViewModel_AssistedFactory_Factory.newInstance(getMakeQuizRepositoryProvider());
      }

      @SuppressWarnings("unchecked")
      private Provider<MakeQuizViewModel_AssistedFactory> getMakeQuizViewModel_AssistedFactoryProvider(
          ) {
        Object result = makeQuizViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<MakeQuizViewModel_AssistedFactory>(8);
          makeQuizViewModel_AssistedFactoryProvider = (Provider<MakeQuizViewModel_AssistedFactory>) result;
        }
        return (Provider<MakeQuizViewModel_AssistedFactory>) result;
      }

      private SelectMakeQuizListViewModel_AssistedFactory getSelectMakeQuizListViewModel_AssistedFactory(
          ) {
        return SelectMakeQuizListViewModel_AssistedFactory_Factory.newInstance(getMakeQuizRepositoryProvider());
      }

      @SuppressWarnings("unchecked")
      private Provider<SelectMakeQuizListViewModel_AssistedFactory> getSelectMakeQuizListViewModel_AssistedFactoryProvider(
          ) {
        Object result = selectMakeQuizListViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<SelectMakeQuizListViewModel_AssistedFactory>(9);
          selectMakeQuizListViewModel_AssistedFactoryProvider = (Provider<SelectMakeQuizListViewModel_AssistedFactory>) result;
        }
        return (Provider<SelectMakeQuizListViewModel_AssistedFactory>) result;
      }

      private SelectQuizzesViewModel_AssistedFactory getSelectQuizzesViewModel_AssistedFactory() {
        return SelectQuizzesViewModel_AssistedFactory_Factory.newInstance(getMakeQuizRepositoryProvider());
      }

      @SuppressWarnings("unchecked")
      private Provider<SelectQuizzesViewModel_AssistedFactory> getSelectQuizzesViewModel_AssistedFactoryProvider(
          ) {
        Object result = selectQuizzesViewModel_AssistedFactoryProvider;
        if (result == null) {
          result = new SwitchingProvider<SelectQuizzesViewModel_AssistedFactory>(10);
          selectQuizzesViewModel_AssistedFactoryProvider = (Provider<SelectQuizzesViewModel_AssistedFactory>) result;
        }
        return (Provider<SelectQuizzesViewModel_AssistedFactory>) result;
      }

      /**
       * Builds a new map on each call, sized for its nine entries, keyed by fully qualified
       * ViewModel class name with the Provider of that ViewModel's assisted factory as value. The
       * raw Provider casts are needed because a Provider of a concrete factory type is not a
       * Provider of ViewModelAssistedFactory<? extends ViewModel> under Java's invariant generics.
       */
      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getMapOfStringAndProviderOfViewModelAssistedFactoryOf(
          ) {
        return MapBuilder.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(9).put("com.ixnevel.quiz.makequiz.addmakequiz.AddMakeQuizViewModel", (Provider) getAddMakeQuizViewModel_AssistedFactoryProvider()).put("com.ixnevel.quiz.makequiz.makequizlist.EditMakeQuizListViewModel", (Provider) getEditMakeQuizListViewModel_AssistedFactoryProvider()).put("com.ixnevel.quiz.makequiz.addmakequiz.EditMakeQuizReadingViewModel", (Provider) getEditMakeQuizReadingViewModel_AssistedFactoryProvider()).put("com.ixnevel.quiz.linkaccount.LinkAccountDialogViewModel", (Provider) getLinkAccountDialogViewModel_AssistedFactoryProvider()).put("com.ixnevel.quiz.linkaccount.LinkAccountViewModel", (Provider) getLinkAccountViewModel_AssistedFactoryProvider()).put("com.ixnevel.quiz.makequiz.makequizlist.MakeQuizListViewModel", (Provider) getMakeQuizListViewModel_AssistedFactoryProvider()).put("com.ixnevel.quiz.makequiz.makequiz.MakeQuizViewModel", (Provider) getMakeQuizViewModel_AssistedFactoryProvider()).put("com.ixnevel.quiz.makequiz.makequiz.SelectMakeQuizListViewModel", (Provider) getSelectMakeQuizListViewModel_AssistedFactoryProvider()).put("com.ixnevel.quiz.multigame.lobby.SelectQuizzesViewModel", (Provider) getSelectQuizzesViewModel_AssistedFactoryProvider()).build();
      }

      /**
       * Combines the activity, the Application taken from the root's module and the factory map
       * into the ViewModelProvider.Factory for this activity.
       */
      private ViewModelProvider.Factory getViewModelProviderFactoryOfFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApp_HiltComponents_ApplicationC.this.applicationContextModule), getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      /**
       * Returns a one-element set holding a newly built factory; repeated calls build new
       * factories and maps, but the repositories behind them stay the same memoized instances.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return Collections.<ViewModelProvider.Factory>singleton(getViewModelProviderFactoryOfFactory());
      }

      /**
       * Requires a non-null View; build throws IllegalStateException otherwise.
       */
      private final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public App_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Holds no bindings or fields.
       */
      private final class ViewCImpl extends App_HiltComponents.ViewC {
        private ViewCImpl(View viewParam) {

        }
      }

      /**
       * Binds a specific Fragment; the built FragmentCImpl is an inner instance of this
       * ActivityCImpl, so it shares the activity's repositories.
       */
      private final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public App_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Fragment-level component whose ViewModel factory is keyed to the fragment but draws from
       * the enclosing activity's factory map.
       */
      private final class FragmentCImpl extends App_HiltComponents.FragmentC {
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;

        }

        /**
         * The inject methods in this component have empty bodies, so calling them sets nothing on
         * the fragment.
         */
        @Override
        public void injectAddMakeQuizFragment(AddMakeQuizFragment addMakeQuizFragment) {
        }

        @Override
        public void injectEditMakeQuizListFragment(
            EditMakeQuizListFragment editMakeQuizListFragment) {
        }

        @Override
        public void injectEditMakeQuizReadingFragment(
            EditMakeQuizReadingFragment editMakeQuizReadingFragment) {
        }

        @Override
        public void injectLinkAccountDialogFragment(
            LinkAccountDialogFragment linkAccountDialogFragment) {
        }

        @Override
        public void injectLinkAccountFragment(LinkAccountFragment linkAccountFragment) {
        }

        @Override
        public void injectMakeQuizFragment(MakeQuizFragment makeQuizFragment) {
        }

        @Override
        public void injectMakeQuizListFragment(MakeQuizListFragment makeQuizListFragment) {
        }

        @Override
        public void injectSelectMakeQuizListFragment(
            SelectMakeQuizListFragment selectMakeQuizListFragment) {
        }

        @Override
        public void injectSelectQuizzesFragment(SelectQuizzesFragment selectQuizzesFragment) {
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * Same as the activity version except that it passes the fragment, so the factory is built
         * around the fragment while reusing ActivityCImpl's map; ViewModels requested by the
         * fragment therefore still get the activity's repository instances.
         */
        private ViewModelProvider.Factory getViewModelProviderFactoryOfFactory() {
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApp_HiltComponents_ApplicationC.this.applicationContextModule), ActivityCImpl.this.getMapOfStringAndProviderOfViewModelAssistedFactoryOf());
        }

        /**
         * One-element set with a freshly built factory on every call.
         */
        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          return Collections.<ViewModelProvider.Factory>singleton(getViewModelProviderFactoryOfFactory());
        }

        /**
         * Requires a non-null View; build throws IllegalStateException otherwise.
         */
        private final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public App_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Holds no bindings or fields.
         */
        private final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View viewParam) {

          }
        }
      }

      /**
       * Turns an integer id into the matching binding so one class can back all eleven
       * activity-level Providers. Ids 1 and 5 return memoized repositories, while every other id
       * builds a fresh assisted factory on each get. Example: new SwitchingProvider<>(7).get()
       * takes case 7 and returns a new MakeQuizListViewModel_AssistedFactory wrapping the id-1
       * repository Provider.
       */
      @SuppressWarnings("unchecked")
      private final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Fixed at construction; must be one of 0 to 10 or get throws.
         */
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @Override
        public T get() {
          switch (id) {
            case 0: // com.ixnevel.quiz.makequiz.addmakequiz.AddMakeQuizViewModel_AssistedFactory 
            return (T) getAddMakeQuizViewModel_AssistedFactory();

            case 1: // com.ixnevel.quiz.makequiz.MakeQuizRepository 
            return (T) getMakeQuizRepository();

            case 2: // com.ixnevel.quiz.makequiz.makequizlist.EditMakeQuizListViewModel_AssistedFactory 
            return (T) getEditMakeQuizListViewModel_AssistedFactory();

            case 3: // com.ixnevel.quiz.makequiz.addmakequiz.EditMakeQuizReadingViewModel_AssistedFactory 
            return (T) getEditMakeQuizReadingViewModel_AssistedFactory();

            case 4: // com.ixnevel.quiz.linkaccount.LinkAccountDialogViewModel_AssistedFactory 
            return (T) getLinkAccountDialogViewModel_AssistedFactory();

            case 5: // com.ixnevel.quiz.linkaccount.LinkAccountRepository 
            return (T) getLinkAccountRepository();

            case 6: // com.ixnevel.quiz.linkaccount.LinkAccountViewModel_AssistedFactory 
            return (T) getLinkAccountViewModel_AssistedFactory();

            case 7: // com.ixnevel.quiz.makequiz.makequizlist.MakeQuizListViewModel_AssistedFactory 
            return (T) getMakeQuizListViewModel_AssistedFactory();

            case 8: // com.ixnevel.quiz.makequiz.makequiz.MakeQuizViewModel_AssistedFactory 
            return (T) getMakeQuizViewModel_AssistedFactory();

            case 9: // com.ixnevel.quiz.makequiz.makequiz.SelectMakeQuizListViewModel_AssistedFactory 
            return (T) getSelectMakeQuizListViewModel_AssistedFactory();

            case 10: // com.ixnevel.quiz.multigame.lobby.SelectQuizzesViewModel_AssistedFactory 
            return (T) getSelectQuizzesViewModel_AssistedFactory();

            // An id outside 0 to 10 means a getter passed a number with no case; the
            // AssertionError carries that id.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Service component with no bindings or fields.
   */
  private final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {

    }
  }

  /**
   * Root-level counterpart of the activity SwitchingProvider, covering the single application
   * Context binding.
   */
  @SuppressWarnings("unchecked")
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @Override
    public T get() {
      switch (id) {
        case 0: // @ApplicationContext android.content.Context 
        // Resolves the Context from the module on every get; nothing is cached here.
        return (T) ApplicationContextModule_ProvideContextFactory.provideContext(DaggerApp_HiltComponents_ApplicationC.this.applicationContextModule);

        // Any id other than 0 throws AssertionError carrying the id.
        default: throw new AssertionError(id);
      }
    }
  }
}
