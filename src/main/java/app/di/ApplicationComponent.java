/*
 * Wires the app's objects for Hilt and Dagger. ApplicationComponent owns one provider field per
 * application-wide binding, and nested components for retained activity state, activities,
 * fragments, ViewModels and services read those fields to fill injected members or call
 * constructors. Builders take the required Android object, reject null, and create the matching
 * nested component. Each binding comes from a SwitchingProvider whose integer id picks a case in
 * get(). Application-level sources are wrapped in SingletonProvider, while ViewModel sources are
 * used bare. Every field must be assigned before any get() runs, because the cases read the fields
 * only at call time.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.room.migration.Migration;

import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.auth.ApiClient;
import app.auth.AuthorizeService;
import app.auth.BarcodeFormat;
import app.auth.FormFieldMapper;
import app.auth.FormValidator;
import app.auth.SessionPrefs;
import app.auth.ShopSyncer;
import app.addcard.AddCardCodeFragment;
import app.addcard.BarcodeFragment;
import app.addcard.EmailValidateFragment;
import app.addcard.ManualCardFragment;
import app.addcard.QuestionCardFragment;
import app.addcard.ScanCardFragment;
import app.data.shop.FieldDao;
import app.data.shop.Migration11To12;
import app.data.shop.Migration1To2;
import app.data.shop.Migration2To3;
import app.data.shop.Migration3To4;
import app.data.shop.Migration4To5;
import app.data.shop.Migration5To6;
import app.data.shop.Migration6To7;
import app.data.shop.Migration7To8;
import app.data.shop.Migration8To9;
import app.data.shop.Migration9To10;
import app.data.shop.UserDao;
import app.data.shop.NewsDao;
import app.data.shop.RewardDao;
import app.data.shop.ShopDao;
import app.data.shop.ShopMigration10To11;
import app.data.shop.SocialDao;
import app.data.shop.VoucherDao;
import app.provider.DelegateProvider;
import app.provider.SingletonProvider;
import app.ui.ShopsFragment;
import repository.NewsRepository;
import repository.RewardRepository;
import repository.ShopRepository;
import repository.SocialRepository;
import repository.UserRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import nl.ralrotia.loyalty.api.ApiErrorHandler;
import nl.ralrotia.loyalty.api.ApiExceptionResolver;
import nl.ralrotia.loyalty.api.Authenticator;
import nl.ralrotia.loyalty.api.BaseUrlInterceptor;
import nl.ralrotia.loyalty.api.FirebaseMessagingService;
import nl.ralrotia.loyalty.api.FirebaseTopicService;
import nl.ralrotia.loyalty.api.MiscelaneousService;
import nl.ralrotia.loyalty.api.NetworkModule_ProvideAuthenticatorFactory;
import nl.ralrotia.loyalty.api.NetworkModule_ProvideGsonFactory;
import nl.ralrotia.loyalty.api.NetworkModule_ProvideMiscServiceFactory;
import nl.ralrotia.loyalty.api.NetworkModule_ProvidePingServiceFactory;
import nl.ralrotia.loyalty.api.NetworkModule_ProvideRemoteServiceFactory;
import nl.ralrotia.loyalty.api.NetworkModule_ProvideShopServiceFactory;
import nl.ralrotia.loyalty.api.NetworkModule_ProvideUserServiceFactory;
import nl.ralrotia.loyalty.api.ResponsesCache;
import nl.ralrotia.loyalty.api.UserService;
import nl.ralrotia.loyalty.db.AppDatabase;
import nl.ralrotia.loyalty.domain.PingService;
import nl.ralrotia.loyalty.newcard.AddCardDialog;
import nl.ralrotia.loyalty.newcard.CardViewModel;
import nl.ralrotia.loyalty.ui.App;
import nl.ralrotia.loyalty.ui.ChangeProjectSettingsActivity;
import nl.ralrotia.loyalty.ui.SplashActivity;
import nl.ralrotia.loyalty.ui.login.LoginActivity;
import nl.ralrotia.loyalty.ui.login.RegisterActivity;
import nl.ralrotia.loyalty.ui.login.ResetPasswordActivity;
import nl.ralrotia.loyalty.ui.main.ContactFragment;
import nl.ralrotia.loyalty.ui.main.DeleteAccountFragment;
import nl.ralrotia.loyalty.ui.main.DonateFragment;
import nl.ralrotia.loyalty.ui.main.EditPasswordFragment;
import nl.ralrotia.loyalty.ui.main.EditProfileFragment;
import nl.ralrotia.loyalty.ui.main.LocationsFragment;
import nl.ralrotia.loyalty.ui.main.MailingFragment;
import nl.ralrotia.loyalty.ui.main.MainActivity;
import nl.ralrotia.loyalty.ui.main.ManageParticipantsFragment;
import nl.ralrotia.loyalty.ui.main.MoreFragment;
import nl.ralrotia.loyalty.ui.main.NewsFragment;
import nl.ralrotia.loyalty.ui.main.ProfileFragment;
import nl.ralrotia.loyalty.ui.main.PurchasesFragment;
import nl.ralrotia.loyalty.ui.main.RewardFragment;
import nl.ralrotia.loyalty.ui.main.TransactionsFragment;
import nl.ralrotia.loyalty.ui.main.VoucherFragment;
import nl.ralrotia.loyalty.ui.viewmodel.InternetViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.MailingViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.MainViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;
import android.app.ActivityManager;
import java.util.BitSet;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * Root component, created with the context module. It holds the provider fields and the DAO and
 * service helpers, and every nested component reaches them through its applicationComponent
 * reference.
 */
public final class ApplicationComponent extends SingletonComponentBase {
    public final ApplicationComponent self = this;
    /**
     * The only source of a Context: root cases 2, 4 and 16 and getHiltInternalFactoryFactory all
     * pass it to ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * These provider fields are public and non-final so that initialize() can assign them after
     * the constructor starts. Each is written once there and only read afterwards.
     */
    public Provider<Gson> gsonProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<SessionPrefs> persistenceServiceProvider;
    public Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;
    public Provider<AppDatabase> appDatabaseProvider;
    public Provider<FormValidator> formValidatorProvider;
    /**
     * Holds the DelegateProvider placeholder itself, not a SingletonProvider, and initialize()
     * relies on that when it casts this field to attach the real id-7 source.
     */
    public Provider<ApiClient> retrofitProvider;
    public Provider<Authenticator> authenticatorProvider;
    /**
     * One SignalEmitter reaches MainActivity, ApiExceptionResolver (root case 9) and
     * UserViewModel, all through this one field.
     */
    public Provider<SignalEmitter> logoutDispatcherProvider;
    public Provider<ApiExceptionResolver> apiExceptionResolverProvider;
    public Provider<PingService> pingServiceProvider;
    public Provider<ShopRepository> shopRepositoryProvider;
    public Provider<UserRepository> userRepositoryProvider;
    /**
     * Bitmap cache keyed by BarcodeFormat, built in root case 13 and handed to both
     * BarcodeFragment and CardViewModel.
     */
    public Provider<LruCache<BarcodeFormat, Bitmap>> imageCacheProvider;
    public Provider<ResponsesCache> responsesCacheProvider;
    public Provider<FormFieldMapper> formFieldMapperProvider;
    /**
     * Built in root case 16 from the application Context. Its only consumer in this component is
     * the messaging service filled by ServiceInjectorImpl.
     */
    public Provider<NotificationPresenter> notificationPresenterProvider;

    /**
     * Calls initialize() so every provider field is set before the component is handed out. No
     * bound object is created yet, since SwitchingProvider does its work only in get().
     */
    public ApplicationComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        initialize();
    }

    /**
     * The order of most assignments here is free, because root SwitchingProvider reads sibling
     * fields only inside get(), and none of these lines call get(). The exception is the
     * ApiClient: retrofitProvider must hold a DelegateProvider before the id-7 source is attached
     * to it.
     */
    private void initialize() {
        // Ids select root SwitchingProvider cases and do not follow field order: id 1 is Gson, id
        // 2 is SharedPreferences and id 0 is SessionPrefs.
        Provider<Gson> gsonSource = new SwitchingProvider<>(this, 1);
        // Wraps the switching source in SingletonProvider unless it already is one, so it is never wrapped
        // twice. Every field below repeats the same guard. The rest of the component calls these
        // provider fields, not the raw sources.
        gsonProvider = !(gsonSource instanceof SingletonProvider) ? new SingletonProvider<>(gsonSource) : gsonSource;
        Provider<SharedPreferences> sharedPreferencesSource = new SwitchingProvider<>(this, 2);
        sharedPreferencesProvider = !(sharedPreferencesSource instanceof SingletonProvider)
                ? new SingletonProvider<>(sharedPreferencesSource) : sharedPreferencesSource;
        // SessionPrefs (case 0) reads gsonProvider and sharedPreferencesProvider only when it is
        // first requested, so both only need to be assigned before any get().
        Provider<SessionPrefs> persistenceServiceSource = new SwitchingProvider<>(this, 0);
        persistenceServiceProvider = !(persistenceServiceSource instanceof SingletonProvider)
                ? new SingletonProvider<>(persistenceServiceSource) : persistenceServiceSource;
        Provider<BaseUrlInterceptor> baseUrlInterceptorSource = new SwitchingProvider<>(this, 3);
        baseUrlInterceptorProvider = !(baseUrlInterceptorSource instanceof SingletonProvider)
                ? new SingletonProvider<>(baseUrlInterceptorSource) : baseUrlInterceptorSource;
        Provider<AppDatabase> appDatabaseSource = new SwitchingProvider<>(this, 4);
        appDatabaseProvider = !(appDatabaseSource instanceof SingletonProvider)
                ? new SingletonProvider<>(appDatabaseSource) : appDatabaseSource;
        Provider<FormValidator> formValidatorSource = new SwitchingProvider<>(this, 5);
        formValidatorProvider = !(formValidatorSource instanceof SingletonProvider)
                ? new SingletonProvider<>(formValidatorSource) : formValidatorSource;
        // Placeholder for the ApiClient. The ApiClient (case 7) needs the Authenticator, and the
        // Authenticator (case 8) receives this provider object, so the field starts as an empty
        // DelegateProvider and gets its source a few steps below.
        retrofitProvider = new DelegateProvider<>();
        Provider<Authenticator> authenticatorSource = new SwitchingProvider<>(this, 8);
        authenticatorProvider = !(authenticatorSource instanceof SingletonProvider)
                ? new SingletonProvider<>(authenticatorSource) : authenticatorSource;
        // The authenticator holds the retrofit provider before its delegate is set here.
        Provider<ApiClient> retrofitSource = new SwitchingProvider<>(this, 7);
        // The id-7 source is wrapped by hand instead of with the ternary because the result goes
        // into the placeholder's delegate, not into a field.
        if (!(retrofitSource instanceof SingletonProvider)) {
            retrofitSource = new SingletonProvider<>(retrofitSource);
        }
        // The cast works only because this field was assigned a DelegateProvider above. Storing
        // any other provider there first would make it throw ClassCastException.
        DelegateProvider<ApiClient> retrofitDelegate = (DelegateProvider<ApiClient>) retrofitProvider;
        // A delegate that is already present would mean the placeholder was wired twice. Throwing
        // keeps exactly one source attached.
        if (retrofitDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // From here on, the placeholder carries the SingletonProvider-wrapped id-7 source.
        retrofitDelegate.delegate = retrofitSource;
        // Id 10 builds a new SignalEmitter. ApiExceptionResolver (id 9, next) gets it through this
        // field.
        Provider<SignalEmitter> logoutDispatcherSource = new SwitchingProvider<>(this, 10);
        logoutDispatcherProvider = !(logoutDispatcherSource instanceof SingletonProvider)
                ? new SingletonProvider<>(logoutDispatcherSource) : logoutDispatcherSource;
        // Id 9 reads logoutDispatcherProvider and persistenceServiceProvider when it is first
        // requested.
        Provider<ApiExceptionResolver> apiExceptionResolverSource = new SwitchingProvider<>(this, 9);
        apiExceptionResolverProvider = !(apiExceptionResolverSource instanceof SingletonProvider)
                ? new SingletonProvider<>(apiExceptionResolverSource) : apiExceptionResolverSource;
        // Id 6 builds PingService from a misc service made on the ApiClient, the
        // ApiExceptionResolver and SessionPrefs. Requesting it can therefore pull in the whole
        // network stack, including the Authenticator.
        Provider<PingService> pingServiceSource = new SwitchingProvider<>(this, 6);
        pingServiceProvider = !(pingServiceSource instanceof SingletonProvider)
                ? new SingletonProvider<>(pingServiceSource) : pingServiceSource;
        // Case 11 passes shopRepositoryProvider.get() into UserRepository, so building a
        // UserRepository also asks for the ShopRepository.
        Provider<ShopRepository> shopRepositorySource = new SwitchingProvider<>(this, 12);
        shopRepositoryProvider = !(shopRepositorySource instanceof SingletonProvider)
                ? new SingletonProvider<>(shopRepositorySource) : shopRepositorySource;
        // Id 11 combines the database, SessionPrefs, ShopRepository and two DAO helpers.
        Provider<UserRepository> userRepositorySource = new SwitchingProvider<>(this, 11);
        userRepositoryProvider = !(userRepositorySource instanceof SingletonProvider)
                ? new SingletonProvider<>(userRepositorySource) : userRepositorySource;
        // Id 13; see case 13 for the cache size and eviction.
        Provider<LruCache<BarcodeFormat, Bitmap>> imageCacheSource = new SwitchingProvider<>(this, 13);
        imageCacheProvider = !(imageCacheSource instanceof SingletonProvider)
                ? new SingletonProvider<>(imageCacheSource) : imageCacheSource;
        // ResponsesCache (id 14) reaches AuthorizeService, ShopSyncer, ShopsViewModel and
        // UserViewModel through this field.
        Provider<ResponsesCache> responsesCacheSource = new SwitchingProvider<>(this, 14);
        responsesCacheProvider = !(responsesCacheSource instanceof SingletonProvider)
                ? new SingletonProvider<>(responsesCacheSource) : responsesCacheSource;
        // Id 15 takes no arguments. AuthorizeService is its only consumer here.
        Provider<FormFieldMapper> formFieldMapperSource = new SwitchingProvider<>(this, 15);
        formFieldMapperProvider = !(formFieldMapperSource instanceof SingletonProvider)
                ? new SingletonProvider<>(formFieldMapperSource) : formFieldMapperSource;
        Provider<NotificationPresenter> notificationPresenterSource = new SwitchingProvider<>(this, 16);
        notificationPresenterProvider = !(notificationPresenterSource instanceof SingletonProvider)
                ? new SingletonProvider<>(notificationPresenterSource) : notificationPresenterSource;
    }

    @Override
    public void inject(App app) {

    }

    /**
     * Static helper: each call reads the ApiClient from retrofitProvider and passes it to the
     * user-service factory. ViewModels, AuthorizeService and ShopSyncer call it instead of holding
     * a UserService field.
     */
    public static UserService provideUserService(ApplicationComponent component) {
        return NetworkModule_ProvideUserServiceFactory.provideUserService(component.retrofitProvider.get());
    }

    /**
     * Same pattern as provideUserService, for MiscelaneousService. Root case 6 calls the same
     * factory directly with the same argument.
     */
    public static MiscelaneousService provideMiscService(ApplicationComponent component) {
        return NetworkModule_ProvideMiscServiceFactory.provideMiscService(component.retrofitProvider.get());
    }

    /**
     * Every DAO helper gets the database from appDatabaseProvider on each call and asks it for one
     * DAO. A null DAO fails at once with a NullPointerException carrying the message below,
     * instead of being injected.
     */
    public final FieldDao provideFieldDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        FieldDao dao = appDatabase.getFieldDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");

        return dao;
    }

    /**
     * NewsDao goes to ShopRepository, and in ShopsViewModel both to NewsRepository and as a direct
     * argument.
     */
    public final NewsDao provideNewsDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        NewsDao dao = appDatabase.getNewsDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");

        return dao;
    }

    /**
     * RewardDao goes to ShopRepository and ShopsViewModel.
     */
    public final RewardDao provideRewardDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        RewardDao dao = appDatabase.getRewardDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * ShopDao goes to ShopRepository, ShopsViewModel and UserViewModel.
     */
    public final ShopDao provideShopDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        ShopDao dao = appDatabase.getShopDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * SocialDao goes to ShopRepository and, twice, to ShopsViewModel.
     */
    public final SocialDao provideSocialDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        SocialDao dao = appDatabase.getSocialDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * The most widely used DAO helper: SplashActivity, two fragments, the Authenticator (case 8),
     * UserRepository, AuthorizeService and four of the six ViewModels call it.
     */
    public final UserDao provideUserDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        UserDao dao = appDatabase.getUserDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * VoucherDao goes to ShopRepository and ShopsViewModel.
     */
    public final VoucherDao provideVoucherDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        VoucherDao dao = appDatabase.getVoucherDao();
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }

    /**
     * Returns a new ServiceCBuilder on every call. Its service() must receive a non-null Service
     * before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceCBuilder(self);
    }

    /**
     * Each call creates a builder that makes a new ActivityRetainedCImpl, so retained-level
     * objects belong to that retained component, not to the whole application.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(self);
    }

    /**
     * Retained-activity component: it holds only the lifecycle binding and hands out builders for
     * activity components tied to this same instance.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {

        public final ActivityRetainedCImpl self = this;
        public final ApplicationComponent applicationComponent;

        public Provider<ActivityRetainedLifecycle> lifecycleProvider;

        public ActivityRetainedCImpl(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
            this.initialize();
        }

        /**
         * The lifecycle source is wrapped in SingletonProvider like the root bindings, so every
         * getActivityRetainedLifecycle() call on one instance goes through the same wrapper.
         */
        private void initialize() {
            Provider<ActivityRetainedLifecycle> lifecycleSource = new SwitchingProvider<>(this.applicationComponent, this, 0);
            this.lifecycleProvider = !(lifecycleSource instanceof SingletonProvider) ? new SingletonProvider<>(lifecycleSource) : lifecycleSource;
        }

        /**
         * Passes both the root and this retained component, so the ActivityCImpl and its fragments
         * and ViewModels all build against this retained instance.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(this.applicationComponent, this.self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return this.lifecycleProvider.get();
        }

        /**
         * This level has a single binding, so get() does not consult its constructor arguments or
         * id and always calls the lifecycle factory.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {

            public SwitchingProvider(ApplicationComponent applicationComponent,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
            }

            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * Activity component: it fills the injected fields of each supported activity from root
     * provider fields and supplies the pieces of the ViewModel factory.
     */
    public static final class ActivityCImpl extends ActivityComponentBase {

        public final ActivityCImpl self = this;
        public final ApplicationComponent applicationComponent;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCImpl(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl,
                Activity activity) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(this.applicationComponent, this.activityRetainedCImpl, this.self);
        }

        /**
         * Receives the FormValidator from root case 5, the same wrapper that the login and
         * register screens use.
         */
        @Override
        public void inject(ResetPasswordActivity passwordActivity) {
            passwordActivity.validationService = this.applicationComponent.formValidatorProvider.get();
        }

        /**
         * Assembles the ViewModel factory input: the Application taken from the module's Context,
         * the key set from getViewModelKeys() and a new ViewModelCBuilder. A null Application
         * throws NullPointerException with the message below.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Application app = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            Objects.requireNonNull(app, "Cannot return null from a non-@Nullable @Provides method");
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(app, getViewModelKeys(), getViewModelComponentBuilder());
        }

        /**
         * The six strings are fully qualified ViewModel class names. A ViewModel that is present
         * in getHiltViewModelMap() but missing here is not listed by the factory.
         */
        @Override
        public Set<String> getViewModelKeys() {
            ArrayList<String> keys = new ArrayList<>(6);
            keys.add("nl.ralrotia.loyalty.newcard.CardViewModel");
            keys.add("nl.ralrotia.loyalty.ui.viewmodel.InternetViewModel");
            keys.add("nl.ralrotia.loyalty.ui.viewmodel.MailingViewModel");
            keys.add("nl.ralrotia.loyalty.ui.viewmodel.MainViewModel");
            keys.add("nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel");
            keys.add("nl.ralrotia.loyalty.ui.viewmodel.UserViewModel");
            // With six keys, only the third branch applies. For example, size 6 is neither 0 nor
            // 1, so the list is copied into a HashSet and wrapped as unmodifiable. The empty and
            // singleton branches matter only if keys are removed.
            Set<String> keySet = keys.isEmpty() ? Collections.emptySet()
                    : keys.size() == 1 ? Collections.singleton(keys.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(keys));
            return keySet;
        }

        /**
         * A new builder on every call. The caller must supply a SavedStateHandle before build().
         */
        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(applicationComponent, activityRetainedCImpl);
            return viewModelCBuilder;
        }

        /**
         * Both fields come from root wrappers: id 0 for SessionPrefs and id 3 for the
         * BaseUrlInterceptor, which is itself built from SessionPrefs.
         */
        @Override
        public void inject(ChangeProjectSettingsActivity changeProjectSettingsActivity) {
            changeProjectSettingsActivity.persistenceService = applicationComponent.persistenceServiceProvider.get();
            changeProjectSettingsActivity.baseUrlInterceptor = applicationComponent.baseUrlInterceptorProvider.get();
        }

        /**
         * RegisterActivity and LoginActivity receive the same pair: the FormValidator (id 5) and
         * SessionPrefs (id 0).
         */
        @Override
        public void inject(RegisterActivity activity) {
            activity.validationService = applicationComponent.formValidatorProvider.get();
            activity.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(LoginActivity activity) {
            activity.validationService = applicationComponent.formValidatorProvider.get();
            activity.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        /**
         * userDao comes from provideUserDao(), not from a provider field, so injecting this
         * activity reaches appDatabaseProvider and the database's DAO getter.
         */
        @Override
        public void inject(SplashActivity activity) {
            activity.userDao = applicationComponent.provideUserDao();
            activity.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        /**
         * MainActivity draws four application bindings. The pingServiceProvider.get() call is the
         * one that reaches the ApiClient, and through it the Authenticator.
         */
        @Override
        public void bindMainActivity(MainActivity activity) {
            activity.persistenceService = applicationComponent.persistenceServiceProvider.get();
            activity.pingService = applicationComponent.pingServiceProvider.get();
            activity.logoutDispatcher = applicationComponent.logoutDispatcherProvider.get();
            // userRepository receives the UserRepository held in userRepositoryProvider.
            activity.userRepository = applicationComponent.userRepositoryProvider.get();
        }
    }

    /**
     * Fragment component: it sets injected fields from root provider fields. Method names vary
     * (accept, inject, injectMore, on...), but none does more than assign fields.
     */
    public static final class FragmentCImpl extends FragmentComponentBase {
        public final ApplicationComponent applicationComponent;
        public final ActivityCImpl activityCImpl;

        public FragmentCImpl(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, Fragment fragment) {
            this.applicationComponent = applicationComponent;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Like most fragments here, it gets only SessionPrefs, through persistenceServiceProvider.
         */
        @Override
        public void accept(DonateFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void accept(RewardFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(EmailValidateFragment emailValidateFragment) {
            emailValidateFragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void accept(NewsFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(QuestionCardFragment questionCardFragment) {
            questionCardFragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(ManualCardFragment manualCardFragment) {
            // ManualCardFragment is the only add-card screen here that gets the FormValidator
            // rather than SessionPrefs.
            manualCardFragment.validationService = applicationComponent.formValidatorProvider.get();
        }

        @Override
        public void inject(ScanCardFragment scanCardFragment) {
        }

        /**
         * EditPasswordFragment and DeleteAccountFragment get the same pair: a UserDao from
         * provideUserDao() and the FormValidator from id 5.
         */
        @Override
        public void accept(EditPasswordFragment fragment) {
            fragment.userDao = applicationComponent.provideUserDao();
            fragment.validationService = applicationComponent.formValidatorProvider.get();
        }

        /**
         * The dialog reaches the root component through the field it was built with, like the
         * other methods here.
         */
        @Override
        public void inject(AddCardDialog dialog) {
            dialog.persistenceService = this.applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void onDeleteAccount(DeleteAccountFragment fragment) {
            fragment.userDao = applicationComponent.provideUserDao();
            fragment.validationService = applicationComponent.formValidatorProvider.get();
        }

        @Override
        public void onManageParticipants(ManageParticipantsFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(AddCardCodeFragment addCardCodeFragment) {
            addCardCodeFragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        /**
         * Receives the barcode bitmap cache from root case 13, the same field that CardViewModel
         * uses.
         */
        @Override
        public void inject(BarcodeFragment barcodeFragment) {
            barcodeFragment.lruCache = applicationComponent.imageCacheProvider.get();
        }

        @Override
        public void injectMore(MoreFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void accept(VoucherFragment fragment) {
            // persistenceService receives the SessionPrefs from the persistence provider.
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void injectEditProfile(EditProfileFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void accept(LocationsFragment fragment) {
        }

        @Override
        public void onContactFragmentReady(ContactFragment fragment) {
        }

        @Override
        public void inject(ProfileFragment fragment) {
        }

        @Override
        public void injectTransactions(TransactionsFragment fragment) {
        }

        @Override
        public void inject(PurchasesFragment fragment) {
        }

        @Override
        public void injectComponent(ShopsFragment shopsFragment) {
        }

        @Override
        public void showMailing(MailingFragment fragment) {
        }
    }

    /**
     * ViewModel component, one per ViewModelCBuilder.build(). It maps ViewModel class names to
     * providers and builds AuthorizeService and ShopSyncer on demand for them.
     */
    public static final class ViewModelCImpl extends ViewModelComponentBase {

        public final ViewModelCImpl self = this;
        public final ApplicationComponent applicationComponent;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public Provider<CardViewModel> cardViewModelProvider;
        public Provider<InternetViewModel> internetViewModelProvider;
        public Provider<MailingViewModel> mailingViewModelProvider;
        public Provider<MainViewModel> mainViewModelProvider;
        public Provider<ShopsViewModel> shopsViewModelProvider;
        public Provider<UserViewModel> userViewModelProvider;

        public ViewModelCImpl(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl,
                SavedStateHandle savedStateHandle) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.initialize();
        }

        /**
         * These sources are not wrapped in SingletonProvider, so each get() runs the switch again
         * and builds a new ViewModel with new helper objects. Ids 0 to 5 must match the cases in
         * SwitchingProvider.get().
         */
        private void initialize() {
            this.cardViewModelProvider = new SwitchingProvider<>(this.applicationComponent, this.activityRetainedCImpl, this.self, 0);
            this.internetViewModelProvider = new SwitchingProvider<>(this.applicationComponent, this.activityRetainedCImpl, this.self, 1);
            this.mailingViewModelProvider = new SwitchingProvider<>(this.applicationComponent, this.activityRetainedCImpl, this.self, 2);
            this.mainViewModelProvider = new SwitchingProvider<>(this.applicationComponent, this.activityRetainedCImpl, this.self, 3);
            this.shopsViewModelProvider = new SwitchingProvider<>(this.applicationComponent, this.activityRetainedCImpl, this.self, 4);
            this.userViewModelProvider = new SwitchingProvider<>(this.applicationComponent, this.activityRetainedCImpl, this.self, 5);
        }

        /**
         * Keys are fully qualified ViewModel class names and must list the same names as the set
         * built in getViewModelKeys. A new map is built on every call.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // The capacity of 6 matches the six puts. For example, the ShopsViewModel key maps to
            // the provider created with id 4, whose get() runs case 4.
            MapBuilder<String, Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(6);
            mapBuilder.put("nl.ralrotia.loyalty.newcard.CardViewModel", (Provider) this.cardViewModelProvider);
            mapBuilder.put("nl.ralrotia.loyalty.ui.viewmodel.InternetViewModel", (Provider) this.internetViewModelProvider);
            mapBuilder.put("nl.ralrotia.loyalty.ui.viewmodel.MailingViewModel", (Provider) this.mailingViewModelProvider);
            mapBuilder.put("nl.ralrotia.loyalty.ui.viewmodel.MainViewModel", (Provider) this.mainViewModelProvider);
            mapBuilder.put("nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel", (Provider) this.shopsViewModelProvider);
            mapBuilder.put("nl.ralrotia.loyalty.ui.viewmodel.UserViewModel", (Provider) this.userViewModelProvider);
            return mapBuilder.build();
        }

        /**
         * Builds a fresh AuthorizeService on every call, including a fresh ShopSyncer from
         * shopSyncer(). Nothing in this component keeps the result.
         */
        public final AuthorizeService authorizeService() {
            // The argument order must match the AuthorizeService constructor. UserService and
            // MiscelaneousService are both built from the current ApiClient through the static
            // helpers.
            return new AuthorizeService(
                    ApplicationComponent.provideUserService(this.applicationComponent), this.shopSyncer(),
                    ApplicationComponent.provideMiscService(this.applicationComponent),
                    this.applicationComponent.persistenceServiceProvider.get(),
                    this.applicationComponent.formFieldMapperProvider.get(),
                    this.applicationComponent.provideUserDao(),
                    this.applicationComponent.provideFieldDao(),
                    applicationComponent.responsesCacheProvider.get()
            );
        }

        /**
         * Also fresh on every call. ShopsViewModel gets one ShopSyncer through authorizeService()
         * and a second, separate one directly.
         */
        public final ShopSyncer shopSyncer() {
            // ShopService comes straight from the network factory on the ApiClient, while
            // ShopRepository and ResponsesCache come through their root wrappers.
            return new ShopSyncer(
                    NetworkModule_ProvideShopServiceFactory.provideShopService(applicationComponent.retrofitProvider.get()),
                    applicationComponent.persistenceServiceProvider.get(),
                    ApplicationComponent.provideUserService(applicationComponent),
                    applicationComponent.shopRepositoryProvider.get(),
                    applicationComponent.responsesCacheProvider.get()
            );
        }

        /**
         * Builds ViewModels by id. It keeps only the ViewModel component and reaches the root
         * component through it on each get().
         */
        public static final class SwitchingProvider<T> implements Provider<T> {

            public final ViewModelCImpl viewModelCImpl;

            public final int id;

            public SwitchingProvider(ApplicationComponent applicationComponent,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // The root component is read at get() time, so each ViewModel takes whatever
                // instances stand behind the root wrappers when it is created.
                ApplicationComponent applicationComponent = this.viewModelCImpl.applicationComponent;
                switch (this.id) {

                    // Id 0: CardViewModel gets the user service, SessionPrefs, the barcode bitmap
                    // cache, the error resolver and a UserDao.
                    case 0:
                        return (T) new CardViewModel(
                                ApplicationComponent.provideUserService(applicationComponent),
                                applicationComponent.persistenceServiceProvider.get(),
                                applicationComponent.imageCacheProvider.get(),
                                applicationComponent.apiExceptionResolverProvider.get(),
                                applicationComponent.provideUserDao()
                        );
                    // Id 1: InternetViewModel needs only the misc service and the error resolver.
                    case 1:
                        return (T) new InternetViewModel(
                                ApplicationComponent.provideMiscService(applicationComponent),
                                applicationComponent.apiExceptionResolverProvider.get()
                        );
                    // Id 2: MailingViewModel combines the user service, two DAO helpers, the error
                    // resolver and SessionPrefs.
                    case 2:
                        return (T) new MailingViewModel(
                                ApplicationComponent.provideUserService(applicationComponent),
                                applicationComponent.provideUserDao(),
                                applicationComponent.provideFieldDao(),
                                applicationComponent.apiExceptionResolverProvider.get(),
                                applicationComponent.persistenceServiceProvider.get()
                        );
                    // Id 3: MainViewModel depends only on ApiExceptionResolver.
                    case 3:
                        return (T) new MainViewModel(
                                applicationComponent.apiExceptionResolverProvider.get()
                        );
                    // Each of the three repositories gets the database from appDatabaseProvider
                    // plus one DAO. provideRewardDao, provideNewsDao and provideSocialDao are
                    // each called twice for this ViewModel: once for a repository and once as a
                    // direct argument.
                    case 4:
                        return (T) new ShopsViewModel(
                                applicationComponent.persistenceServiceProvider.get(),
                                NetworkModule_ProvideShopServiceFactory.provideShopService(applicationComponent.retrofitProvider.get()),
                                this.viewModelCImpl.authorizeService(),
                                applicationComponent.provideShopDao(),
                                applicationComponent.provideSocialDao(),
                                applicationComponent.provideVoucherDao(),
                                ApplicationComponent.provideUserService(applicationComponent),
                                new RewardRepository(
                                        applicationComponent.appDatabaseProvider.get(),
                                        applicationComponent.provideRewardDao()
                                ),
                                new NewsRepository(
                                        applicationComponent.appDatabaseProvider.get(),
                                        applicationComponent.provideNewsDao()
                                ),
                                new SocialRepository(
                                        applicationComponent.appDatabaseProvider.get(),
                                        applicationComponent.provideSocialDao()
                                ),
                                applicationComponent.apiExceptionResolverProvider.get(),
                                applicationComponent.provideRewardDao(),
                                applicationComponent.provideNewsDao(),
                                applicationComponent.provideUserDao(),
                                applicationComponent.provideFieldDao(),
                                applicationComponent.appDatabaseProvider.get(),
                                this.viewModelCImpl.shopSyncer(),
                                applicationComponent.responsesCacheProvider.get(),
                                ApplicationComponent.provideMiscService(applicationComponent)
                        );
                    // Id 5: UserViewModel gets a new AuthorizeService and a new
                    // FirebaseTopicService. persistenceServiceProvider.get() is called twice here,
                    // once for the ViewModel and once for the topic service.
                    case 5:
                        return (T) new UserViewModel(
                                applicationComponent.provideUserDao(),
                                applicationComponent.provideShopDao(),
                                applicationComponent.provideFieldDao(),
                                this.viewModelCImpl.authorizeService(),
                                applicationComponent.persistenceServiceProvider.get(),
                                applicationComponent.userRepositoryProvider.get(),
                                ApplicationComponent.provideUserService(applicationComponent),
                                applicationComponent.apiExceptionResolverProvider.get(),
                                applicationComponent.logoutDispatcherProvider.get(),
                                new FirebaseTopicService(
                                        applicationComponent.persistenceServiceProvider.get()
                                ),
                                applicationComponent.responsesCacheProvider.get()
                        );

                    // An id outside 0 to 5 means initialize() and this switch disagree. It fails
                    // at once with the id in the error, for example AssertionError(6).
                    default:
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * Collects the SavedStateHandle that must be present before a ViewModelCImpl can be built. The
     * root and retained components are fixed when the builder is created.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        public SavedStateHandle savedStateHandle;
        public final ApplicationComponent applicationComponent;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ViewModelCBuilder(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // checkNotNull throws NullPointerException on null, so a null handle is rejected here
            // rather than at build().
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Throws IllegalStateException if savedStateHandle() was never called. Calling build()
            // twice on one builder yields two separate ViewModel components.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelCImpl(applicationComponent, activityRetainedCImpl, savedStateHandle);
        }
    }

    /**
     * Same shape as ViewModelCBuilder, but requires an Activity.
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        public Activity activity;
        public final ApplicationComponent applicationComponent;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCBuilder(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Throws IllegalStateException when activity() was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(applicationComponent, activityRetainedCImpl, activity);
        }
    }

    /**
     * Builder for the service component; a non-null Service is required before build().
     */
    public static final class ServiceCBuilder implements ServiceComponentBuilder {
        public Service service;
        public final ApplicationComponent applicationComponent;

        public ServiceCBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Throws IllegalStateException when service() was never called.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceInjectorImpl(applicationComponent, service);
        }
    }

    /**
     * Carries the root, retained and activity components, so the fragment component resolves
     * against its own activity's chain.
     */
    public static final class FragmentCBuilder implements FragmentComponentBuilder {
        public Fragment fragment;
        public final ApplicationComponent applicationComponent;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;

        public FragmentCBuilder(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException when fragment() was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(applicationComponent, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Needs no input, so build() creates a new retained component directly, without a requirement
     * check.
     */
    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {

        public final ApplicationComponent applicationComponent;

        public ActivityRetainedCBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedCImpl(applicationComponent);
        }
    }

    /**
     * Service component: it fills the messaging service's injected fields.
     */
    public static final class ServiceInjectorImpl extends ServiceComponentBase {

        public final ApplicationComponent applicationComponent;

        public ServiceInjectorImpl(ApplicationComponent applicationComponent, Service service) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Sets SessionPrefs (id 0) and NotificationPresenter (id 16) from the root wrappers.
         */
        @Override
        public void injectMembers(FirebaseMessagingService firebaseMessagingService) {
            firebaseMessagingService.persistenceService = applicationComponent.persistenceServiceProvider.get();
            firebaseMessagingService.notificationPresenter = applicationComponent.notificationPresenterProvider.get();
        }
    }

    /**
     * Source of every application binding. Each get() reads sibling provider fields of
     * applicationComponent at call time and returns an unchecked cast to T, so an id paired with a
     * field of the wrong type only shows up as a ClassCastException at the caller.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        public final ApplicationComponent applicationComponent;
        public final int id;

        public SwitchingProvider(ApplicationComponent applicationComponent, int id) {
            this.applicationComponent = applicationComponent;
            this.id = id;
        }

        @Override
        public T get() {

            switch (this.id) {

                // Id 0: SessionPrefs combines Gson (id 1) and SharedPreferences (id 2). Most other
                // cases depend on it.
                case 0:
                    return (T) new SessionPrefs(
                            this.applicationComponent.gsonProvider.get(),
                            this.applicationComponent.sharedPreferencesProvider.get()
                    );
                case 1:
                    // Id 1 delegates to the network module's Gson factory.
                    return (T) NetworkModule_ProvideGsonFactory.provideGson();
                case 2: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule);
                    // The file name is the package name plus _preferences, so package x.y gives
                    // x.y_preferences, the same name Android uses for default shared preferences.
                    // MODE_PRIVATE keeps the file to this app.
                    SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

                    // A null result is turned into a NullPointerException carrying the message
                    // below, instead of being returned.
                    Objects.requireNonNull(
                            sharedPreferences,
                            "Cannot return null from a non-@Nullable @Provides method"
                    );
                    return (T) sharedPreferences;
                }
                case 3:
                    // Id 3: BaseUrlInterceptor is built on SessionPrefs. The ApiClient (id 7) and
                    // ChangeProjectSettingsActivity both reach it through
                    // baseUrlInterceptorProvider.
                    return (T) new BaseUrlInterceptor(
                            this.applicationComponent.persistenceServiceProvider.get()
                    );
                // Id 4: the database file is named loyalty_database. No destructive fallback is
                // set, so opening a database whose version has no path through these migrations
                // makes Room throw instead of clearing the data.
                case 4: {
                    // Builds the Room database with all schema migrations.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponent.applicationContextModule);
                    // Array order only decides which migration wins when two share a start and end
                    // version; Room keys them by version, not by position.
                    Migration[] migrations = new Migration[] {
                            new Migration1To2(),
                            new Migration2To3(),
                            new Migration3To4(),
                            new Migration4To5(),
                            new Migration5To6(),
                            new Migration6To7(),
                            new Migration7To8(),
                            new Migration8To9(),
                            new Migration9To10(),
                            new ShopMigration10To11(),
                            new Migration11To12()
                    };
                    // Room's default journal mode is write-ahead logging unless the device is low on
                    // RAM, and its queries run on the shared IO executor.
                    return (T) Room.databaseBuilder(context, AppDatabase.class, "loyalty_database")
                            .addMigrations(migrations)
                            .build();
                }

                case 5:
                    // Id 5: FormValidator takes no arguments. Activities and fragments reach it
                    // through the shared wrapper field.
                    return (T) new FormValidator();

                case 6:
                    // Id 6: unlike the static helper, this builds the misc service straight from
                    // the factory with the ApiClient, then adds the error resolver and
                    // SessionPrefs.
                    return (T) NetworkModule_ProvidePingServiceFactory.providePingService(
                            NetworkModule_ProvideMiscServiceFactory.provideMiscService(this.applicationComponent.retrofitProvider.get()),
                            this.applicationComponent.apiExceptionResolverProvider.get(),
                            this.applicationComponent.persistenceServiceProvider.get()
                    );

                case 7:
                    // Id 7: the ApiClient needs SessionPrefs twice (directly and through a new
                    // ApiErrorHandler), plus the interceptor, Gson and the Authenticator.
                    // Requesting authenticatorProvider here is one half of the cycle that the
                    // DelegateProvider in initialize() closes.
                    return (T) NetworkModule_ProvideRemoteServiceFactory.provideRemoteService(
                            this.applicationComponent.persistenceServiceProvider.get(),
                            new ApiErrorHandler(
                                    this.applicationComponent.persistenceServiceProvider.get()
                            ),
                            this.applicationComponent.baseUrlInterceptorProvider.get(),
                            this.applicationComponent.gsonProvider.get(),
                            this.applicationComponent.authenticatorProvider.get()
                    );

                case 8:
                    // Id 8: receives retrofitProvider itself rather than its value. Calling get()
                    // on it while case 7 is still building would re-enter the ApiClient source
                    // before it has a result, so the Authenticator has to defer that call until
                    // after construction.
                    return (T) NetworkModule_ProvideAuthenticatorFactory.createAuthenticator(
                            this.applicationComponent.retrofitProvider,
                            this.applicationComponent.persistenceServiceProvider.get(),
                            this.applicationComponent.provideUserDao()
                    );
                case 9:
                    // Id 9: ApiExceptionResolver joins SessionPrefs to the logout SignalEmitter,
                    // and ViewModels that take the resolver reach the emitter through it.
                    return (T) new ApiExceptionResolver(
                            this.applicationComponent.logoutDispatcherProvider.get(),
                            this.applicationComponent.persistenceServiceProvider.get()
                    );
                case 10:
                    // Id 10: a plain new SignalEmitter. Sharing comes only from going through
                    // logoutDispatcherProvider.
                    return (T) new SignalEmitter();
                case 11:
                    // Id 11: UserRepository takes ShopRepository (id 12) through its wrapper, plus
                    // UserDao and FieldDao, all from the same database provider.
                    return (T) new UserRepository(
                            this.applicationComponent.appDatabaseProvider.get(),
                            this.applicationComponent.persistenceServiceProvider.get(),
                            this.applicationComponent.shopRepositoryProvider.get(),
                            this.applicationComponent.provideUserDao(),
                            this.applicationComponent.provideFieldDao()
                    );
                case 12:
                    // Id 12: ShopRepository gets the database and five DAO helpers, all of them
                    // except FieldDao and UserDao.
                    return (T) new ShopRepository(
                            this.applicationComponent.appDatabaseProvider.get(),
                            this.applicationComponent.provideShopDao(),
                            this.applicationComponent.provideRewardDao(),
                            this.applicationComponent.provideNewsDao(),
                            this.applicationComponent.provideSocialDao(),
                            this.applicationComponent.provideVoucherDao()
                    );
                case 13:
                    // Id 13: with LruCache's default size of 1 per entry, a maxSize of 2 holds two
                    // bitmaps. Putting a third BarcodeFormat evicts the least recently used one.
                    return (T) new LruCache<BarcodeFormat, Bitmap>(2);
                case 14:
                    // Ids 14 and 15 take no arguments. Any sharing comes from their wrapper
                    // fields.
                    return (T) new ResponsesCache();
                case 15:
                    return (T) new FormFieldMapper();
                // Id 16: NotificationPresenter receives the application Context from the module,
                // not an activity context.
                case 16: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponent.applicationContextModule);
                    return (T) new NotificationPresenter(context);
                }

                default:
                    // Ids above 16 have no case. The AssertionError carries the bad id, for
                    // example 17.
                    throw new AssertionError(this.id);
            }
        }
    }
}
