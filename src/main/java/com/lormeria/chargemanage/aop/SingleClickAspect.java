/*
 * Drops a repeated call to a @SingleClick method when the same call key comes back within the
 * annotation's interval. The key joins the class name, the method name and each argument's
 * toString. The same view tapped twice therefore matches, while two different views do not. Only
 * one last time and key are kept for all annotated methods. Any call with another key passes and
 * takes over the window.
 */
package com.lormeria.chargemanage.aop;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;

import timber.log.Timber;

/**
 *    desc   : 防重复点击切面
 *
 * Woven at build time around every method annotated @SingleClick. It holds the time and key of the
 * last click that went through; ChargOrderActivity.OrderItemClickListener, woven already, reaches
 * the one instance through aspectOf() and reads and writes the two fields through the static
 * accessors below.
 */
@Aspect
public class SingleClickAspect {

    /**
     * This is the instance aspectOf returns, so every woven call site reads and writes the same
     * two fields, across all screens.
     */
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

    /**
     * 方法切入点（ChargOrderActivity.OrderItemClickListener 已织入过，不再重复）
     */
    @Pointcut("execution(@com.lormeria.chargemanage.aop.SingleClick * *(..))"
            + " && !within(com.lormeria.chargemanage.ui.order.ChargOrderActivity.OrderItemClickListener)")
    public void method() {}

    /**
     * 在连接点进行方法替换
     */
    @Around("method() && @annotation(singleClick)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        CodeSignature codeSignature = (CodeSignature) joinPoint.getSignature();
        // 方法所在类 + 方法名 + 参数，例如 com.x.MainActivity.onClick(android.widget.TextView{...})
        StringBuilder builder = new StringBuilder(codeSignature.getDeclaringType().getName())
                .append('.').append(codeSignature.getName()).append('(');
        Object[] args = joinPoint.getArgs();
        for (int index = 0; index < args.length; index++) {
            if (index != 0) {
                builder.append(", ");
            }
            // A null argument appends "null". A method with no arguments gives empty parentheses.
            builder.append(args[index]);
        }
        String key = builder.append(')').toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Example with value 1000: a tap at t=5000 passes and records 5000. The same key at 5600
        // is dropped (600 < 1000) and leaves mLastTime unchanged, so a tap at 6100 passes. A
        // different key passes at once.
        if (currentTimeMillis - mLastTime < singleClick.value() && key.equals(mLastTag)) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), key);
            // The original method is skipped, and the time and key stay as they were.
            return;
        }
        // 记录点击时间和标记，再执行原方法
        mLastTime = currentTimeMillis;
        mLastTag = key;
        // The time and key are stored before proceed, so a call that throws still counts as the
        // last click.
        joinPoint.proceed();
    }

    /**
     * These static getters and setters act on whatever instance is passed to them, which lets code
     * outside this class reach the private fields.
     */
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
