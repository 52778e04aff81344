/*
 * Application subclass that builds the Dagger object graph at startup and exposes process-wide
 * statics: the application, its context, the current activity and the graph. onCreate stores the
 * context and the instance before calling init, because init's upgrade step reaches the graph
 * through getApplication(). Classes that inject themselves in their constructors also depend on
 * the graph existing before they are created. init creates the graph from getModules, injects
 * static fields, and then runs the viewer upgrade.
 */
package com.calviza.altyazi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.persistence.UpgradeHelper;
import com.calviza.altyazi.utils.Version;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application {
    public final static Version VIEWER_VERSION = new Version(32, 5, 6);
    public final static Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1,7);

    private static MainApplication _application;
    private static Context _context;
    /**
     * Changed only through setCurrentActivity and null until some caller sets it.
     */
    private static Activity _currentActivity;

    private ObjectGraph _graph;

    @Override
    public void onCreate() {
        _context = getApplicationContext();
        _application = this;

        init();
        super.onCreate();
    }

    protected void init() {
        _graph = ObjectGraph.create(getModules().toArray());
        _graph.injectStatics();
        MainApplication.getApplication().getApplicationGraph().get(UpgradeHelper.class).upgradeViewer();
    }

    /**
     * Subclasses can override this to add or swap modules; the list becomes the array passed to
     * ObjectGraph.create.
     */
    protected List<Object> getModules() {
        return Arrays.<Object>asList(
                new ApplicationModule(this)
        );
    }

    public static Context getAppContext() {
        return _context;
    }

    public static Activity getCurrentActivity() {
        return _currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", activity);
        _currentActivity = activity;
    }

    public static MainApplication getApplication() {
        return _application;
    }

    /**
     * @return the string for the given resource ID, resolved in the context of the Application
     */
    public static String getResourceString(int resId) {
        return getAppContext().getResources().getString(resId);
    }

    public ObjectGraph getApplicationGraph() {
        return _graph;
    }
}
