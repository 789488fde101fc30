/*
 * Holds fixed arrays of attribute resource ids, grouped into named sets for reading styled
 * attributes. Most sets are literal numeric ids, each written in ascending order. The last three
 * sets are built from the generated R.attr constants of the app's own widgets rather than from
 * literals. The shown code only declares the arrays and never computes or changes them.
 */
package com.zalderia;

import com.zalderia.myautoservice.R;

// Attribute resource id sets used when reading styled attributes.
public final class ResourceIds {
    /**
     * Every literal set below lists its ids in ascending numeric order, and a value's position in
     * its array is the index used to pick it out of a styled-attribute result. Inserting, removing
     * or reordering an entry would therefore shift the index of every entry after it.
     */
    public static final int[] bottomNavIds = {
            2130968720,
            2130968881
    };
    public static final int[] itemIds = {
            2130968883,
            2130968884,
            2130968885,
            2130968886
    };
    public static final int[] colorIds = {
            2130969046,
            2130969699
    };
    public static final int[] textIds = {
            2130968613,
            2130968614,
            2130969092,
            2130969093,
            2130969126,
            2130969581,
            2130969609
    };
    /**
     * A single-entry set, so its only attribute sits at index 0.
     */
    public static final int[] badgeIds = {
            2130969512
    };
    /**
     * Holds the same eleven ids, in the same order, as listItemIds below. The two are separate
     * arrays, so a change to one does not carry over to the other.
     */
    public static final int[] cardItemIds = {
            2130968612,
            2130968658,
            2130968659,
            2130968660,
            2130968915,
            2130968916,
            2130969576,
            2130969577,
            2130969578,
            2130969640,
            2130969644
    };
    public static final int[] listItemIds = {
            2130968612,
            2130968658,
            2130968659,
            2130968660,
            2130968915,
            2130968916,
            2130969576,
            2130969577,
            2130969578,
            2130969640,
            2130969644
    };
    public static final int[] chipIds = {
            2130969088,
            2130969283,
            2130969293
    };
    /**
     * The largest set, with 22 ids. Its first four values are far smaller than the other eighteen
     * and sort ahead of them, so they take indices 0 through 3 and the rest start at index 4.
     */
    public static final int[] styleIds = {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968786,
            2130968835,
            2130968910,
            2130969040,
            2130969072,
            2130969136,
            2130969378,
            2130969379,
            2130969414,
            2130969415,
            2130969526,
            2130969534,
            2130969535,
            2130969536,
            2130969537,
            2130969538,
            2130969539,
            2130969691
    };
    /**
     * Another single-entry set whose attribute is read at index 0.
     */
    public static final int[] sliderIds = {
            2130969579
    };
    public static final int[] tabIds = {
            2130969377,
            2130969525
    };
    public static final int[] menuIds = {
            2130968966,
            2130969470
    };
    /**
     * The widgets' own attributes. res/values/public.xml gives them ascending ids in this order, so
     * each one's position is the index its widget reads.
     */
    public static final int[] PlusMinusNumberPicker = {
            R.attr.plusMinusInitialValue,
            R.attr.plusMinusMaxValue,
            R.attr.plusMinusMinValue
    };
    public static final int[] SegmentedLoader = {
            R.attr.segmentedLoaderText
    };
    /**
     * subTextScale comes first here, so it is index 0 and subText is index 1.
     */
    public static final int[] SubTextRadioButton = {
            R.attr.subTextScale,
            R.attr.subText
    };
}
