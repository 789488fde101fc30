/*
 * Holds two int constants; Java copies their values into every class that reads them.
 */
package app.resources;

public final class ResourceIds {
    public static final int firstId = 2131427330;

    public static final int secondId = 2131427345;
}
