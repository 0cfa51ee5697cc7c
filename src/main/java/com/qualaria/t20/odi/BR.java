/*
 * Assigns integer ids to bindable names; the mapper's reverse table repeats them.
 */
package com.qualaria.t20.odi;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int modelmain = 2;
}
