/*
 * Stand-in for the app's server (not the real one): its six Hessian services in one object. Each
 * call works on the session's account in Store; without a live session every call but loginAuto
 * answers ServerErrors.sessionExpired. Methods nothing in the app calls answer
 * serverFeatureNotImplemented.
 */
package stubserver;

import com.valririo.yzq.hessian.constant.ServerErrors;
import com.valririo.yzq.hessian.constant.UserErrors;
import com.valririo.yzq.hessian.intefaces.IAdTask;
import com.valririo.yzq.hessian.intefaces.IDraw;
import com.valririo.yzq.hessian.intefaces.IExt;
import com.valririo.yzq.hessian.intefaces.ILogin;
import com.valririo.yzq.hessian.intefaces.IRecommend;
import com.valririo.yzq.hessian.intefaces.IUser;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.param.HDailyRecommendDetail;
import com.valririo.yzq.hessian.param.HDailyRecommendTop;
import com.valririo.yzq.hessian.param.HExchangeDetail;
import com.valririo.yzq.hessian.param.HExchangeRate;
import com.valririo.yzq.hessian.param.HRecommendDetail;
import com.valririo.yzq.hessian.param.HTaskDetail;
import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.param.HUserStatus;
import com.valririo.yzq.hessian.result.Entry;
import com.valririo.yzq.hessian.result.Error;
import com.valririo.yzq.hessian.result.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class Services implements ILogin, IUser, IAdTask, IDraw, IExt, IRecommend {

	private final StubServer server;
	private final Store s;

	Services(StubServer server, Store store) {
		this.server = server;
		this.s = store;
	}

	private Store.Acct me() {
		Integer id = server.sessionUser();
		return id == null ? null : s.users.get(id);
	}

	private static Result ok(Object value) {
		Result r = new Result();
		r.success(value);
		return r;
	}

	private static Result fail(Error e) {
		Result r = new Result();
		r.failed(e);
		return r;
	}

	private static final Result EXPIRED = fail(ServerErrors.sessionExpired);

	/** Lists of records answer null when empty: the callers show their "no records" text then. */
	private static ArrayList rows(List list, int from, int size) {
		if (from < 0 || size <= 0 || from >= list.size())
			return null;
		return new ArrayList(list.subList(from, Math.min(list.size(), from + size)));
	}

	/**
	 * A page of a newest-first list: the one after the page whose first id is lastId when that
	 * is given (TaskListCallback keeps page index 1 and sends it), else page number index (1-based).
	 */
	private static ArrayList page(List list, List<Integer> ids, int index, int size, Integer lastId) {
		int from = Math.max(0, index - 1) * size;
		if (lastId != null && ids.contains(lastId))
			from = ids.indexOf(lastId) + size;
		return rows(list, from, size);
	}

	private static boolean validPassword(String p) {
		return p != null && p.length() >= 6 && p.length() <= 13;
	}

	private static boolean empty(String v) {
		return v == null || v.isEmpty();
	}

	/** The account as sent to the app: everything but the password. */
	private static HUser shown(Store.Acct a) {
		return Store.copy(a.user).setPassword(null);
	}

	// ---- ILogin

	public Result loginAuto(HUser user, String key) {
		if (user == null)
			return fail(UserErrors.userEmpty);
		Store.Acct a = user.getUserId() == null ? null : s.users.get(user.getUserId());
		if (a == null && user.getUuid() != null)
			a = s.byUuid(user.getUuid());
		if (a == null) {
			if (user.getUuid() == null)
				return fail(UserErrors.userNumberNotExist);
			a = s.register(user);
		} else if (a.user.getPassword() != null) {
			if (empty(user.getPassword()))
				return fail(UserErrors.passwordEmpty);
			if (!a.user.getPassword().equals(user.getPassword()))
				return fail(UserErrors.passwordIncorrect);
		}
		a.user.setActiveTime(s.now());
		server.openSession(a.user.getUserId());
		return ok(shown(a));
	}

	public Result logout(HUser user) {
		if (me() == null)
			return EXPIRED;
		server.closeSession();
		Result r = new Result();
		r.success();
		return r;
	}

	// ---- IUser

	public Result changePassword(String oldPassword, String newPassword) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		if (a.user.getPassword() != null && !a.user.getPassword().equals(oldPassword))
			return fail(UserErrors.passwordIncorrect);
		if (!validPassword(newPassword))
			return fail(UserErrors.passwordFormatError);
		a.user.setPassword(newPassword);
		return ok(shown(a));
	}

	/** Saves the non-null profile fields; sets the password when the account has none. */
	public Result updateUserInfo(HUser u) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		if (u == null)
			return fail(UserErrors.userEmpty);
		HUser m = a.user;
		if (m.getPassword() != null && !m.getPassword().equals(u.getPassword()))
			return fail(ServerErrors.queryDbFailed);
		if (m.getPassword() == null && !empty(u.getPassword())) {
			if (!validPassword(u.getPassword()))
				return fail(UserErrors.passwordFormatError);
			m.setPassword(u.getPassword());
		}
		if (u.getUserName() != null) m.setUserName(u.getUserName());
		if (u.getEmail() != null) m.setEmail(u.getEmail());
		if (u.getUserPhone() != null) m.setUserPhone(u.getUserPhone());
		if (u.getUserQQ() != null) m.setUserQQ(u.getUserQQ());
		if (u.getUserTenpay() != null) m.setUserTenpay(u.getUserTenpay());
		if (u.getUserAlipay() != null) m.setUserAlipay(u.getUserAlipay());
		if (u.getPushMsg() != null) m.setPushMsg(u.getPushMsg());
		return ok(shown(a));
	}

	public Result selectTaskDetailList(boolean isToday, int pageIndex, int pageSize, Integer lastTaskId) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		List<Integer> ids = new ArrayList<Integer>();
		for (HTaskDetail d : a.done)
			ids.add(d.getId());
		return ok(page(a.done, ids, pageIndex, pageSize, lastTaskId));
	}

	public Result selectRecommendDetailList(boolean isToday, int pageIndex, int pageSize, Integer lastUserId) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		List<HRecommendDetail> list = new ArrayList<HRecommendDetail>();
		List<Integer> ids = new ArrayList<Integer>();
		for (Store.Acct r : s.referred(a)) {
			HRecommendDetail d = new HRecommendDetail();
			d.setUserId(r.user.getUserId());
			d.setUserName(r.user.getUserName());
			d.setPoint(r.given);
			d.setDownloadPoint(r.download);
			d.setActiveTime(r.firstTask);
			list.add(d);
			ids.add(r.user.getUserId());
		}
		return ok(page(list, ids, pageIndex, pageSize, lastUserId));
	}

	/** type 1: total earned, 2: referral earnings, 3: referral count; Entry(name, value) rows. */
	public Result selectTopUserList(byte type, int size) {
		if (me() == null)
			return EXPIRED;
		if (type < 1 || type > 3)
			return fail(ServerErrors.serverFeatureUnsupported);
		List<Entry> list = new ArrayList<Entry>();
		for (Store.Acct a : s.users.values()) {
			int v = type == 1 ? a.total : type == 2 ? a.recommend : s.referred(a).size();
			if (v > 0)
				list.add(new Entry(Store.name(a), Integer.valueOf(v)));
		}
		Collections.sort(list, new Comparator<Entry>() {
			public int compare(Entry x, Entry y) {
				return (Integer) y.getValue() - (Integer) x.getValue();
			}
		});
		return ok(rows(list, 0, size));
	}

	/** Takes the rate's points, records the exchange (checkStatus 0, under review). */
	public Result exchange(HUser user, Integer rateId, String account) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		HExchangeRate rate = null;
		for (HExchangeRate r : s.rates)
			if (r.getId().equals(rateId))
				rate = r;
		if (rate == null)
			return fail(ServerErrors.paramEmpty);
		if (a.user.getBalance() < rate.getPoint())
			return fail(UserErrors.exchangeFailedInsufficientPoints);
		a.user.setBalance(a.user.getBalance() - rate.getPoint());
		HExchangeDetail d = new HExchangeDetail().setCompleteTime(new Date(s.now())).setPoint(rate.getPoint())
				.setType(rate.getType()).setAmount(rate.getAmount());
		d.setCheckStatus((byte) 0);
		a.exchanges.add(0, d);
		return ok(a.user.getBalance());
	}

	public Result selectExchangeDetailList() {
		Store.Acct a = me();
		return a == null ? EXPIRED : ok(rows(a.exchanges, 0, a.exchanges.size()));
	}

	public Result getUserStatus() {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		return ok(new HUserStatus().setTotalPoint(a.total).setAccountBalance(a.user.getBalance())
				.setExchangeTimes(a.exchanges.size()).setRecommendCount(s.referred(a).size())
				.setRecommendPoint(a.recommend).setDownloadPoint(a.download));
	}

	public Result uploadUserApps(List apps) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		a.apps = apps;
		return ok(apps == null ? 0 : apps.size());
	}

	// ---- IAdTask

	private Result tasks(String list, boolean nullIfEmpty) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		ArrayList<HAdTask> r = new ArrayList<HAdTask>();
		for (Store.Task t : s.tasks.values()) {
			boolean in = list.equals("signin") ? t.lastStep() > 1 && s.progress(a, t)[0] > 1
					: list.equals("fresh") ? t.in(list) && s.canClaim(a, t) : t.in(list);
			if (in && !s.finished(a, t))
				r.add(s.view(a, t));
		}
		return ok(nullIfEmpty && r.isEmpty() ? null : r);
	}

	public Result selectBannerList() {
		return tasks("banner", true);
	}

	public Result selectDailyTaskList() {
		return tasks("daily", false);
	}

	public Result selectRecommendList() {
		return tasks("recommend", false);
	}

	public Result selectTryTaskList() {
		return tasks("try", false);
	}

	/** Stepped tasks the user started and has sign-in steps left in. */
	public Result selectSignInTaskList() {
		return tasks("signin", true);
	}

	/** Beginner tasks not yet claimed. */
	public Result selectFreshTaskList() {
		return tasks("fresh", false);
	}

	public Result getAdTaskDetail(Integer adId, boolean hasDownloadAddress) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		Store.Task t = adId == null ? null : s.tasks.get(adId);
		return t == null ? fail(ServerErrors.queryDbFailed) : ok(s.view(a, t));
	}

	/** Entries (adId, step) of finished steps; credits each due one. Value: the new balance. */
	public Result doAdTask(HUser user, List entries, String key) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		if (entries == null || entries.isEmpty())
			return fail(ServerErrors.paramEmpty);
		for (Object o : entries) {
			Entry e = (Entry) o;
			Store.Task t = s.tasks.get(((Number) e.getKey()).intValue());
			if (t != null)
				s.doStep(a, t, ((Number) e.getValue()).intValue());
		}
		return ok(a.user.getBalance());
	}

	/**
	 * Claims a task (fresh ones once, others once a day), or with a step one step of a stepped
	 * task. Value: Entry(points credited, new balance).
	 */
	public Result doAdTask(HUser user, Integer taskId, Byte step, Integer issueId, String content) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		Store.Task t = taskId == null ? null : s.tasks.get(taskId);
		if (t == null)
			return fail(ServerErrors.queryDbFailed);
		int before = a.user.getBalance();
		if (step != null && t.lastStep() > 0) {
			if (!s.doStep(a, t, step))
				return fail(ServerErrors.checkInNotAvailableYet);
		} else {
			if (!s.canClaim(a, t))
				return fail(ServerErrors.checkInNotAvailableYet);
			s.claim(a, t);
		}
		return ok(new Entry(a.user.getBalance() - before, a.user.getBalance()));
	}

	/** The invite task with the user's own link; the share text as attachment. */
	public Result getInviteAdTask() {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		if (s.invite == null)
			return fail(ServerErrors.generateInviteLinkFailed);
		HAdTask t = Store.copy(s.invite.ad);
		t.setUrl(t.getUrl().replace("{user}", String.valueOf(a.user.getUserId())));
		Result r = ok(t);
		r.setAttachment(s.config.get("shareText"));
		return r;
	}

	public Result notifyAdTaskInstalled(HUser user, List packageNames) {
		return fail(ServerErrors.serverFeatureNotImplemented);
	}

	public Result reqDepthUseTask(HUser user, Integer taskId, Integer step) {
		return fail(ServerErrors.serverFeatureNotImplemented);
	}

	// ---- IDraw

	public Result getLeftDrawCount() {
		Store.Acct a = me();
		return a == null ? EXPIRED : ok(Byte.valueOf((byte) s.leftDraws(a)));
	}

	/** Value: Entry(prize level as Byte, points won); attachment: the new balance. */
	public Result draw() {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		if (s.leftDraws(a) <= 0)
			return fail(ServerErrors.checkInNotAvailableYet);
		int[] won = s.drawPrize(a);
		Result r = ok(new Entry(Byte.valueOf((byte) won[0]), Integer.valueOf(won[1])));
		r.setAttachment(a.user.getBalance());
		return r;
	}

	public Result selectUserDrawHistoryList(int dummy, int size, Integer user) {
		Store.Acct a = me();
		return a == null ? EXPIRED : ok(rows(a.draws, 0, size));
	}

	// ---- IExt

	public Result selectHelpList() {
		return ok(new ArrayList(s.helps)); // the app asks for it without renewing a session
	}

	public Result selectExchangeRateList(Byte client) {
		if (me() == null)
			return EXPIRED;
		List<HExchangeRate> list = new ArrayList<HExchangeRate>();
		for (HExchangeRate r : s.rates)
			if (r.getStatus() == null || r.getStatus() == 1)
				list.add(r);
		Collections.sort(list);
		return ok(list);
	}

	// ---- IRecommend

	/** Today's referrers by valid then all referrals; the user's own day as attachment. */
	public Result selectDailyRecommendTopList() {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		long today = s.today();
		List<HDailyRecommendTop> list = new ArrayList<HDailyRecommendTop>();
		for (Store.Acct u : s.users.values()) {
			HDailyRecommendDetail d = s.daily(u, today);
			if (d.getRecommendCount() > 0) {
				HDailyRecommendTop t = new HDailyRecommendTop();
				t.setName(Store.name(u));
				t.setRecommendCount(d.getRecommendCount());
				t.setValidCount(d.getValidCount());
				list.add(t);
			}
		}
		Collections.sort(list, new Comparator<HDailyRecommendTop>() {
			public int compare(HDailyRecommendTop x, HDailyRecommendTop y) {
				int c = y.getValidCount() - x.getValidCount();
				return c != 0 ? c : y.getRecommendCount() - x.getRecommendCount();
			}
		});
		Result r = ok(rows(list, 0, s.conf("dailyTopSize", 10)));
		r.setAttachment(s.daily(a, today));
		return r;
	}

	/** The user's past days, yesterday first, back to registration, at most size of them. */
	public Result selectDailyRecommendHistoryList(boolean isThanyesterday, int dummy, int size, Integer client) {
		Store.Acct a = me();
		if (a == null)
			return EXPIRED;
		List<HDailyRecommendDetail> list = new ArrayList<HDailyRecommendDetail>();
		for (long d = s.today() - 1; d >= Store.day(a.user.getRegTime()) && list.size() < size; d--)
			list.add(s.daily(a, d));
		return ok(rows(list, 0, size));
	}
}
