package com.quadetro.framework.graphics.publicinterface;

/**
 * A font handed to character attribute dialogs.
 */
public interface IGraphicsFont
{
}
