// Plain stand-in for the Alipay SDK's PayTask (billing). It never takes money: pay() always
// answers the result Alipay gives for a cancelled/unpaid payment, unless a test has set the next
// result with setNextResultForTest (applies once). The last order string is kept for tests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

public class PayTask {

    /** The result string Alipay returns when the user cancels; payment not made. */
    public static final String RESULT_UNPAID = "resultStatus={6001};memo={用户取消};result={}";

    /** Test hook: the orderInfo of the last pay() call (null if none). */
    public static volatile String lastOrderInfo;
    /** Test hook: how many times pay() ran. */
    public static volatile int payCount;

    private static final AtomicReference<String> nextResult = new AtomicReference<String>();

    /** Test hook: pay() returns this string once (e.g. "resultStatus={9000};memo={};result={}"). */
    public static void setNextResultForTest(String result) {
        nextResult.set(result);
    }

    /**
     * The activity is ignored in this stub, unlike Alipay's PayTask, which uses it to open its
     * payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** Blocks in the real SDK; here it answers at once. */
    public String pay(String orderInfo) {
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            payCount++;
        }
        String result = nextResult.getAndSet(null);
        return result != null ? result : RESULT_UNPAID;
    }
}
