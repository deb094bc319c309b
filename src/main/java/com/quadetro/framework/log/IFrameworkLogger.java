/*
 * Exposes one shared logger that every implementing class inherits as a constant.
 */
package com.quadetro.framework.log;

import com.quadetro.utils.logging.ALogger;

public interface IFrameworkLogger
{

    public static final ALogger Logger = ALogger.getLogger(IFrameworkLogger.class);

}
