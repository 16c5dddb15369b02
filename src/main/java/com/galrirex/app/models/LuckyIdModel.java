/*
 * Declares a serializable type that has no fields or methods of its own.
 */
package com.galrirex.app.models;

import java.io.Serializable;

public class LuckyIdModel implements Serializable {

}
