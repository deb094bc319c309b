package com.quadetro.framework.gui;

import com.quadetro.framework.log.IFrameworkLogger;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.HeadlessException;

import javax.swing.SwingUtilities;

/**
 * A dialog that allows to click outside its area while still being able to run event-handling code
 * in an awt-thread.
 *
 */
public class ANonBlockingDialog extends ADialog {
   protected boolean modal =false;
    
    /**
     * create a non-blocking dialog without owner and title
     */
    public ANonBlockingDialog() throws HeadlessException {
        super();
    }/**
     * create a non-blocking dialog without title and with a specific Dialog owner
     */
    public ANonBlockingDialog(Dialog owner) throws HeadlessException {
        super(owner);
    }/**
     * create a non-blocking dialog with a title and a specific Dialog owner
     */
    public ANonBlockingDialog(Dialog owner,
                                  String title) throws HeadlessException {
        super(owner, title);
    }/**
     * create a non-blocking dialog without title and with a specific Frame owner
     */
    public ANonBlockingDialog(Frame owner) throws HeadlessException {
        super(owner);
    }
    /**
     * create a non-blocking dialog
     * @param owner
     * @param modal pass true here if you wish to use the pseudo-modal operation,
     * meaning that the dialog takes over control of the event loop using getNextEvent(...) 
     */    
    public ANonBlockingDialog(Dialog owner, boolean modal) throws HeadlessException {        
        // The AWT dialog is always created non-modal. The modal flag only switches on the
        // pseudo-modal behaviour in setVisible.
        super(owner, false);
        this.modal = modal;
    }
    /**
     * create a non-blocking dialog
     * @param owner
     * @param title
     * @param modal pass true here if you wish to use the pseudo-modal operation,
     * meaning that the dialog takes over control of the event loop using getNextEvent(...)
     */    
    public ANonBlockingDialog(Dialog owner,
                                  String title,
                                  boolean modal) throws HeadlessException {
        super(owner, title, false);
        this.modal = modal;
    }
    /**
     * create a non-blocking dialog
     * @param owner
     * @param modal pass true here if you wish to use the pseudo-modal operation,
     * meaning that the dialog takes over control of the event loop using getNextEvent(...)
     */
    public ANonBlockingDialog(Frame owner, boolean modal) throws HeadlessException {
        super(owner, false);
        this.modal = modal;
    }
    /**
     * create a non-blocking dialog with a title and a specific Frame owner
     * @param owner
     * @param title
     */
    public ANonBlockingDialog(Frame owner, String title) throws HeadlessException {
        super(owner, title);
    }
    /**
     * create a non-blocking dialog
     * @param modal pass true here if you wish to use the pseudo-modal operation,
     * meaning that the dialog takes over control of the event loop using getNextEvent(...)
     */
    public ANonBlockingDialog(Frame owner,
                                  String title,
                                  boolean modal) throws HeadlessException {
        super(owner, title, false);
        this.modal = modal;
    }
    public void setModal(boolean modal) {
        this.modal = modal;
    }
    /**
     * See super-class.
     * Here we implement pseudo-modal operation of the dialog.  By default, it will not
     * be modal.
     */
    public void setVisible(boolean b) {
        m_show = b;
        // getParent() has to be non-null here, otherwise the next call throws a
        // NullPointerException.
        Container parent = getParent();
        /*
         * Disable the parent window so the equivalent of modal operation is
         * achieved.
         */
        boolean parentEditable = !m_show || !modal;
        parent.setEnabled(parentEditable);
        /*
         * Give the parent the focus again once it is editable.
         */
        if (parentEditable)
            parent.requestFocus();
        // Visibility changes only after the parent's state has been set, so the parent is already
        // locked before the dialog appears.
        super.setVisible(m_show);
        if (!m_show) {
            synchronized (getTreeLock()) {
                getTreeLock().notifyAll();
            }
        }
        if (modal && m_show) {
            try {
                if (!SwingUtilities.isEventDispatchThread()) {
                    // Off the event thread, the caller blocks on the tree lock until the dialog is
                    // hidden. An interrupt ends the wait early.
                    synchronized (getTreeLock()) {
                        while (isVisible()) {
                            try {
                                getTreeLock().wait();
                            } catch (InterruptedException ex) {
                                break;
                            }
                        }
                    }
                } else {
                    // On the event thread, blocking would freeze the UI, so this pumps the system
                    // queue itself until the dialog is hidden. setVisible only returns when it
                    // closes.
                    final EventQueue theQueue = getToolkit().getSystemEventQueue();
                    while (isVisible()) {
                        final AWTEvent event = theQueue.getNextEvent();
                        final Object src = event.getSource();
                        /*
                         * Run the event.
                         */
                        if (event instanceof ActiveEvent) {
                            ((ActiveEvent) event).dispatch();
                        } else if (src instanceof Component) {
                            ((Component) src).dispatchEvent(event);
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception while waiting or dispatching is logged, and setVisible then
                // returns as if the dialog had closed.
                IFrameworkLogger.Logger.severe(ex, "ANonBlockingDialog");
            }


        }
    }
}
