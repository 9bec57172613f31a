/*
 * Assembles the app's object graph and injects it into the HealthApp, its activities and their
 * fragments. initialize wires providers outward from the HealthApp handed to the builder:
 * Application, database and DAOs, Preferences, Gson, HTTP client, Retrofit and HealthApi, then two
 * repositories, two push handlers and thirty-seven ViewModel factories. The shared objects are
 * wrapped in DoubleCheck so each is created once per component. The ViewModel factories sit in one
 * class-keyed map behind a single shared ViewModelFactory. inject(HealthApp) sets the app's
 * members and gives it a dispatcher that maps fourteen activity classes to fresh per-activity
 * subcomponents, several of which dispatch fragments the same way.
 */
package cn.garvadex.health.di;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import cn.garvadex.health.HealthApp;
import cn.garvadex.health.HealthAppInjector;
import cn.garvadex.health.api.HealthApi;
import cn.garvadex.health.push.PenetrateMessageHandler;
import cn.garvadex.health.push.PenetrateMessageHandlerFactory;
import cn.garvadex.health.push.PushActivity;
import cn.garvadex.health.push.PushActivityGsonInjector;
import cn.garvadex.health.push.ScenePushClickHandler;
import cn.garvadex.health.push.ScenePushClickHandlerFactory;
import cn.garvadex.health.repository.AppDatabase;
import cn.garvadex.health.repository.AppPenetrateMsgDao;
import cn.garvadex.health.repository.AppRepositoryFactory;
import cn.garvadex.health.repository.ArticleDao;
import cn.garvadex.health.repository.ConfigVersionDao;
import cn.garvadex.health.repository.ContributionDao;
import cn.garvadex.health.repository.CropDao;
import cn.garvadex.health.repository.DiseaseDao;
import cn.garvadex.health.repository.HealthRepository;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.MarketDao;
import cn.garvadex.health.repository.OssSignDao;
import cn.garvadex.health.repository.RepositoryProvidersFactory;
import cn.garvadex.health.repository.SearchHistoryDao;
import cn.garvadex.health.repository.UserDao;
import cn.garvadex.health.repository.prefs.Preferences;
import cn.garvadex.health.repository.prefs.PreferencesFactory;
import cn.garvadex.health.ui.BasisActivity;
import cn.garvadex.health.ui.BasisActivityInjector;
import cn.garvadex.health.ui.CommonActivity;
import cn.garvadex.health.ui.CommonActivityInjector;
import cn.garvadex.health.ui.book.BookFragment;
import cn.garvadex.health.ui.book.BookFragmentInjector;
import cn.garvadex.health.ui.book.BookViewModel;
import cn.garvadex.health.ui.book.BookViewModelFactory;
import cn.garvadex.health.ui.choose.crop.CropListFragment;
import cn.garvadex.health.ui.choose.crop.CropListFragmentInjector;
import cn.garvadex.health.ui.choose.crop.CropListViewModel;
import cn.garvadex.health.ui.choose.crop.CropListViewModelFactory;
import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;
import cn.garvadex.health.ui.choose.disease.DiseaseListFragmentInjector;
import cn.garvadex.health.ui.choose.disease.DiseaseListViewModel;
import cn.garvadex.health.ui.choose.disease.DiseaseListViewModelFactory;
import cn.garvadex.health.ui.classify.ClassifyActivity;
import cn.garvadex.health.ui.classify.ClassifyActivityInjector;
import cn.garvadex.health.ui.classify.ClassifyViewModel;
import cn.garvadex.health.ui.classify.ClassifyViewModelFactory;
import cn.garvadex.health.ui.comment.AddCommentFragment;
import cn.garvadex.health.ui.comment.AddCommentFragmentInjector;
import cn.garvadex.health.ui.comment.AddCommentViewModel;
import cn.garvadex.health.ui.comment.AddCommentViewModelFactory;
import cn.garvadex.health.ui.comment.CommentListFragment;
import cn.garvadex.health.ui.comment.CommentListFragmentInjector;
import cn.garvadex.health.ui.comment.CommentListViewModel;
import cn.garvadex.health.ui.comment.CommentListViewModelFactory;
import cn.garvadex.health.ui.contribution.ContributionFragment;
import cn.garvadex.health.ui.contribution.ContributionFragmentInjector;
import cn.garvadex.health.ui.contribution.ContributionViewModel;
import cn.garvadex.health.ui.contribution.ContributionViewModel_Factory;
import cn.garvadex.health.ui.database.DatabaseActivity;
import cn.garvadex.health.ui.database.DatabaseActivityInjector;
import cn.garvadex.health.ui.database.DatabaseFragment;
import cn.garvadex.health.ui.database.DatabaseFragmentInjector;
import cn.garvadex.health.ui.database.DatabaseViewModel;
import cn.garvadex.health.ui.database.DatabaseViewModel_Factory;
import cn.garvadex.health.ui.database.disease.DatabaseDiseaseFragment;
import cn.garvadex.health.ui.database.disease.DatabaseDiseaseViewModel;
import cn.garvadex.health.ui.database.disease.DatabaseDiseaseViewModelFactory;
import cn.garvadex.health.ui.database.disease.FactoryInjector;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.ui.details.DetailsActivityInjector;
import cn.garvadex.health.ui.details.article.ArticleFragmentInjector;
import cn.garvadex.health.ui.details.article.DetailsArticleFragment;
import cn.garvadex.health.ui.details.article.DetailsArticleViewModel;
import cn.garvadex.health.ui.details.article.DetailsArticleViewModelFactory;
import cn.garvadex.health.ui.details.condition.DetailsConditionFragment;
import cn.garvadex.health.ui.details.condition.DetailsConditionInjector;
import cn.garvadex.health.ui.details.condition.DetailsConditionViewModel;
import cn.garvadex.health.ui.details.condition.DetailsConditionViewModelFactory;
import cn.garvadex.health.ui.details.disease.DetailsDiseaseFragment;
import cn.garvadex.health.ui.details.disease.DetailsDiseaseFragmentInjector;
import cn.garvadex.health.ui.details.disease.DetailsDiseaseViewModel;
import cn.garvadex.health.ui.details.disease.DetailsDiseaseViewModel_Factory;
import cn.garvadex.health.ui.diagnosis.DiagnosisActivity;
import cn.garvadex.health.ui.diagnosis.DiagnosisActivityMembersInjector;
import cn.garvadex.health.ui.diagnosis.DiagnosisViewModel;
import cn.garvadex.health.ui.diagnosis.DiagnosisViewModel_Factory;
import cn.garvadex.health.ui.diagnosis.details.DetailsFragment;
import cn.garvadex.health.ui.diagnosis.details.DetailsFragment_MembersInjector;
import cn.garvadex.health.ui.diagnosis.details.DetailsViewModel;
import cn.garvadex.health.ui.diagnosis.details.DetailsViewModel_Factory;
import cn.garvadex.health.ui.diagnosis.disease.DiseaseFragment;
import cn.garvadex.health.ui.diagnosis.disease.DiseaseFragmentInjector;
import cn.garvadex.health.ui.diagnosis.disease.DiseaseViewModel;
import cn.garvadex.health.ui.diagnosis.disease.DiseaseViewModelFactory;
import cn.garvadex.health.ui.diagnosis.empty.EmptyFragment;
import cn.garvadex.health.ui.diagnosis.empty.EmptyFragmentInjector;
import cn.garvadex.health.ui.diagnosis.empty.EmptyViewModel;
import cn.garvadex.health.ui.diagnosis.empty.EmptyViewModel_Factory;
import cn.garvadex.health.ui.home.HomeFragment;
import cn.garvadex.health.ui.home.HomeFragmentInjector;
import cn.garvadex.health.ui.home.HomeViewModel;
import cn.garvadex.health.ui.home.HomeViewModel_Factory;
import cn.garvadex.health.ui.home.history.HistoryFragment;
import cn.garvadex.health.ui.home.history.HistoryFragmentInjector;
import cn.garvadex.health.ui.home.history.HistoryViewModel;
import cn.garvadex.health.ui.home.history.HistoryViewModelFactory;
import cn.garvadex.health.ui.home.plaza.PlazaFragment;
import cn.garvadex.health.ui.home.plaza.PlazaFragmentInjector;
import cn.garvadex.health.ui.home.plaza.PlazaViewModel;
import cn.garvadex.health.ui.home.plaza.PlazaViewModelFactory;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.ui.login.LoginActivityMembersInjector;
import cn.garvadex.health.ui.login.LoginFragment;
import cn.garvadex.health.ui.login.LoginFragmentMembersInjector;
import cn.garvadex.health.ui.login.LoginViewModel;
import cn.garvadex.health.ui.login.LoginViewModelFactory;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.ui.main.MainActivityMembersInjector;
import cn.garvadex.health.ui.main.MainNavigationController;
import cn.garvadex.health.ui.main.MainViewModel;
import cn.garvadex.health.ui.main.MainViewModelFactory;
import cn.garvadex.health.ui.mine.MineFragment;
import cn.garvadex.health.ui.mine.MineFragmentFactoryInjector;
import cn.garvadex.health.ui.mine.MineViewModel;
import cn.garvadex.health.ui.mine.MineViewModelFactory;
import cn.garvadex.health.ui.mycontribution.MyContributionFragment;
import cn.garvadex.health.ui.mycontribution.MyContributionFragmentInjector;
import cn.garvadex.health.ui.mycontribution.MyContributionViewModel;
import cn.garvadex.health.ui.mycontribution.MyContributionViewModelFactory;
import cn.garvadex.health.ui.mymessage.notification.FactoryInjector_Notification;
import cn.garvadex.health.ui.mymessage.notification.NotificationFragment;
import cn.garvadex.health.ui.mymessage.notification.NotificationViewModel;
import cn.garvadex.health.ui.mymessage.notification.NotificationViewModel_Factory;
import cn.garvadex.health.ui.mymessage.timeline.FragmentFactoryInjector_TimeLine;
import cn.garvadex.health.ui.mymessage.timeline.TimeLineFragment;
import cn.garvadex.health.ui.mymessage.timeline.TimeLineViewModel;
import cn.garvadex.health.ui.mymessage.timeline.TimeLineViewModelFactory;
import cn.garvadex.health.ui.myprofile.MyProfileActivity;
import cn.garvadex.health.ui.myprofile.MyProfileActivityMembersInjector;
import cn.garvadex.health.ui.myprofile.MyProfileFragment;
import cn.garvadex.health.ui.myprofile.MyProfileFragmentMembersInjector;
import cn.garvadex.health.ui.myprofile.MyProfileViewModel;
import cn.garvadex.health.ui.myprofile.MyProfileViewModelFactory;
import cn.garvadex.health.ui.myprofile.nickname.NicknameFragment;
import cn.garvadex.health.ui.myprofile.nickname.NicknameFragmentMembersInjector;
import cn.garvadex.health.ui.myprofile.nickname.NicknameViewModel;
import cn.garvadex.health.ui.myprofile.nickname.NicknameViewModelFactory;
import cn.garvadex.health.ui.myprofile.password.PasswordFragment;
import cn.garvadex.health.ui.myprofile.password.PasswordFragmentFactoryInjector;
import cn.garvadex.health.ui.myprofile.password.PasswordViewModel;
import cn.garvadex.health.ui.myprofile.password.PasswordViewModel_Factory;
import cn.garvadex.health.ui.myprofile.phone.PhoneFragment;
import cn.garvadex.health.ui.myprofile.phone.PhoneFragmentInjector;
import cn.garvadex.health.ui.myprofile.phone.PhoneViewModel;
import cn.garvadex.health.ui.myprofile.phone.PhoneViewModelFactory;
import cn.garvadex.health.ui.myprofile.rebind.RebindFragment;
import cn.garvadex.health.ui.myprofile.rebind.RebindFragmentInjector;
import cn.garvadex.health.ui.myprofile.rebind.RebindViewModel;
import cn.garvadex.health.ui.myprofile.rebind.RebindViewModelFactory;
import cn.garvadex.health.ui.myprofile.signature.SignatureFragment;
import cn.garvadex.health.ui.myprofile.signature.SignatureFragmentInjector;
import cn.garvadex.health.ui.myprofile.signature.SignatureViewModel;
import cn.garvadex.health.ui.myprofile.signature.SignatureViewModel_Factory;
import cn.garvadex.health.ui.online.OnlineFragment;
import cn.garvadex.health.ui.online.OnlineFragmentBinder;
import cn.garvadex.health.ui.online.OnlineViewModel;
import cn.garvadex.health.ui.online.OnlineViewModel_Factory;
import cn.garvadex.health.ui.picture.PictureActivity;
import cn.garvadex.health.ui.picture.PictureActivityInjector;
import cn.garvadex.health.ui.picture.PictureViewModel;
import cn.garvadex.health.ui.picture.PictureViewModelFactory;
import cn.garvadex.health.ui.search.SearchFragment;
import cn.garvadex.health.ui.search.SearchFragmentInjector;
import cn.garvadex.health.ui.search.SearchViewModel;
import cn.garvadex.health.ui.search.SearchViewModelFactory;
import cn.garvadex.health.ui.settings.SettingsFragment;
import cn.garvadex.health.ui.settings.SettingsFragmentMembersInjector;
import cn.garvadex.health.ui.settings.SettingsViewModel;
import cn.garvadex.health.ui.settings.SettingsViewModelFactory;
import cn.garvadex.health.ui.settings.language.LanguageFragment;
import cn.garvadex.health.ui.settings.language.LanguageFragmentInjector;
import cn.garvadex.health.ui.settings.language.LanguageViewModel;
import cn.garvadex.health.ui.settings.language.LanguageViewModel_Factory;
import cn.garvadex.health.ui.splash.SplashActivity;
import cn.garvadex.health.ui.splash.SplashActivityInjector;
import cn.garvadex.health.ui.splash.SplashViewModel;
import cn.garvadex.health.ui.splash.SplashViewModel_Factory;
import cn.garvadex.health.ui.webview.WebViewActivity;
import cn.garvadex.health.util.ActivityStringChecker;
import cn.garvadex.health.util.CacheManager;
import cn.garvadex.health.util.LoginGuardFactory;
import cn.garvadex.health.util.SignInterceptor;
import cn.garvadex.health.util.SignInterceptorFactory;
import cn.garvadex.health.viewmodel.ViewModelFactory;
import cn.garvadex.health.viewmodel.ViewModelFactoryFactory;
import cn.garvadex.health.wxapi.WXApiBinder;
import cn.garvadex.health.wxapi.WXEntryActivity;

import com.google.gson.Gson;
import com.alvatec.lib.ImageCompressor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.message.PushAgent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Implements AppComponent. The private constructor leaves builder() as the only way to obtain one.
 * initialize writes every field once; injectApp and the inner subcomponent classes then read them.
 * Those inner classes are non-static, so they reach these fields directly instead of receiving
 * copies, and a change to a field's wiring reaches every subcomponent at once.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The single OkHttpClient, built by AppModule from Resources and the SignInterceptor. Retrofit
   * is its only consumer in this component.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * SignInterceptor built from Gson and the HealthApp. It feeds the OkHttpClient factory, so
   * initialize must assign it before okHttpClientProvider.
   */
  private Provider<SignInterceptor> sessionManagerProvider;

  /**
   * Retrofit built over the shared client and Gson. Only the HealthApi factory reads it.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * HealthApi service created from Retrofit and handed to both repository factories,
   * HealthRepository2 and HealthRepository.
   */
  private Provider<HealthApi> apiServiceProvider;

  /**
   * One AppDatabase per component, opened from the Application. Every DAO provider and both
   * repository factories read this provider.
   */
  private Provider<AppDatabase> appDatabaseProvider;

  /**
   * ConfigVersionDao taken from the AppDatabase. injectApp gives it to HealthApp as its data
   * repository, and it is also passed to the HealthRepository2 factory.
   */
  private Provider<ConfigVersionDao> dataSourceProvider;

  /**
   * UserDao, produced by SettingsRepositoryFactory from the AppDatabase. Only HealthRepository2
   * receives it.
   */
  private Provider<UserDao> userDaoProvider;

  /**
   * CropDao from the AppDatabase, passed only to HealthRepository2.
   */
  private Provider<CropDao> historyDaoProvider;

  /**
   * DiseaseDao from the AppDatabase. Apart from the database itself, it is the only DAO that both
   * repositories receive.
   */
  private Provider<DiseaseDao> diseaseDaoProvider;

  /**
   * SearchHistoryDao from SearchRepositoryFactory. Only HealthRepository2 receives it.
   */
  private Provider<SearchHistoryDao> cropDaoProvider;

  /**
   * ContributionDao from the AppDatabase, read only by HealthRepository2.
   */
  private Provider<ContributionDao> contributionDaoProvider;

  /**
   * ArticleDao from the AppDatabase, read only by HealthRepository2.
   */
  private Provider<ArticleDao> commentDaoProvider;

  /**
   * MarketDao from the AppDatabase, read only by HealthRepository2.
   */
  private Provider<MarketDao> favoriteDaoProvider;

  /**
   * AppPenetrateMsgDao, produced by UserRepositoryFactory from the AppDatabase. HealthRepository2
   * is its only reader.
   */
  private Provider<AppPenetrateMsgDao> searchDaoProvider;

  /**
   * The shared HealthRepository2. Thirty-six of the thirty-seven ViewModel factories take it (all
   * but PictureViewModel's), and so do both push handlers. DoubleCheck therefore means every one
   * of them works on the same repository instance.
   */
  private Provider<HealthRepository2> repositoryProvider;

  /**
   * ScenePushClickHandler built from the repository and Gson. injectApp hands it to HealthApp as
   * its push receiver.
   */
  private Provider<ScenePushClickHandler> pushHandlerProvider;

  /**
   * PenetrateMessageHandler built from the repository and Gson. injectApp hands it to HealthApp.
   */
  private Provider<PenetrateMessageHandler> pushAlarmProvider;

  /**
   * This field and the factory-typed fields after it, down to cropListViewModelProvider, hold
   * per-ViewModel factories. They are stored as their concrete factory types and never wrapped in
   * DoubleCheck. They are read only while initialize builds viewModelProviderMap.
   */
  private DetailsConditionViewModelFactory detailsConditionViewModelProvider;

  /**
   * TimeLineViewModel factory, taking the repository and Resources.
   */
  private TimeLineViewModelFactory timeLineViewModelProvider;

  /**
   * NotificationViewModel factory, taking only the repository.
   */
  private NotificationViewModel_Factory notificationViewModelProvider;

  /**
   * DetailsArticleViewModel factory, taking the repository and Resources.
   */
  private DetailsArticleViewModelFactory detailsArticleViewModelProvider;

  /**
   * SplashViewModel factory, taking only the repository.
   */
  private SplashViewModel_Factory splashViewModelProvider;

  /**
   * CommentListViewModel factory, taking the repository and Resources.
   */
  private CommentListViewModelFactory commentListViewModelProvider;

  /**
   * OssSignDao from the AppDatabase, made by ContributionRepositoryFactory. Only the
   * HealthRepository factory receives it.
   */
  private Provider<OssSignDao> articleRepositoryProvider;

  /**
   * The second repository type, HealthRepository. Four ViewModel factories take it alongside
   * HealthRepository2: AddComment, Classify, Contribution and Online.
   */
  private Provider<HealthRepository> commentRepositoryProvider;

  /**
   * AddCommentViewModel factory. It takes HealthRepository2, HealthRepository and Resources, in
   * that order.
   */
  private AddCommentViewModelFactory addCommentViewModelProvider;

  /**
   * MyContributionViewModel factory, taking the repository and Resources.
   */
  private MyContributionViewModelFactory myContributionViewModelProvider;

  /**
   * SearchViewModel factory, taking the repository and Resources.
   */
  private SearchViewModelFactory searchViewModelProvider;

  /**
   * IWXAPI client from the Application. The Login, Mine and MyProfile ViewModel factories share
   * it, and it is also injected into WXEntryActivity.
   */
  private Provider<IWXAPI> wxApiProvider;

  /**
   * LoginViewModel factory. Besides the repository and Resources, it takes the IWXAPI client.
   */
  private LoginViewModelFactory loginViewModelProvider;

  /**
   * MainViewModel factory, taking only the repository.
   */
  private MainViewModelFactory mainViewModelProvider;

  /**
   * HomeViewModel factory, taking only the repository.
   */
  private HomeViewModel_Factory homeViewModelProvider;

  private BookViewModelFactory bookViewModelProvider;

  /**
   * MineViewModel factory, with the same three inputs as Login: repository, Resources and IWXAPI.
   */
  private MineViewModelFactory mineViewModelProvider;

  private PlazaViewModelFactory plazaViewModelProvider;

  private HistoryViewModelFactory historyViewModelProvider;

  /**
   * Preferences store from RemoteRepositoryFactory. Both repositories read it, and
   * LoginGuardFactory wraps it on the way to ActivityStringChecker.
   */
  private Provider<Preferences> remoteDataSourceProvider;

  /**
   * LanguageViewModel factory, the only ViewModel factory that takes the Application instead of
   * Resources.
   */
  private LanguageViewModel_Factory languageViewModelProvider;

  /**
   * MyProfileViewModel factory, taking the repository and the IWXAPI client but not Resources.
   */
  private MyProfileViewModelFactory myProfileViewModelProvider;

  private NicknameViewModelFactory nicknameViewModelProvider;

  private SignatureViewModel_Factory signatureViewModelProvider;

  private PhoneViewModelFactory phoneViewModelProvider;

  private PasswordViewModel_Factory passwordViewModelProvider;

  private RebindViewModelFactory rebindViewModelProvider;

  /**
   * ClassifyViewModel factory. Its repository arguments come HealthRepository first, then
   * HealthRepository2.
   */
  private ClassifyViewModelFactory classifyViewModelProvider;

  private DiseaseViewModelFactory diseaseViewModelProvider;

  private DetailsViewModel_Factory detailsViewModelProvider;

  private EmptyViewModel_Factory emptyViewModelProvider;

  /**
   * DiagnosisViewModel factory, taking the repository and Resources.
   */
  private DiagnosisViewModel_Factory diagnosisViewModelProvider;

  private SettingsViewModelFactory settingsViewModelProvider;

  private DiseaseListViewModelFactory diseaseListViewModelProvider;

  private DetailsDiseaseViewModel_Factory detailsDiseaseViewModelProvider;

  private DatabaseViewModel_Factory databaseViewModelProvider;

  private DatabaseDiseaseViewModelFactory databaseDiseaseViewModelProvider;

  /**
   * ContributionViewModel factory, taking both repositories and Resources.
   */
  private ContributionViewModel_Factory contributionViewModelProvider;

  /**
   * OnlineViewModel factory, taking both repositories and Resources.
   */
  private OnlineViewModel_Factory onlineViewModelProvider;

  /**
   * CropListViewModel factory. It is the last factory put into the ViewModel map.
   */
  private CropListViewModelFactory cropListViewModelProvider;

  /**
   * Provider of the map from each ViewModel class to its factory. The map holds exactly the
   * thirty-seven entries put in initialize, and it is the only input of ViewModelFactoryFactory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelProviderMap;

  /**
   * The one ViewModelFactory per component, cached by DoubleCheck. Every fragment subcomponent
   * calls get() on it, and so do the Main, Diagnosis, Classify, Splash and Picture activity
   * subcomponents, so all of them share this instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Application obtained from the HealthApp through AppModule. It is the source for the database,
   * the PushAgent, the CacheManager, Resources, IWXAPI and the LanguageViewModel factory.
   */
  private Provider<Application> applicationProvider;

  /**
   * LoginGuardFactory over the Preferences provider. It has no DoubleCheck of its own. Its only
   * reader is the ConfigStoreFactory call that builds preferencesProvider, and that provider does
   * the caching.
   */
  private LoginGuardFactory networkUtil;

  /**
   * ActivityStringChecker from ConfigStoreFactory. injectApp gives it to HealthApp as its app
   * helper.
   */
  private Provider<ActivityStringChecker> preferencesProvider;

  /**
   * This is the first of fourteen providers, each returning a brand-new subcomponent builder on
   * every get(). They are the values in activityInjector's map, and the same fourteen entries are
   * repeated in every fragmentInjectorMap below.
   */
  private Provider<PushActivityModule.Subcomponent.Builder>
      pushActivityInjectorProvider;

  private Provider<CommonActivityModule.Subcomponent.Builder>
      commonActivityInjectorProvider;

  private Provider<LoginActivityModule.Subcomponent.Builder>
      loginActivityInjectorProvider;

  private Provider<MainActivityModule.Subcomponent.Builder>
      mainActivityInjectorProvider;

  private Provider<MyProfileActivityModule.Subcomponent.Builder>
      myProfileActivityInjectorProvider;

  private Provider<ClassifyActivityModule.Subcomponent.Builder>
      classifyActivityInjectorProvider;

  private Provider<WebViewActivityModule.Subcomponent.Builder>
      webViewActivityInjectorProvider;

  private Provider<SplashActivityModule.Subcomponent.Builder>
      splashActivityInjectorProvider;

  private Provider<DiagnosisActivityModule.Subcomponent.Builder>
      diagnosisActivityInjectorProvider;

  private Provider<BasisActivityModule.Subcomponent.Builder>
      basisActivityInjectorProvider;

  private Provider<DetailsActivityModule.Subcomponent.Builder>
      detailsActivityInjectorProvider;

  private Provider<DatabaseActivityModule.Subcomponent.Builder>
      databaseActivityInjectorProvider;

  private Provider<PictureActivityModule.Subcomponent.Builder>
      pictureActivityInjectorProvider;

  private Provider<WxEntryActivityModule.Subcomponent.Builder>
      wxEntryActivityInjectorProvider;

  /**
   * Wraps the exact HealthApp passed to application(). Every get() returns that same object, which
   * makes it the root of the graph.
   */
  private Provider<HealthApp> healthAppProvider;

  /**
   * PushAgent from the Application. It is injected into HealthApp and also given to
   * HealthRepository2.
   */
  private Provider<PushAgent> pushAgentProvider;

  /**
   * CacheManager from FileCacheFactory. Only HealthRepository2 receives it.
   */
  private Provider<CacheManager> appUtilsProvider;

  /**
   * ImageCompressor from AppModule, built with no other inputs. Both repositories receive it.
   */
  private Provider<ImageCompressor> imageCompressorProvider;

  /**
   * Resources from the Application. The HTTP client factory, both repositories and most of the
   * ViewModel factories share it.
   */
  private Provider<Resources> resourcesProvider;

  /**
   * One Gson per component, shared by SignInterceptor, Retrofit, both push handlers and
   * PushActivity.
   */
  private Provider<Gson> gsonProvider;

  /**
   * A String from ChannelIdFactory, which takes only AppModule. The HealthRepository factory is
   * its only reader.
   */
  private Provider<String> apiBaseUrlProvider;

  /**
   * Called only from AppComponentBuilderImpl.build, which has already verified healthApp. All
   * wiring finishes in initialize before the component is returned to the caller.
   */
  private DaggerAppComponent(AppComponentBuilderImpl builder) {
    initialize(builder);
  }

  /**
   * Returns a new builder. application(...) must be called on it before build(), or build throws
   * IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilderImpl();
  }

  /**
   * Assigns every graph field in dependency order. Each factory call receives the current value of
   * the provider fields it names, so a field has to be assigned before any statement that passes
   * it; otherwise the factory gets null. For example, the OkHttpClient factory takes
   * resourcesProvider and sessionManagerProvider, so both are assigned above it. This method
   * itself makes no get() call.
   */
  private void initialize(final AppComponentBuilderImpl builder) {
    // InstanceFactory over the builder's HealthApp, the root from which every other provider
    // derives.
    this.healthAppProvider = InstanceFactory.create(builder.healthApp);
    // DoubleCheck keeps the first result, so every consumer sees one Application object per
    // component.
    this.applicationProvider =
        DoubleCheck.provider(
            ApplicationFactory.create(builder.appModule, healthAppProvider));
    // The database comes right after the Application it needs and before the DAO providers that
    // read it.
    this.appDatabaseProvider =
        DoubleCheck.provider(
            AppDatabaseFactory.create(builder.appModule, applicationProvider));
    // ConfigVersionDao depends only on the database provider assigned just above.
    this.dataSourceProvider =
        DoubleCheck.provider(ConfigVersionDaoFactory.create(builder.appModule, appDatabaseProvider));
    // Preferences are seeded from PreferencesFactory.instance(), a shared factory object rather
    // than a graph field. This provider therefore does not depend on the Application.
    this.remoteDataSourceProvider =
        DoubleCheck.provider(
            RemoteRepositoryFactory.create(builder.appModule,
                PreferencesFactory.instance()));
    // Left unwrapped. The DoubleCheck on preferencesProvider, assigned next, caches the object
    // built from it.
    this.networkUtil = LoginGuardFactory.create(remoteDataSourceProvider);
    this.preferencesProvider =
        DoubleCheck.provider(
            ConfigStoreFactory.create(builder.appModule, networkUtil));
    // The activity builder providers read no fields when they are created and only construct a
    // builder on get(). That happens during dispatch, after initialize has returned. This is why
    // they can be assigned before viewModelFactoryProvider and the other fields their
    // subcomponents use later.
    this.pushActivityInjectorProvider =
        new Provider<PushActivityModule.Subcomponent.Builder>() {
          @Override
          public PushActivityModule.Subcomponent.Builder get() {
            // Creates a new builder per call, so each dispatched PushActivity gets its own
            // PushSubcomponent.
            return new PushSubcomponentBuilder();
          }
        };
    this.commonActivityInjectorProvider =
        new Provider<CommonActivityModule.Subcomponent.Builder>() {
          @Override
          public CommonActivityModule.Subcomponent.Builder get() {
            // Creates a new builder per call. Each CommonActivity thus gets a fresh
            // CommonSubcomponent with its own fragment builder providers.
            return new CommonSubcomponentBuilder();
          }
        };
    this.loginActivityInjectorProvider =
        new Provider<LoginActivityModule.Subcomponent.Builder>() {
          @Override
          public LoginActivityModule.Subcomponent.Builder get() {
            // Creates a new builder per call, so each LoginActivity gets its own LoginFragment
            // builder provider.
            return new LoginSubcomponentBuilder();
          }
        };
    this.mainActivityInjectorProvider =
        new Provider<MainActivityModule.Subcomponent.Builder>() {
          @Override
          public MainActivityModule.Subcomponent.Builder get() {
            // Creates a new builder per call. As a result, each injected MainActivity also gets a
            // new MainNavigationController.
            return new MainSubcomponentBuilder();
          }
        };
    this.myProfileActivityInjectorProvider =
        new Provider<MyProfileActivityModule.Subcomponent.Builder>() {
          @Override
          public MyProfileActivityModule.Subcomponent.Builder get() {
            // Creates a new builder per call, giving each MyProfileActivity its own six fragment
            // builder providers.
            return new MyProfileSubcomponentBuilder();
          }
        };
    this.classifyActivityInjectorProvider =
        new Provider<ClassifyActivityModule.Subcomponent.Builder>() {
          @Override
          public ClassifyActivityModule.Subcomponent.Builder get() {
            return new ClassifySubcomponentBuilder();
          }
        };
    this.webViewActivityInjectorProvider =
        new Provider<WebViewActivityModule.Subcomponent.Builder>() {
          @Override
          public WebViewActivityModule.Subcomponent.Builder get() {
            return new WebViewSubcomponentBuilder();
          }
        };
    this.splashActivityInjectorProvider =
        new Provider<SplashActivityModule.Subcomponent.Builder>() {
          @Override
          public SplashActivityModule.Subcomponent.Builder get() {
            return new SplashSubcomponentBuilder();
          }
        };
    this.diagnosisActivityInjectorProvider =
        new Provider<DiagnosisActivityModule.Subcomponent.Builder>() {
          @Override
          public DiagnosisActivityModule.Subcomponent.Builder get() {
            // Creates a new builder per call, so each DiagnosisActivity gets its own fragment map.
            return new DiagnosisSubcomponentBuilder();
          }
        };
    this.basisActivityInjectorProvider =
        new Provider<BasisActivityModule.Subcomponent.Builder>() {
          @Override
          public BasisActivityModule.Subcomponent.Builder get() {
            // Creates a new builder per call. The BasisSubcomponent it leads to carries thirteen
            // fragment builder providers.
            return new BasisSubcomponentBuilder();
          }
        };
    this.detailsActivityInjectorProvider =
        new Provider<DetailsActivityModule.Subcomponent.Builder>() {
          @Override
          public DetailsActivityModule.Subcomponent.Builder get() {
            return new DetailsSubcomponentBuilder();
          }
        };
    this.databaseActivityInjectorProvider =
        new Provider<DatabaseActivityModule.Subcomponent.Builder>() {
          @Override
          public DatabaseActivityModule.Subcomponent.Builder get() {
            return new DatabaseSubcomponentBuilder();
          }
        };
    this.pictureActivityInjectorProvider =
        new Provider<PictureActivityModule.Subcomponent.Builder>() {
          @Override
          public PictureActivityModule.Subcomponent.Builder get() {
            return new PictureSubcomponentBuilder();
          }
        };
    this.wxEntryActivityInjectorProvider =
        new Provider<WxEntryActivityModule.Subcomponent.Builder>() {
          @Override
          public WxEntryActivityModule.Subcomponent.Builder get() {
            // The last of the fourteen activity builder providers. The same fourteen classes
            // appear in activityInjector's map.
            return new WXEntrySubcomponentBuilder();
          }
        };
    // The PushAgent provider and the next three depend only on AppModule and, except for
    // ImageCompressor, on the Application.
    this.pushAgentProvider =
        DoubleCheck.provider(
            PushAgentFactory.create(builder.appModule, applicationProvider));
    this.appUtilsProvider =
        DoubleCheck.provider(
            FileCacheFactory.create(builder.appModule, applicationProvider));
    this.imageCompressorProvider =
        DoubleCheck.provider(ImageCompressorFactory.create(builder.appModule));
    this.resourcesProvider =
        DoubleCheck.provider(
            ResourcesFactory.create(builder.appModule, applicationProvider));
    // Gson is assigned before SignInterceptor, Retrofit and the push handlers, all of which take
    // it.
    this.gsonProvider =
        DoubleCheck.provider(GsonFactory.create(builder.appModule));
    // SignInterceptor needs Gson and the HealthApp. It must come before the OkHttpClient factory
    // that takes it.
    this.sessionManagerProvider =
        DoubleCheck.provider(
            SignInterceptorFactory.create(gsonProvider, healthAppProvider));
    // The client is built from Resources and the SignInterceptor. The Retrofit factory below
    // captures this provider.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(builder.appModule, resourcesProvider,
                sessionManagerProvider));
    // Retrofit takes the client and the same Gson instance that the interceptor uses.
    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(builder.appModule, okHttpClientProvider,
                gsonProvider));
    // HealthApi depends only on Retrofit. Both repositories take this provider.
    this.apiServiceProvider =
        DoubleCheck.provider(
            HealthApiServiceFactory.create(builder.appModule,
                retrofitProvider));
    // UserDao comes through SettingsRepositoryFactory. This DAO provider and the ones after it
    // depend only on AppModule and the database, so their relative order does not matter. They
    // only have to precede the repository factories.
    this.userDaoProvider =
        DoubleCheck.provider(
            SettingsRepositoryFactory.create(builder.appModule,
                appDatabaseProvider));
    this.historyDaoProvider =
        DoubleCheck.provider(CropDaoFactory.create(builder.appModule, appDatabaseProvider));
    this.diseaseDaoProvider =
        DoubleCheck.provider(DatabaseRepositoryFactory.create(builder.appModule,
            appDatabaseProvider));
    this.cropDaoProvider =
        DoubleCheck.provider(SearchRepositoryFactory.create(builder.appModule,
            appDatabaseProvider));
    this.contributionDaoProvider =
        DoubleCheck.provider(
            ContributionDaoFactory.create(builder.appModule, appDatabaseProvider));
    this.commentDaoProvider =
        DoubleCheck.provider(
            ArticleDaoFactory.create(builder.appModule, appDatabaseProvider));
    this.favoriteDaoProvider =
        DoubleCheck.provider(MarketDaoFactory.create(builder.appModule,
            appDatabaseProvider));
    this.searchDaoProvider =
        DoubleCheck.provider(
            UserRepositoryFactory.create(builder.appModule,
                appDatabaseProvider));
    // HealthRepository2 takes seventeen providers by position, from the HealthApp to the
    // PushAgent, and every one is assigned above. With DoubleCheck, the first get() builds the one
    // instance that the ViewModel factories and both push handlers share.
    this.repositoryProvider =
        DoubleCheck.provider(
            AppRepositoryFactory.create(healthAppProvider,
                appUtilsProvider,
                remoteDataSourceProvider,
                imageCompressorProvider,
                apiServiceProvider,
                appDatabaseProvider,
                dataSourceProvider,
                userDaoProvider,
                historyDaoProvider,
                resourcesProvider,
                diseaseDaoProvider,
                cropDaoProvider,
                contributionDaoProvider,
                commentDaoProvider,
                favoriteDaoProvider,
                searchDaoProvider,
                pushAgentProvider));
    // Push click handler, built from the shared repository and Gson.
    this.pushHandlerProvider =
        DoubleCheck.provider(
            ScenePushClickHandlerFactory.create(
                repositoryProvider, gsonProvider));
    // Penetrate message handler over the same repository and Gson. Like the click handler, it is
    // created on its first get(), and injectApp makes that call.
    this.pushAlarmProvider =
        DoubleCheck.provider(
            PenetrateMessageHandlerFactory.create(repositoryProvider,
                gsonProvider));
    // The ViewModel factories start here. Each receives repository providers, not repository
    // objects, so these factories can be assigned before any repository is built. None of them is
    // wrapped in DoubleCheck.
    this.detailsConditionViewModelProvider =
        DetailsConditionViewModelFactory.create(
            repositoryProvider, resourcesProvider);
    this.timeLineViewModelProvider =
        TimeLineViewModelFactory.create(
            repositoryProvider, resourcesProvider);
    // Notification, Splash and several later factories take only the repository.
    this.notificationViewModelProvider =
        NotificationViewModel_Factory.create(repositoryProvider);
    this.detailsArticleViewModelProvider =
        DetailsArticleViewModelFactory.create(
            repositoryProvider, resourcesProvider);
    this.splashViewModelProvider =
        SplashViewModel_Factory.create(repositoryProvider);
    this.commentListViewModelProvider =
        CommentListViewModelFactory.create(
            repositoryProvider, resourcesProvider);
    // Assigned just before the HealthRepository factory, which is its only consumer.
    this.apiBaseUrlProvider =
        DoubleCheck.provider(
            ChannelIdFactory.create(builder.appModule));
    // OssSignDao from the database, also needed only by HealthRepository.
    this.articleRepositoryProvider =
        DoubleCheck.provider(
            ContributionRepositoryFactory.create(builder.appModule,
                appDatabaseProvider));
    // HealthRepository takes nine providers, including apiBaseUrlProvider and the OssSignDao. It
    // shares the database, DiseaseDao, API, Preferences, ImageCompressor and Resources with
    // HealthRepository2. It must come before the four ViewModel factories that take it.
    this.commentRepositoryProvider =
        DoubleCheck.provider(
            RepositoryProvidersFactory.create(apiBaseUrlProvider,
                imageCompressorProvider,
                healthAppProvider,
                remoteDataSourceProvider,
                apiServiceProvider,
                appDatabaseProvider,
                articleRepositoryProvider,
                diseaseDaoProvider,
                resourcesProvider));
    // The first factory that takes both repositories, which is why it can only come after
    // commentRepositoryProvider.
    this.addCommentViewModelProvider =
        AddCommentViewModelFactory.create(
            repositoryProvider, commentRepositoryProvider, resourcesProvider);
    this.myContributionViewModelProvider =
        MyContributionViewModelFactory.create(
            repositoryProvider, resourcesProvider);
    this.searchViewModelProvider =
        SearchViewModelFactory.create(repositoryProvider, resourcesProvider);
    // IWXAPI must be assigned before the Login, Mine and MyProfile factories that take it.
    this.wxApiProvider =
        DoubleCheck.provider(
            WxApiFactory.create(builder.appModule, applicationProvider));
    // Login factory, taking the repository, Resources and the IWXAPI client.
    this.loginViewModelProvider =
        LoginViewModelFactory.create(
            repositoryProvider, resourcesProvider, wxApiProvider);
    this.mainViewModelProvider =
        MainViewModelFactory.create(repositoryProvider);
    this.homeViewModelProvider =
        HomeViewModel_Factory.create(repositoryProvider);
    this.bookViewModelProvider =
        BookViewModelFactory.create(repositoryProvider);
    this.mineViewModelProvider =
        MineViewModelFactory.create(
            repositoryProvider, resourcesProvider, wxApiProvider);
    this.plazaViewModelProvider =
        PlazaViewModelFactory.create(repositoryProvider);
    this.historyViewModelProvider =
        HistoryViewModelFactory.create(repositoryProvider);
    // The Language factory takes the Application provider rather than Resources.
    this.languageViewModelProvider =
        LanguageViewModel_Factory.create(
            repositoryProvider, applicationProvider);
    this.myProfileViewModelProvider =
        MyProfileViewModelFactory.create(repositoryProvider, wxApiProvider);
    this.nicknameViewModelProvider =
        NicknameViewModelFactory.create(repositoryProvider, resourcesProvider);
    this.signatureViewModelProvider =
        SignatureViewModel_Factory.create(
            repositoryProvider, resourcesProvider);
    this.phoneViewModelProvider =
        PhoneViewModelFactory.create(repositoryProvider, resourcesProvider);
    this.passwordViewModelProvider =
        PasswordViewModel_Factory.create(
            repositoryProvider, resourcesProvider);
    this.rebindViewModelProvider =
        RebindViewModelFactory.create(repositoryProvider, resourcesProvider);
    // Classify passes HealthRepository before HealthRepository2. AddComment, Contribution and
    // Online use the opposite order.
    this.classifyViewModelProvider =
        ClassifyViewModelFactory.create(commentRepositoryProvider,
            repositoryProvider,
            resourcesProvider);
    this.diseaseViewModelProvider =
        DiseaseViewModelFactory.create(repositoryProvider);
    this.detailsViewModelProvider =
        DetailsViewModel_Factory.create(repositoryProvider);
    this.emptyViewModelProvider =
        EmptyViewModel_Factory.create(repositoryProvider);
    this.diagnosisViewModelProvider =
        DiagnosisViewModel_Factory.create(
            repositoryProvider, resourcesProvider);
    this.settingsViewModelProvider =
        SettingsViewModelFactory.create(repositoryProvider, resourcesProvider);
    this.diseaseListViewModelProvider =
        DiseaseListViewModelFactory.create(repositoryProvider);
    this.detailsDiseaseViewModelProvider =
        DetailsDiseaseViewModel_Factory.create(repositoryProvider);
    this.databaseViewModelProvider =
        DatabaseViewModel_Factory.create(repositoryProvider);
    this.databaseDiseaseViewModelProvider =
        DatabaseDiseaseViewModelFactory.create(repositoryProvider);
    // Contribution and Online take both repositories in the AddComment order: HealthRepository2,
    // HealthRepository, then Resources.
    this.contributionViewModelProvider =
        ContributionViewModel_Factory.create(repositoryProvider,
            commentRepositoryProvider,
            resourcesProvider);
    this.onlineViewModelProvider =
        OnlineViewModel_Factory.create(
            repositoryProvider, commentRepositoryProvider, resourcesProvider);
    this.cropListViewModelProvider =
        CropListViewModelFactory.create(repositoryProvider);
    // Builds the class-keyed map with a size hint of 37, one for each put below. The raw
    // (Provider) casts let each concretely typed factory stand in as a Provider<ViewModel>.
    // PictureViewModel is the only entry without a field: its factory needs no inputs and comes
    // from PictureViewModelFactory.getInstance(). A ViewModel class with no entry here has no
    // provider in the map given to ViewModelFactory.
    this.viewModelProviderMap =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(37)
            .put(DetailsConditionViewModel.class,
                (Provider) detailsConditionViewModelProvider)
            .put(
                TimeLineViewModel.class,
                (Provider) timeLineViewModelProvider)
            .put(NotificationViewModel.class,
                (Provider) notificationViewModelProvider)
            .put(DetailsArticleViewModel.class,
                (Provider) detailsArticleViewModelProvider)
            .put(SplashViewModel.class,
                (Provider) splashViewModelProvider)
            .put(CommentListViewModel.class,
                (Provider) commentListViewModelProvider)
            .put(AddCommentViewModel.class,
                (Provider) addCommentViewModelProvider)
            .put(MyContributionViewModel.class,
                (Provider) myContributionViewModelProvider)
            .put(SearchViewModel.class,
                (Provider) searchViewModelProvider)
            .put(LoginViewModel.class,
                (Provider) loginViewModelProvider)
            .put(MainViewModel.class,
                (Provider) mainViewModelProvider)
            .put(HomeViewModel.class,
                (Provider) homeViewModelProvider)
            .put(BookViewModel.class,
                (Provider) bookViewModelProvider)
            .put(MineViewModel.class,
                (Provider) mineViewModelProvider)
            .put(PlazaViewModel.class,
                (Provider) plazaViewModelProvider)
            .put(HistoryViewModel.class,
                (Provider) historyViewModelProvider)
            .put(LanguageViewModel.class,
                (Provider) languageViewModelProvider)
            .put(MyProfileViewModel.class,
                (Provider) myProfileViewModelProvider)
            .put(NicknameViewModel.class,
                (Provider) nicknameViewModelProvider)
            .put(SignatureViewModel.class,
                (Provider) signatureViewModelProvider)
            .put(PhoneViewModel.class,
                (Provider) phoneViewModelProvider)
            .put(PasswordViewModel.class,
                (Provider) passwordViewModelProvider)
            .put(RebindViewModel.class,
                (Provider) rebindViewModelProvider)
            .put(ClassifyViewModel.class,
                (Provider) classifyViewModelProvider)
            .put(DiseaseViewModel.class,
                (Provider) diseaseViewModelProvider)
            .put(DetailsViewModel.class,
                (Provider) detailsViewModelProvider)
            .put(EmptyViewModel.class,
                (Provider) emptyViewModelProvider)
            .put(DiagnosisViewModel.class,
                (Provider) diagnosisViewModelProvider)
            .put(
                PictureViewModel.class,
                (Provider) PictureViewModelFactory.getInstance())
            .put(SettingsViewModel.class,
                (Provider) settingsViewModelProvider)
            .put(DiseaseListViewModel.class,
                (Provider) diseaseListViewModelProvider)
            .put(DetailsDiseaseViewModel.class,
                (Provider) detailsDiseaseViewModelProvider)
            .put(DatabaseViewModel.class,
                (Provider) databaseViewModelProvider)
            .put(DatabaseDiseaseViewModel.class,
                (Provider) databaseDiseaseViewModelProvider)
            .put(ContributionViewModel.class,
                (Provider) contributionViewModelProvider)
            .put(OnlineViewModel.class,
                (Provider) onlineViewModelProvider)
            .put(CropListViewModel.class,
                (Provider) cropListViewModelProvider)
            .build();
    // Assigned last because it needs the finished map. DoubleCheck gives one ViewModelFactory
    // shared by all activities and fragments.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactoryFactory.create(viewModelProviderMap));
  }

  /**
   * Sets HealthApp's members through HealthAppInjector in a fixed sequence: ConfigVersionDao,
   * ActivityStringChecker, a new activity dispatcher, PushAgent, then the two push handlers. Each
   * get() on a DoubleCheck provider builds that object on the first call, so any of these not
   * requested earlier is created here. Returns the same instance it was given.
   */
  private HealthApp injectApp(HealthApp instance) {
    HealthAppInjector.injectDataRepository(instance,
        dataSourceProvider.get());
    HealthAppInjector.injectAppHelper(instance, preferencesProvider.get());
    // dispatchingActivityInjector() builds a new map and a new dispatcher on every call. It runs
    // once here, so the HealthApp holds the one activity dispatcher.
    HealthAppInjector.injectActivityInjector(instance, dispatchingActivityInjector());
    HealthAppInjector.injectPushAgent(instance, pushAgentProvider.get());
    // The two handlers come from separate providers but were built over the same repository and
    // Gson providers.
    HealthAppInjector.injectPushReceiver(instance, pushHandlerProvider.get());
    HealthAppInjector.injectPenetrateMessageHandler(instance, pushAlarmProvider.get());
    return instance;
  }

  /**
   * Maps each of the fourteen activity classes to the provider of its subcomponent builder; the
   * size hint 14 matches the put count. An activity missing from this map cannot be injected
   * through the dispatcher, because the other maps given to it are empty.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjector() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(14)
                .put(PushActivity.class,
                    (Provider) pushActivityInjectorProvider)
                .put(CommonActivity.class,
                    (Provider) commonActivityInjectorProvider)
                .put(LoginActivity.class,
                    (Provider) loginActivityInjectorProvider)
                .put(MainActivity.class,
                    (Provider) mainActivityInjectorProvider)
                .put(MyProfileActivity.class,
                    (Provider) myProfileActivityInjectorProvider)
                .put(ClassifyActivity.class,
                    (Provider) classifyActivityInjectorProvider)
                .put(WebViewActivity.class,
                    (Provider) webViewActivityInjectorProvider)
                .put(SplashActivity.class,
                    (Provider) splashActivityInjectorProvider)
                .put(DiagnosisActivity.class,
                    (Provider) diagnosisActivityInjectorProvider)
                .put(BasisActivity.class,
                    (Provider) basisActivityInjectorProvider)
                .put(DetailsActivity.class,
                    (Provider) detailsActivityInjectorProvider)
                .put(DatabaseActivity.class,
                    (Provider) databaseActivityInjectorProvider)
                .put(PictureActivity.class,
                    (Provider) pictureActivityInjectorProvider)
                .put(WXEntryActivity.class,
                    (Provider) wxEntryActivityInjectorProvider)
                .build();
  }

  /**
   * Only the class-keyed map carries entries; the three other map arguments are empty. A fresh map
   * and dispatcher are built on each call.
   */
  private DispatchingAndroidInjector<Activity> dispatchingActivityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjector(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
  }

  /**
   * Public injection point for the application. The values come from the graph built around the
   * HealthApp given to application(); the argument here only receives them.
   */
  @Override
  public void inject(HealthApp app) {
    injectApp(app);
  }

  /**
   * Builder for one PushActivity's subcomponent, and the pattern for every builder below.
   * seedInstance must run before build(). A missing seed makes build throw IllegalStateException
   * naming the activity class, and a null seed fails in Preconditions.checkNotNull with
   * NullPointerException.
   */
  private final class PushSubcomponentBuilder extends PushActivityModule.Subcomponent.Builder {
    private PushActivity seededActivity;

    @Override
    public PushActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(PushActivity.class.getCanonicalName() + " must be set");
      }
      return new PushSubcomponent(this);
    }

    @Override
    public void seedInstance(PushActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build contract as PushSubcomponentBuilder, for CommonActivity. build returns a
   * CommonSubcomponent whose fragment map covers four fragment types.
   */
  private final class CommonSubcomponentBuilder extends CommonActivityModule.Subcomponent.Builder {
    private CommonActivity seededActivity;

    @Override
    public CommonActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(CommonActivity.class.getCanonicalName() + " must be set");
      }
      return new CommonSubcomponent(this);
    }

    @Override
    public void seedInstance(CommonActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for LoginActivity. build returns a LoginSubcomponent whose fragment
   * map adds LoginFragment.
   */
  private final class LoginSubcomponentBuilder extends LoginActivityModule.Subcomponent.Builder {
    private LoginActivity seededActivity;

    @Override
    public LoginActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginSubcomponent(this);
    }

    @Override
    public void seedInstance(LoginActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for MainActivity. Unlike every other activity builder here, its seed
   * is read afterwards: MainSubcomponent copies it for the navigation controller.
   */
  private final class MainSubcomponentBuilder extends MainActivityModule.Subcomponent.Builder {
    private MainActivity seededActivity;

    @Override
    public MainActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainSubcomponent(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for MyProfileActivity. build yields a subcomponent with six fragment
   * builder providers.
   */
  private final class MyProfileSubcomponentBuilder extends MyProfileActivityModule.Subcomponent.Builder {
    private MyProfileActivity seededActivity;

    @Override
    public MyProfileActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(MyProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new MyProfileSubcomponent(this);
    }

    @Override
    public void seedInstance(MyProfileActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for ClassifyActivity. Its subcomponent injects only the
   * ViewModelFactory and has no fragment map.
   */
  private final class ClassifySubcomponentBuilder extends ClassifyActivityModule.Subcomponent.Builder {
    private ClassifyActivity seededActivity;

    @Override
    public ClassifyActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(ClassifyActivity.class.getCanonicalName() + " must be set");
      }
      return new ClassifySubcomponent(this);
    }

    @Override
    public void seedInstance(ClassifyActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for WebViewActivity. The null check still applies even though its
   * subcomponent assigns nothing.
   */
  private final class WebViewSubcomponentBuilder extends WebViewActivityModule.Subcomponent.Builder {
    private WebViewActivity seededActivity;

    @Override
    public WebViewActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewSubcomponent(this);
    }

    @Override
    public void seedInstance(WebViewActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for SplashActivity. Its subcomponent injects the shared
   * ViewModelFactory.
   */
  private final class SplashSubcomponentBuilder extends SplashActivityModule.Subcomponent.Builder {
    private SplashActivity seededActivity;

    @Override
    public SplashActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashSubcomponent(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for DiagnosisActivity. Its subcomponent dispatches four fragment
   * types.
   */
  private final class DiagnosisSubcomponentBuilder extends DiagnosisActivityModule.Subcomponent.Builder {
    private DiagnosisActivity seededActivity;

    @Override
    public DiagnosisActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(DiagnosisActivity.class.getCanonicalName() + " must be set");
      }
      return new DiagnosisSubcomponent(this);
    }

    @Override
    public void seedInstance(DiagnosisActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for BasisActivity. Its subcomponent has the largest fragment map here,
   * with twenty-seven entries.
   */
  private final class BasisSubcomponentBuilder extends BasisActivityModule.Subcomponent.Builder {
    private BasisActivity seededActivity;

    @Override
    public BasisActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(BasisActivity.class.getCanonicalName() + " must be set");
      }
      return new BasisSubcomponent(this);
    }

    @Override
    public void seedInstance(BasisActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for DetailsActivity. Its subcomponent maps five fragment types.
   */
  private final class DetailsSubcomponentBuilder extends DetailsActivityModule.Subcomponent.Builder {
    private DetailsActivity seededActivity;

    @Override
    public DetailsActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(DetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new DetailsSubcomponent(this);
    }

    @Override
    public void seedInstance(DetailsActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for DatabaseActivity. Its subcomponent maps two fragment types.
   */
  private final class DatabaseSubcomponentBuilder extends DatabaseActivityModule.Subcomponent.Builder {
    private DatabaseActivity seededActivity;

    @Override
    public DatabaseActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(DatabaseActivity.class.getCanonicalName() + " must be set");
      }
      return new DatabaseSubcomponent(this);
    }

    @Override
    public void seedInstance(DatabaseActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for PictureActivity. Its subcomponent injects the ViewModelFactory
   * directly and has no fragment map.
   */
  private final class PictureSubcomponentBuilder extends PictureActivityModule.Subcomponent.Builder {
    private PictureActivity seededActivity;

    @Override
    public PictureActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(PictureActivity.class.getCanonicalName() + " must be set");
      }
      return new PictureSubcomponent(this);
    }

    @Override
    public void seedInstance(PictureActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Seed-then-build builder for WXEntryActivity. Its subcomponent injects the IWXAPI client rather
   * than a ViewModelFactory.
   */
  private final class WXEntrySubcomponentBuilder extends WxEntryActivityModule.Subcomponent.Builder {
    private WXEntryActivity seededActivity;

    @Override
    public WxEntryActivityModule.Subcomponent build() {
      if (seededActivity == null) {
        throw new IllegalStateException(WXEntryActivity.class.getCanonicalName() + " must be set");
      }
      return new WXEntrySubcomponent(this);
    }

    @Override
    public void seedInstance(WXEntryActivity activity) {
      this.seededActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Per-PushActivity subcomponent. It holds no state and injects the component's Gson.
   */
  private final class PushSubcomponent implements PushActivityModule.Subcomponent {
    private PushSubcomponent(PushSubcomponentBuilder builder) {
    }

    @Override
    public void inject(PushActivity arg0) {
      injectPushActivity(arg0);
    }

    /**
     * Gson comes from the DoubleCheck provider, so PushActivity gets the same instance that
     * Retrofit and the push handlers use.
     */
    private PushActivity injectPushActivity(PushActivity instance) {
      PushActivityGsonInjector.injectGson(instance, gsonProvider.get());
      return instance;
    }
  }

  /**
   * Per-CommonActivity subcomponent. initialize sets four fragment builder providers, which feed a
   * fragment dispatcher that is injected into the activity.
   */
  private final class CommonSubcomponent implements CommonActivityModule.Subcomponent {
    private Provider<MyContributionFragmentModule.Subcomponent.Builder> myContributionFragmentBuilderProvider;

    private Provider<CommonCropListFragmentModule.Subcomponent.Builder> cropListFragmentBuilderProvider;

    private Provider<CommonDiseaseListFragmentModule.Subcomponent.Builder> diseaseListFragmentBuilderProvider;

    private Provider<SearchFragmentModule.Subcomponent.Builder> searchFragmentBuilderProvider;

    private CommonSubcomponent(CommonSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Fragment lookup map with size hint 18: the fourteen activity entries of the outer component
     * plus the MyContribution, CropList, DiseaseList and Search fragments. A fragment class can
     * never equal an activity class, so only the last four keys can match a fragment.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
                  .put(PushActivity.class,
                      (Provider) pushActivityInjectorProvider)
                  .put(CommonActivity.class,
                      (Provider) commonActivityInjectorProvider)
                  .put(LoginActivity.class,
                      (Provider) loginActivityInjectorProvider)
                  .put(MainActivity.class,
                      (Provider) mainActivityInjectorProvider)
                  .put(MyProfileActivity.class,
                      (Provider) myProfileActivityInjectorProvider)
                  .put(ClassifyActivity.class,
                      (Provider) classifyActivityInjectorProvider)
                  .put(WebViewActivity.class,
                      (Provider) webViewActivityInjectorProvider)
                  .put(SplashActivity.class,
                      (Provider) splashActivityInjectorProvider)
                  .put(DiagnosisActivity.class,
                      (Provider) diagnosisActivityInjectorProvider)
                  .put(BasisActivity.class,
                      (Provider) basisActivityInjectorProvider)
                  .put(DetailsActivity.class,
                      (Provider) detailsActivityInjectorProvider)
                  .put(DatabaseActivity.class,
                      (Provider) databaseActivityInjectorProvider)
                  .put(PictureActivity.class,
                      (Provider) pictureActivityInjectorProvider)
                  .put(WXEntryActivity.class,
                      (Provider) wxEntryActivityInjectorProvider)
                  .put(MyContributionFragment.class,
                      (Provider) myContributionFragmentBuilderProvider)
                  .put(CropListFragment.class,
                      (Provider) cropListFragmentBuilderProvider)
                  .put(DiseaseListFragment.class,
                      (Provider) diseaseListFragmentBuilderProvider)
                  .put(SearchFragment.class,
                      (Provider) searchFragmentBuilderProvider)
                  .build();
    }

    /**
     * Each provider returns a new builder per get(), so every dispatched fragment gets its own
     * subcomponent.
     */
    private void initialize(final CommonSubcomponentBuilder builder) {
      this.myContributionFragmentBuilderProvider = new Provider<MyContributionFragmentModule.Subcomponent.Builder>() {
        @Override
        public MyContributionFragmentModule.Subcomponent.Builder get() {
          return new MyContributionFragmentSubcomponentBuilder();
        }
      };
      this.cropListFragmentBuilderProvider = new Provider<CommonCropListFragmentModule.Subcomponent.Builder>() {
        @Override
        public CommonCropListFragmentModule.Subcomponent.Builder get() {
          return new CropListFragmentSubcomponentBuilder();
        }
      };
      this.diseaseListFragmentBuilderProvider = new Provider<CommonDiseaseListFragmentModule.Subcomponent.Builder>() {
        @Override
        public CommonDiseaseListFragmentModule.Subcomponent.Builder get() {
          return new DiseaseListFragmentSubcomponentBuilder();
        }
      };
      this.searchFragmentBuilderProvider = new Provider<SearchFragmentModule.Subcomponent.Builder>() {
        @Override
        public SearchFragmentModule.Subcomponent.Builder get() {
          return new SearchFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(CommonActivity arg0) {
      injectCommonActivity(arg0);
    }

    /**
     * Injects a fragment dispatcher built fresh for this activity; fragmentInjector() creates a
     * new map on each call.
     */
    private CommonActivity injectCommonActivity(CommonActivity instance) {
      CommonActivityInjector.injectFragmentInjector(instance, fragmentInjector());
      return instance;
    }

    /**
     * Like the activity dispatcher, this one fills only the class-keyed map and passes the other
     * three maps empty.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Builds the MyContributionFragment subcomponent. A fragment must be seeded first, and null is
     * rejected.
     */
    private final class MyContributionFragmentSubcomponentBuilder extends MyContributionFragmentModule.Subcomponent.Builder {
      private MyContributionFragment seededFragment;

      @Override
      public MyContributionFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(MyContributionFragment.class.getCanonicalName() + " must be set");
        }
        return new MyContributionFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(MyContributionFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for CropListFragment when CommonActivity hosts it. BasisSubcomponent has its own
     * class of the same simple name, built on BasisCropListFragmentModule.
     */
    private final class CropListFragmentSubcomponentBuilder extends CommonCropListFragmentModule.Subcomponent.Builder {
      private CropListFragment seededFragment;

      @Override
      public CommonCropListFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(CropListFragment.class.getCanonicalName() + " must be set");
        }
        return new CropListFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(CropListFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for DiseaseListFragment under CommonActivity. The Diagnosis, Basis and Details
     * subcomponents each declare their own DiseaseListFragment builder on a different module.
     */
    private final class DiseaseListFragmentSubcomponentBuilder extends CommonDiseaseListFragmentModule.Subcomponent.Builder {
      private DiseaseListFragment seededFragment;

      @Override
      public CommonDiseaseListFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DiseaseListFragment.class.getCanonicalName() + " must be set");
        }
        return new DiseaseListFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(DiseaseListFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for SearchFragment. Only CommonActivity's map contains SearchFragment.
     */
    private final class SearchFragmentSubcomponentBuilder extends SearchFragmentModule.Subcomponent.Builder {
      private SearchFragment seededFragment;

      @Override
      public SearchFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(SearchFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Stateless subcomponent that gives MyContributionFragment the shared ViewModelFactory.
     */
    private final class MyContributionFragmentSubcomponent implements MyContributionFragmentModule.Subcomponent {
      private MyContributionFragmentSubcomponent(MyContributionFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(MyContributionFragment arg0) {
        injectMyContributionFragment(arg0);
      }

      private MyContributionFragment injectMyContributionFragment(MyContributionFragment instance) {
        MyContributionFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives CropListFragment the shared ViewModelFactory. The Basis version does the same, so the
     * host activity does not change what is injected.
     */
    private final class CropListFragmentSubcomponent implements CommonCropListFragmentModule.Subcomponent {
      private CropListFragmentSubcomponent(CropListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(CropListFragment arg0) {
        injectCropListFragment(arg0);
      }

      private CropListFragment injectCropListFragment(CropListFragment instance) {
        CropListFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives DiseaseListFragment the shared ViewModelFactory, the same injection that all four
     * hosts perform.
     */
    private final class DiseaseListFragmentSubcomponent implements CommonDiseaseListFragmentModule.Subcomponent {
      private DiseaseListFragmentSubcomponent(DiseaseListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DiseaseListFragment arg0) {
        injectDiseaseListFragment(arg0);
      }

      private DiseaseListFragment injectDiseaseListFragment(DiseaseListFragment instance) {
        DiseaseListFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives SearchFragment the shared ViewModelFactory.
     */
    private final class SearchFragmentSubcomponent implements SearchFragmentModule.Subcomponent {
      private SearchFragmentSubcomponent(SearchFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SearchFragment arg0) {
        injectSearchFragment(arg0);
      }

      private SearchFragment injectSearchFragment(SearchFragment instance) {
        SearchFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Per-LoginActivity subcomponent with a single fragment type, LoginFragment.
   */
  private final class LoginSubcomponent implements LoginActivityModule.Subcomponent {
    private Provider<LoginFragmentModule.Subcomponent.Builder> loginFragmentBuilderProvider;

    private LoginSubcomponent(LoginSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Size hint 15: the fourteen activity entries plus LoginFragment.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15)
                  .put(PushActivity.class,
                      (Provider) pushActivityInjectorProvider)
                  .put(CommonActivity.class,
                      (Provider) commonActivityInjectorProvider)
                  .put(LoginActivity.class,
                      (Provider) loginActivityInjectorProvider)
                  .put(MainActivity.class,
                      (Provider) mainActivityInjectorProvider)
                  .put(MyProfileActivity.class,
                      (Provider) myProfileActivityInjectorProvider)
                  .put(ClassifyActivity.class,
                      (Provider) classifyActivityInjectorProvider)
                  .put(WebViewActivity.class,
                      (Provider) webViewActivityInjectorProvider)
                  .put(SplashActivity.class,
                      (Provider) splashActivityInjectorProvider)
                  .put(DiagnosisActivity.class,
                      (Provider) diagnosisActivityInjectorProvider)
                  .put(BasisActivity.class,
                      (Provider) basisActivityInjectorProvider)
                  .put(DetailsActivity.class,
                      (Provider) detailsActivityInjectorProvider)
                  .put(DatabaseActivity.class,
                      (Provider) databaseActivityInjectorProvider)
                  .put(PictureActivity.class,
                      (Provider) pictureActivityInjectorProvider)
                  .put(WXEntryActivity.class,
                      (Provider) wxEntryActivityInjectorProvider)
                  .put(LoginFragment.class,
                      (Provider) loginFragmentBuilderProvider)
                  .build();
    }

    /**
     * Sets the LoginFragment builder provider, which returns a new builder per get().
     */
    private void initialize(final LoginSubcomponentBuilder builder) {
      this.loginFragmentBuilderProvider = new Provider<LoginFragmentModule.Subcomponent.Builder>() {
        @Override
        public LoginFragmentModule.Subcomponent.Builder get() {
          return new LoginFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(LoginActivity arg0) {
      injectLoginActivity(arg0);
    }

    /**
     * LoginActivity receives only the fragment dispatcher, not a ViewModelFactory.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Seed-then-build builder for LoginFragment. A null seed throws NullPointerException, and an
     * unseeded build throws IllegalStateException.
     */
    private final class LoginFragmentSubcomponentBuilder extends LoginFragmentModule.Subcomponent.Builder {
      private LoginFragment seededFragment;

      @Override
      public LoginFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(LoginFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives LoginFragment the shared ViewModelFactory.
     */
    private final class LoginFragmentSubcomponent implements LoginFragmentModule.Subcomponent {
      private LoginFragmentSubcomponent(LoginFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(LoginFragment arg0) {
        injectLoginFragment(arg0);
      }

      private LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Per-MainActivity subcomponent with five fragment builder providers. It is the only
   * subcomponent here that keeps its seeded instance, which it passes to each
   * MainNavigationController it creates.
   */
  private final class MainSubcomponent implements MainActivityModule.Subcomponent {
    // The seeded activity, handed to the navigation controller.
    private MainActivity activity;

    private Provider<HomeFragmentModule.Subcomponent.Builder> homeFragmentBuilderProvider;

    private Provider<BookFragmentModule.Subcomponent.Builder> bookFragmentBuilderProvider;

    private Provider<MineFragmentModule.Subcomponent.Builder> mineFragmentBuilderProvider;

    private Provider<PlazaFragmentModule.Subcomponent.Builder> plazaFragmentBuilderProvider;

    private Provider<HistoryFragmentModule.Subcomponent.Builder> historyFragmentBuilderProvider;

    private MainSubcomponent(MainSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Size hint 19: the fourteen activity entries plus the Home, Book, Mine, Plaza and History
     * fragments.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                  .put(PushActivity.class,
                      (Provider) pushActivityInjectorProvider)
                  .put(CommonActivity.class,
                      (Provider) commonActivityInjectorProvider)
                  .put(LoginActivity.class,
                      (Provider) loginActivityInjectorProvider)
                  .put(MainActivity.class,
                      (Provider) mainActivityInjectorProvider)
                  .put(MyProfileActivity.class,
                      (Provider) myProfileActivityInjectorProvider)
                  .put(ClassifyActivity.class,
                      (Provider) classifyActivityInjectorProvider)
                  .put(WebViewActivity.class,
                      (Provider) webViewActivityInjectorProvider)
                  .put(SplashActivity.class,
                      (Provider) splashActivityInjectorProvider)
                  .put(DiagnosisActivity.class,
                      (Provider) diagnosisActivityInjectorProvider)
                  .put(BasisActivity.class,
                      (Provider) basisActivityInjectorProvider)
                  .put(DetailsActivity.class,
                      (Provider) detailsActivityInjectorProvider)
                  .put(DatabaseActivity.class,
                      (Provider) databaseActivityInjectorProvider)
                  .put(PictureActivity.class,
                      (Provider) pictureActivityInjectorProvider)
                  .put(WXEntryActivity.class,
                      (Provider) wxEntryActivityInjectorProvider)
                  .put(HomeFragment.class,
                      (Provider) homeFragmentBuilderProvider)
                  .put(BookFragment.class,
                      (Provider) bookFragmentBuilderProvider)
                  .put(MineFragment.class,
                      (Provider) mineFragmentBuilderProvider)
                  .put(PlazaFragment.class,
                      (Provider) plazaFragmentBuilderProvider)
                  .put(HistoryFragment.class,
                      (Provider) historyFragmentBuilderProvider)
                  .build();
    }

    /**
     * Assigns the five fragment builder providers, then copies the seeded activity.
     */
    private void initialize(final MainSubcomponentBuilder builder) {
      this.homeFragmentBuilderProvider = new Provider<HomeFragmentModule.Subcomponent.Builder>() {
        @Override
        public HomeFragmentModule.Subcomponent.Builder get() {
          return new HomeFragmentSubcomponentBuilder();
        }
      };
      this.bookFragmentBuilderProvider = new Provider<BookFragmentModule.Subcomponent.Builder>() {
        @Override
        public BookFragmentModule.Subcomponent.Builder get() {
          return new BookFragmentSubcomponentBuilder();
        }
      };
      this.mineFragmentBuilderProvider = new Provider<MineFragmentModule.Subcomponent.Builder>() {
        @Override
        public MineFragmentModule.Subcomponent.Builder get() {
          return new MineFragmentSubcomponentBuilder();
        }
      };
      this.plazaFragmentBuilderProvider = new Provider<PlazaFragmentModule.Subcomponent.Builder>() {
        @Override
        public PlazaFragmentModule.Subcomponent.Builder get() {
          return new PlazaFragmentSubcomponentBuilder();
        }
      };
      this.historyFragmentBuilderProvider = new Provider<HistoryFragmentModule.Subcomponent.Builder>() {
        @Override
        public HistoryFragmentModule.Subcomponent.Builder get() {
          return new HistoryFragmentSubcomponentBuilder();
        }
      };
      // build() has already rejected a null seed, so activity is non-null from here on.
      this.activity = builder.seededActivity;
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * Injects, in order, a freshly built fragment dispatcher, a new MainNavigationController and
     * the shared ViewModelFactory. Only the last of the three is a cached instance.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      MainActivityMembersInjector.injectNavigationController(instance, mainNavigationController());
      MainActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Returns a new controller per call, bound to the activity seeded into the builder rather than
     * to inject's argument. When injection goes through the dispatcher, the same activity is
     * seeded and injected.
     */
    private MainNavigationController mainNavigationController() {
      return new MainNavigationController(activity);
    }

    /**
     * Builder for HistoryFragment under MainActivity, with the usual seed-then-build checks.
     */
    private final class HistoryFragmentSubcomponentBuilder extends HistoryFragmentModule.Subcomponent.Builder {
      private HistoryFragment seededFragment;

      @Override
      public HistoryFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
        }
        return new HistoryFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(HistoryFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for PlazaFragment under MainActivity, with the usual seed-then-build checks.
     */
    private final class PlazaFragmentSubcomponentBuilder extends PlazaFragmentModule.Subcomponent.Builder {
      private PlazaFragment seededFragment;

      @Override
      public PlazaFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(PlazaFragment.class.getCanonicalName() + " must be set");
        }
        return new PlazaFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(PlazaFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for MineFragment under MainActivity, with the usual seed-then-build checks.
     */
    private final class MineFragmentSubcomponentBuilder extends MineFragmentModule.Subcomponent.Builder {
      private MineFragment seededFragment;

      @Override
      public MineFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(MineFragment.class.getCanonicalName() + " must be set");
        }
        return new MineFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(MineFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for BookFragment under MainActivity, with the usual seed-then-build checks.
     */
    private final class BookFragmentSubcomponentBuilder extends BookFragmentModule.Subcomponent.Builder {
      private BookFragment seededFragment;

      @Override
      public BookFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(BookFragment.class.getCanonicalName() + " must be set");
        }
        return new BookFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(BookFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for HomeFragment under MainActivity, with the usual seed-then-build checks.
     */
    private final class HomeFragmentSubcomponentBuilder extends HomeFragmentModule.Subcomponent.Builder {
      private HomeFragment seededFragment;

      @Override
      public HomeFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
        }
        return new HomeFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(HomeFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives HistoryFragment the shared ViewModelFactory.
     */
    private final class HistoryFragmentSubcomponent implements HistoryFragmentModule.Subcomponent {
      private HistoryFragmentSubcomponent(HistoryFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(HistoryFragment arg0) {
        injectHistoryFragment(arg0);
      }

      private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
        HistoryFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives PlazaFragment the shared ViewModelFactory.
     */
    private final class PlazaFragmentSubcomponent implements PlazaFragmentModule.Subcomponent {
      private PlazaFragmentSubcomponent(PlazaFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PlazaFragment arg0) {
        injectPlazaFragment(arg0);
      }

      private PlazaFragment injectPlazaFragment(PlazaFragment instance) {
        PlazaFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives MineFragment the shared ViewModelFactory, through MineFragmentFactoryInjector.
     */
    private final class MineFragmentSubcomponent implements MineFragmentModule.Subcomponent {
      private MineFragmentSubcomponent(MineFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(MineFragment arg0) {
        injectMineFragment(arg0);
      }

      private MineFragment injectMineFragment(MineFragment instance) {
        MineFragmentFactoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives BookFragment the shared ViewModelFactory.
     */
    private final class BookFragmentSubcomponent implements BookFragmentModule.Subcomponent {
      private BookFragmentSubcomponent(BookFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(BookFragment arg0) {
        injectBookFragment(arg0);
      }

      private BookFragment injectBookFragment(BookFragment instance) {
        BookFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives HomeFragment the shared ViewModelFactory.
     */
    private final class HomeFragmentSubcomponent implements HomeFragmentModule.Subcomponent {
      private HomeFragmentSubcomponent(HomeFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(HomeFragment arg0) {
        injectHomeFragment(arg0);
      }

      private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Per-MyProfileActivity subcomponent with six fragment builder providers, for the MyProfile,
   * Nickname, Signature, Phone, Password and Rebind fragments.
   */
  private final class MyProfileSubcomponent implements MyProfileActivityModule.Subcomponent {
    private Provider<MyProfileFragmentModule.Subcomponent.Builder> myProfileFragmentBuilderProvider;

    private Provider<NicknameFragmentModule.Subcomponent.Builder> nicknameFragmentBuilderProvider;

    private Provider<SignatureFragmentModule.Subcomponent.Builder> signatureFragmentBuilderProvider;

    private Provider<PhoneFragmentModule.Subcomponent.Builder> phoneFragmentBuilderProvider;

    private Provider<PasswordFragmentModule.Subcomponent.Builder> passwordFragmentBuilderProvider;

    private Provider<RebindFragmentModule.Subcomponent.Builder> rebindFragmentBuilderProvider;

    private MyProfileSubcomponent(MyProfileSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Size hint 20: the fourteen activity entries plus six fragments.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(20)
                  .put(PushActivity.class,
                      (Provider) pushActivityInjectorProvider)
                  .put(CommonActivity.class,
                      (Provider) commonActivityInjectorProvider)
                  .put(LoginActivity.class,
                      (Provider) loginActivityInjectorProvider)
                  .put(MainActivity.class,
                      (Provider) mainActivityInjectorProvider)
                  .put(MyProfileActivity.class,
                      (Provider) myProfileActivityInjectorProvider)
                  .put(ClassifyActivity.class,
                      (Provider) classifyActivityInjectorProvider)
                  .put(WebViewActivity.class,
                      (Provider) webViewActivityInjectorProvider)
                  .put(SplashActivity.class,
                      (Provider) splashActivityInjectorProvider)
                  .put(DiagnosisActivity.class,
                      (Provider) diagnosisActivityInjectorProvider)
                  .put(BasisActivity.class,
                      (Provider) basisActivityInjectorProvider)
                  .put(DetailsActivity.class,
                      (Provider) detailsActivityInjectorProvider)
                  .put(DatabaseActivity.class,
                      (Provider) databaseActivityInjectorProvider)
                  .put(PictureActivity.class,
                      (Provider) pictureActivityInjectorProvider)
                  .put(WXEntryActivity.class,
                      (Provider) wxEntryActivityInjectorProvider)
                  .put(MyProfileFragment.class,
                      (Provider) myProfileFragmentBuilderProvider)
                  .put(NicknameFragment.class,
                      (Provider) nicknameFragmentBuilderProvider)
                  .put(SignatureFragment.class,
                      (Provider) signatureFragmentBuilderProvider)
                  .put(PhoneFragment.class,
                      (Provider) phoneFragmentBuilderProvider)
                  .put(PasswordFragment.class,
                      (Provider) passwordFragmentBuilderProvider)
                  .put(RebindFragment.class,
                      (Provider) rebindFragmentBuilderProvider)
                  .build();
    }

    /**
     * Six providers, each returning a new builder per get().
     */
    private void initialize(final MyProfileSubcomponentBuilder builder) {
      this.myProfileFragmentBuilderProvider = new Provider<MyProfileFragmentModule.Subcomponent.Builder>() {
        @Override
        public MyProfileFragmentModule.Subcomponent.Builder get() {
          return new MyProfileFragmentSubcomponentBuilder();
        }
      };
      this.nicknameFragmentBuilderProvider = new Provider<NicknameFragmentModule.Subcomponent.Builder>() {
        @Override
        public NicknameFragmentModule.Subcomponent.Builder get() {
          return new NicknameFragmentSubcomponentBuilder();
        }
      };
      this.signatureFragmentBuilderProvider = new Provider<SignatureFragmentModule.Subcomponent.Builder>() {
        @Override
        public SignatureFragmentModule.Subcomponent.Builder get() {
          return new SignatureFragmentSubcomponentBuilder();
        }
      };
      this.phoneFragmentBuilderProvider = new Provider<PhoneFragmentModule.Subcomponent.Builder>() {
        @Override
        public PhoneFragmentModule.Subcomponent.Builder get() {
          return new PhoneFragmentSubcomponentBuilder();
        }
      };
      this.passwordFragmentBuilderProvider = new Provider<PasswordFragmentModule.Subcomponent.Builder>() {
        @Override
        public PasswordFragmentModule.Subcomponent.Builder get() {
          return new PasswordFragmentSubcomponentBuilder();
        }
      };
      this.rebindFragmentBuilderProvider = new Provider<RebindFragmentModule.Subcomponent.Builder>() {
        @Override
        public RebindFragmentModule.Subcomponent.Builder get() {
          return new RebindFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(MyProfileActivity arg0) {
      injectMyProfileActivity(arg0);
    }

    /**
     * MyProfileActivity receives only the fragment dispatcher, not a ViewModelFactory.
     */
    private MyProfileActivity injectMyProfileActivity(MyProfileActivity instance) {
      MyProfileActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Seed-then-build builder for RebindFragment.
     */
    private final class RebindFragmentSubcomponentBuilder extends RebindFragmentModule.Subcomponent.Builder {
      private RebindFragment seededFragment;

      @Override
      public RebindFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(RebindFragment.class.getCanonicalName() + " must be set");
        }
        return new RebindFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(RebindFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for PasswordFragment.
     */
    private final class PasswordFragmentSubcomponentBuilder extends PasswordFragmentModule.Subcomponent.Builder {
      private PasswordFragment seededFragment;

      @Override
      public PasswordFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(PasswordFragment.class.getCanonicalName() + " must be set");
        }
        return new PasswordFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(PasswordFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for PhoneFragment.
     */
    private final class PhoneFragmentSubcomponentBuilder extends PhoneFragmentModule.Subcomponent.Builder {
      private PhoneFragment seededFragment;

      @Override
      public PhoneFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(PhoneFragment.class.getCanonicalName() + " must be set");
        }
        return new PhoneFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(PhoneFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for SignatureFragment.
     */
    private final class SignatureFragmentSubcomponentBuilder extends SignatureFragmentModule.Subcomponent.Builder {
      private SignatureFragment seededFragment;

      @Override
      public SignatureFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(SignatureFragment.class.getCanonicalName() + " must be set");
        }
        return new SignatureFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(SignatureFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for NicknameFragment.
     */
    private final class NicknameFragmentSubcomponentBuilder extends NicknameFragmentModule.Subcomponent.Builder {
      private NicknameFragment seededFragment;

      @Override
      public NicknameFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(NicknameFragment.class.getCanonicalName() + " must be set");
        }
        return new NicknameFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(NicknameFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for MyProfileFragment.
     */
    private final class MyProfileFragmentSubcomponentBuilder extends MyProfileFragmentModule.Subcomponent.Builder {
      private MyProfileFragment seededFragment;

      @Override
      public MyProfileFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(MyProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new MyProfileFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(MyProfileFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives RebindFragment the shared ViewModelFactory.
     */
    private final class RebindFragmentSubcomponent implements RebindFragmentModule.Subcomponent {
      private RebindFragmentSubcomponent(RebindFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(RebindFragment arg0) {
        injectRebindFragment(arg0);
      }

      private RebindFragment injectRebindFragment(RebindFragment instance) {
        RebindFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class PasswordFragmentSubcomponent implements PasswordFragmentModule.Subcomponent {
      private PasswordFragmentSubcomponent(PasswordFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PasswordFragment arg0) {
        injectPasswordFragment(arg0);
      }

      /**
       * The Password fragment's setter lives in PasswordFragmentFactoryInjector; the value is the
       * same shared ViewModelFactory.
       */
      private PasswordFragment injectPasswordFragment(PasswordFragment instance) {
        PasswordFragmentFactoryInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives PhoneFragment the shared ViewModelFactory.
     */
    private final class PhoneFragmentSubcomponent implements PhoneFragmentModule.Subcomponent {
      private PhoneFragmentSubcomponent(PhoneFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PhoneFragment arg0) {
        injectPhoneFragment(arg0);
      }

      private PhoneFragment injectPhoneFragment(PhoneFragment instance) {
        PhoneFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives SignatureFragment the shared ViewModelFactory.
     */
    private final class SignatureFragmentSubcomponent implements SignatureFragmentModule.Subcomponent {
      private SignatureFragmentSubcomponent(SignatureFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SignatureFragment arg0) {
        injectSignatureFragment(arg0);
      }

      private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
        SignatureFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives NicknameFragment the shared ViewModelFactory.
     */
    private final class NicknameFragmentSubcomponent implements NicknameFragmentModule.Subcomponent {
      private NicknameFragmentSubcomponent(NicknameFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(NicknameFragment arg0) {
        injectNicknameFragment(arg0);
      }

      private NicknameFragment injectNicknameFragment(NicknameFragment instance) {
        NicknameFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives MyProfileFragment the shared ViewModelFactory.
     */
    private final class MyProfileFragmentSubcomponent implements MyProfileFragmentModule.Subcomponent {
      private MyProfileFragmentSubcomponent(MyProfileFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(MyProfileFragment arg0) {
        injectMyProfileFragment(arg0);
      }

      private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
        MyProfileFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Per-ClassifyActivity subcomponent. It has no fragment map and injects only the
   * ViewModelFactory.
   */
  private final class ClassifySubcomponent implements ClassifyActivityModule.Subcomponent {
    private ClassifySubcomponent(ClassifySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ClassifyActivity arg0) {
      injectClassifyActivity(arg0);
    }

    /**
     * ClassifyActivityInjector.injectFactory receives the shared ViewModelFactory.
     */
    private ClassifyActivity injectClassifyActivity(ClassifyActivity instance) {
      ClassifyActivityInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Per-WebViewActivity subcomponent. inject assigns nothing, but the mapping still lets dispatch
   * for WebViewActivity find a factory instead of throwing.
   */
  private final class WebViewSubcomponent implements WebViewActivityModule.Subcomponent {
    private WebViewSubcomponent(WebViewSubcomponentBuilder builder) {
    }

    @Override
    public void inject(WebViewActivity arg0) {
    }
  }

  /**
   * Per-SplashActivity subcomponent that injects the shared ViewModelFactory.
   */
  private final class SplashSubcomponent implements SplashActivityModule.Subcomponent {
    private SplashSubcomponent(SplashSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivityInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Per-DiagnosisActivity subcomponent with four fragment builder providers. Like MainActivity and
   * unlike the other fragment hosts, it also gives the activity the ViewModelFactory.
   */
  private final class DiagnosisSubcomponent implements DiagnosisActivityModule.Subcomponent {
    private Provider<DiseaseFragmentModule.Subcomponent.Builder> diseaseFragmentBuilderProvider;

    private Provider<DetailsFragmentModule.Subcomponent.Builder> detailsFragmentBuilderProvider;

    private Provider<EmptyFragmentModule.Subcomponent.Builder> emptyFragmentBuilderProvider;

    private Provider<DiagnosisDiseaseListFragmentModule.Subcomponent.Builder> diseaseListFragmentBuilderProvider;

    private DiagnosisSubcomponent(DiagnosisSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Size hint 18: the fourteen activity entries plus the Disease, Details, Empty and DiseaseList
     * fragments.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
                  .put(PushActivity.class,
                      (Provider) pushActivityInjectorProvider)
                  .put(CommonActivity.class,
                      (Provider) commonActivityInjectorProvider)
                  .put(LoginActivity.class,
                      (Provider) loginActivityInjectorProvider)
                  .put(MainActivity.class,
                      (Provider) mainActivityInjectorProvider)
                  .put(MyProfileActivity.class,
                      (Provider) myProfileActivityInjectorProvider)
                  .put(ClassifyActivity.class,
                      (Provider) classifyActivityInjectorProvider)
                  .put(WebViewActivity.class,
                      (Provider) webViewActivityInjectorProvider)
                  .put(SplashActivity.class,
                      (Provider) splashActivityInjectorProvider)
                  .put(DiagnosisActivity.class,
                      (Provider) diagnosisActivityInjectorProvider)
                  .put(BasisActivity.class,
                      (Provider) basisActivityInjectorProvider)
                  .put(DetailsActivity.class,
                      (Provider) detailsActivityInjectorProvider)
                  .put(DatabaseActivity.class,
                      (Provider) databaseActivityInjectorProvider)
                  .put(PictureActivity.class,
                      (Provider) pictureActivityInjectorProvider)
                  .put(WXEntryActivity.class,
                      (Provider) wxEntryActivityInjectorProvider)
                  .put(DiseaseFragment.class,
                      (Provider) diseaseFragmentBuilderProvider)
                  .put(DetailsFragment.class,
                      (Provider) detailsFragmentBuilderProvider)
                  .put(EmptyFragment.class,
                      (Provider) emptyFragmentBuilderProvider)
                  .put(DiseaseListFragment.class,
                      (Provider) diseaseListFragmentBuilderProvider)
                  .build();
    }

    /**
     * Four providers, each returning a new builder per get(). The DiseaseList provider builds this
     * subcomponent's own DiseaseListFragmentSubcomponentBuilder, not CommonSubcomponent's.
     */
    private void initialize(final DiagnosisSubcomponentBuilder builder) {
      this.diseaseFragmentBuilderProvider = new Provider<DiseaseFragmentModule.Subcomponent.Builder>() {
        @Override
        public DiseaseFragmentModule.Subcomponent.Builder get() {
          return new DiseaseFragmentSubcomponentBuilder();
        }
      };
      this.detailsFragmentBuilderProvider = new Provider<DetailsFragmentModule.Subcomponent.Builder>() {
        @Override
        public DetailsFragmentModule.Subcomponent.Builder get() {
          return new DetailsFragmentSubcomponentBuilder();
        }
      };
      this.emptyFragmentBuilderProvider = new Provider<EmptyFragmentModule.Subcomponent.Builder>() {
        @Override
        public EmptyFragmentModule.Subcomponent.Builder get() {
          return new EmptyFragmentSubcomponentBuilder();
        }
      };
      this.diseaseListFragmentBuilderProvider = new Provider<DiagnosisDiseaseListFragmentModule.Subcomponent.Builder>() {
        @Override
        public DiagnosisDiseaseListFragmentModule.Subcomponent.Builder get() {
          return new DiseaseListFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(DiagnosisActivity arg0) {
      injectDiagnosisActivity(arg0);
    }

    /**
     * Injects the fragment dispatcher first, then the shared ViewModelFactory.
     */
    private DiagnosisActivity injectDiagnosisActivity(DiagnosisActivity instance) {
      DiagnosisActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      DiagnosisActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Builder for DiseaseListFragment under DiagnosisActivity, built on
     * DiagnosisDiseaseListFragmentModule.
     */
    private final class DiseaseListFragmentSubcomponentBuilder extends DiagnosisDiseaseListFragmentModule.Subcomponent.Builder {
      private DiseaseListFragment seededFragment;

      @Override
      public DiagnosisDiseaseListFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DiseaseListFragment.class.getCanonicalName() + " must be set");
        }
        return new DiseaseListFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(DiseaseListFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for EmptyFragment.
     */
    private final class EmptyFragmentSubcomponentBuilder extends EmptyFragmentModule.Subcomponent.Builder {
      private EmptyFragment seededFragment;

      @Override
      public EmptyFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(EmptyFragment.class.getCanonicalName() + " must be set");
        }
        return new EmptyFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(EmptyFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for DetailsFragment.
     */
    private final class DetailsFragmentSubcomponentBuilder extends DetailsFragmentModule.Subcomponent.Builder {
      private DetailsFragment seededFragment;

      @Override
      public DetailsFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(DetailsFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for DiseaseFragment.
     */
    private final class DiseaseFragmentSubcomponentBuilder extends DiseaseFragmentModule.Subcomponent.Builder {
      private DiseaseFragment seededFragment;

      @Override
      public DiseaseFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DiseaseFragment.class.getCanonicalName() + " must be set");
        }
        return new DiseaseFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(DiseaseFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives DiseaseListFragment the shared ViewModelFactory when DiagnosisActivity hosts it.
     */
    private final class DiseaseListFragmentSubcomponent implements DiagnosisDiseaseListFragmentModule.Subcomponent {
      private DiseaseListFragmentSubcomponent(DiseaseListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DiseaseListFragment arg0) {
        injectDiseaseListFragment(arg0);
      }

      private DiseaseListFragment injectDiseaseListFragment(DiseaseListFragment instance) {
        DiseaseListFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives EmptyFragment the shared ViewModelFactory.
     */
    private final class EmptyFragmentSubcomponent implements EmptyFragmentModule.Subcomponent {
      private EmptyFragmentSubcomponent(EmptyFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(EmptyFragment arg0) {
        injectEmptyFragment(arg0);
      }

      private EmptyFragment injectEmptyFragment(EmptyFragment instance) {
        EmptyFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class DetailsFragmentSubcomponent implements DetailsFragmentModule.Subcomponent {
      private DetailsFragmentSubcomponent(DetailsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DetailsFragment arg0) {
        injectDetailsFragment(arg0);
      }

      /**
       * The setter class for DetailsFragment is DetailsFragment_MembersInjector; the injected
       * value is the shared ViewModelFactory.
       */
      private DetailsFragment injectDetailsFragment(DetailsFragment instance) {
        DetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives DiseaseFragment the shared ViewModelFactory.
     */
    private final class DiseaseFragmentSubcomponent implements DiseaseFragmentModule.Subcomponent {
      private DiseaseFragmentSubcomponent(DiseaseFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DiseaseFragment arg0) {
        injectDiseaseFragment(arg0);
      }

      private DiseaseFragment injectDiseaseFragment(DiseaseFragment instance) {
        DiseaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Per-BasisActivity subcomponent with thirteen fragment builder providers, the widest fragment
   * set here. Several of these fragment types are also served by the Common, Diagnosis or Details
   * subcomponents through their own builder classes.
   */
  private final class BasisSubcomponent implements BasisActivityModule.Subcomponent {
    private Provider<AddCommentFragmentModule.Subcomponent.Builder> addCommentFragmentBuilderProvider;

    private Provider<OnlineFragmentModule.Subcomponent.Builder> onlineFragmentBuilderProvider;

    private Provider<BasisDetailsDiseaseFragmentModule.Subcomponent.Builder> detailsDiseaseFragmentBuilderProvider;

    private Provider<BasisDetailsArticleFragmentModule.Subcomponent.Builder> detailsArticleFragmentBuilderProvider;

    private Provider<BasisDetailsConditionFragmentModule.Subcomponent.Builder> detailsConditionFragmentBuilderProvider;

    private Provider<BasisCommentListFragmentModule.Subcomponent.Builder> commentListFragmentBuilderProvider;

    private Provider<BasisDiseaseListFragmentModule.Subcomponent.Builder> diseaseListFragmentBuilderProvider;

    private Provider<ContributionFragmentModule.Subcomponent.Builder> contributionFragmentBuilderProvider;

    private Provider<BasisCropListFragmentModule.Subcomponent.Builder> cropListFragmentBuilderProvider;

    private Provider<SettingsFragmentModule.Subcomponent.Builder> settingsFragmentBuilderProvider;

    private Provider<LanguageFragmentModule.Subcomponent.Builder> languageFragmentBuilderProvider;

    private Provider<NotificationFragmentModule.Subcomponent.Builder> notificationFragmentBuilderProvider;

    private Provider<TimeLineFragmentModule.Subcomponent.Builder> timeLineFragmentBuilderProvider;

    private BasisSubcomponent(BasisSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Size hint 27: the fourteen activity entries plus thirteen fragments.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(27)
                  .put(PushActivity.class,
                      (Provider) pushActivityInjectorProvider)
                  .put(CommonActivity.class,
                      (Provider) commonActivityInjectorProvider)
                  .put(LoginActivity.class,
                      (Provider) loginActivityInjectorProvider)
                  .put(MainActivity.class,
                      (Provider) mainActivityInjectorProvider)
                  .put(MyProfileActivity.class,
                      (Provider) myProfileActivityInjectorProvider)
                  .put(ClassifyActivity.class,
                      (Provider) classifyActivityInjectorProvider)
                  .put(WebViewActivity.class,
                      (Provider) webViewActivityInjectorProvider)
                  .put(SplashActivity.class,
                      (Provider) splashActivityInjectorProvider)
                  .put(DiagnosisActivity.class,
                      (Provider) diagnosisActivityInjectorProvider)
                  .put(BasisActivity.class,
                      (Provider) basisActivityInjectorProvider)
                  .put(DetailsActivity.class,
                      (Provider) detailsActivityInjectorProvider)
                  .put(DatabaseActivity.class,
                      (Provider) databaseActivityInjectorProvider)
                  .put(PictureActivity.class,
                      (Provider) pictureActivityInjectorProvider)
                  .put(WXEntryActivity.class,
                      (Provider) wxEntryActivityInjectorProvider)
                  .put(AddCommentFragment.class,
                      (Provider) addCommentFragmentBuilderProvider)
                  .put(OnlineFragment.class,
                      (Provider) onlineFragmentBuilderProvider)
                  .put(DetailsDiseaseFragment.class,
                      (Provider) detailsDiseaseFragmentBuilderProvider)
                  .put(DetailsArticleFragment.class,
                      (Provider) detailsArticleFragmentBuilderProvider)
                  .put(DetailsConditionFragment.class,
                      (Provider) detailsConditionFragmentBuilderProvider)
                  .put(CommentListFragment.class,
                      (Provider) commentListFragmentBuilderProvider)
                  .put(DiseaseListFragment.class,
                      (Provider) diseaseListFragmentBuilderProvider)
                  .put(ContributionFragment.class,
                      (Provider) contributionFragmentBuilderProvider)
                  .put(CropListFragment.class,
                      (Provider) cropListFragmentBuilderProvider)
                  .put(SettingsFragment.class,
                      (Provider) settingsFragmentBuilderProvider)
                  .put(LanguageFragment.class,
                      (Provider) languageFragmentBuilderProvider)
                  .put(NotificationFragment.class,
                      (Provider) notificationFragmentBuilderProvider)
                  .put(TimeLineFragment.class,
                      (Provider) timeLineFragmentBuilderProvider)
                  .build();
    }

    /**
     * Thirteen providers, one per fragment type, each returning a new builder per get(). Builder
     * classes ending in 2 are local to BasisSubcomponent; DetailsSubcomponent uses its own classes
     * with matching simple names.
     */
    private void initialize(final BasisSubcomponentBuilder builder) {
      this.addCommentFragmentBuilderProvider = new Provider<AddCommentFragmentModule.Subcomponent.Builder>() {
        @Override
        public AddCommentFragmentModule.Subcomponent.Builder get() {
          return new AddCommentFragmentSubcomponentBuilder();
        }
      };
      this.onlineFragmentBuilderProvider = new Provider<OnlineFragmentModule.Subcomponent.Builder>() {
        @Override
        public OnlineFragmentModule.Subcomponent.Builder get() {
          return new OnlineFragmentSubcomponentBuilder();
        }
      };
      this.detailsDiseaseFragmentBuilderProvider = new Provider<BasisDetailsDiseaseFragmentModule.Subcomponent.Builder>() {
        @Override
        public BasisDetailsDiseaseFragmentModule.Subcomponent.Builder get() {
          return new DetailsDiseaseFragmentSubcomponentBuilder();
        }
      };
      this.detailsArticleFragmentBuilderProvider = new Provider<BasisDetailsArticleFragmentModule.Subcomponent.Builder>() {
        @Override
        public BasisDetailsArticleFragmentModule.Subcomponent.Builder get() {
          return new DetailsArticleFragmentSubcomponentBuilder2();
        }
      };
      this.detailsConditionFragmentBuilderProvider = new Provider<BasisDetailsConditionFragmentModule.Subcomponent.Builder>() {
        @Override
        public BasisDetailsConditionFragmentModule.Subcomponent.Builder get() {
          return new DetailsConditionFragmentSubcomponentBuilder2();
        }
      };
      this.commentListFragmentBuilderProvider = new Provider<BasisCommentListFragmentModule.Subcomponent.Builder>() {
        @Override
        public BasisCommentListFragmentModule.Subcomponent.Builder get() {
          return new CommentListFragmentSubcomponentBuilder2();
        }
      };
      this.diseaseListFragmentBuilderProvider = new Provider<BasisDiseaseListFragmentModule.Subcomponent.Builder>() {
        @Override
        public BasisDiseaseListFragmentModule.Subcomponent.Builder get() {
          return new DiseaseListFragmentSubcomponentBuilder2();
        }
      };
      this.contributionFragmentBuilderProvider = new Provider<ContributionFragmentModule.Subcomponent.Builder>() {
        @Override
        public ContributionFragmentModule.Subcomponent.Builder get() {
          return new ContributionFragmentSubcomponentBuilder();
        }
      };
      this.cropListFragmentBuilderProvider = new Provider<BasisCropListFragmentModule.Subcomponent.Builder>() {
        @Override
        public BasisCropListFragmentModule.Subcomponent.Builder get() {
          return new CropListFragmentSubcomponentBuilder();
        }
      };
      this.settingsFragmentBuilderProvider = new Provider<SettingsFragmentModule.Subcomponent.Builder>() {
        @Override
        public SettingsFragmentModule.Subcomponent.Builder get() {
          return new SettingsFragmentSubcomponentBuilder();
        }
      };
      this.languageFragmentBuilderProvider = new Provider<LanguageFragmentModule.Subcomponent.Builder>() {
        @Override
        public LanguageFragmentModule.Subcomponent.Builder get() {
          return new LanguageFragmentSubcomponentBuilder();
        }
      };
      this.notificationFragmentBuilderProvider = new Provider<NotificationFragmentModule.Subcomponent.Builder>() {
        @Override
        public NotificationFragmentModule.Subcomponent.Builder get() {
          return new NotificationFragmentSubcomponentBuilder();
        }
      };
      this.timeLineFragmentBuilderProvider = new Provider<TimeLineFragmentModule.Subcomponent.Builder>() {
        @Override
        public TimeLineFragmentModule.Subcomponent.Builder get() {
          return new TimeLineFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(BasisActivity arg0) {
      injectBasisActivity(arg0);
    }

    /**
     * BasisActivity receives only the fragment dispatcher, through setDispatchingAndroidInjector.
     */
    private BasisActivity injectBasisActivity(BasisActivity instance) {
      BasisActivityInjector.setDispatchingAndroidInjector(instance, fragmentInjector());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Seed-then-build builder for AddCommentFragment.
     */
    private final class AddCommentFragmentSubcomponentBuilder extends AddCommentFragmentModule.Subcomponent.Builder {
      private AddCommentFragment seededFragment;

      @Override
      public AddCommentFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(AddCommentFragment.class.getCanonicalName() + " must be set");
        }
        return new AddCommentFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(AddCommentFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for OnlineFragment.
     */
    private final class OnlineFragmentSubcomponentBuilder extends OnlineFragmentModule.Subcomponent.Builder {
      private OnlineFragment seededFragment;

      @Override
      public OnlineFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(OnlineFragment.class.getCanonicalName() + " must be set");
        }
        return new OnlineFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(OnlineFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for DetailsDiseaseFragment under BasisActivity, built on
     * BasisDetailsDiseaseFragmentModule.
     */
    private final class DetailsDiseaseFragmentSubcomponentBuilder extends BasisDetailsDiseaseFragmentModule.Subcomponent.Builder {
      private DetailsDiseaseFragment seededFragment;

      @Override
      public BasisDetailsDiseaseFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DetailsDiseaseFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsDiseaseFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(DetailsDiseaseFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for DetailsArticleFragment under BasisActivity, built on
     * BasisDetailsArticleFragmentModule.
     */
    private final class DetailsArticleFragmentSubcomponentBuilder2 extends BasisDetailsArticleFragmentModule.Subcomponent.Builder {
      private DetailsArticleFragment seededFragment;

      @Override
      public BasisDetailsArticleFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DetailsArticleFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsArticleFragmentSubcomponent2(this);
      }

      @Override
      public void seedInstance(DetailsArticleFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for DetailsConditionFragment under BasisActivity, built on
     * BasisDetailsConditionFragmentModule.
     */
    private final class DetailsConditionFragmentSubcomponentBuilder2 extends BasisDetailsConditionFragmentModule.Subcomponent.Builder {
      private DetailsConditionFragment seededFragment;

      @Override
      public BasisDetailsConditionFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DetailsConditionFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsConditionFragmentSubcomponent2(this);
      }

      @Override
      public void seedInstance(DetailsConditionFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for CommentListFragment under BasisActivity, built on
     * BasisCommentListFragmentModule.
     */
    private final class CommentListFragmentSubcomponentBuilder2 extends BasisCommentListFragmentModule.Subcomponent.Builder {
      private CommentListFragment seededFragment;

      @Override
      public BasisCommentListFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(CommentListFragment.class.getCanonicalName() + " must be set");
        }
        return new CommentListFragmentSubcomponent2(this);
      }

      @Override
      public void seedInstance(CommentListFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for DiseaseListFragment under BasisActivity, built on
     * BasisDiseaseListFragmentModule.
     */
    private final class DiseaseListFragmentSubcomponentBuilder2 extends BasisDiseaseListFragmentModule.Subcomponent.Builder {
      private DiseaseListFragment seededFragment;

      @Override
      public BasisDiseaseListFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DiseaseListFragment.class.getCanonicalName() + " must be set");
        }
        return new DiseaseListFragmentSubcomponent2(this);
      }

      @Override
      public void seedInstance(DiseaseListFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for ContributionFragment.
     */
    private final class ContributionFragmentSubcomponentBuilder extends ContributionFragmentModule.Subcomponent.Builder {
      private ContributionFragment seededFragment;

      @Override
      public ContributionFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(ContributionFragment.class.getCanonicalName() + " must be set");
        }
        return new ContributionFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(ContributionFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for CropListFragment under BasisActivity. It shares its simple name with
     * CommonSubcomponent's builder but extends BasisCropListFragmentModule's builder.
     */
    private final class CropListFragmentSubcomponentBuilder extends BasisCropListFragmentModule.Subcomponent.Builder {
      private CropListFragment seededFragment;

      @Override
      public BasisCropListFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(CropListFragment.class.getCanonicalName() + " must be set");
        }
        return new CropListFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(CropListFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for SettingsFragment.
     */
    private final class SettingsFragmentSubcomponentBuilder extends SettingsFragmentModule.Subcomponent.Builder {
      private SettingsFragment seededFragment;

      @Override
      public SettingsFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new SettingsFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(SettingsFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for LanguageFragment.
     */
    private final class LanguageFragmentSubcomponentBuilder extends LanguageFragmentModule.Subcomponent.Builder {
      private LanguageFragment seededFragment;

      @Override
      public LanguageFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(LanguageFragment.class.getCanonicalName() + " must be set");
        }
        return new LanguageFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(LanguageFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for NotificationFragment.
     */
    private final class NotificationFragmentSubcomponentBuilder extends NotificationFragmentModule.Subcomponent.Builder {
      private NotificationFragment seededFragment;

      @Override
      public NotificationFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(NotificationFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(NotificationFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for TimeLineFragment.
     */
    private final class TimeLineFragmentSubcomponentBuilder extends TimeLineFragmentModule.Subcomponent.Builder {
      private TimeLineFragment seededFragment;

      @Override
      public TimeLineFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(TimeLineFragment.class.getCanonicalName() + " must be set");
        }
        return new TimeLineFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(TimeLineFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives AddCommentFragment the shared ViewModelFactory.
     */
    private final class AddCommentFragmentSubcomponent implements AddCommentFragmentModule.Subcomponent {
      private AddCommentFragmentSubcomponent(AddCommentFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AddCommentFragment arg0) {
        injectAddCommentFragment(arg0);
      }

      private AddCommentFragment injectAddCommentFragment(AddCommentFragment instance) {
        AddCommentFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class OnlineFragmentSubcomponent implements OnlineFragmentModule.Subcomponent {
      private OnlineFragmentSubcomponent(OnlineFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(OnlineFragment arg0) {
        injectOnlineFragment(arg0);
      }

      /**
       * OnlineFragment's setter is OnlineFragmentBinder.setViewModelFactory.
       */
      private OnlineFragment injectOnlineFragment(OnlineFragment instance) {
        OnlineFragmentBinder.setViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives DetailsDiseaseFragment the shared ViewModelFactory when BasisActivity hosts it.
     */
    private final class DetailsDiseaseFragmentSubcomponent implements BasisDetailsDiseaseFragmentModule.Subcomponent {
      private DetailsDiseaseFragmentSubcomponent(DetailsDiseaseFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DetailsDiseaseFragment arg0) {
        injectDetailsDiseaseFragment(arg0);
      }

      private DetailsDiseaseFragment injectDetailsDiseaseFragment(DetailsDiseaseFragment instance) {
        DetailsDiseaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class DetailsArticleFragmentSubcomponent2 implements BasisDetailsArticleFragmentModule.Subcomponent {
      private DetailsArticleFragmentSubcomponent2(DetailsArticleFragmentSubcomponentBuilder2 builder) {
      }

      @Override
      public void inject(DetailsArticleFragment arg0) {
        injectDetailsArticleFragment(arg0);
      }

      /**
       * ArticleFragmentInjector sets the factory on DetailsArticleFragment; the Details host uses
       * the same setter.
       */
      private DetailsArticleFragment injectDetailsArticleFragment(DetailsArticleFragment instance) {
        ArticleFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class DetailsConditionFragmentSubcomponent2 implements BasisDetailsConditionFragmentModule.Subcomponent {
      private DetailsConditionFragmentSubcomponent2(DetailsConditionFragmentSubcomponentBuilder2 builder) {
      }

      @Override
      public void inject(DetailsConditionFragment arg0) {
        injectDetailsConditionFragment(arg0);
      }

      /**
       * DetailsConditionInjector sets the factory; the Details host uses the same call.
       */
      private DetailsConditionFragment injectDetailsConditionFragment(DetailsConditionFragment instance) {
        DetailsConditionInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class CommentListFragmentSubcomponent2 implements BasisCommentListFragmentModule.Subcomponent {
      private CommentListFragmentSubcomponent2(CommentListFragmentSubcomponentBuilder2 builder) {
      }

      @Override
      public void inject(CommentListFragment arg0) {
        injectCommentListFragment(arg0);
      }

      /**
       * Gives CommentListFragment the shared ViewModelFactory, identical to the Details host.
       */
      private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
        CommentListFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class DiseaseListFragmentSubcomponent2 implements BasisDiseaseListFragmentModule.Subcomponent {
      private DiseaseListFragmentSubcomponent2(DiseaseListFragmentSubcomponentBuilder2 builder) {
      }

      @Override
      public void inject(DiseaseListFragment arg0) {
        injectDiseaseListFragment(arg0);
      }

      /**
       * Gives DiseaseListFragment the shared ViewModelFactory when BasisActivity hosts it.
       */
      private DiseaseListFragment injectDiseaseListFragment(DiseaseListFragment instance) {
        DiseaseListFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class ContributionFragmentSubcomponent implements ContributionFragmentModule.Subcomponent {
      private ContributionFragmentSubcomponent(ContributionFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ContributionFragment arg0) {
        injectContributionFragment(arg0);
      }

      /**
       * ContributionFragment is set through ContributionFragmentInjector.setViewModelFactory.
       */
      private ContributionFragment injectContributionFragment(ContributionFragment instance) {
        ContributionFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class CropListFragmentSubcomponent implements BasisCropListFragmentModule.Subcomponent {
      private CropListFragmentSubcomponent(CropListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(CropListFragment arg0) {
        injectCropListFragment(arg0);
      }

      /**
       * Gives CropListFragment the shared ViewModelFactory when BasisActivity hosts it.
       */
      private CropListFragment injectCropListFragment(CropListFragment instance) {
        CropListFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class SettingsFragmentSubcomponent implements SettingsFragmentModule.Subcomponent {
      private SettingsFragmentSubcomponent(SettingsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SettingsFragment arg0) {
        injectSettingsFragment(arg0);
      }

      /**
       * Gives SettingsFragment the shared ViewModelFactory.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class LanguageFragmentSubcomponent implements LanguageFragmentModule.Subcomponent {
      private LanguageFragmentSubcomponent(LanguageFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(LanguageFragment arg0) {
        injectLanguageFragment(arg0);
      }

      /**
       * LanguageFragment's setter is named injectFactory, but the value is still the shared
       * ViewModelFactory.
       */
      private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
        LanguageFragmentInjector.injectFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class NotificationFragmentSubcomponent implements NotificationFragmentModule.Subcomponent {
      private NotificationFragmentSubcomponent(NotificationFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(NotificationFragment arg0) {
        injectNotificationFragment(arg0);
      }

      /**
       * NotificationFragment is set through FactoryInjector_Notification.injectFactory.
       */
      private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
        FactoryInjector_Notification.injectFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class TimeLineFragmentSubcomponent implements TimeLineFragmentModule.Subcomponent {
      private TimeLineFragmentSubcomponent(TimeLineFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TimeLineFragment arg0) {
        injectTimeLineFragment(arg0);
      }

      /**
       * TimeLineFragment is set through FragmentFactoryInjector_TimeLine.
       */
      private TimeLineFragment injectTimeLineFragment(TimeLineFragment instance) {
        FragmentFactoryInjector_TimeLine.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Per-DetailsActivity subcomponent with five fragment builder providers. All five fragment types
   * also appear in BasisSubcomponent's map, each with a separate builder class here.
   */
  private final class DetailsSubcomponent implements DetailsActivityModule.Subcomponent {
    private Provider<DetailsDiseaseFragmentModule.Subcomponent.Builder> detailsDiseaseFragmentBuilderProvider;

    private Provider<DetailsArticleFragmentModule.Subcomponent.Builder> detailsArticleFragmentBuilderProvider;

    private Provider<DetailsConditionFragmentModule.Subcomponent.Builder> detailsConditionFragmentBuilderProvider;

    private Provider<DetailsCommentListFragmentModule.Subcomponent.Builder> commentListFragmentBuilderProvider;

    private Provider<DetailsDiseaseListFragmentModule.Subcomponent.Builder> diseaseListFragmentBuilderProvider;

    private DetailsSubcomponent(DetailsSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Size hint 19: the fourteen activity entries plus five fragments.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19)
                  .put(PushActivity.class,
                      (Provider) pushActivityInjectorProvider)
                  .put(CommonActivity.class,
                      (Provider) commonActivityInjectorProvider)
                  .put(LoginActivity.class,
                      (Provider) loginActivityInjectorProvider)
                  .put(MainActivity.class,
                      (Provider) mainActivityInjectorProvider)
                  .put(MyProfileActivity.class,
                      (Provider) myProfileActivityInjectorProvider)
                  .put(ClassifyActivity.class,
                      (Provider) classifyActivityInjectorProvider)
                  .put(WebViewActivity.class,
                      (Provider) webViewActivityInjectorProvider)
                  .put(SplashActivity.class,
                      (Provider) splashActivityInjectorProvider)
                  .put(DiagnosisActivity.class,
                      (Provider) diagnosisActivityInjectorProvider)
                  .put(BasisActivity.class,
                      (Provider) basisActivityInjectorProvider)
                  .put(DetailsActivity.class,
                      (Provider) detailsActivityInjectorProvider)
                  .put(DatabaseActivity.class,
                      (Provider) databaseActivityInjectorProvider)
                  .put(PictureActivity.class,
                      (Provider) pictureActivityInjectorProvider)
                  .put(WXEntryActivity.class,
                      (Provider) wxEntryActivityInjectorProvider)
                  .put(DetailsDiseaseFragment.class,
                      (Provider) detailsDiseaseFragmentBuilderProvider)
                  .put(DetailsArticleFragment.class,
                      (Provider) detailsArticleFragmentBuilderProvider)
                  .put(DetailsConditionFragment.class,
                      (Provider) detailsConditionFragmentBuilderProvider)
                  .put(CommentListFragment.class,
                      (Provider) commentListFragmentBuilderProvider)
                  .put(DiseaseListFragment.class,
                      (Provider) diseaseListFragmentBuilderProvider)
                  .build();
    }

    /**
     * Five providers, each returning a new builder per get().
     */
    private void initialize(final DetailsSubcomponentBuilder builder) {
      this.detailsDiseaseFragmentBuilderProvider = new Provider<DetailsDiseaseFragmentModule.Subcomponent.Builder>() {
        @Override
        public DetailsDiseaseFragmentModule.Subcomponent.Builder get() {
          return new DetailsDiseaseFragmentSubcomponentBuilder2();
        }
      };
      this.detailsArticleFragmentBuilderProvider = new Provider<DetailsArticleFragmentModule.Subcomponent.Builder>() {
        @Override
        public DetailsArticleFragmentModule.Subcomponent.Builder get() {
          return new DetailsArticleFragmentSubcomponentBuilder();
        }
      };
      this.detailsConditionFragmentBuilderProvider = new Provider<DetailsConditionFragmentModule.Subcomponent.Builder>() {
        @Override
        public DetailsConditionFragmentModule.Subcomponent.Builder get() {
          return new DetailsConditionFragmentSubcomponentBuilder();
        }
      };
      this.commentListFragmentBuilderProvider = new Provider<DetailsCommentListFragmentModule.Subcomponent.Builder>() {
        @Override
        public DetailsCommentListFragmentModule.Subcomponent.Builder get() {
          return new CommentListFragmentSubcomponentBuilder();
        }
      };
      this.diseaseListFragmentBuilderProvider = new Provider<DetailsDiseaseListFragmentModule.Subcomponent.Builder>() {
        @Override
        public DetailsDiseaseListFragmentModule.Subcomponent.Builder get() {
          return new DiseaseListFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(DetailsActivity arg0) {
      injectDetailsActivity(arg0);
    }

    /**
     * DetailsActivity receives only the fragment dispatcher, through setDispatchAndroidInjector.
     */
    private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
      DetailsActivityInjector.setDispatchAndroidInjector(instance, fragmentInjector());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Builder for DetailsDiseaseFragment under DetailsActivity, built on
     * DetailsDiseaseFragmentModule.
     */
    private final class DetailsDiseaseFragmentSubcomponentBuilder2 extends DetailsDiseaseFragmentModule.Subcomponent.Builder {
      private DetailsDiseaseFragment seededFragment;

      @Override
      public DetailsDiseaseFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DetailsDiseaseFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsDiseaseFragmentSubcomponent2(this);
      }

      @Override
      public void seedInstance(DetailsDiseaseFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for DetailsArticleFragment under DetailsActivity.
     */
    private final class DetailsArticleFragmentSubcomponentBuilder extends DetailsArticleFragmentModule.Subcomponent.Builder {
      private DetailsArticleFragment seededFragment;

      @Override
      public DetailsArticleFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DetailsArticleFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsArticleFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(DetailsArticleFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for DetailsConditionFragment under DetailsActivity.
     */
    private final class DetailsConditionFragmentSubcomponentBuilder extends DetailsConditionFragmentModule.Subcomponent.Builder {
      private DetailsConditionFragment seededFragment;

      @Override
      public DetailsConditionFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DetailsConditionFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsConditionFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(DetailsConditionFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for CommentListFragment under DetailsActivity, built on
     * DetailsCommentListFragmentModule.
     */
    private final class CommentListFragmentSubcomponentBuilder extends DetailsCommentListFragmentModule.Subcomponent.Builder {
      private CommentListFragment seededFragment;

      @Override
      public DetailsCommentListFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(CommentListFragment.class.getCanonicalName() + " must be set");
        }
        return new CommentListFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(CommentListFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Builder for DiseaseListFragment under DetailsActivity, built on
     * DetailsDiseaseListFragmentModule.
     */
    private final class DiseaseListFragmentSubcomponentBuilder extends DetailsDiseaseListFragmentModule.Subcomponent.Builder {
      private DiseaseListFragment seededFragment;

      @Override
      public DetailsDiseaseListFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DiseaseListFragment.class.getCanonicalName() + " must be set");
        }
        return new DiseaseListFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(DiseaseListFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Gives DetailsDiseaseFragment the shared ViewModelFactory.
     */
    private final class DetailsDiseaseFragmentSubcomponent2 implements DetailsDiseaseFragmentModule.Subcomponent {
      private DetailsDiseaseFragmentSubcomponent2(DetailsDiseaseFragmentSubcomponentBuilder2 builder) {
      }

      @Override
      public void inject(DetailsDiseaseFragment arg0) {
        injectDetailsDiseaseFragment(arg0);
      }

      private DetailsDiseaseFragment injectDetailsDiseaseFragment(DetailsDiseaseFragment instance) {
        DetailsDiseaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives DetailsArticleFragment the shared ViewModelFactory.
     */
    private final class DetailsArticleFragmentSubcomponent implements DetailsArticleFragmentModule.Subcomponent {
      private DetailsArticleFragmentSubcomponent(DetailsArticleFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DetailsArticleFragment arg0) {
        injectDetailsArticleFragment(arg0);
      }

      private DetailsArticleFragment injectDetailsArticleFragment(DetailsArticleFragment instance) {
        ArticleFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives DetailsConditionFragment the shared ViewModelFactory.
     */
    private final class DetailsConditionFragmentSubcomponent implements DetailsConditionFragmentModule.Subcomponent {
      private DetailsConditionFragmentSubcomponent(DetailsConditionFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DetailsConditionFragment arg0) {
        injectDetailsConditionFragment(arg0);
      }

      private DetailsConditionFragment injectDetailsConditionFragment(DetailsConditionFragment instance) {
        DetailsConditionInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives CommentListFragment the shared ViewModelFactory.
     */
    private final class CommentListFragmentSubcomponent implements DetailsCommentListFragmentModule.Subcomponent {
      private CommentListFragmentSubcomponent(CommentListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(CommentListFragment arg0) {
        injectCommentListFragment(arg0);
      }

      private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
        CommentListFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Gives DiseaseListFragment the shared ViewModelFactory.
     */
    private final class DiseaseListFragmentSubcomponent implements DetailsDiseaseListFragmentModule.Subcomponent {
      private DiseaseListFragmentSubcomponent(DiseaseListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DiseaseListFragment arg0) {
        injectDiseaseListFragment(arg0);
      }

      private DiseaseListFragment injectDiseaseListFragment(DiseaseListFragment instance) {
        DiseaseListFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Per-DatabaseActivity subcomponent with two fragment builder providers.
   */
  private final class DatabaseSubcomponent implements DatabaseActivityModule.Subcomponent {
    private Provider<DatabaseFragmentModule.Subcomponent.Builder> databaseFragmentBuilderProvider;

    private Provider<DatabaseDiseaseFragmentModule.Subcomponent.Builder> databaseDiseaseFragmentBuilderProvider;

    private DatabaseSubcomponent(DatabaseSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Size hint 16: the fourteen activity entries plus DatabaseFragment and
     * DatabaseDiseaseFragment.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(16)
                  .put(PushActivity.class,
                      (Provider) pushActivityInjectorProvider)
                  .put(CommonActivity.class,
                      (Provider) commonActivityInjectorProvider)
                  .put(LoginActivity.class,
                      (Provider) loginActivityInjectorProvider)
                  .put(MainActivity.class,
                      (Provider) mainActivityInjectorProvider)
                  .put(MyProfileActivity.class,
                      (Provider) myProfileActivityInjectorProvider)
                  .put(ClassifyActivity.class,
                      (Provider) classifyActivityInjectorProvider)
                  .put(WebViewActivity.class,
                      (Provider) webViewActivityInjectorProvider)
                  .put(SplashActivity.class,
                      (Provider) splashActivityInjectorProvider)
                  .put(DiagnosisActivity.class,
                      (Provider) diagnosisActivityInjectorProvider)
                  .put(BasisActivity.class,
                      (Provider) basisActivityInjectorProvider)
                  .put(DetailsActivity.class,
                      (Provider) detailsActivityInjectorProvider)
                  .put(DatabaseActivity.class,
                      (Provider) databaseActivityInjectorProvider)
                  .put(PictureActivity.class,
                      (Provider) pictureActivityInjectorProvider)
                  .put(WXEntryActivity.class,
                      (Provider) wxEntryActivityInjectorProvider)
                  .put(DatabaseFragment.class,
                      (Provider) databaseFragmentBuilderProvider)
                  .put(DatabaseDiseaseFragment.class,
                      (Provider) databaseDiseaseFragmentBuilderProvider)
                  .build();
    }

    /**
     * Two providers, each returning a new builder per get().
     */
    private void initialize(final DatabaseSubcomponentBuilder builder) {
      this.databaseFragmentBuilderProvider = new Provider<DatabaseFragmentModule.Subcomponent.Builder>() {
        @Override
        public DatabaseFragmentModule.Subcomponent.Builder get() {
          return new DatabaseFragmentSubcomponentBuilder();
        }
      };
      this.databaseDiseaseFragmentBuilderProvider = new Provider<DatabaseDiseaseFragmentModule.Subcomponent.Builder>() {
        @Override
        public DatabaseDiseaseFragmentModule.Subcomponent.Builder get() {
          return new DatabaseDiseaseFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(DatabaseActivity arg0) {
      injectDatabaseActivity(arg0);
    }

    /**
     * DatabaseActivity receives only the fragment dispatcher, through setFragmentInjector.
     */
    private DatabaseActivity injectDatabaseActivity(DatabaseActivity instance) {
      DatabaseActivityInjector.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Seed-then-build builder for DatabaseFragment.
     */
    private final class DatabaseFragmentSubcomponentBuilder extends DatabaseFragmentModule.Subcomponent.Builder {
      private DatabaseFragment seededFragment;

      @Override
      public DatabaseFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DatabaseFragment.class.getCanonicalName() + " must be set");
        }
        return new DatabaseFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(DatabaseFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Seed-then-build builder for DatabaseDiseaseFragment.
     */
    private final class DatabaseDiseaseFragmentSubcomponentBuilder extends DatabaseDiseaseFragmentModule.Subcomponent.Builder {
      private DatabaseDiseaseFragment seededFragment;

      @Override
      public DatabaseDiseaseFragmentModule.Subcomponent build() {
        if (seededFragment == null) {
          throw new IllegalStateException(DatabaseDiseaseFragment.class.getCanonicalName() + " must be set");
        }
        return new DatabaseDiseaseFragmentSubcomponent(this);
      }

      @Override
      public void seedInstance(DatabaseDiseaseFragment fragment) {
        this.seededFragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class DatabaseFragmentSubcomponent implements DatabaseFragmentModule.Subcomponent {
      private DatabaseFragmentSubcomponent(DatabaseFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DatabaseFragment arg0) {
        injectDatabaseFragment(arg0);
      }

      /**
       * DatabaseFragmentInjector.setViewModelFactory receives the shared ViewModelFactory.
       */
      private DatabaseFragment injectDatabaseFragment(DatabaseFragment instance) {
        DatabaseFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class DatabaseDiseaseFragmentSubcomponent implements DatabaseDiseaseFragmentModule.Subcomponent {
      private DatabaseDiseaseFragmentSubcomponent(DatabaseDiseaseFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(DatabaseDiseaseFragment arg0) {
        injectDatabaseDiseaseFragment(arg0);
      }

      /**
       * DatabaseDiseaseFragment is set through FactoryInjector.setViewModelFactory.
       */
      private DatabaseDiseaseFragment injectDatabaseDiseaseFragment(DatabaseDiseaseFragment instance) {
        FactoryInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Per-PictureActivity subcomponent. It injects the shared ViewModelFactory, whose map holds
   * PictureViewModel's shared factory instance.
   */
  private final class PictureSubcomponent implements PictureActivityModule.Subcomponent {
    private PictureSubcomponent(PictureSubcomponentBuilder builder) {
    }

    @Override
    public void inject(PictureActivity arg0) {
      injectPictureActivity(arg0);
    }

    private PictureActivity injectPictureActivity(PictureActivity instance) {
      PictureActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Per-WXEntryActivity subcomponent, the only activity subcomponent that injects the IWXAPI
   * client.
   */
  private final class WXEntrySubcomponent implements WxEntryActivityModule.Subcomponent {
    private WXEntrySubcomponent(WXEntrySubcomponentBuilder builder) {
    }

    @Override
    public void inject(WXEntryActivity arg0) {
      injectWXEntryActivity(arg0);
    }

    /**
     * WXApiBinder.setApi gives the activity the component's single IWXAPI, the same one the Login,
     * Mine and MyProfile factories hold.
     */
    private WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
      WXApiBinder.setApi(instance, wxApiProvider.get());
      return instance;
    }
  }

  /**
   * Collects the inputs for a component. Only application() sets a field, and nothing here assigns
   * appModule except build(), which supplies a new AppModule on the first build. A second build()
   * on the same builder reuses that AppModule but yields a separate component with its own
   * DoubleCheck singletons.
   */
  private static final class AppComponentBuilderImpl implements AppComponent.Builder {
    private AppModule appModule;

    private HealthApp healthApp;

    @Override
    public AppComponent build() {
      // Creates a default module when none is set.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // healthApp is required, so build() without application() fails here.
      if (healthApp == null) {
        throw new IllegalStateException(HealthApp.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null with NullPointerException through Preconditions and returns this for chaining.
     */
    @Override
    public AppComponentBuilderImpl application(HealthApp app) {
      this.healthApp = Preconditions.checkNotNull(app);
      return this;
    }
  }
}
