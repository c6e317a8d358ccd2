/*
 * Runs one step of a chain of task requests: the daily task list replaces the fragment's task
 * contents, and then the envelope given as nextHolder is posted to the fragment's loader.
 */
package com.milaza.partner.android.yzhuan.fragment;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Result;

import java.util.List;

/**
 * Loads the daily task list, then chains the request carried by nextHolder.
 */
final class DailyTaskLoader extends RetryCallback{

        private final Envelope holder;
        private final Envelope nextHolder;
		final TaskListFragment2 fragment;

        /**
         * holder receives this loader's result, and nextHolder is posted once that result is
         * handled.
         */
        DailyTaskLoader(TaskListFragment2 fragment, Envelope holder, Envelope nextHolder) {
            super();
            this.fragment = fragment;
            this.holder = holder;
            this.nextHolder = nextHolder;
        }
        
        @Override
        public final void execute() {
            fragment.result = YZhuanClient.getInstance().getAdTaskService()
                .selectDailyTaskList();
            holder.payload = fragment.result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void onResult(Result result) {
            // A null value leaves the current tasks untouched; a non-null one replaces them, so an
            // empty list clears the task list.
            if (result.getValue() != null) {
                fragment.tasks.clear();
                fragment.tasks.addAll((List) result.getValue());
            }
            // Posted whatever the result, so a missing daily list does not stop the next request.
            fragment.loader.post(nextHolder);
        }
    }
