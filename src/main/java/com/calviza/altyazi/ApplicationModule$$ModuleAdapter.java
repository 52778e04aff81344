/*
 * Registers ApplicationModule with the Dagger 1 runtime. It lists the types the module may inject,
 * the classes whose static fields it fills, and one binding per @Provides method. When a graph is
 * built, getBindings fills the key map with twelve adapters keyed by fully qualified type name.
 * The linker then calls attach on each adapter that has dependencies, so it can resolve them.
 * Later, get() forwards to the matching ApplicationModule method, passing in the resolved values.
 * All adapters share the one module instance held by the base class, so every provided object
 * comes from that module's state.
 */
package com.calviza.altyazi;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.calviza.altyazi.auth.AuthenticationProvider;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.content.overlays.AnimatorSetFactory;
import com.calviza.altyazi.folioview.controller.FolioViewUtils;
import com.calviza.altyazi.image.BitmapFactory;
import com.calviza.altyazi.library.operation.BaseFolioDownload;
import com.calviza.altyazi.library.operation.BaseSectionDownload;
import com.calviza.altyazi.library.operation.DownloadManager;
import com.calviza.altyazi.library.operation.FolioArchive;
import com.calviza.altyazi.model.Article;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.OtherFolioPart;
import com.calviza.altyazi.model.Section;
import com.calviza.altyazi.model.Subscription;
import com.calviza.altyazi.pdf.MuPdfLibrary;
import com.calviza.altyazi.persistence.ApplicationOpenHelper;
import com.calviza.altyazi.signal.collection.SignalingArrayList;
import com.calviza.altyazi.signal.collection.SignalingHashMap;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * A manifest of {@code @Module}s, their {@code @Provides}, {@code @Inject} bindings and static methods.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = { "members/com.calviza.altyazi.utils.ActivityLifecycleService", "members/com.calviza.altyazi.utils.AlertUtils", "members/com.calviza.altyazi.analytics.AnalyticsAppStartCloseMonitor", "members/com.calviza.altyazi.jsapi.AnalyticsApi", "members/com.calviza.altyazi.analytics.AnalyticsFolioController", "members/com.calviza.altyazi.analytics.AnalyticsOverlayTrackingMonitor", "members/com.calviza.altyazi.persistence.ApplicationOpenHelper", "members/com.calviza.altyazi.model.Article", "members/com.calviza.altyazi.folioview.controller.ArticleContentViewController", "members/com.calviza.altyazi.folioview.view.ArticleInfoView", "members/com.calviza.altyazi.library.operation.ArticleParse", "members/com.calviza.altyazi.folioview.controller.ArticleViewController", "members/com.calviza.altyazi.content.AssetView", "members/com.calviza.altyazi.auth.AuthenticationFragment", "members/com.calviza.altyazi.auth.AuthenticationHandler", "members/com.calviza.altyazi.auth.AuthenticationHandlerFactory", "members/com.calviza.altyazi.auth.AuthProgressDialogFactory", "members/com.calviza.altyazi.content.overlays.BackgroundAudioService", "members/com.calviza.altyazi.utils.concurrent.BackgroundExecutor", "members/com.calviza.altyazi.image.BitmapFactory", "members/com.calviza.altyazi.image.BitmapPool", "members/com.calviza.altyazi.utils.BitmapUtils", "members/com.calviza.altyazi.content.overlays.ButtonOverlayView", "members/com.calviza.altyazi.configuration.SettingsService", "members/com.calviza.altyazi.content.ContentFactory", "members/com.calviza.altyazi.content.delegates.ContentLifecycleDelegateFactory", "members/com.calviza.altyazi.folioview.model.ContentViewModel", "members/com.calviza.altyazi.library.CoverGridView", "members/com.calviza.altyazi.library.CoverView", "members/com.calviza.altyazi.content.overlays.CrossfadeOverlayView", "members/com.calviza.altyazi.content.CrossfadeView", "members/com.calviza.altyazi.content.overlays.CustomVideoControls", "members/com.calviza.altyazi.content.overlays.CustomVideoView", "members/com.calviza.altyazi.jsapi.DeviceApi", "members/com.calviza.altyazi.jsapi.ConfigurationApi", "members/com.calviza.altyazi.utils.DeviceUtils", "members/com.calviza.altyazi.jsapi.DialogApi", "members/com.calviza.altyazi.entitlement.DirectEntitlementParser", "members/com.calviza.altyazi.entitlement.DirectEntitlementService", "members/com.calviza.altyazi.distribution.DistributionService", "members/com.calviza.altyazi.webview.DpsAbstractWebView", "members/com.calviza.altyazi.webview.DpsWebViewClient", "members/com.calviza.altyazi.webview.DpsWebViewGestureListener", "members/com.calviza.altyazi.webview.DpsWebViewJavascriptInterface", "members/com.calviza.altyazi.library.EntitlementBannerView", "members/com.calviza.altyazi.entitlement.EntitlementService", "members/com.calviza.altyazi.entitlement.EntitlementXmlParser", "members/com.calviza.altyazi.utils.ExternalIntentHandler", "members/com.calviza.altyazi.utils.FileUtils", "members/com.calviza.altyazi.model.Folio", "members/com.calviza.altyazi.folioview.FolioActivity", "members/com.calviza.altyazi.library.operation.FolioArchive", "members/com.calviza.altyazi.utils.FolioDescriptorUtils", "members/com.calviza.altyazi.model.FolioFactory", "members/com.calviza.altyazi.jsapi.FolioDataApi", "members/com.calviza.altyazi.library.operation.FolioDownload", "members/com.calviza.altyazi.library.FolioOpenController", "members/com.calviza.altyazi.library.operation.FolioParse", "members/com.calviza.altyazi.library.preview.FolioPreviewProvider", "members/com.calviza.altyazi.library.preview.FolioPreviewProviderDependencyFactory", "members/com.calviza.altyazi.library.operation.FolioPurchase", "members/com.calviza.altyazi.library.operation.FolioUpdate", "members/com.calviza.altyazi.folioview.controller.FolioViewController", "members/com.calviza.altyazi.folioview.model.FolioViewModel", "members/com.calviza.altyazi.folioview.controller.FolioViewUtils", "members/com.calviza.altyazi.foliomodel.parser.FolioXmlReader", "members/com.calviza.altyazi.library.operation.GetFolioInfo", "members/com.calviza.altyazi.content.overlays.FullscreenCustomVideoControls", "members/com.calviza.altyazi.content.overlays.FullscreenVideoActivity", "members/com.calviza.altyazi.HtmlLibraryFragment", "members/com.calviza.altyazi.library.HtmlLibraryView", "members/com.calviza.altyazi.content.HtmlAssetView", "members/com.calviza.altyazi.net.HttpUrlConnectionFactory", "members/com.calviza.altyazi.utils.HttpUtils", "members/com.calviza.altyazi.content.overlays.ImageOverlayView", "members/com.calviza.altyazi.content.overlays.ImagePanOverlayView", "members/com.calviza.altyazi.content.overlays.ImageSequenceOverlayView", "members/com.calviza.altyazi.webview.JavascriptEventToViewerGesture", "members/com.calviza.altyazi.jsapi.JsApiMediator", "members/com.calviza.altyazi.utils.JsonUtils", "members/com.calviza.altyazi.LibraryActivity", "members/com.calviza.altyazi.jsapi.LibraryApi", "members/com.calviza.altyazi.jsapi.LibraryApiMediator", "members/com.calviza.altyazi.library.model.LibraryModel", "members/com.calviza.altyazi.library.operation.LibraryUpdate", "members/com.calviza.altyazi.library.model.LibraryViewModel", "members/com.calviza.altyazi.library.operation.LoadPreview", "members/com.calviza.altyazi.logging.LoggingService", "members/com.calviza.altyazi.content.MediaPlaybackManager", "members/com.calviza.altyazi.utils.MediaUtils", "members/com.calviza.altyazi.content.MemoryManager", "members/com.calviza.altyazi.persistence.ModelObjectCache", "members/com.calviza.altyazi.content.overlays.MultiStateOverlayView", "members/com.calviza.altyazi.NativeLibraryFragment", "members/com.calviza.altyazi.folioview.controller.NavigationController", "members/com.calviza.altyazi.utils.NetworkUtils", "members/com.calviza.altyazi.utils.NotificationHelper", "members/com.calviza.altyazi.analytics.OmnitureTracker", "members/com.calviza.altyazi.library.operation.OperationFactory", "members/com.calviza.altyazi.library.operation.OperationManager", "members/com.calviza.altyazi.model.OtherFolioPart", "members/com.calviza.altyazi.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", "members/com.calviza.altyazi.content.overlays.binding.OverlayActionTasks$ParallelActionTask", "members/com.calviza.altyazi.content.overlays.binding.OverlayBindingActionService", "members/com.calviza.altyazi.analytics.overlays.OverlayStartTracker", "members/com.calviza.altyazi.analytics.overlays.OverlayTracker", "members/com.calviza.altyazi.library.operation.PartDownload", "members/com.calviza.altyazi.pdf.PdfManager", "members/com.calviza.altyazi.persistence.PersistenceManager", "members/com.calviza.altyazi.library.operation.PersistenceUtils", "members/com.calviza.altyazi.library.PreviewCachingStrategyFactory", "members/com.calviza.altyazi.utils.PreferencesService", "members/com.calviza.altyazi.purchasing.PurchasingServiceFactory", "members/com.calviza.altyazi.jsapi.ReadingApi", "members/com.calviza.altyazi.jsapi.ReadingApiMediator", "members/com.calviza.altyazi.library.operation.RegisterReceipt", "members/com.calviza.altyazi.content.RendererFactory", "members/com.calviza.altyazi.utils.RenditionUtils", "members/com.calviza.altyazi.content.overlays.ScrollableFrameOverlayView", "members/com.calviza.altyazi.utils.factories.ScrollerFactory", "members/com.calviza.altyazi.folioview.view.ScrollView2D", "members/com.calviza.altyazi.placeholder.SdcardBrowserActivity", "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", "members/com.calviza.altyazi.model.Section", "members/com.calviza.altyazi.library.operation.SectionDownload", "members/com.calviza.altyazi.library.operation.SectionUpdate", "members/com.calviza.altyazi.library.settings.SettingsActivity", "members/com.calviza.altyazi.jsapi.SettingsApi", "members/com.calviza.altyazi.library.settings.SettingsFragment", "members/com.calviza.altyazi.utils.SharedPreferencesFactory", "members/com.calviza.altyazi.signal.SignalFactory", "members/com.calviza.altyazi.library.operation.SignIn", "members/com.calviza.altyazi.library.operation.SignOut", "members/com.calviza.altyazi.utils.StorageLocation", "members/com.calviza.altyazi.utils.StorageLocationFactory", "members/com.calviza.altyazi.library.settings.StorageSelectorFragment", "members/com.nostra13.universalimageloader.utils.StorageUtils", "members/com.calviza.altyazi.webview.InAppBrowserFragment", "members/com.calviza.altyazi.content.overlays.SlideshowAnimator", "members/com.calviza.altyazi.library.operation.StackDownloadManager", "members/com.calviza.altyazi.utils.factories.StreamFactory", "members/com.calviza.altyazi.model.Subscription", "members/com.calviza.altyazi.library.operation.Subscribe", "members/com.calviza.altyazi.jsapi.TransactionApi", "members/com.calviza.altyazi.utils.concurrent.ThreadUtils", "members/com.calviza.altyazi.folioview.toc.TocListAdapter", "members/com.calviza.altyazi.folioview.toc.TocListView", "members/com.calviza.altyazi.folioview.toc.TocListItemView", "members/com.calviza.altyazi.analytics.TrackerService", "members/com.calviza.altyazi.analytics.TrackerServiceUtils", "members/android.support.v4.util.TimeUtils", "members/com.calviza.altyazi.persistence.UpgradeHelper", "members/com.calviza.altyazi.analytics.overlays.VideoOverlayTracker", "members/com.calviza.altyazi.content.overlays.VideoOverlayView", "members/com.calviza.altyazi.folioview.model.VideoOverlayViewModel", "members/com.calviza.altyazi.folioview.controller.ViewControllerFactory", "members/com.adobe.dps.sdk.ViewerSdkService", "members/com.calviza.altyazi.utils.factories.ViewFactory", "members/com.calviza.altyazi.library.operation.ViewFolio", "members/com.calviza.altyazi.content.overlays.web.WebOverlayView", "members/com.calviza.altyazi.WebViewActivity", "members/com.calviza.altyazi.web.WebViewUtils", };
  /**
   * Classes whose static injected fields are filled when the graph runs static injection. This
   * mirrors staticInjections on the annotation: fourteen classes, among them ARApp from a package
   * outside this application.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class, SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class, };
  /**
   * Empty, so the module includes no other modules. Any dependency it requests that is not in
   * getBindings, such as SettingsService, has to be found by the linker elsewhere in the graph.
   */
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    // Arguments in order: the inject keys; the static-injection classes; overrides false, so these
    // bindings may not replace existing ones; the empty includes; complete true, so every
    // dependency must resolve within the graph; and library true, so bindings nobody uses are not
    // reported.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Builds the module with the no-argument constructor, which leaves its application field unset.
   * The providers that return or dereference that field rely on the module having been built with
   * the one-argument constructor instead.
   */
  @Override protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Maps each provision key to its adapter. The linker looks bindings up by string, so each key
   * must match the requested type's fully qualified name exactly; for a class nested in another
   * class the name would differ from the source spelling.
   */
  @Override public void getBindings(Map<String, Binding<?>> map) {
    // Application, MainApplication and Context are three keys bound to three adapters, yet all
    // three read the same application field of the module.
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("com.calviza.altyazi.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    map.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Lets any injected class receive the application's own object graph, for example to pull
    // further objects from it at run time.
    map.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // From here on every adapter is constructed as a singleton binding. This one also depends on
    // the Context binding registered above.
    map.put("com.calviza.altyazi.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.put("com.calviza.altyazi.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    map.put("com.calviza.altyazi.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    // Depends on SettingsService, which has no entry in this map, so the linker resolves it from
    // outside these twelve bindings.
    map.put("com.calviza.altyazi.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    map.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    /**
     * The module whose provideApplication() supplies the value; it is the same instance handed to
     * every other adapter in getBindings.
     */
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Key, no members key, singleton false so the linker calls get() on every request, and the
      // method description used in error messages.
      super("android.app.Application", null, false, "com.calviza.altyazi.ApplicationModule.provideApplication()");
      this.module = module;
      // Marks the binding as library, so graph validation does not flag it when no injected type
      // asks for Application.
      setLibrary(true);
    }

    /**
     * Delegates on each call. Because the binding is not cached, the module's field is read afresh
     * every time.
     */
    @Override public Application get() {
      return module.provideApplication();
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    /**
     * Shared module reference, as in the sibling adapters.
     */
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // A separate key for the concrete application class, so consumers that need
      // MainApplication's own methods can request it without casting an Application.
      super("com.calviza.altyazi.MainApplication", null, false, "com.calviza.altyazi.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the same object as the Application and Context adapters, but typed as
     * MainApplication.
     */
    @Override public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Not a singleton binding, but the value is the one application object, so every Context
      // consumer receives the same instance.
      super("android.content.Context", null, false, "com.calviza.altyazi.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      // Context requests resolve to the application rather than to an activity, so long-lived
      // consumers holding this Context do not keep an activity alive.
      return module.provideContext();
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Keyed by the graph class itself. Because this binding is not cached, each request gets
      // whatever getApplicationGraph() returns at that moment.
      super("dagger.ObjectGraph", null, false, "com.calviza.altyazi.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ObjectGraph get() {
      // Forwards to provideGraph(), which asks the application for its graph.
      return module.provideGraph();
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // Non-singleton: each request fetches Resources from the application again instead of
      // holding a cached reference.
      super("android.content.res.Resources", null, false, "com.calviza.altyazi.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Resources get() {
      // Returns the application's Resources.
      return module.provideResources();
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    /**
     * The module instance that performs the ORMLite helper lookup and injects the helper's
     * members.
     */
    private final ApplicationModule module;
    /**
     * Filled by attach and null until the linker has run, so get() depends on linking having
     * completed first.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // Singleton true, so the linker caches the first helper. The helper lookup and member
      // injection inside the module therefore run once per graph.
      super("com.calviza.altyazi.persistence.ApplicationOpenHelper", null, true, "com.calviza.altyazi.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Called by the linker during linking to turn the Context key into a binding. Passing
     * ApplicationModule.class as the requester names this module in the error if the key cannot be
     * resolved.
     */
    @Override public void attach(Linker linker) {
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    /**
     * Reports the Context binding as a provision dependency, so graph validation covers it and it
     * is linked before this adapter is used.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    @Override public ApplicationOpenHelper get() {
      // Resolves Context through its binding at call time and passes it to the module. With
      // singleton caching this happens only on the first request.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      // Singleton: one download manager per graph, created on the first request and reused
      // afterwards.
      super("com.calviza.altyazi.library.operation.DownloadManager", null, true, "com.calviza.altyazi.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public DownloadManager get() {
      // The module builds a StackDownloadManager, but consumers see only the DownloadManager type
      // bound under this key.
      return module.provideDownloadManager();
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      // Singleton key for the animator factory, so every consumer in the graph shares one
      // instance.
      super("com.calviza.altyazi.content.overlays.AnimatorSetFactory", null, true, "com.calviza.altyazi.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override public AnimatorSetFactory get() {
      // Forwards to the module, which constructs a new factory; the singleton caching above keeps
      // that to one construction.
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // Singleton, so the system service lookup happens once and later requests reuse the cached
      // manager.
      super("android.net.ConnectivityManager", null, true, "com.calviza.altyazi.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ConnectivityManager get() {
      // Forwards to the module's system-service lookup.
      return module.provideConnectivityManager();
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Set in attach; holds the SettingsService binding the module needs in order to choose an
     * authentication provider.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      // Singleton, so whichever provider is chosen on the first request stays bound for the life
      // of the graph, even if the settings change later.
      super("com.calviza.altyazi.auth.AuthenticationProvider", null, true, "com.calviza.altyazi.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests SettingsService by key during linking, recording ApplicationModule.class as the
      // requester for error reporting.
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.calviza.altyazi.configuration.SettingsService", ApplicationModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares SettingsService as a provision dependency so it is linked before get() can run.
      getBindings.add(settingsService);
    }

    @Override public AuthenticationProvider get() {
      // Gets the SettingsService instance at call time and lets the module pick the provider from
      // it.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      // Singleton, so the loader configuration and initialization inside the module run only on
      // the first request.
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.calviza.altyazi.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ImageLoader get() {
      // Forwards to the module, which configures the process-wide loader and returns it.
      return module.provideImageLoader();
    }
  }

  /**
   * A {@code Binding<T>} that also implements {@code Provider<T>} for direct downcasting in
   * implementations of {@code ModuleAdapter.getBindings()}.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // Singleton, so one scheduled thread pool serves every consumer of the graph.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.calviza.altyazi.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ScheduledExecutorService get() {
      // Each call to the module method would build a new pool; the singleton flag above keeps that
      // to a single pool per graph.
      return module.provideScheduledExecutor();
    }
  }
}
