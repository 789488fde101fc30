/*
 * Holds one int constant, copied by Java into each class that reads it.
 */
package app.resources;

public final class StyleIds {
    public static final int style = 2131820544;
}
