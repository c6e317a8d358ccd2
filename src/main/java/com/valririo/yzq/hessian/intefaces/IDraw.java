package com.valririo.yzq.hessian.intefaces;

import com.valririo.yzq.hessian.result.Result;

public interface IDraw {
    /**
     * The order is dummy, page, user. Swapping the two ints still compiles.
     */
    Result selectUserDrawHistoryList(int dummy, int page, Integer user);
    Result getLeftDrawCount();
    Result draw();
}
