/*
 * Holds a terminal configuration reply whose result lists the terminal's settings as flat fields,
 * mostly int values plus strings such as the terminal name, work mode, mobile, language, camera,
 * QR code and imei.
 */
package com.selravan.kids.network.socket.response;

public class TerminalConfigResult extends BasicResult {
	public static class Data {
		public int monitornum;
		public int search_terminal;
		public int interval;
		public String terminalname;
		public int pedometer;
		public int wechat;
		public String workmode;
		public int monitor;
		public int heart_rate;
		public int check_bill;
		public String qrcode;
		public String camera;
		public int whitenum;
		public int make_call;
		public int emergencynum;
		public int schpower;
		public int gps;
		public int alarm;
		public int end_call;
		public String mobile;
		public int volume;
		public int shake;
		public int smsopen;
		public String language;
		public int time_set;
		public int antioff;
		public String imei;
		public int ring_vol;
		public int wifi;
		public int call_vol;
		public int behavior_mode;
		public int machinetype;
		public int reboot;
		public int silent;
		public int keynum;
		public int confirmstate;
	}

	public Data result;
}
