/*
 * Holds the observable state a splash layout binds to: the message text, the visibility, and a
 * level that starts at minLevel.
 */
package com.telvovia.stbemu.gui.splashscreen;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public final class SplashViewModel
    extends BaseObservable {

  public final ObservableField<String> message;
  public final ObservableField<Boolean> visible;
  public final ObservableField<Integer> level;

  private final int minLevel;
  private final int maxLevel;

  public SplashViewModel () {
    this.minLevel = 0;
    this.maxLevel = 10;

    this.message = new ObservableField<>("");
    this.visible = new ObservableField<>(false);
    this.level = new ObservableField<>(this.minLevel);
  }

  public final void setVisible (boolean visible) {
    this.visible.set(visible);
    // The field is set before the numeric property id is notified, so bound views reread the new
    // value.
    this.notifyPropertyChanged(7);
  }
}
