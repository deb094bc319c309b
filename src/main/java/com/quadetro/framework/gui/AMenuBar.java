package com.quadetro.framework.gui;

import javax.swing.JMenuBar;

/**
 * This class is used to create a menu bar. A menu bar
 * contains one or more Menus.
 */
public class AMenuBar extends JMenuBar
{
}
