/*
 * Package-private callback type declaring a single no-argument method, destroyApp.
 */
package com.quadetro.framework.gui.dialog;

interface IDestroyAppListener {
    
    public void destroyApp();

}
