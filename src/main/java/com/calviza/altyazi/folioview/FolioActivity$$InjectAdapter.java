/*
 * Supplies and fills FolioActivity instances for a Dagger 1 object graph. attach looks up one
 * Binding per injected field of FolioActivity by its type-name key, plus a members-only binding
 * for the DpsActivity superclass. getDependencies reports all twenty bindings as members-injection
 * dependencies so the graph can link them. injectMembers copies a value from each binding into the
 * matching package-visible field and then lets the superclass binding inject its own members,
 * while get builds a new activity with the no-arg constructor and runs injectMembers on it. attach
 * must run before get or injectMembers, since every binding field is null until then.
 */
package com.calviza.altyazi.folioview;

import com.calviza.altyazi.content.ContentFactory;
import com.calviza.altyazi.content.MediaPlaybackManager;
import com.calviza.altyazi.content.RendererFactory;
import com.calviza.altyazi.foliomodel.parser.FolioXmlReader;
import com.calviza.altyazi.folioview.controller.NavigationController;
import com.calviza.altyazi.folioview.controller.ViewControllerFactory;
import com.calviza.altyazi.folioview.gesture.FolioViewGestureDetector;
import com.calviza.altyazi.folioview.gesture.FolioViewGestureListener;
import com.calviza.altyazi.folioview.model.FolioViewModel;
import com.calviza.altyazi.image.BitmapFactory;
import com.calviza.altyazi.image.BitmapPool;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.library.operation.OperationFactory;
import com.calviza.altyazi.pdf.PdfManager;
import com.calviza.altyazi.persistence.PersistenceManager;
import com.calviza.altyazi.utils.DeviceUtils;
import com.calviza.altyazi.utils.DpsActivity;
import com.calviza.altyazi.utils.StorageUtils;
import com.calviza.altyazi.utils.concurrent.BackgroundExecutor;
import com.calviza.altyazi.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FolioActivity>} implementation which constructs
 * instances of the object and injects its members.
 */
public final class FolioActivity$$InjectAdapter extends Binding<FolioActivity>
    implements MembersInjector<FolioActivity>, Provider<FolioActivity>
{
  /**
   * Each of these fields holds the linked binding for the FolioActivity field of the same name and
   * stays null until attach assigns it.
   */
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<NavigationController> _navigationController;
  private Binding<ContentFactory> _contentFactory;
  private Binding<FolioXmlReader> _folioXmlReader;
  private Binding<ViewControllerFactory> _controllerFactory;
  private Binding<LibraryModel> _libraryModel;
  private Binding<OperationFactory> _operationFactory;
  private Binding<BackgroundExecutor> _executor;
  private Binding<FolioViewModel> _viewModel;
  private Binding<RendererFactory> _rendererFactory;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<BitmapPool> _bitmapPool;
  private Binding<PdfManager> _pdfManager;
  private Binding<MediaPlaybackManager> _mediaPlaybackManager;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<StorageUtils> _storageUtils;
  private Binding<FolioViewGestureDetector> _gestureDetector;
  private Binding<FolioViewGestureListener> _gestureListener;

  /**
   * Binding for DpsActivity's own injected members, keyed with the "members/" prefix so it fills
   * an existing object rather than constructing one; only its injectMembers is ever called here.
   */
  private Binding<DpsActivity> supertype;

  public FolioActivity$$InjectAdapter() {
    // Registers under the plain class-name key for provision and the "members/"-prefixed key for
    // members injection; NOT_SINGLETON means get hands out a fresh activity on every call.
    super("com.calviza.altyazi.folioview.FolioActivity", "members/com.calviza.altyazi.folioview.FolioActivity", NOT_SINGLETON, FolioActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key is the fully qualified name of the field's declared type, and FolioActivity.class
    // is recorded as the requester; changing a field's type in FolioActivity means changing both
    // the key string and the cast on its line here.
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.calviza.altyazi.utils.DeviceUtils", FolioActivity.class);
    _navigationController = (Binding<NavigationController>) linker.requestBinding("com.calviza.altyazi.folioview.controller.NavigationController", FolioActivity.class);
    _contentFactory = (Binding<ContentFactory>) linker.requestBinding("com.calviza.altyazi.content.ContentFactory", FolioActivity.class);
    _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("com.calviza.altyazi.foliomodel.parser.FolioXmlReader", FolioActivity.class);
    _controllerFactory = (Binding<ViewControllerFactory>) linker.requestBinding("com.calviza.altyazi.folioview.controller.ViewControllerFactory", FolioActivity.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.calviza.altyazi.library.model.LibraryModel", FolioActivity.class);
    _operationFactory = (Binding<OperationFactory>) linker.requestBinding("com.calviza.altyazi.library.operation.OperationFactory", FolioActivity.class);
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.calviza.altyazi.utils.concurrent.BackgroundExecutor", FolioActivity.class);
    _viewModel = (Binding<FolioViewModel>) linker.requestBinding("com.calviza.altyazi.folioview.model.FolioViewModel", FolioActivity.class);
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("com.calviza.altyazi.content.RendererFactory", FolioActivity.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("com.calviza.altyazi.image.BitmapFactory", FolioActivity.class);
    _bitmapPool = (Binding<BitmapPool>) linker.requestBinding("com.calviza.altyazi.image.BitmapPool", FolioActivity.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("com.calviza.altyazi.pdf.PdfManager", FolioActivity.class);
    _mediaPlaybackManager = (Binding<MediaPlaybackManager>) linker.requestBinding("com.calviza.altyazi.content.MediaPlaybackManager", FolioActivity.class);
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("com.calviza.altyazi.persistence.PersistenceManager", FolioActivity.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.calviza.altyazi.utils.concurrent.ThreadUtils", FolioActivity.class);
    _storageUtils = (Binding<StorageUtils>) linker.requestBinding("com.calviza.altyazi.utils.StorageUtils", FolioActivity.class);
    _gestureDetector = (Binding<FolioViewGestureDetector>) linker.requestBinding("com.calviza.altyazi.folioview.gesture.FolioViewGestureDetector", FolioActivity.class);
    _gestureListener = (Binding<FolioViewGestureListener>) linker.requestBinding("com.calviza.altyazi.folioview.gesture.FolioViewGestureListener", FolioActivity.class);
    // The superclass is requested by its members-only key through the four-argument overload,
    // unlike the field bindings above, which are looked up by type key.
    supertype = (Binding<DpsActivity>) linker.requestBinding("members/com.calviza.altyazi.utils.DpsActivity", FolioActivity.class, false, true);
  }

  /**
   * Used internally to collect dependencies for member injections and constructor parameters.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into getBindings, because
    // FolioActivity takes no injected constructor parameters and receives all of its dependencies
    // through fields.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_contentFactory);
    injectMembersBindings.add(_folioXmlReader);
    injectMembersBindings.add(_controllerFactory);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_operationFactory);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_viewModel);
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_bitmapPool);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_mediaPlaybackManager);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_storageUtils);
    injectMembersBindings.add(_gestureDetector);
    injectMembersBindings.add(_gestureListener);
    injectMembersBindings.add(supertype);
  }

  /**
   * Constructs through the public no-arg constructor and then fills the fields, so the returned
   * activity has each of the nineteen injected fields assigned from its binding.
   */
  @Override public FolioActivity get() {
    FolioActivity result = new FolioActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Fields are assigned in the same order they were attached, each from its binding's get, so
   * scoping decides whether a shared or new object lands in the field; the superclass members are
   * injected last, after the subclass fields.
   */
  @Override public void injectMembers(FolioActivity object) {
    object._deviceUtils = _deviceUtils.get();
    object._navigationController = _navigationController.get();
    object._contentFactory = _contentFactory.get();
    object._folioXmlReader = _folioXmlReader.get();
    object._controllerFactory = _controllerFactory.get();
    object._libraryModel = _libraryModel.get();
    object._operationFactory = _operationFactory.get();
    object._executor = _executor.get();
    object._viewModel = _viewModel.get();
    object._rendererFactory = _rendererFactory.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._bitmapPool = _bitmapPool.get();
    object._pdfManager = _pdfManager.get();
    object._mediaPlaybackManager = _mediaPlaybackManager.get();
    object._persistenceManager = _persistenceManager.get();
    object._threadUtils = _threadUtils.get();
    object._storageUtils = _storageUtils.get();
    object._gestureDetector = _gestureDetector.get();
    object._gestureListener = _gestureListener.get();
    supertype.injectMembers(object);
  }

}
