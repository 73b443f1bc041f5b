package com.samsung.s6exp.en;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
