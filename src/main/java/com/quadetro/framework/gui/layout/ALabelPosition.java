/*
 * Defines the three label placements that ALabelPanel understands. The private constructor keeps
 * these as the only instances, so == comparisons work.
 */
package com.quadetro.framework.gui.layout;

/**
 * Enumeration for possiple positions of labels.
 */

public class ALabelPosition extends AIntEnumeration
{

    private ALabelPosition(int i)
    {
        super( i );
    }

    public final static ALabelPosition LEFT = new ALabelPosition( 0 );
    public final static ALabelPosition ABOVE = new ALabelPosition( 1 );
    public final static ALabelPosition ABOVE_EXTRA_SPACE = new ALabelPosition( 2 );

}
