/*
 * Builds ReadingApi for Dagger by passing a FolioViewModel to its @Inject constructor, then lets
 * the FolioApiService members binding fill inherited @Inject fields. attach must run before get or
 * injectMembers, since both use the bindings it resolves.
 */
package com.calviza.altyazi.jsapi;

import com.calviza.altyazi.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements Provider<ReadingApi>, MembersInjector<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    // true marks the binding singleton, matching @Singleton on ReadingApi, so every requester
    // shares one instance and its registered mediators.
    super("com.calviza.altyazi.jsapi.ReadingApi", "members/com.calviza.altyazi.jsapi.ReadingApi", true, com.calviza.altyazi.jsapi.ReadingApi.class);
  }
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.calviza.altyazi.folioview.model.FolioViewModel", com.calviza.altyazi.jsapi.ReadingApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.calviza.altyazi.jsapi.FolioApiService", com.calviza.altyazi.jsapi.ReadingApi.class, false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }
  @Override public com.calviza.altyazi.jsapi.ReadingApi get() {
    // The constructor runs before member injection, so inherited injected fields are still unset
    // while the ReadingApi constructor executes.
    com.calviza.altyazi.jsapi.ReadingApi result = new com.calviza.altyazi.jsapi.ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(com.calviza.altyazi.jsapi.ReadingApi object) {
    supertype.injectMembers(object);
  }
}
