/*
 * Interface with one method taking the CustomApplication instance that receives injected
 * dependencies.
 */
package com.inqbarna.sagradafamilia;

public interface CustomApplication_GeneratedInjector {
  void injectCustomApplication(CustomApplication customApplication);
}
