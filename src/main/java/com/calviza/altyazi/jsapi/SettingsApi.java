/*
 * Exposes analytics tracking state and a settings screen to JavaScript under the name
 * settingsService. getInitJson reports the tracker state once, call opens SettingsActivity when
 * asked for displaySettingsDialog, and onActivate subscribes to the tracker's enabled signal so
 * later changes are pushed as analytics updates.
 */
package com.calviza.altyazi.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.analytics.TrackerService;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.library.settings.SettingsActivity;
import com.calviza.altyazi.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi extends JsApiService
{

	private TrackerService _trackerService;
	private Signal.Handler<Boolean> _changeHandler = null;

	@Inject
	public SettingsApi(TrackerService trackerService)
	{
		_trackerService = trackerService;
	}

	@Override
	public String getName()
	{
		return "settingsService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		// Builds {path: settingsService, update: {analytics: {update: {isEnabled, isSupported:
		// true}}}}; on a JSONException the error is logged and null is returned instead of a
		// partial object.
		JSONObject json = null;

		try
		{
			json = new JSONObject();

			JSONObject initValue = new JSONObject();
			json.put("path", getName());

			JSONObject trackerUpdate = new JSONObject();
			trackerUpdate.put("isEnabled", _trackerService.getTrackerEnabled());
			trackerUpdate.put("isSupported", true);

			JSONObject analyticsUpdate = new JSONObject();
			analyticsUpdate.put("update", trackerUpdate);

			initValue.put("analytics", analyticsUpdate);

			json.put("update", initValue);
		}
		catch (JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			json = null;
		}

		return json;
	}

	@Override
	protected void call(JsApiAction action)
	{
		try
		{
			// getString throws JSONException when data has no method key, which lands in the
			// warning below; any other method name is logged and ignored.
			if (action.data.getString("method").equals("displaySettingsDialog"))
			{
				Activity activity = MainApplication.getCurrentActivity();
				// REORDER_TO_FRONT brings an existing SettingsActivity in the task forward rather
				// than stacking another; request code 0 is passed to startActivityForResult.
				Intent settingsIntent = new Intent(activity, SettingsActivity.class);
				settingsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivityForResult(settingsIntent, 0);
			}
			else
			{
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			}
		}
		catch (JSONException e)
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}

	@Override
	public JSONObject onActivate()
	{
		// Each activation replaces the handler, so the old one is removed first. Every change in
		// tracker state is pushed as an "analytics" update that carries only isEnabled.
		_trackerService.getTrackerEnabledSignal().remove(_changeHandler);
		_changeHandler = new Signal.Handler<Boolean>()
		{
			@Override
			public void onDispatch(Boolean enabled)
			{
				JSONObject json = new JSONObject();
				JSONObject updateValue = new JSONObject();
				try
				{
					json.put("path", getName());
					updateValue.put("isEnabled", enabled);
					json.put("update", updateValue);
					sendUpdate(json, "analytics");
				}
				catch (JSONException e)
				{
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
			}
		};

		_trackerService.getTrackerEnabledSignal().add(_changeHandler);

		// The handler is registered before the base activation runs, and the base result is
		// returned unchanged.
		return super.onActivate();
	}
}
