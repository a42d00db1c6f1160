/*
 * An empty class: it declares no fields, constructors or methods.
 */
package ow;

public class AuthPlaceholder {
}
