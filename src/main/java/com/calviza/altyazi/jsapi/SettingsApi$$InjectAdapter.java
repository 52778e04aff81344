package com.calviza.altyazi.jsapi;

import com.calviza.altyazi.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SettingsApi>} implementation which satisfies Dagger's required
 * API for compile-time generated classes. Contains dependency information
 * that can be used to instantiate instances and satisfy members injections.
 */
public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi>
    implements MembersInjector<SettingsApi>, Provider<SettingsApi> {
  private Binding<TrackerService> trackerService;

  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    // Unlike a members-only adapter, this one has a provide key, so the graph can construct
    // SettingsApi itself through get().
    super("com.calviza.altyazi.jsapi.SettingsApi", "members/com.calviza.altyazi.jsapi.SettingsApi", NOT_SINGLETON, SettingsApi.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("com.calviza.altyazi.analytics.TrackerService", SettingsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding(
        "members/com.calviza.altyazi.jsapi.JsApiService", SettingsApi.class,
        false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // TrackerService is a constructor argument, so it goes into the get set rather than the
    // members set.
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this injector's requested type.
   */
  @Override
  public SettingsApi get() {
    SettingsApi result = new SettingsApi(trackerService.get());
    // SettingsApi declares no @Inject fields, so member injection reaches only the superclass.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injectable fields in the
   * class hierarchy.
   */
  @Override
  public void injectMembers(SettingsApi object) {
    supertype.injectMembers(object);
  }
}
