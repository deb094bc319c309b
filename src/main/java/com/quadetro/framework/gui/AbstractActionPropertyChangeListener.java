package com.quadetro.framework.gui;

import java.beans.PropertyChangeListener;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * AbstractActionPropertyChangeListener is used to listen to
 * <code>PropertyChangeEvent</code>s from an <code>Action</code> associated
 * with a <code>JComponent</code>.
 * <p>
 * The target <code>JComponent</code> is held by a weak reference.
 *
 */
abstract class AbstractActionPropertyChangeListener
             implements PropertyChangeListener  {
    /** Used to reference the target JComponent. */
    private WeakReference   m_oTarget;

    /** The Action to listener to PropertyChangeEvents from. */
    private Action          m_oAction;

    /**
     * Shared by all listeners, so a call to setTarget on any instance also unregisters listeners
     * whose targets were collected.
     */
    private static ReferenceQueue m_oQueue = null;

    /**
     * The action is initially registered with the specified component.
     */
    AbstractActionPropertyChangeListener(
            JComponent a_oComponent,
            Action a_oAction)   {

        m_oTarget = null;
        m_oAction = null;

        // setTarget runs before the action is stored, so while the queue is drained, this
        // listener's own action is still null.
        setTarget(a_oComponent);

        m_oAction = a_oAction;
    }

    /**
     * Sets the target of the <code>ActionPropertyChangeListener</code>.
     * This updates the weak reference to the <code>JComponent</code>.
     *
     * @param a_oComponent the new target <code>JComponent</code>
     */
    public void setTarget(JComponent a_oComponent)  {
        // Lazily created and not synchronized; expected to be used only from the event thread.
        if(m_oQueue == null)
            m_oQueue = new ReferenceQueue();
        Reference oReference;
        while((oReference = m_oQueue.poll()) != null) {
            //
            // the reference was cleared, remove the listener,
            // this protects us from the case where a derived listener
            // was eligible for garbage collection (ie no strong
            // references to it) and we are still registered to the
            // action, this would keep the GC from happening of the
            // derived object
            AbstractActionPropertyChangeListener oOldPCL =
                        (AbstractActionPropertyChangeListener)
                        ((OwnedWeakReference)oReference).getOwner();
            Action oOldAction = oOldPCL.getAction();
            if(oOldAction != null)
                oOldAction.removePropertyChangeListener(oOldPCL);
        }
        // The reference is registered with the queue and records this listener as owner, so the
        // cleanup above can find it once the component is collected.
        m_oTarget = new OwnedWeakReference(a_oComponent, m_oQueue, this);
    }

    /**
     * Returns the target the <code>ActionChangedListener</code> is
     * registered on.
     *
     * @return the target of the <code>ActionChangedListener</code>
     */
    public JComponent getTarget()    {
        // Returns null once the component has been garbage collected.
        return (JComponent)m_oTarget.get();
    }

    /**
     * Returns the action the <code>ActionPropertyChangeListener</code>
     * is listening to.
     *
     * @return the action that the <code>ActionPropertyChangeListener</code>
     *         listens to
     */
    public Action getAction()    {
        return m_oAction;
    }

    /**
     * Extends <code>WeakReference</code> to include an owner. This is used
     * in <code>AbstractActionPropertyChangeListener</code> to make sure that
     * the <code>Action</code> it is listening to does not hold a reference
     * to the listener, preventing it from being garbage collected.
     */
    private static class OwnedWeakReference extends WeakReference {
        /**
         * Strong reference to the listener, kept so that the queue drain can reach it from the
         * reference alone.
         */
        private Object m_oOwner;

        OwnedWeakReference(Object a_oTarget, ReferenceQueue a_oQueue, Object a_oOwner) {
            super(a_oTarget, a_oQueue);
            m_oOwner = a_oOwner;
        }

        public Object getOwner() {
            return m_oOwner;
        }
    }
}
