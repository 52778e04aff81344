/*
 * Shows the library's displayable folios as a grid of covers. The constructor fills both injected
 * fields from the application's object graph. onCreateView then inflates the grid layout and gives
 * it a CoverAdapter built from the activity, the view model, the preview provider and the view
 * model's displayable folios.
 */
package com.calviza.altyazi;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calviza.altyazi.library.CoverAdapter;
import com.calviza.altyazi.library.CoverGridView;
import com.calviza.altyazi.library.model.LibraryViewModel;
import com.calviza.altyazi.library.preview.FolioPreviewProvider;

import javax.inject.Inject;

/**
 * The native library: the library's folios as a grid of covers, which follows the library as it
 * changes.
 */
public class NativeLibraryFragment extends Fragment {

    @Inject LibraryViewModel _libraryViewModel;
    @Inject FolioPreviewProvider _previewProvider;

    public NativeLibraryFragment() {
        // Injection runs in the constructor, so both fields are set before onCreateView reads
        // them.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CoverGridView grid = (CoverGridView) inflater.inflate(R.layout.fragment_native_library, container, false);
        grid.setAdapter(new CoverAdapter(getActivity(), _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios()));
        return grid;
    }
}
