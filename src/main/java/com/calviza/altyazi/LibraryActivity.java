/*
 * Activity that shows the library, choosing an HTML or a native library fragment, and routes
 * sign-in requests. onCreate finishes the activity when it was started with FLAG_ACTIVITY_NEW_TASK
 * while not the root of its task. Otherwise it sets the orientation, inflates its layout and
 * places the library fragment under "libraryFragmentTag", reusing one the fragment manager already
 * holds. signIn looks up that same tag to let the fragment handle sign-in when it implements
 * ISignInHandler, otherwise falling back to the library model.
 */
package com.calviza.altyazi;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.calviza.altyazi.auth.AuthProgressDialogFactory;
import com.calviza.altyazi.auth.AuthenticationFragment;
import com.calviza.altyazi.auth.AuthenticationHandlerFactory;
import com.calviza.altyazi.auth.ISignInHandler;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.library.operation.SignIn;
import com.calviza.altyazi.purchasing.PurchasingActivity;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.AssetUtils;
import com.calviza.altyazi.utils.DeviceUtils;
import com.calviza.altyazi.utils.ExternalIntentHandler;
import com.calviza.altyazi.utils.NetworkUtils;

import javax.inject.Inject;

public class LibraryActivity extends PurchasingActivity implements ISignInHandler  {

    @Inject ExternalIntentHandler _externalIntentHandler;
    @Inject LibraryModel _libraryModel;
    @Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
    @Inject AuthProgressDialogFactory _authProgressDialogFactory;
    @Inject NetworkUtils _networkUtils;
    @Inject SettingsService _settingsService;
    @Inject AssetUtils _assetUtils;
    @Inject DeviceUtils _deviceUtils;

    public LibraryActivity() {
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both conditions must hold to finish: a non-root instance started without NEW_TASK, or a
        // root instance started with it, goes on to build its UI.
        if (!this.isTaskRoot() && (this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
            DpsLog.w(DpsLogCategory.ACTIVITY, "FolioActivity should only launch as the root activity. Finishing.");
            this.finish();
        } else {
            _deviceUtils.setOrientationFromManifestLock(this);
            super.setContentView(R.layout.activity_library);

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            String tag = "libraryFragmentTag";

            Fragment libraryFragment = fragmentManager.findFragmentByTag(tag);
            // A fragment found by tag after recreation is reused, so the HTML or native choice
            // made on first creation is kept even if asset availability changes later.
            if (libraryFragment == null) {
                if (this.isHTMLLibraryEnabled()) {
                    libraryFragment = new HtmlLibraryFragment();
                } else {
                    libraryFragment = new NativeLibraryFragment();
                }
            }

            // replace keeps a single library fragment in the container, under the tag that signIn
            // later looks up.
            transaction.replace(R.id.libraryFragmentContainer, libraryFragment, tag);
            transaction.commit();
        }
    }

    public void showAuthentication() {
        Fragment authDialog = getFragmentManager().findFragmentByTag("authDialog");
        // The tag check stops repeated calls from stacking dialogs; executePendingTransactions
        // makes the new dialog findable by tag at once, so an immediate second call also sees it.
        if (authDialog == null) {
            AuthenticationFragment dialog = new AuthenticationFragment();
            dialog.show(getFragmentManager(), "authDialog");
            getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * True exactly when the HTML library assets are available, the same test that makes onCreate
     * pick HtmlLibraryFragment.
     */
    public boolean shouldDisableNativeAlert() {
        if (isHTMLLibraryEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isHTMLLibraryEnabled() {
        return _assetUtils.isHtmlLibraryAvailable();
    }

    @Override
    public SignIn signIn(final String username, final String password) {
        Fragment fragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");

        SignIn signIn;
        if (fragment instanceof ISignInHandler) {
            signIn = ((ISignInHandler)fragment).signIn(username,password);
        } else {
            signIn = _libraryModel.signIn(username, password);
        }

        // This caller still receives null, because the retry's result is not passed back; addOnce
        // registers exactly one retry for each null result.
        if (signIn == null) {
            // another operation is in progress; retry once it is removed
            _libraryModel.getCurrentStateChangingOperation()
                    .getRemovedSignal()
                    .addOnce(new Signal.Handler() {
                        @Override
                        public void onDispatch(Object payload) {
                            LibraryActivity.this.signIn(username, password);
                        }
                    });
        }

        return signIn;
    }
}
