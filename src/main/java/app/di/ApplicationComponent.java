package app.di;

import android.app.Activity;
import android.app.ActivityManager;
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

import app.auth.ApiClient;
import app.auth.AuthorizeService;
import app.auth.BarcodeFormat;
import app.auth.FormFieldMapper;
import app.auth.FormValidator;
import app.auth.SessionPrefs;
import app.auth.ShopService2;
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
import app.data.shop.ProfileRepository;
import app.data.shop.RewardDao;
import app.data.shop.RewardDao2;
import app.data.shop.ShopDao;
import app.data.shop.ShopMigration10To11;
import app.data.shop.SocialDao;
import app.data.shop.VoucherDao;
import app.ui.ShopsFragment;
import repository.ParticipantRepository;
import repository.PointsRepository;
import repository.RewardRepository;
import repository.ShopRepository;
import repository.UserRepository;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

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

/**
 * Root object graph of the app. Each application-wide dependency is a provider field filled in by
 * initialize. The activity, fragment, view-model and service scopes below reach back into these
 * fields instead of holding their own providers.
 */
public final class ApplicationComponent extends ActivityInjectorBase {
    public final ApplicationComponent self = this;
    public final n8.a_2 applicationContextModule;
    public e9.a_2<n6.i_2> gsonProvider;
    public e9.a_2<SharedPreferences> sharedPreferencesProvider;
    public e9.a_2<SessionPrefs> persistenceServiceProvider;
    public e9.a_2<BaseUrlInterceptor> baseUrlInterceptorProvider;
    public e9.a_2<AppDatabase> appDatabaseProvider;
    public e9.a_2<FormValidator> configServiceProvider;
    public e9.a_2<ApiClient> retrofitProvider;
    public e9.a_2<Authenticator> authenticatorProvider;
    public e9.a_2<SignalEmitter> logoutDispatcherProvider;
    public e9.a_2<ApiExceptionResolver> apiExceptionResolverProvider;
    public e9.a_2<PingService> pingServiceProvider;
    public e9.a_2<ShopRepository> shopRepositoryProvider;
    public e9.a_2<UserRepository> shopDataSourceProvider;
    public e9.a_2<LruCache<BarcodeFormat, Bitmap>> imageCacheProvider;
    public e9.a_2<ResponsesCache> responsesCacheProvider;
    public e9.a_2<FormFieldMapper> cardRepositoryProvider;
    public e9.a_2<PreferencesManager> preferencesManagerProvider;

    public ApplicationComponent(n8.a_2 applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        initialize();
    }

    private void initialize() {
        // A SwitchingProvider only stores its id, so none of these assignments builds anything;
        // work starts when some get() is called. Each id here must match the case in
        // SwitchingProvider.get that builds this field's type.
        e9.a_2<n6.i_2> gsonSource = new SwitchingProvider<>(this, 1);
        // Wraps the switching source in p8.b_2 unless it already is one, so it is never wrapped
        // twice. Every field below repeats the same guard. The rest of the component calls these
        // provider fields, not the raw sources.
        gsonProvider = !(gsonSource instanceof p8.b_2) ? new p8.b_2<>(gsonSource) : gsonSource;
        e9.a_2<SharedPreferences> sharedPreferencesSource = new SwitchingProvider<>(this, 2);
        sharedPreferencesProvider = !(sharedPreferencesSource instanceof p8.b_2)
                ? new p8.b_2<>(sharedPreferencesSource) : sharedPreferencesSource;
        e9.a_2<SessionPrefs> persistenceServiceSource = new SwitchingProvider<>(this, 0);
        persistenceServiceProvider = !(persistenceServiceSource instanceof p8.b_2)
                ? new p8.b_2<>(persistenceServiceSource) : persistenceServiceSource;
        e9.a_2<BaseUrlInterceptor> baseUrlInterceptorSource = new SwitchingProvider<>(this, 3);
        baseUrlInterceptorProvider = !(baseUrlInterceptorSource instanceof p8.b_2)
                ? new p8.b_2<>(baseUrlInterceptorSource) : baseUrlInterceptorSource;
        e9.a_2<AppDatabase> appDatabaseSource = new SwitchingProvider<>(this, 4);
        appDatabaseProvider = !(appDatabaseSource instanceof p8.b_2)
                ? new p8.b_2<>(appDatabaseSource) : appDatabaseSource;
        e9.a_2<FormValidator> configServiceSource = new SwitchingProvider<>(this, 5);
        configServiceProvider = !(configServiceSource instanceof p8.b_2)
                ? new p8.b_2<>(configServiceSource) : configServiceSource;
        // Created before the authenticator source, so that case 8 can be handed this provider
        // while its source is still unset.
        retrofitProvider = new p8.a_2<>();
        e9.a_2<Authenticator> authenticatorSource = new SwitchingProvider<>(this, 8);
        authenticatorProvider = !(authenticatorSource instanceof p8.b_2)
                ? new p8.b_2<>(authenticatorSource) : authenticatorSource;
        // The authenticator holds the retrofit provider before its delegate is set here.
        e9.a_2<ApiClient> retrofitSource = new SwitchingProvider<>(this, 7);
        if (!(retrofitSource instanceof p8.b_2)) {
            retrofitSource = new p8.b_2<>(retrofitSource);
        }
        // retrofitProvider was created empty so the authenticator source could be made before it.
        // Its delegate may be set exactly once; a second assignment throws IllegalStateException.
        // Nothing may call retrofitProvider.get() before the delegate is set just below.
        p8.a_2 retrofitDelegate = (p8.a_2) retrofitProvider;
        if (retrofitDelegate.a != null) {
            throw new IllegalStateException();
        }
        retrofitDelegate.a = retrofitSource;
        e9.a_2<SignalEmitter> logoutDispatcherSource = new SwitchingProvider<>(this, 10);
        logoutDispatcherProvider = !(logoutDispatcherSource instanceof p8.b_2)
                ? new p8.b_2<>(logoutDispatcherSource) : logoutDispatcherSource;
        e9.a_2<ApiExceptionResolver> apiExceptionResolverSource = new SwitchingProvider<>(this, 9);
        apiExceptionResolverProvider = !(apiExceptionResolverSource instanceof p8.b_2)
                ? new p8.b_2<>(apiExceptionResolverSource) : apiExceptionResolverSource;
        e9.a_2<PingService> pingServiceSource = new SwitchingProvider<>(this, 6);
        pingServiceProvider = !(pingServiceSource instanceof p8.b_2)
                ? new p8.b_2<>(pingServiceSource) : pingServiceSource;
        e9.a_2<ShopRepository> shopRepositorySource = new SwitchingProvider<>(this, 12);
        shopRepositoryProvider = !(shopRepositorySource instanceof p8.b_2)
                ? new p8.b_2<>(shopRepositorySource) : shopRepositorySource;
        e9.a_2<UserRepository> shopDataSourceSource = new SwitchingProvider<>(this, 11);
        shopDataSourceProvider = !(shopDataSourceSource instanceof p8.b_2)
                ? new p8.b_2<>(shopDataSourceSource) : shopDataSourceSource;
        e9.a_2<LruCache<BarcodeFormat, Bitmap>> imageCacheSource = new SwitchingProvider<>(this, 13);
        imageCacheProvider = !(imageCacheSource instanceof p8.b_2)
                ? new p8.b_2<>(imageCacheSource) : imageCacheSource;
        e9.a_2<ResponsesCache> responsesCacheSource = new SwitchingProvider<>(this, 14);
        responsesCacheProvider = !(responsesCacheSource instanceof p8.b_2)
                ? new p8.b_2<>(responsesCacheSource) : responsesCacheSource;
        e9.a_2<FormFieldMapper> cardRepositorySource = new SwitchingProvider<>(this, 15);
        cardRepositoryProvider = !(cardRepositorySource instanceof p8.b_2)
                ? new p8.b_2<>(cardRepositorySource) : cardRepositorySource;
        e9.a_2<PreferencesManager> preferencesManagerSource = new SwitchingProvider<>(this, 16);
        preferencesManagerProvider = !(preferencesManagerSource instanceof p8.b_2)
                ? new p8.b_2<>(preferencesManagerSource) : preferencesManagerSource;
    }

    @Override
    public void inject(App app) {

    }

    /**
     * Static, with no field keeping the result. Every call goes through retrofitProvider.get() and
     * the factory again.
     */
    public static UserService provideUserService(ApplicationComponent component) {
        return NetworkModule_ProvideUserServiceFactory.provideUserService(component.retrofitProvider.get());
    }

    public static MiscelaneousService provideMiscService(ApplicationComponent component) {
        return NetworkModule_ProvideMiscServiceFactory.provideMiscService(component.retrofitProvider.get());
    }

    /**
     * Each call asks the database again through appDatabaseProvider. A null DAO throws
     * NullPointerException with the message below instead of reaching a constructor.
     */
    public final FieldDao provideFieldDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        // getUserDao is the getter whose return type is FieldDao. Throughout these methods, DAO
        // getters and provide methods are paired by type, not by name.
        FieldDao nameDao = appDatabase.getUserDao();
        Objects.requireNonNull(nameDao, "Cannot return null from a non-@Nullable @Provides method");

        return nameDao;
    }

    public final RewardDao provideRewardDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        RewardDao nameDao = appDatabase.getShopDao();
        Objects.requireNonNull(nameDao, "Cannot return null from a non-@Nullable @Provides method");

        return nameDao;
    }

    public final RewardDao2 provideRewardDao2() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        RewardDao2 nameDao = appDatabase.getRewardDao();
        Objects.requireNonNull(nameDao, "Cannot return null from a non-@Nullable @Provides method");
        return nameDao;
    }

    public final ShopDao provideShopDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        ShopDao nameDao = appDatabase.getSocialDao();
        Objects.requireNonNull(nameDao, "Cannot return null from a non-@Nullable @Provides method");
        return nameDao;
    }

    public final SocialDao provideSocialDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        SocialDao nameDao = appDatabase.getNewDao();
        Objects.requireNonNull(nameDao, "Cannot return null from a non-@Nullable @Provides method");
        return nameDao;
    }

    public final ProfileRepository provideProfileRepository() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        ProfileRepository nameDao = appDatabase.getFieldDao();
        Objects.requireNonNull(nameDao, "Cannot return null from a non-@Nullable @Provides method");
        return nameDao;
    }

    public final VoucherDao provideVoucherDao() {
        AppDatabase appDatabase = appDatabaseProvider.get();
        VoucherDao nameDao = appDatabase.getVoucherDao();
        Objects.requireNonNull(nameDao, "Cannot return null from a non-@Nullable @Provides method");
        return nameDao;
    }

    @Override
    public l8.d_2 serviceComponentBuilder() {
        return new ServiceCBuilder(self);
    }

    @Override
    public l8.b_2 retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(self);
    }

    public static final class ActivityRetainedCImpl extends ComponentBase {

        public final ActivityRetainedCImpl self = this;
        public final ApplicationComponent applicationComponent;

        public e9.a_2 lifecycleProvider;

        public ActivityRetainedCImpl(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
            this.initialize();
        }

        private void initialize() {
            e9.a_2 lifecycleSource = new SwitchingProvider<>(this.applicationComponent, this, 0);
            this.lifecycleProvider = !(lifecycleSource instanceof p8.b_2) ? new p8.b_2<>(lifecycleSource) : lifecycleSource;
        }

        @Override
        public l8.a_2 activityComponentBuilder() {
            return new ActivityCBuilder(this.applicationComponent, this.self);
        }

        @Override
        public i8.a_2 activityRetainedComponent() {
            // The cast relies on lifecycleProvider's source returning an i8.a_2. If the
            // SwitchingProvider below returns another type, this fails with ClassCastException.
            return (i8.a_2) this.lifecycleProvider.get();
        }

        public static final class SwitchingProvider<T> implements e9.a_2<T> {

            public SwitchingProvider(ApplicationComponent applicationComponent,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
            }

            /**
             * get ignores the id and the constructor arguments, so any id yields the same kind of
             * object. It is reached only through lifecycleProvider.
             */
            @Override
            public T get() {
                return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
            }
        }
    }

    public static final class ActivityCImpl extends AppComponentBase {

        public final ActivityCImpl self = this;
        public final ApplicationComponent applicationComponent;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCImpl(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl,
                Activity activity) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public l8.c_2 fragmentComponentBuilder() {
            return new FragmentCBuilder(this.applicationComponent, this.activityRetainedCImpl, this.self);
        }

        @Override
        public void inject(ResetPasswordActivity passwordActivity) {
            passwordActivity.resetService = this.applicationComponent.configServiceProvider.get();
        }

        @Override
        public m8.a_2.b_2 viewModelFactoryBuilder() {
            // requireNonNull turns a missing Application into a NullPointerException here, with
            // the given message, rather than later.
            Application app = c.f_2.s(applicationComponent.applicationContextModule.a);
            Objects.requireNonNull(app, "Cannot return null from a non-@Nullable @Provides method");

            // Lists the ViewModel class names this component can supply; keep it in step with the
            // keys of getHiltViewModelMap. The size checks choose an empty set or a singleton for
            // zero or one name; with six names an unmodifiable HashSet is used.
            ArrayList<String> keys = new ArrayList<>(6);
            keys.add("nl.ralrotia.loyalty.newcard.CardViewModel");
            keys.add("nl.ralrotia.loyalty.ui.viewmodel.InternetViewModel");
            keys.add("nl.ralrotia.loyalty.ui.viewmodel.MailingViewModel");
            keys.add("nl.ralrotia.loyalty.ui.viewmodel.MainViewModel");
            keys.add("nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel");
            keys.add("nl.ralrotia.loyalty.ui.viewmodel.UserViewModel");
            Set<String> keySet = keys.isEmpty() ? Collections.emptySet()
                    : keys.size() == 1 ? Collections.singleton(keys.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(keys));
            ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(applicationComponent, activityRetainedCImpl);
            return new m8.a_2.b_2(app, keySet, viewModelCBuilder);
        }

        @Override
        public void inject(ChangeProjectSettingsActivity changeProjectSettingsActivity) {
            changeProjectSettingsActivity.persistenceService = applicationComponent.persistenceServiceProvider.get();
            changeProjectSettingsActivity.baseUrlInterceptor = applicationComponent.baseUrlInterceptorProvider.get();
        }

        @Override
        public void inject(RegisterActivity activity) {
            activity.validationService = applicationComponent.configServiceProvider.get();
            activity.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(LoginActivity activity) {
            activity.loginService = applicationComponent.configServiceProvider.get();
            activity.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(SplashActivity activity) {
            activity.userDao = applicationComponent.provideProfileRepository();
            activity.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(MainActivity activity) {
            activity.persistenceService = applicationComponent.persistenceServiceProvider.get();
            activity.pingService = applicationComponent.pingServiceProvider.get();
            activity.sessionState = applicationComponent.logoutDispatcherProvider.get();
            // authService receives the UserRepository held in shopDataSourceProvider.
            activity.authService = applicationComponent.shopDataSourceProvider.get();
        }
    }

    public static final class FragmentCImpl extends ApiBase {
        public final ApplicationComponent applicationComponent;
        public final ActivityCImpl activityCImpl;

        public FragmentCImpl(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, Fragment fragment) {
            this.applicationComponent = applicationComponent;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public void inject(DonateFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(RewardFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(EmailValidateFragment emailValidateFragment) {
            emailValidateFragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(NewsFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(QuestionCardFragment questionCardFragment) {
            // Here legacyBinding receives the SessionPrefs, while ManualCardFragment's field of
            // the same name receives the FormValidator.
            questionCardFragment.legacyBinding = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(ManualCardFragment manualCardFragment) {
            manualCardFragment.legacyBinding = applicationComponent.configServiceProvider.get();
        }

        /**
         * ScanCardFragment takes nothing from this component. The same holds for the other empty
         * inject methods below.
         */
        @Override
        public void inject(ScanCardFragment scanCardFragment) {
        }

        @Override
        public void inject(EditPasswordFragment fragment) {
            fragment.userDao = applicationComponent.provideProfileRepository();
            fragment.validationService = applicationComponent.configServiceProvider.get();
        }

        @Override
        public void inject(AddCardDialog dialog) {
            dialog.persistenceService = this.applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(DeleteAccountFragment fragment) {
            fragment.userDao = applicationComponent.provideProfileRepository();
            fragment.accountService = applicationComponent.configServiceProvider.get();
        }

        @Override
        public void inject(ManageParticipantsFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(AddCardCodeFragment addCardCodeFragment) {
            addCardCodeFragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(BarcodeFragment barcodeFragment) {
            barcodeFragment.lruCache = applicationComponent.imageCacheProvider.get();
        }

        @Override
        public void inject(MoreFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(VoucherFragment fragment) {
            // voucherStore receives the SessionPrefs from the persistence provider.
            fragment.voucherStore = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(EditProfileFragment fragment) {
            fragment.persistenceService = applicationComponent.persistenceServiceProvider.get();
        }

        @Override
        public void inject(LocationsFragment fragment) {
        }

        @Override
        public void inject(ContactFragment fragment) {
        }

        @Override
        public void inject(ProfileFragment fragment) {
        }

        @Override
        public void inject(TransactionsFragment fragment) {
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

    public static final class ViewModelCImpl extends ViewModelBase {

        public final ViewModelCImpl self = this;
        public final ApplicationComponent applicationComponent;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public e9.a_2<CardViewModel> cardViewModelProvider;
        public e9.a_2<InternetViewModel> internetViewModelProvider;
        public e9.a_2<MailingViewModel> mailingViewModelProvider;
        public e9.a_2<MainViewModel> mainViewModelProvider;
        public e9.a_2<ShopsViewModel> shopsViewModelProvider;
        public e9.a_2<UserViewModel> userViewModelProvider;

        public ViewModelCImpl(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl,
                SavedStateHandle savedStateHandle) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.initialize();
        }

        /**
         * These providers are stored unwrapped, unlike the application fields. Every get() runs
         * the ViewModel constructor again, along with every new expression in its case.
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
         * built in viewModelFactoryBuilder. A new map is built on every call.
         */
        @Override
        public Map<String, e9.a_2<ViewModel>> getHiltViewModelMap() {
            androidx.lifecycle.w_2 mapBuilder = new androidx.lifecycle.w_2(6);
            mapBuilder.a.put("nl.ralrotia.loyalty.newcard.CardViewModel", this.cardViewModelProvider);
            mapBuilder.a.put("nl.ralrotia.loyalty.ui.viewmodel.InternetViewModel", this.internetViewModelProvider);
            mapBuilder.a.put("nl.ralrotia.loyalty.ui.viewmodel.MailingViewModel", this.mailingViewModelProvider);
            mapBuilder.a.put("nl.ralrotia.loyalty.ui.viewmodel.MainViewModel", this.mainViewModelProvider);
            mapBuilder.a.put("nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel", this.shopsViewModelProvider);
            mapBuilder.a.put("nl.ralrotia.loyalty.ui.viewmodel.UserViewModel", this.userViewModelProvider);
            return mapBuilder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.a);
        }

        /**
         * Builds a fresh AuthorizeService on every call, including a fresh ShopService2 from
         * shopService(). Nothing in this component keeps the result.
         */
        public final AuthorizeService accountService() {
            return new AuthorizeService(
                    ApplicationComponent.provideUserService(this.applicationComponent), this.shopService(),
                    ApplicationComponent.provideMiscService(this.applicationComponent),
                    this.applicationComponent.persistenceServiceProvider.get(),
                    this.applicationComponent.cardRepositoryProvider.get(),
                    this.applicationComponent.provideProfileRepository(),
                    this.applicationComponent.provideFieldDao(),
                    applicationComponent.responsesCacheProvider.get()
            );
        }

        /**
         * Also fresh on every call. ShopsViewModel gets one ShopService2 through accountService()
         * and a second, separate one directly.
         */
        public final ShopService2 shopService() {
            return new ShopService2(
                    NetworkModule_ProvideShopServiceFactory.provideShopService(applicationComponent.retrofitProvider.get()),
                    applicationComponent.persistenceServiceProvider.get(),
                    ApplicationComponent.provideUserService(applicationComponent),
                    applicationComponent.shopRepositoryProvider.get(),
                    applicationComponent.responsesCacheProvider.get()
            );
        }

        /**
         * Ids 0 to 5 follow the assignments in ViewModelCImpl.initialize. An id with no case
         * throws AssertionError.
         */
        public static final class SwitchingProvider<T> implements e9.a_2<T> {

            public final ViewModelCImpl viewModelCImpl;

            public final int id;

            public SwitchingProvider(ApplicationComponent applicationComponent,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                ApplicationComponent applicationComponent = this.viewModelCImpl.applicationComponent;
                switch (this.id) {

                    case 0:
                        return (T) new CardViewModel(
                                ApplicationComponent.provideUserService(applicationComponent),
                                applicationComponent.persistenceServiceProvider.get(),
                                applicationComponent.imageCacheProvider.get(),
                                applicationComponent.apiExceptionResolverProvider.get(),
                                applicationComponent.provideProfileRepository()
                        );
                    case 1:
                        return (T) new InternetViewModel(
                                ApplicationComponent.provideMiscService(applicationComponent),
                                applicationComponent.apiExceptionResolverProvider.get()
                        );
                    case 2:
                        return (T) new MailingViewModel(
                                ApplicationComponent.provideUserService(applicationComponent),
                                applicationComponent.provideProfileRepository(),
                                applicationComponent.provideFieldDao(),
                                applicationComponent.apiExceptionResolverProvider.get(),
                                applicationComponent.persistenceServiceProvider.get()
                        );
                    case 3:
                        return (T) new MainViewModel(
                                applicationComponent.apiExceptionResolverProvider.get()
                        );
                    // Each of the three repositories gets the database from appDatabaseProvider
                    // plus one DAO. provideRewardDao2, provideRewardDao and provideSocialDao are
                    // each called twice for this ViewModel: once for a repository and once as a
                    // direct argument.
                    case 4:
                        return (T) new ShopsViewModel(
                                applicationComponent.persistenceServiceProvider.get(),
                                NetworkModule_ProvideShopServiceFactory.provideShopService(applicationComponent.retrofitProvider.get()),
                                this.viewModelCImpl.accountService(),
                                applicationComponent.provideShopDao(),
                                applicationComponent.provideSocialDao(),
                                applicationComponent.provideVoucherDao(),
                                ApplicationComponent.provideUserService(applicationComponent),
                                new ParticipantRepository(
                                        applicationComponent.appDatabaseProvider.get(),
                                        applicationComponent.provideRewardDao2()
                                ),
                                new RewardRepository(
                                        applicationComponent.appDatabaseProvider.get(),
                                        applicationComponent.provideRewardDao()
                                ),
                                new PointsRepository(
                                        applicationComponent.appDatabaseProvider.get(),
                                        applicationComponent.provideSocialDao()
                                ),
                                applicationComponent.apiExceptionResolverProvider.get(),
                                applicationComponent.provideRewardDao2(),
                                applicationComponent.provideRewardDao(),
                                applicationComponent.provideProfileRepository(),
                                applicationComponent.provideFieldDao(),
                                applicationComponent.appDatabaseProvider.get(),
                                this.viewModelCImpl.shopService(),
                                applicationComponent.responsesCacheProvider.get(),
                                ApplicationComponent.provideMiscService(applicationComponent)
                        );
                    // Each UserViewModel gets its own FirebaseTopicService built over the shared
                    // persistence provider.
                    case 5:
                        return (T) new UserViewModel(
                                applicationComponent.provideProfileRepository(),
                                applicationComponent.provideShopDao(),
                                applicationComponent.provideFieldDao(),
                                this.viewModelCImpl.accountService(),
                                applicationComponent.persistenceServiceProvider.get(),
                                applicationComponent.shopDataSourceProvider.get(),
                                ApplicationComponent.provideUserService(applicationComponent),
                                applicationComponent.apiExceptionResolverProvider.get(),
                                applicationComponent.logoutDispatcherProvider.get(),
                                new FirebaseTopicService(
                                        applicationComponent.persistenceServiceProvider.get()
                                ),
                                applicationComponent.responsesCacheProvider.get()
                        );

                    default:
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    public static final class ViewModelCBuilder implements l8.e_2 {
        public SavedStateHandle savedStateHandle;
        public final ApplicationComponent applicationComponent;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ViewModelCBuilder(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    public static final class ActivityCBuilder implements l8.a_2 {
        public Activity activity;
        public final ApplicationComponent applicationComponent;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCBuilder(ApplicationComponent applicationComponent, ActivityRetainedCImpl activityRetainedCImpl) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    public static final class ServiceCBuilder implements l8.d_2 {
        public Service service;
        public final ApplicationComponent applicationComponent;

        public ServiceCBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }
    }

    public static final class FragmentCBuilder implements l8.c_2 {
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
    }

    public static final class ActivityRetainedCBuilder implements l8.b_2 {

        public final ApplicationComponent applicationComponent;

        public ActivityRetainedCBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }
    }

    public static final class ServiceInjectorImpl extends MessagingServiceBase {

        public final ApplicationComponent applicationComponent;

        public ServiceInjectorImpl(ApplicationComponent applicationComponent, Service service) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public void injectMembers(FirebaseMessagingService firebaseMessagingService) {
            firebaseMessagingService.persistenceService = applicationComponent.persistenceServiceProvider.get();
            firebaseMessagingService.notificationHandler = applicationComponent.preferencesManagerProvider.get();
        }
    }

    /**
     * Builds application-level objects by id, 0 to 16. Ids are tied to fields only by the numbers
     * passed in initialize, so renumbering a case means changing the matching constructor call. An
     * id with no case throws AssertionError on get(), not at construction.
     */
    public static final class SwitchingProvider<T> implements e9.a_2<T> {

        public final ApplicationComponent applicationComponent;
        public final int id;

        public SwitchingProvider(ApplicationComponent applicationComponent, int id) {
            this.applicationComponent = applicationComponent;
            this.id = id;
        }

        /**
         * The casts are unchecked. A case that returns the wrong type for its field fails with
         * ClassCastException at the caller, not here.
         */
        @Override
        public T get() {

            switch (this.id) {

                case 0:
                    return (T) new SessionPrefs(
                            this.applicationComponent.gsonProvider.get(),
                            this.applicationComponent.sharedPreferencesProvider.get()
                    );
                case 1:
                    return (T) NetworkModule_ProvideGsonFactory.provideGson();
                case 2: {
                    Context provideContext = n8.b_2.a(applicationComponent.applicationContextModule);
                    // Opens the file named after the package name plus "_preferences", in private
                    // mode. This is the same file the platform uses for the app's default shared
                    // preferences, so readers of the defaults see the same values.
                    SharedPreferences sharedPreferences = provideContext.getSharedPreferences(provideContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);

                    Objects.requireNonNull(
                            sharedPreferences,
                            "Cannot return null from a non-@Nullable @Provides method"
                    );
                    return (T) sharedPreferences;
                }
                case 3:
                    return (T) new BaseUrlInterceptor(
                            this.applicationComponent.persistenceServiceProvider.get()
                    );
                case 4: {
                    // Builds the Room database with all schema migrations.
                    Context context = n8.b_2.a(this.applicationComponent.applicationContextModule);
                    u0.z_2.b_2 migrationContainer = new u0.z_2.b_2();
                    // Array order only decides which migration wins when two share a start and end
                    // version. The map below is keyed by version, not by position.
                    v0.a_2[] migrations = new v0.a_2[] {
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
                    HashSet<Integer> versions = new HashSet<>();
                    for (v0.a_2 migration : migrations) {
                        versions.add(migration.a);
                        versions.add(migration.b);
                    }
                    // Registers each migration under its start version, then under its end
                    // version, in a TreeMap that keeps end versions sorted. A migration from 1 to
                    // 2 lands under key 1, then key 2. Two migrations with the same start and end
                    // pair log a warning, and the later one in the array replaces the earlier.
                    for (v0.a_2 migration : migrations) {
                        int startVersion = migration.a;
                        int endVersion = migration.b;
                        TreeMap<Integer, v0.a_2> targets = migrationContainer.a.get(startVersion);
                        if (targets == null) {
                            targets = new TreeMap<>();
                            migrationContainer.a.put(startVersion, targets);
                        }
                        v0.a_2 existing = targets.get(endVersion);
                        if (existing != null) {
                            Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
                        }
                        targets.put(endVersion, migration);
                    }
                    // One executor is passed for both executor slots of the configuration and is
                    // also set on the database.
                    Executor ioExecutor = j.a_2.k;
                    y0.c_2 openHelperFactory = new y0.c_2();
                    // getSystemService may return null. A null ActivityManager also selects mode
                    // 2, and write-ahead logging stays off below.
                    ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                    // Journal mode 3 (write-ahead logging) unless the device is low on RAM, else 2.
                    int journalMode = activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2;
                    u0.j_2 configuration = new u0.j_2(context, "loyalty_database", openHelperFactory, migrationContainer,
                            null, false, journalMode, ioExecutor, ioExecutor, false, true, false, null, null,
                            null, null, null);
                    // Finds the Room implementation class by name. It takes the canonical name
                    // without its package, turns the dots of nested classes into underscores, and
                    // adds "_Impl". For nl.ralrotia.loyalty.db.AppDatabase this loads
                    // nl.ralrotia.loyalty.db.AppDatabase_Impl; a nested class Outer.Db in the same
                    // package would load Outer_Db_Impl. Renaming or moving AppDatabase changes the
                    // class looked up.
                    String packageName = AppDatabase.class.getPackage().getName();
                    String canonicalName = AppDatabase.class.getCanonicalName();
                    String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                            .replace('.', '_') + "_Impl";
                    Object instance;
                    try {
                        instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                                AppDatabase.class.getClassLoader()).newInstance();
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                                .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                                .append(" does not exist").toString());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                                .append(AppDatabase.class.getCanonicalName()).toString());
                    } catch (InstantiationException e) {
                        throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                                .append(AppDatabase.class.getCanonicalName()).toString());
                    }
                    u0.z_2 database = (u0.z_2) instance;
                    x0.b_2 openHelper = database.d = database.d(configuration);
                    u0.g0_2 copyOpenHelper = database.l(u0.g0_2.class, openHelper);
                    if (copyOpenHelper != null) {
                        copyOpenHelper.n = configuration;
                    }
                    if (database.l(u0.e_2.class, database.d) != null) {
                        // An auto-closing open helper ends in a NullPointerException here.
                        throw null;
                    }
                    // Write-ahead logging is enabled only for journal mode 3, so the open helper
                    // follows the journal mode chosen above.
                    boolean writeAheadLogging = journalMode == 3;
                    database.d.setWriteAheadLoggingEnabled(writeAheadLogging);
                    database.h = null;
                    database.b = ioExecutor;
                    database.c = new u0.j0_2(ioExecutor);
                    database.f = false;
                    database.g = writeAheadLogging;
                    Map requiredConverters = database.e();
                    // Marks which provided converters satisfied some requirement. After the loop
                    // any unmarked one is rejected, so the provided converters must cover the
                    // required ones with no extras.
                    BitSet usedConverters = new BitSet();
                    for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                        Class daoClass = (Class) entry.getKey();
                        for (Class converterClass : (List<Class>) entry.getValue()) {
                            // Searches the provided converters from the last one back, so when
                            // several are assignable to the required class, the one with the
                            // highest index wins. With an empty list the index starts at -1, and
                            // the required converter is reported missing at once.
                            int index = configuration.e.size() - 1;
                            while (true) {
                                if (index < 0) {
                                    index = -1;
                                    break;
                                }
                                if (converterClass.isAssignableFrom(configuration.e.get(index).getClass())) {
                                    usedConverters.set(index);
                                    break;
                                }
                                index--;
                            }
                            if (index < 0) {
                                throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                                        + daoClass.getCanonicalName() + " is missing in the database configuration.");
                            }
                            // The chosen converter is recorded under the required class. A
                            // converter class required by two DAOs resolves to the same index both
                            // times.
                            database.m.put(converterClass, configuration.e.get(index));
                        }
                    }
                    for (int index = configuration.e.size() - 1; index >= 0; index--) {
                        if (!usedConverters.get(index)) {
                            Object converter = configuration.e.get(index);
                            throw new IllegalArgumentException("Unexpected type converter " + converter
                                    + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                        }
                    }
                    return (T) database;
                }

                case 5:
                    return (T) new FormValidator();

                // The ping service needs the client, so it can only be built after the retrofit
                // delegate is set in initialize.
                case 6:
                    return (T) NetworkModule_ProvidePingServiceFactory.providePingService(
                            NetworkModule_ProvideMiscServiceFactory.provideMiscService(this.applicationComponent.retrofitProvider.get()),
                            this.applicationComponent.apiExceptionResolverProvider.get(),
                            this.applicationComponent.persistenceServiceProvider.get()
                    );

                // The client needs the authenticator, which holds retrofitProvider in turn.
                // persistenceServiceProvider.get() is called twice: once for the client and once
                // for the ApiErrorHandler.
                case 7:
                    return (T) NetworkModule_ProvideRemoteServiceFactory.provideRemoteService(
                            this.applicationComponent.persistenceServiceProvider.get(),
                            new ApiErrorHandler(
                                    this.applicationComponent.persistenceServiceProvider.get()
                            ),
                            this.applicationComponent.baseUrlInterceptorProvider.get(),
                            this.applicationComponent.gsonProvider.get(),
                            this.applicationComponent.authenticatorProvider.get()
                    );

                // Receives retrofitProvider itself rather than a built client. Building the client
                // in case 7 calls authenticatorProvider.get(), so calling retrofitProvider.get()
                // here would start building the client again from inside its own construction.
                case 8:
                    return (T) NetworkModule_ProvideAuthenticatorFactory.createAuthenticator(
                            this.applicationComponent.retrofitProvider,
                            this.applicationComponent.persistenceServiceProvider.get(),
                            this.applicationComponent.provideProfileRepository()
                    );
                case 9:
                    return (T) new ApiExceptionResolver(
                            this.applicationComponent.logoutDispatcherProvider.get(),
                            this.applicationComponent.persistenceServiceProvider.get()
                    );
                case 10:
                    return (T) new SignalEmitter();
                // Needs shopRepositoryProvider (id 12). The order of the two fields in initialize
                // does not matter, because neither is resolved until get().
                case 11:
                    return (T) new UserRepository(
                            this.applicationComponent.appDatabaseProvider.get(),
                            this.applicationComponent.persistenceServiceProvider.get(),
                            this.applicationComponent.shopRepositoryProvider.get(),
                            this.applicationComponent.provideProfileRepository(),
                            this.applicationComponent.provideFieldDao()
                    );
                case 12:
                    return (T) new ShopRepository(
                            this.applicationComponent.appDatabaseProvider.get(),
                            this.applicationComponent.provideShopDao(),
                            this.applicationComponent.provideRewardDao2(),
                            this.applicationComponent.provideRewardDao(),
                            this.applicationComponent.provideSocialDao(),
                            this.applicationComponent.provideVoucherDao()
                    );
                case 13:
                    // Android's LruCache with the default size measure counts entries. At most two
                    // bitmaps stay cached, and adding a third evicts the least recently used one.
                    return (T) new LruCache<BarcodeFormat, Bitmap>(2);
                case 14:
                    return (T) new ResponsesCache();
                case 15:
                    return (T) new FormFieldMapper();
                case 16: {
                    Context context2 = n8.b_2.a(this.applicationComponent.applicationContextModule);
                    return (T) new PreferencesManager(context2);
                }

                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}
