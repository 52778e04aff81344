/*
 * Fills LibraryApiMediator's eight @Inject service fields and then, through the JsApiMediator
 * members binding, the inherited ThreadUtils field. The superclass constructor triggers this
 * through inject(this), so every field is set before LibraryApiMediator's constructor body
 * registers the services. attach resolves each binding once, getDependencies lists them so the
 * graph can confirm they exist, and injectMembers pulls an instance from each.
 */
package com.calviza.altyazi.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator> implements MembersInjector<LibraryApiMediator> {
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<AuthenticationApi> _authenticationApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<LibraryApi> _libraryApi;
  private Binding<SettingsApi> _settingsApi;
  private Binding<TransactionApi> _transactionApi;
  private Binding<JsApiMediator> supertype;

  public LibraryApiMediator$$InjectAdapter() {
    // Members-only binding with a null provide key: Dagger never constructs a LibraryApiMediator,
    // because its constructor needs a WebView from the caller.
    super(null, "members/com.calviza.altyazi.jsapi.LibraryApiMediator", false, com.calviza.altyazi.jsapi.LibraryApiMediator.class);
  }
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("com.calviza.altyazi.jsapi.AuthenticationApi", com.calviza.altyazi.jsapi.LibraryApiMediator.class);
    _libraryApi = (Binding<LibraryApi>) linker.requestBinding("com.calviza.altyazi.jsapi.LibraryApi", com.calviza.altyazi.jsapi.LibraryApiMediator.class);
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.calviza.altyazi.jsapi.TransactionApi", com.calviza.altyazi.jsapi.LibraryApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.calviza.altyazi.jsapi.DialogApi", com.calviza.altyazi.jsapi.LibraryApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.calviza.altyazi.jsapi.DeviceApi", com.calviza.altyazi.jsapi.LibraryApiMediator.class);
    _settingsApi = (Binding<SettingsApi>) linker.requestBinding("com.calviza.altyazi.jsapi.SettingsApi", com.calviza.altyazi.jsapi.LibraryApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.calviza.altyazi.jsapi.ConfigurationApi", com.calviza.altyazi.jsapi.LibraryApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.calviza.altyazi.jsapi.AnalyticsApi", com.calviza.altyazi.jsapi.LibraryApiMediator.class);
    // The parent's members key, not a provide key, is requested, so only JsApiMediator's fields
    // are injected and no JsApiMediator is constructed.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.calviza.altyazi.jsapi.JsApiMediator", com.calviza.altyazi.jsapi.LibraryApiMediator.class, false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_authenticationApi);
    injectMembersBindings.add(_libraryApi);
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_settingsApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(supertype);
  }
  @Override public void injectMembers(LibraryApiMediator object) {
    // For LibraryApi, marked @Singleton, get() returns the one graph-wide instance, so every
    // mediator shares its activation state and mediator set.
    object._authenticationApi = _authenticationApi.get();
    object._libraryApi = _libraryApi.get();
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._settingsApi = _settingsApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    // Parent fields are filled after this class's own; both finish inside inject(this), before the
    // subclass constructor body reads any field.
    supertype.injectMembers(object);
  }
}
