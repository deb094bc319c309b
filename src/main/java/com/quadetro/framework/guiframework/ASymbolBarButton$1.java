/*
 * Declares an empty package-private class with no members.
 */
package com.quadetro.framework.guiframework;

class ASymbolBarButton$1
{

}
