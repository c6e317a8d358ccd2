/*
 * Declares calls for a help list and an exchange rate list chosen by client.
 */
package com.valririo.yzq.hessian.intefaces;

import com.valririo.yzq.hessian.result.Result;

public interface IExt {
    Result selectHelpList();

    Result selectExchangeRateList(Byte client);
}
