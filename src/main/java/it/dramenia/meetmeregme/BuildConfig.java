package it.dramenia.meetmeregme;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release_meetme";
  public static final String FLAVOR = "";
  public static final String APPLICATION_ID = "it.dramenia.meetmeregme";
  public static final int VERSION_CODE = 201;
  public static final String VERSION_NAME = "1.211";
}
