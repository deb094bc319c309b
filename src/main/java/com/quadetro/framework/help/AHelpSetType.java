/*
 * Defines a closed set of help set descriptors, each pairing an integer type code with a help name
 * and two flags. The constructors are private, so the public constants are the only instances.
 * Callers holding a numeric code convert it back with getHelpSetTypeFromInt, which returns the
 * shared constant rather than a new object, so descriptors can be compared by reference;
 * isMethodHelp relies on that through the inherited equals. Several constants share a help name or
 * are plain aliases of another constant, so the integer code, not the name, is what tells entries
 * apart.
 */
package com.quadetro.framework.help;

public class AHelpSetType {

   /**
    * NONE has code 0 and an empty help name, and is what code 0 resolves to.
    */
   public static final AHelpSetType NONE = new AHelpSetType(0, "", false);

   /**
    * Codes 1, 3, 4, 60 and 62 all carry the help name "bdes", and codes 2, 5, 61, 63 and 64 all
    * carry "barch", so a lookup by name would be ambiguous; among these product entries only the
    * code is unique.
    */
   public static final AHelpSetType PRODUCT_DESIGNER = new AHelpSetType(1, "bdes", true);
   public static final AHelpSetType PRODUCT_ARCHITECT = new AHelpSetType(2, "barch", true);
   public static final AHelpSetType PRODUCT_UMLDESIGNER = new AHelpSetType(3, "bdes", true);
   public static final AHelpSetType PRODUCT_SOADESIGNER = new AHelpSetType(60, "bdes", true);
   public static final AHelpSetType PRODUCT_SOAARCHTICT = new AHelpSetType(61, "barch", true);
   
   public static final AHelpSetType PRODUCT_DESIGNER_MYSAP = new AHelpSetType(4, "bdes", true);
   public static final AHelpSetType PRODUCT_ARCHITECT_MYSAP = new AHelpSetType(5, "barch", true);
   public static final AHelpSetType PRODUCT_BO = new AHelpSetType(6, "bo", true);
   public static final AHelpSetType PRODUCT_SMARTINPUT = new AHelpSetType(7, "boinput", false);
   public static final AHelpSetType PRODUCT_SITEADMIN = new AHelpSetType(8, "siteadmin", true);
   public static final AHelpSetType PRODUCT_CONVERTER = new AHelpSetType(9, "converter", true);
   public static final AHelpSetType PRODUCT_SYMBOLEDITOR = new AHelpSetType(10, "symboleditor", true);
   public static final AHelpSetType PRODUCT_ITARCHITECT = new AHelpSetType(63, "barch", true);
   public static final AHelpSetType PRODUCT_ITDESIGNER = new AHelpSetType(62, "bdes", true);
   public static final AHelpSetType PRODUCT_GOVERNANCE = new AHelpSetType(64, "barch", true);
   
   public static final AHelpSetType ADMINISTRATION = new AHelpSetType(11, "administration", true);
   public static final AHelpSetType ATTRMAINTAIN = new AHelpSetType(12, "attrmaintain", true);
   /**
    * BO is the same object as PRODUCT_BO, not a copy, so both names compare equal and report code
    * 6.
    */
   public static final AHelpSetType BO = PRODUCT_BO;
   public static final AHelpSetType BPMLEXPORT = new AHelpSetType(13, "bpmlexport", true);
   public static final AHelpSetType BPELIMPORT = new AHelpSetType(15, "bpelimport", true);
   public static final AHelpSetType PUBLISHER = new AHelpSetType(16, "publisher", true);
   /**
    * BPSCRIPT uses the four-argument constructor to set the English-only flag and cannot be
    * merged; SCRIPTLANGUAGE is the only other constant built this way.
    */
   public static final AHelpSetType BPSCRIPT = new AHelpSetType(39, "bpscript", false, true);

   public static final AHelpSetType CHANGEMANAGEMENT = new AHelpSetType(17, "changemanagement", true);
   public static final AHelpSetType CONSOLIDATION = new AHelpSetType(18, "consolidation", true);
   public static final AHelpSetType DESIGNER = new AHelpSetType(19, "designer", true);
   public static final AHelpSetType EXPLORER_ONEDB = new AHelpSetType(20, "exploreronedb", true);
   public static final AHelpSetType EXPLORER_MULTISRV = new AHelpSetType(21, "explorermultisrv", true);
   public static final AHelpSetType HOME = new AHelpSetType(22, "home", true);
   public static final AHelpSetType LOTUSNOTES = new AHelpSetType(23, "lotusnotes", true);
   public static final AHelpSetType MACRO = new AHelpSetType(24, "macro", true);
   public static final AHelpSetType MATRIXEDITOR = new AHelpSetType(25, "matrixeditor", true);
   public static final AHelpSetType MERGE_ONEDB = new AHelpSetType(26, "mergeonedb", true);
   public static final AHelpSetType MERGE_MULTISRV = new AHelpSetType(37, "mergemultisrv", true);
   public static final AHelpSetType MODELGENERATION = new AHelpSetType(27, "modelgeneration", true);
   public static final AHelpSetType MODELCOMPARISON = new AHelpSetType(50, "modelcomparison", true);
   public static final AHelpSetType NETWEAVER = new AHelpSetType(28, "netweaver", true);
   public static final AHelpSetType REPORT = new AHelpSetType(29, "report", true);
   public static final AHelpSetType SCRIPTEDITOR = new AHelpSetType(30, "scripteditor", true);
   public static final AHelpSetType SCRIPTLANGUAGE = new AHelpSetType(31, "scptlang", false, true);
   public static final AHelpSetType SEMANTICCHECK = new AHelpSetType(32, "semanticcheck", true);
   public static final AHelpSetType UML = new AHelpSetType(33, "uml", true);
   public static final AHelpSetType VARIANT_ONEDB = new AHelpSetType(34, "variantonedb", true);
   public static final AHelpSetType VARIANT_MULTISRV = new AHelpSetType(38, "variantmultisrv", true);
   public static final AHelpSetType XMLEXPORTIMPORT = new AHelpSetType(35, "xmlexportimport", true);
   /**
    * CONVERTER is the same object as PRODUCT_CONVERTER, code 9.
    */
   public static final AHelpSetType CONVERTER = PRODUCT_CONVERTER;
   public static final AHelpSetType SOA = new AHelpSetType(41, "soa", true);
   public static final AHelpSetType BRD = new AHelpSetType(52, "brd", true);
   public static final AHelpSetType SIMULATION = new AHelpSetType(45, "simulation", true);
   
   /**
    * TRANSFORMATION and MTEXECUTION are separate objects that share code 49.
    * getHelpSetTypeFromInt(49) returns MTEXECUTION, so a TRANSFORMATION value does not come back
    * from its own code, and the two are not equal by reference.
    */
   @Deprecated
   public static final AHelpSetType TRANSFORMATION = new AHelpSetType(49, "transformation", true);
   public static final AHelpSetType MTEXECUTION = new AHelpSetType(49, "mtexecution", true);

   public static final AHelpSetType MTADMIN = new AHelpSetType(55, "mtadmin", true);
   
   public static final AHelpSetType VERSIONING = new AHelpSetType(47, "versioning", true);
   public static final AHelpSetType LOCKING = new AHelpSetType(48, "locking", true);
   public static final AHelpSetType DOCUMENTMANAGEMENT = new AHelpSetType(51, "documentmanagement", true);

   public static final AHelpSetType ORACLE = new AHelpSetType(44, "oracle", true);
   
   public static final AHelpSetType METHOD = new AHelpSetType(36, "ameth", false);

   public static final AHelpSetType BIZTALK_ODXGEN = new AHelpSetType(53, "biztalkodxgen", true);

   public static final AHelpSetType BIMODELER = new AHelpSetType(54, "bimodeler", true);
   
   /**
    * CUSTOM, PPM and PPM_CTK use codes 100 and above, outside the 0 to 64 range of the other
    * entries, and none of them can be merged.
    */
   public static final AHelpSetType CUSTOM = new AHelpSetType(200, "customhelp", false);
   public static final AHelpSetType PPM = new AHelpSetType(100, "ppm", false);
   public static final AHelpSetType PPM_CTK = new AHelpSetType(101, "ppm_ctk", false);
   
   // Some special helpsets
   public static final AHelpSetType[] HELPSETS_DESIGNER = new AHelpSetType [] { DESIGNER, METHOD };
   /**
    * These arrays may only name constants declared above them, since Java rejects a forward
    * reference by simple name in a static field initializer; HELPSETS_PCA holds the PRODUCT_BO
    * object through the BO alias.
    */
   public static final AHelpSetType[] HELPSETS_PCA = new AHelpSetType [] { BO };
   
   public static final AHelpSetType DIALOGEDITOR = new AHelpSetType(56, "dialogeditor", true);
   
   public static final AHelpSetType AGEDESIGNER = new AHelpSetType(57, "agedesigner", true);

   public static final AHelpSetType PROCESSADMIN = new AHelpSetType(58, "processadmin", true);
   

   /**
    * These defaults are overwritten by whichever constructor runs, so every instance ends up with
    * the values passed in.
    */
   private int m_iHelpType = 0;
   private String m_sHelpName = "";
   private boolean m_bCanMerge = false;
   private boolean m_onlyEnExists = false;
   
   /**
    * Private, so no instance beyond the static constants can be made, which keeps reference
    * comparison valid for isMethodHelp and for callers.
    */
   private AHelpSetType(int p_iHelpType, String p_sHelpName, boolean p_bCanMerge, boolean p_onlyEnExists) {
      m_iHelpType = p_iHelpType;
      m_sHelpName = p_sHelpName;
      m_bCanMerge = p_bCanMerge;
      m_onlyEnExists = p_onlyEnExists;
   }

   /**
    * The three-argument form used by most constants; it always sets the English-only flag to
    * false.
    */
   private AHelpSetType(int p_iHelpType, String p_sHelpName, boolean p_bCanMerge) {
      m_iHelpType = p_iHelpType;
      m_sHelpName = p_sHelpName;
      m_bCanMerge = p_bCanMerge;
      m_onlyEnExists = false;
   }
   
   public int getHelpType() {
      return m_iHelpType;
   }

   public String getHelpName() {
      return m_sHelpName;
   }
   
   public boolean canMerge() {
      return m_bCanMerge;
   }
   
   public boolean onlyEnHelpExists() {
      return m_onlyEnExists;
   }
   
   /**
    * Maps a numeric code to its shared constant through a switch; each case returns an existing
    * instance, never a new one. Only codes with a case resolve, so a constant declared above
    * cannot be reached from its code until a matching case is added here. Any other code, for
    * example 14, throws IllegalArgumentException with the code in the message. For 49 it returns
    * MTEXECUTION.
    */
   public static AHelpSetType getHelpSetTypeFromInt(int p_iHelpType) {
      AHelpSetType result = null;
      
      switch(p_iHelpType) {
      case 0: result = NONE; break;
      case 1: result = PRODUCT_DESIGNER; break;
      case 2: result = PRODUCT_ARCHITECT; break;
      case 3: result = PRODUCT_UMLDESIGNER; break;
      case 4: result = PRODUCT_DESIGNER_MYSAP; break;
      case 5: result = PRODUCT_ARCHITECT_MYSAP; break;
      case 6: result = PRODUCT_BO; break;
      case 7: result = PRODUCT_SMARTINPUT; break;
      case 8: result = PRODUCT_SITEADMIN; break;
      case 9: result = PRODUCT_CONVERTER; break;
      case 10: result = PRODUCT_SYMBOLEDITOR; break;
      case 60: result = PRODUCT_SOADESIGNER; break;
      case 61: result = PRODUCT_SOAARCHTICT; break;
      case 62: result = PRODUCT_ITDESIGNER; break;
      case 63: result = PRODUCT_ITARCHITECT; break;
      
      case 11: result = ADMINISTRATION; break;
      case 12: result = ATTRMAINTAIN; break;
      case 13: result = BPMLEXPORT; break;
      case 15: result = BPELIMPORT; break;
      case 16: result = PUBLISHER; break;
      
      case 17: result = CHANGEMANAGEMENT; break;
      case 18: result = CONSOLIDATION; break;
      case 19: result = DESIGNER; break;
      case 20: result = EXPLORER_ONEDB; break;
      case 21: result = EXPLORER_MULTISRV; break;
      case 22: result = HOME; break;
      case 23: result = LOTUSNOTES; break;
      case 24: result = MACRO; break;
      case 25: result = MATRIXEDITOR; break;
      case 26: result = MERGE_ONEDB; break;
      case 37: result = MERGE_MULTISRV; break;
      case 27: result = MODELGENERATION; break;
      case 50: result = MODELCOMPARISON; break;
      case 28: result = NETWEAVER; break;
      case 29: result = REPORT; break;
      case 30: result = SCRIPTEDITOR; break;
      case 31: result = SCRIPTLANGUAGE; break;
      case 32: result = SEMANTICCHECK; break;
      case 33: result = UML; break;
      case 34: result = VARIANT_ONEDB; break;
      case 38: result = VARIANT_MULTISRV; break;
      case 35: result = XMLEXPORTIMPORT; break;
      case 45: result = SIMULATION; break;
      case 49: result = MTEXECUTION; break;
      case 55: result = MTADMIN; break;
      case 39: result = BPSCRIPT; break;
      case 52: result = BRD; break;
      
      case 36: result = METHOD; break;
      case 41: result = SOA; break;
      
      case 200: result = CUSTOM; break;

      case 100: result = PPM; break;
      case 101: result = PPM_CTK; break;
      
      case 56: result = DIALOGEDITOR; break;
      
      case 57: result = AGEDESIGNER; break;
      
      case 58: result = PROCESSADMIN; break;
      
      
      // Every unmatched code ends here before the return, so the method never returns null.
      default:
         throw new IllegalArgumentException("the help set " + p_iHelpType + " doesn't exist!");
      }
      
      
      return result;
   }

   /**
    * Returns true only for the METHOD instance. No equals override is declared, so this is a
    * reference check, and a null argument gives false.
    */
   public static boolean isMethodHelp(AHelpSetType p_type) {
      return METHOD.equals(p_type);
   }

}
