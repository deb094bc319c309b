/*
 * Wraps one immutable int per instance for constant-style enumerations and prints it in decimal.
 */
package com.quadetro.framework.gui.layout;

/**
 * Super class of all enumerations.
 */
public abstract class AIntEnumeration{

  private final int m_value;

  protected AIntEnumeration(int p_value){
    m_value = p_value;
  }

  protected int getValue(){
    return m_value;
  }

  public String toString(){
    return "" + m_value;
  }

}
