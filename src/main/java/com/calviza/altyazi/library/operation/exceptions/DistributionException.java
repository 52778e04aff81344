package com.calviza.altyazi.library.operation.exceptions;

import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.R;
import com.calviza.altyazi.ViewerException;
import com.calviza.altyazi.ViewerExceptionCode;

/**
 * A failed exchange with the distribution server, with the HTTP code it answered.
 */
public class DistributionException extends ViewerException {
    private static final long serialVersionUID = 1L;

    private final int _responseCode;

    public DistributionException(ViewerExceptionCode errorCode, String message, Throwable cause, String url, int responseCode) {
        super(errorCode, message, cause);
        _responseCode = responseCode;
    }

    public int getResponseCode() {
        return _responseCode;
    }

    /**
     * Asks the reader to sign in again when the ticket expired; otherwise says the library could
     * not be updated.
     */
    @Override
    public String getUserFacingErrorMessage() {
        return MainApplication.getResourceString(getErrorCode() == ViewerExceptionCode.INVALID_TICKET
                ? R.string.distribution_ticket_expired : R.string.distribution_error);
    }
}
