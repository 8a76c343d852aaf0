/*
 * Runs around each method and constructor annotated @Log. It times the call with nanoTime, lets
 * the call run, then logs the annotation's value, the declaring class, the member name and the
 * elapsed milliseconds through Timber.
 */
package com.lormeria.chargemanage.aop;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.CodeSignature;

import timber.log.Timber;

/**
 *    desc   : Debug 日志切面
 *
 * Woven at build time around every method and constructor annotated @Log.
 */
@Aspect
public class LogAspect {

    /**
     * 执行被注解的方法或构造，打印注解内容、方法和耗时
     */
    @Around("(execution(@com.lormeria.chargemanage.aop.Log * *(..)) || execution(@com.lormeria.chargemanage.aop.Log *.new(..)))"
            + " && @annotation(log)")
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Log log) throws Throwable {
        long startNanoTime = System.nanoTime();
        // If the call throws, the exception passes straight out and nothing is logged.
        Object result = joinPoint.proceed();
        // Integer division truncates, so 1,999,999 ns logs as 1 ms.
        long takeTime = (System.nanoTime() - startNanoTime) / 1_000_000;
        CodeSignature codeSignature = (CodeSignature) joinPoint.getSignature();
        Timber.i("%s：%s.%s 耗时 %d 毫秒", log.value(), codeSignature.getDeclaringType().getName(),
                codeSignature.getName(), takeTime);
        return result;
    }
}
