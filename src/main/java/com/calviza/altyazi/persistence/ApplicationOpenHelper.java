/*
 * Opens the library SQLite database through ORMLite and makes sure that every table listed in the
 * raw config resource exists. Creation, upgrade and the public createMissingTables all run the
 * same pass: it reads the config and calls createTableIfNotExists for each table, so running it
 * again does no harm. Failures are logged, not thrown, so a table that is still missing shows up
 * later as a DAO error.
 */
package com.calviza.altyazi.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calviza.altyazi.R;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.DatabaseTableConfigLoader;
import com.j256.ormlite.table.TableUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.List;

/**
 * The library database. Its tables are those of res/raw/ormlite_config.txt, which
 * ViewerDatabaseConfigUtil writes.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "library.db";
    private static final int DATABASE_VERSION = 1;

    private final Context _context;

    public ApplicationOpenHelper(Context context) {
        // The same config resource is handed to ORMLite so that its DAOs use the prebuilt table
        // configs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
        _context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createMissingTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // An upgrade only adds tables; existing tables are not altered, so a changed column is not
        // applied here.
        createMissingTables(connectionSource);
    }

    /**
     * Creates each table of the config that the database does not hold yet.
     */
    public void createMissingTables() {
        createMissingTables(getConnectionSource());
    }

    private void createMissingTables(ConnectionSource connectionSource) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                _context.getResources().openRawResource(R.raw.ormlite_config)), 4096)) {
            List<DatabaseTableConfig<?>> tables = DatabaseTableConfigLoader.loadDatabaseConfigFromReader(reader);
            for (DatabaseTableConfig<?> table : tables) {
                // createTableIfNotExists skips tables that are already present, so existing rows
                // stay untouched.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException | IOException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Cannot create the library tables");
        }
    }
}
