/*
 * An ORMLite table whose only column is a generated integer id.
 */
package com.calviza.altyazi.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class FolioDownload {
    @DatabaseField(generatedId = true)
    int id;
}
