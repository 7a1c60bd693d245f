/*
 * Checked exception type with no fields, constructors or message handling of its own.
 */
package com.cyvaza.belriza.jya_framework.pay.util;

public class IabException extends Exception
{

}
