/*
 * A folio part stored in its own table, with the database helper injected statically.
 */
package com.calviza.altyazi.model;

import com.calviza.altyazi.persistence.ApplicationOpenHelper;
import com.j256.ormlite.table.DatabaseTable;

import javax.inject.Inject;

@DatabaseTable
public class OtherFolioPart extends FolioPart {
    @Inject static ApplicationOpenHelper _openHelper;
}
