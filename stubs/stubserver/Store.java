/*
 * Stand-in for the app's server (not the real one): its in-memory data, loaded from a line-based
 * seed file, and the rules that change it (credits, steps, claims, referrals, draws). The seed
 * format is described at the top of stubs/seed.txt.
 */
package stubserver;

import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.param.HDailyRecommendDetail;
import com.valririo.yzq.hessian.param.HExchangeDetail;
import com.valririo.yzq.hessian.param.HExchangeRate;
import com.valririo.yzq.hessian.param.HHelp;
import com.valririo.yzq.hessian.param.HTaskDetail;
import com.valririo.yzq.hessian.param.HUser;
import com.valririo.yzq.hessian.param.HUserDrawDetail;
import com.valririo.yzq.hessian.result.Entry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Store {

	static final long HOUR = 3600000L, DAY = 24 * HOUR;

	/** One account: the stored HUser (password included) and what its owner did. */
	static final class Acct {
		final HUser user;
		final List<HTaskDetail> done = new ArrayList<HTaskDetail>(); // newest first
		final Map<Integer, long[]> steps = new HashMap<Integer, long[]>(); // adId -> {next step, ready at}
		final Map<Integer, Long> claimed = new HashMap<Integer, Long>(); // adId -> day of the last claim
		final List<HExchangeDetail> exchanges = new ArrayList<HExchangeDetail>(); // newest first
		final List<HUserDrawDetail> draws = new ArrayList<HUserDrawDetail>(); // newest first
		List<?> apps;
		int total, download, recommend, given; // earned in all, by tasks, from referrals, given to the referrer
		Date firstTask;

		Acct(HUser user) {
			this.user = user;
		}
	}

	/** A seeded task: the template sent out, the lists it is in, the hours to wait before each step. */
	static final class Task {
		HAdTask ad = new HAdTask();
		String lists = "";
		final Map<Integer, Integer> waits = new HashMap<Integer, Integer>();

		boolean in(String list) {
			return ("," + lists + ",").contains("," + list + ",");
		}

		int lastStep() {
			return ad.getTotalSteps() == null ? 0 : ad.getTotalSteps().size();
		}
	}

	final String host;
	final Map<String, String> config = new HashMap<String, String>();
	final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	Task invite;
	final List<HHelp> helps = new ArrayList<HHelp>();
	final List<HExchangeRate> rates = new ArrayList<HExchangeRate>();
	final List<int[]> prizes = new ArrayList<int[]>(); // {level, points, weight}
	final Map<String, String> pages = new HashMap<String, String>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Map<Integer, Acct> users = new LinkedHashMap<Integer, Acct>();
	int nextUserId = 10001, nextDetailId = 1, nextDrawId = 1;
	final Random random = new Random();

	/** Reads the seed; {server} in any value becomes host ("localhost:port"), \n a line break. */
	Store(String seedFile, String host) throws IOException {
		this.host = host;
		List<int[]> histories = new ArrayList<int[]>();
		int lineNo = 0;
		for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
			lineNo++;
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] parts = line.split("\\|");
			Map<String, String> f = new LinkedHashMap<String, String>();
			try {
				for (int i = 1; i < parts.length; i++) {
					int eq = parts[i].indexOf('=');
					if (eq < 0)
						throw new IllegalArgumentException("no '=' in " + parts[i]);
					f.put(parts[i].substring(0, eq).trim(),
							parts[i].substring(eq + 1).replace("{server}", host).replace("\\n", "\n"));
				}
				load(parts[0].trim(), f, histories);
			} catch (RuntimeException e) {
				throw new IOException(seedFile + ":" + lineNo + ": " + e, e);
			}
		}
		// Past work of seeded users, credited in time order between registration and now, so
		// totals, referral earnings and rankings all come from the same rules as live credits.
		List<Task> paid = new ArrayList<Task>();
		for (Task t : tasks.values())
			if (t.ad.getPoint() != null && t.ad.getPoint() > 0)
				paid.add(t);
		for (int[] h : histories) {
			Acct a = users.get(h[0]);
			long from = a.user.getRegTime(), span = now() - from;
			for (int i = 0; i < h[1]; i++) {
				Task t = paid.get(i % paid.size());
				credit(a, t.ad.getPoint(), t.ad.getName(), from + span * (i + 1) / (h[1] + 1));
			}
		}
	}

	private void load(String kind, Map<String, String> f, List<int[]> histories) {
		if (kind.equals("config")) {
			config.putAll(f);
		} else if (kind.equals("task") || kind.equals("invite")) {
			Task t = new Task();
			String steps = f.remove("steps");
			if (f.containsKey("lists"))
				t.lists = f.remove("lists");
			fill(t.ad, f);
			if (steps != null) { // step:points:seconds:hours to wait after the previous step
				TreeMap<Byte, Entry> m = new TreeMap<Byte, Entry>();
				int sum = 0;
				for (String s : steps.split(",")) {
					String[] n = s.trim().split(":");
					int no = Integer.parseInt(n[0]), points = Integer.parseInt(n[1]);
					m.put(Byte.valueOf((byte) no), new Entry(Integer.valueOf(points), Integer.valueOf(n[2])));
					t.waits.put(no, Integer.valueOf(n[3]));
					sum += points;
				}
				t.ad.setTotalSteps(m);
				if (t.ad.getPoint() == null)
					t.ad.setPoint(sum);
			}
			String url = t.ad.getUrl();
			if (url != null && url.endsWith(".apk") && url.contains(host + "/files/")) {
				byte[] apk = file(url.substring(url.lastIndexOf('/') + 1));
				t.ad.setApkMd5(md5(apk));
				t.ad.setApkSize(apk.length / 1048576f);
			}
			if (kind.equals("invite"))
				invite = t;
			else
				tasks.put(t.ad.getAdId(), t);
		} else if (kind.equals("help")) {
			helps.add(fill(new HHelp(), f));
		} else if (kind.equals("rate")) {
			rates.add(fill(new HExchangeRate(), f));
		} else if (kind.equals("prize")) {
			prizes.add(new int[] { Integer.parseInt(f.get("level")), Integer.parseInt(f.get("point")),
					Integer.parseInt(f.get("weight")) });
		} else if (kind.equals("page")) {
			pages.put(f.get("name"), f.get("html"));
		} else if (kind.equals("user")) {
			String days = f.remove("regDaysAgo"), history = f.remove("history");
			HUser u = fill(new HUser().setBalance(0).setStatus((byte) 1), f);
			if (u.getIsFresh() == null)
				u.setIsFresh((byte) 0);
			if (u.getRegTime() == null)
				u.setRegTime(now() - (days == null ? 30 : Long.parseLong(days)) * DAY);
			users.put(u.getUserId(), new Acct(u));
			nextUserId = Math.max(nextUserId, u.getUserId() + 1);
			if (history != null)
				histories.add(new int[] { u.getUserId(), Integer.parseInt(history) });
		} else {
			throw new IllegalArgumentException("unknown record " + kind);
		}
	}

	// ---- time: real wall time, days in the local time zone

	long now() {
		return Instant.now().toEpochMilli();
	}

	static long day(long millis) {
		return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
	}

	long today() {
		return day(now());
	}

	static long startOf(long day) {
		return LocalDate.ofEpochDay(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	int conf(String key, int def) {
		String v = config.get(key);
		return v == null ? def : Integer.parseInt(v.trim());
	}

	// ---- accounts

	Acct byUuid(String uuid) {
		for (Acct a : users.values())
			if (uuid.equals(a.user.getUuid()))
				return a;
		return null;
	}

	/** A new account for an unknown device: next id, balance 0, fresh, no password. */
	Acct register(HUser sent) {
		HUser u = copy(sent).setUserId(nextUserId++).setBalance(0).setStatus((byte) 1).setRegTime(now())
				.setPassword(null);
		u.setIsFresh((byte) 1);
		Acct a = new Acct(u);
		users.put(u.getUserId(), a);
		return a;
	}

	List<Acct> referred(Acct a) {
		List<Acct> r = new ArrayList<Acct>();
		for (Acct o : users.values())
			if (a.user.getUserId().equals(o.user.getFromId()) && o != a)
				r.add(0, o);
		return r;
	}

	static String name(Acct a) {
		return a.user.getUserName() != null ? a.user.getUserName() : "用户" + a.user.getUserId();
	}

	/**
	 * Adds points to the balance and the total. A task (taskName not null) is also recorded as
	 * completed and gives the referrer referralPercent of its points.
	 */
	void credit(Acct a, int points, String taskName, long when) {
		a.user.setBalance(a.user.getBalance() + points);
		a.total += points;
		if (taskName == null)
			return;
		a.download += points;
		HTaskDetail d = new HTaskDetail().setTaskName(taskName).setCompleteTime(new Date(when))
				.setPoint(points);
		d.setId(nextDetailId++);
		d.setUserId(a.user.getUserId());
		a.done.add(0, d);
		if (a.firstTask == null)
			a.firstTask = new Date(when);
		Acct r = a.user.getFromId() == null ? null : users.get(a.user.getFromId());
		int bonus = points * conf("referralPercent", 10) / 100;
		if (r != null && r != a && bonus > 0) {
			r.user.setBalance(r.user.getBalance() + bonus);
			r.total += bonus;
			r.recommend += bonus;
			a.given += bonus;
		}
	}

	// ---- tasks

	long[] progress(Acct a, Task t) {
		long[] p = a.steps.get(t.ad.getAdId());
		if (p == null)
			a.steps.put(t.ad.getAdId(), p = new long[] { 1, 0 });
		return p;
	}

	boolean finished(Acct a, Task t) {
		return t.lastStep() > 0 && progress(a, t)[0] > t.lastStep();
	}

	/**
	 * The task as this user sees it. Stepped tasks: currentStep is the step to do now
	 * (toNextTime 0), or the last one done while the next waits (toNextTime = milliseconds left);
	 * lastStep + 1 once all are done. Other tasks: currentStep 1 when already claimed, else 0, and
	 * toNextTime until tomorrow for a daily claim.
	 */
	HAdTask view(Acct a, Task t) {
		HAdTask c = copy(t.ad);
		long now = now();
		if (t.lastStep() > 0) {
			long[] p = progress(a, t);
			boolean waiting = p[0] <= t.lastStep() && now < p[1];
			c.setCurrentStep((byte) (waiting ? p[0] - 1 : p[0]));
			c.setToNextTime(waiting ? p[1] - now : 0);
		} else {
			boolean done = !canClaim(a, t);
			c.setCurrentStep((byte) (done ? 1 : 0));
			c.setToNextTime(done && !t.in("fresh") ? startOf(today() + 1) - now : 0);
		}
		return c;
	}

	/** Credits one finished step when it is the user's next step and it is due; moves on. */
	boolean doStep(Acct a, Task t, int step) {
		long[] p = progress(a, t);
		Entry e = t.lastStep() > 0 ? (Entry) t.ad.getTotalSteps().get(Byte.valueOf((byte) step)) : null;
		if (e == null || step != p[0] || now() < p[1])
			return false;
		credit(a, (Integer) e.getKey(), t.ad.getName() + (step == 1 ? "(体验)" : "(第" + step + "天签到)"), now());
		p[0] = step + 1;
		Integer wait = t.waits.get(step + 1);
		p[1] = now() + (wait == null ? 0 : wait) * HOUR;
		return true;
	}

	/** Fresh tasks can be claimed once, the others once a day. */
	boolean canClaim(Acct a, Task t) {
		Long d = a.claimed.get(t.ad.getAdId());
		return d == null || (!t.in("fresh") && d < today());
	}

	void claim(Acct a, Task t) {
		a.claimed.put(t.ad.getAdId(), today());
		int points = t.ad.getPoint() == null ? 0 : t.ad.getPoint();
		if (points > 0)
			credit(a, points, t.ad.getName(), now());
		if (t.in("fresh")) {
			boolean all = true;
			for (Task f : tasks.values())
				all &= !f.in("fresh") || a.claimed.containsKey(f.ad.getAdId());
			if (all)
				a.user.setIsFresh((byte) 0);
		}
	}

	// ---- draws and daily recommendation

	/** Draws left today; negative: that many more tasks must be done today first. */
	int leftDraws(Acct a) {
		int doneToday = 0, drawn = 0;
		for (HTaskDetail d : a.done)
			if (day(d.getCompleteTime().getTime()) == today())
				doneToday++;
		int need = conf("drawMinTasks", 1);
		if (doneToday < need)
			return doneToday - need;
		for (HUserDrawDetail d : a.draws)
			if (day(d.getDate()) == today())
				drawn++;
		return Math.max(0, conf("drawsPerDay", 3) - drawn);
	}

	/** A weighted pick among the prizes: {level, points}. */
	int[] drawPrize(Acct a) {
		int sum = 0;
		for (int[] p : prizes)
			sum += p[2];
		int r = random.nextInt(sum);
		int[] won = prizes.get(prizes.size() - 1);
		for (int[] p : prizes)
			if ((r -= p[2]) < 0) {
				won = p;
				break;
			}
		credit(a, won[1], null, now());
		HUserDrawDetail d = new HUserDrawDetail();
		d.setId(nextDrawId++);
		d.setUserId(a.user.getUserId());
		d.setDate(now());
		d.setPoint(won[1]);
		a.draws.add(0, d);
		return won;
	}

	/** Users this one referred who registered on that day, and how many of them did a task. */
	HDailyRecommendDetail daily(Acct a, long day) {
		int count = 0, valid = 0;
		for (Acct r : referred(a))
			if (day(r.user.getRegTime()) == day) {
				count++;
				if (r.firstTask != null)
					valid++;
			}
		HDailyRecommendDetail d = new HDailyRecommendDetail();
		d.setId((int) day);
		d.setDate(startOf(day));
		d.setRecommendCount(count);
		d.setValidCount(valid);
		d.setBonusPoint(valid * conf("validReferralBonus", 0));
		return d;
	}

	// ---- reflection helpers: seed records and hooks set fields by name

	static <T> T fill(T o, Map<String, String> f) {
		for (Map.Entry<String, String> e : f.entrySet())
			set(o, e.getKey(), e.getValue());
		return o;
	}

	static void set(Object o, String name, String v) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			Class<?> t = f.getType();
			Object val = v == null ? null
					: t == String.class ? v
					: t == Integer.class || t == int.class ? Integer.valueOf(v.trim())
					: t == Byte.class || t == byte.class ? Byte.valueOf(v.trim())
					: t == Short.class || t == short.class ? Short.valueOf(v.trim())
					: t == Long.class || t == long.class ? Long.valueOf(v.trim())
					: t == Float.class || t == float.class ? Float.valueOf(v.trim())
					: t == Boolean.class || t == boolean.class ? Boolean.valueOf(v.trim()) : null;
			if (val == null && v != null)
				throw new IllegalArgumentException("can't set " + name + " of type " + t.getName());
			f.set(o, val);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no field " + name + " in " + o.getClass().getSimpleName());
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T copy(T o) {
		try {
			Object c = o.getClass().getConstructor().newInstance();
			for (Field f : o.getClass().getDeclaredFields())
				if (!Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					f.set(c, f.get(o));
				}
			return (T) c;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- static files: a small fake .apk per name, a solid-colour .png per name

	byte[] file(String name) {
		byte[] b = files.get(name);
		try {
			if (b == null && name.endsWith(".apk")) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(out);
				ZipEntry e = new ZipEntry("AndroidManifest.xml");
				e.setTime(946684800000L);
				zip.putNextEntry(e);
				zip.write(("stand-in package " + name).getBytes(StandardCharsets.UTF_8));
				zip.close();
				b = out.toByteArray();
			} else if (b == null && name.endsWith(".png")) {
				int[] palette = { 0x2BAAEC, 0xF39C12, 0x27AE60, 0x8E44AD, 0xE74C3C, 0x16A085 };
				int rgb = palette[Math.abs(name.hashCode()) % palette.length];
				b = name.startsWith("banner") ? png(480, 200, rgb) : png(96, 96, rgb);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		if (b != null)
			files.put(name, b);
		return b;
	}

	static byte[] png(int w, int h, int rgb) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		DeflaterOutputStream d = new DeflaterOutputStream(z);
		d.write(raw.toByteArray());
		d.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	static String md5(byte[] b) {
		try {
			StringBuilder s = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(b))
				s.append(String.format("%02x", x & 0xff));
			return s.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
