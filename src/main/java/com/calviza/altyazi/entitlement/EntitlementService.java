package com.calviza.altyazi.entitlement;

import com.calviza.altyazi.auth.AuthenticationProvider;
import com.calviza.altyazi.purchasing.Receipt;
import com.calviza.altyazi.signal.Signal;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EntitlementService implements AuthenticationProvider {
    private final Signal<Boolean> _authenticationChangedSignal = new Signal<Boolean>();
    private final Signal<String> _tokenChangedSignal = new Signal<String>();

    @Inject
    public EntitlementService() {
    }

    public String getToken() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public Signal<String> getTokenChangedChangedSignal() {
        return _tokenChangedSignal;
    }

    public void registerReceipt(String folioId, Receipt receipt) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void registerSubscriptionReceipt(Receipt receipt) throws Exception {
        throw new UnsupportedOperationException();
    }

    public List<Entitlement> getEntitlements(List<String> productIds) {
        return null;
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }

    @Override
    public boolean isAuthenticated() {
        return false;
    }

    @Override
    public void signIn(String username, String password) throws Exception {
        throw new UnsupportedOperationException();
    }
}
