/*
 * Activity that hosts one InAppBrowserFragment in its browser container and keeps a reference to
 * it across recreation. On first creation it adds a new retained fragment. After recreation it
 * reads the fragment back from the saved state under "browser_fragment" and adds a fresh one only
 * when that lookup gives null. onSaveInstanceState writes the reference under the same key, so
 * both keys must match.
 */
package com.calviza.altyazi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.calviza.altyazi.utils.DpsFragmentActivity;
import com.calviza.altyazi.webview.InAppBrowserFragment;

public class InAppBrowserActivity extends DpsFragmentActivity {

    private Fragment _fragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_in_app_browser);
        if (savedInstanceState == null) {
            addFragment();
        } else {
            _fragment = getSupportFragmentManager().getFragment(savedInstanceState, "browser_fragment");
            if (_fragment == null) {
                // didn't save the fragment properly, readd it
                addFragment();
            }
        }
    }

    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        _fragment = new InAppBrowserFragment();
        _fragment.setRetainInstance(true);
        transaction.add(R.id.browserFragmentContainer, _fragment, "browser_fragment");
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When no fragment is held nothing is saved, and the next onCreate finds no entry and adds
        // a new fragment.
        if (_fragment != null) {
            getSupportFragmentManager().putFragment(outState, "browser_fragment", _fragment);
        }
    }
}
