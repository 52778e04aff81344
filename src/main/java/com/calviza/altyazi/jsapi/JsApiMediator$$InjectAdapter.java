/*
 * Fills the @Inject ThreadUtils field of JsApiMediator when the mediator's constructor calls
 * inject(this) on the application graph. attach resolves the ThreadUtils binding once,
 * getDependencies reports it so the graph can be checked, and injectMembers copies an instance
 * into the field.
 */
package com.calviza.altyazi.jsapi;

import com.calviza.altyazi.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {
  private Binding<ThreadUtils> _threadUtils;

  public JsApiMediator$$InjectAdapter() {
    // The null provide key makes this a members-only binding, so Dagger never constructs a
    // JsApiMediator here; false marks it non-singleton.
    super(null, "members/com.calviza.altyazi.jsapi.JsApiMediator", false, com.calviza.altyazi.jsapi.JsApiMediator.class);
  }
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.calviza.altyazi.utils.concurrent.ThreadUtils", com.calviza.altyazi.jsapi.JsApiMediator.class);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }
  @Override public void injectMembers(JsApiMediator object) {
    object._threadUtils = _threadUtils.get();
  }
}
