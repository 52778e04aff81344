/*
 * Builds LibraryApi for Dagger by passing a LibraryModel to its @Inject constructor, then hands
 * field injection to the FolioApiService members binding so inherited @Inject fields get filled.
 * attach must run before get or injectMembers, since both use the bindings it resolves.
 */
package com.calviza.altyazi.jsapi;

import com.calviza.altyazi.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi> implements Provider<LibraryApi>, MembersInjector<LibraryApi> {
  private Binding<LibraryModel> libraryModel;
  private Binding<FolioApiService> supertype;

  public LibraryApi$$InjectAdapter() {
    // true marks the binding singleton, matching @Singleton on LibraryApi, so every requester gets
    // the same instance with its shared mediator set.
    super("com.calviza.altyazi.jsapi.LibraryApi", "members/com.calviza.altyazi.jsapi.LibraryApi", true, com.calviza.altyazi.jsapi.LibraryApi.class);
  }
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.calviza.altyazi.library.model.LibraryModel", com.calviza.altyazi.jsapi.LibraryApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.calviza.altyazi.jsapi.FolioApiService", com.calviza.altyazi.jsapi.LibraryApi.class, false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The model is a constructor argument, so it goes in getBindings; the supertype only takes
    // part in member injection.
    getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }
  @Override public com.calviza.altyazi.jsapi.LibraryApi get() {
    com.calviza.altyazi.jsapi.LibraryApi result = new com.calviza.altyazi.jsapi.LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(com.calviza.altyazi.jsapi.LibraryApi object) {
    // LibraryApi declares no @Inject fields of its own, so member injection is only the parent's.
    supertype.injectMembers(object);
  }
}
