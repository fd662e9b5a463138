/*
 * Declares an empty class in the sleep package with no fields or methods.
 */
package com.renvaria.covedb.sleep;

public class SleepHelper {

}
