/*
 * Lists exchange rates and lets the user pick one to exchange points into a bound account. The
 * first onCreateView inflates and caches the pull-list view, then posts an ExchangeRateTask that
 * fills the shared rates list and refreshes the adapter. A tap maps the row to a rate and looks up
 * the matching account on the saved user. If that account is set, the host activity is told and a
 * confirm dialog opens; if it is empty, only a toast appears.
 */
package com.milaza.partner.android.yzhuan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.adapter.ExchangeRateAdapter;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.dispatch.DispatchThread;
import com.milaza.partner.android.yzhuan.dispatch.Envelope;
import com.milaza.partner.android.yzhuan.custom.pullview.PullListView;
import com.milaza.partner.android.yzhuan.custom.ui.DialogBuilder2;
import com.valririo.yzq.hessian.param.HExchangeRate;
import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;

public class ExchangeRateFragment extends CachedViewFragment implements AdapterView.OnItemClickListener {

    public LayoutInflater inflater = null;
    private PullListView listView;
    private DispatchThread loader = null;
    /**
     * Raw list shared with ExchangeRateAdapter and ExchangeRateTask; the task appends the loaded
     * rates here.
     */
    ArrayList rates = null;
    ExchangeRateAdapter adapter = null;
    LinearLayout emptyLayout;
    /**
     * Written by ExchangeRateTask.execute with the latest service response.
     */
    Result result = null;
    private HUser user = null;
    private String selectedAccount = null;
    private HExchangeRate selectedRate = null;

    private View.OnClickListener clickListener = new ExchangeClickListener(this);

    public ExchangeRateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view cached by an earlier call comes back here, so the list, adapter and load are set
        // up only once per cached view.
        View view = detachView();
        this.inflater = inflater;

        if (view == null) {
            view = inflater.inflate(R.layout.pullview, container, false);

            cachedView = view;

            emptyLayout = (LinearLayout) view.findViewById(R.id.loading_layout);

            listView = (PullListView) view.findViewById(R.id.pull_view);

            loader = DispatchThread.getInstance();

            rates = new ArrayList();

            // Pull-to-refresh and load-more are both off, so the rates load once per created view.
            listView.setPullLoadEnable(false);
            listView.setPullRefreshEnable(false);


            adapter = new ExchangeRateAdapter(rates,getActivity());

            listView.setAdapter(adapter);

            listView.setOnItemClickListener(this);

            Envelope holder = new Envelope();

            holder.callback = new ExchangeRateTask(this, holder);

            loader.post(holder);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The index is position minus 1: position 1 reads rates index 0, and position 0 would read
        // index -1.
        selectedRate = (HExchangeRate)rates.get(position - 1);
        // The saved user, read at each tap: an account bound since shows.
        user = CrashApplication.getInstance().getUser();
        // Types 1 to 4 pick the phone, Alipay, QQ and Tenpay accounts; any other type skips the
        // check and keeps selectedAccount from an earlier tap, or null on the first.
        switch (selectedRate.getType()){
            case 1:
                if(!StringUtil.isEmpty(user.getUserPhone())){
                    selectedAccount = user.getUserPhone();
                } else {
                    // Returning here skips both the host callback and the confirm dialog.
                    Toast.makeText(getActivity(),"您尚未绑定相应帐号！",Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            case 2:
                if(!StringUtil.isEmpty(user.getUserAlipay())){
                    selectedAccount = user.getUserAlipay();
                } else {
                    Toast.makeText(getActivity(),"您尚未绑定相应帐号！",Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            case 3:
                if(!StringUtil.isEmpty(user.getUserQQ())){
                    selectedAccount = user.getUserQQ();
                } else {
                    Toast.makeText(getActivity(),"您尚未绑定相应帐号！",Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            case 4:
                if(!StringUtil.isEmpty(user.getUserTenpay())){
                    selectedAccount = user.getUserTenpay();
                } else {
                    Toast.makeText(getActivity(),"您尚未绑定相应帐号！",Toast.LENGTH_LONG).show();
                    return;
                }
                break;
        }
        ((ExchangeSelectListener)getActivity()).onExchangeSelected(selectedRate);
        // The host activity must implement ExchangeSelectListener, or the cast just above throws
        // ClassCastException. The activity hears of the rate before this dialog opens. The dialog
        // message is formatted with the rate's description, the chosen account and its point cost,
        // and the dialog is shown under tag custom-tag.
        DialogBuilder2.create(getActivity(),getFragmentManager()).
                    setTitle(R.string.exchange_setting).setMessage(getString(R.string.confirm_dialog_message,selectedRate.getDesc(),selectedAccount,selectedRate.getPoint())).
                    setPositiveButton(R.string.confirm).setNegativeButton(R.string.cancel).setHeight(52).setTag("custom-tag").show();
    }
}
