/*
 * Dagger members-injection binding for GetFolioInfo. attach looks up bindings for seven services
 * by key, plus the members binding of Operation. getDependencies reports all of them as injection
 * dependencies. injectMembers copies each resolved instance into the object's fields and then
 * hands the object to the Operation binding. attach must run before getDependencies or
 * injectMembers, because the binding fields stay null until it does.
 */
package com.calviza.altyazi.library.operation;

import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.distribution.DistributionService;
import com.calviza.altyazi.entitlement.EntitlementService;
import com.calviza.altyazi.model.FolioFactory;
import com.calviza.altyazi.persistence.PersistenceManager;
import com.calviza.altyazi.purchasing.PurchasingServiceFactory;
import com.calviza.altyazi.utils.RenditionUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects the members of {@link GetFolioInfo}.
 */
public final class GetFolioInfo$$InjectAdapter extends Binding<GetFolioInfo> implements MembersInjector<GetFolioInfo> {
    private Binding<PersistenceManager> _persistenceManager;
    private Binding<PurchasingServiceFactory> _purchasingServiceFactory;
    private Binding<EntitlementService> _entitlementService;
    private Binding<RenditionUtils> _renditionUtils;
    private Binding<DistributionService> _distributionService;
    private Binding<FolioFactory> _folioFactory;
    private Binding<SettingsService> _settingsService;
    private Binding<Operation> supertype;

    public GetFolioInfo$$InjectAdapter() {
        // The provide key is null, so this binding can only fill in the fields of an existing
        // GetFolioInfo and never construct one. The members key is prefixed with "members/", and
        // false marks it as not a singleton.
        super(null, "members/com.calviza.altyazi.library.operation.GetFolioInfo", false, GetFolioInfo.class);
    }

    @Override
    public void attach(Linker linker) {
        _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("com.calviza.altyazi.persistence.PersistenceManager", GetFolioInfo.class);
        _purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("com.calviza.altyazi.purchasing.PurchasingServiceFactory", GetFolioInfo.class);
        _entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.calviza.altyazi.entitlement.EntitlementService", GetFolioInfo.class);
        _renditionUtils = (Binding<RenditionUtils>) linker.requestBinding("com.calviza.altyazi.utils.RenditionUtils", GetFolioInfo.class);
        _distributionService = (Binding<DistributionService>) linker.requestBinding("com.calviza.altyazi.distribution.DistributionService", GetFolioInfo.class);
        _folioFactory = (Binding<FolioFactory>) linker.requestBinding("com.calviza.altyazi.model.FolioFactory", GetFolioInfo.class);
        _settingsService = (Binding<SettingsService>) linker.requestBinding("com.calviza.altyazi.configuration.SettingsService", GetFolioInfo.class);
        // The first flag (false) lets the Operation binding resolve even if Operation declares no
        // injected members. Its own injection is chained from injectMembers below.
        supertype = (Binding<Operation>) linker.requestBinding("members/com.calviza.altyazi.library.operation.Operation", GetFolioInfo.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> append, Set<Binding<?>> inject) {
        // Every binding goes into the inject set and none into the append set, because these are
        // field injections and there is no constructor to satisfy.
        inject.add(_persistenceManager);
        inject.add(_purchasingServiceFactory);
        inject.add(_entitlementService);
        inject.add(_renditionUtils);
        inject.add(_distributionService);
        inject.add(_folioFactory);
        inject.add(_settingsService);
        inject.add(supertype);
    }

    @Override
    public void injectMembers(GetFolioInfo object) {
        // These assignments compile only because the target fields have package access and this
        // adapter lives in the same package.
        object._persistenceManager = _persistenceManager.get();
        object._purchasingServiceFactory = _purchasingServiceFactory.get();
        object._entitlementService = _entitlementService.get();
        object._renditionUtils = _renditionUtils.get();
        object._distributionService = _distributionService.get();
        object._folioFactory = _folioFactory.get();
        object._settingsService = _settingsService.get();
        // The superclass members are injected after this class's own fields, so Operation's fields
        // are filled on the same object.
        supertype.injectMembers(object);
    }

}
