package com.fenvador.janmangalnamavali.database;

/**
 * JnRecord is model class to represent one record of Janma Mangal Namavali.
 */
public final class JnRecord {
    /**
     * Package-private, so only code in the database package can set or read the record number.
     */
    int number;
    public String name;
    public String translation;
    public String variant;
    public String numeral;
}
