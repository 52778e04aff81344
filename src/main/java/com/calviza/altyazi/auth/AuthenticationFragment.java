package com.calviza.altyazi.auth;

import android.app.DialogFragment;

public class AuthenticationFragment extends DialogFragment {
}
