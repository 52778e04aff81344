/*
 * Dagger binding that creates LibraryActivity instances and fills their injected fields. attach
 * must run before get, getDependencies or injectMembers, because it resolves the eight field
 * bindings by their type keys, plus the members binding of PurchasingActivity; until then every
 * field here is null. get builds the activity with its no-argument constructor and then injects
 * it. injectMembers assigns each field from its binding and finally delegates to the supertype
 * binding, so fields declared on PurchasingActivity are filled as well.
 */
package com.calviza.altyazi;

import com.calviza.altyazi.auth.AuthProgressDialogFactory;
import com.calviza.altyazi.auth.AuthenticationHandlerFactory;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.purchasing.PurchasingActivity;
import com.calviza.altyazi.utils.AssetUtils;
import com.calviza.altyazi.utils.DeviceUtils;
import com.calviza.altyazi.utils.ExternalIntentHandler;
import com.calviza.altyazi.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>dagger.Binding</code> Binding for <code>LibraryActivity</code> members.
 */
public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity> implements Provider<LibraryActivity>, MembersInjector<LibraryActivity> {
    /**
     * One binding per injected field of LibraryActivity, each assigned in attach and read in
     * injectMembers; the key strings in attach must match the field types exactly.
     */
    private Binding<DeviceUtils> _deviceUtils;
    private Binding<LibraryModel> _libraryModel;
    private Binding<ExternalIntentHandler> _externalIntentHandler;
    private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
    private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
    private Binding<NetworkUtils> _networkUtils;
    private Binding<SettingsService> _settingsService;
    private Binding<AssetUtils> _assetUtils;
    /**
     * Members-only binding for the superclass; it injects into an existing object and never
     * constructs one.
     */
    private Binding<PurchasingActivity> supertype;

    public LibraryActivity$$InjectAdapter() {
        // The first key serves requests for instances and the second, with the members/ prefix,
        // serves members injection into existing objects; NOT_SINGLETON means each get builds a
        // new activity.
        super("com.calviza.altyazi.LibraryActivity", "members/com.calviza.altyazi.LibraryActivity", NOT_SINGLETON, LibraryActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.calviza.altyazi.utils.DeviceUtils", LibraryActivity.class);
        _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.calviza.altyazi.library.model.LibraryModel", LibraryActivity.class);
        _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.calviza.altyazi.utils.ExternalIntentHandler", LibraryActivity.class);
        _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding("com.calviza.altyazi.auth.AuthenticationHandlerFactory", LibraryActivity.class);
        _authProgressDialogFactory = (Binding<AuthProgressDialogFactory>) linker.requestBinding("com.calviza.altyazi.auth.AuthProgressDialogFactory", LibraryActivity.class);
        _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.calviza.altyazi.utils.NetworkUtils", LibraryActivity.class);
        _settingsService = (Binding<SettingsService>) linker.requestBinding("com.calviza.altyazi.configuration.SettingsService", LibraryActivity.class);
        _assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.calviza.altyazi.utils.AssetUtils", LibraryActivity.class);
        // Uses the members/ key so the linker supplies the superclass's field injector rather than
        // a provider that would construct a PurchasingActivity.
        supertype = (Binding<PurchasingActivity>) linker.requestBinding("members/com.calviza.altyazi.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
    }

    /**
     * Collects the bindings this binding depends on.
     *
     * @param getBindings Used to create linked bindings.
     * @param injectMembersBindings Used to inject members on linked bindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All nine dependencies go into the members-injection set while getBindings is left
        // untouched, since construction uses the no-argument constructor and takes no injected
        // parameters.
        injectMembersBindings.add(_deviceUtils);
        injectMembersBindings.add(_libraryModel);
        injectMembersBindings.add(_externalIntentHandler);
        injectMembersBindings.add(_authenticationHandlerFactory);
        injectMembersBindings.add(_authProgressDialogFactory);
        injectMembersBindings.add(_networkUtils);
        injectMembersBindings.add(_settingsService);
        injectMembersBindings.add(_assetUtils);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns an instance for this binding.
     */
    @Override
    public LibraryActivity get() {
        LibraryActivity result = new LibraryActivity();
        // Fields are assigned only after the constructor returns, so code in the constructor
        // cannot depend on what this adapter injects.
        injectMembers(result);
        return result;
    }

    /**
     * Injects any member fields on the given object.
     *
     * @param object The object for members injection.
     */
    @Override
    public void injectMembers(LibraryActivity object) {
        // Each dependency's get decides on its own whether a shared or a new instance is returned;
        // this adapter only copies the result into the field.
        object._deviceUtils = _deviceUtils.get();
        object._libraryModel = _libraryModel.get();
        object._externalIntentHandler = _externalIntentHandler.get();
        object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
        object._authProgressDialogFactory = _authProgressDialogFactory.get();
        object._networkUtils = _networkUtils.get();
        object._settingsService = _settingsService.get();
        object._assetUtils = _assetUtils.get();
        // Runs after this class's own fields are set, filling the fields declared on
        // PurchasingActivity through its own binding.
        supertype.injectMembers(object);
    }
}
