package com.calviza.altyazi.library.operation;

import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.ModificationKey;

import java.util.concurrent.Executor;

/**
 * A piece of work that runs once on an executor. A state-changing operation is its owner's
 * current state-changing operation from its start until it is removed.
 *
 * @param <P> the type of the progress that the operation reports
 */
public abstract class Operation<P> {
    public static class DoubleStartException extends Exception {
        private static final long serialVersionUID = 1L;

        public DoubleStartException(String message) {
            super(message);
        }
    }

    protected boolean _isCancelable = false;
    protected final ModificationKey _key = new ModificationKey();

    private final boolean _isStateChanging;
    private final Signal<Operation<P>> _workDoneSignal = new Signal<Operation<P>>();
    private final Signal<Operation<P>> _removedSignal = new Signal<Operation<P>>();
    private LibraryModel _owner = null;
    private boolean _started = false;
    private volatile boolean _cancelled = false;
    private volatile Thread _thread = null;
    private volatile Throwable _throwable = null;

    public Operation(boolean isStateChanging) {
        _isStateChanging = isStateChanging;
    }

    /**
     * Runs after the factory has injected the operation.
     */
    public void postConstruct() {
    }

    public void setOwner(LibraryModel owner) {
        _owner = owner;
    }

    protected abstract void doWork() throws Throwable;

    /**
     * Runs doWork on the executor. When it ends, its throwable (if any) is kept, the work-done
     * signal fires, the owner lets it go and the removed signal fires.
     */
    public void start(Executor executor) throws DoubleStartException {
        synchronized (this) {
            if (_started) {
                throw new DoubleStartException(getClass().getSimpleName() + " was already started");
            }
            _started = true;
        }
        if (_isStateChanging && _owner != null) {
            _owner.setCurrentStateChangingOperation(this);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                _thread = Thread.currentThread();
                try {
                    checkForInterruption();
                    doWork();
                } catch (Throwable t) {
                    DpsLog.w(DpsLogCategory.LIBRARY_UPDATE, t, "%s failed", Operation.this.getClass().getSimpleName());
                    _throwable = t;
                } finally {
                    _thread = null;
                    Thread.interrupted();
                }
                _workDoneSignal.dispatch(Operation.this);
                if (_isStateChanging && _owner != null) {
                    _owner.clearCurrentStateChangingOperation(Operation.this);
                }
                _removedSignal.dispatch(Operation.this);
            }
        });
    }

    /**
     * Stops a cancelable operation at its next check for interruption.
     */
    public void cancel() {
        if (_isCancelable) {
            _cancelled = true;
            Thread thread = _thread;
            if (thread != null) {
                thread.interrupt();
            }
        }
    }

    protected void checkForInterruption() throws InterruptedException {
        if (_cancelled || Thread.currentThread().isInterrupted()) {
            throw new InterruptedException(getClass().getSimpleName() + " was cancelled");
        }
    }

    public Throwable getThrowable() {
        return _throwable;
    }

    public Signal<Operation<P>> getWorkDoneSignal() {
        return _workDoneSignal;
    }

    public Signal<Operation<P>> getRemovedSignal() {
        return _removedSignal;
    }
}
