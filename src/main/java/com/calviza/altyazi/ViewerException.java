/*
 * Abstract base for the app's checked errors, pairing a ViewerExceptionCode with a message and a
 * temporary flag. Every constructor appends the code to the message, so "Failed" with NOT_FOUND
 * becomes "Failed (Code NOT_FOUND)", because the enum's toString gives the constant name.
 */
package com.calviza.altyazi;

public abstract class ViewerException extends Exception {
    private static final long serialVersionUID = 1L;

    private final ViewerExceptionCode _errorCode;
    /**
     * Public and mutable; the constructors without a temporary parameter leave it false.
     */
    public boolean temporary = false;

    public ViewerException(final ViewerExceptionCode errorCode, final String message) {
        super(message + " (Code " + errorCode + ")");
        _errorCode = errorCode;
    }

    public ViewerException(final ViewerExceptionCode errorCode, final String message, final Throwable cause) {
        super(message + " (Code " + errorCode + ")", cause);
        _errorCode = errorCode;
    }

    public ViewerException(final ViewerExceptionCode errorCode, final String message, final Throwable cause, boolean temporary) {
        super(message + " (Code " + errorCode + ")", cause);
        _errorCode = errorCode;
        this.temporary = temporary;
    }

    public ViewerException(final ViewerExceptionCode errorCode, final String message, boolean temporary) {
        super(message + " (Code " + errorCode + ")");
        _errorCode = errorCode;
        this.temporary = temporary;
    }

    public ViewerExceptionCode getErrorCode() {
        return _errorCode;
    }

    /**
     * Returns null here, so callers must handle a missing message unless a subclass overrides
     * this.
     */
    public String getUserFacingErrorMessage() {
        return null;
    }
}
