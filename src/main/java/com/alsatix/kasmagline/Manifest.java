/*
 * Holds the C2D_MESSAGE permission name string as a compile-time constant.
 */
package com.alsatix.kasmagline;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.alsatix.kasmagline.permission.C2D_MESSAGE";
  }
}
