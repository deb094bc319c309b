/*
 * Declares the empty package-private class AOptionTree$1, which has no fields or methods.
 */
package com.quadetro.framework.gui.dialog.implementation;

class AOptionTree$1 {}
