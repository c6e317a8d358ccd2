package com.milaza.partner.android.yzhuan;

import com.caucho.hessian.app.HessianProxyFactoryApp;
import com.milaza.partner.android.yzhuan.app.CrashApplication;
import com.milaza.partner.android.yzhuan.model.Config;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.valririo.yzq.hessian.intefaces.IAdTask;
import com.valririo.yzq.hessian.intefaces.IDraw;
import com.valririo.yzq.hessian.intefaces.IExt;
import com.valririo.yzq.hessian.intefaces.ILogin;
import com.valririo.yzq.hessian.intefaces.IRecommend;
import com.valririo.yzq.hessian.intefaces.IUser;

import java.net.MalformedURLException;

public class YZhuanClient {

	public static native String getTestServerUrl(String key);

	public static native String getserverUrl(String key);

	static {
		// Runs at class initialisation, so the library is loaded before getInstance or the
		// constructor can call either native method.
		System.loadLibrary("appJni");
	}

	private static YZhuanClient instance;

	/**
	 * Shared by every getter, so the overload and timeout settings apply to all six proxies.
	 */
	private HessianProxyFactoryApp proxyFactory;

	/**
	 * Proxy fields start null and are filled by their getters; if creation fails the field stays
	 * null and the next call tries again.
	 */
	private ILogin loginService;

	private IUser userService;

	private IAdTask adTaskService;

	private IDraw drawService;

	private IExt extService;
	
	private IRecommend recommendService;

	private String baseUrl;

	private YZhuanClient() {
		proxyFactory = new HessianProxyFactoryApp();
		// Overload support has to match the server's setting, or calls to overloaded interface
		// methods will not resolve.
		proxyFactory.setOverloadEnabled(true);

		// Values are milliseconds: 90 s to wait for a reply, 30 s to connect.
		proxyFactory.setReadTimeout(90000);
		proxyFactory.setConnectTimeout(30000);

		String serverUrl = null;
		if (Config.debug) {
			// 测试服务器的地址
			serverUrl = getTestServerUrl(CrashApplication.getInstance().getNativeKey());
		} else {
			// 生产服务器的地址
			serverUrl = getserverUrl(CrashApplication.getInstance().getNativeKey());
		}
		if (Config.debug) {
			baseUrl = "https://" + serverUrl + "/h/";
		} else {
			baseUrl = "https://" + serverUrl + "/h/";
		}
	}

	public static YZhuanClient getInstance() {
		// The gate always checks the production lookup, even in debug builds. If no instance
		// exists yet and that lookup is blank, this returns null. Once created, the instance is
		// returned whatever later lookups give.
		if (!StringUtil.isBlank(getserverUrl(CrashApplication.getInstance().getNativeKey()))) {
			if (instance == null) {
				instance = new YZhuanClient();
			}
		}
		return instance;
	}

	public final ILogin getLoginService() {
		if (loginService == null) {
			try {
				// On a MalformedURLException the trace is printed and null is returned, so callers
				// must handle a null service.
				loginService = (ILogin) proxyFactory.create(ILogin.class, baseUrl + "Login",
						Thread.currentThread().getContextClassLoader());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return loginService;
	}

	public final IExt getExtService() {
		if (extService == null) {
			try {
				extService = (IExt) proxyFactory.create(IExt.class, baseUrl + "Ext",
						Thread.currentThread().getContextClassLoader());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return extService;
	}
	public final IAdTask getAdTaskService() {
		if (adTaskService == null) {
			try {
				// Same lazy pattern as the login getter, at suffix "AdTask".
				adTaskService = (IAdTask) proxyFactory.create(IAdTask.class,
						baseUrl + "AdTask", Thread.currentThread()
						.getContextClassLoader());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return adTaskService;
	}

	public final IUser getUserService() {
		if (userService == null) {
			try {
				userService = (IUser) proxyFactory.create(IUser.class,
						baseUrl + "User", Thread.currentThread()
						.getContextClassLoader());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return userService;
	}
	public final IRecommend getRecommendService() {
        if (recommendService == null) {
            try {
                // Note the suffix is "Rec", not the interface's full name.
                recommendService = (IRecommend) proxyFactory.create(
                        IRecommend.class, baseUrl + "Rec", Thread.currentThread()
                                .getContextClassLoader());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return recommendService;
    }
	public final IDraw getDrawService() {
		if (drawService == null) {
			try {
				// Same lazy pattern, at suffix "Draw"; returns null if creation failed.
				drawService = (IDraw) proxyFactory.create(IDraw.class,
						baseUrl + "Draw", Thread.currentThread()
						.getContextClassLoader());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return drawService;
	}
}
