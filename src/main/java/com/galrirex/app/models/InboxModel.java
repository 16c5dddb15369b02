/*
 * An empty Serializable type with no fields or behaviour.
 */
package com.galrirex.app.models;

import java.io.Serializable;

public class InboxModel implements Serializable {
}
