/*
 * An empty package-private class with no members or behavior.
 */
package com.quadetro.framework.gui.table.core.helper;

class AIndexColumnControl$1 {}
