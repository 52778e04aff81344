/*
 * Supplies application-wide objects to the Dagger 1 graph: the application itself under three
 * types, its resources and its graph, plus shared singletons. Those singletons are the database
 * helper, download manager, animator factory, connectivity manager, authentication provider, image
 * loader and scheduled executor. The annotation lists every class that may be injected from this
 * module and the classes whose static fields get filled, and marks the module as a library. Most
 * providers read the application passed to the one-argument constructor, so the module is meant to
 * be built with it before any binding is requested. The database helper and authentication
 * providers also call back into the application's graph, which must already exist when they first
 * run.
 */
package com.calviza.altyazi;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.calviza.altyazi.analytics.AnalyticsAppStartCloseMonitor;
import com.calviza.altyazi.analytics.AnalyticsFolioController;
import com.calviza.altyazi.analytics.AnalyticsOverlayTrackingMonitor;
import com.calviza.altyazi.analytics.OmnitureTracker;
import com.calviza.altyazi.analytics.TrackerService;
import com.calviza.altyazi.analytics.TrackerServiceUtils;
import com.calviza.altyazi.analytics.overlays.OverlayStartTracker;
import com.calviza.altyazi.analytics.overlays.OverlayTracker;
import com.calviza.altyazi.analytics.overlays.VideoOverlayTracker;
import com.calviza.altyazi.auth.AuthProgressDialogFactory;
import com.calviza.altyazi.auth.AuthenticationFragment;
import com.calviza.altyazi.auth.AuthenticationHandler;
import com.calviza.altyazi.auth.AuthenticationHandlerFactory;
import com.calviza.altyazi.auth.AuthenticationProvider;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.content.AssetView;
import com.calviza.altyazi.content.ContentFactory;
import com.calviza.altyazi.content.CrossfadeView;
import com.calviza.altyazi.content.HtmlAssetView;
import com.calviza.altyazi.content.MediaPlaybackManager;
import com.calviza.altyazi.content.MemoryManager;
import com.calviza.altyazi.content.RendererFactory;
import com.calviza.altyazi.content.delegates.ContentLifecycleDelegateFactory;
import com.calviza.altyazi.content.overlays.AnimatorSetFactory;
import com.calviza.altyazi.content.overlays.BackgroundAudioService;
import com.calviza.altyazi.content.overlays.ButtonOverlayView;
import com.calviza.altyazi.content.overlays.CrossfadeOverlayView;
import com.calviza.altyazi.content.overlays.CustomVideoControls;
import com.calviza.altyazi.content.overlays.CustomVideoView;
import com.calviza.altyazi.content.overlays.FullscreenCustomVideoControls;
import com.calviza.altyazi.content.overlays.FullscreenVideoActivity;
import com.calviza.altyazi.content.overlays.ImageOverlayView;
import com.calviza.altyazi.content.overlays.ImagePanOverlayView;
import com.calviza.altyazi.content.overlays.ImageSequenceOverlayView;
import com.calviza.altyazi.content.overlays.MultiStateOverlayView;
import com.calviza.altyazi.content.overlays.ScrollableFrameOverlayView;
import com.calviza.altyazi.content.overlays.SlideshowAnimator;
import com.calviza.altyazi.content.overlays.VideoOverlayView;
import com.calviza.altyazi.content.overlays.binding.OverlayActionTasks;
import com.calviza.altyazi.content.overlays.binding.OverlayBindingActionService;
import com.calviza.altyazi.content.overlays.web.WebOverlayView;
import com.calviza.altyazi.distribution.DistributionService;
import com.calviza.altyazi.entitlement.DirectEntitlementParser;
import com.calviza.altyazi.entitlement.DirectEntitlementService;
import com.calviza.altyazi.entitlement.EntitlementService;
import com.calviza.altyazi.entitlement.EntitlementXmlParser;
import com.calviza.altyazi.foliomodel.parser.FolioXmlReader;
import com.calviza.altyazi.folioview.FolioActivity;
import com.calviza.altyazi.folioview.controller.ArticleContentViewController;
import com.calviza.altyazi.folioview.controller.ArticleViewController;
import com.calviza.altyazi.folioview.controller.FolioViewController;
import com.calviza.altyazi.folioview.controller.FolioViewUtils;
import com.calviza.altyazi.folioview.controller.NavigationController;
import com.calviza.altyazi.folioview.controller.ViewControllerFactory;
import com.calviza.altyazi.folioview.model.ContentViewModel;
import com.calviza.altyazi.folioview.model.FolioViewModel;
import com.calviza.altyazi.folioview.model.VideoOverlayViewModel;
import com.calviza.altyazi.folioview.toc.TocListAdapter;
import com.calviza.altyazi.folioview.toc.TocListItemView;
import com.calviza.altyazi.folioview.toc.TocListView;
import com.calviza.altyazi.folioview.view.ArticleInfoView;
import com.calviza.altyazi.folioview.view.ScrollView2D;
import com.calviza.altyazi.image.BitmapFactory;
import com.calviza.altyazi.image.BitmapPool;
import com.calviza.altyazi.jsapi.AnalyticsApi;
import com.calviza.altyazi.jsapi.ConfigurationApi;
import com.calviza.altyazi.jsapi.DeviceApi;
import com.calviza.altyazi.jsapi.DialogApi;
import com.calviza.altyazi.jsapi.FolioDataApi;
import com.calviza.altyazi.jsapi.JsApiMediator;
import com.calviza.altyazi.jsapi.LibraryApi;
import com.calviza.altyazi.jsapi.LibraryApiMediator;
import com.calviza.altyazi.jsapi.ReadingApi;
import com.calviza.altyazi.jsapi.ReadingApiMediator;
import com.calviza.altyazi.jsapi.SettingsApi;
import com.calviza.altyazi.jsapi.TransactionApi;
import com.calviza.altyazi.library.CoverGridView;
import com.calviza.altyazi.library.CoverView;
import com.calviza.altyazi.library.EntitlementBannerView;
import com.calviza.altyazi.library.FolioOpenController;
import com.calviza.altyazi.library.HtmlLibraryView;
import com.calviza.altyazi.library.PreviewCachingStrategyFactory;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.library.model.LibraryViewModel;
import com.calviza.altyazi.library.operation.ArticleParse;
import com.calviza.altyazi.library.operation.BaseFolioDownload;
import com.calviza.altyazi.library.operation.BaseSectionDownload;
import com.calviza.altyazi.library.operation.DownloadManager;
import com.calviza.altyazi.library.operation.FolioArchive;
import com.calviza.altyazi.library.operation.FolioDownload;
import com.calviza.altyazi.library.operation.FolioParse;
import com.calviza.altyazi.library.operation.FolioPurchase;
import com.calviza.altyazi.library.operation.FolioUpdate;
import com.calviza.altyazi.library.operation.GetFolioInfo;
import com.calviza.altyazi.library.operation.LibraryUpdate;
import com.calviza.altyazi.library.operation.LoadPreview;
import com.calviza.altyazi.library.operation.OperationFactory;
import com.calviza.altyazi.library.operation.OperationManager;
import com.calviza.altyazi.library.operation.PartDownload;
import com.calviza.altyazi.library.operation.PersistenceUtils;
import com.calviza.altyazi.library.operation.RegisterReceipt;
import com.calviza.altyazi.library.operation.SectionDownload;
import com.calviza.altyazi.library.operation.SectionUpdate;
import com.calviza.altyazi.library.operation.SignIn;
import com.calviza.altyazi.library.operation.SignOut;
import com.calviza.altyazi.library.operation.StackDownloadManager;
import com.calviza.altyazi.library.operation.Subscribe;
import com.calviza.altyazi.library.operation.ViewFolio;
import com.calviza.altyazi.library.preview.FolioPreviewProvider;
import com.calviza.altyazi.library.preview.FolioPreviewProviderDependencyFactory;
import com.calviza.altyazi.library.settings.SettingsActivity;
import com.calviza.altyazi.library.settings.SettingsFragment;
import com.calviza.altyazi.library.settings.StorageSelectorFragment;
import com.calviza.altyazi.logging.LoggingService;
import com.calviza.altyazi.model.Article;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.FolioFactory;
import com.calviza.altyazi.model.OtherFolioPart;
import com.calviza.altyazi.model.Section;
import com.calviza.altyazi.model.Subscription;
import com.calviza.altyazi.net.HttpUrlConnectionFactory;
import com.calviza.altyazi.pdf.MuPdfLibrary;
import com.calviza.altyazi.pdf.PdfManager;
import com.calviza.altyazi.persistence.ApplicationOpenHelper;
import com.calviza.altyazi.persistence.ModelObjectCache;
import com.calviza.altyazi.persistence.PersistenceManager;
import com.calviza.altyazi.persistence.UpgradeHelper;
import com.calviza.altyazi.placeholder.SdcardBrowserActivity;
import com.calviza.altyazi.purchasing.PurchasingServiceFactory;
import com.calviza.altyazi.signal.SignalFactory;
import com.calviza.altyazi.signal.collection.SignalingArrayList;
import com.calviza.altyazi.signal.collection.SignalingHashMap;
import com.calviza.altyazi.utils.ActivityLifecycleService;
import com.calviza.altyazi.utils.AlertUtils;
import com.calviza.altyazi.utils.BitmapUtils;
import com.calviza.altyazi.utils.DeviceUtils;
import com.calviza.altyazi.utils.ExternalIntentHandler;
import com.calviza.altyazi.utils.FileUtils;
import com.calviza.altyazi.utils.FolioDescriptorUtils;
import com.calviza.altyazi.utils.HttpUtils;
import com.calviza.altyazi.utils.JsonUtils;
import com.calviza.altyazi.utils.MediaUtils;
import com.calviza.altyazi.utils.NetworkUtils;
import com.calviza.altyazi.utils.NotificationHelper;
import com.calviza.altyazi.utils.PreferencesService;
import com.calviza.altyazi.utils.RenditionUtils;
import com.calviza.altyazi.utils.SharedPreferencesFactory;
import com.calviza.altyazi.utils.StorageLocation;
import com.calviza.altyazi.utils.StorageLocationFactory;
import com.calviza.altyazi.utils.concurrent.BackgroundExecutor;
import com.calviza.altyazi.utils.concurrent.ThreadUtils;
import com.calviza.altyazi.utils.factories.ScrollerFactory;
import com.calviza.altyazi.utils.factories.StreamFactory;
import com.calviza.altyazi.utils.factories.ViewFactory;
import com.calviza.altyazi.web.WebViewUtils;
import com.calviza.altyazi.webview.DpsAbstractWebView;
import com.calviza.altyazi.webview.DpsWebViewClient;
import com.calviza.altyazi.webview.DpsWebViewGestureListener;
import com.calviza.altyazi.webview.DpsWebViewJavascriptInterface;
import com.calviza.altyazi.webview.InAppBrowserFragment;
import com.calviza.altyazi.webview.JavascriptEventToViewerGesture;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

/**
 * Lists the types that may be injected from the graph and the classes given static injection.
 * library = true means bindings that none of these types use are not reported as errors. Each
 * injects class reappears, with a members/ key, in the adapter's INJECTS array, which the runtime
 * reads instead of this annotation.
 */
@dagger.Module(injects = {ActivityLifecycleService.class, AlertUtils.class, AnalyticsAppStartCloseMonitor.class,
		AnalyticsApi.class, AnalyticsFolioController.class, AnalyticsOverlayTrackingMonitor.class,
		ApplicationOpenHelper.class, Article.class, ArticleContentViewController.class, ArticleInfoView.class,
		ArticleParse.class, ArticleViewController.class, AssetView.class, AuthenticationFragment.class,
		AuthenticationHandler.class, AuthenticationHandlerFactory.class, AuthProgressDialogFactory.class,
		BackgroundAudioService.class, BackgroundExecutor.class, BitmapFactory.class, BitmapPool.class,
		BitmapUtils.class, ButtonOverlayView.class, SettingsService.class, ContentFactory.class,
		ContentLifecycleDelegateFactory.class, ContentViewModel.class, CoverGridView.class, CoverView.class,
		CrossfadeOverlayView.class, CrossfadeView.class, CustomVideoControls.class, CustomVideoView.class,
		DeviceApi.class, ConfigurationApi.class, DeviceUtils.class, DialogApi.class, DirectEntitlementParser.class,
		DirectEntitlementService.class, DistributionService.class, DpsAbstractWebView.class, DpsWebViewClient.class,
		DpsWebViewGestureListener.class, DpsWebViewJavascriptInterface.class, EntitlementBannerView.class,
		EntitlementService.class, EntitlementXmlParser.class, ExternalIntentHandler.class, FileUtils.class, Folio.class,
		FolioActivity.class, FolioArchive.class, FolioDescriptorUtils.class, FolioFactory.class, FolioDataApi.class,
		FolioDownload.class, FolioOpenController.class, FolioParse.class, FolioPreviewProvider.class,
		FolioPreviewProviderDependencyFactory.class, FolioPurchase.class, FolioUpdate.class, FolioViewController.class,
		FolioViewModel.class, FolioViewUtils.class, FolioXmlReader.class, GetFolioInfo.class,
		FullscreenCustomVideoControls.class, FullscreenVideoActivity.class, HtmlLibraryFragment.class,
		HtmlLibraryView.class, HtmlAssetView.class, HttpUrlConnectionFactory.class, HttpUtils.class,
		ImageOverlayView.class, ImagePanOverlayView.class, ImageSequenceOverlayView.class,
		JavascriptEventToViewerGesture.class, JsApiMediator.class, JsonUtils.class, LibraryActivity.class,
		LibraryApi.class, LibraryApiMediator.class, LibraryModel.class, LibraryUpdate.class, LibraryViewModel.class,
		LoadPreview.class, LoggingService.class, MediaPlaybackManager.class, MediaUtils.class, MemoryManager.class,
		ModelObjectCache.class, MultiStateOverlayView.class, NativeLibraryFragment.class, NavigationController.class,
		NetworkUtils.class, NotificationHelper.class, OmnitureTracker.class, OperationFactory.class,
		OperationManager.class, OtherFolioPart.class, OverlayActionTasks.OpenLinkActionTask.class,
		OverlayActionTasks.ParallelActionTask.class, OverlayBindingActionService.class, OverlayStartTracker.class,
		OverlayTracker.class, PartDownload.class, PdfManager.class, PersistenceManager.class, PersistenceUtils.class,
		PreviewCachingStrategyFactory.class, PreferencesService.class, PurchasingServiceFactory.class, ReadingApi.class,
		ReadingApiMediator.class, RegisterReceipt.class, RendererFactory.class, RenditionUtils.class,
		ScrollableFrameOverlayView.class, ScrollerFactory.class, ScrollView2D.class, SdcardBrowserActivity.class,
		ViewerSdkService.SdkBinder.class, Section.class, SectionDownload.class, SectionUpdate.class,
		SettingsActivity.class, SettingsApi.class, SettingsFragment.class, SharedPreferencesFactory.class,
		SignalFactory.class, SignIn.class, SignOut.class, StorageLocation.class, StorageLocationFactory.class,
		StorageSelectorFragment.class, StorageUtils.class, InAppBrowserFragment.class, SlideshowAnimator.class,
		StackDownloadManager.class, StreamFactory.class, Subscription.class, Subscribe.class, TransactionApi.class,
		ThreadUtils.class, TocListAdapter.class, TocListView.class, TocListItemView.class, TrackerService.class,
		TrackerServiceUtils.class, UpgradeHelper.class, VideoOverlayTracker.class, VideoOverlayView.class,
		VideoOverlayViewModel.class, ViewControllerFactory.class, ViewerSdkService.class, ViewFactory.class,
		ViewFolio.class, WebOverlayView.class, WebViewActivity.class, WebViewUtils.class },
		library = true, 
		staticInjections = {BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, 
		FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class,
		SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class })
public class ApplicationModule {
	
	// The application that the instance-based providers read; it stays null when the no-argument
	// constructor is used.
	private MainApplication _app;

	// The usual way to build the module: it takes the running application so the providers below
	// have an object to return and a graph to query.
	public ApplicationModule(MainApplication app) {
		_app = app;
	}
	
	// Leaves _app null. The Application, MainApplication, Context, graph, resources, database
	// helper, download manager and authentication providers all return or dereference it.
	public ApplicationModule() {
	}
	
	// Returns the same object as the next two providers. None of the three is a singleton, but all
	// yield the one application.
	@Provides Application provideApplication() {
		return _app;
	}
	
	// Exposes the concrete type so consumers can reach methods such as getApplicationGraph()
	// without a cast.
	@Provides MainApplication provideMainApplication() {
		return _app;
	}
	
	// Binding Context to the application means long-lived consumers never hold an activity through
	// this key.
	@Provides Context provideContext() {
		return _app;
	}
	
	// Evaluated again on each request, so it returns whatever graph the application holds at that
	// moment.
	@Provides ObjectGraph provideGraph() {
		return _app.getApplicationGraph();
	}
	
	// Fetched from the application on every request, since this provider is not a singleton.
	@Provides Resources provideResources() {
		return _app.getResources();
	}

	// Singleton, so the ORMLite helper is obtained and injected once per graph.
	@Provides
	@Singleton
	ApplicationOpenHelper providesApplicationOpenHelper(Context appContext) {
		// Registers ApplicationOpenHelper with ORMLite's manager before the lookup, so the manager
		// and any later lookups agree on which helper class to build.
		OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
		// ORMLite builds its shared helper, or returns the existing one, and counts this use. The
		// singleton scope keeps this to one acquisition per graph.
		ApplicationOpenHelper appHelper = OpenHelperManager.getHelper(appContext, ApplicationOpenHelper.class);
		// The helper is constructed by ORMLite rather than by Dagger, so its injected members are
		// filled here by hand. This relies on ApplicationOpenHelper being listed in injects.
		_app.getApplicationGraph().inject(appHelper);
		return appHelper;
	}

	@Provides
	@Singleton
	DownloadManager provideDownloadManager() {
		// The concrete manager receives the application directly instead of through the graph.
		return new StackDownloadManager(_app);
	}

	@Provides
	@Singleton
	AnimatorSetFactory provideAnimatorSetFactory() {
		// The singleton scope is what makes this one instance shared across the graph.
		return new AnimatorSetFactory();
	}

	@Provides
	@Singleton
	ConnectivityManager provideConnectivityManager() {
		// Reads the static application context rather than _app. The cast holds because the
		// platform returns a ConnectivityManager for CONNECTIVITY_SERVICE.
		return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Provides
	@Singleton
	AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
		// Chooses the implementation from the settings. When the viewer check returns true, the
		// distribution service is fetched from the graph; otherwise the entitlement service is.
		// Singleton scope fixes that choice for the graph's lifetime.
		return settingsService.isAdobeContentViewer() ? _app.getApplicationGraph().get(DistributionService.class)
				: _app.getApplicationGraph().get(EntitlementService.class);
	}

	@Provides
	@Singleton
	ImageLoader provideImageLoader() {
		// Uses the static application context, as the connectivity provider does, instead of _app.
		Context appContext = MainApplication.getAppContext();
		// Images are cached on disk but not in memory, so decoded bitmaps are not kept by the
		// loader between displays.
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(false).build();
		// Loading threads run at priority 3 (NORM_PRIORITY 5 minus 2), below normal. The disk
		// cache has no size limit and lives in the directory
		// StorageUtils.getIndividualCacheDirectory returns. LIFO order loads the most recently
		// queued image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.defaultDisplayImageOptions(displayImageOptions)
				.discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(appContext), new Md5FileNameGenerator() {
					@Override
					public String generate(String imageUri) {
						// Drop the query string so the cache file name depends only on the path.
						int queryStart = imageUri.indexOf("?");
						if (queryStart >= 0) {
							imageUri = imageUri.substring(0, queryStart);
						}
						// The parent generator turns the trimmed URI into an MD5-based file name.
						return super.generate(imageUri);
					}
				}))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// The loader is a process-wide instance, and init applies this configuration to it.
		// Because this provider is a singleton, the call runs once per graph.
		ImageLoader.getInstance().init(config);
		// Returns that same shared instance, so code calling ImageLoader.getInstance() directly
		// also gets the configured loader.
		return ImageLoader.getInstance();
	}

	@Provides
	@Singleton
	ScheduledExecutorService provideScheduledExecutor() {
		// Six core threads, each named by ThreadUtils' factory from the label ScheduledExecutor.
		// Singleton scope means all scheduled work in the graph shares this one pool.
		return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
	}
}
