/*
 * Keeps the library's folios, keyed by id, and its subscriptions, keyed by hash key, in signaling
 * maps. The constructor fills both maps once from the database. After that they change only
 * through the add and remove methods, and listeners observe them through the maps' own signals.
 * The model passes each authentication change on as an "isSignedIn" property change on its own
 * signal. It also guards sign-in. signIn refuses to start while a state-changing operation is
 * recorded. Operation.start records such an operation, and the operation clears itself through
 * clearCurrentStateChangingOperation when its work ends.
 */
package com.calviza.altyazi.library.model;

import com.calviza.altyazi.auth.AuthenticationProvider;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.library.operation.Operation;
import com.calviza.altyazi.library.operation.OperationFactory;
import com.calviza.altyazi.library.operation.SignIn;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.model.PropertyChange;
import com.calviza.altyazi.model.Subscription;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.signal.collection.SignalingHashMap;
import com.calviza.altyazi.signal.collection.SignalingMap;
import com.calviza.altyazi.utils.ModificationKey;
import com.calviza.altyazi.utils.concurrent.BackgroundExecutor;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library: its folios by id and its subscriptions by hash key, as the database held them at
 * its creation and as operations change them since.
 */
@Singleton
public class LibraryModel {
    /**
     * Keyed by Folio.getId. LibraryViewModel rebuilds its list from this map's add and remove
     * signals.
     */
    private final SignalingMap<String, Folio> _folios = new SignalingHashMap<String, Folio>();
    /**
     * Keyed by getHashKey, so two subscriptions with the same hash key share one entry, and the
     * later one put wins.
     */
    private final SignalingMap<String, Subscription> _subscriptions = new SignalingHashMap<String, Subscription>();
    /**
     * In the code here, this signal carries only the "isSignedIn" change raised by the
     * authentication handler below.
     */
    private final Signal<List<PropertyChange<LibraryModel>>> _changedSignal = new Signal<List<PropertyChange<LibraryModel>>>();
    private final OperationFactory _operationFactory;
    private final BackgroundExecutor _executor;
    private final AuthenticationProvider _authenticationProvider;
    /**
     * Holds the operation whose start recorded it, or null when there is none. It is read and
     * written only through the synchronized methods below, under this model's monitor.
     */
    private Operation<?> _currentStateChangingOperation = null;

    @Inject
    public LibraryModel(OperationFactory operationFactory, BackgroundExecutor executor, AuthenticationProvider authenticationProvider) {
        _operationFactory = operationFactory;
        _executor = executor;
        _authenticationProvider = authenticationProvider;
        // A failed read is logged rather than thrown, so the model still gets built. If the folio
        // query fails, both maps stay empty. If only the subscription query fails, the folios are
        // kept and the subscriptions stay empty.
        try {
            // byKey keys by id, so a duplicate id keeps the last folio read.
            _folios.putAll(byKey(Folio.getDao().queryForAll()));
            for (Subscription subscription : Subscription.getDao().queryForAll()) {
                _subscriptions.put(subscription.getHashKey(), subscription);
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Cannot read the library");
        }
        // The handler receives only the new state, so the old value is taken as its negation. For
        // example, true is dispatched as a change from false to true, even when the state did not
        // actually differ.
        _authenticationProvider.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean isAuthenticated) {
                _changedSignal.dispatch(Collections.singletonList(
                        new PropertyChange<LibraryModel>("isSignedIn", !isAuthenticated, isAuthenticated)));
            }
        });
    }

    public SignalingMap<String, Folio> getFolios() {
        return _folios;
    }

    public SignalingMap<String, Subscription> getSubscriptions() {
        return _subscriptions;
    }

    /**
     * The whole batch goes in through one putAll. A folio whose id is already present replaces the
     * stored instance.
     */
    public void addFolios(ModificationKey key, List<Folio> folios) {
        _folios.putAll(byKey(folios));
    }

    /**
     * Removal is by id, so a different instance carrying the same id still removes the stored
     * folio.
     */
    public void removeFolios(ModificationKey key, List<Folio> folios) {
        for (Folio folio : folios) {
            _folios.remove(folio.getId());
        }
    }

    /**
     * The list is collected into a LinkedHashMap first, so the batch goes in through one putAll in
     * list order, and a later duplicate hash key replaces an earlier one.
     */
    public void addSubscriptions(ModificationKey key, List<Subscription> subscriptions) {
        Map<String, Subscription> map = new LinkedHashMap<String, Subscription>();
        for (Subscription subscription : subscriptions) {
            map.put(subscription.getHashKey(), subscription);
        }
        _subscriptions.putAll(map);
    }

    public void removeSubscriptions(ModificationKey key, List<Subscription> subscriptions) {
        for (Subscription subscription : subscriptions) {
            _subscriptions.remove(subscription.getHashKey());
        }
    }

    /**
     * Writes every folio and subscription of the library.
     */
    public void persist() throws SQLException {
        // A SQLException from any write ends the method at once. Folios are written before
        // subscriptions, so a failing folio leaves every subscription unwritten.
        for (Folio folio : _folios.clone().values()) {
            folio.persist();
        }
        for (Subscription subscription : _subscriptions.clone().values()) {
            subscription.persist();
        }
    }

    public boolean isSignedIn() {
        // Asks the provider on each call instead of keeping a cached flag, so the answer follows
        // the provider even between signal dispatches.
        return _authenticationProvider.isAuthenticated();
    }

    public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal() {
        return _changedSignal;
    }

    /**
     * Starts a SignIn, unless another state-changing operation runs.
     * @return the operation, or null while another state-changing operation runs
     */
    public synchronized SignIn signIn(String username, String password) {
        // Returns null rather than throwing, so every caller must check the result.
        if (_currentStateChangingOperation != null) {
            return null;
        }
        // The factory's postConstruct makes this model the SignIn's owner. start therefore calls
        // setCurrentStateChangingOperation while this synchronized method still holds the monitor,
        // so the null check and the recording happen together, and two concurrent calls cannot
        // both start a sign-in.
        SignIn signIn = _operationFactory.createSignIn(this, username, password);
        try {
            signIn.start(_executor);
        } catch (Operation.DoubleStartException e) {
            DpsLog.e(DpsLogCategory.LIBRARY_UPDATE, e);
        }
        return signIn;
    }

    public synchronized Operation<?> getCurrentStateChangingOperation() {
        return _currentStateChangingOperation;
    }

    public synchronized void setCurrentStateChangingOperation(Operation<?> operation) {
        // Overwrites whatever is recorded, without checking it.
        _currentStateChangingOperation = operation;
    }

    /**
     * Lets the operation go if it is still the current one.
     */
    public synchronized void clearCurrentStateChangingOperation(Operation<?> operation) {
        // Compares by identity, so an operation that finishes after being replaced cannot clear
        // its successor.
        if (_currentStateChangingOperation == operation) {
            _currentStateChangingOperation = null;
        }
    }

    private static Map<String, Folio> byKey(List<Folio> folios) {
        // A LinkedHashMap keeps list order. With a duplicate id, the later folio takes the earlier
        // one's position.
        Map<String, Folio> map = new LinkedHashMap<String, Folio>();
        for (Folio folio : folios) {
            map.put(folio.getId(), folio);
        }
        return map;
    }
}
