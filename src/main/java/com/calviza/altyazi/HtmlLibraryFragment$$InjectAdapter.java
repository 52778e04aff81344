package com.calviza.altyazi;

import com.calviza.altyazi.analytics.TrackerServiceUtils;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.utils.PreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>dagger.Binding</code> Binding for <code>HtmlLibraryFragment</code> members.
 */
public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment> implements Provider<HtmlLibraryFragment>, MembersInjector<HtmlLibraryFragment> {
    private Binding<PreferencesService> _preferencesService;
    private Binding<SettingsService> _settingsService;
    private Binding<TrackerServiceUtils> _trackerServiceUtils;

    public HtmlLibraryFragment$$InjectAdapter() {
        // NOT_SINGLETON makes every get() build a new fragment. The second key, with the
        // "members/" prefix, is the one used for members-only injection.
        super("com.calviza.altyazi.HtmlLibraryFragment", "members/com.calviza.altyazi.HtmlLibraryFragment", NOT_SINGLETON, HtmlLibraryFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified class names. If a service class is renamed or moved, these
        // strings must change too, or the binding will not be found.
        _preferencesService = (Binding<PreferencesService>) linker.requestBinding("com.calviza.altyazi.utils.PreferencesService", HtmlLibraryFragment.class);
        _settingsService = (Binding<SettingsService>) linker.requestBinding("com.calviza.altyazi.configuration.SettingsService", HtmlLibraryFragment.class);
        _trackerServiceUtils = (Binding<TrackerServiceUtils>) linker.requestBinding("com.calviza.altyazi.analytics.TrackerServiceUtils", HtmlLibraryFragment.class);
    }

    /**
     * Collects the bindings this binding depends on.
     *
     * @param getBindings Used to create linked bindings.
     * @param injectMembersBindings Used to inject members on linked bindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three are field dependencies, so they go into injectMembersBindings. getBindings
        // stays untouched because the constructor takes no parameters.
        injectMembersBindings.add(_preferencesService);
        injectMembersBindings.add(_settingsService);
        injectMembersBindings.add(_trackerServiceUtils);
    }

    /**
     * Returns an instance for this binding.
     */
    @Override
    public HtmlLibraryFragment get() {
        HtmlLibraryFragment result = new HtmlLibraryFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields on the given object.
     *
     * @param object The object for members injection.
     */
    @Override
    public void injectMembers(HtmlLibraryFragment object) {
        // attach must have run first. Otherwise these bindings are still null.
        object._preferencesService = _preferencesService.get();
        object._settingsService = _settingsService.get();
        object._trackerServiceUtils = _trackerServiceUtils.get();
    }
}
