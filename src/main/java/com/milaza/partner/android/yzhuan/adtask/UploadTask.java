/*
 * Sends a batch of pending ad task entries to the server and settles their rows afterwards.
 * execute calls doAdTask with the current user, the entries and the native key, and stores the
 * reply both in the owning AdTaskStore's lastResult and in the Envelope's payload. onResult then,
 * on success, sets each sent adid to status "2", broadcasts the new balance and deletes the
 * settled rows. Whatever the outcome, onResult closes the cursor and the handles that
 * uploadPending left open.
 */
package com.milaza.partner.android.yzhuan.adtask;

import android.content.Intent;
import android.database.Cursor;

import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.app.AppConfig;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.db.LogDatabaseHelper;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.dispatch.RetryCallback;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Result;

import java.util.List;

final class UploadTask extends RetryCallback {
    final AdTaskStore owner;

    private final Cursor cursor;
    private final List entries;
    private final Envelope request;

    UploadTask(AdTaskStore store, List entryList, Envelope envelope, Cursor pendingCursor) {
        this.owner = store;
        this.entries = entryList;
        this.request = envelope;
        this.cursor = pendingCursor;
    }

    @Override
    public final void execute() {
        this.owner.lastResult = YZhuanClient.getInstance().getAdTaskService().doAdTask(CrashApplication.getInstance().createUser(), this.entries, CrashApplication.getInstance().getNativeKey());
        this.request.payload = this.owner.lastResult;
    }

    @Override
    public final void onResult(Result result) {
        if (result.isSuccess()) {

            // Each entry's key is the adid that uploadPending put into it, and rows are matched on
            // that adid.
            for (int i = 0; i < this.entries.size(); i++) {

                this.owner.dbHelper = new LogDatabaseHelper(this.owner.context, AppConfig.dbName, AppConfig.dbVersion);
                this.owner.database = this.owner.dbHelper.getWritableDatabase();
                int adId = ((Integer) ((Entry) this.entries.get(i)).getKey()).intValue();
                this.owner.values.clear();
                this.owner.values.put("status", "2");
                String[] whereArgs = {String.valueOf(adId)};
                this.owner.database.update("lingyong_log", this.owner.values, "adid=?", whereArgs);
                this.owner.dbHelper.close();

            }

            Intent intent = new Intent();


            // The balance comes from owner.lastResult, set in execute, not from the result
            // argument.
            intent.putExtra("Balance", String.valueOf(this.owner.lastResult.getValue()));
            intent.setAction(AppConfig.balanceChangeAction);
            this.owner.context.sendBroadcast(intent);

            this.owner.dbHelper = new LogDatabaseHelper(this.owner.context, AppConfig.dbName, AppConfig.dbVersion);
            this.owner.database = this.owner.dbHelper.getWritableDatabase();

            // Deletes every status "2" row in the table, not only the rows of this batch.
            this.owner.database.delete("lingyong_log", "status=?", new String[]{"2"});
            this.owner.dbHelper.close();
            this.owner.database.close();
        }
        // Also runs on failure, so the cursor and handles opened by uploadPending are closed
        // either way.
        this.cursor.close();
        this.owner.dbHelper.close();
        this.owner.database.close();
    }
}
