package com.quadetro.framework.gui.table.value.implementation;

/**
 * Constants for Icon Alignment.
 *
 */
public class AIconAlignment {

    /**
     * Icon is placed in the center of the cell.
     */
    public final static AIconAlignment CENTER = new AIconAlignment("CENTER");

    /**
     * Icon is placed at the left margin of the cell and the value is displayed besides the Icon.
     */
    public final static AIconAlignment LEFT = new AIconAlignment("LEFT");


    /**
     * Name of the object, this value will be returned on toString().
     */
    private final String myName;


    /**
     * Creates a new instance of AIconAlignment.
     *
     * @param name Name of the created object, this value will be returned on toString().
     */
    private AIconAlignment(String name) {
        // The constructor is private, so CENTER and LEFT are the only instances and can be
        // compared with ==.
        myName = name;
    }


    /**
     * Returns name of the object (for pretty print / dialogs).
     *
     * @return Name of the object.
     */
    public String toString() {
        // Returns "CENTER" or "LEFT", the names given to the constants.
        return myName;
    }

}
