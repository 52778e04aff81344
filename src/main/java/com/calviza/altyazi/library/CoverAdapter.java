package com.calviza.altyazi.library;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.calviza.altyazi.library.model.LibraryViewModel;
import com.calviza.altyazi.library.preview.FolioPreviewProvider;
import com.calviza.altyazi.library.preview.PreviewLoadPriority;
import com.calviza.altyazi.model.Folio;
import com.calviza.altyazi.signal.Signal;

import java.util.List;

/**
 * Groups a flat folio list into rows of _numColumns covers and refills itself whenever the view
 * model's changed signal fires.
 */
public class CoverAdapter extends BaseAdapter implements Filterable
{
	private final Activity _activity;
	private LibraryViewModel _libraryViewModel;
	private List<Folio> _folioList = null;

	FolioPreviewProvider _previewProvider;

	private CoverFilter _coverFilter = null;
	private int _numColumns = 1;
	private int _verticalSpacing;
	private int _horizontalSpacing;
	private final Signal.Handler<Void> _changeHandler;
	private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;

	public CoverAdapter(Activity activity, LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> folioList)
	{
		_previewProvider = previewProvider;
		_activity = activity;
		_folioList = folioList;
		_libraryViewModel = libraryViewModel;
		_changeHandler = new Signal.Handler<Void>()
		{
			@Override
			public void onDispatch(Void data)
			{
				setFolioList(libraryViewModel.getDisplayableFolios());
			}
		};
		_libraryViewModel.getChangedSignal().add(_changeHandler);
		_loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer)
	{
		super.registerDataSetObserver(observer);
		_libraryViewModel.getChangedSignal().add(_changeHandler);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		// The list lets go of its adapter when it leaves the window, and the view model outlives both
		_libraryViewModel.getChangedSignal().remove(_changeHandler);
		super.unregisterDataSetObserver(observer);
	}

	public void setNumColumns(int numColumns)
	{
		// Counts of zero or less are ignored, which keeps getCount from dividing by zero. An
		// unchanged count skips the refresh, because this is called on every measure pass.
		if (numColumns > 0 && _numColumns != numColumns)
		{
			_numColumns = numColumns;
			this.notifyDataSetChanged();
		}
	}

	public void setSpacing(int horizontalSpacing, int verticalSpacing)
	{
		// New spacing reaches only CoverGroups created afterwards. Nothing is redrawn here.
		_verticalSpacing = verticalSpacing;
		_horizontalSpacing = horizontalSpacing;
	}

	/**
	 * Example: 7 folios in 3 columns gives ceil(7/3) = 3 rows, and the last row holds one folio.
	 */
	@Override
	public int getCount()
	{
		// Each "row" of data is actually a list
		// of columns "width" Folios long.
		// The actual count being returned here is
		// the number of "rows" we have.
		return (int) ((_folioList == null) ? 0D : Math.ceil((double) _folioList.size() / _numColumns));
	}

	@Override
	public int getViewTypeCount()
	{
		return 1;
	}

	@Override
	public Object getItem(int position)
	{
		// With 3 columns, row 2 spans indices 6 up to min(9, 7), so 7 folios yield a one-element
		// list.
		int firstIndexToGet = position * _numColumns;
		int lastIndexToGet = Math.min(firstIndexToGet + _numColumns, _folioList.size());
		return (_folioList == null) ? null : _folioList.subList(firstIndexToGet, lastIndexToGet);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Since we are displaying a row of folios
		// within a single view we have to use the
		// CoverGroup which will hold a configurable number of CoverViews.
		CoverGroup coverGroup;
		// A recycled group is reused only if it was built for the current column count, because it
		// holds exactly that many CoverViews.
		if (convertView instanceof CoverGroup && ((CoverGroup) convertView).getNumColumns() == _numColumns)
		{
			coverGroup = (CoverGroup) convertView;
		}
		else
		{
			coverGroup = new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator, _previewProvider);
		}

		for (int col = 0; col < _numColumns; col++)
		{
			int folioIndexToSet = (position * _numColumns) + col;
			CoverView coverView = coverGroup.getCoverView(col);
			// if there are fewer folios to display than we have columns, the extra CoverViews get no folio.
			if (folioIndexToSet < _folioList.size())
			{
				coverView.setFolio(_folioList == null ? null : _folioList.get(folioIndexToSet));
			}
			else
			// There are no more folios to display so just clear the cover
			{
				coverView.setFolio(null);
			}
		}

		return coverGroup;
	}

	private void setFolioList(final List<Folio> newList)
	{
		// The swap and the notify run on the UI thread. A null list is ignored, and an equal list
		// causes no refresh.
		_activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (newList != null)
				{
					boolean isEqual = newList.equals(_folioList);
					if (!isEqual)
					{
						_folioList = newList;
						notifyDataSetChanged();
					}
				}
			}
		});
	}

	@Override
	public Filter getFilter()
	{
		if (_coverFilter == null)
		{
			_coverFilter = new CoverFilter();
		}

		return _coverFilter;
	}

	private class CoverFilter extends Filter
	{
		@Override
		protected FilterResults performFiltering(CharSequence filterSeq)
		{
			// Filtering only asks the view model to recompute. The new folios arrive through the
			// changed signal, which is why publishResults does nothing.
			_libraryViewModel.updateDisplayableFolios();
			return null;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results)
		{
		}
	}
}
