/*
 * Outcome codes that ProductSearchFragment's UI runnable switches on.
 */
package fr.elnobex.st;

public enum ResponseCode {
	ERR_CONNEXION,OK,FAILED,WARNING
}
