package com.lormeria.chargemanage.aop;

/**
 *    desc   : 防重复点击切面
 *
 * Holds the time and key of the last click that went through. Woven code reaches the one instance
 * through aspectOf() and reads and writes the two fields through the static accessors below.
 */
public class SingleClickAspect {

    private static final SingleClickAspect ajc$perSingletonInstance = new SingleClickAspect();

    /**
     * 最近一次点击的时间
     */
    private long mLastTime;

    /**
     * 最近一次点击的标记
     */
    private String mLastTag;

    public static SingleClickAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    public static long ajc$inlineAccessFieldGet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    public static void ajc$inlineAccessFieldSet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect, long value) {
        aspect.mLastTime = value;
    }

    public static String ajc$inlineAccessFieldGet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void ajc$inlineAccessFieldSet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect, String value) {
        aspect.mLastTag = value;
    }
}
