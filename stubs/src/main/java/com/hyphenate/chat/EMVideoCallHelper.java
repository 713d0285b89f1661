// Stand-in for the Hyphenate chat SDK (native, not served): video call helper (the app only holds it).
package com.hyphenate.chat;

public class EMVideoCallHelper {
}
