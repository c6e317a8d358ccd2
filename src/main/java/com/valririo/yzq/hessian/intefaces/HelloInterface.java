/*
 * Declares a greeting call that returns a Result and a call taking a raw List.
 */
package com.valririo.yzq.hessian.intefaces;

import com.valririo.yzq.hessian.result.Result;

import java.util.List;

public interface HelloInterface {
    Result sayHello();

    @SuppressWarnings("rawtypes")
    void testGeneric(List resultList);
}
