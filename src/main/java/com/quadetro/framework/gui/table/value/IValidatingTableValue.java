package com.quadetro.framework.gui.table.value;

import javax.swing.InputVerifier;

public interface IValidatingTableValue extends ITableValue {

  public InputVerifier getInputVerifier();
}
