/*
 * Declares an empty package-private class without any members.
 */
package com.quadetro.framework.gui;

	class AColorPicker$1 {	}
