/*
 * Hosts the reading screen for one folio: it resolves the folio from the launching intent, either
 * by library id or by parsing a manifest from a directory, locks the screen to the orientation the
 * folio supports, builds the folio view and HUD, and starts a background lazy parse at the article
 * the reader was last on. Navigation, storage and parse signals are wired to handlers that update
 * the back menu item and HUD or finish the activity, with UI work moved to the UI thread. The
 * running parse operation is shared by onCreate, onDestroy and the completion handler under one
 * lock. onPause persists the folio off the UI thread, onDestroy releases views, caches and
 * listeners, and a mismatch between the displayed and device orientation triggers a posted
 * recreate.
 */
package com.calviza.altyazi.folioview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.R;
import com.calviza.altyazi.content.ContentFactory;
import com.calviza.altyazi.content.MediaPlaybackManager;
import com.calviza.altyazi.content.RendererFactory;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.foliomodel.SupportedOrientations;
import com.calviza.altyazi.foliomodel.parser.FolioReaderException;
import com.calviza.altyazi.foliomodel.parser.FolioXmlReader;
import com.calviza.altyazi.folioview.controller.FolioViewController;
import com.calviza.altyazi.folioview.controller.HudViewController;
import com.calviza.altyazi.folioview.controller.NavigationController;
import com.calviza.altyazi.folioview.controller.ViewControllerFactory;
import com.calviza.altyazi.folioview.gesture.FolioViewGestureDetector;
import com.calviza.altyazi.folioview.gesture.FolioViewGestureListener;
import com.calviza.altyazi.folioview.model.FolioViewModel;
import com.calviza.altyazi.folioview.view.FolioDrawerLayout;
import com.calviza.altyazi.image.BitmapFactory;
import com.calviza.altyazi.image.BitmapPool;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.library.operation.FolioParse;
import com.calviza.altyazi.library.operation.Operation;
import com.calviza.altyazi.library.operation.OperationFactory;
import com.calviza.altyazi.model.Article;
import com.calviza.altyazi.model.ContentImpl;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.FolioPart;
import com.calviza.altyazi.model.Orientation;
import com.calviza.altyazi.model.ScrollPosition;
import com.calviza.altyazi.pdf.PdfManager;
import com.calviza.altyazi.persistence.PersistenceManager;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.DeviceUtils;
import com.calviza.altyazi.utils.DpsActivity;
import com.calviza.altyazi.utils.ModificationKey;
import com.calviza.altyazi.utils.StorageLocation;
import com.calviza.altyazi.utils.StorageUtils;
import com.calviza.altyazi.utils.concurrent.BackgroundExecutor;
import com.calviza.altyazi.utils.concurrent.ThreadUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.SQLException;

import javax.inject.Inject;

public class FolioActivity extends DpsActivity
{
    /**
     * These fields are filled by the application graph inside the constructor and are
     * package-visible so the members injector in this package can assign them directly.
     */
    @Inject
    DeviceUtils _deviceUtils;
    @Inject
    NavigationController _navigationController;
    @Inject
    ContentFactory _contentFactory;
    @Inject
    FolioXmlReader _folioXmlReader;
    @Inject
    ViewControllerFactory _controllerFactory;
    @Inject
    LibraryModel _libraryModel;
    @Inject
    OperationFactory _operationFactory;
    @Inject
    BackgroundExecutor _executor;
    @Inject
    FolioViewModel _viewModel;
    @Inject
    RendererFactory _rendererFactory;
    @Inject
    BitmapFactory _bitmapFactory;
    @Inject
    BitmapPool _bitmapPool;
    @Inject
    PdfManager _pdfManager;
    @Inject
    MediaPlaybackManager _mediaPlaybackManager;
    @Inject
    PersistenceManager _persistenceManager;
    @Inject
    ThreadUtils _threadUtils;
    @Inject
    StorageUtils _storageUtils;
    @Inject
    FolioViewGestureDetector _gestureDetector;
    @Inject
    FolioViewGestureListener _gestureListener;

    /**
     * Guards _folioParseOperation, which is replaced in onCreate, cancelled in onDestroy and
     * cleared by the parse completion handler.
     */
    private final Object _folioParseOperationLock = new Object();
    /**
     * The lazy parse started by this activity; null before onCreate starts one, after onDestroy
     * cancels it, or once its completion has been handled.
     */
    private FolioParse _folioParseOperation;

    /**
     * Added with addOnce, so it handles a single completion of the parse it was attached to; it
     * clears the shared operation under the lock first, then, if the parse reported a throwable,
     * hands it to postParseError, which closes the activity.
     */
    private final Signal.Handler<Operation<FolioParse.Progress>> _folioParseHandler =

        new Signal.Handler<Operation<FolioParse.Progress>>()
        {
            @Override
            public void onDispatch(final Operation<FolioParse.Progress> operation)
            {
                String folioId = null;
                synchronized(_folioParseOperationLock)
                {
                    if (_folioParseOperation != null)
                        folioId = _folioParseOperation.getFolioId();

                    _folioParseOperation = null;
                }
                DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Lazy parse of %s completed!", folioId != null ? folioId : "<unknown>");

                Throwable t = operation.getThrowable();
                if(t != null)
                {
                    postParseError(t);
                }
            }
        };

    private FolioViewController _folioViewController;
    private HudViewController _hudController;
    private MenuItem _backButton = null;
    /**
     * Set when onCreate finds the device in the wrong orientation for the folio and stops before
     * building the view; onDestroy uses it to skip removing navigation handlers that were never
     * added.
     */
    private boolean _activityNeedsRotation = false;
    private FolioDrawerLayout _contentView = null;

    /**
     * Makes the back menu item visible once the navigation controller saves a reading position;
     * the change is posted to the UI thread and skipped while the menu has not been created yet.
     */
    private final Signal.Handler<Void> _backStackSavedHandler =

        new Signal.Handler<Void>()
        {
            @Override
            public void onDispatch(Void aVoid)
            {
                _threadUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (_backButton != null && !_backButton.isVisible())
                            _backButton.setVisible(true);
                    }
                });
            }
        };

    /**
     * After navigating back, hides the back item only when no earlier reading position remains,
     * and restarts the HUD auto-hide timer.
     */
    private final Signal.Handler<Void> _navigatedBackHandler =

        new Signal.Handler<Void>()
        {
            @Override
            public void onDispatch(Void aVoid)
            {
                _threadUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Only hide if there is nothing more
                        // to go back to.
                        if (!_navigationController.canGoToPreviousReadingPosition())
                            _backButton.setVisible(false);

                        _hudController.startHudTimer();
                    }
                });
            }
        };

    /**
     * Created in onCreate once a folio is known so the reader can be closed when the folio's
     * storage volume goes away; stays null if onCreate exits before that point.
     */
    private Signal.Handler<Void> _storageChangedHandler = null;

    public FolioActivity()
    {
        // Injection happens in the constructor rather than in onCreate, so every injected field is
        // ready before any lifecycle callback; this requires the application graph to exist before
        // the activity is instantiated.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        Folio folio = getFolioFromExtras(extras);
        // A folio not marked viewable is treated like a missing one: the activity closes at once
        // without building any views.
        if (folio == null || !folio.isViewable())
        {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Failed to load a folio from the Activity extras");
            finish();
            return;
        }

        _viewModel.setCurrentFolio(folio);

        // Listen to storage changes to see if it's removed
        _storageChangedHandler = new Signal.Handler<Void>()
        {
            @Override
            public void onDispatch(Void aVoid)
            {
                Folio curFolio = _viewModel.getCurrentFolio();

                if (curFolio != null)
                {
                    // The volume is looked up again on each storage change; a location that is
                    // missing or no longer writable closes the reader.
                    StorageLocation location = _storageUtils.getLocation(curFolio.getVolumeId());
                    // See if storage location changed, and we're no longer available
                    if (location == null || !location.canWrite())
                    {
                        DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Storage location removed");

                        // Storage location is unmounted, bail
                        finish();
                    }
                }
            }
        };

        _storageUtils.getStorageChangedSignal().add(_storageChangedHandler);

        // The HUD controller is created before the orientation checks, so onResume,
        // onWindowFocusChanged and toggleToc can use it even when this pass returns early.
        _hudController = _controllerFactory.createHudViewController(this, folio);
        _hudController.hideHud();

        SupportedOrientations supportedOrientations = _viewModel.getOrientationToRequest();

        // NONE leaves no orientation to request, so the invalid page-size message is shown and the
        // activity closes.
        if(supportedOrientations == SupportedOrientations.NONE)
        {
            DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.folio_view_msgPageSizeInvalid));
            finish();
            return;
        }

        Orientation currentOrientation = _deviceUtils.getCurrentOrientation();

        // Example: a portrait-only folio opened while the device is landscape sets the flag, the
        // request below rotates the screen, and the rest of setup is skipped, leaving the full
        // setup to a later recreation. Any other supported-orientations value leaves the flag
        // false.
        if(supportedOrientations == SupportedOrientations.PORTRAIT_ONLY)
        {
            _activityNeedsRotation = (currentOrientation ==
                    Orientation.LANDSCAPE);
        }
        else if(supportedOrientations == SupportedOrientations.LANDSCAPE_ONLY)
        {
            _activityNeedsRotation = (currentOrientation ==
                    Orientation.PORTRAIT);
        }

        _deviceUtils.setRequestedOrientation(
            this, supportedOrientations,
            true
        );

        if (_activityNeedsRotation)
            return;

        // Hardware volume keys then adjust media volume while reading.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Create the navigation stack
        _navigationController.setCurrentFolio(folio);
        // These subscriptions exist only on the full setup path, which is why onDestroy checks
        // _activityNeedsRotation before removing them.
        _navigationController
            .getNewPositionSavedSignal()
            .add(_backStackSavedHandler);
        _navigationController
            .getNavigatedBackSignal()
            .add(_navigatedBackHandler);

        _folioViewController = _controllerFactory.createFolioController(folio, this);

        _contentView = _folioViewController.getView();
        setContentView(_contentView);

        // Records the orientation the view was built for; shouldRecreate compares it with the
        // device later to detect a rotation that needs a rebuild.
        _viewModel.setCurrentOrientation(currentOrientation);

        _gestureListener.setRoot(_contentView);

        // Receives taps the gesture listener did not consume: a confirmed single tap dismisses the
        // soft keyboard, clears focus and toggles the HUD, while double taps are left unhandled.
        _gestureListener.setUnhandledOnDoubleTapListener(new GestureDetector.OnDoubleTapListener()
        {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                // Hide the soft keyboard
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                View focusedView = getCurrentFocus();
                if (focusedView != null)
                {
                    inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

                    // Remove focus from the currently focused component
                    focusedView.clearFocus();
                }

                if (_hudController != null)
                {
                    // Toggle the visibility of the HUD
                    if (_hudController.hudIsVisible())
                        _hudController.hideHud();
                    else
                        _hudController.showHud();

                    return true;
                }

                // Reached only when no HUD controller exists, so the tap stays unhandled.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e)
            {
                return false;
            }
        });

        String folioId = folio.getId();
        // Example: an unread right-binding folio with 12 articles starts parsing at index 11, its
        // last article; an unread left-binding folio starts at 0, and a folio read before starts
        // at its saved focus index.
        int firstArticleIndex = 0;
        ScrollPosition position = folio.getScrollPosition();

        // Is this a 'new' folio (ie. has the reader never viewed it before?)
        if (position.equals(ScrollPosition.BEGINNING))
        {
            // Should we start at the last article instead ? (ie. deal with RTL)
            if (folio.isRightBinding())
                firstArticleIndex = folio.getArticles().size() - 1;
        }
        else
        {
            // Use the scroll position to determine the first article that should be parsed
            firstArticleIndex = position.getFocusIndex();
        }

        // Any parse still held is cancelled and replaced, so this activity keeps at most one lazy
        // parse; the completion handler is attached before start so a quick completion is still
        // delivered to it.
        synchronized(_folioParseOperationLock)
        {
            if(_folioParseOperation != null)
            {
                _folioParseOperation.cancel();
                _folioParseOperation = null;
            }

            _folioParseOperation = _operationFactory.createFolioParse(folio, firstArticleIndex);
            _folioParseOperation.getWorkDoneSignal().addOnce(_folioParseHandler);

            DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Kicking off lazy parse of %s...", folioId);
            try {
                _folioParseOperation.start(_executor);
            }
            catch (Operation.DoubleStartException e)
            {
                // A second start of the same operation is only logged, and the activity carries on
                // without treating it as a parse failure.
                DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // If we're showing the HUD, hide it
        _hudController.hideHud();

        // A rotation that happened while the activity was locked or the screen was off is acted on
        // here, because shouldRecreate returns false in those states.
        if (shouldRecreate())
            recreateActivity();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent)
    {
        // Every touch event goes to the folio gesture detector, and its return value decides
        // whether the event counts as handled.
        return _gestureDetector.onTouchEvent(touchEvent);
    }

    /**
     * Resolves the folio in one of two ways: a "folioId" extra is looked up in the library model,
     * otherwise "folio_dir" names a folio directory whose manifest is read directly. Returns null
     * when extras are missing, the directory extra is absent, the id lookup finds nothing, or
     * reading or preparing the manifest fails.
     */
    private Folio getFolioFromExtras(Bundle extras)
    {
        Folio folio = null;
        if (extras == null)
        {
            DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Bundle extras are null. Arguments are required to start the folio activity");
        }
        else
        {
            String folioId = extras.getString("folioId");
            if (folioId != null)
            {
                folio = _libraryModel.getFolios().get(folioId);
            }
            else
            {
                Object folioObj = extras.get("folio_dir");
                if (folioObj == null)
                {
                    DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Folio root directory was null");
                }
                else
                {
                    Object folioScheme = extras.get("folio_scheme");
                    // A missing or non-string scheme extra falls back to "file", and a missing or
                    // non-string manifest extra falls back to "Folio.xml".
                    String scheme = folioScheme instanceof String ? (String)folioScheme : "file";

                    Object folioManifest = extras.get("folio_manifest");
                    String manifest = folioManifest instanceof String ? (String)folioManifest : "Folio.xml";

                    Uri rootDir;
                    if (folioObj instanceof Uri)
                    {
                        rootDir = (Uri)folioObj;
                    }
                    else
                    {
                        rootDir = Uri.parse(scheme + "://" + folioObj.toString());
                    }

                    Uri xmlUri = Uri.withAppendedPath(rootDir, manifest);

                    Context context = getApplicationContext();

                    try
                    {
                        InputStream fis = context.getContentResolver().openInputStream(xmlUri);
                        folio = _folioXmlReader.readTopLevelFolioXml(fis, rootDir);
                        // Set some necessary values
                        try {
                            // We must use reflection to get at the modification key
                            Field modKeyField = ContentImpl.class.getDeclaredField("modificationKey");
                            // The modification key comes from a private ContentImpl field so this
                            // folio, which did not come from the library, can be marked installed,
                            // viewable and on the "internal" volume, with every part marked
                            // installed; without viewable set, onCreate would reject it. Any
                            // exception here discards the folio.
                            modKeyField.setAccessible(true);
                            ModificationKey modKey = (ModificationKey) modKeyField.get(folio);
                            folio.setInstalled(modKey, true);
                            folio.setViewable(modKey, true);
                            folio.setVolumeId(modKey, "internal");

                            for (String partId : folio.getPartsMap().keySet()) {
                                FolioPart part = folio.getPartsMap().get(partId);
                                part.setInstalled(modKey, true);
                            }
                        } catch (Exception e) {
                            DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                            folio = null;
                        }
                    }
                    catch (FolioReaderException e)
                    {
                        // A manifest the reader rejects yields null without logging, unlike a
                        // missing file or a failure while preparing the folio.
                        folio = null;
                    }
                    catch (FileNotFoundException e)
                    {
                        DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                        folio = null;
                    }
                }
            }
        }

        return folio;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen is applied again whenever the window regains focus while the HUD is hidden.
        if (hasFocus && !_hudController.hudIsVisible())
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Persist the folio model data on a separate thread
        // (so we don't block the UI thread)
        final Folio folio = _viewModel.getCurrentFolio();
        // The folio is captured in a final local before the hand-off because onDestroy may clear
        // the view model's current folio before the background task runs; persistence errors are
        // only logged.
        if (folio != null)
        {
            _executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    DpsLog.d(DpsLogCategory.FOLIO_VIEWMODEL, "Persisting folio model for folio view: id = %s", folio.getId());

                    try
                    {
                        folio.persist();
                    }
                    catch (SQLException e)
                    {
                        DpsLog.e(DpsLogCategory.DATABASE, e);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Clean up only when activity is finished
        // or when app performs configuration change
        if(isFinishing() || isChangingConfigurations())
        {
            // Cleanup also runs when the activity is recreated for a configuration change, so each
            // instance cancels its parse and releases its view controller, caches and listeners
            // before the next instance builds its own.
            synchronized(_folioParseOperationLock)
            {
                if(_folioParseOperation != null)
                {
                    _folioParseOperation.cancel();
                    _folioParseOperation = null;
                }
            }

            if(_folioViewController != null)
            {
                _folioViewController.onDestroy();
                _folioViewController = null;
            }
            _rendererFactory.releaseResources();
            _bitmapFactory.releaseResources(false);

            _viewModel.setCurrentFolio(null);
            _viewModel.setCurrentOrientation(null);

            // Only the full setup path in onCreate added these handlers, so an instance that
            // stopped early for rotation has none to remove.
            if(!_activityNeedsRotation)
            {
                _navigationController
                    .getNewPositionSavedSignal()
                    .remove(_backStackSavedHandler);
                _navigationController
                    .getNavigatedBackSignal()
                    .remove(_navigatedBackHandler);
            }

            _storageUtils.getStorageChangedSignal().remove(_storageChangedHandler);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The menu is built only once the folio view exists, so an instance waiting on rotation
        // shows an empty menu; the About entry is removed, and the back item starts visible only
        // if there is a position to return to.
        if (_folioViewController != null)
        {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_main, menu);

            menu.removeItem(R.id.menuMain_itemAbout);

            _backButton = menu.findItem(R.id.menuMain_itemBack);

            _backButton.setVisible(_navigationController.canGoToPreviousReadingPosition());
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menuMain_itemToc:
                toggleToc();
                return true;
            case R.id.menuMain_itemBack:
                _navigationController.goToLastSavedPosition();
                return true;
            case R.id.menuMain_itemAbout:
                showAboutDialog();
                return true;
            // The action bar's home button leaves the reader for the library.
            case android.R.id.home:
                _navigationController.gotoLibrary();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onNewIntent()", this.getClass().getSimpleName(), Integer.toHexString(hashCode()));

        Bundle extras = intent.getExtras();
        Folio oldFolio = _viewModel.getCurrentFolio();
        // The activity is recreated only when the intent resolves to a different folio object or
        // sets "isResetActivity"; the same folio without that flag, or an intent whose folio
        // cannot be resolved, leaves the current screen as it is.
        Folio newFolio = getFolioFromExtras(extras);

        // Do we need to replace the current folio (ie. it is a different folio)
        // Note: We can't simply check for having a new folio, because we might need to reset the activity w/ the same folio
        if ((newFolio != null && newFolio != oldFolio) || (extras != null && extras.getBoolean("isResetActivity")))
        {
            // Replace the intent so the new data is persisted through to OnCreate()
            setIntent(intent);

            // Force a recreation so we can pick up new folio data
            recreate();
        }
    }

    /**
     * Used for any parse failure, reusing the invalid page-size message; runOnUiThread makes the
     * toast and finish run on the UI thread whichever thread delivered the completion.
     */
    private void postParseError(Throwable error)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                DpsLog.toast(DpsLogCategory.FOLIO_VIEW,
                    getString(R.string.folio_view_msgPageSizeInvalid));
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onConfigurationChanged()", this.getClass().getSimpleName(), Integer.toHexString(hashCode()));

        super.onConfigurationChanged(newConfig);

        // We need to keep track of whether the orientation has
        // changed in the activity (otherwise we need to recreate it)
        if (shouldRecreate())
            recreateActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;
        switch(keyCode)
        {
            // The hardware menu key opens or closes the contents drawer instead of the options
            // menu.
            case KeyEvent.KEYCODE_MENU:
                // Toggle the toc
                toggleToc();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * The contents drawer is the left drawer of the folio view's layout; the HUD is hidden either
     * way, even when no view has been built.
     */
    private void toggleToc() {
        if (_contentView != null)
        {
            if (_contentView.isDrawerOpen(Gravity.LEFT))
                _contentView.closeDrawer(Gravity.LEFT);
            else
                _contentView.openDrawer(Gravity.LEFT);
        }

        _hudController.hideHud();
    }

    private void showAboutDialog()
    {
        Folio folio = _viewModel.getCurrentFolio();

        if (folio != null)
        {
            // The debug text uses the folio's local storage id and that of the article at the
            // scroll position's focus index.
            String debugMessage = "Folio ID: " + folio.getLocalStorageId() + "\n";
            int currentArticleIndex = folio.getScrollPosition().getFocusIndex();
            Article currentArticle = folio.getArticles().get(currentArticleIndex);
            debugMessage += "Article ID: " + currentArticle.getLocalStorageId();

            // The dialog is attached to whichever activity the application reports as current,
            // which need not be this one.
            Activity currentActivity = MainApplication.getCurrentActivity();

            if (currentActivity != null)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                builder
                        .setMessage(debugMessage)
                        .setPositiveButton(R.string.folio_view_txtAboutDialogCloseText, null)
                        .show();
            }
            else
            {
                DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show about dialog because the currentActivity is null");
            }
        }
    }

    /**
     * Compares the orientation recorded when the view was built with the device's current
     * orientation; any difference counts as a mismatch.
     */
    private boolean isDisplayedFolioOrientationMatchDeviceOrientation()
    {
        Orientation folioOrientation = _viewModel.getCurrentOrientation();

        return _deviceUtils.getCurrentOrientation() == folioOrientation;
    }

    /**
     * Recreation is needed only when the activity is visible and the displayed orientation differs
     * from the device's. Example: the view was built in portrait and the device turns landscape
     * with the screen on and unlocked, so this returns true; the same turn behind the lock screen
     * returns false until onResume checks again.
     */
    private boolean shouldRecreate()
    {
        // We don't need to recreate the activity if it is
        // paused or the screen is off (ie. not visible)
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);

        return !isActivityPaused() && pm.isScreenOn() && !isDisplayedFolioOrientationMatchDeviceOrientation();
    }

    /**
     * The recreate is posted to the UI thread instead of called inline, so it runs after the
     * current lifecycle or configuration callback has returned.
     */
    private void recreateActivity()
    {
        // Recreate activity - posted to the UI thread
        _threadUtils.postOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                recreate();
            }
        }, 1L, false);
    }

    /**
     * Being "paused" here means the lock screen restricts input, not the activity lifecycle state.
     */
    private boolean isActivityPaused()
    {
        KeyguardManager km = (KeyguardManager)MainApplication.getAppContext()
            .getSystemService(Context.KEYGUARD_SERVICE);

        return km.inKeyguardRestrictedInputMode();
    }

}
