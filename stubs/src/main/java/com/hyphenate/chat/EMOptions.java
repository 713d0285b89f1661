// Stand-in for the Hyphenate chat SDK (native, not served): SDK options (the app sets none).
package com.hyphenate.chat;

public class EMOptions {
}
