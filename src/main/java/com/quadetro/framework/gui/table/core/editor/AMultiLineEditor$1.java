/*
 * Declares an empty package-private class that holds no fields, methods or state.
 */
package com.quadetro.framework.gui.table.core.editor;

class AMultiLineEditor$1 {
}
