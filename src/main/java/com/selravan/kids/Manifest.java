package com.selravan.kids;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String rsjelly = "getui.permission.GetuiService.com.selravan.kidsys.rsjelly";
  }
}
