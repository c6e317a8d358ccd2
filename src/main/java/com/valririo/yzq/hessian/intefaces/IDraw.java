package com.valririo.yzq.hessian.intefaces;

import com.valririo.yzq.hessian.result.Result;

public interface IDraw {
    /**
     * The order is dummy, size, user. Swapping the two ints still compiles.
     */
    Result selectUserDrawHistoryList(int dummy, int size, Integer user);
    Result getLeftDrawCount();
    Result draw();
}
