package com.velmevia.ganesh_chaturthi_velmevia;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
