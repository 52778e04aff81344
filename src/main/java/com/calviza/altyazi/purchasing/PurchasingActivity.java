/*
 * An activity with no behaviour of its own; through DpsActivity it registers as current on resume.
 */
package com.calviza.altyazi.purchasing;

import com.calviza.altyazi.utils.DpsActivity;

public class PurchasingActivity extends DpsActivity {
}
