/*
 * Declares the inject method a component implements to fill a MainActivity's fields.
 */
package com.inqbarna.sagradafamilia;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
