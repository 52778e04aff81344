package com.calviza.altyazi.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ReadingApiMediator>} implementation which satisfies Dagger's required
 * API for compile-time generated classes. Contains dependency information
 * that can be used to instantiate instances and satisfy members injections.
 */
public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator>
    implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;

  /**
   * Binding for JsApiMediator's own members, so fields declared on the superclass are filled as
   * well.
   */
  private Binding<JsApiMediator> supertype;

  public ReadingApiMediator$$InjectAdapter() {
    // A null provide key means the graph has no way to construct this class and can only inject
    // members into an instance built elsewhere, which fits a constructor that needs a WebView.
    // NOT_SINGLETON means no instance is cached.
    super(null, "members/com.calviza.altyazi.jsapi.ReadingApiMediator", NOT_SINGLETON, ReadingApiMediator.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.calviza.altyazi.jsapi.TransactionApi", ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.calviza.altyazi.jsapi.DialogApi", ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.calviza.altyazi.jsapi.DeviceApi", ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.calviza.altyazi.jsapi.ConfigurationApi", ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.calviza.altyazi.jsapi.AnalyticsApi", ReadingApiMediator.class);
    _readingApi = (Binding<ReadingApi>) linker.requestBinding("com.calviza.altyazi.jsapi.ReadingApi", ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>) linker.requestBinding("com.calviza.altyazi.jsapi.FolioDataApi", ReadingApiMediator.class);
    // The false argument means JsApiMediator need not declare any injectable members, so linking
    // does not fail when it has none.
    supertype = (Binding<JsApiMediator>) linker.requestBinding(
        "members/com.calviza.altyazi.jsapi.JsApiMediator", ReadingApiMediator.class,
        false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven are field dependencies rather than constructor arguments, so each goes into the
    // members set and getBindings stays empty.
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(_readingApi);
    injectMembersBindings.add(_folioDataApi);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injectable fields in the
   * class hierarchy.
   */
  @Override
  public void injectMembers(ReadingApiMediator object) {
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    // This class's fields are assigned first, then the superclass's members.
    supertype.injectMembers(object);
  }
}
