/*
 * Callback that receives the new int value whenever an int field's stored value changes.
 */
package com.quadetro.framework.gui;

public interface AIntFieldValueChangedListener
{
  void valueChanged(int newVal);
}
