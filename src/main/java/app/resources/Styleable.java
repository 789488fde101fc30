/*
 * Groups int arrays of fixed values, each paired with int constants that name positions within it.
 * Every array's values rise from first slot to last, and each constant X_n equals n, so it must
 * match the slot it names: inserting a value into an array moves each later slot and forces every
 * constant after it to be renumbered. Many values recur across arrays, and some slots have no
 * constant at all. Final fixes only each array reference, so a write into any slot is seen by
 * every reader of that array.
 */
package app.resources;

/**
 * Attribute arrays; each int field is the position of an attribute within the array it is named after.
 */
public final class Styleable {
    /**
     * Eight values in ascending order, three small ones before five large ones, with a constant
     * for every slot. The value in slot 3 also sits in dialogAttrs slot 1, tabAttrs slot 4,
     * imageAttrs slot 9, colorAttrs slot 3 and sizeAttrs slot 6, and slot 0 matches slot 0 of
     * imageAttrs and colorAttrs.
     */
    public static final int[] themeAttrs = new int[] {
        16842964,
        16843919,
        16844096,
        2130968950,
        2130968974,
        2130969213,
        2130969214,
        2130969520
    };
    /**
     * Each constant equals its own suffix, so themeAttrs[themeAttrs_5] reads the sixth value,
     * 2130969213.
     */
    public static final int themeAttrs_0 = 0;
    public static final int themeAttrs_1 = 1;
    public static final int themeAttrs_2 = 2;
    public static final int themeAttrs_3 = 3;
    public static final int themeAttrs_4 = 4;
    public static final int themeAttrs_5 = 5;
    public static final int themeAttrs_6 = 6;
    public static final int themeAttrs_7 = 7;

    /**
     * Two values, both named; any index of 2 or more is outside the array and throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] pairAttrs = new int[] {
        2130969209,
        2130969210
    };
    public static final int pairAttrs_0 = 0;
    public static final int pairAttrs_1 = 1;

    /**
     * Seven large values, all named by sliderAttrs_0 through sliderAttrs_6.
     */
    public static final int[] sliderAttrs = new int[] {
        2130968645,
        2130968655,
        2130968657,
        2130969062,
        2130969278,
        2130969323,
        2130969687
    };
    public static final int sliderAttrs_0 = 0;
    public static final int sliderAttrs_1 = 1;
    public static final int sliderAttrs_2 = 2;
    public static final int sliderAttrs_3 = 3;
    public static final int sliderAttrs_4 = 4;
    public static final int sliderAttrs_5 = 5;
    public static final int sliderAttrs_6 = 6;

    /**
     * Twelve values, each named. Slot 0 holds 2130968653, which also appears in toolbarAttrs slot
     * 1, tabAttrs slot 1, imageAttrs slot 6 and sizeAttrs slot 4; slot 9 holds 2130969120, the
     * last value of scrollAttrs.
     */
    public static final int[] dialogAttrs = new int[] {
        2130968653,
        2130968950,
        2130969094,
        2130969099,
        2130969101,
        2130969102,
        2130969106,
        2130969118,
        2130969119,
        2130969120,
        2130969129,
        2130969287
    };
    public static final int dialogAttrs_0 = 0;
    public static final int dialogAttrs_1 = 1;
    public static final int dialogAttrs_2 = 2;
    public static final int dialogAttrs_3 = 3;
    public static final int dialogAttrs_4 = 4;
    public static final int dialogAttrs_5 = 5;
    public static final int dialogAttrs_6 = 6;
    public static final int dialogAttrs_7 = 7;
    public static final int dialogAttrs_8 = 8;
    public static final int dialogAttrs_9 = 9;
    public static final int dialogAttrs_10 = 10;
    public static final int dialogAttrs_11 = 11;

    /**
     * Thirteen values, but the constants stop at toolbarAttrs_11, so slot 12, which holds
     * 2130969435, can only be read through the literal index 12.
     */
    public static final int[] toolbarAttrs = new int[] {
        16843840,
        2130968653,
        2130968667,
        2130968668,
        2130968669,
        2130968670,
        2130968671,
        2130968673,
        2130968674,
        2130968675,
        2130969039,
        2130969432,
        2130969435
    };
    public static final int toolbarAttrs_0 = 0;
    public static final int toolbarAttrs_1 = 1;
    public static final int toolbarAttrs_2 = 2;
    public static final int toolbarAttrs_3 = 3;
    public static final int toolbarAttrs_4 = 4;
    public static final int toolbarAttrs_5 = 5;
    public static final int toolbarAttrs_6 = 6;
    public static final int toolbarAttrs_7 = 7;
    public static final int toolbarAttrs_8 = 8;
    public static final int toolbarAttrs_9 = 9;
    public static final int toolbarAttrs_10 = 10;
    public static final int toolbarAttrs_11 = 11;

    /**
     * Thirteen values with only one named position. Slots 8 through 12 hold the same values as
     * sheetAttrs slots 0, 1, 3, 4 and 6.
     */
    public static final int[] switchAttrs = new int[] {
        16843071,
        16843072,
        2130968721,
        2130968722,
        2130968723,
        2130968725,
        2130968726,
        2130968736,
        2130968849,
        2130968850,
        2130968852,
        2130968853,
        2130968855
    };
    /**
     * Selects slot 3, the value 2130968722; the other twelve slots of switchAttrs have no
     * constant.
     */
    public static final int switchAttrs_3 = 3;

    /**
     * Forty-two values, the second largest array after paletteAttrs. Constants cover slots 0
     * through 37 and 39 through 41; slot 38, which holds 2130969435, has none. Slot 0 holds the
     * same value as slot 0 of linearAttrs and paddingAttrs.
     */
    public static final int[] viewAttrs = new int[] {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968742,
        2130968743,
        2130968746,
        2130968747,
        2130968749,
        2130968750,
        2130968751,
        2130968753,
        2130968754,
        2130968755,
        2130968756,
        2130968757,
        2130968758,
        2130968759,
        2130968764,
        2130968765,
        2130968766,
        2130968768,
        2130968786,
        2130968787,
        2130968788,
        2130968789,
        2130968790,
        2130968791,
        2130968792,
        2130968961,
        2130969053,
        2130969065,
        2130969069,
        2130969393,
        2130969432,
        2130969435,
        2130969465,
        2130969606,
        2130969611
    };
    public static final int viewAttrs_0 = 0;
    public static final int viewAttrs_1 = 1;
    public static final int viewAttrs_2 = 2;
    public static final int viewAttrs_3 = 3;
    public static final int viewAttrs_4 = 4;
    public static final int viewAttrs_5 = 5;
    public static final int viewAttrs_6 = 6;
    public static final int viewAttrs_7 = 7;
    public static final int viewAttrs_8 = 8;
    public static final int viewAttrs_9 = 9;
    public static final int viewAttrs_10 = 10;
    public static final int viewAttrs_11 = 11;
    public static final int viewAttrs_12 = 12;
    public static final int viewAttrs_13 = 13;
    public static final int viewAttrs_14 = 14;
    public static final int viewAttrs_15 = 15;
    public static final int viewAttrs_16 = 16;
    public static final int viewAttrs_17 = 17;
    public static final int viewAttrs_18 = 18;
    public static final int viewAttrs_19 = 19;
    public static final int viewAttrs_20 = 20;
    public static final int viewAttrs_21 = 21;
    public static final int viewAttrs_22 = 22;
    public static final int viewAttrs_23 = 23;
    public static final int viewAttrs_24 = 24;
    public static final int viewAttrs_25 = 25;
    public static final int viewAttrs_26 = 26;
    public static final int viewAttrs_27 = 27;
    public static final int viewAttrs_28 = 28;
    public static final int viewAttrs_29 = 29;
    public static final int viewAttrs_30 = 30;
    public static final int viewAttrs_31 = 31;
    public static final int viewAttrs_32 = 32;
    public static final int viewAttrs_33 = 33;
    public static final int viewAttrs_34 = 34;
    public static final int viewAttrs_35 = 35;
    public static final int viewAttrs_36 = 36;
    public static final int viewAttrs_37 = 37;
    /**
     * Numbering jumps from 37 to 39 here, but each constant still equals its slot, so
     * viewAttrs[viewAttrs_39] reads 2130969465 and viewAttrs[viewAttrs_41] reads 2130969611, the
     * last value.
     */
    public static final int viewAttrs_39 = 39;
    public static final int viewAttrs_40 = 40;
    public static final int viewAttrs_41 = 41;

    /**
     * Seven values, all named. Slots 4 and 6 hold 2130969421 and 2130969473, the same values as
     * radioAttrs slots 1 and 2.
     */
    public static final int[] chipAttrs = new int[] {
        2130968741,
        2130968760,
        2130968761,
        2130968762,
        2130969421,
        2130969472,
        2130969473
    };
    public static final int chipAttrs_0 = 0;
    public static final int chipAttrs_1 = 1;
    public static final int chipAttrs_2 = 2;
    public static final int chipAttrs_3 = 3;
    public static final int chipAttrs_4 = 4;
    public static final int chipAttrs_5 = 5;
    public static final int chipAttrs_6 = 6;

    /**
     * Two values, both named; valid indexes are 0 and 1 only.
     */
    public static final int[] textAttrs = new int[] {
        2130968782,
        2130968785
    };
    public static final int textAttrs_0 = 0;
    public static final int textAttrs_1 = 1;

    /**
     * Three values, all named. Slot 1 holds 2130969270, which is also the only value of
     * shapeAttrs.
     */
    public static final int[] buttonAttrs = new int[] {
        2130968783,
        2130969270,
        2130969422
    };
    public static final int buttonAttrs_0 = 0;
    public static final int buttonAttrs_1 = 1;
    public static final int buttonAttrs_2 = 2;

    /**
     * Seventeen values with a constant for every slot. Slots 3 through 9 hold seven consecutive
     * numbers, 2130968976 up to 2130968982, so for those slots the value equals 2130968973 plus
     * the slot.
     */
    public static final int[] cardAttrs = new int[] {
        2130968797,
        2130968798,
        2130968856,
        2130968976,
        2130968977,
        2130968978,
        2130968979,
        2130968980,
        2130968981,
        2130968982,
        2130969282,
        2130969411,
        2130969413,
        2130969521,
        2130969632,
        2130969633,
        2130969645
    };
    public static final int cardAttrs_0 = 0;
    public static final int cardAttrs_1 = 1;
    public static final int cardAttrs_2 = 2;
    public static final int cardAttrs_3 = 3;
    public static final int cardAttrs_4 = 4;
    public static final int cardAttrs_5 = 5;
    public static final int cardAttrs_6 = 6;
    public static final int cardAttrs_7 = 7;
    public static final int cardAttrs_8 = 8;
    public static final int cardAttrs_9 = 9;
    public static final int cardAttrs_10 = 10;
    public static final int cardAttrs_11 = 11;
    public static final int cardAttrs_12 = 12;
    public static final int cardAttrs_13 = 13;
    public static final int cardAttrs_14 = 14;
    public static final int cardAttrs_15 = 15;
    public static final int cardAttrs_16 = 16;

    /**
     * Two consecutive values, both named.
     */
    public static final int[] spinnerAttrs = new int[] {
        2130969144,
        2130969145
    };
    public static final int spinnerAttrs_0 = 0;
    public static final int spinnerAttrs_1 = 1;

    /**
     * Two consecutive values, both named; slot 0 holds the same value as the single slot of
     * badgeAttrs.
     */
    public static final int[] dividerAttrs = new int[] {
        2130968665,
        2130968666
    };
    public static final int dividerAttrs_0 = 0;
    public static final int dividerAttrs_1 = 1;

    /**
     * Seventeen values. Constants cover slots 0 through 12, 15 and 16; slots 13 and 14 hold the
     * two values of rowAttrs and have no constant here.
     */
    public static final int[] tabAttrs = new int[] {
        16842766,
        2130968653,
        2130968654,
        2130968676,
        2130968950,
        2130968961,
        2130968990,
        2130968991,
        2130969053,
        2130969063,
        2130969280,
        2130969374,
        2130969393,
        2130969432,
        2130969435,
        2130969465,
        2130969683
    };
    public static final int tabAttrs_0 = 0;
    public static final int tabAttrs_1 = 1;
    public static final int tabAttrs_2 = 2;
    public static final int tabAttrs_3 = 3;
    public static final int tabAttrs_4 = 4;
    public static final int tabAttrs_5 = 5;
    public static final int tabAttrs_6 = 6;
    public static final int tabAttrs_7 = 7;
    public static final int tabAttrs_8 = 8;
    public static final int tabAttrs_9 = 9;
    public static final int tabAttrs_10 = 10;
    public static final int tabAttrs_11 = 11;
    public static final int tabAttrs_12 = 12;
    /**
     * Numbering jumps from 12 to 15, so tabAttrs[tabAttrs_15] reads 2130969465 and
     * tabAttrs[tabAttrs_16] reads 2130969683, the last value.
     */
    public static final int tabAttrs_15 = 15;
    public static final int tabAttrs_16 = 16;

    /**
     * A single slot, so badgeAttrs_0 is the only valid index.
     */
    public static final int[] badgeAttrs = new int[] {
        2130968665
    };
    public static final int badgeAttrs_0 = 0;

    /**
     * Two values, both named.
     */
    public static final int[] menuAttrs = new int[] {
        2130969114,
        2130969218
    };
    public static final int menuAttrs_0 = 0;
    public static final int menuAttrs_1 = 1;

    /**
     * Three values, two small ones followed by one large one, all named.
     */
    public static final int[] progressAttrs = new int[] {
        16843017,
        16843264,
        2130969034
    };
    public static final int progressAttrs_0 = 0;
    public static final int progressAttrs_1 = 1;
    public static final int progressAttrs_2 = 2;

    /**
     * Four consecutive numbers from 2130968646 to 2130968649, so each value equals 2130968646 plus
     * its index constant.
     */
    public static final int[] iconAttrs = new int[] {
        2130968646,
        2130968647,
        2130968648,
        2130968649
    };
    public static final int iconAttrs_0 = 0;
    public static final int iconAttrs_1 = 1;
    public static final int iconAttrs_2 = 2;
    public static final int iconAttrs_3 = 3;

    /**
     * A single slot, so rippleAttrs_0 is the only valid index.
     */
    public static final int[] rippleAttrs = new int[] {
        16843296
    };
    public static final int rippleAttrs_0 = 0;

    /**
     * Twenty-one values. Constants cover slots 0 through 16, 19 and 20; slots 17 and 18 hold the
     * two values of rowAttrs and have no constant. Slots 1 through 4 hold the same four values as
     * scrollAttrs slots 0 through 3.
     */
    public static final int[] imageAttrs = new int[] {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130968653,
        2130968654,
        2130968865,
        2130968950,
        2130969064,
        2130969066,
        2130969067,
        2130969068,
        2130969070,
        2130969071,
        2130969393,
        2130969432,
        2130969435,
        2130969522,
        2130969523
    };
    public static final int imageAttrs_0 = 0;
    public static final int imageAttrs_1 = 1;
    public static final int imageAttrs_2 = 2;
    public static final int imageAttrs_3 = 3;
    public static final int imageAttrs_4 = 4;
    public static final int imageAttrs_5 = 5;
    public static final int imageAttrs_6 = 6;
    public static final int imageAttrs_7 = 7;
    public static final int imageAttrs_8 = 8;
    public static final int imageAttrs_9 = 9;
    public static final int imageAttrs_10 = 10;
    public static final int imageAttrs_11 = 11;
    public static final int imageAttrs_12 = 12;
    public static final int imageAttrs_13 = 13;
    public static final int imageAttrs_14 = 14;
    public static final int imageAttrs_15 = 15;
    public static final int imageAttrs_16 = 16;
    /**
     * Numbering jumps from 16 to 19, so imageAttrs[imageAttrs_19] reads 2130969522, not the value
     * in slot 17.
     */
    public static final int imageAttrs_19 = 19;
    public static final int imageAttrs_20 = 20;

    /**
     * Three values, all named; slots 1 and 2 match chipAttrs slots 4 and 6.
     */
    public static final int[] radioAttrs = new int[] {
        2130968740,
        2130969421,
        2130969473
    };
    public static final int radioAttrs_0 = 0;
    public static final int radioAttrs_1 = 1;
    public static final int radioAttrs_2 = 2;

    /**
     * Ten values, but only eight constants. Slot 0, which holds 16843277, and slot 5, which holds
     * 2130969320, have none, so blockAttrs_1 is the lowest named position.
     */
    public static final int[] blockAttrs = new int[] {
        16843277,
        2130968903,
        2130968904,
        2130968905,
        2130968906,
        2130969320,
        2130969382,
        2130969711,
        2130969712,
        2130969713
    };
    public static final int blockAttrs_1 = 1;
    public static final int blockAttrs_2 = 2;
    public static final int blockAttrs_3 = 3;
    public static final int blockAttrs_4 = 4;
    public static final int blockAttrs_6 = 6;
    public static final int blockAttrs_7 = 7;
    public static final int blockAttrs_8 = 8;
    public static final int blockAttrs_9 = 9;

    /**
     * Ten values, all named. The first four match imageAttrs slots 1 through 4, and slot 9 matches
     * dialogAttrs slot 9 and colorAttrs slot 19.
     */
    public static final int[] scrollAttrs = new int[] {
        16843191,
        16843192,
        16843193,
        16843194,
        2130969096,
        2130969107,
        2130969108,
        2130969115,
        2130969116,
        2130969120
    };
    public static final int scrollAttrs_0 = 0;
    public static final int scrollAttrs_1 = 1;
    public static final int scrollAttrs_2 = 2;
    public static final int scrollAttrs_3 = 3;
    public static final int scrollAttrs_4 = 4;
    public static final int scrollAttrs_5 = 5;
    public static final int scrollAttrs_6 = 6;
    public static final int scrollAttrs_7 = 7;
    public static final int scrollAttrs_8 = 8;
    public static final int scrollAttrs_9 = 9;

    /**
     * Twelve values. Constants cover slots 0 through 6, 10 and 11; slots 7, 8 and 9 have none.
     */
    public static final int[] editAttrs = new int[] {
        16843237,
        2130968724,
        2130968742,
        2130968744,
        2130968745,
        2130968746,
        2130969393,
        2130969432,
        2130969435,
        2130969516,
        2130969522,
        2130969523
    };
    public static final int editAttrs_0 = 0;
    public static final int editAttrs_1 = 1;
    public static final int editAttrs_2 = 2;
    public static final int editAttrs_3 = 3;
    public static final int editAttrs_4 = 4;
    public static final int editAttrs_5 = 5;
    public static final int editAttrs_6 = 6;
    /**
     * Numbering jumps from 6 to 10, so editAttrs[editAttrs_10] reads 2130969522 and
     * editAttrs[editAttrs_11] reads 2130969523.
     */
    public static final int editAttrs_10 = 10;
    public static final int editAttrs_11 = 11;

    /**
     * Two values, both named; stackAttrs holds the same two values in a separate array.
     */
    public static final int[] groupAttrs = new int[] {
        2130968706,
        2130969684
    };
    public static final int groupAttrs_0 = 0;
    public static final int groupAttrs_1 = 1;

    /**
     * Same values as groupAttrs in a separate array object, so the two references are never equal
     * and a write into one leaves the other unchanged, while Arrays.equals on them returns true as
     * long as neither is changed.
     */
    public static final int[] stackAttrs = new int[] {
        2130968706,
        2130969684
    };
    public static final int stackAttrs_0 = 0;
    public static final int stackAttrs_1 = 1;

    /**
     * Two values, both named. The same pair appears in many other arrays, often in slots that have
     * no constant there, such as tabAttrs 13 and 14, imageAttrs 17 and 18, colorAttrs 21 and 22
     * and paletteAttrs 53 and 54.
     */
    public static final int[] rowAttrs = new int[] {
        2130969432,
        2130969435
    };
    public static final int rowAttrs_0 = 0;
    public static final int rowAttrs_1 = 1;

    /**
     * Three values, all named; slots 1 and 2 match linearAttrs, and only slot 0 differs between
     * the two arrays.
     */
    public static final int[] frameAttrs = new int[] {
        16843958,
        16844159,
        2130969217
    };
    public static final int frameAttrs_0 = 0;
    public static final int frameAttrs_1 = 1;
    public static final int frameAttrs_2 = 2;

    /**
     * Three values, all named; slot 0 matches slot 0 of viewAttrs and paddingAttrs.
     */
    public static final int[] linearAttrs = new int[] {
        16842804,
        16844159,
        2130969217
    };
    public static final int linearAttrs_0 = 0;
    public static final int linearAttrs_1 = 1;
    public static final int linearAttrs_2 = 2;

    /**
     * A single slot, so gridAttrs_0 is the only valid index.
     */
    public static final int[] gridAttrs = new int[] {
        2130969315
    };
    public static final int gridAttrs_0 = 0;

    /**
     * Twenty-three values. Constants cover slots 0 through 20; slots 21 and 22 hold the two values
     * of rowAttrs and have none.
     */
    public static final int[] colorAttrs = new int[] {
        16842964,
        16842973,
        16843039,
        2130968950,
        2130969044,
        2130969094,
        2130969098,
        2130969100,
        2130969101,
        2130969102,
        2130969103,
        2130969107,
        2130969108,
        2130969109,
        2130969110,
        2130969111,
        2130969112,
        2130969113,
        2130969117,
        2130969120,
        2130969287,
        2130969432,
        2130969435
    };
    public static final int colorAttrs_0 = 0;
    public static final int colorAttrs_1 = 1;
    public static final int colorAttrs_2 = 2;
    public static final int colorAttrs_3 = 3;
    public static final int colorAttrs_4 = 4;
    public static final int colorAttrs_5 = 5;
    public static final int colorAttrs_6 = 6;
    public static final int colorAttrs_7 = 7;
    public static final int colorAttrs_8 = 8;
    public static final int colorAttrs_9 = 9;
    public static final int colorAttrs_10 = 10;
    public static final int colorAttrs_11 = 11;
    public static final int colorAttrs_12 = 12;
    public static final int colorAttrs_13 = 13;
    public static final int colorAttrs_14 = 14;
    public static final int colorAttrs_15 = 15;
    public static final int colorAttrs_16 = 16;
    public static final int colorAttrs_17 = 17;
    public static final int colorAttrs_18 = 18;
    public static final int colorAttrs_19 = 19;
    public static final int colorAttrs_20 = 20;

    /**
     * A single slot holding the same value as buttonAttrs slot 1.
     */
    public static final int[] shapeAttrs = new int[] {
        2130969270
    };
    public static final int shapeAttrs_0 = 0;

    /**
     * A single slot, so fontAttrs_0 is the only valid index.
     */
    public static final int[] fontAttrs = new int[] {
        2130969089
    };
    public static final int fontAttrs_0 = 0;

    /**
     * A single slot, so insetAttrs_0 is the only valid index.
     */
    public static final int[] insetAttrs = new int[] {
        2130968672
    };
    public static final int insetAttrs_0 = 0;

    /**
     * Ten values in two runs of five consecutive numbers, 2130968860 to 2130968864 and 2130968870
     * to 2130968874, all named.
     */
    public static final int[] motionAttrs = new int[] {
        2130968860,
        2130968861,
        2130968862,
        2130968863,
        2130968864,
        2130968870,
        2130968871,
        2130968872,
        2130968873,
        2130968874
    };
    public static final int motionAttrs_0 = 0;
    public static final int motionAttrs_1 = 1;
    public static final int motionAttrs_2 = 2;
    public static final int motionAttrs_3 = 3;
    public static final int motionAttrs_4 = 4;
    public static final int motionAttrs_5 = 5;
    public static final int motionAttrs_6 = 6;
    public static final int motionAttrs_7 = 7;
    public static final int motionAttrs_8 = 8;
    public static final int motionAttrs_9 = 9;

    /**
     * Eleven values. Constants cover slots 0 through 6, 9 and 10; slots 7 and 8 hold the two
     * values of rowAttrs and have none.
     */
    public static final int[] sheetAttrs = new int[] {
        2130968849,
        2130968850,
        2130968851,
        2130968852,
        2130968853,
        2130968854,
        2130968855,
        2130969432,
        2130969435,
        2130969522,
        2130969523
    };
    public static final int sheetAttrs_0 = 0;
    public static final int sheetAttrs_1 = 1;
    public static final int sheetAttrs_2 = 2;
    public static final int sheetAttrs_3 = 3;
    public static final int sheetAttrs_4 = 4;
    public static final int sheetAttrs_5 = 5;
    public static final int sheetAttrs_6 = 6;
    /**
     * Numbering jumps from 6 to 9, so sheetAttrs[sheetAttrs_9] reads 2130969522.
     */
    public static final int sheetAttrs_9 = 9;
    public static final int sheetAttrs_10 = 10;

    /**
     * Eight values, one small one first and seven large ones after, all named.
     */
    public static final int[] sizeAttrs = new int[] {
        16843039,
        2130968609,
        2130968627,
        2130968650,
        2130968653,
        2130968654,
        2130968950,
        2130969276
    };
    public static final int sizeAttrs_0 = 0;
    public static final int sizeAttrs_1 = 1;
    public static final int sizeAttrs_2 = 2;
    public static final int sizeAttrs_3 = 3;
    public static final int sizeAttrs_4 = 4;
    public static final int sizeAttrs_5 = 5;
    public static final int sizeAttrs_6 = 6;
    public static final int sizeAttrs_7 = 7;

    /**
     * A single slot holding the same value as slot 1 of groupAttrs and stackAttrs.
     */
    public static final int[] anchorAttrs = new int[] {
        2130969684
    };
    public static final int anchorAttrs_0 = 0;

    /**
     * Twenty-six values, all named, rising by one from 2130969544 except that 2130969567 does not
     * appear. Up to slot 22 each value equals 2130969544 plus the slot; from slot 23 on it is one
     * more, so stateAttrs[stateAttrs_23] reads 2130969568.
     */
    public static final int[] stateAttrs = new int[] {
        2130969544,
        2130969545,
        2130969546,
        2130969547,
        2130969548,
        2130969549,
        2130969550,
        2130969551,
        2130969552,
        2130969553,
        2130969554,
        2130969555,
        2130969556,
        2130969557,
        2130969558,
        2130969559,
        2130969560,
        2130969561,
        2130969562,
        2130969563,
        2130969564,
        2130969565,
        2130969566,
        2130969568,
        2130969569,
        2130969570
    };
    public static final int stateAttrs_0 = 0;
    public static final int stateAttrs_1 = 1;
    public static final int stateAttrs_2 = 2;
    public static final int stateAttrs_3 = 3;
    public static final int stateAttrs_4 = 4;
    public static final int stateAttrs_5 = 5;
    public static final int stateAttrs_6 = 6;
    public static final int stateAttrs_7 = 7;
    public static final int stateAttrs_8 = 8;
    public static final int stateAttrs_9 = 9;
    public static final int stateAttrs_10 = 10;
    public static final int stateAttrs_11 = 11;
    public static final int stateAttrs_12 = 12;
    public static final int stateAttrs_13 = 13;
    public static final int stateAttrs_14 = 14;
    public static final int stateAttrs_15 = 15;
    public static final int stateAttrs_16 = 16;
    public static final int stateAttrs_17 = 17;
    public static final int stateAttrs_18 = 18;
    public static final int stateAttrs_19 = 19;
    public static final int stateAttrs_20 = 20;
    public static final int stateAttrs_21 = 21;
    public static final int stateAttrs_22 = 22;
    public static final int stateAttrs_23 = 23;
    public static final int stateAttrs_24 = 24;
    public static final int stateAttrs_25 = 25;

    /**
     * Sixteen values. Constants cover slots 0 through 10, 12 and 14; slots 11, 13 and 15 have
     * none.
     */
    public static final int[] layoutAttrs = new int[] {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130969022,
        2130969031,
        2130969580,
        2130969610
    };
    public static final int layoutAttrs_0 = 0;
    public static final int layoutAttrs_1 = 1;
    public static final int layoutAttrs_2 = 2;
    public static final int layoutAttrs_3 = 3;
    public static final int layoutAttrs_4 = 4;
    public static final int layoutAttrs_5 = 5;
    public static final int layoutAttrs_6 = 6;
    public static final int layoutAttrs_7 = 7;
    public static final int layoutAttrs_8 = 8;
    public static final int layoutAttrs_9 = 9;
    public static final int layoutAttrs_10 = 10;
    public static final int layoutAttrs_12 = 12;
    public static final int layoutAttrs_14 = 14;

    /**
     * A single slot, so marginAttrs_0 is the only valid index.
     */
    public static final int[] marginAttrs = new int[] {
        2130969607
    };
    public static final int marginAttrs_0 = 0;

    /**
     * Sixty-three values, the largest array here. Constants cover slots 0 through 52 and 55
     * through 62; slots 53 and 54 hold the two values of rowAttrs and have none.
     */
    public static final int[] paletteAttrs = new int[] {
        16842766,
        16842906,
        16843088,
        2130968682,
        2130968683,
        2130968684,
        2130968685,
        2130968686,
        2130968687,
        2130968688,
        2130968689,
        2130968690,
        2130968691,
        2130968692,
        2130968875,
        2130968876,
        2130968877,
        2130968878,
        2130968879,
        2130968880,
        2130968953,
        2130968954,
        2130968955,
        2130968956,
        2130968957,
        2130968958,
        2130968964,
        2130968965,
        2130968967,
        2130968968,
        2130968969,
        2130968970,
        2130968971,
        2130968975,
        2130969047,
        2130969048,
        2130969049,
        2130969050,
        2130969056,
        2130969057,
        2130969058,
        2130969059,
        2130969343,
        2130969344,
        2130969345,
        2130969346,
        2130969347,
        2130969358,
        2130969359,
        2130969360,
        2130969370,
        2130969371,
        2130969372,
        2130969432,
        2130969435,
        2130969507,
        2130969508,
        2130969509,
        2130969510,
        2130969511,
        2130969531,
        2130969532,
        2130969533
    };
    public static final int paletteAttrs_0 = 0;
    public static final int paletteAttrs_1 = 1;
    public static final int paletteAttrs_2 = 2;
    public static final int paletteAttrs_3 = 3;
    public static final int paletteAttrs_4 = 4;
    public static final int paletteAttrs_5 = 5;
    public static final int paletteAttrs_6 = 6;
    public static final int paletteAttrs_7 = 7;
    public static final int paletteAttrs_8 = 8;
    public static final int paletteAttrs_9 = 9;
    public static final int paletteAttrs_10 = 10;
    public static final int paletteAttrs_11 = 11;
    public static final int paletteAttrs_12 = 12;
    public static final int paletteAttrs_13 = 13;
    public static final int paletteAttrs_14 = 14;
    public static final int paletteAttrs_15 = 15;
    public static final int paletteAttrs_16 = 16;
    public static final int paletteAttrs_17 = 17;
    public static final int paletteAttrs_18 = 18;
    public static final int paletteAttrs_19 = 19;
    public static final int paletteAttrs_20 = 20;
    public static final int paletteAttrs_21 = 21;
    public static final int paletteAttrs_22 = 22;
    public static final int paletteAttrs_23 = 23;
    public static final int paletteAttrs_24 = 24;
    public static final int paletteAttrs_25 = 25;
    public static final int paletteAttrs_26 = 26;
    public static final int paletteAttrs_27 = 27;
    public static final int paletteAttrs_28 = 28;
    public static final int paletteAttrs_29 = 29;
    public static final int paletteAttrs_30 = 30;
    public static final int paletteAttrs_31 = 31;
    public static final int paletteAttrs_32 = 32;
    public static final int paletteAttrs_33 = 33;
    public static final int paletteAttrs_34 = 34;
    public static final int paletteAttrs_35 = 35;
    public static final int paletteAttrs_36 = 36;
    public static final int paletteAttrs_37 = 37;
    public static final int paletteAttrs_38 = 38;
    public static final int paletteAttrs_39 = 39;
    public static final int paletteAttrs_40 = 40;
    public static final int paletteAttrs_41 = 41;
    public static final int paletteAttrs_42 = 42;
    public static final int paletteAttrs_43 = 43;
    public static final int paletteAttrs_44 = 44;
    public static final int paletteAttrs_45 = 45;
    public static final int paletteAttrs_46 = 46;
    public static final int paletteAttrs_47 = 47;
    public static final int paletteAttrs_48 = 48;
    public static final int paletteAttrs_49 = 49;
    public static final int paletteAttrs_50 = 50;
    public static final int paletteAttrs_51 = 51;
    public static final int paletteAttrs_52 = 52;
    /**
     * Numbering jumps from 52 to 55, so paletteAttrs[paletteAttrs_55] reads 2130969507 and
     * paletteAttrs[paletteAttrs_62] reads 2130969533, the last value.
     */
    public static final int paletteAttrs_55 = 55;
    public static final int paletteAttrs_56 = 56;
    public static final int paletteAttrs_57 = 57;
    public static final int paletteAttrs_58 = 58;
    public static final int paletteAttrs_59 = 59;
    public static final int paletteAttrs_60 = 60;
    public static final int paletteAttrs_61 = 61;
    public static final int paletteAttrs_62 = 62;

    /**
     * Three values, all named; slot 0 matches slot 0 of viewAttrs and linearAttrs.
     */
    public static final int[] paddingAttrs = new int[] {
        16842804,
        2130968959,
        2130968960
    };
    public static final int paddingAttrs_0 = 0;
    public static final int paddingAttrs_1 = 1;
    public static final int paddingAttrs_2 = 2;
}
