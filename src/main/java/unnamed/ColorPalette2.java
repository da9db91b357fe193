/*
 * Holds a fixed set of colour values as static long constants, each produced once by calling
 * JobFactory.fromRgb with red, green and blue arguments from 0 to 255 inside the static
 * initializer. The calls form six runs that each start at fromRgb(0, 0, 0) and end near white, and
 * only some results are kept in fields; the rest are computed and dropped. Every field is a blank
 * final, so the static block must assign each one exactly once, and a new field needs its
 * assignment added there.
 */
package unnamed;

/**
 * Declared abstract with only static members, so it cannot be instantiated and serves only as a
 * holder for the constants.
 */
public abstract class ColorPalette2 {
    /**
     * Red run: darkRed is fromRgb(65, 14, 11) and paleRose fromRgb(249, 222, 220); white, declared
     * with this group, takes fromRgb(255, 255, 255).
     */
    public static final long darkRed;
    public static final long deepRed;
    public static final long crimson;
    public static final long brightRed;
    public static final long softRed;
    public static final long paleRose;
    public static final long white;

    /**
     * Neutral run, where the names do not track brightness: inkBlack is fromRgb(15, 13, 19) and
     * obsidian fromRgb(20, 18, 24), both darker than charcoal at (29, 27, 32), which is itself
     * darker than nearBlack at (33, 31, 38).
     */
    public static final long black;
    public static final long nearBlack;
    public static final long charcoal;
    public static final long graphite;
    public static final long ironGrey;
    public static final long steelGrey;
    public static final long smokeGrey;
    public static final long pureWhite;
    public static final long inkBlack;
    public static final long obsidian;

    /**
     * Grey tones whose blue argument sits a little above red and green, such as slate at
     * fromRgb(73, 69, 79) and palePurpleGrey at (231, 224, 236).
     */
    public static final long slate;
    public static final long pewter;
    public static final long silverLilac;
    public static final long silverMist;
    public static final long palePurpleGrey;

    /**
     * Violet run, from deepIndigo at fromRgb(33, 0, 93) up to lavenderTint at (234, 221, 255);
     * violetWhite is (255, 255, 255).
     */
    public static final long deepIndigo;
    public static final long violetWhite;
    public static final long darkViolet;
    public static final long purple;
    public static final long amethyst;
    public static final long lightViolet;
    public static final long lavenderTint;

    /**
     * Plum run; plumWhite repeats (255, 255, 255), the same fromRgb arguments as white, pureWhite,
     * violetWhite and wineWhite.
     */
    public static final long plumBlack;
    public static final long plumWhite;
    public static final long plumGrey;
    public static final long plumDark;
    public static final long plumMist;
    public static final long plumLight;
    public static final long plumPale;

    /**
     * Wine run; roseBlush at fromRgb(255, 216, 228) is the lighter of the two rose fields and
     * roseTint at (239, 184, 200) the darker.
     */
    public static final long wineBlack;
    public static final long wineWhite;
    public static final long wine;
    public static final long wineMid;
    public static final long wineLight;
    public static final long roseBlush;
    public static final long roseTint;

    /**
     * These light tones are assigned from the top of the neutral run, between the dropped (202,
     * 197, 205) and (255, 251, 255) calls, not from a run of their own.
     */
    public static final long mistLight;
    public static final long lavenderMist;
    public static final long lavenderPale;
    public static final long lilacWhite;
    public static final long lilacTint;
    public static final long lilacFrost;
    public static final long lilacGlow;

    // Tones without a field are still computed, in palette order.
    static {
        // Assignments happen in this block's order, not the declaration order; white, for
        // instance, is assigned right after darkRed although it is declared last in its group.
        JobFactory.fromRgb(0, 0, 0);
        JobFactory.fromRgb(0, 0, 0);
        darkRed = JobFactory.fromRgb(65, 14, 11);
        white = JobFactory.fromRgb(255, 255, 255);
        deepRed = JobFactory.fromRgb(96, 20, 16);
        crimson = JobFactory.fromRgb(140, 29, 24);
        brightRed = JobFactory.fromRgb(179, 38, 30);
        JobFactory.fromRgb(220, 54, 46);
        JobFactory.fromRgb(228, 105, 98);
        JobFactory.fromRgb(236, 146, 142);
        softRed = JobFactory.fromRgb(242, 184, 181);
        paleRose = JobFactory.fromRgb(249, 222, 220);
        JobFactory.fromRgb(252, 238, 238);
        JobFactory.fromRgb(255, 251, 249);
        black = JobFactory.fromRgb(0, 0, 0);
        charcoal = JobFactory.fromRgb(29, 27, 32);
        pureWhite = JobFactory.fromRgb(255, 255, 255);
        nearBlack = JobFactory.fromRgb(33, 31, 38);
        graphite = JobFactory.fromRgb(43, 41, 48);
        ironGrey = JobFactory.fromRgb(50, 47, 53);
        steelGrey = JobFactory.fromRgb(54, 52, 59);
        smokeGrey = JobFactory.fromRgb(59, 56, 62);
        JobFactory.fromRgb(72, 70, 76);
        inkBlack = JobFactory.fromRgb(15, 13, 19);
        JobFactory.fromRgb(96, 93, 100);
        JobFactory.fromRgb(121, 118, 125);
        obsidian = JobFactory.fromRgb(20, 18, 24);
        JobFactory.fromRgb(147, 143, 150);
        JobFactory.fromRgb(174, 169, 177);
        JobFactory.fromRgb(202, 197, 205);
        mistLight = JobFactory.fromRgb(222, 216, 225);
        lavenderMist = JobFactory.fromRgb(230, 224, 233);
        lavenderPale = JobFactory.fromRgb(236, 230, 240);
        lilacWhite = JobFactory.fromRgb(243, 237, 247);
        lilacTint = JobFactory.fromRgb(245, 239, 247);
        lilacFrost = JobFactory.fromRgb(247, 242, 250);
        lilacGlow = JobFactory.fromRgb(254, 247, 255);
        JobFactory.fromRgb(255, 251, 255);
        JobFactory.fromRgb(0, 0, 0);
        JobFactory.fromRgb(29, 26, 34);
        JobFactory.fromRgb(255, 255, 255);
        JobFactory.fromRgb(50, 47, 55);
        slate = JobFactory.fromRgb(73, 69, 79);
        JobFactory.fromRgb(96, 93, 102);
        pewter = JobFactory.fromRgb(121, 116, 126);
        silverLilac = JobFactory.fromRgb(147, 143, 153);
        JobFactory.fromRgb(174, 169, 180);
        silverMist = JobFactory.fromRgb(202, 196, 208);
        palePurpleGrey = JobFactory.fromRgb(231, 224, 236);
        JobFactory.fromRgb(245, 238, 250);
        JobFactory.fromRgb(255, 251, 254);
        JobFactory.fromRgb(0, 0, 0);
        deepIndigo = JobFactory.fromRgb(33, 0, 93);
        violetWhite = JobFactory.fromRgb(255, 255, 255);
        darkViolet = JobFactory.fromRgb(56, 30, 114);
        purple = JobFactory.fromRgb(79, 55, 139);
        amethyst = JobFactory.fromRgb(103, 80, 164);
        JobFactory.fromRgb(127, 103, 190);
        JobFactory.fromRgb(154, 130, 219);
        JobFactory.fromRgb(182, 157, 248);
        lightViolet = JobFactory.fromRgb(208, 188, 255);
        lavenderTint = JobFactory.fromRgb(234, 221, 255);
        JobFactory.fromRgb(246, 237, 255);
        JobFactory.fromRgb(255, 251, 254);
        JobFactory.fromRgb(0, 0, 0);
        plumBlack = JobFactory.fromRgb(29, 25, 43);
        plumWhite = JobFactory.fromRgb(255, 255, 255);
        plumGrey = JobFactory.fromRgb(51, 45, 65);
        plumDark = JobFactory.fromRgb(74, 68, 88);
        plumMist = JobFactory.fromRgb(98, 91, 113);
        JobFactory.fromRgb(122, 114, 137);
        JobFactory.fromRgb(149, 141, 165);
        JobFactory.fromRgb(176, 167, 192);
        plumLight = JobFactory.fromRgb(204, 194, 220);
        plumPale = JobFactory.fromRgb(232, 222, 248);
        JobFactory.fromRgb(246, 237, 255);
        JobFactory.fromRgb(255, 251, 254);
        JobFactory.fromRgb(0, 0, 0);
        wineBlack = JobFactory.fromRgb(49, 17, 29);
        wineWhite = JobFactory.fromRgb(255, 255, 255);
        wine = JobFactory.fromRgb(73, 37, 50);
        wineMid = JobFactory.fromRgb(99, 59, 72);
        wineLight = JobFactory.fromRgb(125, 82, 96);
        JobFactory.fromRgb(152, 105, 119);
        JobFactory.fromRgb(181, 131, 146);
        JobFactory.fromRgb(210, 157, 172);
        roseTint = JobFactory.fromRgb(239, 184, 200);
        roseBlush = JobFactory.fromRgb(255, 216, 228);
        JobFactory.fromRgb(255, 236, 241);
        JobFactory.fromRgb(255, 251, 250);
        JobFactory.fromRgb(255, 255, 255);
    }
}
