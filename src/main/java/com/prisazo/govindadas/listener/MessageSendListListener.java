/*
 * Callback that receives one string holding the collected numbers.
 */
package com.prisazo.govindadas.listener;

public interface MessageSendListListener {
    public void onTotalMessageSendList(String numbers);
}
