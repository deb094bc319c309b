/*
 * Names the dialog pages as plain constants, grouped into administration pages and LDAP client
 * pages.
 */
package com.quadetro.kernel.enumerations.dialogframework;

public enum EDialogPages
{
	// Admin Modules
	ADMIN_CHANGEPASSWORD,
	ADMIN_CHANGEEMAILADDRESS,
	ADMIN_USERGROUPASSIGNMENT,
	ADMIN_FUNCTIONPRIVILEGES,	
	ADMIN_ACCESSPRIVILEGES,
	ADMIN_RESPONSIBILITY,
	
	ADMIN_IDENTIFIER,
	ADMIN_METHODFILTER,
	
	// LDAP Client
	LDAPCLIENT_LDAPSETTINGS,
	LDAPCLIENT_CONNECTIVITY,
	LDAPCLIENT_ATTRIBUTES,
	LDAPCLIENT_ATTRIBUTEMAPPING,
	LDAPCLIENT_FILTERANDIMPORT,	
	LDAPCLIENT_LDAPGROUPASSIGNMENT,	
	LDAPCLIENT_LDAPGROUPASSIGNMENTWARNING,
	LDAPCLIENT_SELECTLDAPUSERS,
	LDAPCLIENT_USERGROUPASSIGNMENT,
	LDAPCLIENT_CHANGEGROUPASSIGNMENT,

	/**
	 * Declaration order fixes each ordinal, so inserting a constant shifts the ordinals after it.
	 */
	;
}
