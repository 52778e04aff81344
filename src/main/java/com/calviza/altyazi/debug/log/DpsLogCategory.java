/*
 * Log categories; DpsLog turns each name into the tag "Dps.NAME".
 */
package com.calviza.altyazi.debug.log;

public enum DpsLogCategory {
    ACTIVITY,
    FOLIO_VIEW,
    FOLIO_CONTROLLER,
    FOLIO_VIEWMODEL,
    DATABASE,
    JS_BRIDGE,
    LIBRARY_UPDATE,
    ANALYTICS,
    DISTRIBUTION,
    ENTITLEMENT
}
