/*
 * Stand-in for the app's modified Hessian client factory. It is the served HessianProxyFactory
 * (com.caucho:hessian) with one change, made in its connection hook: the session id is taken
 * from the server's session cookie (Set-Cookie: JSESSIONID=...) of each reply and sent back as
 * a Cookie header on every later call of every proxy.
 */
package com.caucho.hessian.app;

import com.caucho.hessian.client.AbstractHessianConnection;
import com.caucho.hessian.client.HessianConnection;
import com.caucho.hessian.client.HessianConnectionException;
import com.caucho.hessian.client.HessianConnectionFactory;
import com.caucho.hessian.client.HessianProxyFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HessianProxyFactoryApp extends HessianProxyFactory {

	private static final String SESSION_COOKIE = "JSESSIONID";

	private static volatile String sessionId;

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String id) {
		sessionId = id;
	}

	@Override
	protected HessianConnectionFactory createHessianConnectionFactory() {
		return new HessianConnectionFactory() {
			// The factory handed in is ignored (empty body), unlike Hessian's
			// HessianURLConnectionFactory, which keeps it; the timeouts here come from the
			// enclosing HessianProxyFactoryApp instead.
			public void setHessianProxyFactory(HessianProxyFactory factory) {
			}

			public HessianConnection open(URL url) throws IOException {
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				if (getConnectTimeout() >= 0)
					conn.setConnectTimeout((int) getConnectTimeout());
				if (getReadTimeout() > 0)
					conn.setReadTimeout((int) getReadTimeout());
				conn.setDoOutput(true);
				String id = sessionId;
				if (id != null && id.length() > 0)
					conn.setRequestProperty("Cookie", SESSION_COOKIE + "=" + id);
				return new SessionConnection(conn);
			}
		};
	}

	/** A java.net connection that keeps the session cookie of each reply. */
	private static final class SessionConnection extends AbstractHessianConnection {
		private final HttpURLConnection conn;
		private int statusCode;
		private String statusMessage;

		SessionConnection(HttpURLConnection conn) {
			this.conn = conn;
		}

		@Override
		public void addHeader(String key, String value) {
			conn.setRequestProperty(key, value);
		}

		@Override
		public OutputStream getOutputStream() throws IOException {
			return conn.getOutputStream();
		}

		@Override
		public void sendRequest() throws IOException {
			statusCode = conn.getResponseCode();
			statusMessage = conn.getResponseMessage();
			for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
				if (!"Set-Cookie".equalsIgnoreCase(header.getKey()))
					continue;
				for (String cookie : header.getValue()) {
					String pair = cookie.split(";", 2)[0].trim();
					if (pair.startsWith(SESSION_COOKIE + "="))
						sessionId = pair.substring(SESSION_COOKIE.length() + 1);
				}
			}
			// Throws with only the status line, unlike Hessian's HessianURLConnection, which reads
			// the error body into the exception message.
			if (statusCode != 200)
				throw new HessianConnectionException(statusCode + ": " + statusMessage);
		}

		@Override
		public int getStatusCode() {
			return statusCode;
		}

		@Override
		public String getStatusMessage() {
			return statusMessage;
		}

		@Override
		public InputStream getInputStream() throws IOException {
			return conn.getInputStream();
		}

		@Override
		public String getContentEncoding() {
			return conn.getContentEncoding();
		}

		@Override
		public void destroy() {
			conn.disconnect();
		}
	}
}
