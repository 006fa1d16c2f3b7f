package com.selravan.kids.config.userdefault;

import android.content.Context;

import com.selravan.kids.component.MyApplication;
import com.selravan.kids.network.socket.response.TerminalConfigResult;

import common.utils.GsonFactory;

/** A terminal's kept settings. */
public class TerminalDefault {

	private final String config;

	public TerminalDefault(String terminalid) {
		config = MyApplication.getInstance().getSharedPreferences("terminal_" + terminalid, Context.MODE_PRIVATE)
				.getString("config", null);
	}

	/** The kept config, an empty one where none is kept. */
	public TerminalConfigResult.Data getConfig() {
		return config == null ? new TerminalConfigResult.Data()
				: GsonFactory.newInstance().fromJson(config, TerminalConfigResult.Data.class);
	}
}
