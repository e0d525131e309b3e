package com.iflytek.msc.a;

/**
 * Stand-in for the speech SDK's APN record (outside code): one row of the phone's APN table, as
 * a_2 fills it column by column and reads back the APN and the proxy.
 */
public class a$a {

	private short id;

	private String name;

	private String apn;

	private String proxy;

	private String port;

	private String user;

	private String password;

	public a$a(a_2 reader) {
	}

	public void a(short id) {
		this.id = id;
	}

	public void a(String name) {
		this.name = name;
	}

	public void b(String apn) {
		this.apn = apn;
	}

	public void c(String proxy) {
		this.proxy = proxy;
	}

	public void d(String port) {
		this.port = port;
	}

	public void e(String user) {
		this.user = user;
	}

	public void f(String password) {
		this.password = password;
	}

	/** The APN. */
	public String a() {
		return apn;
	}

	/** The proxy. */
	public String b() {
		return proxy;
	}
}
