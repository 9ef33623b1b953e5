package com.briritia.taxi10driver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briritia.taxi10driver";
  public static final String BUILD_TYPE = "release";
  public static final String serverUrl = "http://service.example/app_api/api/v1/";
  public static final String socketsUrl = "http://service.example:9040";
  public static final int VERSION_CODE = 206;
  public static final String VERSION_NAME = "3.0.2.206";
}
