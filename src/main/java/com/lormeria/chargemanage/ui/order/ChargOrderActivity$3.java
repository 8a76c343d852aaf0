package com.lormeria.chargemanage.ui.order;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.aop.SingleClickAspect;
import com.lormeria.chargemanage.api.bean.Order;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * Item click listener for the order list. A click is dropped when it repeats the previous click
 * key within the SingleClick time window.
 */
class ChargOrderActivity$3 implements BaseQuickAdapter.OnItemClickListener {
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * The key is the declaring type, the method name and the arguments' string forms. The last
     * time and key live in the aspect reached by aspectOf(), so all methods that go through it
     * share them.
     */
    private static final void onItemClick_aroundBody1$advice(ChargOrderActivity$3 row, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, SingleClickAspect aspect,ProceedingJoinPoint joinPoint1,SingleClick singleClick){
        CodeSignature codeSignature = (CodeSignature) joinPoint1.getSignature();
        String str = codeSignature.getDeclaringType().getName();
        str = str +"."+codeSignature.getName();
        StringBuilder builder = new StringBuilder(str);
        builder.append('(');
        Object[] args = joinPoint1.getArgs();
        int length = args.length;
        
        Object arg;
        for(int index = 0; index < length; ++index) {
            arg = args[index];
            if (index == 0) {
                builder.append(arg);
            } else {
                builder.append(", ");
                builder.append(arg);
            }
        }
        
        String key = builder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Both conditions must hold to drop a click: it comes less than value() ms after the last
        // one, and its key matches. A different key always goes through.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTime(aspect) < singleClick.value() && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTag(aspect))) {
            
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s",singleClick.value(),key);
            
            
        } else {
            // The time and key are stored before the click handler runs. This way a repeat that
            // arrives while the handler is running is still dropped.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTime(aspect,currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_lormeria_chargemanage_aop_SingleClickAspect$com_lormeria_chargemanage_aop_SingleClickAspect$mLastTag(aspect,key);
            onItemClick_aroundBody0(row,adapter, view, position,joinPoint1);
        }
    }

    final  ChargOrderActivity activity;

   ChargOrderActivity$3(ChargOrderActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ChargOrderActivity.java", ChargOrderActivity$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lormeria.chargemanage.ui.order.ChargOrderActivity$3", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 153);
    }

    @Override
    @SingleClick
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The int position is boxed so it can be part of the argument array the key is built
            // from.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Annotation annotation = ajc$anno$0;
            // The annotation is read by reflection only on the first click and cached in a static
            // field after that.
            if (annotation == null) {
                annotation = ChargOrderActivity$3.class
                        .getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, int.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            onItemClick_aroundBody1$advice(this,adapter, view, position, joinPoint, aspect,(ProceedingJoinPoint) joinPoint,(SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, checked ones included, without wrapping it.
            throw rethrow$(throwable);
        }
    }

    // Opens the order details once the click passes the debounce check
    private static final void onItemClick_aroundBody0(ChargOrderActivity$3 listener, BaseQuickAdapter adapter, View view, int position,JoinPoint joinPoint) {
        Intent intent = new Intent(listener.activity, OrderDetailsActivity.class);
        // The order at the clicked adapter position is passed to the details screen under the "ID"
        // extra.
        intent.putExtra("ID", ((Order)listener.activity.orderAdapter.getItem(position)).getId());
        listener.activity.startActivity(intent);
    }

    /**
     * The unchecked cast lets a checked exception escape without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
