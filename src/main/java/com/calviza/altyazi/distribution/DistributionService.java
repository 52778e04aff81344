package com.calviza.altyazi.distribution;

import com.calviza.altyazi.auth.AuthenticationProvider;
import com.calviza.altyazi.model.vo.FolioDescriptor;
import com.calviza.altyazi.signal.Signal;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DistributionService implements AuthenticationProvider {
    public static class GetFoliosResponse {
        public List<FolioDescriptor> descriptors;
        public int responseCode;
        public boolean ticketIsExpired;
    }

    private final Signal<Boolean> _authenticationChangedSignal = new Signal<Boolean>();

    @Inject
    public DistributionService() {
    }

    public GetFoliosResponse getFolio(String productId) {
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
