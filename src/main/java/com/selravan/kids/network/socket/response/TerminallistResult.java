/*
 * Holds a terminal list reply as a list of Terminal entries, each with an owner flag, two ids,
 * icon flags and message and chat counts. Terminal implements Parcelable so entries can be written
 * to and read back from an Android Parcel, and a copy read back has a null icon.
 */
package com.selravan.kids.network.socket.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TerminallistResult extends BasicResult {
	public static class Icon {
		public int silence;
		public int alarm;
		public int fencing;
	}

	public static class Terminal implements Parcelable{
		public int isowner;
		public String terminalid;
		public String userterminalid;
		public Icon icon;
		public int msgCount;
		public int chatCount;

		@Override
		public int describeContents() {
			return 0;
		}

		// icon is not written to the parcel
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(isowner);
			dest.writeString(terminalid);
			dest.writeString(userterminalid);
			dest.writeInt(msgCount);
			dest.writeInt(chatCount);
		}

		public static final Creator<Terminal> CREATOR = new Creator<Terminal>() {

			@Override
			public Terminal[] newArray(int size) {
				return new Terminal[size];
			}

			@Override
			public Terminal createFromParcel(Parcel source) {
				// Reads fields in the order writeToParcel writes them; reordering either side
				// alone shifts every later value.
				Terminal result = new Terminal();
				result.isowner = source.readInt();
				result.terminalid = source.readString();
				result.userterminalid = source.readString();
				result.msgCount = source.readInt();
				result.chatCount = source.readInt();
				return result;
			}
		};
	}

	public List<Terminal> result;
}
