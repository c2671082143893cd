package unnamed;

import com.gartator.liquid.R;

/**
 * Holds int arrays of attribute resource ids, plus aliases of the generated styleable arrays for
 * the app's custom views.
 */
public final class ThemeAttrs {
    /**
     * Numbered arrays are literal id lists; within every one of them, the entries are written in
     * ascending order.
     */
    public static final int[] ATTRS_01 = new int[] { 2130968752, 2130968753 };
    public static final int[] ATTRS_02 = new int[] { 2130968953, 2130968954, 2130968955, 2130968956 };
    public static final int[] ATTRS_03 = new int[] { 2130969671 };
    public static final int[] ATTRS_04 = new int[] { 2130969528 };
    public static final int[] ATTRS_05 = new int[] { 2130968969 };
    public static final int[] ATTRS_06 = new int[] { 2130969652 };
    public static final int[] ATTRS_07 = new int[] { 2130969074, 2130969075 };
    public static final int[] ATTRS_08 = new int[] { 2130968647, 2130969037, 2130969038, 2130969039,
        2130969434 };
    public static final int[] ATTRS_09 = new int[] { 2130969137 };
    public static final int[] ATTRS_10 = new int[] { 2130969165 };
    public static final int[] ATTRS_11 = new int[] { 2130969209, 2130969585, 2130969841 };
    public static final int[] ATTRS_12 = new int[] { 2130968684, 2130968906, 2130968907, 2130969186,
        2130969187, 2130969188 };
    public static final int[] ATTRS_13 = new int[] { 2130969166, 2130969179, 2130969211, 2130969248,
        2130969253, 2130969629, 2130969804 };
    public static final int[] ATTRS_14 = new int[] { 2130969457, 2130969458, 2130969459, 2130969460,
        2130969461, 2130969462 };
    public static final int[] ATTRS_15 = new int[] { 2130968840, 2130969147 };
    public static final int[] ATTRS_16 = new int[] { 2130969208 };
    /**
     * ATTRS_17 through ATTRS_20 cover one unbroken run of consecutive ids, nine, nine, three and
     * three long, and ATTRS_21 continues it with the next two.
     */
    public static final int[] ATTRS_17 = new int[] { 2130969529, 2130969530, 2130969531, 2130969532,
        2130969533, 2130969534, 2130969535, 2130969536, 2130969537 };
    public static final int[] ATTRS_18 = new int[] { 2130969538, 2130969539, 2130969540, 2130969541,
        2130969542, 2130969543, 2130969544, 2130969545, 2130969546 };
    public static final int[] ATTRS_19 = new int[] { 2130969547, 2130969548, 2130969549 };
    public static final int[] ATTRS_20 = new int[] { 2130969550, 2130969551, 2130969552 };
    /**
     * The longest literal list, with seventeen entries: four ids from the lower range come first,
     * then thirteen from the higher range.
     */
    public static final int[] ATTRS_21 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968831,
        2130968910, 2130968976, 2130969139, 2130969180, 2130969257, 2130969553, 2130969554, 2130969579,
        2130969580, 2130969675, 2130969683, 2130969849 };
    public static final int[] ATTRS_22 = new int[] { 2130969635, 2130969636, 2130969637 };
    public static final int[] ATTRS_23 = new int[] { 2130968798, 2130968799, 2130969205, 2130969866,
        2130969867 };
    public static final int[] ATTRS_24 = new int[] { 2130969556 };
    public static final int[] ATTRS_25 = new int[] { 2130969684, 2130969685, 2130969686, 2130969687,
        2130969688, 2130969689 };
    public static final int[] ATTRS_26 = new int[] { 2130968678, 2130968679, 2130968916, 2130968968,
        2130969210, 2130969238, 2130969239, 2130969240, 2130969782, 2130969783, 2130969784, 2130969785,
        2130969786 };
    public static final int[] ATTRS_27 = new int[] { 2130969727, 2130969728, 2130969729, 2130969730,
        2130969731, 2130969732, 2130969733, 2130969734 };
    /**
     * Twelve ids, again in ascending order: three from the lower range, then a consecutive run of
     * five, then four more.
     */
    public static final int[] ATTRS = {
            16842948, 16842987, 16842993, 2130969094, 2130969095, 2130969096, 2130969097,
            2130969098, 2130969260, 2130969567, 2130969647, 2130969655
    };

    /**
     * The custom views' styleables, declared in res/values/attrs_widgets.xml.
     */
    public static final int[] gartatorHeader = R.styleable.gartatorHeader;
    /**
     * Each alias is assigned from R.styleable when the class is initialised, so it refers to the
     * same array object as the generated field rather than a copy.
     */
    public static final int[] INDICATOR_VIEW = R.styleable.INDICATOR_VIEW;
    public static final int[] portfolioView = R.styleable.portfolioView;
    public static final int[] selectionLayout = R.styleable.selectionLayout;
    public static final int[] SwipeView = R.styleable.SwipeView;
    public static final int[] gartatorSearchView = R.styleable.gartatorSearchView;
    public static final int[] MainMenuItemView = R.styleable.MainMenuItemView;
    public static final int[] STATUS_BADGE_VIEW = R.styleable.STATUS_BADGE_VIEW;
    /**
     * Names are kept exactly as the generated styleables spell them, in mixed upper and camel
     * case, so each alias can be matched to its R field by name.
     */
    public static final int[] NUMBER_KEYBOARD_ATTRS = R.styleable.NUMBER_KEYBOARD_ATTRS;
    public static final int[] TAG_LAYOUT = R.styleable.TAG_LAYOUT;
    public static final int[] gartatorTabLayout = R.styleable.gartatorTabLayout;
    public static final int[] CUSTOM_INDICATOR_VIEW = R.styleable.CUSTOM_INDICATOR_VIEW;
    public static final int[] HIDE_VALUE_TEXT_VIEW = R.styleable.HIDE_VALUE_TEXT_VIEW;
    public static final int[] FORMATTED_EDIT_TEXT_NUMBER = R.styleable.FORMATTED_EDIT_TEXT_NUMBER;
    public static final int[] gapProgressBar = R.styleable.gapProgressBar;
    public static final int[] depthChartLayout = R.styleable.depthChartLayout;
    public static final int[] COVERAGE_BAR_VIEW = R.styleable.COVERAGE_BAR_VIEW;
    /**
     * A TypedArray obtained with any of these arrays is indexed by position in the array, so
     * reordering entries would change which attribute each index reads.
     */
    public static final int[] ERROR_EDIT_TEXT = R.styleable.ERROR_EDIT_TEXT;
}
