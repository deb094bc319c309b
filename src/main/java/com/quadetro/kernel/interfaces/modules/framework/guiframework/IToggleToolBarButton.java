package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;

/**
 * Interface to toggle tool bar button components.
 * <p/>
 */
@External
public interface IToggleToolBarButton extends IToolBarButton {

}
