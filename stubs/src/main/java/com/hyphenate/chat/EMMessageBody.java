// Stand-in for the Hyphenate chat SDK (native, not served): base of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
