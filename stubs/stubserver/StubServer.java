/*
 * Stand-in for the app's server (not the real one): serves the six Hessian services at
 * https://localhost:<port>/h/Login, /h/User, /h/AdTask, /h/Draw, /h/Ext and /h/Rec through the
 * served HessianSkeleton, plus static files under /files/ (fake .apk, .png) and /pages/ (HTML from
 * the seed). TLS key: the JKS keystore named by the system property stub.keystore (password
 * changeit). Sessions: a successful loginAuto sets the cookie JSESSIONID; later calls send it back.
 * Run on its own: java stubserver.StubServer <seed file> [port]
 */
package stubserver;

import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.valririo.yzq.hessian.intefaces.IAdTask;
import com.valririo.yzq.hessian.intefaces.IDraw;
import com.valririo.yzq.hessian.intefaces.IExt;
import com.valririo.yzq.hessian.intefaces.ILogin;
import com.valririo.yzq.hessian.intefaces.IRecommend;
import com.valririo.yzq.hessian.intefaces.IUser;
import com.valririo.yzq.hessian.param.HUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements HttpHandler {

	private static final ThreadLocal<String> SESSION = new ThreadLocal<String>(); // the call's cookie
	private static final ThreadLocal<String> ISSUED = new ThreadLocal<String>(); // set by loginAuto

	private final String seedFile;
	private int port;
	private Store store;
	private final Map<String, Integer> sessions = new ConcurrentHashMap<String, Integer>();
	private final Map<String, HessianSkeleton> skeletons = new HashMap<String, HessianSkeleton>();
	private final SerializerFactory serializers = new SerializerFactory(StubServer.class.getClassLoader());
	private final SecureRandom random = new SecureRandom();
	private HttpsServer http;
	private ExecutorService executor;

	/** port 0: a free port, chosen at the first start and kept for later starts. */
	public StubServer(String seedFile, int port) {
		this.seedFile = seedFile;
		this.port = port;
	}

	/** Starts serving; the first start loads the seed (with {server} = localhost:port). */
	public synchronized void start() throws Exception {
		if (http != null)
			return;
		String keystore = System.getProperty("stub.keystore");
		if (keystore == null)
			throw new IllegalStateException("system property stub.keystore (JKS, password changeit) is not set");
		char[] pass = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		InputStream in = new FileInputStream(keystore);
		try {
			ks.load(in, pass);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.setHttpsConfigurator(new HttpsConfigurator(ssl));
		http.createContext("/", this);
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}
		});
		http.setExecutor(executor);
		port = http.getAddress().getPort();
		if (store == null) {
			store = new Store(seedFile, getAddress());
			Services services = new Services(this, store);
			skeletons.put("Login", new HessianSkeleton(services, ILogin.class));
			skeletons.put("User", new HessianSkeleton(services, IUser.class));
			skeletons.put("AdTask", new HessianSkeleton(services, IAdTask.class));
			skeletons.put("Draw", new HessianSkeleton(services, IDraw.class));
			skeletons.put("Ext", new HessianSkeleton(services, IExt.class));
			skeletons.put("Rec", new HessianSkeleton(services, IRecommend.class));
		}
		http.start();
	}

	/** Stops serving (state and sessions are kept for a later start). */
	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			executor.shutdownNow();
			http = null;
		}
	}

	/** host:port, as the appJni setting wants it. */
	public String getAddress() {
		return "localhost:" + port;
	}

	// ---- sessions

	void openSession(int userId) {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder id = new StringBuilder();
		for (byte x : b)
			id.append(String.format("%02X", x & 0xff));
		sessions.put(id.toString(), userId);
		ISSUED.set(id.toString());
	}

	Integer sessionUser() {
		String id = SESSION.get();
		return id == null ? null : sessions.get(id);
	}

	void closeSession() {
		if (SESSION.get() != null)
			sessions.remove(SESSION.get());
	}

	// ---- hooks for tests

	/** Ends every session: the next call of each client answers sessionExpired. */
	public void expireSessions() {
		sessions.clear();
	}

	/** The stored account (live object: changes to it take effect), or null. */
	public HUser findUser(int userId) {
		synchronized (store) {
			Store.Acct a = store.users.get(userId);
			return a == null ? null : a.user;
		}
	}

	/** The user's next step of that task is due now, as once its hours of waiting have passed. */
	public void endWait(int userId, int adId) {
		synchronized (store) {
			store.users.get(userId).steps.get(adId)[1] = 0;
		}
	}

	/** null removes the password. */
	public void setPassword(int userId, String password) {
		setUserField(userId, "password", password);
	}

	/** Sets a field of the stored HUser by name from text, e.g. ("balance", "5000"). */
	public void setUserField(int userId, String field, String value) {
		synchronized (store) {
			Store.set(store.users.get(userId).user, field, value);
		}
	}

	// ---- HTTP

	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			HessianSkeleton skeleton = path.startsWith("/h/") ? skeletons.get(path.substring(3)) : null;
			if (skeleton != null) {
				hessian(ex, skeleton);
				return;
			}
			byte[] body = null;
			String type = "text/html; charset=utf-8";
			synchronized (store) {
				if (path.startsWith("/files/")) {
					body = store.file(path.substring(7));
					type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
				} else if (path.startsWith("/pages/") && store.pages.containsKey(path.substring(7))) {
					body = store.pages.get(path.substring(7)).getBytes(StandardCharsets.UTF_8);
				}
			}
			if (body == null)
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			else
				send(ex, 200, type, body);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void hessian(HttpExchange ex, HessianSkeleton skeleton) throws Exception {
		ByteArrayOutputStream in = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		InputStream body = ex.getRequestBody();
		for (int n; (n = body.read(buf)) > 0;)
			in.write(buf, 0, n);
		String cookie = null;
		List<String> headers = ex.getRequestHeaders().get("Cookie");
		if (headers != null)
			for (String h : headers)
				for (String c : h.split(";"))
					if (c.trim().startsWith("JSESSIONID="))
						cookie = c.trim().substring(11);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SESSION.set(cookie);
		ISSUED.remove();
		try {
			synchronized (store) {
				skeleton.invoke(new ByteArrayInputStream(in.toByteArray()), out, serializers);
			}
			if (ISSUED.get() != null)
				ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + ISSUED.get() + "; Path=/; Secure");
		} finally {
			SESSION.remove();
			ISSUED.remove();
		}
		send(ex, 200, "x-application/hessian", out.toByteArray());
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: java -Dstub.keystore=<jks> stubserver.StubServer <seed file> [port]");
			System.exit(2);
		}
		StubServer server = new StubServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
		server.start();
		System.out.println("stand-in server: https://" + server.getAddress() + "/h/");
	}
}
