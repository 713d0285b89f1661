// Stand-in for the Hyphenate chat SDK (native, not served): connection state listener.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
