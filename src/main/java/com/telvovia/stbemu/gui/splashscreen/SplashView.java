/*
 * Contract for a splash screen: show it, hide it, set its message.
 */
package com.telvovia.stbemu.gui.splashscreen;

public interface SplashView {

  void setMessage (String message);

  void showSplash();

  void hideSplash();
}
