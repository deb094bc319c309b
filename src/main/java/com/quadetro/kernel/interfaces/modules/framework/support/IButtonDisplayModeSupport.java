/*
 * Gets and sets how buttons are displayed, chosen from four modes.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IButtonDisplayModeSupport extends ISupport {

  EButtonDisplayMode getButtonDisplayMode();

  void setButtonDisplayMode(EButtonDisplayMode buttonDisplayMode);

  /**
   * Modes combine icon size, small or large, with whether text is shown.
   */
  @External
  enum EButtonDisplayMode {
    SMALL_ICONS, SMALL_ICONS_WITH_TEXT, LARGE_ICONS, LARGE_ICONS_WITH_TEXT
  }

}
