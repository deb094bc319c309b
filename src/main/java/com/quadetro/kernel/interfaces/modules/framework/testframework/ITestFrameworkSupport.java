/*
 * Lets a component carry a String test identifier, read and set as a pair.
 */
package com.quadetro.kernel.interfaces.modules.framework.testframework;

import com.quadetro.annotations.External;

@External
public interface ITestFrameworkSupport {

    String getTestID();

    void setTestID(String testID);
}
