/*
 * Declares the contract for a help-aware UI element: it names the component it belongs to and
 * returns a help id for a given help type code. The integer constants use the same codes as
 * AHelpSetType, so a code passed to getHelpId can be turned into a descriptor with
 * AHelpSetType.getHelpSetTypeFromInt, which throws for codes it has no case for. IFallbackableHelp
 * builds on this by supplying further ids after the one from getHelpId fails.
 */
package com.quadetro.framework.help;

import java.awt.Component;

public interface IHelp {
   
   /**
    * Code 0 matches AHelpSetType.NONE, whose help name is empty.
    */
   public static final int NONE = 0;     
  
   public static final int PRODUCT_DESIGNER = 1;
   public static final int PRODUCT_ARCHITECT = 2;
   public static final int PRODUCT_UMLDESIGNER = 3;
   public static final int PRODUCT_DESIGNER_MYSAP = 4;
   public static final int PRODUCT_ARCHITECT_MYSAP = 5;
   public static final int PRODUCT_BO = 6;
   public static final int PRODUCT_SMARTINPUT = 7;
   public static final int PRODUCT_SITEADMIN = 8;
   public static final int PRODUCT_CONVERTER = 9; 
   public static final int PRODUCT_SYMBOLEDITOR = 10; 
   public static final int PRODUCT_SOADESIGNER = 60;
   public static final int PRODUCT_SOAARCHITECT = 61;
   
   public static final int PRODUCT_ITDESIGNER = 62;
   public static final int PRODUCT_ITARCHITECT = 63;
   public static final int PRODUCT_GOVERNANCE = 64;

   public static final int ADMINISTRATION = 11;
   public static final int ATTRMAINTAIN = 12;
   /**
    * BO is a compile-time alias of PRODUCT_BO, so both equal 6 and cannot be told apart in a
    * switch or a comparison.
    */
   public static final int BO = PRODUCT_BO;
   public static final int BPMLEXPORT = 13;
   public static final int BPELIMPORT = 15;
   public static final int PUBLISHER = 16;
   
   public static final int CHANGEMANAGEMENT = 17;
   public static final int CONSOLIDATION = 18;
   public static final int DESIGNER = 19;
   public static final int EXPLORER_ONEDB = 20;
   public static final int EXPLORER_MULTISRV = 21;
   public static final int HOME = 22;
   public static final int LOTUSNOTES = 23;
   public static final int MACRO = 24;
   public static final int MATRIXEDITOR = 25;
   public static final int MERGE_ONEDB = 26;
   public static final int MERGE_MULTISRV = 37;
   public static final int MODELGENERATION = 27;
   public static final int NETWEAVER = 28;
   public static final int REPORT = 29;
   public static final int SCRIPTEDITOR = 30;
   public static final int SCRIPTLANGUAGE = 31;
   public static final int SEMANTICCHECK = 32;
   public static final int UML = 33;
   public static final int VARIANT_ONEDB = 34;
   public static final int XMLEXPORTIMPORT = 35;
   public static final int METHOD = 36;                  
   public static final int VARIANT_MULTISRV = 38;
   public static final int BPSCRIPT = 39;
   public static final int SOA = 41;
   
   public static final int ORACLE = 44;
   public static final int SIMULATION = 45;                  
   
   public static final int VERSIONING = 47;                  
   public static final int LOCKING = 48;
   /**
    * TRANSFORMATION and MTEXECUTION both equal 49; AHelpSetType resolves 49 to MTEXECUTION.
    */
   @Deprecated
   public static final int TRANSFORMATION = 49;
   public static final int MTEXECUTION = 49;
   public static final int MODELCOMPARISON = 50;                  
   public static final int DOCUMENTMANAGEMENT = 51;                  
   public static final int BRD = 52;
   public static final int BIZTALK_ODXGEN = 53;                  
   public static final int BIMODELER = 54;                  
   public static final int MTADMIN = 55;                  

   public static final int DIALOGEDITOR = 56;
   
   public static final int AGEDESIGNER = 57;

   public static final int PROCESSADMIN = 58;

   /**
    * PPMHELP and CUSTOMHELP match AHelpSetType.PPM (100) and AHelpSetType.CUSTOM (200) despite the
    * different names.
    */
   public static final int PPMHELP = 100;                  
   public static final int PPM_CTK = 101;
   public static final int CUSTOMHELP = 200;               
   
       
   /**
    * These are fixed help ids sharing the ".HLP" suffix; as compile-time constants they are
    * inlined into any class that uses them.
    */
   public static final String HID_UNAVAILABLE = "HID_UNAVAILABLE.HLP";   
   public static final String HID_DEFAULT_START_PAGE = "HID_DEFAULT_START_PAGE.HLP";   
   public static final String HID_ERRORCODE_NOT_FOUND = "HID_ERRORCODE_NOT_FOUND.HLP";

   /**
    * Returns the help id for the given type code; for an IFallbackableHelp this is the first id
    * tried, before any call to getFallbackHelpId.
    */
   String getHelpId(int p_iHelpType);
   Component getComponent();
}
