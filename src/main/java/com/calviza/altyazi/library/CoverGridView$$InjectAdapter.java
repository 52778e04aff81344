package com.calviza.altyazi.library;

import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.utils.AssetUtils;
import com.calviza.altyazi.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<CoverGridView>} implementation which satisfies Dagger's required
 * API for compile-time generated classes. Contains dependency information
 * that can be used to instantiate instances and satisfy members injections.
 */
public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView>
    implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    // A null provide key means the graph never constructs CoverGridView. It only fills the fields
    // of views built elsewhere, as the constructors request through the application graph.
    super(null, "members/com.calviza.altyazi.library.CoverGridView", NOT_SINGLETON, CoverGridView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.calviza.altyazi.utils.DeviceUtils", CoverGridView.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.calviza.altyazi.configuration.SettingsService", CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.calviza.altyazi.library.model.LibraryModel", CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.calviza.altyazi.utils.AssetUtils", CoverGridView.class);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are field dependencies, so each goes into the members set.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_assetUtils);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injectable fields in the
   * class hierarchy.
   */
  @Override
  public void injectMembers(CoverGridView object) {
    // No supertype binding is linked, so only these four fields are set.
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }
}
