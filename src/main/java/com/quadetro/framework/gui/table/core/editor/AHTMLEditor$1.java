/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.quadetro.framework.gui.table.core.editor;

class AHTMLEditor$1
{}
