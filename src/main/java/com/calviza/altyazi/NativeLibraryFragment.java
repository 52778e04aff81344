package com.calviza.altyazi;

import android.app.Fragment;

public class NativeLibraryFragment extends Fragment {
}
