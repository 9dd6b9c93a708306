/*
 * An empty serializable type that declares no fields or methods.
 */
package com.ralrobex.model;

import java.io.Serializable;

public class CleaningServiceAmount implements Serializable {
}
