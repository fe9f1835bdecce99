/*
 * Declares an empty public class with no fields or methods.
 */
package app.ui.aeps.util;

public class Placeholder {
}
