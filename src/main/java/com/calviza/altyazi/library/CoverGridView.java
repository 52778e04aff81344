/*
 * Shows library covers as rows of a list, with the column count picked from the view's width and
 * the device orientation. The constructors inject dependencies, read spacing attributes and add
 * header rows: an optional entitlement banner, then a blank spacer. onMeasure pushes the column
 * count into the CoverAdapter, and a library model handler shows or hides the banner when sign-in
 * state changes.
 */
package com.calviza.altyazi.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.R;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.library.model.LibraryModel;
import com.calviza.altyazi.model.Orientation;
import com.calviza.altyazi.model.PropertyChange;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.AssetUtils;
import com.calviza.altyazi.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

public class CoverGridView extends ListView
{
	@Inject
	DeviceUtils _deviceUtils;
	@Inject
	SettingsService _settingsService;
	@Inject
	LibraryModel _libraryModel;
	@Inject
	AssetUtils _assetUtils;

	/**
	 * xdpi divided by the default density of 160; at 320 xdpi this is 2.0, so a measured width of
	 * 1080 px becomes 540 units.
	 */
	private float _dpiMultiplier;

	private CoverAdapter _adapter;

	private int _verticalSpacing = 0;
	private int _horizontalSpacing = 0;

	private Context _context;
	private AttributeSet _attrs;
  private EntitlementBannerView _entitlementBanner;

  /**
   * A null value counts the same as false in canShowEntitlementBanner, so the banner stays visible
   * for signed-in users.
   */
  private Boolean _bannerAutoHide;
  private boolean _bannerAvailable = false;

	public CoverGridView(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
		((MainApplication) ctx.getApplicationContext()).getApplicationGraph().inject(this);
		// Injection must come before processAttributes, which reads _settingsService and
		// _assetUtils, and _context and _attrs must be set before it too.
		_context = ctx;
		_attrs = attrs;
		processAttributes();
		_dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
    _libraryModel.getChangedSignal().add(_changeHandler);
	}

	public CoverGridView(Context ctx, AttributeSet attrs, int defStyle)
	{
		super(ctx, attrs, defStyle);
		((MainApplication) ctx.getApplicationContext()).getApplicationGraph().inject(this);
		_context = ctx;
		_attrs = attrs;
		processAttributes();
		_dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
    _libraryModel.getChangedSignal().add(_changeHandler);
	}

	private void processAttributes()
	{
    _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
    _bannerAvailable = _assetUtils.evaluateBannerAvailability();
		// Spacing is read before addHeaders because the spacer header takes _verticalSpacing as
		// its height; the TypedArray is recycled only after that.
		TypedArray a = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);
		_horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_horizontalSpacing, 0);
		_verticalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_verticalSpacing, 0);
		addHeaders();
		a.recycle();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		_libraryModel.getChangedSignal().add(_changeHandler);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// The model outlives the view, so the view lets go of it while off the window
		_libraryModel.getChangedSignal().remove(_changeHandler);
		super.onDetachedFromWindow();
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// Adapters other than CoverAdapter are ignored and never reach the list; spacing is handed
		// over first so rows the adapter builds use it.
		if (adapter instanceof CoverAdapter)
		{
			((CoverAdapter) adapter).setSpacing(_horizontalSpacing, _verticalSpacing);
			super.setAdapter(adapter);
			_adapter = (CoverAdapter) adapter;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Converts pixels to density-scaled units so the thresholds below hold across screens.
		float w = (float) getMeasuredWidth() / _dpiMultiplier;

		if (_adapter != null)
		{
			// Portrait: under 300 gives 1 column, under 512 gives 2, under 1024 gives 3, else 4.
			// Landscape: under 400 gives 2, 500 gives 3, 700 gives 4, 1024 gives 5, else 6. A
			// landscape width of 540 gets 4; setNumColumns only redraws when the count changes.
			if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT)
			{
				if (w < 300)
				{
					_adapter.setNumColumns(1);
				}
				else if (w < 512)
				{
					_adapter.setNumColumns(2);
				}
				else if (w < 1024)
				{
					_adapter.setNumColumns(3);
				}
				else
				{
					_adapter.setNumColumns(4);
				}
			}
			else
			{
				if (w < 400)
				{
					_adapter.setNumColumns(2);
				}
				else if (w < 500)
				{
					_adapter.setNumColumns(3);
				}
				else if (w < 700)
				{
					_adapter.setNumColumns(4);
				}
				else if (w < 1024)
				{
					_adapter.setNumColumns(5);
				}
				else
				{
					_adapter.setNumColumns(6);
				}
			}
		}
	}

	/**
	 * Adds a header to provide additional vertical space above the first "row" of covers.
	 */
	private void addHeaders()
	{
    addEntitlementBanner();
		View emptyHeader = new View(getContext());
		emptyHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, _verticalSpacing));
		addHeaderView(emptyHeader);
	}

  private void addEntitlementBanner()
  {
    if (entitlementBannerConfigured())
    {
      // The banner is added hidden and shown only if allowed; being added before the spacer, it
      // sits above it.
      View header = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.banner_layout, null);
      _entitlementBanner = (EntitlementBannerView)header.findViewById(R.id.vEntitlementBanner);

      _entitlementBanner.setVisibility(View.GONE);
      addHeaderView(header);

      if (canShowEntitlementBanner())
      {
        _entitlementBanner.setVisibility(View.VISIBLE);
      }
    }
  }

  private boolean canShowEntitlementBanner()
  {
    // Shown when configured and the user is signed out or auto-hide is not true; signed in with
    // auto-hide true hides it, signed in with auto-hide null shows it.
    return (entitlementBannerConfigured() && (!_libraryModel.isSignedIn() || _bannerAutoHide == null || !_bannerAutoHide));
  }

  private boolean entitlementBannerConfigured()
  {
    return _bannerAvailable && !_settingsService.isAdobeContentViewer();
  }

  private boolean isShowingEntitlementBanner()
  {
    // Configuration is checked first because _entitlementBanner is only set when a banner was
    // configured at construction.
    return (entitlementBannerConfigured() && _entitlementBanner.getVisibility() != View.GONE);
  }

	private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>()
	{
		@Override
		public void onDispatch(List<PropertyChange<LibraryModel>> changes)
		{
			for (final PropertyChange<LibraryModel> change : changes)
			{
        // Only isSignedIn changes that leave the banner in the wrong state trigger a toggle.
        if (change.getPropertyName().equals("isSignedIn") && canShowEntitlementBanner() != isShowingEntitlementBanner())
        {
          // The toggle is posted to the view's queue and re-reads visibility when it runs,
          // flipping whatever state the banner then has.
          post(new Runnable()
          {
            @Override
            public void run()
            {
              if (isShowingEntitlementBanner())
              {
                _entitlementBanner.setVisibility(GONE);
              }
              else
              {
                _entitlementBanner.setVisibility(View.VISIBLE);
              }
            }
          });
        }
      }
		}
	};
}
