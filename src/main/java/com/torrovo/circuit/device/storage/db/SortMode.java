/*
 * Pairs each sort direction with a short business-layer code and an SQL suffix that has a leading
 * space, so "name" plus the DESC suffix gives "name DESC".
 */
package com.torrovo.circuit.device.storage.db;

public enum SortMode {

  ASC("asc", " ASC"),
  DESC("des", " DESC");

  private final String mBLValue;
  private final String mSQLValue;

  SortMode(String blValue, String sqlValue) {
    mBLValue = blValue;
    mSQLValue = sqlValue;
  }

  public String getBLValue() {
    return mBLValue;
  }

  public String getSQLlValue() {
    return mSQLValue;
  }
}
