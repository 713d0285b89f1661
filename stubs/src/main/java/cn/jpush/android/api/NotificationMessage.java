// Stand-in for the JPush SDK: a notification as handed to JPushMessageReceiver (its extras as a JSON string).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
