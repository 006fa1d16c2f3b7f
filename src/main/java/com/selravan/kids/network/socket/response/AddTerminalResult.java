/*
 * Reply to an add-terminal request; only the inherited code is read, and 0 means the watch was
 * added.
 */
package com.selravan.kids.network.socket.response;

public class AddTerminalResult extends BasicResult {
}
