/*
 * Receives the text the user finished entering in a MyEditDialog; FillWatchInfoActivity writes it
 * into a row.
 */
package com.selravan.kids.mvp.terminalinfo;

public interface TerminalInfoCallBack {
    void inputOver(String content);
}
