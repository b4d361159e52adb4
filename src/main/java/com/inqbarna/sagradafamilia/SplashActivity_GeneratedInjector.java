/*
 * Declares the inject method a component implements to populate a SplashActivity.
 */
package com.inqbarna.sagradafamilia;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
